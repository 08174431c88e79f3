package com.melnenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the host. Starts the stub server, points the app at
 * it, launches the manifest's launcher activity and follows the app as it starts each next
 * activity and service; on the guide pages it swipes like a user. Writes a PNG of each screen to
 * target/screens/ and prints the chain of screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (AppRun run = new AppRun()) {
            Activity activity = run.launch();
            for (int step = 1; activity != null && step <= 12; step++) {
                Intent next = activity.getClass().getSimpleName().equals("LauncherActivity")
                        ? swipeGuide(run) : run.nextActivity(8000);
                Bitmap screen = run.frame();
                if (screen != null) {
                    try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"))) {
                        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                System.out.println("screen " + step + ": " + activity.getClass().getSimpleName());
                activity = next == null ? null : run.start(next);
            }
        }
    }

    /** Swipes the guide pages until the app moves on. */
    private static Intent swipeGuide(AppRun run) throws Exception {
        ViewPager pager = AppRun.find(run.current.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < 10; i++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth() * 0.6f);
            pager.endFakeDrag();
            Intent next = run.nextActivity(10000);
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
