/*
 * List adapter for one setting's options, given as a String array, with one row per item showing
 * its label and a checkbox. Check marks live in checkedStates, one flag per item, and the
 * constructor marks the stored index without a refresh. Tapping either the row or its checkbox
 * flips that item's flag, redraws the list and reports the setting id and position to the
 * listener.
 */
package com.melnenix.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.ui.setting.SettingChangeListener;
import com.garretor.melnenix.R;

public class ArrayChoiceAdapter extends ChoiceAdapterBase {
	private Context context;
	private int settingId;
	private String[] items = null;

	private ChoiceViewHolder holder = null;
	/**
	 * Sized once from items, so it matches the array passed to the constructor.
	 */
	boolean[] checkedStates = null;
	
	public ArrayChoiceAdapter(Context context, int id,String[] items, SettingChangeListener listener, int checkedIndex) {
		this.context = context;
		this.settingId = id;
		this.items = items;
		setListener(listener);
		
		checkedStates = new boolean[this.items.length];
		
		// No refresh is needed because no view has been drawn yet. A negative index leaves every
		// item unchecked.
		toggleItemSilently(checkedIndex);
	}
	
	/**
	 * The flip comes before the callback, so the listener sees the updated flags.
	 */
	public void onItemSelected(int position) {
		toggleItem(position);
		this.listener.onSettingChanged(settingId, position);
	}

	/**
	 * A negative pos is ignored; any other pos must be below items.length.
	 */
	public void toggleItem(int pos) {
		if (pos >= 0) {
			if (checkedStates[pos])
				checkedStates[pos] = false;
			else
				checkedStates[pos] = true;
			
			notifyDataSetChanged();
		}
	}
	
	public void toggleItemSilently(int pos){
		if(pos >= 0){
			if (checkedStates[pos])
				checkedStates[pos] = false;
			else
				checkedStates[pos] = true;
		}
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row returns the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.set_dialog_menu_item, null);
			holder = new ChoiceViewHolder();
			holder.menuParent = (LinearLayout) convertView
					.findViewById(R.id.ly_set_dialog_menu_parent);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.tv_set_dialog_menu_rigth_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_set_dialog_choose);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		holder.checkBox.setVisibility(View.VISIBLE);
		// Both click listeners are set again on every bind, so a recycled row reports the position
		// it now shows, not the one it was created for.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onItemSelected(position);
			}
		});
		
		// The checkbox is set in both branches so a recycled row drops the state of its previous
		// item.
		if (checkedStates != null) {
			if (checkedStates[position])
				holder.checkBox.setChecked(true);
			else
				holder.checkBox.setChecked(false);
		}
		
		holder.rightText.setText(items[position]);
		
		holder.menuParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onItemSelected(position);
			}
		});
		return convertView;
	}

	private class ChoiceViewHolder {
		private LinearLayout menuParent;
		private TextView rightText;
		private CheckBox checkBox;
	}
}
