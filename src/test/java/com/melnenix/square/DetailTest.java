package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.SquareImageDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A square picture's details (publisher, size, dimensions); only its owner deletes it, while it is in the square. */
public class DetailTest extends SquareBase {

    @Test
    public void fileInfoAndTheOwnerDeletes() throws Exception {
        post(bob, "lake");
        long sea = post(ann, "sea").id;
        StubStore.SquareImage pond = post(ann, "pond");
        main(ann, 3);
        Activity pager = open(2);

        // Bob's picture: its file info, no delete for Ann
        Activity detail = moreItem(pager, pager.getString(R.string.detail));
        assertTrue(detail instanceof SquareImageDetailActivity);
        View screen = detail.getWindow().getDecorView();
        assertTrue(run.idleUntil(() -> withText(screen, "40x30") != null, 5000));
        assertNotNull(withText(screen, "Bob"));
        assertEquals(View.GONE, withText(screen, detail.getString(R.string.delete)).getVisibility());
        detail.finish();

        // her own, taken out of the square meanwhile: the delete is refused, said so, and the screen stays
        ViewPager photos = pager.findViewById(R.id.vp_photos);
        photos.setCurrentItem(0);
        Activity gone = moreItem(pager, pager.getString(R.string.detail));
        View refused = withText(gone.getWindow().getDecorView(), gone.getString(R.string.delete));
        assertTrue(run.idleUntil(refused::isShown, 10000));
        store.removeSquareImage(pond);
        ShadowToast.reset();
        refused.performClick();
        assertTrue(run.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertFalse(gone.isFinishing());
        gone.finish();

        // her own: she deletes it, the screen closes and the square keeps Bob's
        photos.setCurrentItem(1);
        Activity own = moreItem(pager, pager.getString(R.string.detail));
        View delete = withText(own.getWindow().getDecorView(), own.getString(R.string.delete));
        assertTrue(run.idleUntil(delete::isShown, 10000));
        delete.performClick();
        assertTrue(run.idleUntil(own::isFinishing, 5000));
        assertNull(store.squareImage(sea));
        assertEquals(1, store.squareImages().size());
    }
}
