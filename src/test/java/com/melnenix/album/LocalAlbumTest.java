package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.ui.LocalAlbumActivity;

import org.junit.Test;

import uk.co.senab.photup.UploadSelectionManager;

public class LocalAlbumTest extends AlbumBase {

    @Test
    public void albumsFromTheDeviceAndSelection() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add(run.app, "Camera", "beach", 0xff0000ff, 1000);
        DevicePhotos.add(run.app, "Screenshots", "chat", 0xff00ff00, 2000);
        DevicePhotos.add(run.app, "Camera", "dog", 0xffff0000, 3000);
        run.login(ann);
        Activity local = run.start(new Intent(run.current, LocalAlbumActivity.class));
        GridView grid = local.findViewById(R.id.gv_latest_photos);
        ListView albums = local.findViewById(R.id.lv_all_photoes);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 3 && albums.getCount() == 3, 5000));
        View camera = albums.getChildAt(1);
        assertEquals("Camera (2)", ((TextView) camera.findViewById(R.id.list_group_title)).getText().toString());
        // the album's cover: its newest photo, read from the device
        ImageView cover = camera.findViewById(R.id.list_group_image);
        assertTrue(run.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(4, 4) == 0xfffe0000, 5000));

        albums.performItemClick(albums.getChildAt(1), 1, 1);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        UploadSelectionManager selection = UploadSelectionManager.fromContext(local);
        assertEquals(2, selection.getSelectedCount());
        grid.getChildAt(0).performClick();
        assertEquals(1, selection.getSelectedCount());
    }
}
