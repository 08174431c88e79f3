/*
 * Hosts the photo picker by placing a new MyUserPhotosFragment into the fl_content container of
 * the ac_upload layout.
 */
package com.melnenix.upload;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.garretor.melnenix.R;

import uk.co.senab.photup.fragments.MyUserPhotosFragment;

/**
 * 选图上传Activity
 */
public class PhotoUploadActivity extends AbstractFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload);
        // Every onCreate, including after recreation, replaces the container's fragment with a
        // fresh instance.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, new MyUserPhotosFragment());
        ft.commit();
    }
}
