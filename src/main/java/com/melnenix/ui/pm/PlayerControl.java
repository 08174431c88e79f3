package com.melnenix.ui.pm;

/**
 * Playback contract: pause, seek to a position, and react to group member changes.
 */
public interface PlayerControl {
	
	void onGroupPeopleChanged();
	void pause();
	void seekTo(long pos);
}
