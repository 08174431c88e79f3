/*
 * Feeds a GridView of image paths and turns a tap on an image into a result for the hosting
 * activity. getView reuses cells through a holder in the cell's tag and tags each image view with
 * its path. That tag serves twice: the background load callback uses it to find the view for a
 * finished bitmap, and the click handler reads it to return the chosen path. Bitmaps come from the
 * shared BitmapLoader, either straight from its cache or later through the callback. The shared
 * targetSize point, set by each new cell's size listener, sizes every decode.
 */
package com.melnenix.HotsSpots.image.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.List;

public class ScanGridAdapter extends BaseAdapter{

	private List<String> paths;
	private GridView gridView;
	/**
	 * Shared by all cells; stays 0,0, meaning a full-size decode, until some cell is measured.
	 */
	private Point targetSize = new Point(0, 0);
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	
	protected LayoutInflater inflater;


	public ScanGridAdapter(Activity activity, List<String> paths,
			GridView gridView) {
		super();
		this.paths = paths;
		this.gridView = gridView;
		inflater = LayoutInflater.from(activity);
		// Kept so the click handler can set the result and close this activity.
		this.mActivity=activity;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	public static class ScanGridViewHolder {
		public ScanImageView imageView;
	}
	
	private Activity mActivity;

	public View getView(int position, View convertView, ViewGroup parent) {
		String path = paths.get(position);
		ScanGridViewHolder holder = null;;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.imap_grid_child_item, null);
			holder = new ScanGridViewHolder();
			holder.imageView = (ScanImageView) convertView.findViewById(R.id.imap_child_image);
			// Registered only on newly inflated cells; each measurement overwrites the shared
			// size.
			holder.imageView.setSizeListener(new ScanImageView.SizeListener() {
				public void onMeasured(int width, int height) {
					// target size should be same size as imageView
					targetSize.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ScanGridViewHolder) convertView.getTag();
			// Drops the bitmap left over from the cell's previous path.
			holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		// Both the load callback and the click handler rely on this tag holding the current path.
		holder.imageView.setTag(path);
		
		// A new listener replaces the old one on each bind; it reads the path from the view's tag
		// at click time.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				String pathString=(String)v.getTag();
				bundle.putString("ImagePath", pathString);
				Intent intent=new Intent();
				intent.putExtras(bundle);
				// The launching activity receives RESULT_OK with the path under the key ImagePath,
				// then this activity finishes.
				mActivity.setResult(Activity.RESULT_OK, intent);
				mActivity.finish();
			}
		});

		// load bitmap using background thread.
		Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, targetSize, new BitmapLoader.OnBitmapLoadedListener() {
			// Runs on the UI thread via the Handler created in loadBitmap; the tag lookup skips
			// cells that now show another path.
			public void onBitmapLoaded(Bitmap bitmap, String loadedPath) {
				// use loaded path for this callback to check tag, prevent weird problende
				ImageView targetView = (ImageView)gridView.findViewWithTag(loadedPath);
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
