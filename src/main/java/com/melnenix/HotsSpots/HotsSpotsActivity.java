/*
 * Lets the user pin marks onto a server image. It reads an ImageInfoExt from the launching intent,
 * downloads that image and fits it to the screen, then fetches the existing marks and draws each
 * one through a Handler on the main thread. A menu launches camera, crop, picker, text and audio
 * screens. The results that come back each build a PhotoView at the view centre whose tag holds a
 * HotSpotMark. Saving runs on a worker thread that reads each cached view's centre back into image
 * coordinates and uploads its mark; message 2 then either finishes the activity or redraws the
 * marks, depending on discardChanges.
 */
package com.melnenix.HotsSpots;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.app.net.ApiError;
import com.android.volley.RequestQueue;
import com.a.a.client.HttpClient2;
import com.app.imageloader.Volley;
import com.app.imageloader.FileUploader;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.View.MultiImageControl;
import com.melnenix.HotsSpots.audio.RecoredActivity;
import com.melnenix.HotsSpots.collage.HotSpotMark;
import com.melnenix.HotsSpots.collage.ViewCache;
import com.melnenix.HotsSpots.core.geometry.CoordinateConverter;
import com.melnenix.HotsSpots.image.scan.ImageScan4ListActivity;
import com.melnenix.HotsSpots.imaging.BitmapUtils;
import com.melnenix.HotsSpots.imaging.StorageUtils2;
import com.melnenix.HotsSpots.text.TextEditorActivity;
import com.melnenix.HotsSpots.widgets.PhotoView;
import com.melnenix.HotsSpots.widgets.ViewFactory;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.BaseImapActivity;
import com.melnenix.util.ToastUtil;
import com.melnenix.view.ImageSelectMenuDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mediaView, markViewProvider, tipDialog, getMediaView, panMediaTo and showTag are not declared
 * here and come from the superclass chain.
 */
public class HotsSpotsActivity extends BaseImapActivity {
    /**
     * Relative path; FileUploader needs the full URL, so uploadTag prefixes
     * AppConfig.ServerAddress.baseUrl.
     */
    private static String setImapUrl = "image/setImap";

    /**
     * Passed as-is to ApiRequest in postTag, with no base URL added here.
     */
    private static String addImapUrl = "image/addImap";

    /**
     * Screen width and height in pixels, filled by readIntentExtras with 25 pixels taken off the
     * height; both scale helpers divide by these, so they must be set before displayBitmap runs.
     */
    private int[] screenSize = new int[2];

    /**
     * Shown by reLoginIfNeeded and dismissed by message 2 once the save loop has finished.
     */
    private ProgressDialog progressDialog;

    protected String cachePath = null;
    /**
     * Output file of the camera request (5), then replaced by the crop output before request 6, so
     * case 6 reads the cropped file.
     */
    String capturePath = null;

    /**
     * The background image's record from the launching intent; its id and subject id go into every
     * new mark and into the getImap query.
     */
    private ImageInfoExt imageInfo;

    /**
     * Copied from imageInfo in readIntentExtras; sent in each new mark and in the getImap request.
     */
    protected String imageMd5 = null;

    /**
     * Marks to draw on the next message 1: the server's list after loadTags, or the marks kept by
     * a save that leaves the activity open.
     */
    private List<HotSpotMark> tagList = new ArrayList<HotSpotMark>();

    /**
     * True means a finished save closes the activity; menu item 10 sets it false for one save and
     * message 2 sets it back to true.
     */
    private boolean discardChanges = true;

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    protected RequestQueue requestQueue;


    /**
     * Largest of the screen-to-bitmap ratios on the two axes. Example: screen 1080x1895 and bitmap
     * 540x3790 give max(2.0, 0.5) = 2.0.
     */
    private float maxScaleFor(int w, int h) {
        return Math.max((float) screenSize[0] / w, (float) screenSize[1] / h);
    }

    /**
     * Adds a mark that links to an image picked from the user-image screen (request 8). The mark
     * carries the picked image's id as its link and its server download URL as its path; type
     * userImg makes uploadTag send it through postTag with fields only.
     */
    private void addUserImageTag(ImageInfoExt selectImageInfo) {
        PhotoView pTagView;
        pTagView = (PhotoView) ViewFactory.create(0, this);
        pTagView.setImageResource(R.drawable.icon_image_imap);
        pTagView.setBackgroundResource(R.drawable.imap_host_bg);
        pTagView.setAdjustViewBounds(true);
        pTagView.setPhotoListener(null);
        pTagView.setPadding(25, 25, 25, 35);
        pTagView.setMaxWidth(120);
        pTagView.setMaxHeight(138);
        mediaView.addView(pTagView, mediaView.getCenter(), true);

        // The centre is converted at the current zoom so the mark holds image coordinates;
        // reLoginIfNeeded repeats this from the view's final position before upload, so this value
        // only matters until then.
        double[] coords = mediaView.coordinateConverter.toImageCoords(mediaView.getCenter(),
                getMediaView().getZoom());
        // The arguments after the coordinates are zeros; the link id is the picked image's id and
        // the content string is empty.
        HotSpotMark hotSpotMark = new HotSpotMark(imageInfo.id, this.imageMd5, 10, coords[0], coords[1], 0.0,
                0.0f, 0.0f, 0.0f, 0.0f, selectImageInfo.id, "");
        hotSpotMark.setGroupId(imageInfo.getSubjectId());
        hotSpotMark.setType("userImg");
        // The sort key is the current user's id, as for every mark type here.
        hotSpotMark.setSortKey(UILApplication.getCurrentUserId());
        hotSpotMark.path = AppConfig.ServerAddress.baseUrl + "image/download/" + selectImageInfo.getId();
        // reLoginIfNeeded gets the mark back from a cached view through this tag and writes into
        // it, so each mark view relies on carrying one.
        pTagView.setTag(hotSpotMark);
        View.OnTouchListener touchControl = new MultiImageControl.ImageTouchListener(new SingleTapListener(hotSpotMark));
        pTagView.setOnTouchListener(touchControl);
        markViewProvider.push(pTagView);
    }

    /**
     * Adds a mark for an image file on the device, from the scan screen (request 0) or the cropped
     * camera photo (request 6). Its link id is 0 and its path is the local file, which uploadTag
     * attaches as a multipart file because the type is localImg.
     */
    private void addLocalImageTag(String imagePath) {
        PhotoView pTagView;
        pTagView = (PhotoView) ViewFactory.create(0, this);
        pTagView.setBackgroundResource(R.drawable.imap_host_bg);
        pTagView.setImageResource(R.drawable.icon_image_imap);
        pTagView.setAdjustViewBounds(true);
        pTagView.setPhotoListener(null);
        pTagView.setPadding(25, 25, 25, 35);
        pTagView.setMaxWidth(120);
        pTagView.setMaxHeight(138);
        mediaView.addView(pTagView, mediaView.getCenter(), true);

        double[] coords = mediaView.coordinateConverter.toImageCoords(mediaView.getCenter(),
                getMediaView().getZoom());
        HotSpotMark hotSpotMark = new HotSpotMark(imageInfo.id, this.imageMd5, 10, coords[0], coords[1], 0.0,
                0.0f, 0.0f, 0.0f, 0.0f, 0L, "");
        hotSpotMark.setGroupId(imageInfo.getSubjectId());
        hotSpotMark.setType("localImg");
        hotSpotMark.setPath(imagePath);
        hotSpotMark.setSortKey(UILApplication.getCurrentUserId());
        pTagView.setTag(hotSpotMark);
        View.OnTouchListener touchControl = new MultiImageControl.ImageTouchListener(new SingleTapListener(hotSpotMark));
        pTagView.setOnTouchListener(touchControl);
        markViewProvider.push(pTagView);
    }

    /**
     * The text is stored as HTML built at size 16 in textColor. The link id is -1, and the view
     * placement and conversion go through getMediaView().
     */
    private void addTextTag(String text, int textColor, boolean isBold) {
        PhotoView pTagView;
        pTagView = (PhotoView) ViewFactory.create(0, this);
        pTagView.setImageResource(R.drawable.icon_text_imap);
        pTagView.setBackgroundResource(R.drawable.imap_host_bg);
        pTagView.setAdjustViewBounds(true);
        pTagView.setPhotoListener(null);
        pTagView.setPadding(25, 25, 25, 35);
        pTagView.setMaxWidth(120);
        pTagView.setMaxHeight(138);

        getMediaView().addView(pTagView, mediaView.getCenter(), true);// 标签放在屏幕中间

        double[] coords = getMediaView().coordinateConverter.toImageCoords(mediaView.getCenter().x,
                mediaView.getCenter().y, getMediaView().getZoom());
        Spanned df = BitmapUtils.buildColoredText(16.0f, text, textColor);
        HotSpotMark hotSpotMark = new HotSpotMark(imageInfo.id, this.imageMd5, 20, coords[0], coords[1], 0.0,
                0.0f, 0.0f, 0.0f, 0.0f, -1L, Html.toHtml(df));
        hotSpotMark.setGroupId(imageInfo.getSubjectId());
        // Type Text sends the mark through postTag, with the HTML inside the mark's fields and no
        // file.
        hotSpotMark.setType("Text");
        hotSpotMark.setSortKey(UILApplication.getCurrentUserId());
        pTagView.setTag(hotSpotMark);
        View.OnTouchListener touchControl = new MultiImageControl.ImageTouchListener(new SingleTapListener(hotSpotMark));
        pTagView.setOnTouchListener(touchControl);
        markViewProvider.push(pTagView);
    }

    /**
     * Smallest of the two screen-to-bitmap ratios. Example: screen 1080x1895 and bitmap 2160x3790
     * give min(0.5, 0.5) = 0.5.
     */
    private float minScaleFor(int w, int h) {
        return Math.min((float) screenSize[0] / w, (float) screenSize[1] / h);
    }

    /**
     * Same as addUserImageTag except the type is groupImg; the picked image comes from the group
     * image screen (request 7), and both types upload through postTag.
     */
    private void addGroupImageTag(ImageInfoExt selectImageInfo) {
        PhotoView pTagView;
        pTagView = (PhotoView) ViewFactory.create(0, this);
        pTagView.setImageResource(R.drawable.icon_image_imap);
        pTagView.setBackgroundResource(R.drawable.imap_host_bg);
        pTagView.setAdjustViewBounds(true);
        pTagView.setPhotoListener(null);
        pTagView.setPadding(25, 25, 25, 35);
        pTagView.setMaxWidth(120);
        pTagView.setMaxHeight(138);
        mediaView.addView(pTagView, mediaView.getCenter(), true);

        double[] coords = mediaView.coordinateConverter.toImageCoords(mediaView.getCenter(),
                getMediaView().getZoom());
        HotSpotMark hotSpotMark = new HotSpotMark(imageInfo.id, this.imageMd5, 10, coords[0], coords[1], 0.0,
                0.0f, 0.0f, 0.0f, 0.0f, selectImageInfo.id, "");
        hotSpotMark.setGroupId(imageInfo.getSubjectId());
        hotSpotMark.setType("groupImg");
        hotSpotMark.setSortKey(UILApplication.getCurrentUserId());
        hotSpotMark.path = AppConfig.ServerAddress.baseUrl + "image/download/" + selectImageInfo.getId();
        pTagView.setTag(hotSpotMark);
        View.OnTouchListener touchControl = new MultiImageControl.ImageTouchListener(new SingleTapListener(hotSpotMark));
        pTagView.setOnTouchListener(touchControl);
        markViewProvider.push(pTagView);
    }

    /**
     * Adds a mark for a recorded audio file (request 4). The file path is stored both as the
     * content string and as the path; the path is what uploadTag attaches as the resource file.
     */
    private void addAudioTag(String audioPath) {
        PhotoView pTagView;
        pTagView = (PhotoView) ViewFactory.create(0, this);
        pTagView.setImageResource(R.drawable.imap_voice_icon);
        pTagView.setBackgroundResource(R.drawable.imap_host_bg);
        pTagView.setAdjustViewBounds(true);
        pTagView.setPhotoListener(null);
        pTagView.setPadding(25, 25, 25, 35);
        pTagView.setMaxWidth(120);
        pTagView.setMaxHeight(138);
        getMediaView().addView(pTagView, mediaView.getCenter(), true);

        double[] coords = mediaView.coordinateConverter.toImageCoords(mediaView.getCenter(),
                getMediaView().getZoom());
        HotSpotMark hotSpotMark = new HotSpotMark(this.imageInfo.id, this.imageMd5, 30, coords[0], coords[1],
                0.0, 0.0f, 0.0f, 0.0f, 0.0f, 0L, audioPath);
        hotSpotMark.setGroupId(imageInfo.getSubjectId());
        hotSpotMark.setPath(audioPath);
        hotSpotMark.setType("audio");
        hotSpotMark.setSortKey(UILApplication.getCurrentUserId());
        pTagView.setTag(hotSpotMark);
        pTagView.setOnTouchListener(new MultiImageControl.ImageTouchListener(new SingleTapListener(hotSpotMark)));
        markViewProvider.push(pTagView);
    }

    /**
     * Uploads one mark. The localImg and audio types go as a multipart request with the mark's
     * fields plus its file. The groupImg, userImg and Text types go through postTag with fields
     * only, and any other type is not sent. Called from the worker thread in reLoginIfNeeded.
     */
    private void uploadTag(HotSpotMark hotSpotMark) {
        // An image with status 0 is set to 1 and stored before the upload starts, whether or not
        // the upload then succeeds.
        if (this.imageInfo.getStatus() == 0) {
            this.imageInfo.setStatus(1);
            DataProvider.getInstance().updateImageInfoAndNotify(this.imageInfo);
        }

        if ("localImg".equals(hotSpotMark.getType()) || "audio".equals(hotSpotMark.getType())) {
            Map<String, String> files = new HashMap<String, String>();
            // The file is sent under the field name resource.
            files.put("resource", hotSpotMark.getPath());
            new FileUploader(AppConfig.ServerAddress.baseUrl + setImapUrl, hotSpotMark.toMap(),
                    files, new FileUploader.UploadListener() {

                        @Override
                        public void onSuccess(String response) {
                            // a mark the server refuses comes back with another errorState
                            try {
                                // Only errorState 220000 counts as success. Any other value, or a
                                // body that is not JSON with an integer errorState, falls through
                                // to onError with status 200 and the raw response, which shows the
                                // send-failure toast.
                                if (new JSONObject(response).getInt("errorState") == 220000) {
                                    markImageProcessed();
                                    return;
                                }
                            } catch (JSONException e) {
                            }
                            onError(HttpURLConnection.HTTP_OK, response);
                        }

                        @Override
                        public void onProgress(int totalSize, int transferredBytes, int percentage) {
                        }

                        @Override
                        public void onError(int statusCode, String errorMessage) {
                            ToastUtil.showToast(getApplicationContext(), getString(R.string.send_fail));
                        }
                    });
        }
        else if ("groupImg".equals(hotSpotMark.getType())) {
            postTag(hotSpotMark);
        }
        else if ("userImg".equals(hotSpotMark.getType())) {
            postTag(hotSpotMark);
        }
        else if ("Text".equals(hotSpotMark.getType())) {
            postTag(hotSpotMark);
        }
    }

    /**
     * Posts a mark's fields to addImapUrl with no file, using a listener built with a null type
     * and a Void item. The typed onSuccess marks the image processed, and any API error shows the
     * send-failure toast.
     */
    private void postTag(HotSpotMark hotSpotMark) {

        HttpClient2.getInstance().send(new ApiRequest(addImapUrl, hotSpotMark.toMap(),
                new JsonResponseListener<Void>(null) {

                    @Override
                    public void onSuccess(String result, Object context) {
                        // Leaves the raw response to the base listener.
                        super.onSuccess(result, context);
                    }

                    @Override
                    public void onSuccess(Void item, Object context) {
                        markImageProcessed();
                    }

                    @Override
                    public void onError2(ApiError error, Object context) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.send_fail));
                    }
                }, null));
    }

    /**
     * Reads the screen size, then the ImageInfo extra. With no extras the activity finishes and
     * nothing is loaded, though onCreate still runs its remaining steps. Otherwise the MD5 is
     * taken from the record and the background download starts.
     */
    private void readIntentExtras() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenSize[0] = metrics.widthPixels;
        // Example: a 1080x1920 display gives screenSize 1080x1895.
        screenSize[1] = metrics.heightPixels - 25;

        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            this.finish();
        }
        else {
            imageInfo = extras.getParcelable("ImageInfo");
            imageMd5 = imageInfo.getMD5();
            loadBackgroundImage();
        }
    }

    /**
     * Fetches the existing marks for this image, MD5 and group from image/getImap. The TypeToken
     * keeps the generic List<HotSpotMark> type so the JSON is parsed into marks. Success and
     * failure both end in message 1, so drawing happens on the handler; on error the list is
     * replaced with an empty one and nothing is drawn.
     */
    private void loadTags() {
        Type tLiType = new TypeToken<List<HotSpotMark>>() {
        }.getType();

        Map<String, String> param = new HashMap<String, String>();
        param.put("imageId", String.valueOf(imageInfo.id));
        param.put("MD5", imageMd5);
        param.put("groupId", String.valueOf(imageInfo.getSubjectId()));
        HttpClient2.getInstance().send(new ApiRequest("image/getImap", param, new JsonResponseListener<List<HotSpotMark>>(tLiType) {

            @Override
            public void onSuccess(String result, Object context) {

                // The raw-string callback only passes the response on to the base listener.
                super.onSuccess(result, context);

            }

            @Override
            public void onSuccess(List<HotSpotMark> item, Object context) {
                tagList = item;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError2(ApiError error, Object context) {
                tagList = new ArrayList<HotSpotMark>();
                handler.sendEmptyMessage(1);
            }
        }, null));

    }

    /**
     * Downloads the background image with memory and disk caching. Only a completed load that
     * yields a bitmap displays it and then requests the marks. Marks are therefore never fetched
     * for a load that failed, was cancelled or returned null, and those callbacks do nothing.
     */
    @SuppressLint("ShowToast")
    private void loadBackgroundImage() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().loadImage(AppConfig.ServerAddress.baseUrl + "image/download/" + imageInfo.getId(),
                options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            displayBitmap(loadedImage);
                            loadTags();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Main-thread dispatcher: 1 draws every mark in tagList, 2 ends a save, 3 starts one. It is
     * built as a field while the activity is constructed, so without an explicit looper it uses
     * the main thread's. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

                case 1:
                    for (int i = 0; i < tagList.size(); i++)
                        addTag(tagList.get(i));
                    break;
                case 2:
                    // Reached only after the save loop in reLoginIfNeeded, which created this
                    // dialog.
                    progressDialog.dismiss();

                    // discardChanges is still true when the save came from the back-key dialog, so
                    // the activity closes after the upload loop.
                    if (discardChanges) {
                        ViewCache.clear();
                        finish();
                    }
                    else {
                        // Reset so that the next save closes the activity unless menu item 10 is
                        // chosen again.
                        discardChanges = true;

                        // The cached views go back into the media view. Message 1 then redraws the
                        // marks kept in tagList during the save, and the cache is emptied.
                        for (View view : ViewCache.getViews())
                            getMediaView().addView(view);
                        handler.sendEmptyMessage(1);
                        ViewCache.clear();
                    }
                    break;

                case 3:
                    // Starts the save in reLoginIfNeeded.
                    reLoginIfNeeded();
                    break;
                default:
                    break;

            }

            return false;
        }
    });

    /**
     * Asks whether to save the pending marks, showing the count from ViewCache.size(). Confirm
     * starts a save with discardChanges at its default true, so the activity finishes after the
     * loop; Exit finishes at once without uploading.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setMessage(String.format(getString(R.string.activity_hot_save), ViewCache.size()))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(3);
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Sets the image's status to 1 in the DataProvider copy and locally. Since uploadTag already
     * turns status 0 into 1 before uploading, this only changes a record whose status was some
     * other value. The local copy is updated last, so the check skips repeat calls after the first
     * success.
     */
    private void markImageProcessed() {
        if (this.imageInfo.getStatus() != 1) {
            ImageInfoExt f = DataProvider.getInstance().findImageInfo(this.imageInfo.getId());
            f.setStatus(1);
            DataProvider.getInstance().updateImageInfoAndNotify(f);
            this.imageInfo.setStatus(1);
        }
    }

    /**
     * Marks are drawn from handler message 1, which can run only after onCreate returns, so
     * markViewProvider and the cleared cache are ready by then even though readIntentExtras starts
     * the download first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        markViewProvider = new ViewCache();
        // ViewCache is cleared through static calls, so views left by an earlier instance are
        // dropped here.
        ViewCache.clear();

        // Menu choices from the inherited tipDialog go to menuListener.
        tipDialog.setListener(menuListener);

        requestQueue = Volley.newRequestQueue(this);
    }

    /**
     * Opens the camera with a fresh file as the output and remembers its path; the result (request
     * 5) goes to onGroupPeopleChanged for cropping.
     */
    protected void setupLayout() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = StorageUtils2.createImageFile(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        capturePath = photoFile.getAbsolutePath();
        startActivityForResult(intent, 5);
    }

    /**
     * Fits the bitmap by choosing a scale from the two ratios, gives the media view the scaled
     * size and pans to the image centre. Examples with a 1080x1895 screen: a 540x947 bitmap gives
     * minScale 2.0, so the view becomes 1080x1894. A 2160x3790 bitmap gives maxScale 0.5, so it is
     * halved. A 540x3790 bitmap gives min 0.5 and max 2.0, so it stays at 100%.
     */
    protected void displayBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float minScale = minScaleFor(w, h), maxScale = maxScaleFor(w, h);

        float scale;

        // Prefer min-scale if that's > 100%.
        if (minScale >= 1.0f)
            scale = minScale;
        // Otherwise, prefer max-scale if that's < 100%.
        else if (maxScale < 1.0f)
            scale = maxScale;
        // Otherwise, use 100%.
        else
            scale = 1.0f;

        getMediaView().setBitmap(bitmap);
        getMediaView().setSize((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        getMediaView().setScale(1, null);
        getMediaView().setTranslation(-0.5f, -1);
        getMediaView().setPivot(1, 2);
        getMediaView().setInteractive(false);
        // The pan target is the bitmap's centre in its own pixels, not in the scaled size.
        this.panMediaTo(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Drawing a loaded mark is left to the inherited showTag; handler message 1 calls this once
     * per mark.
     */
    protected void addTag(HotSpotMark hotSpotMark) {
        showTag(hotSpotMark);
    }

   

    /**
     * Handles the camera result: if the photo file exists, it is sent to the system crop action
     * with a new file as the JPEG output. capturePath then points to the crop file, which request
     * 6 turns into a local image mark. If the camera wrote no file, no crop starts and no mark is
     * added.
     */
    public void onGroupPeopleChanged() {
        File file = new File(capturePath);
        if (file.exists() && file.isFile()) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra("crop", "true");
            File cropFile = StorageUtils2.createImageFile(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            capturePath = cropFile.getAbsolutePath();
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Runs a save. A progress dialog stays up while a worker thread walks the cached mark views,
     * writes each view's final centre into its mark in image coordinates and uploads it. Marks are
     * kept in tagList only when discardChanges is false, so they can be redrawn afterwards.
     * Message 2 then closes the dialog on the main thread.
     */
    protected void reLoginIfNeeded() {
        progressDialog = ProgressDialog.show(this, getString(R.string.activity_loding),
                getString(R.string.activity_loding_moment));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                List<View> views = ViewCache.getViews();

                // Cleared first, so after a closing save tagList stays empty and after menu item
                // 10 it holds only the marks just uploaded.
                tagList.clear();

                for (int i = 0; i < views.size(); i++) {
                    final HotSpotMark hotSpotMark = (HotSpotMark) views.get(i).getTag();
                    View mTagView = views.get(i);
                    CoordinateConverter converter = mediaView.coordinateConverter;
                    // getX and getY give the view's top-left corner, so half the size is added to
                    // reach the centre, matching the centre placement used when the mark was
                    // created. Example: x 300 and width 120 give X 360; the width uses integer
                    // division, so a width of 121 also adds 60.
                    float X = mTagView.getX() + mTagView.getWidth() / 2;// 降位移设为左上角原点的中心
                    float Y = mTagView.getY() + mTagView.getHeight() / 2;
                    // These coordinates overwrite the ones set when the mark was created, so the
                    // uploaded position follows wherever the view now sits.
                    double[] coords = converter.toImageCoords(X, Y, getMediaView().getZoom());
                    hotSpotMark.setX(coords[0]);
                    hotSpotMark.setY(coords[1]);
                    uploadTag(hotSpotMark);
                    if (!discardChanges)
                        tagList.add(hotSpotMark);
                }
                handler.sendEmptyMessage(2);
            }
        });
        t.start();
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled screen adds nothing. Request codes: 0
     * scanned local image, 1 text, 4 audio, 5 camera, 6 crop, 7 group image, 8 user image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:// 本地图片
                    addLocalImageTag(data.getStringExtra("ImagePath"));
                    break;
                case 1:// 文字
                    String textString = data.getStringExtra("text");

                    // Null or whitespace-only text adds no mark. Black is the default colour, and
                    // the border extra is passed as isBold.
                    if ((textString != null) && (!textString.trim().isEmpty())) {
                        addTextTag(textString, data.getIntExtra("color", Color.BLACK),
                                data.getBooleanExtra("border", false));
                    }
                    break;
                case 4: {
                    String audio = data.getStringExtra("audio_path");
                    // A missing audio path adds no mark.
                    if (audio != null) {
                        addAudioTag(audio);
                    }
                    break;
                }
                case 5:
                    onGroupPeopleChanged();
                    break;
                case 6:
                    // The mark uses the cropped file now held in capturePath.
                    addLocalImageTag(capturePath);
                    break;

                case 7: {
                    // This local imageInfo shadows the field only within the block;
                    // addGroupImageTag still takes the background image's id from the field and
                    // the picked image from its parameter.
                    ImageInfoExt imageInfo = data.getParcelableExtra("ImageInfo");
                    addGroupImageTag(imageInfo);
                    break;

                }
                case 8: {
                    ImageInfoExt imageInfo = data.getParcelableExtra("ImageInfo");
                    addUserImageTag(imageInfo);
                    break;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Clears the static cache so its views do not outlive this activity, then stops the
        // request queue made in onCreate.
        ViewCache.clear();
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Maps menu positions to actions: 0 camera, 1 group image picker (request 7), 2 local image
     * scan (0), 3 the same picker action for user images (8), 4 text editor (1), 5 recorder (4).
     * Position 7 pops a mark view from markViewProvider back into the media view, and 10 saves
     * without leaving. Other positions do nothing.
     */
    protected ImageSelectMenuDialog.ImageSelectMenuListener menuListener = new ImageSelectMenuDialog.ImageSelectMenuListener() {

        @Override
        public void onMenuItemSelected(int position) {
            switch (position) {
                case 0:
                    HotsSpotsActivity.this.setupLayout();
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 1: {
                    Intent intent = new Intent("garretor.android.vnet.action.getGroupImage");
                    intent.putExtra("GroupId", imageInfo.subjectId);
                    HotsSpotsActivity.this.startActivityForResult(intent, 7);
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
                    break;
                case 2: {
                    Intent intent = new Intent(HotsSpotsActivity.this, ImageScan4ListActivity.class);
                    HotsSpotsActivity.this.startActivityForResult(intent, 0);
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    break;
                }
                case 3: {
                    Intent intent = new Intent("garretor.android.vnet.action.getGroupImage");
                    intent.putExtra("GroupId", imageInfo.subjectId);
                    // Apart from the request code, the IMap extra 4 is the only difference from
                    // position 1.
                    intent.putExtra("IMap", 4);
                    HotsSpotsActivity.this.startActivityForResult(intent, 8);
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                    break;
                case 4: {
                    Intent intent = new Intent(HotsSpotsActivity.this, TextEditorActivity.class);
                    HotsSpotsActivity.this.startActivityForResult(intent, 1);
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                    break;
                case 5: {
                    Intent intent = new Intent(HotsSpotsActivity.this, RecoredActivity.class);
                    HotsSpotsActivity.this.startActivityForResult(intent, 4);
                    HotsSpotsActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                }

                case 7: {
                    View mTagView = HotsSpotsActivity.this.markViewProvider.pop();
                    HotsSpotsActivity.this.getMediaView().addView(mTagView);
                    break;
                }
                case 10: {
                    // Set false so the save started by message 3 keeps the marks in tagList and
                    // redraws them instead of finishing.
                    discardChanges = false;
                    handler.sendEmptyMessage(3);
                    break;
                }

            }
        }
    };
    /**
     * 处理返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; repeats from a held key go to the default
        // handling. With cached views pending, the save dialog opens, otherwise the activity
        // closes, and either way the event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            if (ViewCache.size() > 0)
                showSaveDialog();
            else
                finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
