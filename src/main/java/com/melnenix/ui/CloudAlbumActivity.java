/*
 * Hosts a cloud album screen. On creation it builds an injection component that fills the @Inject
 * fields, inflates a container, an action bar and a control area, and places a new AlbumFragment
 * in R.id.fl_container. A photo capture result under request code 101 reads the photo file from
 * uploadCatalogPM rather than from the Intent, then either scans and queues it for upload or
 * deletes it. Destruction deinitializes the activity and action bar presentation models and drops
 * the component.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.melnenix.fregment.AlbumFragment;
import com.melnenix.injection.ActivityComponentBuilder;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.CloudAndLocalAlbumComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumActivityPM;
import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;
import com.melnenix.upload.UploadManager;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;

import javax.inject.Inject;

import uk.co.senab.photup.model.PhotoUpload;

public class CloudAlbumActivity extends com.melnenix.awesomecollage.activity.AbstractFragmentActivity
        implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Static, so the most recently queued upload is shared by every instance and outlives the
     * activity that created it.
     */
    static PhotoUpload pendingUpload = null;

    @Inject
    CloudAlbumActivityPM presentationModel;

    @Inject
    CloudAlbumActivityActionBarPM actionBarPM;

    @Inject
    UploadCatalogPopupWindowPrensentationModel uploadCatalogPM;

    @Inject
    AppNavigator dependency;


    ViewGroup container;
    CloudAndLocalAlbumComponent injector;
    File photoFile;

    private void uploadPhoto(File file) {

        // The upload is built from the file's Uri and selected in the selection manager before the
        // upload manager is asked to start.
        uk.co.senab.photup.UploadSelectionManager selectionManager = uk.co.senab.photup.UploadSelectionManager.fromContext(this);

        Uri uri = Uri.fromFile(file);
        pendingUpload = PhotoUpload.getOrCreate(uri);
        selectionManager.selectUpload(pendingUpload);

        UploadManager.getInstance(this).startUploads();
    }

    private UILApplication getApp() {
        return (UILApplication) getApplicationContext();
    }

    public void initComponent() {

        UILApplication uilapplication = UILApplication.from(this);
        // The @Inject fields stay null until injector.inject(this) runs, so this must precede any
        // use of them.
        injector = ActivityComponentBuilder.builder().appComponent(uilapplication.getAppComponent())
                .presentationModule(new PresentationModule(this))
                .navigatorModule(new NavigatorModule(this))
                .activityModule(new ActivityModule(this))
                .contextModule(new ContextModule(this))
                .build();
        injector.inject(this);
    }

    /**
     * Called from onDestroy; both fields must already be injected, otherwise this throws
     * NullPointerException.
     */
    public void releasePresentationModels(){
        this.presentationModel.deinit();
        this.actionBarPM.deinit();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // photo capture request
            case 101:
                // A null file from the presentation model means there is nothing to keep or clean
                // up, so the result is ignored.
                photoFile = uploadCatalogPM.getPhotoFile();
                if (photoFile != null) {
                    // On success the file goes to the media scanner, with this activity as the
                    // scan callback, and is then queued for upload. Any other result code deletes
                    // the file.
                    if (resultCode == Activity.RESULT_OK) {
                        uk.co.senab.photup.util.PhotoUtils.scanFile(getApp(), photoFile, this);
                        uploadPhoto(photoFile);
                    } else {
                        photoFile.delete();
                    }
                    // Cleared in both branches so that a later result cannot act on the same file
                    // again.
                    photoFile = null;
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection comes first because the next line passes presentationModel to inflateView.
        initComponent();
        container = (ViewGroup)inflateView(R.layout.linear_layout_container,presentationModel);
        inflateViewInto(R.layout.cloud_actionbar_layout, actionBarPM, container);
        getLayoutInflater().inflate(R.layout.control_container, container);
        AlbumFragment fr = new AlbumFragment();
        // replace removes any fragment already in fl_container, such as one restored after
        // recreation, before adding the new one.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fr);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePresentationModels();
        // Drops the component reference once the presentation models are released.
        injector = null;
    }

    /**
     * Required by OnScanCompletedListener; the scan result is not used.
     */
    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
