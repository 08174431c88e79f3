/*
 * Lets the user start uploading the photos already selected. The upload action view in the options
 * menu fades in only while a selection exists. Clicking it either warns that nothing is selected
 * or checks login, and a logged-out user is sent to a permissions screen with request code 99.
 * startUpload queues the selection, starts the upload service, finishes, broadcasts a
 * ShutdownEvent and reopens MainActivity.
 */
package com.melnenix.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.melnenix.login.Login;
import com.melnenix.ui.MainActivity;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.ShutdownEvent;
import uk.co.senab.photup.util.PhotoUtils;
import uk.co.senab.photup.views.UploadActionBarView;

/**
 * 显示已选择待上传图片界面
 */
public class SelectedPhotosActivity extends FragmentActivity implements View.OnClickListener {

    protected UploadSelectionManager queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_photos);
        queue = UploadSelectionManager.fromContext(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_grid_users, menu);
        // The action view only exists once menu_upload has been inflated, so binding must come
        // after inflation.
        bindActionBar(menu);
        return super.onCreateOptionsMenu(menu);
    }

    UploadActionBarView actionBarView;

    private void bindActionBar(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_upload);
        actionBarView = (UploadActionBarView) item.getActionView();
        actionBarView.setOnClickListener(this);
        updateActionBar();
    }

    /**
     * actionBarView stays null until the options menu is created, and this is a no-op before then.
     */
    private void updateActionBar() {
        if (actionBarView != null) {
            if (queue.hasSelection()) {
                actionBarView.fadeIn();
            } else {
                actionBarView.fadeOut();
            }
        }
    }

    private void uploadWithLogin() {
        if (Login.isLoggedIn()) {
            startUpload();
        } else {
            // Request code 99 is matched in onActivityResult, which resumes startUpload on
            // RESULT_OK.
            startActivityForResult(new Intent("garretor.intent.action.NEW_PERMISSIONS"), 99);
        }
    }

    public void startUpload() {
        // The selection is moved into the queue before the service starts, so the service finds
        // the photos.
        queue.moveSelectedToQueue();
        startService(PhotoUtils.getUploadServiceIntent(this));
        finish();
        EventBus.getDefault().post(new ShutdownEvent());
        Intent intent = new Intent(this, MainActivity.class);
        // The activity launching MainActivity has already called finish, and the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 99:
                // On cancel or any other result the selection is left untouched and nothing is
                // uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    startUpload();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionBarView) {
            // With an empty selection a short toast is shown and no login check or upload happens.
            if (!queue.hasSelection()) {
                Toast.makeText(this, "无图片", Toast.LENGTH_SHORT).show();
            } else {
                uploadWithLogin();
            }
        }
    }
}
