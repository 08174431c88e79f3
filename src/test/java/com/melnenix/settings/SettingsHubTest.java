package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garretor.melnenix.R;
import com.melnenix.common.AppPrefs;
import com.melnenix.login.Login;
import com.melnenix.ui.SettingAboutTSEx;
import com.melnenix.ui.SettingAccountEx;
import com.melnenix.ui.SettingActivity;
import com.melnenix.ui.SettingAutoPlayEx;
import com.melnenix.ui.SettingGeneral;
import com.melnenix.ui.SettingIndexNewEx;
import com.melnenix.ui.SettingMyFavorite;
import com.melnenix.ui.SettingTingEx;
import com.melnenix.ui.SettingYqkEx;
import com.melnenix.ui.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings hub (SettingActivity from the "what" tab, SettingIndexNewEx from the album head). */
public class SettingsHubTest extends SettingsBase {

    /** The entries both hubs have, and their screens. */
    static final int[] ROWS = {R.id.setting_account_layout, R.id.setting_yqk_layout, R.id.setting_general_layout,
            R.id.setting_ting_layout, R.id.setting_wallet_layout, R.id.setting_about_ts_layout};
    static final Class<?>[] SCREENS = {SettingAccountEx.class, SettingYqkEx.class, SettingGeneral.class,
            SettingTingEx.class, WalletActivity.class, SettingAboutTSEx.class};

    void opens(Activity hub, int row, Class<?> screen) throws Exception {
        hub.findViewById(row).performClick();
        Intent next = run.nextActivity(10000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    void opensTheirScreens(Activity hub) throws Exception {
        for (int i = 0; i < ROWS.length; i++) {
            opens(hub, ROWS[i], SCREENS[i]);
        }
    }

    /** Logout, confirmed: Login opens and the server ends the session. */
    void logsOut(Activity hub) throws Exception {
        hub.findViewById(R.id.btn_set_account_confrim).performClick();
        answer(0);
        assertEquals(Login.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        assertTrue(run.idleUntil(() -> !store.isLoggedIn(ann.id), 10000));
    }

    @Test
    public void everyEntryOpensAndLogoutEndsTheSession() throws Exception {
        whatTab(ann).getChildAt(4).performClick();
        Activity hub = follow();
        assertTrue(hub instanceof SettingActivity);
        opensTheirScreens(hub);
        hub.findViewById(R.id.setting_my_favorite_layout).performClick();
        assertEquals("Setting", run.nextActivity(10000).getStringExtra("FromWhere"));

        // logout: asked first; cancel keeps the session, ok ends it and opens Login
        hub.findViewById(R.id.btn_set_account_confrim).performClick();
        answer(1);
        assertNull(run.nextActivity(500));
        logsOut(hub);
        assertTrue(hub.isFinishing());
        assertEquals(0, AppPrefs.getSavedUserId());
        assertTrue(run.idleUntil(() -> !run.server.socket().isOnline(ann.id), 10000));
    }

    @Test
    public void albumHeadHubOpensItsEntriesAndLogsOut() throws Exception {
        main(ann);
        Activity hub = run.start(new Intent(run.app, SettingIndexNewEx.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        opensTheirScreens(hub);
        opens(hub, R.id.setting_auto_play_layout, SettingAutoPlayEx.class);
        opens(hub, R.id.setting_my_favorite_layout, SettingMyFavorite.class);
        hub.findViewById(R.id.setting_theme_layout).performClick();
        assertNull(run.nextActivity(10000));

        logsOut(hub);
        assertEquals(hub.getString(R.string.set_account_cancellation_success), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isAutoLogin());
    }
}
