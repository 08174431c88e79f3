/*
 * Shared base for the choice adapters, holding the listener that receives each option pick.
 */
package com.melnenix.ui.setting.adapter;

import android.widget.BaseAdapter;

import com.melnenix.ui.setting.SettingChangeListener;

public abstract class ChoiceAdapterBase extends BaseAdapter{
	public SettingChangeListener listener;

	public void setListener(SettingChangeListener listener) {
		this.listener = listener;
	}
}
