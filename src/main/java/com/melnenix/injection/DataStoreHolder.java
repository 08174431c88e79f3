/*
 * Plain holder that keeps a DataProvider, passed in at construction, in a package-visible field.
 */
package com.melnenix.injection;

import com.melnenix.data.DataProvider;

public class DataStoreHolder {
	DataProvider dataStore;

	public DataStoreHolder(DataProvider dataStore) {
		this.dataStore = dataStore;
	}
}
