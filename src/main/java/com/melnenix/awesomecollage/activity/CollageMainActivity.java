/*
 * Hosts the collage container screen: it builds a ContainerPresentationModel from the launching
 * intent, feeds picked images and invited people into that model from activity results, and hands
 * the back key to the model's exit. On onClick it captures the collage root view to a JPEG file,
 * asks the server through the shared HTTP client whether a file with that MD5 exists, and
 * otherwise hands the file to a FileUploader. Server answers arrive on callbacks, so the upload's
 * success toast is posted through runOnUiThread.
 */
package com.melnenix.awesomecollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.awesomecollage.capture.ScreenCapture;
import com.melnenix.awesomecollage.pm.ClickListener;
import com.melnenix.awesomecollage.pm.ContainerPresentationModel;
import com.melnenix.awesomecollage.pm.PicPickerDialogPresentationModel;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.util.Md5Hasher;
import com.garretor.melnenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollageMainActivity extends AbstractActivity implements ClickListener {
    /**
     * Created in onCreate before any result or back press can arrive; the result handlers and
     * onBackPressed dereference it.
     */
    ContainerPresentationModel presentationModel;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled or failed result is dropped before the
        // request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 0:{
                // Request 0 returns a file path in the ImagePath extra, so the image is added to
                // the model by path.
                String imagePath = data.getStringExtra("ImagePath");
                presentationModel.addItem(imagePath);
            }
            break;
            case 7: {
                // Requests 7 and 8 must return an ImageInfoExt under ImageInfo; only its numeric
                // id is passed to the model.
                long id = ((ImageInfoExt) data.getParcelableExtra("ImageInfo")).getId();
                presentationModel.addItem(id);
            }
            break;
            /**
             * 选择邀请朋友
            * */
            case 65: {
                // Request 65 returns the chosen user ids as a long array, which is boxed into a
                // list for invitePeople; an absent array invites no one.
                long[] userIds = data.getLongArrayExtra("selected_people");
                if (userIds != null) {
                    List<Long> ids=new ArrayList<Long>();
                    for (int u = 0; u < userIds.length; u++) {
                        ids.add(userIds[u]);
                    }
                    presentationModel.invitePeople(ids);
                }
            }
            break;
            case 8:{
                long id = ((ImageInfoExt) data.getParcelableExtra("ImageInfo")).getId();
                presentationModel.addItem(id);
            }break;
            case 101:
                // the camera wrote the picture to the file the add dialog gave it (no data comes back)
                presentationModel.addItem(PicPickerDialogPresentationModel.cameraImagePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; what happens is decided by the model's exit.
        presentationModel.exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // Both extras default to -1, so -1 means the caller supplied none; table_index goes to the
        // model unchanged either way.
        long table_index=intent.getLongExtra("table_index",-1);
        long add_image=intent.getLongExtra("add_image",-1);
        // The model must exist before inflateView binds the layout to it.
        presentationModel=new ContainerPresentationModel(this,table_index,this);
        inflateView(R.layout.container,presentationModel);
        // An image id passed at launch is added right after binding, the same way a picked image
        // id is added.
        if(add_image!=-1){
            //添加图片
            presentationModel.addItem(add_image);
        }
    }

    @Override
    public void onClick() {
        View view=findViewById(R.id.collage_root);
        // The bitmap is taken from the collage_root view as currently laid out.
        Bitmap bitmap=ScreenCapture.captureView(view);
        try {
            // The stream is closed in the finally block even if compress throws, and any failure
            // anywhere in this outer block only prints its stack trace.
            final File file=ScreenCapture.createOutputFile(this);
            final String filepath=file.getAbsolutePath();
            FileOutputStream out=new FileOutputStream(filepath);
            try {
                // JPEG quality is 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG,90,out);
            } finally {
                out.close();
            }
            // Shows the saved file's length in bytes.
            Toast.makeText(this,"截图大小: "+file.length(),Toast.LENGTH_SHORT).show();
            try {
                Map<String, String> params = new HashMap<String, String>();
                String md5 = Md5Hasher.hashFile(new File(filepath));
                // The file's MD5 is the only parameter sent with the image/isExists query.
                params.put("MD5", md5);
                HttpClient2 client=HttpClient2.getInstance();
                // The request is queued on the shared client instance, and the existence answer is
                // handled in onSuccess below.
                client.enqueue(new ApiRequest("image/isExists", params, new  JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(String body, Object tag) {
                        try {
                            JSONObject existsJson=new JSONObject(body);
                            int existsState=existsJson.getInt("errorState");
                            // A status of 221003 ends the flow with no upload; any other status,
                            // error codes included, goes on to upload the file.
                            if (existsState == 221003) {
                                existsJson.getInt("result");
                            }else{
                                Map<String, String> params = new HashMap<String, String>();
                                // The pic parameter holds the local path of the saved screenshot.
                                params.put("pic", filepath);
                                FileUploader.UploadListener listener = new FileUploader.UploadListener() {
                                    @Override
                                    public void onProgress(int alreadyUploadLength, int requestLength, int percentage) {

                                    }

                                    @Override
                                    public void onError(int httpStatus, String message) {

                                    }

                                    @Override
                                    public void onSuccess(String body) {
                                        try {
                                            JSONObject uploadJson=new JSONObject(body);
                                            int uploadState=uploadJson.getInt("errorState");
                                            // Only status 220000 counts as success; reading the
                                            // first id of the result array throws into the catch
                                            // if it is missing, and the toast is posted to the UI
                                            // thread because this callback is not assumed to run
                                            // there.
                                            if (uploadState == 220000) {
                                                uploadJson.getJSONArray("result").getLong(0);
                                                CollageMainActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                       Toast.makeText(CollageMainActivity.this,"上传截图成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                // The upload address is the configured base URL followed by
                                // image/uploading.do, and the second argument is passed as null.
                                new FileUploader(AppConfig.ServerAddress.baseUrl
                                        + "image/uploading.do", null, params, listener);
                            }
                        } catch (JSONException e) {
                            //body错误的时候
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiError error, Object tag) {

                    }

                    @Override
                    public void onResult(Void result, Object tag) {

                    }

                    @Override
                    public void onFailure(ApiError error, Object tag) {

                    }


                },null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
