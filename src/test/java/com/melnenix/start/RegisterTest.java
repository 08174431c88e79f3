package com.melnenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.Login;
import com.melnenix.login.LoginEx;
import com.melnenix.login.Register;
import com.melnenix.stub.StubStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register by phone (SMS code, resend countdown) and by e-mail; success opens LoginEx filled in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    static String label(Activity screen) {
        return ((Button) screen.findViewById(R.id.btn_reg_verify)).getText().toString();
    }

    /** Register as Login opens it. */
    static Activity open(AppRun run) throws Exception {
        run.start(new Intent(run.app, Login.class)).findViewById(R.id.btn_reg).performClick();
        return run.follow();
    }

    @Test
    public void byPhoneThenByEmail() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            Activity first = open(run);
            type(first, R.id.edit_register_phone, "139 1234 5678");
            first.findViewById(R.id.btn_reg_verify).performClick();
            assertTrue(run.idleUntil(() -> label(first).endsWith("(119S)"), 5000));
            assertFalse(first.findViewById(R.id.btn_reg_verify).isClickable());
            String code = store.smsCode("13912345678");
            // to Login and back: the input and the countdown go along
            first.findViewById(R.id.actionbar_menu_back).performClick();
            Activity login = run.follow();
            assertTrue(login instanceof Login);
            login.findViewById(R.id.btn_reg).performClick();
            Activity screen = run.follow();
            assertEquals("13912345678", text(screen, R.id.edit_register_phone));
            assertTrue(run.idleUntil(() -> label(screen).matches(".*\\(11\\dS\\)"), 5000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
            assertEquals(run.app.getString(R.string.retry), label(screen));
            screen.findViewById(R.id.btn_reg_verify).performClick();
            assertTrue(run.idleUntil(() -> !code.equals(store.smsCode("13912345678")), 5000));

            type(screen, R.id.edit_reg_phone_verify, store.smsCode("13912345678"));
            type(screen, R.id.edit_register_nickname, "Ann");
            type(screen, R.id.edit_register_pwd, "secret1");
            screen.findViewById(R.id.btn_register_ok).performClick();
            login = run.follow();
            assertTrue(login instanceof LoginEx);
            assertEquals("13912345678", text(login, R.id.autocom_login_name));
            assertEquals("secret1", text(login, R.id.edit_login_pwd));
            assertEquals("Ann", store.findUser("13912345678").nickName);

            Activity mail = open(run);
            mail.findViewById(R.id.tv_email_reg).performClick();
            type(mail, R.id.edit_register_email, "bob@mail.test");
            type(mail, R.id.edit_register_email_nickname, "Bob");
            type(mail, R.id.edit_email_register_pwd, "secret2");
            mail.findViewById(R.id.btn_email_register_ok).performClick();
            login = run.follow();
            assertEquals("bob@mail.test", text(login, R.id.autocom_login_name));
            assertEquals("secret2", text(login, R.id.edit_login_pwd));
            assertEquals("secret2", store.findUser("bob@mail.test").pwd);
        }
    }

    @Test
    public void wrongCodeAndUsedAddressRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            store.addUser(null, "bob@mail.test", "secret2", "Bob");
            Activity screen = open(run);
            type(screen, R.id.edit_register_phone, "13912345678");
            screen.findViewById(R.id.btn_reg_verify).performClick();
            assertTrue(run.idleUntil(() -> store.smsCode("13912345678") != null, 5000));
            type(screen, R.id.edit_reg_phone_verify, "000000".equals(store.smsCode("13912345678")) ? "111111" : "000000");
            type(screen, R.id.edit_register_nickname, "Ann");
            type(screen, R.id.edit_register_pwd, "secret1");
            screen.findViewById(R.id.btn_register_ok).performClick();
            String failed = run.app.getString(R.string.activity_view_register_failed) + ":Wrong SMS code";
            assertTrue(run.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 5000));

            screen.findViewById(R.id.tv_email_reg).performClick();
            type(screen, R.id.edit_register_email, "bob@mail.test");
            type(screen, R.id.edit_register_email_nickname, "Bob2");
            type(screen, R.id.edit_email_register_pwd, "secret3");
            screen.findViewById(R.id.btn_email_register_ok).performClick();
            String used = run.app.getString(R.string.activity_view_register_failed) + ":This e-mail address is already used";
            assertTrue(run.idleUntil(() -> used.equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals(null, store.findUser("13912345678"));
            assertEquals("secret2", store.findUser("bob@mail.test").pwd);
        }
    }
}
