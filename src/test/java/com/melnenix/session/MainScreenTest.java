package com.melnenix.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.common.AppPrefs;
import com.melnenix.fregment.ContactFragment;
import com.melnenix.fregment.MyWhatFragment;
import com.melnenix.fregment.SquareFragment;
import com.melnenix.login.StartApp;
import com.melnenix.service.CoreService;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's three tabs with their data, the badges, and back twice to quit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The app's start with the account a previous run saved (StartApp logs in) up to MainActivity, online. */
    static MainActivity openMain(AppRun run, StubStore.User user) throws Exception {
        AppPrefs.saveCredentials(user.mobilePhone, user.pwd, user.id);
        run.start(new Intent(run.app, StartApp.class));
        MainActivity main = (MainActivity) run.follow();
        assertTrue(run.idleUntil(() -> run.server.socket().isOnline(user.id) && CoreService.getSocketState() == 0, 15000));
        return main;
    }

    static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabsOpenWithTheirDataAndBadges() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            StubStore.User ann = store.addUser("13800000001", null, "pw1111", "Ann");
            StubStore.User bob = store.addUser("13800000002", null, "pw2222", "Bob");
            StubStore.User cat = store.addUser("13800000003", null, "pw3333", "Cat");
            store.setFriend(ann.id, bob.id, 1);
            store.setFriend(ann.id, cat.id, 0);
            store.shareToSquare(bob.id, store.addImage(bob.id, new byte[] {1, 2, 3}, "lake").id, "Lake");
            MainActivity main = openMain(run, ann);
            FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);

            // the square tab opens first, with the images shared to the square
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof SquareFragment);
            GridView grid = (GridView) main.findViewById(R.id.grid_view);
            assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 1, 10000));

            // people: the friend, and a badge of 1 for Cat's request
            View people = shadowOf(shadowOf(tabs).getSpecByTag("0")).getIndicatorAsView();
            assertEquals(View.VISIBLE, text(people, "1").getVisibility());
            people.performClick();
            run.idleUntil(() -> false, 500);
            assertEquals("0", tabs.getCurrentTabTag());
            ContactFragment contacts = (ContactFragment) main.getSupportFragmentManager().findFragmentByTag("0");
            assertTrue(run.idleUntil(() -> text(contacts.getView(), "Bob") != null, 5000));

            // what: the six entries of the menu
            shadowOf(shadowOf(tabs).getSpecByTag("2")).getIndicatorAsView().performClick();
            run.idleUntil(() -> false, 500);
            MyWhatFragment what = (MyWhatFragment) main.getSupportFragmentManager().findFragmentByTag("2");
            assertEquals(6, AppRun.find(what.getView(), ListView.class).getCount());
        }
    }

    @Test
    public void backTwiceQuits() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore.User ann = run.server.store().addUser("13800000001", null, "pw1111", "Ann");
            MainActivity main = openMain(run, ann);
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

            // a first press only tells to press again, so does a second one more than 2 s later
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(main.getString(R.string.press_again_to_exit_prog), ShadowToast.getTextOfLatestToast());
            run.idleUntil(() -> false, 2500);
            ShadowToast.reset();
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(main.getString(R.string.press_again_to_exit_prog), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());

            // the next press at once quits: home screen, the session ends on the server and on the socket
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            Intent home = run.nextActivity(5000);
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(main.isFinishing());
            assertTrue(run.idleUntil(() -> !run.server.store().isLoggedIn(ann.id) && !run.server.socket().isOnline(ann.id), 10000));
        }
    }
}
