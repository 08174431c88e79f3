package uk.co.senab.photup;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Application base of the photo picker: it owns the one UploadSelectionManager of the process.
 */
public class PhotupApplication extends Application {

    private UploadSelectionManager selectionManager;

    public static PhotupApplication getApplication(Context context) {
        return (PhotupApplication) context.getApplicationContext();
    }

    public static PhotupApplication getComponent(Context context) {
        return getApplication(context);
    }

    /**
     * Created on first use, so it exists for every caller after the application is attached.
     */
    public synchronized UploadSelectionManager getSelectionManager() {
        if (null == selectionManager) {
            selectionManager = new UploadSelectionManager(this);
        }
        return selectionManager;
    }

    public UploadSelectionManager getUploadSelectionManager() {
        return getSelectionManager();
    }

    /**
     * Largest side, in pixels, a full photo is decoded to: the longer side of the screen.
     */
    public int getSampleSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
