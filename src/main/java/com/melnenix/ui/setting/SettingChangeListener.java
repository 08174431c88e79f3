/*
 * Callback carrying a setting kind id and the chosen option index.
 */
package com.melnenix.ui.setting;

public interface SettingChangeListener {
	void onSettingChanged(int id, int newValue);
}
