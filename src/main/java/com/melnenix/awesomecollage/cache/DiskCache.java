/*
 * Stores Volley image-cache entries as compressed files in an LRU-managed directory under the
 * app's internal cache directory. getBitmap and putBitmap both hash the URL to an MD5 key and then
 * read or write the single value slot of that DiskLruCache entry. Writes go through writeBitmap,
 * which compresses with the configured format and quality. If opening the cache fails, diskCache
 * stays null and both methods return without touching disk.
 */
package com.melnenix.awesomecollage.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.melnenix.common.Logger;
import com.melnenix.util.Md5Hasher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache implements ImageLoader.ImageCache {

    /**
     * Buffer size in bytes, shared by the read and write streams.
     */
    private static int bufferSize = 8 * 1024;
    private com.jakewharton.disklrucache.DiskLruCache diskCache;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 70;

    public DiskCache(Context context, final String uniqueName, final int maxSize, Bitmap.CompressFormat compressFormat, int quality) {
        try {
            // Opens with app version 1 and one value per entry, so each key maps to one file;
            // maxSize is the total byte limit. If open throws, compressFormat and quality keep
            // their JPEG/70 defaults.
            diskCache = com.jakewharton.disklrucache.DiskLruCache.open(getCacheFile(context, uniqueName), 1, 1, maxSize);
            this.compressFormat = compressFormat;
            this.quality = quality;
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    // Returns a subdirectory of the app's internal cache directory.
    private File getCacheFile(Context context, String uniqueName) {
        final String cachePath = context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Writes into value slot 0 of the editor and returns Bitmap.compress's result; the finally
     * block closes the stream even when compress throws.
     */
    private boolean writeBitmap(Bitmap bitmap, com.jakewharton.disklrucache.DiskLruCache.Editor snapshot) throws IOException, FileNotFoundException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(snapshot.newOutputStream(0), bufferSize);
            return bitmap.compress(compressFormat, quality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;

        // Hashing turns any URL into a fixed-length key that DiskLruCache accepts as a file name.
        final String key = hashKey(url);

        if (diskCache == null) {
            return null;
        }

        try {
            // A null snapshot means the key is absent or has no committed value.
            snapshot = diskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                final BufferedInputStream buffIn =
                        new BufferedInputStream(in, bufferSize);
                // Decoding may still yield null if the stored bytes are not a valid image.
                bitmap = BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the snapshot releases its open file stream whether decoding succeeded or
            // not.
            if (snapshot != null) {
                snapshot.close();
            }
        }


        // On a miss the message is empty.
        Logger.debugWithTag("cache_test_DISK_", (bitmap == null) ? "" : "image read from disk " + key);

        return bitmap;
    }

    /**
     * Nothing is written when diskCache.edit returns null; when compression fails or an IOException
     * occurs, editor.abort() is called and the exception is swallowed.
     */
    @Override
    public void putBitmap(String url, Bitmap data) {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        String key = hashKey(url);
        if (diskCache == null) {
            return;
        }
        try {
            // edit returns null when another edit of the same key is still open, and in that case
            // the put is skipped.
            editor = diskCache.edit(key);
            if (editor == null) {
                return;
            }

            // Only a successful compress is committed; a false result discards the partly written
            // file with abort.
            if (writeBitmap(data, editor)) {
                diskCache.flush();
                editor.commit();
                Logger.debugWithTag("cache_test_DISK_", "image put on disk cache " + key);
            } else {
                editor.abort();
                Logger.debugWithTag("cache_test_DISK_", "ERROR on: image put on disk cache " + key);
            }
        } catch (IOException e) {
            // A failed abort is ignored because nothing more can be done with the entry.
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Public so that callers can compute the same key used for the on-disk entry.
     */
    public String hashKey(String url) {
        return Md5Hasher.hash(url);
    }
}
