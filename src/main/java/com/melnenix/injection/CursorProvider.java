package com.melnenix.injection;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Loads the phone's photos, newest first, through the activity's LoaderManager and hands every
 * cursor it gets to the callback.
 */
public class CursorProvider implements LoaderManager.LoaderCallbacks<Cursor> {
    static final int LOADER_ID = 1;

    public interface CursorCallback {
        void onCursorLoaded(Cursor cursor);
    }

    final Activity activity;
    final LoaderManager loaderManager;
    CursorCallback callback;

    public CursorProvider(Activity activity, LoaderManager loaderManager) {
        this.activity = activity;
        this.loaderManager = loaderManager;
    }

    /**
     * Starts the query, or hands the last cursor over again when it is already loaded.
     */
    public void setCallback(CursorCallback callback) {
        this.callback = callback;
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (callback != null) {
            callback.onCursorLoaded(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callback != null) {
            callback.onCursorLoaded(null);
        }
    }
}
