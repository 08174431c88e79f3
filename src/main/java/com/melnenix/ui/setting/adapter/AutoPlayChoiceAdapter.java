/*
 * Check-list adapter over the auto-play mode names, which it reads directly from
 * SettingAutoPlay.modeNames rather than from a copy. Row count, labels and the flag array all come
 * from that static array, which is read again on every count and bind. The constructor marks the
 * stored index silently. A tap on a row or its checkbox flips that row's flag, redraws the list,
 * and passes the setting id and position to the listener.
 */
package com.melnenix.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.ui.setting.SettingAutoPlay;
import com.melnenix.ui.setting.SettingChangeListener;
import com.garretor.melnenix.R;

/**
 * Check list over SettingAutoPlay.modeNames. That array's length must not change while an adapter
 * exists, since checkedStates is sized once.
 */
public class AutoPlayChoiceAdapter extends ChoiceAdapterBase {
	private Context context;
	private int settingId;

	private ChoiceViewHolder holder = null;
	boolean[] checkedStates = null;
	
	/**
	 * The id is stored only to be returned in each onSettingChanged call.
	 */
	public AutoPlayChoiceAdapter(Context context, int id, SettingChangeListener listener, int checkedIndex) {
		this.context = context;
		this.settingId = id;
		setListener(listener);
		
		checkedStates = new boolean[SettingAutoPlay.modeNames.length];
		
		// Nothing is drawn yet, so no refresh. A negative checkedIndex leaves every mode
		// unchecked, and an index at or past the mode count throws.
		toggleItemSilently(checkedIndex);
	}
	
	/**
	 * The flag is flipped first, so the list already reflects the tap when the listener runs.
	 */
	public void onItemSelected(int position) {
		toggleItem(position);
		this.listener.onSettingChanged(settingId, position);
	}

	/**
	 * Only the tapped flag changes; other checked modes stay checked. Negative positions are
	 * skipped.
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
	
	/**
	 * Same flip as toggleItem without notifyDataSetChanged, for use before the list is shown.
	 */
	public void toggleItemSilently(int pos){
		if(pos >= 0){
			if (checkedStates[pos])
				checkedStates[pos] = false;
			else
				checkedStates[pos] = true;
		}
	}

	/**
	 * Read live from the static array, which is why its length must match the size of
	 * checkedStates.
	 */
	@Override
	public int getCount() {
		return SettingAutoPlay.modeNames.length;
	}

	@Override
	public Object getItem(int position) {
		return SettingAutoPlay.modeNames[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Rows are inflated once and then recycled. The holder, kept in the view's tag, avoids
	 * repeated findViewById lookups.
	 */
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
		// Listeners are rebound on every call because a recycled row may now stand for a different
		// position.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onItemSelected(position);
			}
		});
		
		// Both checked and unchecked are set explicitly, clearing any state left from the row's
		// previous position.
		if (checkedStates != null) {
			if (checkedStates[position])
				holder.checkBox.setChecked(true);
			else
				holder.checkBox.setChecked(false);
		}
		
		// Shows the label at this position.
		holder.rightText.setText(SettingAutoPlay.modeNames[position]);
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
