package com.melnenix.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.login.StartApp;
import com.melnenix.stub.StubStore;
import com.melnenix.update.view.ForceUpdateActivity;
import com.melnenix.update.view.MyConfirmPromptDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The update check from About: up to date, or an optional update downloaded, checked and installed. */
public class UpdateTest extends SettingsBase {

    Activity check() throws Exception {
        whatTab(ann).getChildAt(4).performClick();
        follow().findViewById(R.id.setting_about_ts_layout).performClick();
        Activity about = follow();
        about.findViewById(R.id.setting_check_update_layout).performClick();
        return about;
    }

    /** The update prompt the app opens next, of this type; answered with the button of this text. */
    Activity prompt(int type, int button) throws Exception {
        Activity prompt = follow();
        assertTrue(prompt instanceof MyConfirmPromptDialog);
        assertEquals(type, prompt.getIntent().getIntExtra("type", 0));
        AppRun.withText(prompt.getWindow().getDecorView(), prompt.getString(button)).performClick();
        assertTrue(prompt.isFinishing());
        return prompt;
    }

    /** Version 2.0 on the server (forced or not), with the device's storage mounted. */
    StubStore.Release release(boolean forced) {
        StubStore.Release release = new StubStore.Release();
        release.versionCode = 2;
        release.versionName = "2.0";
        release.versionDesc = "新的幻灯片";
        release.versionDescEn = "New slideshow";
        release.forced = forced;
        release.apk = "the new client".getBytes();
        store.setRelease(release);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return release;
    }

    /** The install intent the app starts next: the package file with these bytes. */
    void installs(byte[] apk) throws Exception {
        Intent install = run.nextActivity(10000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void upToDateAndNotCheckedAgainAtOnce() throws Exception {
        Activity about = check();
        Activity prompt = follow();
        assertEquals(7, prompt.getIntent().getIntExtra("type", 0));
        assertTrue(prompt.getIntent().getStringExtra("content").startsWith(about.getString(R.string.is_latest_ver)));
        run.current = about;
        about.findViewById(R.id.setting_check_update_layout).performClick();
        assertEquals(about.getString(R.string.check_too_frequent), toast());
        assertNull(run.nextActivity(500));
    }

    @Test
    public void anUpdateIsDownloadedCheckedAndInstalled() throws Exception {
        StubStore.Release release = release(false);
        Activity about = check();

        // offered with its notes; meanwhile the file on the server breaks
        Activity offer = follow();
        assertTrue(offer.getIntent().getStringExtra("content").contains("2.0\n\n" + offer.getString(R.string.new_ver_feature) + "\nNew slideshow"));
        byte[] good = release.apk;
        release.apk = "a broken client".getBytes();
        run.current = offer;
        AppRun.withText(offer.getWindow().getDecorView(), offer.getString(R.string.download)).performClick();

        // downloaded (the notification tells), but the file fails its MD5 check: not installed, offered again
        run.current = about;
        prompt(4, R.string.install_app);
        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(19);
        assertEquals(about.getString(R.string.download_success), shadowOf(done).getContentTitle().toString());
        release.apk = good;
        run.current = about;
        prompt(3, R.string.download_again);

        // the good file is installed
        run.current = about;
        prompt(4, R.string.install_app);
        installs(good);
    }

    @Test
    public void aForcedUpdateStopsTheStartAndIsInstalled() throws Exception {
        byte[] apk = release(true).apk;
        Activity start = run.start(new Intent(run.app, StartApp.class).putExtra("GuestLogin", true));
        assertTrue(run.follow() instanceof ForceUpdateActivity);
        installs(apk);
        assertTrue(start.isFinishing());
        assertNull(run.nextActivity(10000));
    }
}
