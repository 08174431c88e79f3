/*
 * Presents one comment-message row for a bound list. CommentMsgFramentPM creates each row object,
 * and updateData hands it the item. The row exposes text, visibility flags and two bitmaps to the
 * layout. updateData clears the old bitmaps and starts background image loads. Each finished load
 * stores its bitmap and posts a full binding refresh to the main thread; until then the getters
 * return placeholder drawables. The parent's isRight flag decides which images are fetched and
 * which views are shown. A click on the head opens a details screen built from a friend record or
 * from the message itself.
 */
package com.melnenix.fregment.pm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.CommentMsgInfo;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.garretor.melnenix.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CommentMsgItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<CommentMsgInfo> {
	CommentMsgFramentPM pm;
	CommentMsgInfo messageInfo;
	/**
	 * Null until the loader delivers a bitmap for the current item; getHeadPic substitutes a
	 * placeholder while it is null.
	 */
	Bitmap headPic;
	Bitmap rightPic;

	public CommentMsgItemPresentationModel(CommentMsgFramentPM pm) {
		this.pm = pm;
	}


	/**
	 * Delegates to the parent model, passing the message currently bound to this row.
	 */
	public void onReply() {
		pm.showReply(messageInfo);
	}


	@Override
	public void updateData(int index, CommentMsgInfo itemData) {
		// Both bitmaps are cleared before new loads start, so a reused row shows placeholders
		// instead of the previous item's images. When isRight is true the head image is never
		// requested, which matches getShowHeadIco hiding it.
		messageInfo = itemData;
		headPic = null;
		rightPic = null;
		if(!pm.isRight){
			loadHeadPic();
		}
		loadRightPic();
	}

	private void loadHeadPic() {
		String headPath = AppUtils.getImageUrl(messageInfo.getHeadpic());
		// NonViewAware lets the loader decode to a 60x60 target with crop scaling without
		// attaching to a view, so the result comes back only through the listener.
		NonViewAware imageAware = new NonViewAware(headPath, new ImageSize(60, 60), ViewScaleType.CROP);

		ImageLoader.getInstance().displayImage(headPath, imageAware, null, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					final Bitmap loadedImage) {
				headPic = loadedImage;
				// The refresh is posted through MainThreadExecutor so the binding update runs on
				// the main thread, whatever thread delivered the bitmap.
				MainThreadExecutor.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						presentationModelChangeSupport.refreshPresentationModel();
					}
				});

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		}, null);
	}
	private void loadRightPic() {
		// Builds the small-image URL for the message's image id, decoded to the same 60x60 crop
		// target as the head picture.
		String headPath = AppUtils.getSmallImageUrl(messageInfo.getImageId());
		NonViewAware imageAware = new NonViewAware(headPath, new ImageSize(60, 60), ViewScaleType.CROP);

		ImageLoader.getInstance().displayImage(headPath, imageAware, null, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					final Bitmap loadedImage) {
				rightPic = loadedImage;
				MainThreadExecutor.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						presentationModelChangeSupport.refreshPresentationModel();
					}
				});

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		}, null);
	}
	public String getTime() {
		// updateTime goes to Date(long), so it is read as epoch milliseconds and printed in the
		// device's default time zone as year-month-day hour:minute on a 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(new Date(messageInfo.getUpdateTime()));
	}

	public Bitmap getHeadPic() {
		if(headPic != null){
			return headPic;
		}else{
			// While no bitmap has arrived, the placeholder drawable is decoded from resources
			// again on every call.
			return BitmapFactory.decodeResource(pm.getContext().getResources(), R.drawable.image_user_small);
		}
	}

	public Bitmap getRightPic() {
		if(rightPic != null){
			return rightPic;
		}else{
			return BitmapFactory.decodeResource(pm.getContext().getResources(), R.drawable.ic_stub);
		}
	}

	public void onClickPic() {

	}

	public void onClickHead() {
		Intent intent = new Intent();
		intent.setClass(pm.activity, GroupPeopleAndFriendDetailsView.class);
		Bundle bundle = new Bundle();
		// A friend record with a non-zero user id is sent as a Parcelable under TYPE FriendInfo.
		// Otherwise a PepoleInfo with isFriend false is filled from the message's own id, head
		// picture and name and sent as a Serializable under TYPE PeopleInfo. TYPE therefore tells
		// the receiver which form DATA holds.
		FriendInfo info = DataProvider.getInstance().getFriendById(messageInfo.getUserId());
		if(info != null && info.getUserId() != 0){
			bundle.putString("TYPE", "FriendInfo");
			bundle.putParcelable("DATA", info);
		}else{
			PepoleInfo pepoleInfo = new PepoleInfo();
			pepoleInfo.setId(messageInfo.getUserId());
			pepoleInfo.setHeadPic(messageInfo.getHeadpic());
			pepoleInfo.setIsFriend(false);
			pepoleInfo.setNickName(messageInfo.getUserName());
			bundle.putString("TYPE", "PeopleInfo");
			bundle.putSerializable("DATA", pepoleInfo);
		}

		intent.putExtras(bundle);
		pm.activity.startActivity(intent);
	}

	public String getContentAction() {
		return messageInfo.getUserName();
	}

	public String getContent() {
		return messageInfo.getContent();
	}

	public int getShowHeadIco() {
		// The head icon and the reply button share one rule: GONE when the parent's isRight is
		// true, VISIBLE otherwise.
		return pm.isRight?View.GONE:View.VISIBLE;
	}

	public int getShowRightIco() {
		return View.VISIBLE;
	}

	public int getShowReply() {
		return pm.isRight?View.GONE:View.VISIBLE;
	}

}
