package uk.co.senab.photup.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.melnenix.update.async.MainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Image view that shows the picture of a PhotoUpload. The bitmap is decoded off the main thread,
 * kept in a memory cache shared by all these views, and faded in when fading is on. A load that
 * finishes after the view was given another upload is dropped.
 */
public class PhotupImageView extends ImageView {

    private static final ExecutorService loader = Executors.newFixedThreadPool(2);

    /**
     * Holds about an eighth of the heap, counted in bitmap bytes.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    private boolean fadeIn = true;
    private String currentKey;
    private BitmapDrawable displayedImage;

    public PhotupImageView(Context context) {
        super(context);
    }

    public PhotupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /**
     * Shows the upload's thumbnail. With refresh set, a cached thumbnail is decoded again.
     */
    public void loadThumbnail(PhotoUpload upload, boolean refresh) {
        if (refresh) {
            cache.remove(upload.getThumbnailKey());
            currentKey = null;
        }
        load(upload, upload.getThumbnailKey(), false);
    }

    /**
     * Shows the upload at screen size when fullSize is set, else its thumbnail.
     */
    public void displayUpload(PhotoUpload upload, boolean fullSize) {
        if (fullSize) {
            load(upload, upload.getDisplayKey(), true);
        } else {
            loadThumbnail(upload, false);
        }
    }

    /**
     * Forgets the pending load and shows nothing.
     */
    public void clearImage() {
        currentKey = null;
        displayedImage = null;
        setImageDrawable(null);
    }

    /**
     * The drawable last shown from an upload, or null.
     */
    public BitmapDrawable getDisplayedImage() {
        return displayedImage;
    }

    private void load(final PhotoUpload upload, final String key, final boolean fullSize) {
        if (key.equals(currentKey) && displayedImage != null) {
            return;
        }
        currentKey = key;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            show(cached, false);
            return;
        }
        setImageDrawable(null);
        displayedImage = null;
        final Context context = getContext().getApplicationContext();
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fullSize ? upload.loadFullImage(context) : upload.loadThumbnail(context);
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && key.equals(currentKey)) {
                            show(bitmap, fadeIn);
                        }
                    }
                });
            }
        });
    }

    private void show(Bitmap bitmap, boolean animate) {
        displayedImage = new BitmapDrawable(getResources(), bitmap);
        setImageDrawable(displayedImage);
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            startAnimation(fade);
        }
    }
}
