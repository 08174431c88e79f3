package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.LoginEx;
import com.melnenix.ui.MainActivity;
import com.melnenix.ui.ShareActivity;
import com.melnenix.upload.SelectedPhotosActivity;

import java.util.ArrayList;

import org.junit.Test;

import uk.co.senab.photup.MyPhotoViewerActivity;
import uk.co.senab.photup.views.UploadActionBarView;

/** Images another app shares with (or opens in) the app, uploaded after the guest logs in. */
public class ShareInTest extends AlbumBase {

    @Test
    public void sharedImagesAreUploadedAfterLogin() throws Exception {
        DevicePhotos.install();
        Uri beach = DevicePhotos.add(run.app, "Camera", "beach", 0xff0000ff, 1000);
        Uri dog = DevicePhotos.add(run.app, "Camera", "dog", 0xffff0000, 2000);
        ArrayList<Uri> both = new ArrayList<>();
        both.add(beach);
        both.add(dog);
        // a photo sent or opened from another app comes to the share screen too
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_VIEW}) {
            assertEquals(ShareActivity.class.getName(), run.app.getPackageManager()
                    .resolveActivity(new Intent(action).setDataAndType(beach, "image/jpeg"), 0).activityInfo.name);
        }
        // the gallery shares two photos: Android resolves the intent to the app's share screen
        run.start(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, both));
        Activity selected = run.follow();
        assertTrue(selected instanceof SelectedPhotosActivity);
        GridView grid = selected.findViewById(R.id.gv_latest_photos);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(MyPhotoViewerActivity.class.getName(), run.nextActivity(2000).getComponent().getClassName());

        // not logged in (a guest): asked to log in first, then the upload goes
        AppRun.find(selected.getWindow().getDecorView(), UploadActionBarView.class).performClick();
        Intent asking = run.nextActivity(2000);
        assertEquals("garretor.intent.action.NEW_PERMISSIONS", asking.getAction());
        Activity login = run.start(asking);
        assertTrue(login instanceof LoginEx);
        ((EditText) login.findViewById(R.id.autocom_login_name)).setText(ann.mobilePhone);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(ann.pwd);
        login.findViewById(R.id.btn_login_ok).performClick();
        assertTrue(run.idleUntil(login::isFinishing, 10000));
        returnResult(selected, asking, login);
        assertEquals(MainActivity.class.getName(), run.nextActivity(2000).getComponent().getClassName());
        assertTrue(run.idleUntil(() -> store.imagesOf(ann.id).size() == 2, 10000));
    }
}
