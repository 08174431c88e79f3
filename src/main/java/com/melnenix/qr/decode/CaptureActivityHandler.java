/*
 * Drives the scan loop on the UI thread. The constructor starts a DecodeThread and the camera,
 * then asks the camera for a preview frame sent to the decode thread and an auto-focus pass sent
 * back here. A failed decode requests the next frame, and a success hands the decoded text to the
 * activity. Messages 1 and 2 open a details screen for a recognised person or group. The state
 * field decides when restarts and refocusing happen, and quit() stops everything.
 */
package com.melnenix.qr.decode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melnenix.entity.FriendData;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.qr.CaptureActivity;
import com.melnenix.qr.camera.CameraManager;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.garretor.melnenix.R;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CaptureActivityHandler extends Handler {

	CaptureActivity activity = null;
	DecodeThread decodeThread = null;

	private enum DecodeState {
		PREVIEW, SUCCESS, DONE
	}

	private DecodeState state;

	public CaptureActivityHandler(CaptureActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS is what lets the restartPreviewAndDecode call below pass its check
		// and issue the first frame and focus requests.
		state = DecodeState.SUCCESS;
		// Start ourselves capturing previews and decoding.
		CameraManager.getInstance().start();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			// When one auto focus pass finishes, start another.
			if (state == DecodeState.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this,
						R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.decode_succeeded:
			// Leaving PREVIEW stops the auto-focus loop, and no new frame is requested until a
			// restart_preview message arrives.
			state = DecodeState.SUCCESS;
			activity.handleDecodeResult((String) message.obj);
			break;
		case R.id.decode_failed:
			// We're decoding as fast as possible, so when one decode fails,
			// start another.
			state = DecodeState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(
					decodeThread.getHandler(), R.id.decode);
			break;
		case 1: {
			// 识别个人
			FriendData mData = (FriendData) message.obj;
			// The FriendData fields are copied into a PepoleInfo so it can travel as the
			// Serializable DATA extra with TYPE PeopleInfo; the scanner activity then finishes.
			PepoleInfo mPepole = new PepoleInfo();
			mPepole.setId(mData.getId());
			mPepole.setAddress(mData.getAddress());
			mPepole.setHeadPic(mData.getHeadPic());
			mPepole.setNickName(mData.getNickName());
			Intent intent = new Intent();
			intent.setClass(activity, GroupPeopleAndFriendDetailsView.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("TYPE", "PeopleInfo");
			bundle1.putSerializable("DATA", mPepole);
			intent.putExtras(bundle1);
			activity.startActivity(intent);
			activity.finish();
		}
			break;
		case 2: {
			// 识别群组
			FriendInfo mGroup = (FriendInfo) message.obj;
			Intent intent = new Intent();
			intent.setClass(activity, GroupPeopleAndFriendDetailsView.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("TYPE", "FriendInfo");
			bundle1.putParcelable("DATA", mGroup);
			intent.putExtras(bundle1);
			activity.startActivity(intent);
			activity.finish();
		}
		default:
			break;
		}
	}

	public void quit() {
		state = DecodeState.DONE;
		CameraManager.getInstance().stopPreview();
		// Quitting the decode thread's looper ends its run(); the queued decode and focus messages
		// are then removed so late results are not handled.
		decodeThread.getHandler().getLooper().quit();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	private void restartPreviewAndDecode() {
		// Only acts from SUCCESS, so repeated restart requests while already previewing do not
		// queue extra frame or focus requests.
		if (state == DecodeState.SUCCESS) {
			state = DecodeState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(
					decodeThread.getHandler(), R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		}
	}

}
