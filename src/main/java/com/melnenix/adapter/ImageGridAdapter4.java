/*
 * Feeds a grid with SquareImage items from a sorted data set and rebinds its list whenever the
 * data set's change notifier emits. The constructor subscribes on the main thread. Each emission
 * replaces the whole images list with the result of getImages and calls notifyDataSetChanged, so
 * the grid stays empty until the first emission. init must run before the first getView, because
 * it creates the inflater used there. unsubscribe closes the subscription once the adapter is no
 * longer needed.
 */
package com.melnenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.entity.SquareImage;
import com.melnenix.view.GridItemLayout;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter4 extends BaseAdapter {
	private Context context;
	AlbumAdapter.AlbumActionListener listener;
	SortedSquareImageDataSet dataSet;
	Subscription subscription;
	
	private List<SquareImage> images = new ArrayList<SquareImage>();

	private ImageLoader imageLoader;

	private LayoutInflater inflater;

	DisplayImageOptions displayOptions;

	public ImageGridAdapter4(Activity context, SortedSquareImageDataSet dataSet) {
		this.context = context;
		this.dataSet = dataSet;
		
		this.subscription = dataSet.changeNotifier.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>(){
			@Override
			public void call(Integer numRemoved){
				// The Integer payload is not used; the list is re-read in full instead of being
				// patched by the removed count.
				images = ImageGridAdapter4.this.dataSet.getImages();
				notifyDataSetChanged();
			}
		});
	}

	public SquareImage getImage(int position){
		return images.get(position);
	}

	public void unsubscribe(){
		releaseSubscription(subscription);
	}

	/**
	 * Closes the subscription held in the field through ControlProtocol.closeQuietly; unsubscribe
	 * calls it with that same field.
	 */
	public void releaseSubscription(Subscription subscription){
		ControlProtocol.closeQuietly(this.subscription);
	}

	public void setListener(AlbumAdapter.AlbumActionListener listener) {
		this.listener = listener;
	}

	public void init() {
		imageLoader = ImageLoader.getInstance();

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the images
		// themselves.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The view is inflated without attaching it to the parent, and its root must be a
			// GridItemLayout for the cast below.
			view = inflater.inflate(R.layout.album_item_layout_wrapper, parent, false);
		}
		
		GridItemLayout gridLayout = (GridItemLayout) view;
		SquareImage myImage = getImage(position);
		// The current index is written onto the image on every bind, so a recycled view carries
		// the position of the item it now shows.
		myImage.setPosition(position);
		gridLayout.setPhoto(myImage);
		gridLayout.setItemClickListener(listener);
		return view;
	}
}
