package com.melnenix.album;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/**
 * The host's media store: the photos on the device (files under the external storage) with their
 * rows in MediaStore.Images (_id, _data, bucket, date added), queried and opened like a device's.
 */
public class DevicePhotos extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the device's media store (with no photos yet). */
    public static void install() {
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /** A photo taken into the bucket (folder) as a device saves it: the file, then its row. */
    public static Uri add(Context context, String bucket, String name, int color, long dateAdded) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + name + ".jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), AlbumBase.jpeg(color));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, orientation INTEGER DEFAULT 0)");
        return true;
    }

    /** The table's rows, or the one row of .../images/media/{id}. */
    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        if (isItem(uri)) {
            selection = "_id = " + ContentUris.parseId(uri) + (selection == null ? "" : " AND (" + selection + ")");
        }
        Cursor cursor = db.query("images", columns, selection, args, null, null, order);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", isItem(uri) ? "_id = " + ContentUris.parseId(uri) : selection, isItem(uri) ? null : args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, isItem(uri) ? "_id = " + ContentUris.parseId(uri) : selection, isItem(uri) ? null : args);
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "image/jpeg" : "vnd.android.cursor.dir/image";
    }

    /** The photo's file, as the media store hands it to readers (and the thumbnail loader). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
