/*
 * Backs one row of the group search results with the group's name, its creator, member and picture
 * counts, and an avatar bitmap. RoboBinding rebinds the row through updateData. That call stores
 * the group, puts the placeholder avatar back and starts an asynchronous Universal Image Loader
 * request. The loaded bitmap goes out through setGroupPicSrc only if the row still holds the same
 * group. A click opens the group's details for a result, and requestAdd passes the group id to the
 * owning SearchGroupActivityPM.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.GroupInfo;
import com.melnenix.view.GroupDetailsFromSearch;
import com.garretor.melnenix.R;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SearchGroupActivityIPM extends AbstractPresentationModel implements
		ItemPresentationModel<GroupInfo> {

	/**
	 * Request code for startActivityForResult; it has the same value as ADD_GROUP in
	 * SearchGroupActivityPM, so both click paths return under one code.
	 */
	private static final int ADD_GROUP = 4;
	/**
	 * The placeholder is shown while loading, for an empty URI and on failure; RGB_565 uses 2
	 * bytes per pixel instead of the 4 of ARGB_8888.
	 */
	private DisplayImageOptions options;
	private Bitmap avatar;
	/**
	 * Null until the first updateData; every getter dereferences it, so binding must call
	 * updateData first.
	 */
	GroupInfo info;
	Activity context;
	SearchGroupActivityPM pm;

	public SearchGroupActivityIPM(Activity context, SearchGroupActivityPM pm) {
		this.context = context;
		// Decoded here so getGroupPicSrc already has a bitmap before any load completes.
		avatar = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.group_icon_48);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.group_icon_48)
				.showImageForEmptyUri(R.drawable.group_icon_48)
				.showImageOnFail(R.drawable.group_icon_48)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		this.pm = pm;
	}

	public void clickItem() {
		Intent intent = new Intent(context, GroupDetailsFromSearch.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", info);
		bundle.putLong("groupId", info.getId());
		intent.putExtras(bundle);
		context.startActivityForResult(intent, ADD_GROUP);
	}

	public String getCreaterName() {
		return context.getString(R.string.group_creater, info.getCreaterName());
	}

	public Bitmap getGroupPicSrc() {
		return avatar;
	}

	public String getMemberCount() {
		return context.getString(R.string.group_member, info.getMemberCount());
	}

	public String getName() {
		return info.getName();
	}

	/**
	 * Returns nothing despite its name. It leaves the placeholder in place when headPic is 0 or
	 * negative or when there is no URL.
	 */
	public void getPic() {
		long headPic = info.getHeadPic();
		if (headPic > 0) {
			String headPicURL = info.getHeadPicURL();
			if (headPicURL != null) {
				// Captured because the row model is reused: by the time the load finishes, info
				// may point at another group.
				final GroupInfo requested = info;
				ImageLoader.getInstance().loadImage(headPicURL, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// Reference comparison; a late image for a group the row no longer
								// shows is dropped.
								if (info == requested) {
									setGroupPicSrc(loadedImage);
								}
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {

							}
						});
			}
		}

	}

	public String getPicCount() {
		return context.getString(R.string.group_pic, info.getImageCount());
	}

	/**
	 * Without a pm only a log line is written and no request is made.
	 */
	public void requestAdd() {
		if (pm != null) {
			Logger.errorWithTag("abc", "IPM come in requestAdd");
			pm.requestAddGroup(info.getId());
		} else {
			Logger.errorWithTag("abc", "IPM pm == null");
		}
	}

	public void setGroupPicSrc(Bitmap p) {
		avatar = p;
		// The property name matches getGroupPicSrc, so the bound image view reloads the new
		// bitmap.
		presentationModelChangeSupport.firePropertyChange("groupPicSrc");
	}

	@Override
	public void updateData(int p, GroupInfo g) {
		// info must be set before getPic reads it; the avatar reset keeps a reused row from
		// showing the previous group's picture while the new one loads.
		info = g;
		avatar = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.group_icon_48);
		getPic();
	}

}
