/*
 * Pages through images in a ViewPager, asking ControlMessages to build one playback cell per image
 * from an ImageOrder that carries the image's id, rating, description and audio URL. Every cell
 * gets the same PlaybackTimerListener and the full image list. currentView and currentPosition
 * track the page created last, not the page on screen.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.View.ControlImgPlay;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.ImgPlay;

import java.util.List;

public class PlayPagerAdapter extends PagerAdapter {

	private int currentPosition = -1;

	private ImgPlay.PlaybackTimerListener playListener = null;

	private Context context;

	private List<ImageInfoExt> images;

	private ControlImgPlay currentView = null;


	public PlayPagerAdapter(Context context,List<ImageInfoExt> images, ImgPlay.PlaybackTimerListener listener) {
		this.context = context;
		playListener = listener;
		this.images =  images;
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

		currentView = ControlMessages.createImgPlayCell(context,
				new ImageOrder(imageInfo.id, ControlService.mode | 0x1000, imageInfo.rating,
						imageInfo.description, imageInfo.getAudioURL()), playListener,
				images);

		currentPosition = position;
		// An index of -1 appends the cell, and -1 for width and height is MATCH_PARENT, so the
		// cell fills the pager.
		container.addView(currentView, -1, -1);

		return currentView;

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


	public void startUpdate(View container) {
		super.startUpdate(container);
	}
}
