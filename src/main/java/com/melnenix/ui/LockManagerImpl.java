/*
 * Stores a lock flag in the private "lock" preferences file and tells observers when it changes.
 * getInstance lazily creates one shared instance. That instance holds the listener list, a cached
 * copy of the flag and an Rx BehaviorSubject. setLocked persists a new value, updates the cache,
 * calls each listener and then emits on the subject, while isLocked rereads the stored value on
 * every call.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenix.view.UILApplication;

import java.util.ArrayList;
import java.util.List;

public class LockManagerImpl implements LockManager {

	List<LockStateListener> listeners = new ArrayList<LockManager.LockStateListener>();

	boolean locked;

	Context context = UILApplication.getAppContext();

	LockManagerImpl() {
	}

	public static LockManagerImpl getInstance() {
		if (instance == null) {
			instance = new LockManagerImpl();
		}
		return instance;
	}

	@Override
	public void addListener(LockStateListener listener) {
		// Adding a listener already in the list (by equals) does nothing, so each registered
		// listener is called once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Initialized by calling isLocked, which also loads the stored flag into locked, so setLocked
	 * compares against the persisted state from the start.
	 */
	public rx.subjects.BehaviorSubject<Boolean> lockStateSubject =
			rx.subjects.BehaviorSubject.create(isLocked());
	@Override
	public void setLocked(boolean locked) {
		// Only a real change is written and announced; setting the current cached value again does
		// nothing.
		if (this.locked != locked) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					PREFS_NAME, context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(LOCK_STATE, locked);
			// commit writes synchronously, so the new value is stored before any listener hears of
			// it.
			editor.commit();

			this.locked = locked;
			for (LockStateListener listener : listeners) {
				listener.onLockChanged(locked);
			}
			lockStateSubject.onNext(locked);
		}
	}

	@Override
	public boolean isLocked() {
		// Reads from preferences on every call and refreshes the cached locked field; a missing
		// key yields false.
		context = UILApplication.getAppContext();
		SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME,
				context.MODE_PRIVATE);
		if (sharedPre != null) {
			this.locked = sharedPre.getBoolean(LOCK_STATE, false);
		}
		return locked;
	}

	@Override
	public void removeListener(LockStateListener listener) {
		// Removal matches by equals, and an unregistered listener is ignored.
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	static LockManagerImpl instance;

	static final String PREFS_NAME = "lock";

	static final String LOCK_STATE = "lock_state";
}
