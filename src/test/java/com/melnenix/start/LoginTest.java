package com.melnenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.Login;
import com.melnenix.login.LoginEx;
import com.melnenix.login.Register;
import com.melnenix.login.StartApp;
import com.melnenix.ui.MainActivity;
import com.melnenix.view.UILApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Login landing's three choices. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginRegisterOrGuest() throws Exception {
        try (AppRun run = new AppRun()) {
            int[] buttons = {R.id.btn_login, R.id.btn_reg, R.id.login_guest_tv};
            Class<?>[] screens = {LoginEx.class, Register.class, StartApp.class};
            for (int i = 0; i < 3; i++) {
                Activity login = run.start(new Intent(run.app, Login.class));
                login.findViewById(buttons[i]).performClick();
                assertEquals(screens[i], run.follow().getClass());
                assertTrue(login.isFinishing());
            }
            assertTrue(run.current.getIntent().getBooleanExtra("GuestLogin", false));
            assertTrue(run.follow() instanceof MainActivity);
            assertEquals(3, UILApplication.getCurrentUser().getId());
        }
    }
}
