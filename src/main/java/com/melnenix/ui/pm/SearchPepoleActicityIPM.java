/*
 * Backs one row of the people search results with nickname, email, sex and avatar, plus an
 * add-friend button whose background, text, text colour and enabled state all come from the added
 * flag. RoboBinding rebinds the row through updateData. That call stores the person, puts the
 * placeholder avatar back, starts loading the avatar and sets added from the person's friend
 * status. A click opens the person's details view, and requestAdd passes the person to the owning
 * SearchPepoleActicityPM.
 */
package com.melnenix.ui.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SearchPepoleActicityIPM extends AbstractPresentationModel
		implements ItemPresentationModel<PepoleInfo> {
	Context context;
	int pos;

	/**
	 * setAdded fires "added", and the four DependsOnStateOf getters below recompute from that
	 * event.
	 */
	boolean added = false;

	public boolean getAdded() {
		return added;
	}

	/**
	 * Starts hidden and changes only through setdetailVisibility.
	 */
	int detailVisibility = View.GONE;
	PepoleInfo peopleInfo;
	SearchPepoleActicityPM pm;
	private DisplayImageOptions options;
	Bitmap avatar;

	public SearchPepoleActicityIPM(Context con, SearchPepoleActicityPM usage) {
		context = con;
		avatar = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.user_48);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_48)
				.showImageForEmptyUri(R.drawable.user_48)
				.showImageOnFail(R.drawable.user_48) // resource or
				// drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		pm = usage;
	}

	public void clickItem() {
		Intent intent = new Intent();
		intent.setClass(context, GroupPeopleAndFriendDetailsView.class);
		Bundle bundle = new Bundle();
		bundle.putString("TYPE", "PeopleInfo");
		bundle.putSerializable("DATA", peopleInfo);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@DependsOnStateOf("added")
	public int getAddBg() {
		if (added) {
			return R.color.white;
		} else {
			return R.drawable.chat_send_trans_btn;
		}
	}

	@DependsOnStateOf("added")
	public boolean getAddEnabled() {
		return !added;
	}

	@DependsOnStateOf("added")
	public String getAddText() {
		if (added) {
			return context.getString(R.string.search_added_friend);
		} else {
			return context.getString(R.string.search_add_friend);
		}
	}

	@DependsOnStateOf("added")
	public int getAddTextColor() {
		if (added) {
			// getColor resolves the resource to an ARGB int, which is what a text colour binding
			// takes.
			return context.getResources().getColor(R.color.prompt_text_color);
		} else {
			return context.getResources().getColor(R.color.white);
		}
	}

	public int getDetailVisibility() {
		return detailVisibility;
	}

	public String getEmailAddr() {
		return peopleInfo.getEmail();
	}

	public String getNickName() {
		return peopleInfo.getNickName();
	}

	public Bitmap getPeopleAvatarSrc() {
		return avatar;
	}

	/**
	 * The check uses the person's id, not a picture field; together the two tests mean the id must
	 * be positive.
	 */
	public void getPeopleHeading() {
		long avatarId = peopleInfo.getId();
		if (avatarId != 0 && avatarId >= 0) {
			String url = peopleInfo.getHeadPicURL();
			// Captured so the listener can tell whether the row still shows this person when the
			// load finishes.
			final PepoleInfo requested = peopleInfo;
			ImageLoader.getInstance().loadImage(url, options,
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
								View view, Bitmap loadedImage) {
							// Goes through the setter so the "peopleAvatarSrc" change reaches the
							// bound view. Skipped if the row has since been rebound to another person.
							if (requested == peopleInfo) {
								setPeopleAvatarSrc(loadedImage);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});
		}
	}

	/**
	 * A null sex gives an empty string, "1" gives male, and any other value gives female.
	 */
	public String getSex() {
		String sexNum = peopleInfo.getSex();
		if (sexNum == null) {
			return "";
		} else if (sexNum.equals("1")) {
			return context.getString(R.string.male);
		} else {
			return context.getString(R.string.female);
		}
	}

	public String getUserName() {
		return peopleInfo.getNickName();
	}

	public void ignore() {

	}

	/**
	 * With no pm the click does nothing.
	 */
	public void requestAdd() {
		if (pm != null) {
			pm.requestAdd(peopleInfo);
		}
	}

	public void setAdded(boolean p) {
		added = p;
		presentationModelChangeSupport.firePropertyChange("added");
	}

	public void setPeopleAvatarSrc(Bitmap p) {
		avatar = p;
		presentationModelChangeSupport.firePropertyChange("peopleAvatarSrc");
	}

	public void setdetailVisibility(int i) {
		detailVisibility = i;
		presentationModelChangeSupport.firePropertyChange("detailVisibility");
	}

	@Override
	public void updateData(int p, PepoleInfo r) {
		pos = p;
		peopleInfo = r;
		avatar = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.user_48);
		getPeopleHeading();
		setAdded(peopleInfo.getIsFriend());
	}

}
