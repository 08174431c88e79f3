/*
 * Keeps decoded bitmaps in memory, keyed by the raw URL, and evicts least recently used entries
 * once their summed byte size exceeds maxSize; the size of each entry is measured by bitmapSize.
 */
package com.melnenix.awesomecollage.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.melnenix.common.Logger;

public class MemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    private final String tag = getClass().getSimpleName();

    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        Logger.debugWithTag(tag,"Retrieved item from Mem Cache");
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        Logger.debugWithTag(tag, "Added item to Mem Cache");
        put(url, bitmap);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmapSize(key, bitmap);
    }

    /**
     * Byte size is rowBytes × height; for example, a 100×50 ARGB_8888 bitmap has 400 row bytes,
     * giving 20000.
     */
    protected int bitmapSize(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
