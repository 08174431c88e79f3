/*
 * QR scanning screen. Once the preview surface exists, it opens the camera through CameraManager,
 * scales the on-screen crop frame to camera-resolution coordinates exposed through getters, and
 * creates a CaptureActivityHandler. Decoded text beginning with baseUrl + "Q/" is turned into a
 * friend id by IdEncoder. A known friend (getFriend() > 0) goes to the handler as message 2, and a
 * fetched FriendData goes as message 1. Other outcomes show a toast and post a delayed
 * restart_preview message. onPause quits the handler and closes the camera; onResume reopens it at
 * once or waits for surfaceCreated.
 */
package com.melnenix.qr;

import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.FriendInfo;
import com.melnenix.fregment.AppConfig.ServerAddress;
import com.melnenix.qr.camera.CameraManager;
import com.melnenix.qr.decode.ActivityTimer;
import com.melnenix.qr.decode.CaptureActivityHandler;
import com.melnenix.ui.BaseActivity;
import com.garretor.codec.IdEncoder;
import com.garretor.melnenix.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera now and waiting for the callback.
	 */
	private boolean hasSurface;
	private boolean playBeep;
	/**
	 * Reset on every decode result and stopped in onDestroy.
	 */
	private ActivityTimer cameraTimer;

	/**
	 * Crop area of the scan frame, scaled to the camera resolution
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;

	private RelativeLayout containerLayout = null;
	private RelativeLayout cropLayout = null;

	boolean scanEnabled = true;

	private boolean resumed;

	private boolean previewStarted = false;

	/**
	 * Null while paused or when the camera failed to open; created only after openDriver succeeds.
	 */
	private CaptureActivityHandler captureHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_scan);
		// Must run before any CameraManager.getInstance() call in onPause or initCamera.
		CameraManager.init(getApplication());
		hasSurface = false;
		cameraTimer = new ActivityTimer(this);

		containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

		ImageView bar = (ImageView) findViewById(R.id.capture_scan_line);
		// The scan line slides from the top to 90% of the parent height in 1500 ms, then back,
		// linearly and endlessly.
		TranslateAnimation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, (float) 0, Animation.ABSOLUTE, (float) 0,
				Animation.RELATIVE_TO_PARENT, (float) 0.0, Animation.RELATIVE_TO_PARENT, (float) 0.9);
		translateAnim.setDuration(1500);
		translateAnim.setRepeatCount(Animation.INFINITE);
		translateAnim.setRepeatMode(Animation.REVERSE);
		translateAnim.setInterpolator(new LinearInterpolator());

		bar.setAnimation(translateAnim);
	}

	@Override
	protected void onDestroy() {
		cameraTimer.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is quit and nulled before the camera closes, so late network callbacks that
		// check for null post nothing.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate mode turns the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		resumed = true;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// With this cleared, the next onResume registers the callback and waits instead of opening
		// the camera directly.
		hasSurface = false;
	}

	/**
	 * Looks the id up locally first; an unknown id triggers a network fetch, which answers
	 * asynchronously with message 1.
	 */
	private void handleFriendId(long friendId) {
		FriendInfo friendInfo = DataProvider.getInstance().getFriendById(friendId);
		if (friendInfo != null) {
			if (friendInfo.getFriend() > 0) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = friendInfo;
				captureHandler.sendMessage(msg);
			}
		} else {
			fetchFriendInfo(friendId);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
			Point point = CameraManager.getInstance().getCameraResolution();
			// Width and height come from the swapped resolution axes. Example: container 720x1280,
			// resolution x=1920, y=1080, crop left 180, top 320. Then width 1080, height 1920, x =
			// 180*1080/720 = 270 and y = 320*1920/1280 = 480. Multiplying before dividing keeps
			// integer precision. A container width of 0 throws ArithmeticException, which the
			// RuntimeException branch catches.
			int width = point.y;
			int height = point.x;
			int x = cropLayout.getLeft() * width / containerLayout.getWidth();
			int y = cropLayout.getTop() * height / containerLayout.getHeight();
			int cropWidth2 = cropLayout.getWidth() * width / containerLayout.getWidth();
			int cropHeight2 = cropLayout.getHeight() * height / containerLayout.getHeight();

			this.setCropLeft(x);
			this.setCropTop(y);
			this.setCropWidth(cropWidth2);
			this.setCropHeight(cropHeight2);
			this.setPreviewStarted((true));
		} catch (IOException ioe) {
			// Returning here leaves captureHandler null and previewStarted unchanged.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is reused when the camera is re-initialised.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this);
		}
	}

	private void fetchFriendInfo(long mFriendId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("friendId", String.valueOf(mFriendId));
		// Queued on the shared client; success posts message 1 carrying the FriendData, but only
		// if the handler still exists.
		HttpClient2.getInstance().addRequest(new ApiRequest("friend/getFriendInfo", params, new JsonResponseListener<FriendData>(FriendData.class) {

			@Override
			public void onSuccess(FriendData result, Object context) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				if (captureHandler != null) {
					captureHandler.sendMessage(msg);
				}
			}

			@Override
			public void onError2(ApiError error, Object context) {
				// On failure a toast is shown on the UI thread and scanning restarts after 100 ms.
				ToastUtil.showToastOnUiThread(getApplicationContext(), getString(R.string.qr_error), Toast.LENGTH_SHORT);
				if (captureHandler != null) {
					captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 100);
				}
			}
		}, null));
	}

	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	public int getCropHeight() {
		return this.cropHeight;
	}

	/**
	 * The text must start with the prefix and be longer than it. A bare prefix does nothing and
	 * schedules no preview restart.
	 */
	public void handleDecodeResult(String text) {
		// Example: with head = baseUrl + "Q/", text head + "abc" decodes "abc"; a non-positive id
		// shows qr_error, and either way preview restarts after 2000 ms. Text without the prefix
		// is toasted as-is and preview restarts after 1500 ms.
		cameraTimer.reset();
		String head = ServerAddress.baseUrl + "Q/";
		if (text.startsWith(head)) {
			if (text.length() > head.length()) {
				long friendId = IdEncoder.decodeId(text.substring(head.length()));
				if (friendId > 0) {
					handleFriendId(friendId);
				} else {
					Toast.makeText(getApplicationContext(), R.string.qr_error, Toast.LENGTH_SHORT).show();
				}
				captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 2000);
			}
		} else {
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
		}
	}

	/**
	 * Set to true only after initCamera has opened the driver and computed the crop.
	 */
	public void setPreviewStarted(boolean previewStarted) {
		this.previewStarted = previewStarted;
	}

	public boolean isPreviewStarted() {
		return previewStarted;
	}

	/**
	 * Returns null while paused or when the camera could not be opened.
	 */
	public Handler getCaptureHandler() {
		return captureHandler;
	}
}
