package com.melnenix.ui.pm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

import org.robobinding.presentationmodel.DependsOnStateOf;

/**
 * Shows a person who is not a friend yet and sends the friend request. The result goes to the
 * ResultListener: onSuccess once sent, onError with the message, onBack for the back button.
 */
public class AskForAddMeActivityPM extends UniversalActionBarPM {
	Activity activity;
	PepoleInfo peopleInfo;
	ResultListener listener;
	Bitmap avatar;
	boolean sending = false;

	public AskForAddMeActivityPM(Activity activity, PepoleInfo peopleInfo, ResultListener listener) {
		super(I_C_X);
		this.activity = activity;
		this.peopleInfo = peopleInfo;
		this.listener = listener;
		avatar = BitmapFactory.decodeResource(activity.getResources(), R.drawable.user_48);
		loadAvatar();
	}

	@Override
	public CharSequence getCaption() {
		return activity.getString(R.string.search_add_friend);
	}

	@Override
	public int getLeftSrc() {
		return R.drawable.back_button;
	}

	@Override
	public void clickLeft() {
		if (listener != null) {
			listener.onBack();
		}
	}

	public String getNickName() {
		return peopleInfo.getNickName();
	}

	public String getEmailAddr() {
		return peopleInfo.getEmail();
	}

	/**
	 * "1" shows as male and any other non-null value as female; null gives an empty string.
	 */
	public String getSex() {
		String sexNum = peopleInfo.getSex();
		if (sexNum == null) {
			return "";
		} else if (sexNum.equals("1")) {
			return activity.getString(R.string.male);
		} else {
			return activity.getString(R.string.female);
		}
	}

	public Bitmap getPeopleAvatarSrc() {
		return avatar;
	}

	public void setPeopleAvatarSrc(Bitmap p) {
		avatar = p;
		presentationModelChangeSupport.firePropertyChange("peopleAvatarSrc");
	}

	/**
	 * The send button stays disabled while a request is on its way.
	 */
	@DependsOnStateOf("sending")
	public boolean getSendEnabled() {
		return !sending;
	}

	@DependsOnStateOf("sending")
	public int getProgressVisibility() {
		return sending ? View.VISIBLE : View.GONE;
	}

	public boolean getSending() {
		return sending;
	}

	public void setSending(boolean sending) {
		this.sending = sending;
		presentationModelChangeSupport.firePropertyChange("sending");
	}

	void loadAvatar() {
		if (peopleInfo.getHeadPic() > 0) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.user_48)
					.showImageForEmptyUri(R.drawable.user_48)
					.showImageOnFail(R.drawable.user_48)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			ImageLoader.getInstance().loadImage(peopleInfo.getHeadPicURL(), options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							setPeopleAvatarSrc(loadedImage);
						}
					});
		}
	}

	/**
	 * Sends friend/addFriend for the shown person.
	 */
	public void clickSend() {
		setSending(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("friendId", String.valueOf(peopleInfo.getId()));
		HttpClient2.getInstance().enqueue(new ApiRequest("friend/addFriend", params,
				new JsonResponseListener<Void>(null) {
					@Override
					public void onSuccess(Void response, Object tag) {
						onSent();
					}

					@Override
					public void onError2(ApiError error, Object tag) {
						// A server error carries its own text; anything else is a connection
						// error.
						String msg;
						if (AppUtils.isInRange(error.getNetWorkCode())) {
							msg = AppUtils.bytesToUtf8String(error.networkResponse.data);
						} else {
							msg = activity.getString(R.string.server_connect_error);
						}
						onFailed(msg);
					}
				}, null));
	}

	void onSent() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				setSending(false);
				if (listener != null) {
					listener.onSuccess();
				}
			}
		});
	}

	void onFailed(final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				setSending(false);
				if (listener != null) {
					listener.onError(msg);
				}
			}
		});
	}
}
