package com.melnenix.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.entity.SquareImage;
import com.melnenix.view.UILApplication;

import java.util.List;

/**
 * Pager of the square images of the data set, one ControlCell per image in MODE_THREE. A page is
 * rebuilt only when what it shows changed: its image (refreshed, or moved by a change of the data
 * set), the shown rating (lock state) or the selected display attribute.
 */
public class SquareImageAdapter extends PagerAdapter {

	private Context context;
	private SortedSquareImageDataSet dataSet;
	BehaviorSubject<SquareImage> imageSource;
	BehaviorSubject<Integer> positionSource;
	BehaviorSubject<ControlAttribute> itemSource;
	BehaviorSubject<Boolean> lockSource;

	ControlAttribute selectedItem;
	boolean locked;

	Subscription imageSubscription;
	Subscription itemSubscription;
	Subscription lockSubscription;
	Subscription changeSubscription;

	public SquareImageAdapter(BehaviorSubject<SquareImage> imageSource,
							  BehaviorSubject<Integer> positionSource, Context context,
							  SortedSquareImageDataSet dataSet,
							  BehaviorSubject<ControlAttribute> itemSource,
							  BehaviorSubject<Boolean> lockSource) {
		this.imageSource = imageSource;
		this.positionSource = positionSource;
		this.context = context;
		this.dataSet = dataSet;
		this.itemSource = itemSource;
		this.lockSource = lockSource;
	}

	/**
	 * Follows the streams; release() stops it.
	 */
	public void init() {
		itemSubscription = itemSource.subscribe(new Action1<ControlAttribute>() {
			@Override
			public void call(ControlAttribute item) {
				selectedItem = item;
				notifyDataSetChanged();
			}
		});
		lockSubscription = lockSource.subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean isLocked) {
				locked = isLocked;
				notifyDataSetChanged();
			}
		});
		// A refreshed image (bought, rating changed) is redrawn on its page.
		imageSubscription = imageSource.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SquareImage>() {
			@Override
			public void call(SquareImage image) {
				notifyDataSetChanged();
			}
		});
		changeSubscription = dataSet.changeNotifier.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer numRemoved) {
				notifyDataSetChanged();
			}
		});
	}

	public void release() {
		ControlProtocol.closeQuietly(itemSubscription);
		ControlProtocol.closeQuietly(lockSubscription);
		ControlProtocol.closeQuietly(imageSubscription);
		ControlProtocol.closeQuietly(changeSubscription);
	}

	public SquareImage getImage(int position) {
		return dataSet.getImages().get(position);
	}

	/**
	 * While locked an unrated image is shown as rated 10, and the current user's own public image
	 * with a rating is shown as 10 too.
	 */
	int shownRating(SquareImage image) {
		int rate = image.getRating();
		int adjustedRate = locked && rate == 0 ? 10 : rate;
		boolean ownPublic = image.getOwner() == UILApplication.getCurrentUserId()
				&& rate != 0 && image.getType() == 1;
		return ownPublic ? 10 : adjustedRate;
	}

	@Override
	public int getCount() {
		return dataSet.getImages().size();
	}

	@Override
	public int getItemPosition(Object object) {
		View view = (View) object;
		PageState state = (PageState) view.getTag();
		int position = view.getId();
		List<SquareImage> images = dataSet.getImages();
		if (position < images.size() && state.image == images.get(position)
				&& state.rating == shownRating(state.image) && state.item == selectedItem) {
			return POSITION_UNCHANGED;
		}
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SquareImage image = getImage(position);
		int rating = shownRating(image);
		ControlCell view = new ControlCell(container.getContext(), null, null, rating, true, "",
				image.getImageURL(), image.getAudioURL(), image.coverId);
		view.setMode(ControlCell.MODE_THREE);
		if (selectedItem != null) {
			view.applyAttribute(selectedItem);
		}
		view.setTag(new PageState(image, rating, selectedItem));
		container.addView(view, 0);
		view.setId(position);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	static class PageState {
		final SquareImage image;
		final int rating;
		final ControlAttribute item;

		PageState(SquareImage image, int rating, ControlAttribute item) {
			this.image = image;
			this.rating = rating;
			this.item = item;
		}
	}
}
