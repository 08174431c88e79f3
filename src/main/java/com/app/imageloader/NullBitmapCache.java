/*
 * Implements Volley's Cache as a no-op: get always misses, and writes, invalidations and clears
 * are discarded.
 */
package com.app.imageloader;

import com.android.volley.Cache;

public class NullBitmapCache implements Cache {

	@Override
	public void initialize() {
	}

	@Override
	public Cache.Entry get(String key) {
		return null;
	}

	@Override
	public void put(String key, Cache.Entry entry) {
	}

	@Override
	public void invalidate(String key, boolean fullExpire) {
	}

	@Override
	public void remove(String key) {
	}

	@Override
	public void clear() {
	}

}
