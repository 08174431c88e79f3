package uk.co.senab.photup.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * The MediaStore image query of the photo pickers: which table and columns to read, and how a row
 * becomes the shared PhotoUpload of its image.
 */
public class MediaStoreQuery {

    public static final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * The upload of the cursor's current row, keyed by the row's id under the given table Uri; null
     * when the cursor has no current row.
     */
    public static PhotoUpload getUpload(Uri contentUri, Cursor cursor) {
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return null;
        }
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        return PhotoUpload.getOrCreate(contentUri, id);
    }

    /**
     * The uploads of every row of the cursor, in cursor order. The cursor's position is kept.
     */
    public static ArrayList<PhotoUpload> cursorToUploads(Uri contentUri, Cursor cursor) {
        ArrayList<PhotoUpload> uploads = new ArrayList<PhotoUpload>();
        int position = cursor.getPosition();
        if (cursor.moveToFirst()) {
            do {
                uploads.add(getUpload(contentUri, cursor));
            } while (cursor.moveToNext());
        }
        cursor.moveToPosition(position);
        return uploads;
    }
}
