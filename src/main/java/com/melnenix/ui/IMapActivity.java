/*
 * Edits hotspot marks on a server image. The base image is downloaded by its id and scaled for the
 * screen, then the marks already stored for it are fetched from image/getImap and drawn through
 * the handler's message 1. Menu choices start camera, crop, album, group, text and recording
 * screens. Each result becomes a new mark view at the media view's center, tagged with its
 * HotSpotMark and pushed onto the view cache. Saving runs on a worker thread that turns each
 * cached view's center into image coordinates and uploads the mark, then message 2 either finishes
 * the activity or clears the cache and redraws the saved marks.
 */
package com.melnenix.ui;

import com.app.imageloader.FileUploader;
import com.app.imageloader.Volley;
import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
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

import com.android.volley.RequestQueue;
import com.app.net.ApiError;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.View.MultiImageControl.ImageTouchListener;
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
import com.melnenix.util.ToastUtil;
import com.melnenix.view.ImageSelectMenuDialog.ImageSelectMenuListener;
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

public class IMapActivity extends BaseImapActivity {
	
	/**
	 * Relative endpoint paths: setImapPath is joined to the server base URL for FileUploader,
	 * while addImapPath is handed to ApiRequest as it stands.
	 */
	private static String addImapPath="image/addImap";
	private static String setImapPath="image/setImap";
	

	/**
	 * Marks waiting to be drawn by message 1. loadImapItems replaces it with the server's list, or
	 * with an empty list on error. saveMarks refills it on the worker thread with the just-saved
	 * marks when the activity stays open.
	 */
	private List<HotSpotMark> imapItems = new ArrayList<HotSpotMark>();

	private ImageInfoExt imageInfo;
	private ProgressDialog progressDialog;
	/**
	 * Screen width and height in pixels, filled in setupMediaView and read by the two scale
	 * helpers.
	 */
	private int[] screenSize = new int[2];

	/**
	 * Used as the sort key on each new mark.
	 */
	public static long currentUserId() {
		return UILApplication.getCurrentUserId();
	}

	/**
	 * Largest screen-to-image ratio over both axes, the scale at which the image covers the whole
	 * screen; a 1080x1895 screen and a 4320x3790 image give max(0.25, 0.5) = 0.5.
	 */
	private float maxScale(int width, int height) {
		return Math.max((float) screenSize[0] / width,
				(float) screenSize[1] / height);
	}

	/**
	 * Smallest of the same two ratios, the scale at which the whole image fits; for the same
	 * numbers it gives 0.25.
	 */
	private float minScale(int width, int height) {
		return Math.min((float) screenSize[0] / width,
				(float) screenSize[1] / height);
	}

	/**
	 * Delegates to the base class's addMark; message 1 calls it for each item in imapItems.
	 */
	protected void addImapItem(HotSpotMark imapItem) {
		addMark(imapItem);
	}

	/**
	 * Any upload first moves the image status from 0 to 1. This runs on the save worker thread.
	 * localImg and audio marks go to setImap with the local file path as the "resource" parameter,
	 * and groupImg, userImg and Text marks go to addImap. Other types are never sent. A failure or a
	 * refused mark is shown as a toast, and only a successful reply calls markImageSaved.
	 */
	private void uploadItem(HotSpotMark item) {
		if(imageInfo.getStatus()==0){
			imageInfo.setStatus(1);
			DataProvider.getInstance().updateImageInfoAndNotify(imageInfo);
		}
		if ("localImg".equals(item.getType())||"audio".equals(item.getType())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("resource", item.getPath());
			new FileUploader(AppConfig.ServerAddress.baseUrl+setImapPath, item.toMap(), params, new FileUploader.UploadListener() {
				
				@Override
				public void onSuccess(String response) {
					// a mark the server refuses comes back with another errorState
					try {
						if (new JSONObject(response).getInt("errorState") == 220000) {
							markImageSaved();
							return;
						}
					} catch (JSONException e) {
					}
					// Reached for any other errorState, and also when the reply isn't JSON or
					// lacks errorState, since the JSONException is swallowed; every such case ends
					// in the send-fail toast.
					onError(HttpURLConnection.HTTP_OK, response);
				}
				
				@Override
				public void onError(int statusCode, String response) {
					ToastUtil.showToast(getApplicationContext(), getString(R.string.send_fail));
				}
				
				@Override
				public void onProgress(int progress, int type, int total) {
				}
			});
			
		}else if("groupImg".equals(item.getType())){
			submitImap(item);
		}else if("userImg".equals(item.getType())){
			submitImap(item);
		}else if("Text".equals(item.getType())){
			submitImap(item);
		}
	}
	/**
	 * Sends a mark that has no local file as plain parameters from toMap to addImapPath. The
	 * listener has a null type and a Void result, so only success or failure matters: a parsed
	 * success marks the image saved, and an API error shows the send-fail toast.
	 */
	private void submitImap(HotSpotMark item){
		HttpClient2.getInstance().enqueue(new ApiRequest(addImapPath, item.toMap(), new JsonResponseListener<Void>(null){

			@Override
			public void onSuccess(String unparsedObj, Object tag) {
				super.onSuccess(unparsedObj, tag);
			}

			@Override
			public void onSuccess(Void parsedObj, Object tag) {
				// 传到服务端 保存成功之后
				markImageSaved();
			}

			@Override
			public void onError2(ApiError error, Object tag) {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.send_fail));
			}
			
		}, null));
	}

	private void setupMediaView() {
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		screenSize[0] = metrics.widthPixels;
		screenSize[1] = metrics.heightPixels - 25;

		// 获取原图设置缩放级别
		Bundle ext = this.getIntent().getExtras();
		// Without extras the activity finishes, but onCreate still carries on after this return.
		if (ext == null) {
			this.finish();
			return;
		}
		// The "ImageInfo" parcelable supplies the image id, subject id and MD5 that new marks and
		// the getImap request carry; loadBaseImage then starts the asynchronous download.
		imageInfo = ((ImageInfoExt) ext.getParcelable("ImageInfo"));
		md5 = imageInfo.getMD5();
		loadBaseImage();
	}

	/**
	 * True means a finished save closes the activity. The menu's save entry sets it false so the
	 * screen stays open, and message 2 sets it back to true once handled.
	 */
	private boolean finishAfterSave = true;

	/**
	 * Target file of the pending camera capture or crop, kept across recreation by
	 * onSaveInstanceState and onCreate.
	 */
	String tempImagePath=null;

	/**
	 * Starts the camera with request 5, writing the photo into a new file from StorageUtils2 whose
	 * path is kept in tempImagePath for cropCapturedImage.
	 */
	protected void setupLayout() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    File photoFile = StorageUtils2.createImageFile(this);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT,
	            Uri.fromFile(photoFile));
	    tempImagePath=photoFile.getAbsolutePath();
	    this.startActivityForResult(intent, 5);
	}
	

	protected String pendingPath=null;
	/**
	 * Copied from imageInfo in setupMediaView and stored on each new mark.
	 */
	protected String md5=null;
	/**
	 * Runs after a capture with request 5. It crops the captured file into another new file with
	 * request 6, keeping that file's path, and does nothing if the capture file is missing.
	 */
	public void cropCapturedImage() {
		File file=new File(tempImagePath);
		if(file.exists()&&file.isFile()){
            Intent intent = new Intent("com.android.camera.action.CROP"); 
            intent.setDataAndType(Uri.fromFile(file), "image/*");  
            intent.putExtra("crop", "true");
            File cropFile = StorageUtils2.createImageFile(this);
            intent.putExtra("output", Uri.fromFile(cropFile));
            // The path is replaced before the crop starts, so request 6 reads the cropped file,
            // not the original capture.
            tempImagePath = cropFile.getAbsolutePath();
            intent.putExtra("outputFormat", "JPEG");//返回格式
            startActivityForResult(intent, 6);  
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored. Each request code below matches one launch in
		// menuListener or in cropCapturedImage.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// This local named md5 shadows the field and holds the picked image's path from
				// the "ImagePath" extra; the field md5 is left unchanged.
				final String md5 = data.getStringExtra("ImagePath");
				addLocalImage(md5);
				break;
			case 1:
				final String text = data.getStringExtra("text");
				// Null, empty or whitespace-only text adds nothing; missing extras default to
				// black and no border.
				if (text != null && !text.trim().isEmpty()) {
					addTextItem(text, data.getIntExtra("color", Color.BLACK),
							data.getBooleanExtra("border", false));
				}
				break;
			case 4:
				// 录音
				String filePath = data.getStringExtra("audio_path");
				// A missing recording path adds nothing.
				if (filePath != null) {
					addAudioItem(filePath);
				}
				break;
			case 5:
				//裁切拍摄的照片
				cropCapturedImage();
				break;
			// tempImagePath now names the crop output set in cropCapturedImage.
			case 6:
				//裁切后的图像
				addLocalImage(tempImagePath);
				break;	
			case 7:
				//选择的群组图像
				ImageInfoExt imageInfo=data.getParcelableExtra("ImageInfo");
				// The local imageInfo is the picked group image and shadows the field;
				// addGroupImage still uses the field for the base image's id.
				addGroupImage(imageInfo);
				break;
			case 8:
				//添加用户图像到群组中
				ImageInfoExt imageInfoUser=data.getParcelableExtra("ImageInfo");
				// Same as request 7, but the picked image comes from the group-user chooser.
				addUserImage(imageInfoUser);
				break;
			}
		}
	}
	/**
	 * Places an audio mark at the media view's current center. The center is converted to image
	 * coordinates at the present scale, so the mark is stored relative to the image, not the
	 * screen. The recording path is both the content and the path that uploadItem sends as
	 * "resource". The tag carries the HotSpotMark so saveMarks can read it back, and the push lets
	 * menu index 7 pop it again.
	 */
	private void addAudioItem(String filePath) {
		PhotoView model = (PhotoView) ViewFactory.create(0, this);
		model.setImageResource(R.drawable.imap_voice_icon);
		model.setBackgroundResource(R.drawable.imap_host_bg);
		
		
		model.setAdjustViewBounds(true);
		model.setPhotoListener(null);
		model.setPadding(25, 25, 25, 35);
		model.setMaxWidth(120);
	    model.setMaxHeight(138);
		PointF location = this.mediaView.getCenterPoint();
		this.getMediaView().addMarkView(model, location, true);
		double[] tap = this.mediaView.converter.toImageCoordinates(location,
				this.getMediaView().getScale());
		String content = filePath;
		HotSpotMark markPoint = new HotSpotMark(imageInfo.id, md5, 30, tap[0], tap[1], 0.0,
				0.0f, 0.0f, 0.0f, 0.0f, 0, content);
		markPoint.setGroupId(imageInfo.getSubjectId());
		markPoint.setPath(filePath);
		markPoint.setType("audio");
		markPoint.setSortKey(IMapActivity.currentUserId());
		model.setTag(markPoint);
		model.setOnTouchListener(new ImageTouchListener(new SingleTapListener(
				markPoint)));
		this.markViewProvider.push(model);
	}

	/**
	 * Like addAudioItem but for text: the text becomes a colored span at 16.0f and is stored as
	 * HTML in the mark's content. No path is set, since uploadItem sends Text marks through
	 * submitImap.
	 */
	private void addTextItem(String text, int color, boolean withBorder) {
		PhotoView model = (PhotoView) ViewFactory.create(0, this);
		model.setImageResource(R.drawable.icon_text_imap);
		model.setBackgroundResource(R.drawable.imap_host_bg);
				
		model.setAdjustViewBounds(true);
		model.setPhotoListener(null);
		model.setPadding(25, 25, 25, 35);
		model.setMaxWidth(120);
	    model.setMaxHeight(138);
		PointF location = this.mediaView.getCenterPoint();
		
		this.getMediaView().addMarkView(model, location, true);
		
		Spanned spanned = BitmapUtils.buildColoredText(16.0f,text, color);
		String content=Html.toHtml(spanned);
		double[] tap = this.getMediaView().converter.toImageCoordinates(location.x, location.y,
				this.getMediaView().getScale());
		
		HotSpotMark markPoint = new HotSpotMark(imageInfo.id, md5, 20, tap[0], tap[1], 0.0,
				0.0f, 0.0f, 0.0f, 0.0f, -1, content);
		markPoint.setGroupId(imageInfo.getSubjectId());
		markPoint.setType("Text");
		markPoint.setSortKey(IMapActivity.currentUserId());
		model.setTag(markPoint);
		model.setOnTouchListener(new ImageTouchListener(new SingleTapListener(
				markPoint)));
		this.markViewProvider.push(model);
	}

	/**
	 * Adds a mark for an image file on the device, with empty content and the file path in path,
	 * so uploadItem uploads that file to setImap. Both album picks and cropped camera photos end
	 * here.
	 */
	private void addLocalImage(String filePath) {
		PhotoView model = (PhotoView) ViewFactory.create(0, this);
		model.setBackgroundResource(R.drawable.imap_host_bg);
		model.setImageResource(R.drawable.icon_image_imap);
		model.setAdjustViewBounds(true);
		model.setPhotoListener(null);
		model.setPadding(25, 25, 25, 35);
		model.setMaxWidth(120);
	    model.setMaxHeight(138);
		PointF location = this.mediaView.getCenterPoint();
		this.mediaView.addMarkView(model, location, true);
		double[] tap = this.mediaView.converter.toImageCoordinates(location,
				this.getMediaView().getScale());

		String content = "";
		HotSpotMark markPoint = new HotSpotMark(imageInfo.id, md5, 10, tap[0], tap[1], 0.0,
				0.0f, 0.0f, 0.0f, 0.0f, 0, content);
		markPoint.setGroupId(imageInfo.getSubjectId());
		markPoint.setType("localImg");
		markPoint.setPath(filePath);
		markPoint.setSortKey(IMapActivity.currentUserId());
		model.setTag(markPoint);
		model.setOnTouchListener(new ImageTouchListener(new SingleTapListener(
				markPoint)));
		this.markViewProvider.push(model);
	}
	/**
	 * Adds a mark pointing to an existing server image. The mark still belongs to the base image
	 * (this.imageInfo), while the picked image's id goes into the constructor and its download URL
	 * into path, the same URL form loadBaseImage uses. uploadItem submits it to addImap without
	 * uploading a file.
	 */
	private void addGroupImage(ImageInfoExt imageInfo) {
		PhotoView model = (PhotoView) ViewFactory.create(0, this);
		model.setImageResource(R.drawable.icon_image_imap);
		model.setBackgroundResource(R.drawable.imap_host_bg);
				
		model.setAdjustViewBounds(true);
		model.setPhotoListener(null);
		model.setPadding(25, 25, 25, 35);
		model.setMaxWidth(120);
	    model.setMaxHeight(138);
		PointF location = this.mediaView.getCenterPoint();
		this.mediaView.addMarkView(model, location, true);
		double[] tap = this.mediaView.converter.toImageCoordinates(location,
				this.getMediaView().getScale());
		
		HotSpotMark markPoint = new HotSpotMark(this.imageInfo.id, md5, 10, tap[0], tap[1], 0.0,
				0.0f, 0.0f, 0.0f, 0.0f, imageInfo.getId(), "");
		markPoint.setGroupId(this.imageInfo.getSubjectId());
		markPoint.setType("groupImg");
		markPoint.setSortKey(IMapActivity.currentUserId());
		markPoint.path = AppConfig.ServerAddress.baseUrl+"image/download/"+imageInfo.getId();
		model.setTag(markPoint);
		model.setOnTouchListener(new ImageTouchListener(new SingleTapListener(
				markPoint)));
		this.markViewProvider.push(model);
	}
	/**
	 * Same as addGroupImage, with type "userImg" for an image from the group-user chooser.
	 */
	private void addUserImage(ImageInfoExt imageInfo) {
		PhotoView model = (PhotoView) ViewFactory.create(0, this);
		model.setImageResource(R.drawable.icon_image_imap);
		model.setBackgroundResource(R.drawable.imap_host_bg);
				
		model.setAdjustViewBounds(true);
		model.setPhotoListener(null);
		model.setPadding(25, 25, 25, 35);
		model.setMaxWidth(120);
	    model.setMaxHeight(138);
		PointF location = this.mediaView.getCenterPoint();
		this.mediaView.addMarkView(model, location, true);
		double[] tap = this.mediaView.converter.toImageCoordinates(location,
				this.getMediaView().getScale());
		
		HotSpotMark markPoint = new HotSpotMark(this.imageInfo.id, md5, 10, tap[0], tap[1], 0.0,
				0.0f, 0.0f, 0.0f, 0.0f, imageInfo.getId(), "");
		markPoint.setGroupId(this.imageInfo.getSubjectId());
		markPoint.setType("userImg");
		markPoint.setSortKey(IMapActivity.currentUserId());
		markPoint.path = AppConfig.ServerAddress.baseUrl+"image/download/"+imageInfo.getId();
		model.setTag(markPoint);
		model.setOnTouchListener(new ImageTouchListener(new SingleTapListener(
				markPoint)));
		this.markViewProvider.push(model);
	}
	/**
	 * The display scale stays 1 unless the image exceeds the screen on both axes; then maxScale is
	 * used so the image still covers the screen. With a 1080x1895 screen, a 2160x1000 image gives
	 * min 0.5 and max 1.895, so it shows at 2160x1000; a 4320x3790 image gives max 0.5 and shows
	 * at 2160x1895.
	 */
	protected void showBaseBitmap(Bitmap imageBitmap) {
		int imgWidth = imageBitmap.getWidth();
		int imgHeight = imageBitmap.getHeight();

		float minScale = minScale(imgWidth, imgHeight);
		float maxScale = maxScale(imgWidth, imgHeight);

		// 图片比屏幕大时才缩小，否则按原尺寸显示
		if (!(minScale >= 1.0f)) {
			if (maxScale < 1.0f) {
				minScale = maxScale;
			} else {
				minScale = 1.0f;
			}
		}

		this.getMediaView().setBaseBitmap(imageBitmap);

		this.getMediaView().setImageSize((int) (imageBitmap.getWidth() * minScale),
				(int) (minScale * imageBitmap.getHeight()));
		this.getMediaView().setZoom(1f, null);
		this.getMediaView().setOffsetRatio(-0.5f, -1f);
		this.getMediaView().setZoomRange(1.0, 2.0);
		this.getMediaView().setEditable(false);
		// Pans to the bitmap's center; the halving is integer division done before the cast, so an
		// odd width of 2161 gives 1080.
		panMediaTo((double) (imageBitmap.getWidth() / 2), (double) (imageBitmap.getHeight() / 2));
	}

	/**
	 * Shows the progress dialog and saves every cached mark on a background thread. It ends with
	 * message 2 to the handler.
	 */
	protected void saveMarks() {
		progressDialog = ProgressDialog.show(this,
				getString(R.string.activity_loding),
				getString(R.string.activity_loding_moment));
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Every cached view must carry its HotSpotMark as tag, because the loop casts each
				// tag and writes coordinates into it.
				List<View> views = ViewCache.getViews();
				// Cleared first so that, when staying open, it holds only the marks of this save.
				imapItems.clear();
				for (View model : views) {
					HotSpotMark mark = (HotSpotMark) model.getTag();
					CoordinateConverter converter = mediaView.converter;

					// The view's center in screen pixels (left plus half its width, top plus half
					// its height) becomes image coordinates at the current scale, so a mark moved
					// after being added is saved at its new place.
					double[] tap = converter.toImageCoordinates(
							model.getX() + model.getWidth() / 2,
							model.getHeight() / 2 + model.getY(),
							getMediaView().getScale());

					mark.setX(tap[0]);
					mark.setY(tap[1]);
					uploadItem(mark);

					// Marks are kept only when the activity stays open, so message 2 can redraw
					// them after the cached views are removed.
					if (!finishAfterSave) {
						imapItems.add(mark);
					}

				}
				// Sent once uploadItem has returned for every mark; replies to enqueued requests
				// may arrive after this.
				handler.sendEmptyMessage(2);

			}
		}).start();

	}

	/**
	 * Created when the field is set, on the thread that builds the activity: message 1 draws
	 * imapItems, 2 ends a save, 3 starts one.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				for (int i = 0; i < imapItems.size(); i++) {
					addImapItem(imapItems.get(i));
				}
				break;

			case 2:
				progressDialog.dismiss();
				if (finishAfterSave) {
					ViewCache.clear();
					finish();
				} else {
					// Staying open: the flag returns to true, the edited views are removed, and
					// message 1 is queued to redraw the saved marks through addImapItem.
					// ViewCache.clear runs before that redraw, because the queued message is
					// handled only after this one returns.
					finishAfterSave = true;
					for (View it : ViewCache.getViews()) {
						getMediaView().removeMarkView(it);
					}
					handler.sendEmptyMessage(1);
					ViewCache.clear();
				}
				break;
			case 3:
				saveMarks();
				break;

			}
			return false;
		}
	});

	/**
	 * Asks image/getImap for this image's marks by image id, MD5 and group id, and parses the
	 * reply into a list of HotSpotMark. Success and error both end in message 1, the error case
	 * with an empty list, so drawing happens on the handler's thread.
	 */
	private void loadImapItems() {
		Type type = new TypeToken<List<HotSpotMark>>() {
		}.getType();
		Map<String, String> params = new HashMap<String, String>();
		params.put("imageId", String.valueOf(imageInfo.id));
		params.put("MD5",md5);
		params.put("groupId",String.valueOf(imageInfo.subjectId));

		HttpClient2.getInstance().enqueue(new ApiRequest("image/getImap", params, new JsonResponseListener<List<HotSpotMark>>(type){

			@Override
			public void onSuccess(String unparsedObj, Object tag) {
				super.onSuccess(unparsedObj, tag);
			}

			@Override
			public void onSuccess(List<HotSpotMark> parsedObj, Object tag) {
				imapItems=parsedObj;
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError2(ApiError error, Object tag) {
				imapItems=new ArrayList<HotSpotMark>();
				handler.sendEmptyMessage(1);
			}
			
		},null));
	}

	@SuppressLint("ShowToast")
	private void loadBaseImage() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).build();
		
		ImageLoader.getInstance()
				.loadImage(AppConfig.ServerAddress.baseUrl+"image/download/"+imageInfo.getId(), options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedBitmap) {
								if (loadedBitmap != null) {
									showBaseBitmap(loadedBitmap);
									loadImapItems();
								}
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back event, ignoring auto-repeats from a held key, and consumes
		// it. With cached marks the user is asked first; otherwise the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (ViewCache.size() > 0) {
				showSaveDialog();
			} else {
				this.finish();
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * The message shows the count of cached marks. Confirm sends message 3 with finishAfterSave
	 * still true, so the activity closes once the save ends; Exit closes at once, and onDestroy's
	 * ViewCache.clear drops the cached views.
	 */
	private void showSaveDialog() {
		AlertDialog saveDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.prompt))
				.setIcon(android.R.drawable.ic_menu_info_details)
				.setMessage(
						String.format(
								getString(R.string.activity_hot_save),
								ViewCache.size()))
				.setPositiveButton(getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								handler.sendEmptyMessage(3);
								dialog.dismiss();
							}
						})
				.setNeutralButton(getString(R.string.exit),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								dialog.dismiss();
							}
						}).create();
		saveDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, a recreated activity would have a null path in cropCapturedImage, and new
		// File(null) throws NullPointerException.
		outState.putString("tempImagePath", tempImagePath);
	}

	/**
	 * Looks the record up by id in DataProvider, sets status 1 there and notifies, then mirrors it
	 * onto the local imageInfo so later calls skip. Because uploadItem already moves a status of 0
	 * to 1, this changes anything only for other starting statuses.
	 */
	private void markImageSaved() {
		if (imageInfo.getStatus() != 1) {
			ImageInfoExt info=DataProvider.getInstance().findImageInfo(imageInfo.getId());
			info.setStatus(1);
			DataProvider.getInstance().updateImageInfoAndNotify(info);
			imageInfo.setStatus(1);
		}

	}

	/**
	 * tempImagePath is restored before anything reads it; setupMediaView then reads the extras and
	 * starts the image download. The static ViewCache is cleared so views left from an earlier
	 * instance are not saved with this image's marks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			tempImagePath = savedInstanceState.getString("tempImagePath");
		}
		setupMediaView();
		markViewProvider=new ViewCache();
		ViewCache.clear();
		this.tipDialog.setListener(menuListener);
		// Stopped in onDestroy.
		requestManager=Volley.newRequestQueue(this);
	}

	@Override
	public void onDestroy() {
		ViewCache.clear();
		requestManager.stop();
		super.onDestroy();
	}

	/**
	 * Maps select-menu indexes to screens, each launched with the request code that
	 * onActivityResult handles. Index 7 undoes the newest mark and index 10 saves while staying
	 * open; other indexes do nothing.
	 */
	protected ImageSelectMenuListener menuListener=new ImageSelectMenuListener() {
		
		@Override
		public void onSelect(int index) {
			switch(index){
			case 0:
				setupLayout();
				//打开相机
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case 1:
			//选择群组图像
				Intent groupImageIntent = new Intent(
						"garretor.android.vnet.action.getGroupImage");
				groupImageIntent.putExtra("GroupId", imageInfo.subjectId);
				startActivityForResult(groupImageIntent, 7);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case 2:
			//选择相册图像
				Intent intent =  new Intent(IMapActivity.this
						,ImageScan4ListActivity.class);
				startActivityForResult(intent, 0);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case 3:
			//选择群组人
				Intent groupUserImageIntent = new Intent(
						"garretor.android.vnet.action.getGroupImage");
				groupUserImageIntent.putExtra("GroupId", imageInfo.subjectId);
				groupUserImageIntent.putExtra("IMap", 4);//GroupUser
				startActivityForResult(groupUserImageIntent, 8);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
				
			case 4:
			//输入文字
				Intent textIntent = new Intent(IMapActivity.this,
						TextEditorActivity.class);
				startActivityForResult(textIntent, 1);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				
				break;
			case 5:
			//录音
				Intent audioIntent = new Intent(IMapActivity.this,
						RecoredActivity.class);
				startActivityForResult(audioIntent, 4);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case 7:
				// Pops the view most recently pushed by one of the add methods and removes it from
				// the media view.
				View lastView = markViewProvider.pop();
				getMediaView().removeMarkView(lastView);
				break;
			case 10:
			//保存
				finishAfterSave = false;
				handler.sendEmptyMessage(3);
				break;
				
			}
			
		}
	};
	protected RequestQueue requestManager;
}
