/*
 * Presents one message row in a bound list owned by MessagesFramentPM. updateData takes the
 * entity, clears the row's bitmaps and starts background loads for the sender's head picture and
 * the message image. Each loader callback first checks that the row still holds the entity it was
 * started for. A late result for a row that has since been rebound is therefore dropped instead of
 * overwriting the newer item's picture. Accepted bitmaps trigger a full binding refresh on the
 * main thread, and until then the getters return placeholders.
 */
package com.melnenix.fregment.pm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.MessageEntity;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MessageInfoItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<MessageEntity> {
	MessagesFramentPM pm;
	MessageEntity messageInfo;
	Bitmap headPic;
	Bitmap rightPic;

	public MessageInfoItemPresentationModel(MessagesFramentPM pm) {
		this.pm = pm;
	}

	@Override
	public void updateData(int index, MessageEntity itemData) {
		messageInfo = itemData;
		// Cleared first so a recycled row shows placeholders until its own images arrive; with
		// isRight true only the message image is requested.
		headPic = null;
		rightPic = null;
		if(!pm.isRight){
			loadHeadPic();
		}
		loadRightPic();
	}

	private void loadHeadPic() {
		// Captured before the request so the callback can compare it by identity with whatever
		// entity the row holds when the bitmap arrives.
		final MessageEntity entity = messageInfo;
		String headPath = AppUtils.getImageUrl(messageInfo.getSendHeadpic());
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
				// If updateData has bound another entity meanwhile, this bitmap belongs to the old
				// item and is ignored.
				if (entity != messageInfo) {
					return;
				}
				headPic = loadedImage;
				// Posted to the main thread so the binding refresh does not run on the loader's
				// callback thread.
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
		final MessageEntity entity = messageInfo;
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
				if (entity != messageInfo) {
					return;
				}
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
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// operateTime is passed to Date(long) as epoch milliseconds and formatted in the default
		// time zone, to the minute.
		return format.format(new Date(messageInfo.getOperateTime()));
	}

	public Bitmap getHeadPic() {
		if(headPic != null){
			return headPic;
		}else{
			// Decoded from resources anew on each call until a loaded bitmap is present.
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

	public String getContentAction() {
		// The row's action text is the sender's name.
		return messageInfo.getSenderName();
	}

	public int getShowHeadIco() {
		// Returns GONE for the isRight list, which is also the case where loadHeadPic is skipped.
		return pm.isRight?View.GONE:View.VISIBLE;
	}

	public int getShowRightIco() {
		return View.VISIBLE;
	}

}
