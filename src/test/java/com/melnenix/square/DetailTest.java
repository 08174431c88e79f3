package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garretor.melnenix.R;
import com.melnenix.ui.SquareImageDetailActivity;

import org.junit.Test;

/** Issue 10 job 3: a square picture's details (publisher, size, dimensions); only its owner deletes it. */
public class DetailTest extends SquareBase {

    @Test
    public void fileInfoAndTheOwnerDeletes() throws Exception {
        post(bob, "lake");
        long sea = post(ann, "sea").id;
        main(ann, 2);
        Activity pager = open(1);

        // Bob's picture: its file info, no delete for Ann
        Activity detail = moreItem(pager, pager.getString(R.string.detail));
        assertTrue(detail instanceof SquareImageDetailActivity);
        View screen = detail.getWindow().getDecorView();
        assertTrue(run.idleUntil(() -> withText(screen, "40x30") != null, 5000));
        assertNotNull(withText(screen, "Bob"));
        assertEquals(View.GONE, withText(screen, detail.getString(R.string.delete)).getVisibility());
        detail.finish();

        // her own: she deletes it, the screen closes and the square keeps Bob's
        ((ViewPager) pager.findViewById(R.id.vp_photos)).setCurrentItem(0);
        Activity own = moreItem(pager, pager.getString(R.string.detail));
        View delete = withText(own.getWindow().getDecorView(), own.getString(R.string.delete));
        assertTrue(run.idleUntil(delete::isShown, 10000));
        delete.performClick();
        assertTrue(run.idleUntil(own::isFinishing, 5000));
        assertNull(store.squareImage(sea));
        assertEquals(1, store.squareImages().size());
    }
}
