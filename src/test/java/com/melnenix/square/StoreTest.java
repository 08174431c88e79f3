package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.stub.StubStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 10 job 6: the stub keeps posts, praise and comments per user; a post gone meanwhile is refused. */
public class StoreTest extends SquareBase {

    /** The pager's More menu shows a row with this text. */
    boolean shows(ListView menu, String text) throws Exception {
        return run.idleUntil(() -> withText(menu, text) != null, 5000);
    }

    @Test
    public void praiseIsEachUsersAndAGonePostIsRefused() throws Exception {
        StubStore.User cat = store.addUser("13800000053", null, "pw3333", "Cat");
        StubStore.SquareImage lake = post(bob, "lake");
        store.addPraise(cat, store.image(lake.imageId), 0).squareId = lake.id;
        store.addComment(lake.imageId, 0, cat, "Nice", 0).squareId = lake.id;

        // Ann sees Cat's like and comment, and adds her like
        main(ann, 1);
        Activity pager = open(0);
        ListView menu = more(pager);
        assertTrue(shows(menu, pager.getString(R.string.comments) + "(1)"));
        assertTrue(pick(menu, pager.getString(R.string.vote) + "(1)"));
        assertTrue(shows(menu, pager.getString(R.string.praised) + "(2)"));

        // Bob, on this phone, sees both likes, none of them his
        grid = run.login(bob).findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 10000));
        Activity bobs = open(0);
        assertTrue(shows(more(bobs), bobs.getString(R.string.vote) + "(2)"));

        // his picture, taken out of the square meanwhile: the delete is refused and said so
        Activity detail = moreItem(bobs, bobs.getString(R.string.detail));
        View delete = withText(detail.getWindow().getDecorView(), detail.getString(R.string.delete));
        assertTrue(run.idleUntil(delete::isShown, 10000));
        store.removeSquareImage(lake);
        delete.performClick();
        assertTrue(run.idleUntil(() -> "No such picture in the square".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(detail.isFinishing());
    }
}
