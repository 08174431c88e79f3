/*
 * Lists groups as a name plus a head picture per row, recycling rows through a ViewHolder stored
 * in each view's tag. getView sets the shared holder field and bindItem then reads that same
 * field, so bindItem must only run right after getView has set it. Groups without a positive head
 * picture id get the group_icon_48 drawable directly.
 */
package com.melnenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.entity.GroupInfo;
import com.garretor.melnenix.R;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
	private List<GroupInfo> groups;
	LayoutInflater inflater;
	ViewHolder holder;
	private Context context;
	private DisplayImageOptions displayOptions;

	public GroupAdapter(Context context, List<GroupInfo> groups) {
		inflater = LayoutInflater.from(context);
		// Kept by reference, so changes to the caller's list appear here once the list is
		// notified.
		this.groups = groups;
		this.context = context;

		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.group_icon_48)
				.showImageOnFail(R.drawable.group_icon_48)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * Writes into whatever holder getView just stored in the field, which is the holder of the row
	 * being returned.
	 */
	private void bindItem(int position) {
		GroupInfo entity = groups.get(position);
		holder.name.setText(entity.getName());

		if (entity.getHeadPic() > 0) {
			ImageLoader.getInstance().displayImage(
					entity.getHeadPicURL(), holder.avatar,
					this.displayOptions, null);
		} else {
			// Needed for recycled rows, which would otherwise keep the previous group's picture.
			holder.avatar.setImageResource(R.drawable.group_icon_48);
		}

	} 

	private class ViewHolder {
		public ImageView avatar;
		public TextView name;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_control_person,
					null);
			this.holder = new ViewHolder();
			this.holder.name = (TextView) convertView
					.findViewById(R.id.control_person_text);
			this.holder.avatar = (ImageView) convertView
					.findViewById(R.id.control_person_head);
			
			convertView.setTag(this.holder);
		} else {
			this.holder = (ViewHolder) convertView.getTag();
		}
		
		if (groups == null && groups.size() <= position) {
			convertView = null;
			return convertView;
		}
		bindItem(position);
		return convertView;
	}
	

}
