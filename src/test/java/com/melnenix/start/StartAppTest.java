package com.melnenix.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.garretor.melnenix.R;
import com.melnenix.AppRun;
import com.melnenix.common.AppPrefs;
import com.melnenix.data.DataProvider;
import com.melnenix.login.Login;
import com.melnenix.login.StartApp;
import com.melnenix.stub.StubStore;
import com.melnenix.ui.MainActivity;
import com.melnenix.update.view.ForceUpdateActivity;
import com.melnenix.view.UILApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** StartApp logs in with the stored account (data, socket, main screen), or opens Login without one. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void storedCredentialsReachMainScreen() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore store = run.server.store();
            StubStore.User user = store.addUser("13800138000", null, "secret1", "Ann");
            StubStore.Group group = new StubStore.Group();
            group.id = 41;
            group.name = "Hikers";
            group.creator = user.id;
            group.members.put(user.id, 1);
            store.putGroup(group);
            AppPrefs.setAppFirst(2);
            AppPrefs.saveCredentials("13800138000", "secret1", user.id);

            run.launch();
            assertTrue(run.follow() instanceof StartApp);
            assertTrue(run.follow() instanceof MainActivity);
            assertEquals(user.id, UILApplication.getCurrentUserId());
            assertEquals("Hikers", DataProvider.getInstance().getGroupsOfUser(user.id).get(0).getName());
            assertTrue(run.idleUntil(() -> !store.exceptionReports().isEmpty(), 5000));
            assertTrue(store.exceptionReports().get(0).get("client").contains(" - " + user.id + " - Ann - "));
            assertTrue(run.idleUntil(() -> run.server.socket().isOnline(user.id), 10000));
        }
    }

    @Test
    public void noOrRefusedCredentialsOpenLogin() throws Exception {
        try (AppRun run = new AppRun()) {
            run.start(new Intent(run.app, StartApp.class));
            assertTrue(run.follow() instanceof Login);

            StubStore.User user = run.server.store().addUser("13800138000", null, "changed", "Ann");
            AppPrefs.saveCredentials("13800138000", "secret1", user.id);
            run.start(new Intent(run.app, StartApp.class));
            assertTrue(run.follow() instanceof Login);
            assertEquals(run.app.getString(R.string.common_password_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void forcedUpdateStopsTheStart() throws Exception {
        try (AppRun run = new AppRun()) {
            StubStore.Release release = new StubStore.Release();
            release.versionCode = 2;
            release.versionName = "2.0";
            release.forced = true;
            release.apk = "the new client".getBytes();
            run.server.store().setRelease(release);
            // the host: a device with its external storage mounted
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            run.start(new Intent(run.app, StartApp.class).putExtra("GuestLogin", true));
            assertTrue(run.follow() instanceof ForceUpdateActivity);
            Intent install = run.nextActivity(10000);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(release.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
            assertEquals(null, run.nextActivity(1000));
        }
    }
}
