package com.melnenix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.CloudAlbumGridActivity;
import com.melnenix.ui.EditSecretLevelAcvitity;
import com.melnenix.ui.LocalAlbumGridActivity;
import com.melnenix.ui.ShareToSqureActivity;

import org.junit.Test;

/** The square's upload choices: a cloud or a device picture, its level set, posted to the square. */
public class SquareUploadTest extends AlbumBase {

    /** Taps the grid's first picture (a touch, or a click), picks the level and goes on to the post screen. */
    Activity levelAndPost(Activity grid, boolean touch, int level) throws Exception {
        GridView cells = grid.findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> cells.getChildCount() > 0, 5000));
        View cell = cells.getChildAt(0);
        if (touch) {
            // the photo cell takes a press of 1 to 299 ms (by the wall clock) as a tap
            cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            Thread.sleep(50);
            cell.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            cell.performClick();
        }
        Activity secret = run.follow();
        assertTrue(secret instanceof EditSecretLevelAcvitity);
        secret.findViewById(level).performClick();
        secret.findViewById(R.id.ok_button).performClick();
        Activity post = run.follow();
        assertTrue(post instanceof ShareToSqureActivity);
        ((EditText) post.findViewById(R.id.share_square_describe)).setText("Sunset");
        return post;
    }

    @Test
    public void cloudPictureForSale() throws Exception {
        StubStore.Image image = picture(ann, 0xffff0000);
        run.login(ann);
        Activity post = levelAndPost(run.start(new Intent(run.current, CloudAlbumGridActivity.class)), false, R.id.secret_all);
        ((CheckBox) post.findViewById(R.id.share_square_on_sale)).setChecked(true);
        // on sale without a price: refused on the screen
        post.findViewById(R.id.share_square_ok).performClick();
        assertEquals(0, store.squareImages().size());
        ((EditText) post.findViewById(R.id.share_square_price)).setText("2.5");
        post.findViewById(R.id.share_square_ok).performClick();
        assertTrue(run.idleUntil(post::isFinishing, 5000));
        StubStore.SquareImage posted = store.squareImages().get(0);
        assertEquals(image.id, posted.imageId);
        assertEquals("Sunset", posted.description);
        assertEquals(20, posted.rating);
        assertEquals(2.5f, posted.price, 0);
    }

    @Test
    public void devicePhotoGoesUpWithItsLevel() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add(run.app, "Camera", "beach", 0xff0000ff, 1000);
        run.login(ann);
        Activity post = levelAndPost(run.start(new Intent(run.current, LocalAlbumGridActivity.class)), true, R.id.secret_local);
        post.findViewById(R.id.share_square_ok).performClick();
        assertTrue(post.isFinishing());
        // uploaded, then posted
        assertTrue(run.idleUntil(() -> store.squareImages().size() == 1, 10000));
        StubStore.Image up = store.imagesOf(ann.id).get(0);
        assertEquals(80, up.rating);
        assertEquals(up.id, store.squareImages().get(0).imageId);
        assertEquals("Sunset", store.squareImages().get(0).description);
    }
}
