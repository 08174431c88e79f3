/*
 * Derives the values a bound photo-item view shows from one PhotoUpload and its numeric state:
 * visibility flags, drawable resource ids, progress text and colour, and whether the outer action
 * spins. Each getter reads the current selection, switches on getState(), and falls back to a
 * hidden or default value when selection is null. clickX passes the same upload to the app-wide
 * UploadSelectionManager to drop it from the queue. A static pool reuses instances: getPM hands
 * one out, setPhotoUpload attaches an upload, and recyclePM clears the model and returns it to the
 * pool.
 */
package uk.co.senab.photup.views;

import android.graphics.Color;
import android.view.View;

import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

public class PhotoItemLayoutPresentationModel extends
        AbstractPresentationModel {

    /**
     * The upload every getter reads; it is null while the model sits in the pool, so each getter
     * returns its fallback.
     */
    PhotoUpload selection;

    public PhotoItemLayoutPresentationModel(PhotoUpload photoUpload) {
        this.selection = photoUpload;
    }

    public void clickX() {
        UploadSelectionManager.fromContext(UILApplication.getAppContext())
                .discardFromQueue(selection);
    }

    /**
     * The annotation marks the getter as derived from the photoUpload property, so the binding
     * re-reads it when that property changes.
     */
    @DependsOnStateOf("photoUpload")
    public int getDeleteVisibility() {
        // Visible for every state except 1, 2 and 3, so state 0 or 4 shows delete; gone when no
        // upload is bound.
        if (selection != null) {
            switch (selection.getState()) {
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    static final int SELECTED = R.drawable.upload_pick_select;

    static final int RED_CIRCLE = R.drawable.ic_upload_failed;

    static final int BLUE_WHITE_CIRCLE = R.drawable.ic_upload_uploading;

    static final int PAUSED = R.drawable.ic_upload_paused;

    static final int UPLOAD_PAUSE = R.drawable.ic_pause_voice_normal;

    static final int UPLOAD_PLAY = R.drawable.ic_play;

    static final int WHITE = Color.parseColor("#FFFFFFFF");

    static final int THEME_BLUE = Color.parseColor("#ff4dbac9");

    @DependsOnStateOf("photoUpload")
    public int getInnerActionSrc() {
        // The switch has only a default branch, so the play icon is returned for every state,
        // including a null selection.
        if (selection != null) {
            switch (selection.getState()) {
                default:
                    break;
            }
        }
        return UPLOAD_PLAY;
    }

    @DependsOnStateOf("photoUpload")
    public int getInnerActionVisibility() {
        if (selection != null) {
            switch (selection.getState()) {
                case 51:
                    return View.VISIBLE;
                default:
                    break;
            }
        }
        return View.GONE;
    }

    @DependsOnStateOf("photoUpload")
    public int getOutterActionSrc() {
        // Starts from the uploading icon; states 1, 51 and 4 replace it with the selected, paused
        // and failed icons, and any other state or a null selection keeps it.
        int ret = BLUE_WHITE_CIRCLE;
        if (selection != null) {
            switch (selection.getState()) {
                case 1:
                    ret = SELECTED;
                    break;
                case 51:
                    ret = PAUSED;
                    break;
                case 4:
                    ret = RED_CIRCLE;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    @DependsOnStateOf("photoUpload")
    public int getOutterActionVisibility() {
        if (selection != null) {
            switch (selection.getState()) {
                case 0:
                case 2:
                    return View.GONE;
                default:
                    return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    @DependsOnStateOf("photoUpload")
    public String getProgress() {
        if (selection == null) {
            return "";
        } else {
            // State 2 yields the fixed waiting label and state 3 the upload percentage; any other
            // state falls through to the empty string below.
            switch (selection.getState()) {
                case 2:
                    return "等待上传";
                case 3:
                    int cur_progress = selection.getUploadProgress();
                    // A reported 100 is shown as 99, so 100 becomes "99%" while 42 stays "42%".
                    return (cur_progress == 100 ? 99 : cur_progress) + "%";
            }
        }
        return "";
    }

    @DependsOnStateOf("photoUpload")
    public int getProgressTextColor() {
        if (selection == null) {
            return WHITE;
        } else {
            switch (selection.getState()) {
                case 2:
                    return THEME_BLUE;
                case 3:
                    return WHITE;
                default:
                    break;
            }
        }
        return WHITE;
    }

    @DependsOnStateOf("photoUpload")
    public int getProgressVisibility() {
        if (selection != null) {
            switch (selection.getState()) {
                case 2:
                case 3:
                    return View.VISIBLE;
                default:
                    break;
            }
        }
        return View.GONE;
    }

    @DependsOnStateOf("photoUpload")
    public boolean getSpinOutterAction() {
        if (selection != null) {
            switch (selection.getState()) {
                case 3:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @DependsOnStateOf("photoUpload")
    public int getStateVisibility() {
        if (selection != null) {
            switch (selection.getState()) {
                case 0:
                case 5:
                    return View.GONE;
                default:
                    return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Models from getPM start with a null selection, so callers attach the upload here before the
     * getters return real values.
     */
    public void setPhotoUpload(PhotoUpload photoUpload) {
        selection = photoUpload;
    }

    public static final int MAX_CACHE_SIZE = 20;

    static List<PhotoItemLayoutPresentationModel> sCache = new ArrayList<PhotoItemLayoutPresentationModel>();

    // Pre-fill the cache with empty models
    static {
        // Starts the pool with 10 unbound models, so the first 10 getPM calls allocate nothing.
        for (int i = 0; i < 10; i++) {
            sCache.add(new PhotoItemLayoutPresentationModel(null));
        }
    }

    public static PhotoItemLayoutPresentationModel getPM() {
        PhotoItemLayoutPresentationModel ret;
        if (sCache.size() > 0) {
            ret = sCache.get(0);
            sCache.remove(0);
        } else {
            ret = new PhotoItemLayoutPresentationModel(null);
        }
        return ret;
    }

    static void recyclePM(PhotoItemLayoutPresentationModel pm) {
        // Models are cleared before pooling, so a later getPM never hands out one still tied to an
        // old upload; once 20 models are pooled, the offered one is not kept.
        if (sCache.size() < MAX_CACHE_SIZE) {
            pm.invalidate();
            sCache.add(pm);
        }
    }

    public void invalidate() {
        selection = null;
    }

}
