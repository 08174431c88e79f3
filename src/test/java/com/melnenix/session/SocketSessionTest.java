package com.melnenix.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.common.AppPrefs;
import com.melnenix.login.Login;
import com.melnenix.service.CoreService;
import com.melnenix.stub.SocketService;
import com.melnenix.stub.StubStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** CoreService's socket session against the stub: login, keep-alive, reconnect, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class SocketSessionTest {

    static String activityOf(AppRun run, Intent intent) {
        return run.app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void loginKeepAliveReconnectAndForcedLogout() throws Exception {
        try (AppRun run = new AppRun()) {
            SocketService socket = run.server.socket();
            socket.keepAlive(1, 1);
            StubStore.User ann = run.server.store().addUser("13800000001", null, "pw1111", "Ann");
            MainScreenTest.openMain(run, ann);
            assertEquals(1, socket.logins(ann.id));

            // the server asks every second and closes a connection that does not answer: the app answers
            int asked = socket.keepAliveRequests();
            assertTrue(run.idleUntil(() -> socket.keepAliveRequests() >= asked + 3, 15000));
            assertTrue(socket.isOnline(ann.id));
            assertEquals(1, socket.logins(ann.id));

            // the connection drops: the app connects and logs in again
            socket.drop(ann.id);
            assertTrue(run.idleUntil(() -> socket.logins(ann.id) == 2 && CoreService.getSocketState() == 0, 15000));

            // logged out by the server (cmd 4): the app says so, and OK goes to Login
            socket.forceLogout(ann.id);
            assertTrue(run.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(run.app.getString(R.string.unlogin_dialog_content),
                    shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(Login.class.getName(), activityOf(run, run.nextActivity(5000)));
            assertFalse(AppPrefs.isAutoLogin());
            run.idleUntil(() -> false, 3000);
            assertFalse(socket.isOnline(ann.id));
            assertEquals(2, socket.logins(ann.id));
        }
    }

    @Test
    public void socketLoginRefusedLogsOut() throws Exception {
        try (AppRun run = new AppRun()) {
            SocketService socket = run.server.socket();
            StubStore.User ann = run.server.store().addUser("13800000001", null, "pw1111", "Ann");
            MainScreenTest.openMain(run, ann);

            // the password was changed elsewhere; on the next connection the server refuses the login (412)
            run.server.store().setPassword(ann.id, "pw9999");
            socket.drop(ann.id);
            Intent next = run.nextActivity(15000);
            assertEquals(Login.class.getName(), activityOf(run, next));
            run.idleUntil(() -> false, 500);
            assertEquals("Login error", ShadowToast.getTextOfLatestToast());
            assertFalse(AppPrefs.isAutoLogin());
            assertFalse(socket.isOnline(ann.id));
        }
    }
}
