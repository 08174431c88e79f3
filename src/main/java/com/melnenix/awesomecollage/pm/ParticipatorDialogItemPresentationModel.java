/*
 * Row model for one participant in the participant dialog. Each updateData call receives an id,
 * resets the title to the waiting text and starts two loads. One fetches an avatar through
 * ImageLoader; the other gets a nickname from the cached friend info or from the
 * friend/getFriendInfo API. Rows are reused, so each callback compares the id it was started for
 * with the row's current id and drops stale results. The id -3 marks the add-friend row, which
 * shows a fixed icon and label and opens the invite dialog when clicked.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.awesomecollage.activity.InvitePeopleDialog;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.FriendInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.login.UserSession;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ParticipatorDialogItemPresentationModel extends AbstractPresentationModel implements
		ItemPresentationModel<Long> {

	/**
	 * Avatar bitmap; null until the first load or fallback arrives.
	 */
	Bitmap src;

	String title = "请稍等。。。";

	Activity activity;
	/**
	 * Null until updateData runs; the -3 comparisons unbox it, so the row must be bound before
	 * clickItem or the loaders run.
	 */
	Long participatorId = null;

	ItemClickCallback listener;

	public ParticipatorDialogItemPresentationModel(Activity activity,
			ItemClickCallback listener) {
		super();
		this.activity = activity;
		this.listener = listener;

	}

	public Bitmap getSrc() {
		return src;
	}

	public void setSrc(Bitmap src) {
		this.src = src;
		presentationModelChangeSupport.firePropertyChange("src");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		// the server's answer comes after the row is bound
		presentationModelChangeSupport.firePropertyChange("title");
	}

	/**
	 * The add-friend row opens the invite dialog first; every row, that one included, then
	 * notifies the callback on each click.
	 */
	public void clickItem() {
		if (this.participatorId == -3) {
			new InvitePeopleDialog(activity).show();
		}

		if (listener != null) {
			listener.onItemClick();
		}
	}

	@Override
	public void updateData(int index, Long id) {
		this.participatorId = id;
		// Resetting the title first keeps a reused row from showing the previous participant's
		// name while the new one loads.
		setTitle("请稍等。。。");
		getPlayerHeadPic();
		getPlayerInfo();
	}

	/**
	 * For a user id, the picture is loaded by participant id. A failure falls back to
	 * collage_personal_pic. A cancelled load, or one for an id the row no longer shows, leaves
	 * src unchanged.
	 */
	public void getPlayerHeadPic() {
		// The add-friend row makes no network request; its icon comes from resources.
		if (participatorId == -3) {
			setSrc(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.collage_add));
		} else {
			// Captured so the listener can tell whether the row was rebound to another id before
			// the load finished.
			final Long requestedId = participatorId;
			ImageLoader.getInstance().loadImage(
					AppConfig.ServerAddress.baseUrl + "image/download/" + participatorId,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							// The fallback is decoded even when a stale id then causes it to be
							// dropped.
							Bitmap image = BitmapFactory.decodeResource(
									activity.getResources(),
									R.drawable.collage_personal_pic);
							if (requestedId.equals(participatorId)) {
								setSrc(image);
							}

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap src) {
							if (requestedId.equals(participatorId)) {
								setSrc(src);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});

		}
	}

	public void getPlayerInfo() {
		if (participatorId == -3) {
			setTitle("添加好友");
		} else if (participatorId == CollageManager.getCurrentUserId()) {
			setTitle("*" + UserSession.getInstance().getUserInfo().getNickName());
		} else {
			// A cached friend needs no request; the nickname is set at once.
			FriendInfo friendInfo = CollageManager.getFriendInfo(participatorId);
			if (friendInfo != null) {
				setTitle(friendInfo.getNickName());
				return;
			}
			Type type = new TypeToken<FriendInfo>() {
			}.getType();
			// the user asked about goes as friendId, as the app's other getFriendInfo calls send it
			java.util.Map<String, String> params = new java.util.HashMap<String, String>();
			params.put("friendId", "" + participatorId);
			final Long requestedId = participatorId;
			// On any failure the title keeps the waiting text, since only onSuccess sets it.
			ApiRequest apiRequest = new ApiRequest(
					"friend/getFriendInfo", params,
					new JsonResponseListener<FriendInfo>(type) {
						@Override
						public void onError(ApiError error,Object cookie) {
							Logger.infoWithTag(
									"ParticipatorDialogItemPresentationModel",
									"onErrorResponse:" + error.getMessage());
							super.onError(error,cookie);
						}

						@Override
						public void onSuccess(FriendInfo response,
								Object cookie) {
							Logger.infoWithTag(
									"ParticipatorDialogItemPresentationModel",
									"onAPIRequest");
							if (response != null && requestedId.equals(participatorId)) {
									setTitle(response.getNickName());
							}
						}

						@Override
						public void onApiError(ApiError error, Object cookie) {
							Logger.infoWithTag(
									"ParticipatorDialogItemPresentationModel",
									"onAPIErrorResponse");

						}

						@Override
						public void onResponse(String response, Object cookie) {
							Logger.infoWithTag(
									"ParticipatorDialogItemPresentationModel",
									"onResponse:" + response);
							super.onResponse(response,cookie);
						}

					}, null);

			HttpClient2.getInstance().enqueue(apiRequest);
		}
	}

}
