/*
 * Receives images shared from other apps and hands them to the upload screen. It collects image
 * Uris from a SEND, SEND_MULTIPLE or VIEW intent, turns each into a PhotoUpload and adds it to the
 * application's UploadSelectionManager. It then starts SelectedPhotosActivity and finishes,
 * showing no UI of its own.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melnenix.upload.SelectedPhotosActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

public class ShareActivity extends BaseActivity {
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Stays null for any other action or when no Uri is attached; nothing is selected then,
        // but the upload screen still opens.
        List<Uri> selectedImageUris = null;
        String action = intent.getAction();

        if (Intent.ACTION_SEND.equals(action)) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (null != imageUri) {
                selectedImageUris = new ArrayList<Uri>();
                selectedImageUris.add(imageUri);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // May be null when the extra is missing; the check below covers that.
            selectedImageUris = intent
                    .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else if (Intent.ACTION_VIEW.equals(action)) {
            Uri imageUri = intent.getData();
            if (null != imageUri) {
                selectedImageUris = new ArrayList<Uri>();
                selectedImageUris.add(imageUri);
            }
        }

        // An empty or null list skips the selection manager entirely.
        if (null != selectedImageUris && !selectedImageUris.isEmpty()) {
            UploadSelectionManager selectionManager = PhotupApplication.getApplication(
                    this).getSelectionManager();

            for (Uri uri : selectedImageUris) {
                PhotoUpload photoUpload = PhotoUpload.getOrCreate(uri);
                selectionManager.selectUpload(photoUpload);
            }
        }

        // Started in every case, so the upload screen opens even when no image was found.
        Intent uploadIntent = new Intent(this, SelectedPhotosActivity.class);
        startActivity(uploadIntent);

        // Finishing removes this pass-through screen, so Back from the upload screen does not
        // return here.
        finish();
    }
}
