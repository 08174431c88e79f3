package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.ui.LocalAlbumActivity;

import org.junit.Test;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

public class LocalAlbumTest extends AlbumBase {

    @Test
    public void albumsFromTheDeviceAndSelection() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add(run.app, "Camera", "beach", 0xff0000ff, 1000);
        DevicePhotos.add(run.app, "Screenshots", "chat", 0xff00ff00, 2000);
        DevicePhotos.add(run.app, "Camera", "dog", 0xffff0000, 3000);
        login(ann);
        Activity local = run.start(new Intent(run.current, LocalAlbumActivity.class));
        GridView grid = local.findViewById(R.id.gv_latest_photos);
        ListView albums = local.findViewById(R.id.lv_all_photoes);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 3 && albums.getCount() == 3, 5000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = albums.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.list_group_title)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.list_group_subtitle)).getText()).append(';');
        }
        System.out.println("ALBUMS " + shown);
        android.widget.ImageView cover = albums.getChildAt(1).findViewById(R.id.list_group_image);
        run.idleUntil(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 8, 5000);
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap();
        System.out.println("COVER " + b.getWidth() + "x" + b.getHeight() + " " + Integer.toHexString(b.getPixel(4, 4)));

        albums.performItemClick(albums.getChildAt(1), 1, 1);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        UploadSelectionManager selection = UploadSelectionManager.fromContext(local);
        assertEquals(2, selection.getSelectedCount());
        for (PhotoUpload p : selection.getSelectedUploads()) {
            System.out.println("SEL " + p.getUri() + " " + p.getExistingPath(local));
        }
        grid.getChildAt(0).performClick();
        assertEquals(1, selection.getSelectedCount());
    }
}
