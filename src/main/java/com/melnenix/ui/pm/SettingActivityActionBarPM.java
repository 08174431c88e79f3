/*
 * Action bar model for the settings screen. The caption comes from the settings string through the
 * resource helper, the left icon is a back button, and a left press closes the screen through the
 * navigator.
 */
package com.melnenix.ui.pm;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class SettingActivityActionBarPM extends UniversalActionBarPM {
	AppNavigator commonUI;
	ResourceHelper res;

	public SettingActivityActionBarPM(int requestCodeForNavigateToAddress,
			AppNavigator commonUI, ResourceHelper res) {
		super(requestCodeForNavigateToAddress);
		this.commonUI = commonUI;
		this.res = res;
	}

	@Override
	public String getCaption() {
		return res.getStringById(R.string.settings);
	}

	@Override
	public int getLeftSrc() {
		return R.drawable.back_button;
	}

	@Override
	public void clickLeft() {
		commonUI.closeScreen();
	}
}
