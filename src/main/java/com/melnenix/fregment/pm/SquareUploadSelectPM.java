/*
 * Backs a panel that offers a cloud album, a local album or the camera as an image source. Each
 * choice runs its action through AppNavigator and then emits 0 on itemClickedSubject. The
 * visibility property is bound to the view and changed by show and hide. takePhoto stores the file
 * chosen for the capture in photoFile, which stays readable through getPhotoFile after the camera
 * returns.
 */
package com.melnenix.fregment.pm;

import android.os.Environment;
import android.view.View;

import com.melnenix.injection.ActivityResultStarter;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ToastHelper;
import com.garretor.melnenix.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareUploadSelectPM extends AbstractPresentationModel {

    public SquareUploadSelectPM(AppNavigator commonUI, ToastHelper helper, ActivityResultStarter fragment) {
        this.commonUI = commonUI;
        this.toastHelper = helper;
        this.fragment = fragment;
    }

    /**
     * Emits 0 after each source choice, so subscribers learn only that a choice was made, not
     * which one.
     */
    rx.subjects.PublishSubject<Integer> itemClickedSubject = rx.subjects.PublishSubject.create();
    int                        visibility       = View.GONE;
    private final AppNavigator            commonUI;
    private final ToastHelper             toastHelper;
    private final ActivityResultStarter   fragment;

    public void clickCloud() {
        itemClickedSubject.onNext(0);
        commonUI.navigateToCloudAlbumGrid();
    }

    public void clickLocal() {
        itemClickedSubject.onNext(0);
        commonUI.navigateToLocalAlbumGrid();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Null until takePhoto runs while storage is mounted; each such call replaces it with a new
     * file.
     */
    private File     photoFile;

    public File getPhotoFile() {
        return photoFile;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    /**
     * Each call ends with itemClickedSubject.onNext(0), whether or not the camera was launched.
     */
    public void takePhoto() {
        String status = Environment.getExternalStorageState();
        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED; in any other storage
        // state only a toast is shown.
        if ("mounted".equals(status)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/MelneNix" + "/pictures");

            if (!dir.exists()) {
                // The mkdirs result is not checked before the file path is built.
                dir.mkdirs();
            }

            // The name is a timestamp with one-second resolution, so two captures within the same
            // second get the same file name.
            photoFile = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");

            // photoFile is set before the camera launches, so the result handler can find the
            // image through getPhotoFile.
            commonUI.launchCameraFromFragment(fragment, photoFile);
        } else {
            toastHelper.showToastResource(R.string.sdcard_missing);
        }
        itemClickedSubject.onNext(0);
    }
}
