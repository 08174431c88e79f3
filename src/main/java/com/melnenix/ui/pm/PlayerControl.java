package com.melnenix.ui.pm;

/**
 * Search group screen callbacks: the scan button, back, and joining the group with the given id.
 */
public interface PlayerControl {
	
	void onScan();
	void onBack();
	void onJoinGroup(long groupId);
}
