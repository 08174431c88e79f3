/*
 * Overrides all eight presses with the same navigator calls as the parent, except logout, which
 * opens the about settings instead of the cancel-account prompt.
 */
package com.melnenix.ui.pm;

import com.melnenix.injection.AppNavigator;

public class SettingActivityPMGuest extends SettingActivityPM {
	public SettingActivityPMGuest(AppNavigator commonUI) {
		super(commonUI);
	}

	@Override
	public void clickTing() {
		commonUI.navigateToTingSettings();
	}

	@Override
	public void clickPrivateSetting() {
		commonUI.navigateToYqkSettings();
	}

	@Override
	public void clickCommon() {
		commonUI.navigateToGeneralSettings();
	}

	@Override
	public void clickPrivatePictures() {
		commonUI.navigateToMyFavorites();
	}

	@Override
	public void clickMyAccount() {
		commonUI.navigateToAccountSettings();
	}

	@Override
	public void clickMyPurse() {
		commonUI.navigateToWallet();
	}

	@Override
	public void clickAbout() {
		commonUI.navigateToAboutSettings();
	}

	/**
	 * For this model, logout leads to the about settings, so no cancel-account prompt is shown.
	 */
	@Override
	public void clickLogout() {
		commonUI.navigateToAboutSettings();
	}
}
