package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.garretor.melnenix.R;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.ui.ViewerActivityCloud;
import com.melnenix.upload.PhotoUploadActivity;

import java.util.ArrayList;

import org.junit.Test;

public class CloudAlbumTest extends AlbumBase {

    @Test
    public void myImagesLockNetworkAndUploadChoices() throws Exception {
        picture(ann, 0xffff0000);
        picture(ann, 0xff00ff00);
        run.login(ann);
        Activity album = run.start(new Intent(run.current, CloudAlbumActivity.class));
        GridView grid = album.findViewById(R.id.scrollGridView);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 2, 5000));
        assertEquals(View.GONE, album.findViewById(R.id.no_image_lineLayout).getVisibility());

        grid.getChildAt(1).performClick();
        Intent viewing = run.nextActivity(10000);
        assertEquals(ViewerActivityCloud.class.getName(), viewing.getComponent().getClassName());
        ArrayList<ImageInfoExt> shown = viewing.getParcelableArrayListExtra("ImageList");
        assertEquals(((ImageInfoExt) grid.getItemAtPosition(1)).getId(), shown.get(viewing.getIntExtra("com.melnenix.IMAGE_POSITION", -1)).getId());

        ViewGroup bar = (ViewGroup) ((ViewGroup) album.findViewById(R.id.fl_container).getParent()).getChildAt(0);
        bar.getChildAt(2).performClick();
        assertTrue(LockManagerImpl.getInstance().isLocked());
        assertEquals(R.drawable.ic_lock, shadowOf(((android.widget.ImageView) bar.getChildAt(2)).getDrawable()).getCreatedFromResId());

        // the network goes: the banner asks to set it up
        View banner = banner(album);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        run.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertTrue(run.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 10000));

        bar.getChildAt(3).performClick();
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals(PhotoUploadActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        assertTrue(run.idleUntil(() -> !popup.isShowing(), 10000));

        bar.getChildAt(3).performClick();
        ((ViewGroup) shadowOf(run.app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent camera = run.nextActivity(10000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    static View banner(Activity album) {
        ViewGroup fragmentRoot = (ViewGroup) album.findViewById(R.id.action_bar).getParent();
        return fragmentRoot.getChildAt(1);
    }
}
