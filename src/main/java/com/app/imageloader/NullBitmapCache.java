package com.app.imageloader;

import com.app.net.Cache;

/**
 * Stores nothing: get always returns null and put discards the entry.
 */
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

}
