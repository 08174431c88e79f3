/*
 * Maps each settings row press to exactly one call on the shared navigator and keeps no state of
 * its own. The logout press shows the cancel-account prompt rather than opening a screen.
 */
package com.melnenix.ui.pm;

import com.melnenix.injection.AppNavigator;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SettingActivityPM extends AbstractPresentationModel {
	AppNavigator commonUI;

	public SettingActivityPM(AppNavigator commonUI) {
		this.commonUI = commonUI;
	}

	public void clickTing() {
		commonUI.navigateToTingSettings();
	}

	public void clickPrivateSetting() {
		commonUI.navigateToYqkSettings();
	}

	public void clickCommon() {
		commonUI.navigateToGeneralSettings();
	}

	public void clickPrivatePictures() {
		commonUI.navigateToMyFavorites();
	}

	public void clickMyAccount() {
		commonUI.navigateToAccountSettings();
	}

	public void clickMyPurse() {
		commonUI.navigateToWallet();
	}

	public void clickAbout() {
		commonUI.navigateToAboutSettings();
	}

	public void clickLogout() {
		commonUI.showCancelAccountPrompt();
	}
}
