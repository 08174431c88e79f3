/*
 * Shows the photos of a single bucket. The "bucket_id" extra from the launching intent is handed
 * to a new fragment placed in the bucket_root container. The action bar's home button closes the
 * screen.
 */
package com.melnenix.upload;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import uk.co.senab.photup.fragments.MyBucketPhotosFragment;

public class MyBucketPhotosActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // fragment unchanged.
        String bucketId = intent.getStringExtra("bucket_id");
        MyBucketPhotosFragment fragment = new MyBucketPhotosFragment();
        fragment.setBucketId(bucketId);
        // The layout is set before the transaction commits, so the bucket_root container exists
        // when the fragment is attached.
        setContentView(R.layout.ac_bucket);
        getFragmentManager().beginTransaction().replace(R.id.bucket_root, fragment).commit();

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up simply finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
