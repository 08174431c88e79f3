package com.melnenix.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.google.gson.Gson;
import com.melnenix.AppRun;
import com.melnenix.common.AppPrefs;
import com.melnenix.entity.UserInfo;
import com.melnenix.login.StartApp;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.HelpActivity;
import com.melnenix.ui.MainActivity;
import com.melnenix.view.UILApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Back in the app after its session was lost. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    /** What a previous run of the app left after its login: the account and the user. */
    static void previousLogin(StubStore.User user, String pwd) {
        AppPrefs.saveCredentials(user.mobilePhone, pwd, user.id);
        UILApplication.saveUser(new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
    }

    /** Taps the square's title and picks "all pictures" from its catalog: the square loads again. */
    static void reloadSquare(AppRun run, Activity main) {
        ((View) MainScreenTest.text(main.getWindow().getDecorView(), main.getString(R.string.mall)).getParent()).performClick();
        ListView catalog = AppRun.find(shadowOf(run.app).getLatestPopupWindow().getContentView(), ListView.class);
        catalog.performItemClick(catalog.getChildAt(0), 0, 0);
    }

    @Test
    public void reLogsInSilently() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore.User ann = run.server.store().addUser("13800000001", null, "pw1111", "Ann");
            previousLogin(ann, ann.pwd);

            // the process was gone; Android brings back the screen the user left
            Activity help = run.start(new Intent(run.app, HelpActivity.class));
            assertTrue(run.idleUntil(() -> UILApplication.initialized && run.server.socket().isOnline(ann.id), 15000));
            assertTrue(run.server.store().isLoggedIn(ann.id));
            assertFalse(help.isFinishing());
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    @Test
    public void aFailedReLoginRestartsTheApp() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore.User ann = run.server.store().addUser("13800000001", null, "pw1111", "Ann");

            // the password was changed elsewhere since the last run: the error, and the app starts again
            previousLogin(ann, "pw0000");
            run.start(new Intent(run.app, HelpActivity.class));
            Intent restart = run.nextActivity(10000);
            assertEquals(StartApp.class.getName(), restart.getComponent().getClassName());
            run.idleUntil(() -> false, 500);
            assertEquals("(5)" + run.app.getString(R.string.common_password_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLostSessionLogsInAgainOrRestarts() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            StubStore.User ann = store.addUser("13800000001", null, "pw1111", "Ann");
            store.shareToSquare(ann.id, store.addImage(ann.id, new byte[] {1, 2, 3}, "lake").id, "Lake");
            MainActivity main = MainScreenTest.openMain(run, ann);
            GridView grid = (GridView) main.findViewById(R.id.grid_view);
            assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 1, 10000));

            // the server lost the session: the next request logs in again on its own
            store.expireSessions();
            store.shareToSquare(ann.id, store.addImage(ann.id, new byte[] {4, 5, 6}, "hill").id, "Hill");
            reloadSquare(run, main);
            assertTrue(run.idleUntil(() -> grid.getAdapter().getCount() == 2, 10000));
            assertTrue(store.isLoggedIn(ann.id));

            // lost again, and the password changed meanwhile: the login failure restarts the app
            store.expireSessions();
            store.setPassword(ann.id, "pw9999");
            reloadSquare(run, main);
            Intent restart = run.nextActivity(10000);
            assertEquals(StartApp.class.getName(), restart.getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }
}
