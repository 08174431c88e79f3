package com.melnenix.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.StartApp;
import com.melnenix.stub.StubStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Ann, registered, starts the app with the account a previous run saved; the "what" tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsBase {
    AppRun run;
    StubStore store;
    StubStore.User ann;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        ann = store.addUser("13800000021", "ann@x.org", "pw1111", "Ann");
    }

    @After
    public void close() {
        run.close();
    }

    /** The app's start (StartApp logs in the saved account, or the guest) up to MainActivity, online. */
    Activity main(StubStore.User user) throws Exception {
        if (user != null) {
            return run.startSaved(user);
        }
        run.start(new Intent(run.app, StartApp.class).putExtra("GuestLogin", true));
        return run.follow();
    }

    /** The "what" tab's menu list (tab 2 of the main screen). */
    ListView whatTab(StubStore.User user) throws Exception {
        return run.whatTab(main(user));
    }

    /** Opens the screen of this intent as the app's next activity. */
    Activity follow() throws Exception {
        return run.follow();
    }

    /** The text of the latest toast, once the app's posted ones are shown. */
    String toast() throws Exception {
        run.idleUntil(() -> false, 200);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Picks a row of the app's latest ListDialog. */
    static void pick(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.adapt_listView);
        list.performItemClick(null, row, row);
    }

    /** Hands the result the finished activity set back to the activity that started it for a result, and ends it. */
    static void result(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        // and, as Android does with a finished activity, destroys it
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(finished);
        android.callActivityOnStop(finished);
        android.callActivityOnDestroy(finished);
    }

    /** Answers the app's latest ConfirmDialog (0 ok, 1 cancel). */
    static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(which == 0 ? R.id.lineLayout_confirm_ok : R.id.lineLayout_confirm_cancel).performClick();
    }
}
