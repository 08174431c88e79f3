package com.melnenix.wallet;

import static com.melnenix.AppRun.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.square.SquareBase;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.BuyImageProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ann, registered, starts the app with her saved account; Bob sells pictures in the square. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletBase {
    AppRun run;
    StubStore store;
    StubStore.User ann, bob;
    /** the square's picture pager the checkout was opened from */
    Activity pager;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = run.user("Ann");
        bob = run.user("Bob");
    }

    @After
    public void close() {
        run.close();
    }

    /** Row of the user's "what" tab (tab 2 of the main screen) tapped: the screen it opens. */
    Activity whatRow(StubStore.User user, int row) throws Exception {
        run.whatTab(run.startSaved(user)).getChildAt(row).performClick();
        return run.follow();
    }

    /** The wallet, from the settings hub of the "what" tab. */
    Activity wallet() throws Exception {
        whatRow(ann, 4).findViewById(R.id.setting_wallet_layout).performClick();
        return run.follow();
    }

    /** A picture of the owner's, posted in the square for sale at this price. */
    StubStore.SquareImage onSale(StubStore.User owner, String text, float price) {
        StubStore.SquareImage post = store.shareToSquare(owner.id, store.addImage(owner.id, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, text).id, text);
        post.isOnsale = 1;
        post.price = price;
        return post;
    }

    /** Ann opens the square's first picture and buys it: the checkout the app opens. */
    BuyImageProcessActivity checkout() throws Exception {
        GridView grid = (GridView) run.startSaved(ann).findViewById(R.id.grid_view);
        assertTrue(run.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0, 10000));
        View cell = grid.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(30); // the grid's cells take a press of 1 to 300 ms (by the clock) as a tap
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        pager = run.follow();
        return buy(pager);
    }

    /** Taps Buy in the More menu of this picture viewer: the checkout the app opens. */
    BuyImageProcessActivity buy(Activity viewer) throws Exception {
        View[] more = new View[1];
        assertTrue(run.idleUntil(() -> (more[0] = withText(viewer.getWindow().getDecorView(), "More")) != null && more[0].isShown(), 5000));
        more[0].performClick();
        assertTrue(run.idleUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null, 10000));
        ListView items = AppRun.find(shadowOf(run.app).getLatestPopupWindow().getContentView(), ListView.class);
        // the menu is rebuilt when the picture's details come in
        if (!run.idleUntil(() -> SquareBase.pick(items, run.app.getString(R.string.purchase) + "(0)"), 5000)) {
            throw new AssertionError("no Buy row in the More menu: " + AppRun.texts(items));
        }
        return (BuyImageProcessActivity) run.follow();
    }

    /** Picks the way to pay (0 Alipay, 1 the wallet) and taps Pay. */
    void pay(BuyImageProcessActivity buy, int way) throws Exception {
        ((ListView) buy.findViewById(R.id.choice_pay_way_list)).getChildAt(way).performClick();
        run.idleUntil(() -> false, 200);
        withText(buy.getWindow().getDecorView(), buy.getString(R.string.wallet_pay_now)).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the digits into a GridPasswordView, one key at a time. */
    static void type(View grid, String digits) {
        EditText input = AppRun.find(grid, EditText.class);
        for (char c : digits.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    /** The text of the latest toast, once the app's posted ones are shown. */
    String toast() throws Exception {
        run.idleUntil(() -> false, 300);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast with this text. */
    boolean toasted(String text) throws Exception {
        return run.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    }

    /** Hands the result the finished activity set back to the activity that started it for a result. */
    static void result(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /** Answers the app's latest NotifyDialog or ConfirmDialog (0 ok, 1 cancel). */
    static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(which == 0 ? R.id.lineLayout_confirm_ok : R.id.lineLayout_confirm_cancel).performClick();
    }
}
