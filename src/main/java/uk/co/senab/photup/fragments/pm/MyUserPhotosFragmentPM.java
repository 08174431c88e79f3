package uk.co.senab.photup.fragments.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.upload.UploadManager;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

/**
 * Action bar of the local photo picker: back leaves the picker, the right button queues the
 * selected photos and starts uploading them, the caption counts the selection and the handle of
 * the album drawer names the album shown.
 */
public class MyUserPhotosFragmentPM extends UniversalActionBarPM {

    final Activity activity;
    final PhotoListCallback callback;
    int selectCount;
    String handleTitle;

    public MyUserPhotosFragmentPM(int style, Activity activity, PhotoListCallback callback) {
        super(style);
        this.activity = activity;
        this.callback = callback;
    }

    public void setSelectCount(int count) {
        selectCount = count;
        presentationModelChangeSupport.firePropertyChange("selectCount");
    }

    /**
     * For example, a count of 4 gives the selected string followed by "(4)".
     */
    @Override
    @DependsOnStateOf("selectCount")
    public CharSequence getCaption() {
        return activity.getString(R.string.activity_selected) + "(" + selectCount + ")";
    }

    public void setHandleTitile(String handle) {
        handleTitle = handle;
        presentationModelChangeSupport.firePropertyChange("handleTitle");
    }

    public String getHandleTitle() {
        return handleTitle;
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    @Override
    public int getRightSrc() {
        return R.drawable.upload;
    }

    @Override
    public void clickLeft() {
        callback.finishSelection();
    }

    /**
     * Starts all selected uploads, then closes the screen.
     */
    @Override
    public void clickRight() {
        UploadManager.getInstance(activity).startUploads();
        activity.finish();
    }
}
