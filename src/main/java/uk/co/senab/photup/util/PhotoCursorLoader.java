package uk.co.senab.photup.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Cursor loader over a MediaStore query. With autoRequery off, a change to the photos does not
 * reload it by itself; the owner restarts it when it wants fresh rows.
 */
public class PhotoCursorLoader extends CursorLoader {

    private final boolean autoRequery;

    public PhotoCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, boolean autoRequery) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.autoRequery = autoRequery;
    }

    @Override
    public void onContentChanged() {
        if (autoRequery) {
            super.onContentChanged();
        }
    }
}
