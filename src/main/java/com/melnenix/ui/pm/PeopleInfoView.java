package com.melnenix.ui.pm;

import com.melnenix.entity.PepoleInfo;

/**
 * View contract of the people search: the scan button, showing a found person, back, and whether
 * the add request was sent or failed.
 */
public interface PeopleInfoView {

	void onScan();

	void showUserInfo(PepoleInfo userInfo);

	void onBack();

	void onAddSent();
	void onAddFailed();

}
