package uk.co.senab.photup.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import uk.co.senab.photup.service.PhotoUploadService;

/**
 * Photo file helpers: path and orientation lookups, scaled decoding and rotation, media scans.
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";
    private static final String PREF_UPLOADING_PAUSED = "uploading_paused";

    /** Path of a content:// or file:// photo Uri, or null when it has none. */
    public static String getFilePath(ContentResolver cr, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no path for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /** Decodes the photo so that neither side is more than about maxDimension pixels. */
    public static Bitmap loadBitmap(ContentResolver cr, Uri uri, int maxDimension) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(cr, uri, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxDimension) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return decode(cr, uri, options);
    }

    private static Bitmap decode(ContentResolver cr, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = cr.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to read
            }
        }
    }

    /** The bitmap turned by the given degrees; the same bitmap for 0 or null. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Orientation in degrees from the media store, else from the file's EXIF data; 0 if unknown. */
    public static int readOrientation(ContentResolver cr, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = cr.query(uri, new String[]{MediaStore.Images.Media.ORIENTATION}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no orientation for " + uri, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        String path = getFilePath(cr, uri);
        if (path == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Draws the view into a new bitmap of its size. */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Adds a new photo file to the media store; the listener hears when it is done. */
    public static void scanFile(Context context, File file, MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, listener);
    }

    public static void scanPhotoFile(Context context, File file, MediaScannerConnection.OnScanCompletedListener listener) {
        scanFile(context, file, listener);
    }

    /** The intent that starts the service working through the upload queue. */
    public static Intent getUploadServiceIntent(Context context) {
        return new Intent(context, PhotoUploadService.class);
    }

    /** Remembers whether the user paused uploading; the upload service takes no new photo while it is. */
    public static void setUploadingPaused(Context context, boolean paused) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_UPLOADING_PAUSED, paused).commit();
    }

    public static boolean isUploadingPaused(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_UPLOADING_PAUSED, false);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
