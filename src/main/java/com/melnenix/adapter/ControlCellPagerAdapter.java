/*
 * Pages through images in a ViewPager and creates one ControlCell per image when the pager asks
 * for it. Shared state arrives from two BehaviorSubjects once subscribe is called: each
 * ControlAttribute becomes cellState and each Boolean becomes enabled, each followed by
 * notifyDataSetChanged. unsubscribe releases both subscriptions. cellState and the touch listener
 * are applied only while a cell is being created, and getItemPosition keeps the default answer, so
 * those notifications do not rebuild pages that already exist.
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
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;

import java.util.List;

public class ControlCellPagerAdapter extends PagerAdapter {

	private List<ImageInfoExt> images;
	private Context context;
	private View currentView;
	private int currentPosition = -1;

	BehaviorSubject<ControlAttribute> itemObservable;
	BehaviorSubject<Boolean> flagObservable;
	ControlSession cellConfig;
	ControlStreams cellHandler;
	ControlCell.TouchListener cellListener;
	ControlAttribute cellState;
	boolean enabled;

	Subscription itemSubscription; 	Subscription flagSubscription;

	public ControlCellPagerAdapter(ControlSession cellConfig, ControlStreams cellHandler,
								   Context context, List<ImageInfoExt> images,
								   BehaviorSubject<ControlAttribute> itemObservable,
								   BehaviorSubject<Boolean> flagObservable){
		this.cellConfig = cellConfig;
		this.cellHandler = cellHandler;
		this.context = context;
		this.images =  images;
		this.itemObservable = itemObservable;
		this.flagObservable = flagObservable;
	}

	/**
	 * Nothing from the two streams reaches the adapter until this runs; pair it with unsubscribe.
	 */
	public void subscribe(){
		itemSubscription = itemObservable.subscribe(new Action1<ControlAttribute>() {
			@Override public void call(ControlAttribute itemState){
				ControlCellPagerAdapter.this.setCellState(itemState);
				ControlCellPagerAdapter.this.notifyDataSetChanged();
			}
		});
		flagSubscription = flagObservable.subscribe(new Action1<Boolean>() {
			@Override public void call(Boolean enabled){
				ControlCellPagerAdapter.this.setEnabled(enabled);
				ControlCellPagerAdapter.this.notifyDataSetChanged();
			}
		});
	}
	public void setCellListener(ControlCell.TouchListener cellListener){
		this.cellListener = cellListener;
	}
	public void setCellState(ControlAttribute attr){
		this.cellState = attr;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}


	public void unsubscribe(){
		ControlProtocol.closeQuietly(itemSubscription);
		ControlProtocol.closeQuietly(flagSubscription);
	}


	/**
	 * Returns the page last passed to setPrimaryItem, or, before that, the cell created last.
	 */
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
		return super.getItemPosition(object);
	}


	public Object instantiateItem(ViewGroup container, int position) {

		ImageInfoExt imageInfo = images.get(position);

		// if the current user owns the image and it has a rating, the rating is shown as 10
		boolean isOwner = (imageInfo.getOwner() == UILApplication.getCurrentUserId());
		int rating = imageInfo.getRating();
		// For example, an owner's rating of 3 becomes 10, another user's rating of 3 stays 3, and
		// an owner's rating of 0 stays 0.
		rating = (isOwner && imageInfo.getRating() != 0) ? 10 : rating;

		ControlCell cell = new ControlCell(container.getContext(), null,
				null, rating,
				true,
				"", imageInfo.getImageURL(), imageInfo.getAudioURL(), imageInfo.coverId);
		cell.setMode(ControlCell.MODE_ONE);

		if(cellListener != null) {
			cell.setTouchListener(cellListener);
		}
		// cellState is copied into a cell only here, so it reaches only the pages created after it
		// was set.
		if(cellState != null) {
			cell.applyAttribute(cellState);
		}
		cell.bind(cellConfig, cellHandler);
		// MODE_ONE is set again after bind, so the cell is left in that mode once it is bound.
		cell.setMode(ControlCell.MODE_ONE);


		// Index 0 inserts the new cell as the container's first child.
		container.addView(cell, 0);
		currentView = cell;
		currentPosition = position;

		// The cell's view id is set to its page position.
		cell.setId(position);
		return cell;
	}


	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}


	/**
	 * No pager state is kept across a save and restore.
	 */
	public void restoreState(Parcelable state, ClassLoader loader) {}


	public Parcelable saveState() {
		return null;
	}


	/**
	 * The pager calls this with the page it treats as current, and getCurrentView then returns
	 * that page.
	 */
	public void setPrimaryItem(View container, int position, Object object) {
		currentView = (View) object;
	}


	public void startUpdate(View container) {}

}
