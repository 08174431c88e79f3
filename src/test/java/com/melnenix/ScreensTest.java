package com.melnenix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every activity the manifest declares opens, for a logged-in user, without a missing resource. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenFindsItsResources() throws Exception {
        List<String> missing = new ArrayList<>();
        try (AppRun run = new AppRun()) {
            run.startSaved(run.user("Ann"));
            for (ActivityInfo info : run.app.getPackageManager()
                    .getPackageInfo(run.app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                try {
                    Robolectric.buildActivity(type, new Intent(run.app, type)).setup().pause().stop().destroy();
                } catch (Throwable e) {
                    // other failures (extras an empty intent lacks) are not this test's business
                    for (Throwable t = e; t != null; t = t.getCause()) {
                        if (t instanceof Resources.NotFoundException) {
                            missing.add(info.name + ": " + t.getMessage());
                            break;
                        }
                    }
                }
            }
        }
        assertEquals("", String.join("\n", missing));
    }
}
