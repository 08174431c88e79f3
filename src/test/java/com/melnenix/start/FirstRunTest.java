package com.melnenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melnenix.AppRun;
import com.melnenix.common.AppPrefs;
import com.melnenix.login.LauncherActivity;
import com.melnenix.login.StartApp;
import com.melnenix.ui.MainActivity;
import com.melnenix.view.UILApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guide on the first run, guest start to the main screen, guide skipped later. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void guideThenGuestThenSkipped() throws Exception {
        try (AppRun run = new AppRun()) {
            assertTrue(run.launch() instanceof LauncherActivity);
            ViewPager pager = AppRun.find(run.current.getWindow().getDecorView(), ViewPager.class);
            assertEquals(6, pager.getAdapter().getCount());
            Intent next = null;
            for (int i = 0; i < 8 && next == null; i++) {
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
                next = run.nextActivity(10000);
                assertTrue(next == null || pager.getCurrentItem() == 5);
            }
            assertEquals(StartApp.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("GuestLogin", false));
            run.start(next);
            assertTrue(run.follow() instanceof MainActivity);
            assertEquals(3, UILApplication.getCurrentUser().getId());
            assertEquals(1, run.server.store().clientReports().size());
            assertEquals(2, AppPrefs.getAppFirst());

            run.launch();
            assertTrue(run.current.isFinishing());
            assertNull(AppRun.find(run.current.getWindow().getDecorView(), ViewPager.class));
            assertEquals(StartApp.class.getName(), run.nextActivity(10000).getComponent().getClassName());
        }
    }
}
