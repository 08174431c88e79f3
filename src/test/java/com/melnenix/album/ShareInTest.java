package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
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
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.views.UploadActionBarView;

/** Images another app shares with (or opens in) the app, uploaded once someone is logged in. */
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
        Activity selected = shared(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, both), 2);

        // no one logged in: asked to log in first, then the upload goes
        AppRun.find(selected.getWindow().getDecorView(), UploadActionBarView.class).performClick();
        Intent asking = run.nextActivity(10000);
        assertEquals("garretor.intent.action.NEW_PERMISSIONS", asking.getAction());
        Activity login = run.start(asking);
        assertTrue(login instanceof LoginEx);
        ((EditText) login.findViewById(R.id.autocom_login_name)).setText(ann.mobilePhone);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(ann.pwd);
        login.findViewById(R.id.btn_login_ok).performClick();
        assertTrue(run.idleUntil(login::isFinishing, 10000));
        returnResult(selected, asking, login);
        assertEquals(MainActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        assertTrue(run.idleUntil(() -> store.imagesOf(ann.id).size() == 2, 10000));

        // a new one and one sent before, while Ann's session runs: the photo viewer sets the new one's
        // level, which goes up with it; the one the server has (its MD5) is not sent again
        ArrayList<Uri> more = new ArrayList<>();
        more.add(DevicePhotos.add(run.app, "Camera", "cat", 0xff00ff00, 3000));
        more.add(beach);
        Activity again = shared(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, more), 2);
        GridView grid = again.findViewById(R.id.gv_latest_photos);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity viewer = run.follow();
        assertTrue(viewer instanceof MyPhotoViewerActivity);
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.vp_photos)).getAdapter().getCount());
        ViewerTest.described(viewer, R.string.viewer_level).performClick();
        ViewerTest.described(viewer, R.string.level_private).performClick();
        viewer.finish();
        AppRun.find(again.getWindow().getDecorView(), UploadActionBarView.class).performClick();
        assertTrue(run.idleUntil(() -> store.imagesOf(ann.id).size() == 3 && UploadSelectionManager.fromContext(run.app).countQueuedPending() == 0, 10000));
        assertEquals(100, store.imagesOf(ann.id).get(2).rating);
    }

    /** The share screen (resolved from the other app's intent) on to the selection screen showing the photos. */
    Activity shared(Intent sending, int photos) throws Exception {
        run.start(sending);
        Intent next;
        do { // (the main screens the login and the last upload opened come first)
            next = run.nextActivity(5000);
        } while (!next.getComponent().getClassName().equals(SelectedPhotosActivity.class.getName()));
        Activity selected = run.start(next);
        GridView grid = selected.findViewById(R.id.gv_latest_photos);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == photos, 5000));
        return selected;
    }
}
