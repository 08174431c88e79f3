package com.melnenix.square;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.stub.StubStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann and Bob, registered and friends; each starts the app with the saved account and lands on the square tab. */
@RunWith(RobolectricTestRunner.class)
public abstract class SquareBase {
    AppRun run;
    StubStore store;
    StubStore.User ann;
    StubStore.User bob;
    GridView grid;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000051", null, "pw1111", "Ann");
        bob = store.addUser("13800000052", null, "pw2222", "Bob");
        store.setFriend(ann.id, bob.id, 1);
        store.setFriend(bob.id, ann.id, 1);
    }

    @After
    public void close() {
        run.close();
    }

    /** A 40x30 picture (PNG). */
    static byte[] png() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** A picture of the owner's shared to the square. */
    StubStore.SquareImage post(StubStore.User owner, String text) throws Exception {
        return store.shareToSquare(owner.id, store.addImage(owner.id, png(), text).id, text);
    }

    /** Taps the row of the pager's More menu that shows this text: the screen it opens. */
    Activity moreItem(Activity pager, String text) throws Exception {
        ListView menu = more(pager);
        assertTrue(run.idleUntil(() -> pick(menu, text), 5000));
        return run.follow();
    }

    /** The app's start (StartApp logs in the saved account) up to MainActivity on the square tab, its grid filled with n pictures. */
    Activity main(StubStore.User user, int n) throws Exception {
        Activity main = run.startSaved(user);
        grid = (GridView) main.findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == n && grid.getChildCount() >= Math.min(n, 1), 10000));
        return main;
    }

    /** A tap on a grid cell or a picture (the cells take a press of 1 to 300 ms by the clock). */
    static void tap(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(30);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The square tab's top bar: lock, catalog title, comments (with the red dot), "+". */
    ViewGroup bar() {
        return (ViewGroup) ((ViewGroup) grid.getParent().getParent().getParent()).getChildAt(0);
    }

    /** Opens the pager on the grid's cell at this position. */
    Activity open(int position) throws Exception {
        tap(grid.getChildAt(position));
        return run.follow();
    }

    /** Taps the row of the list that shows this text; false when there is none. */
    public static boolean pick(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
                return true;
            }
        }
        return false;
    }

    /** Opens the pager's More menu: its list of actions. */
    ListView more(Activity pager) throws Exception {
        View[] more = new View[1];
        assertTrue(run.idleUntil(() -> (more[0] = withText(pager.getWindow().getDecorView(), pager.getString(R.string.viewer_more))) != null && more[0].isShown(), 5000));
        more[0].performClick();
        return popupList();
    }

    /** The list in the latest popup window, once shown. */
    ListView popupList() throws Exception {
        assertTrue(run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null && shadowOf(run.app).getLatestPopupWindow().isShowing(), 10000));
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        return AppRun.find(popup.getContentView(), ListView.class);
    }
}
