package com.melnenix.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.upload.MyUploadsActivity;
import com.melnenix.upload.UploadManager;
import com.melnenix.view.UploadStackView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photup.util.PhotoUtils;

public class UploadTest extends AlbumBase {

    @Test
    public void cameraPhotoIsUploadedIntoTheCloudAlbum() throws Exception {
        picture(ann, 0xffff0000);
        run.login(ann);
        Activity album = run.start(new Intent(run.current, CloudAlbumActivity.class));
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 5000));
        ViewGroup bar = (ViewGroup) ((ViewGroup) album.findViewById(R.id.fl_container).getParent()).getChildAt(0);
        bar.getChildAt(3).performClick();
        ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent camera = run.nextActivity(10000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where it was asked to
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        byte[] jpeg = jpeg(0xff0000ff);
        Files.write(photo.toPath(), jpeg);
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);

        assertTrue(run.idleUntil(() -> store.imagesOf(ann.id).size() == 2 && grid.getChildCount() == 2, 10000));
        StubStore.Image uploaded = store.imagesOf(ann.id).get(1);
        assertArrayEquals(jpeg, uploaded.data);
    }

    /** Picks the photos (grid cells) in the album's upload screen and starts their upload. */
    Activity pickAndUpload(Activity album, int... cells) throws Exception {
        Intent picking = run.nextActivity(10000);
        Activity pick = run.start(picking);
        GridView photos = pick.findViewById(R.id.gv_latest_photos);
        assertTrue(run.idleUntil(() -> photos.getChildCount() > 0, 5000));
        for (int cell : cells) {
            photos.getChildAt(cell).performClick();
        }
        barButton(pick, 1).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(album).receiveResult(picking, Activity.RESULT_CANCELED, null);
        // the album shows the queue first (before Android has started the upload service)
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(grid.getChildAt(0) instanceof UploadStackView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity uploads = run.start(shadowOf(run.app).getNextStartedActivity());
        uploads.onWindowFocusChanged(true); // the window manager gives the new window focus
        return uploads;
    }

    @Test
    public void queuePauseContinueRetryAndCancelAll() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add(run.app, "Camera", "beach", 0xff0000ff, 1000);
        DevicePhotos.add(run.app, "Camera", "dog", 0xffff0000, 2000);
        DevicePhotos.add(run.app, "Camera", "cat", 0xff00ff00, 3000);
        Uri unfinished = DevicePhotos.add(run.app, "Camera", "half", 0xff000000, 4000);
        File half = new File(PhotoUtils.getFilePath(run.app.getContentResolver(), unfinished));
        Files.write(half.toPath(), new byte[0]);
        run.login(ann);
        Activity album = run.start(new Intent(run.current, CloudAlbumActivity.class));
        View empty = album.findViewById(R.id.no_image_lineLayout);
        assertTrue(run.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        empty.performClick();
        Activity uploads = pickAndUpload(album, 0, 2, 3);
        assertTrue(uploads instanceof MyUploadsActivity);

        ImageView control = (ImageView) ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(0);
        UploadManager manager = UploadManager.getInstance(run.app);
        // uploading, a tap pauses: the control shows pause; paused, a tap continues: it shows continue
        assertEquals(2, manager.getState());
        assertEquals(R.drawable.ic_upload_op_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
        control.performClick();
        assertTrue(run.idleUntil(() -> manager.getState() == 1, 5000));
        assertEquals(0, store.imagesOf(ann.id).size());
        assertEquals(R.drawable.ic_upload_op_continue, shadowOf(control.getDrawable()).getCreatedFromResId());

        control.performClick();
        assertTrue(run.idleUntil(() -> manager.getState() == 3, 10000));
        assertEquals(2, store.imagesOf(ann.id).size());
        assertEquals(R.drawable.ic_upload_op_retry, shadowOf(control.getDrawable()).getCreatedFromResId());

        // the camera has finished writing the photo: the retry uploads it and the queue screen closes
        Files.write(half.toPath(), jpeg(0xff000000));
        control.performClick();
        assertTrue(run.idleUntil(() -> uploads.isFinishing(), 10000));
        assertEquals(3, store.imagesOf(ann.id).size());
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 3 && !(grid.getChildAt(0) instanceof UploadStackView), 5000));

        // one more, cancelled before it goes
        album.findViewById(R.id.no_image_lineLayout).performClick();
        Activity again = pickAndUpload(album, 1);
        ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lineLayout_confirm_ok).performClick();
        assertTrue(again.isFinishing());
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 3 && !(grid.getChildAt(0) instanceof UploadStackView), 5000));
        assertEquals(3, store.imagesOf(ann.id).size());
    }
}
