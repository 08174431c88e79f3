/*
 * Feeds a GridView with one cell per ImageGroup, showing a cover image, a title and a count.
 * getView reuses cells through a holder kept in each cell's tag and tags the image view with the
 * group's image path. It then asks the shared BitmapLoader singleton for the cover: a cache hit is
 * shown at once, otherwise the placeholder stays until the background load's callback finds a view
 * carrying that path. The targetSize point is filled by each new cell's size listener and passed
 * to every load request.
 */
package com.melnenix.HotsSpots.image.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretor.melnenix.R;

import java.util.List;

public class GroupGridAdapter extends BaseAdapter{
	protected LayoutInflater inflater;
	private List<ImageGroup> groups;
	private GridView gridView;
	/**
	 * One Point shared by all cells and handed by reference to every load; while it is still 0,0
	 * the loader decodes at full size (sample size 1).
	 */
	private Point targetSize = new Point(0, 0);
	
	public GroupGridAdapter(Context context, List<ImageGroup> groups, GridView gridView) {
		this.groups = groups;
		this.gridView = gridView;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class GroupGridViewHolder {
		public ScanImageView imageView;
		public TextView titleView;
		public TextView countView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGroup group = groups.get(position);
		String path = group.getImagePath();
		GroupGridViewHolder holder = null;
		if(convertView == null) {
			holder = new GroupGridViewHolder();
			convertView = inflater.inflate(R.layout.grid_group_item, null);
			holder.imageView = (ScanImageView) convertView.findViewById(R.id.group_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
			holder.countView = (TextView) convertView.findViewById(R.id.group_count);
			// Only newly inflated cells register this; each measurement overwrites the shared size
			// that later loads read.
			holder.imageView.setSizeListener(new ScanImageView.SizeListener() {
				public void onMeasured(int width, int height) {
					// target size should be same size as imageView
					targetSize.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (GroupGridViewHolder) convertView.getTag();
			// A recycled cell may still show the previous group's bitmap, so it is reset before
			// rebinding.
			holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		holder.titleView.setText(group.getTitle());
		holder.countView.setText(Integer.toString(group.getCount()));
		// The load callback looks views up by this tag, so a cell recycled to another path no
		// longer matches and a late bitmap for the old path is dropped.
		holder.imageView.setTag(path);
		

		// load bitmap using background thread.
		Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, targetSize, new BitmapLoader.OnBitmapLoadedListener() {
			// Delivered through the Handler that loadBitmap creates on the calling (UI) thread, so
			// the view is touched on that thread.
			public void onBitmapLoaded(Bitmap bitmap, String loadedPath) {
				// use loaded path for this callback to check tag, prevent weird problende
				ImageView targetView = (ImageView)gridView.findViewWithTag(loadedPath);
				// The bitmap is null when decoding failed; the view is null when no cell carries
				// that path any more.
				if (bitmap != null && targetView != null) {
					targetView.setImageBitmap(bitmap);
				}
			}
		});

		// if bitmap found in LRU cache, set this bitmap to ImageView
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);
		} else {
			holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		return convertView;
	}

}
