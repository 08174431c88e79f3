package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.melnenix.fregment.AppConfig;
import com.melnenix.login.StartApp;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.ui.MessageCenter;
import com.melnenix.view.TestUILApplication;
import com.melnenix.widget.RefreshLayout;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The square tab, its catalogs (all, friends', mine, circles), paging, lock, red dot, first-run hint. */
public class FeedTest extends SquareBase {

    /** Picks the catalog entry with this title from the drop-down under the tab's title. */
    void catalog(Activity main, int current, int title) throws Exception {
        ((View) withText(main.getWindow().getDecorView(), main.getString(current)).getParent()).performClick();
        pick(popupList(), main.getString(title));
    }

    @Test
    public void catalogsPagingLockRedDotAndHint() throws Exception {
        StubStore.User cat = store.addUser("13800000053", null, "pw3333", "Cat");
        for (int i = 0; i < 60; i++) {
            post(cat, "hill" + i);
        }
        post(bob, "lake");
        post(ann, "sea");
        Activity main = main(ann, 60);

        // the first-run hint lies over the tab until a touch
        View hint = (View) withText(main.getWindow().getDecorView(), main.getString(R.string.guide_square_hint)).getParent();
        assertTrue(hint.isShown());
        long t = SystemClock.uptimeMillis();
        hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, hint.getVisibility());

        // at the grid's end an upward drag loads the next page
        grid.setSelection(59);
        run.idleUntil(() -> grid.getLastVisiblePosition() == 59, 3000);
        ViewGroup refresh = (ViewGroup) grid.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 62, 10000));

        // the lock covers the pictures, and takes the cover off again
        ViewGroup bar = bar();
        View cover = grid.getChildAt(0).findViewById(R.id.iv_select_frame);
        assertEquals(View.GONE, cover.getVisibility());
        bar.getChildAt(0).performClick();
        assertTrue(run.idleUntil(() -> cover.getVisibility() == View.VISIBLE, 10000));
        bar.getChildAt(0).performClick();
        assertTrue(run.idleUntil(() -> cover.getVisibility() == View.GONE, 10000));

        // a like of Ann's picture (the server's push) lights the red dot on the comments icon, which opens the message center
        View dot = ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
        assertEquals(View.GONE, dot.getVisibility());
        run.server.socket().deliver(ann.id, BaseSocketProtoBuf.newBuilder().setCmd(622).setSender(bob.id).setTo(ann.id).build());
        assertTrue(run.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 5000));
        bar.getChildAt(2).performClick();
        assertEquals(MessageCenter.class.getName(), run.nextActivity(10000).getComponent().getClassName());

        // friends' pictures, then one's own, then the circles screen
        catalog(main, R.string.mall, R.string.belong_to_friend);
        assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 1 && withText(grid, "lake") != null, 10000));
        catalog(main, R.string.belong_to_friend, R.string.belong_to_me);
        assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 1 && withText(grid, "sea") != null, 10000));
        catalog(main, R.string.belong_to_me, R.string.circle_ex);
        assertEquals(GroupsActivity.class.getName(), run.nextActivity(10000).getComponent().getClassName());
    }

    /** The app's process starting with the lock an earlier run stored on. */
    public static class LockedBefore extends TestUILApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("lock", MODE_PRIVATE).edit().putBoolean("lock_state", true).commit();
            super.onCreate();
        }
    }

    /** A lock stored on by an earlier run covers the pictures from the start. */
    @Test
    @Config(application = LockedBefore.class)
    public void storedLockCoversPictures() throws Exception {
        post(bob, "lake");
        main(ann, 1);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_select_frame).getVisibility());
    }

    /** On an empty feed, then an empty friends' catalog, the grid's load-more (as its upward drag at the end starts it) ends its indicator. */
    @Test
    public void loadMoreOnEmptyCatalogsEnds() throws Exception {
        Activity main = main(ann, 0);
        RefreshLayout refresh = (RefreshLayout) grid.getParent();
        Method load = RefreshLayout.class.getDeclaredMethod("load");
        load.setAccessible(true);
        assertTrue(run.idleUntil(() -> !refresh.isRefreshing(), 10000));
        load.invoke(refresh);
        assertTrue(refresh.isLoading());
        assertTrue(run.idleUntil(() -> !refresh.isLoading() && !refresh.isRefreshing(), 10000));

        catalog(main, R.string.mall, R.string.belong_to_friend);
        load.invoke(refresh);
        assertTrue(refresh.isLoading());
        assertTrue(run.idleUntil(() -> !refresh.isLoading() && !refresh.isRefreshing(), 10000));
    }

    /** One's own catalog pages by number: a page that failed (the network gone meanwhile) is the one the next load-more asks for. */
    @Test
    public void ownPageThatFailedIsLoadedNextTime() throws Exception {
        for (int i = 0; i < 61; i++) {
            post(ann, "sea" + i);
        }
        Activity main = main(ann, 60);
        catalog(main, R.string.mall, R.string.belong_to_me);
        assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 60 && withText(grid, "sea60") != null, 10000));
        RefreshLayout refresh = (RefreshLayout) grid.getParent();
        Method load = RefreshLayout.class.getDeclaredMethod("load");
        load.setAccessible(true);
        String server = AppConfig.ServerAddress.baseUrl;
        try (ServerSocket gone = new ServerSocket(0)) {
            AppConfig.ServerAddress.baseUrl = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        load.invoke(refresh);
        assertTrue(run.idleUntil(() -> !refresh.isLoading(), 10000));
        AppConfig.ServerAddress.baseUrl = server;
        load.invoke(refresh);
        assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 61, 10000));
    }

    /** Whether the latest dialog shows this text (waiting for it). */
    boolean prompted(String text) throws Exception {
        return run.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 3000);
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        post(bob, "lake");
        Activity main = run.start(new Intent(run.app, StartApp.class).putExtra("GuestLogin", true));
        grid = run.follow().findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> grid.getChildCount() == 1, 10000));

        // "+" only asks to log in; so does a like
        bar().getChildAt(bar().getChildCount() - 1).performClick();
        assertTrue(prompted(main.getString(R.string.guest_prompt_upload_content)));
        ShadowDialog.getLatestDialog().dismiss();
        Activity pager = open(0);
        assertTrue(pick(more(pager), pager.getString(R.string.vote) + "(0)"));
        assertTrue(prompted(pager.getString(R.string.guest_prompt_cannot_praise)));
        assertTrue(store.praises().isEmpty());
    }
}
