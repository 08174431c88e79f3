/*
 * Keeps the URI and rating of local photos in a single-table SQLite database through
 * SQLiteOpenHelper. saveUpload writes one row keyed by the URI string, and loadUploads turns every
 * row back into a PhotoUpload. Each call opens the database and closes it again.
 */
package com.melnenix.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.cache.BitmapCache;
import uk.co.senab.photup.model.PhotoUpload;

public class LocalImageHelper extends SQLiteOpenHelper implements BitmapCache {
    private Context context;

    public LocalImageHelper(Context context) {
        super(context, "LocalImageConfig", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PATH is the primary key, so there is one row per photo URI.
        db.execSQL("Create table LocalImageConfig(" +
                "PATH" + " text primary key," +
                "IS_UPLODE" + " INTEGER," +
                "RATING" + " INTEGER," +
                "COVER text " +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<PhotoUpload> loadUploads() {
        List<PhotoUpload> uploads = null;
        SQLiteDatabase db = getReadableDatabase();
        // Passing null columns returns every column in table order, which is why PATH is read at
        // index 0 and RATING at index 2.
        Cursor c = db.query("LocalImageConfig", null,
                null, null, null, null, null, null);
        // If the cursor is null, the method returns null rather than an empty list.
        if (c != null) {
            uploads = new ArrayList<PhotoUpload>();
            while (c.moveToNext()) {
                Uri uri = Uri.parse(c.getString(0));
                PhotoUpload upload = PhotoUpload.fromUri(uri);
                upload.setRating(c.getInt(2));
                uploads.add(upload);
            }
            c.close();
            db.close();
        }
        return uploads;
    }

    public void saveUpload(PhotoUpload upload) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("PATH", upload.getUri().toString());
        content.put("RATING", upload.getRating());
        try {
           // A row with the same PATH is replaced; because only PATH and RATING are supplied,
           // IS_UPLODE and COVER are NULL in the new row. SQLite errors are ignored.
           db.replaceOrThrow("LocalImageConfig", null, content);
        } catch (SQLiteException e) {
        }
        db.close();
    }

    @Override
    public synchronized void close() {
        super.close();
    }
}
