/*
 * Keeps one lazily created CacheManager that builds a Volley ImageLoader on top of either a
 * disk-backed or an in-memory image cache. initCache must run after QueueHolder.initQueue, because
 * it takes the shared request queue, and getImageLoader returns null until initCache has run. Any
 * type other than DISK ends up with a MemoryCache.
 */
package com.melnenix.awesomecollage.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class CacheManager {
    private static CacheManager instance = null;
    private ImageLoader.ImageCache cache;
    private ImageLoader imageLoader;

    public enum CacheType {DISK, MEMORY}

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * The chosen cache reads cacheSize itself: DiskCache passes it to DiskLruCache as a byte
     * limit, and MemoryCache counts it against the summed bitmap byte sizes; compressFormat and
     * quality matter only for DISK.
     */
    public void initCache(Context context, String cacheName, int cacheSize, Bitmap.CompressFormat compressFormat, int quality, CacheType type) {

        switch (type) {
            case DISK:
                cache = new DiskCache(context, cacheName, cacheSize, compressFormat, quality);
                break;
            case MEMORY:
                cache = new MemoryCache(cacheSize);
            default:
                cache = new MemoryCache(cacheSize);

        }

        // QueueHolder.getQueue throws IllegalStateException if the queue was never initialized, so
        // the loader is not replaced in that case.
        imageLoader = new ImageLoader(QueueHolder.getQueue(), cache);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
