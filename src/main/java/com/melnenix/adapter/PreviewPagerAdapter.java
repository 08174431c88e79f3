/*
 * Pages through image previews, creating a ControlCell in MODE_THREE for each image. Once
 * subscribe runs, each lock-state emission sets showDefaultRating and calls notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE, the pager then destroys and recreates every page,
 * so the new flag also reaches pages already on screen. unsubscribeAll releases that subscription.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.common.Logger;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.LockManagerImpl;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

	private List<ImageInfoExt> images;
	private Context context;
	private View currentView;
	private int currentPosition = -1;
	private ControlCell.TouchListener cellListener;
	ControlAttribute currentState;
	Subscription loadSubscription;

	boolean showDefaultRating = true;

	public PreviewPagerAdapter(Context context, List<ImageInfoExt> images,
							   boolean showDefaultRating){
		this.context = context;
		this.images = images;
		this.showDefaultRating = showDefaultRating;
	}

	public void unsubscribeAll(){
		unsubscribe(loadSubscription);
	}
	/**
	 * Null subscriptions and ones already released are skipped.
	 */
	public void unsubscribe(Subscription subscription){
		if (subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
		}
	}
	/**
	 * Each emission rebuilds the pages, because getItemPosition returns POSITION_NONE, so
	 * existing pages pick up the new value.
	 */
	public void subscribe(){
		loadSubscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
			@Override public void call(Boolean lockState){
				PreviewPagerAdapter.this.showDefaultRating = lockState;
				PreviewPagerAdapter.this.notifyDataSetChanged();
			}
		});

	}
	public View getCurrentView(){
		return currentView;
	}


	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}


	public void finishUpdate(View container) {}


	public int getCount() {
		return images.size();
	}


	public int getItemPosition(Object object) {
		// As a result, any notifyDataSetChanged call rebuilds all live pages, not only the calls
		// caused by a lock-state change.
		return POSITION_NONE;
	}


	public Object instantiateItem(ViewGroup container, int position) {

		ImageInfoExt imageInfo = images.get(position);

		int rating = imageInfo.getRating();
		Logger.errorWithTag("abc","rating0---:"+rating);
		// With the flag on, an unrated image shows 10: rating 0 becomes 10 while rating 4 stays 4.
		// With the flag off, 0 stays 0.
		rating = (showDefaultRating && imageInfo.getRating() == 0) ? 10 : rating;
		Logger.errorWithTag("abc","rating1---:"+rating);
		ControlCell cell = new ControlCell(context, null,
				null, rating,
				true,
				"", imageInfo.getImageURL(), imageInfo.getAudioURL(), imageInfo.coverId);
		cell.setMode(ControlCell.MODE_THREE);

		// currentState and cellListener reach only the cells created here, which under
		// POSITION_NONE includes every rebuilt page.
		if (currentState != null){
			cell.applyAttribute(currentState);
		}
		if(cellListener != null) {
			cell.setTouchListener(cellListener);
		}

		container.addView(cell, 0);
		currentPosition = position;

		return cell;

	}


	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}


	public void restoreState(Parcelable state, ClassLoader loader) {}


	public Parcelable saveState() {
		return null;
	}


	/**
	 * instantiateItem never sets currentView, so it stays null until the pager reports its current
	 * page here.
	 */
	public void setPrimaryItem(View container, int position, Object object) {
		currentView = (View) object;
	}


	public void startUpdate(View container) {

	}
}
