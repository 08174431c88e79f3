package com.melnenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.LoginEx;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.MainActivity;
import com.melnenix.view.UILApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** LoginEx logs in with an account; the account is offered next time; guest and wrong passwords refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginExTest {

    static Activity logIn(AppRun run, String name, String pwd) throws Exception {
        Activity screen = run.start(new Intent(run.app, LoginEx.class));
        ((EditText) screen.findViewById(R.id.autocom_login_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_login_pwd)).setText(pwd);
        screen.findViewById(R.id.btn_login_ok).performClick();
        return screen;
    }

    @Test
    public void logInAndOfferedNextTime() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore.User user = run.server.store().addUser(null, "ann@mail.test", "secret1", "Ann");
            logIn(run, "ann@mail.test", "secret1");
            assertTrue(run.follow() instanceof MainActivity);
            assertEquals(user.id, UILApplication.getCurrentUserId());

            Activity again = run.start(new Intent(run.app, LoginEx.class));
            AutoCompleteTextView account = (AutoCompleteTextView) again.findViewById(R.id.autocom_login_name);
            assertEquals("ann@mail.test", account.getAdapter().getItem(0));
            assertEquals("ann@mail.test", account.getText().toString());
            EditText pwd = (EditText) again.findViewById(R.id.edit_login_pwd);
            assertEquals("secret1", pwd.getText().toString());
            account.setText("");
            assertEquals("", pwd.getText().toString());
            account.setText("ann@mail.test");
            assertEquals("secret1", pwd.getText().toString());
        }
    }

    @Test
    public void guestAndWrongPasswordRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            run.server.store().addUser("13800138000", null, "secret1", "Ann");
            logIn(run, "Guest", "123456");
            String guest = run.app.getString(R.string.guest_prompt_login_content);
            assertTrue(run.idleUntil(() -> guest.equals(ShadowToast.getTextOfLatestToast()), 5000));

            logIn(run, "13800138000", "wrong1");
            String wrong = "(5)" + run.app.getString(R.string.common_password_error);
            assertTrue(run.idleUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertNull(run.nextActivity(500));
            assertNull(UILApplication.getCurrentUser());
        }
    }
}
