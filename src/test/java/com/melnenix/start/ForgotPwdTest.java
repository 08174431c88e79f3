package com.melnenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.LoginEx;
import com.melnenix.stub.StubStore;
import com.melnenix.view.ForgotPwd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ForgotPwd from LoginEx, by phone code and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdTest {

    static Activity open(AppRun run) throws Exception {
        run.start(new Intent(run.app, LoginEx.class)).findViewById(R.id.btn_login_forpwd).performClick();
        Activity screen = run.follow();
        assertTrue(screen instanceof ForgotPwd);
        return screen;
    }

    static boolean toast(AppRun run, String text) throws Exception {
        return run.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void byPhoneCodeAndByEmail() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            StubStore.User ann = store.addUser("13912345678", null, "secret1", "Ann");
            store.addUser(null, "bob@mail.test", "secret2", "Bob");
            Activity screen = open(run);
            RegisterTest.type(screen, R.id.et_forgot_back_phone_mail, "13912345678");
            screen.findViewById(R.id.btn_find_password).performClick();
            View codeStep = screen.findViewById(R.id.forgot_back_smscode_layout);
            assertTrue(run.idleUntil(() -> codeStep.getVisibility() == View.VISIBLE, 5000));
            RegisterTest.type(screen, R.id.forgot_back_edit_sms_code, store.passwordSmsCode("13912345678"));
            screen.findViewById(R.id.forgot_back_btn_get_smscode_ok).performClick();
            View pwdStep = screen.findViewById(R.id.modify_pwd_lineLayout);
            assertTrue(run.idleUntil(() -> pwdStep.getVisibility() == View.VISIBLE, 5000));
            RegisterTest.type(screen, R.id.et_new_pwd, "newpass1");
            RegisterTest.type(screen, R.id.et_confirm_pwd, "newpass2");
            screen.findViewById(R.id.btn_confirm_modify_password).performClick();
            assertTrue(toast(run, run.app.getString(R.string.pwd_format_error)));
            assertEquals("secret1", ann.pwd);
            RegisterTest.type(screen, R.id.et_confirm_pwd, "newpass1");
            screen.findViewById(R.id.btn_confirm_modify_password).performClick();
            assertTrue(run.idleUntil(screen::isFinishing, 5000));
            assertEquals("newpass1", ann.pwd);

            screen = open(run);
            RegisterTest.type(screen, R.id.et_forgot_back_phone_mail, "bob@mail.test");
            screen.findViewById(R.id.btn_find_password).performClick();
            assertTrue(toast(run, run.app.getString(R.string.activity_sended)));
            assertEquals("[bob@mail.test]", store.resetMails().toString());
        }
    }

    @Test
    public void wrongCodeAndUnknownMailRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            StubStore.User ann = store.addUser("13912345678", null, "secret1", "Ann");
            Activity screen = open(run);
            RegisterTest.type(screen, R.id.et_forgot_back_phone_mail, "13912345678");
            screen.findViewById(R.id.btn_find_password).performClick();
            assertTrue(run.idleUntil(() -> store.passwordSmsCode("13912345678") != null, 5000));
            RegisterTest.type(screen, R.id.forgot_back_edit_sms_code, "000000".equals(store.passwordSmsCode("13912345678")) ? "111111" : "000000");
            screen.findViewById(R.id.forgot_back_btn_get_smscode_ok).performClick();
            assertTrue(toast(run, "Wrong SMS code"));
            assertEquals(View.GONE, screen.findViewById(R.id.modify_pwd_lineLayout).getVisibility());

            screen = open(run);
            RegisterTest.type(screen, R.id.et_forgot_back_phone_mail, "nobody@mail.test");
            screen.findViewById(R.id.btn_find_password).performClick();
            assertTrue(toast(run, "No such account"));
            assertEquals("secret1", ann.pwd);
        }
    }
}
