/*
 * Declares a lock flag that can be read, set and observed through registered listeners.
 */
package com.melnenix.ui;

public interface LockManager {
	void addListener(LockStateListener listener);
	
	void setLocked(boolean locked);
	
	boolean isLocked();
	
	void removeListener(LockStateListener listener);
	
	interface LockStateListener {
		void onLockChanged(boolean locked);
	}
}
