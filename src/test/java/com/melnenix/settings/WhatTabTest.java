package com.melnenix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.garretor.melnenix.R;
import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.ControlSelectActivity;
import com.melnenix.ui.HelpActivity;
import com.melnenix.ui.LocalAlbumActivity;
import com.melnenix.ui.MyBusinessActivity;
import com.melnenix.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The six rows of the "what" tab open their screens; the guest is prompted. */
public class WhatTabTest extends SettingsBase {
    static final Class<?>[] SCREENS = {CloudAlbumActivity.class, LocalAlbumActivity.class, MyBusinessActivity.class,
            ControlSelectActivity.class, SettingActivity.class, HelpActivity.class};

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        ListView list = whatTab(ann);
        for (int i = 0; i < 6; i++) {
            list.getChildAt(i).performClick();
            assertEquals(SCREENS[i].getName(), run.nextActivity(10000).getComponent().getClassName());
        }
    }

    @Test
    public void guestIsPromptedButForLocalAlbumAndHelp() throws Exception {
        ListView list = whatTab(null);
        for (int i = 0; i < 6; i++) {
            ShadowDialog.reset();
            list.getChildAt(i).performClick();
            if (i == 1 || i == 5) {
                assertEquals(SCREENS[i].getName(), run.nextActivity(10000).getComponent().getClassName());
            } else {
                assertNull(run.nextActivity(10000));
                TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_prompt_content);
                assertEquals(run.app.getString(R.string.guest_prompt), prompt.getText().toString());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }
}
