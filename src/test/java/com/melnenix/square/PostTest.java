package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.CloudAlbumGridActivity;
import com.melnenix.ui.LocalAlbumGridActivity;
import com.melnenix.view.UILApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The "+" of the square tab: cloud grid, phone grid, or a camera photo given a level and posted; Bob sees it. */
public class PostTest extends SquareBase {

    /** Taps "+" on the tab's bar and then the choice with this text; the intent the app sends. */
    Intent choose(Activity main, int choice) throws Exception {
        bar().getChildAt(3).performClick();
        View[] entry = new View[1];
        assertTrue(run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null && shadowOf(run.app).getLatestPopupWindow().isShowing()
                && (entry[0] = withText(shadowOf(run.app).getLatestPopupWindow().getContentView(), main.getString(choice))) != null, 5000));
        ((View) entry[0].getParent()).performClick();
        return run.nextActivity(10000);
    }

    @Test
    public void cameraPhotoPostedAndSeenByBob() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its card
        Activity main = main(ann, 0);
        assertEquals(CloudAlbumGridActivity.class.getName(), choose(main, R.string.upload_from_cloud).getComponent().getClassName());
        assertEquals(LocalAlbumGridActivity.class.getName(), choose(main, R.string.upload_from_local).getComponent().getClassName());

        // the camera (a device: the test plays it) writes the photo where the app asked, and answers OK
        Intent camera = choose(main, R.string.take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), png());
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Activity level = run.follow();
        level.findViewById(R.id.secret_all).performClick();
        level.findViewById(R.id.ok_button).performClick();
        Activity share = run.follow();
        ((EditText) share.findViewById(R.id.share_square_describe)).setText("Sunset");
        share.findViewById(R.id.share_square_ok).performClick();
        assertTrue(run.idleUntil(() -> store.squareImages().size() == 1, 10000));
        StubStore.SquareImage posted = store.squareImages().get(0);
        assertEquals(ann.id, posted.owner);
        assertEquals("Sunset", posted.description);
        assertEquals(20, posted.rating);
        assertEquals(ann.id, store.image(posted.imageId).owner);

        // Bob, logging in on this phone, finds it among all pictures
        GridView bobs = run.login(bob).findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> bobs.getAdapter() != null && bobs.getAdapter().getCount() == 1 && bobs.getChildCount() == 1, 10000));
        assertEquals(bob.id, UILApplication.getCurrentUserId());
    }
}
