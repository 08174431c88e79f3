/*
 * Feeds a ListView with one row per ImageGroup: a cover image, the title and a subtitle built from
 * the image count. getView reuses rows through a holder kept in each row's tag and tags the image
 * view with the group's image path. The shared BitmapLoader returns a cached bitmap at once or
 * loads it in the background; the callback finds the row by that path tag. The targetSize point,
 * filled by each new row's size listener, is passed to every load so decoding can be sampled down
 * to the view's size.
 */
package com.melnenix.HotsSpots.image.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;

import java.util.List;

public class GroupListAdapter extends BaseAdapter{
	protected LayoutInflater inflater;
	private List<ImageGroup> groups;
	private ListView listView;
	/**
	 * Shared by all rows and read by the loader when the decode runs; 0,0 until a row is measured,
	 * which means a full-size decode.
	 */
	private Point targetSize = new Point(0, 0);
	
	public GroupListAdapter(Context context, List<ImageGroup> groups, ListView listView) {
		this.groups = groups;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no positions.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class GroupListViewHolder {
		public ScanImageView imageView;
		public TextView titleView;
		public TextView subtitleView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageGroup group = groups.get(position);
		String path = group.getImagePath();
		GroupListViewHolder holder = null;
		if(convertView == null) {
			holder = new GroupListViewHolder();
			convertView = inflater.inflate(R.layout.list_group_item, null);
			holder.imageView = (ScanImageView) convertView.findViewById(R.id.list_group_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.list_group_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.list_group_subtitle);
			// Only newly inflated rows register this listener; each measurement replaces the
			// shared size for later loads.
			holder.imageView.setSizeListener(new ScanImageView.SizeListener() {
				public void onMeasured(int width, int height) {
					// target size should be same size as imageView
					targetSize.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (GroupListViewHolder) convertView.getTag();
			// Clears the previous group's bitmap from a recycled row.
			holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		holder.titleView.setText(group.getTitle());
		// The count is followed by a fixed suffix string.
		holder.subtitleView.setText(Integer.toString(group.getCount()) + "张照片");
		// This tag is the key the load callback searches for; rows rebound to another path stop
		// matching and ignore stale results.
		holder.imageView.setTag(path);
		

		// load bitmap using background thread.
		Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, targetSize, new BitmapLoader.OnBitmapLoadedListener() {
			public void onBitmapLoaded(Bitmap bitmap, String loadedPath) {
				// use loaded path for this callback to check tag, prevent weird problende
				ImageView targetView = (ImageView)listView.findViewWithTag(loadedPath);
				// Null bitmap means the decode failed; null view means no row shows that path now.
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
