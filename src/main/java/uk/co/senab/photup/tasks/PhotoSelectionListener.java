package uk.co.senab.photup.tasks;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.melnenix.update.async.MainThreadExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.senab.photup.fragments.pm.PhotoListCallback;
import uk.co.senab.photup.model.Album;

/**
 * Reads the device's photo albums (MediaStore buckets) off the main thread.
 */
public class PhotoSelectionListener {

    /**
     * Marks a screen that shows the shared photo selection.
     */
    public interface onSelectionChanged {
    }

    private static final String[] PROJECTION = {MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

    /**
     * Hands the callback, on the main thread, the "all photos" album followed by one album per
     * bucket, in the order of each bucket's newest photo. An album's path is its newest photo.
     */
    public static void loadAlbums(Context context, final PhotoListCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Album> albums = queryAlbums(appContext);
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.setPhotos(albums);
                    }
                });
            }
        }, "PhotoSelectionListener").start();
    }

    static List<Album> queryAlbums(Context context) {
        Album all = Album.createAllAlbum(context);
        LinkedHashMap<String, Album> buckets = new LinkedHashMap<String, Album>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String path = cursor.getString(2);
                    Album album = buckets.get(id);
                    if (album == null) {
                        album = new Album(id, cursor.getString(1));
                        album.setPath(path);
                        buckets.put(id, album);
                    }
                    album.photoCount++;
                    if (all.getPath() == null) {
                        all.setPath(path);
                    }
                    all.photoCount++;
                }
            } finally {
                cursor.close();
            }
        }
        List<Album> albums = new ArrayList<Album>();
        albums.add(all);
        albums.addAll(buckets.values());
        return albums;
    }
}
