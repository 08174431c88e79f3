package com.melnenix.ui.pm;

import com.melnenix.entity.PepoleInfo;

/**
 * View contract for showing a person's info, refreshing, and the re-login steps.
 */
public interface PeopleInfoView {

	void onGroupPeopleChanged();

	void showUserInfo(PepoleInfo userInfo);

	void refresh();

	void reLoginIfNeeded();
	void performReLogin2();

}
