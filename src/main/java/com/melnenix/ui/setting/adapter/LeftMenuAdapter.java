/*
 * Adapter for the settings side menu, one icon per entry in SettingIndexNew.normalIcons. The row
 * whose position equals SettingIndexNew.selectedIndex gets a highlight background and its icon
 * from selectedIcons. Every other row is white with its normal icon. The highlight follows
 * selectedIndex only when rows are rebound.
 */
package com.melnenix.ui.setting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnenix.ui.SettingIndexNew;
import com.garretor.melnenix.R;

/**
 * 控制左侧菜单的adaptet
 * 
 */
public class LeftMenuAdapter extends BaseAdapter {
	private Context context;
	
	public LeftMenuAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from normalIcons, so selectedIcons must be at least as long.
		return SettingIndexNew.normalIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return SettingIndexNew.normalIcons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeftMenuHolder holder;
		if (convertView == null) {
			// Passing the parent with attach set to false keeps the layout's parameters without
			// adding the row twice.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.setting_left_menu_item, parent, false);
			holder = new LeftMenuHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_set_left_menu_pic);
			convertView.setTag(holder);
		} else {
			holder = (LeftMenuHolder) convertView.getTag();
		}
		// Background and icon are set in both branches, because a recycled row would otherwise
		// keep the previous row's highlight.
		if (position == SettingIndexNew.selectedIndex) {
			convertView.setBackgroundResource(R.color.theme_login_scroll_bg);
			holder.icon.setImageResource(SettingIndexNew.selectedIcons[position]);
		} else {
			convertView.setBackgroundResource(R.color.white);
			holder.icon.setImageResource(SettingIndexNew.normalIcons[position]);
		}
		return convertView;
	}

	public class LeftMenuHolder {
		ImageView icon;
	}

}
