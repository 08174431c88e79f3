/*
 * Sends a photo's file to the server in two steps. uploadIfMissing hashes the file with MD5 and
 * asks the server whether it already has it. Only on the not-present code does it call
 * uploadPhoto, which posts a multipart request and reports progress to both the callback and the
 * PhotoUpload. One instance is kept for the process, bound to the first Context passed in.
 */
package uk.co.senab.photup.upload;

import android.content.Context;
import android.util.Log;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.fregment.AppConfig;
import com.melnenix.util.Md5Hasher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.service.PhotoUploadService;
import uk.co.senab.photup.util.PhotoUtils;

public class PhotoUploader {
	
	private Context context;
	/**
	 * Created lazily in getInstance; later calls ignore their Context argument and reuse the first
	 * one.
	 */
	static PhotoUploader instance;
	
	PhotoUploader(Context ctx) {
		this.context = ctx;
	}
	
	public static PhotoUploader getInstance(Context ctx) {
		if (instance == null) {
			instance = new PhotoUploader(ctx);
		} 
		return instance;
	}

	/**
	 * Hashes the whole file before the request; a read failure reports "IOException" and a missing
	 * file reports "File doesn't exist".
	 */
	public void uploadIfMissing(final PhotoUpload upload, final PhotoUploadService.UploadCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		String absPath = PhotoUtils.getFilePath(this.context.getContentResolver(), upload.getUri());
		final File file = new File(absPath);
		if (file != null && file.exists()) 
		{
			PhotoUtils.log("isPictureExistInServer");
			try 
			{
				String md5 = Md5Hasher.hashFile(new File(absPath));
				params.put("MD5", md5);
				HttpClient2.getInstance().sendRequest(new ApiRequest("image/ifIsExists", params, new JsonResponseListener<Void>(null) {
					@Override
					public void onResponse(String response, Object cookie) {
						Logger.infoWithTag("Lumora", "syncToServer onResponse: " + response);
						try 
						{
							JSONObject jsonObj = new JSONObject(response);
							int errorState = jsonObj.getInt("errorState");
							switch (errorState) 
							{
							// 201001 means the server lacks this hash, so the photo is sent with
							// uploadPhoto from inside this response handler.
							case 201001: // not in server
								Logger.infoWithTag("Lumora", "不在服务器上, 上传");
								uploadPhoto(upload, callback);
								break;
							// Both codes mean the server already holds the image; its id from
							// result.imageId is reported with 0, against 1 after a fresh upload.
							case 221003:
							case 220000:
								Logger.infoWithTag("Lumora", "在服务器上, 返回");
								JSONObject obj = new JSONObject(response);
								Logger.error("在服务器");
								final JSONObject resultObj = obj.getJSONObject("result");
								final Long imageId = resultObj.getLong("imageId");
								callback.onUploaded(imageId, 0);
					         	PhotoUtils.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
								break;
							// Any other code passes the raw response text as the failure message.
							default:
								callback.onFailure(response);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onFailure(e.getMessage());
						}
					}
					
					@Override
					public void onError(ApiError err, Object cookie) {
						callback.onFailure(err.getMessage());
					}

					@Override
					public void onSuccess(Void result, Object cookie) {
					}

					// Only onResponse and onError reach the callback.
					@Override
					public void onFailure(ApiError err, Object cookie) {
					}
				}, null));
			} catch (IOException e) {
				e.printStackTrace();
				callback.onFailure("IOException");
			}
		} else {
			callback.onFailure("File doesn't exist");
		}
	}
	
	public void uploadPhoto(final PhotoUpload upload, final PhotoUploadService.UploadCallback callback) {
		// Uses a fresh client for each call, shut down in the finally block whether the upload
		// succeeds or throws.
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Multipart upload of the photo, authenticated by the session cookie
			BasicHttpContext httpContext = new BasicHttpContext();  
			HttpPost httpPost = new HttpPost(AppConfig.ServerAddress.baseUrl + "image/uploading.do");
			// Authenticates by putting the session id from HttpClient2 into a JSESSIONID cookie.
			httpPost.addHeader("Cookie", "JSESSIONID=" + HttpClient2.getSessionId());
			
			final String absPath = PhotoUtils.getFilePath(this.context.getContentResolver(), upload.getUri());
			final File file = new File(absPath);
			
			final String audioPath = upload.getAudioPath();
			
			ProgressMultipartEntity entity = new ProgressMultipartEntity(
					new ProgressMultipartEntity.ProgressListener() {
				@Override
				public void onProgress(long transferred) {
					// Measures against the photo file alone, but the counted stream also carries
					// boundaries and the other parts, so the value can pass 100 and is capped;
					// 150000 bytes of a 200000-byte file gives 75.
					long totalSize = file.length();
					
					int progress  = Math.round(transferred * 100.0f / totalSize);
					if (progress > 100) {
						progress = 100;
					}
					Logger.error("进度" + transferred + "," + totalSize + "," + progress);
					callback.onProgress(progress);
					upload.setUploadProgress(progress);
				}
			});

			
			Logger.error("不在服务器");
			
			entity.addPart("pic", new FileBody(new File(absPath)));
			
			// Attaches audio only for a non-empty path, always with a fixed duration text of
			// 60000.
			if (audioPath != null && !audioPath.isEmpty()) {
				Logger.error("发布声音");
				entity.addPart("audio", new FileBody(new File(upload.getAudioPath())));
				entity.addPart("duration", new StringBody("60000", ContentType.DEFAULT_TEXT));
			}
			
			if (upload.getDescription() != null) {
				entity.addPart("describle", new StringBody(upload.getDescription(), ContentType.create("text/plain", "UTF-8")));
			}
			
			entity.addPart("rating", new StringBody("" + upload.getRating(), ContentType.DEFAULT_TEXT));

			httpPost.setEntity(entity);
			
			// Hands the request to the callback before execute, which blocks until the server
			// replies.
			callback.onRequestCreated(httpPost);
			
			HttpResponse response = httpClient.execute(httpPost, httpContext);
			HttpEntity result = response.getEntity();//获取返回消息  
			String reqResult = EntityUtils.toString(result);//将返回消息转换为字符串  
			Log.i("Lumora", reqResult);

			JSONObject json=new JSONObject(reqResult);
			// Success is errorState 220000, with the new image id as the first element of the
			// result array.
			if(220000==json.getInt("errorState")){
				JSONArray array = json.getJSONArray("result");
				Logger.error("上传结果" + json);
				final long imageId = Long.valueOf(array.getLong(0));
				callback.onUploaded(imageId, 1);
           	    PhotoUtils.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
			}else{
				callback.onFailure(reqResult);
			}
		}catch (Exception e) {
			System.out.println(e);
			callback.onFailure(e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
}
