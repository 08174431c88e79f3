package com.melnenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.stub.ServerSetting;
import com.melnenix.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the host. Starts the stub server, points the app at
 * it, launches the manifest's launcher activity and follows the app as it starts each next
 * activity and service, idling the main looper; on the guide pages it swipes like a user. Writes
 * a PNG of each screen to target/screens/ and prints the chain of screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        ServerSetting.pointAt(server);
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int step = 0;
        try {
            while (intent != null && step < 12) {
                Activity activity = start(app, intent);
                step++;
                String name = activity.getClass().getSimpleName();
                intent = follow(app, activity);
                shoot(activity, new File(dir, step + "-" + name + ".png"));
                System.out.println("screen " + step + ": " + name + (activity.isFinishing() ? " (finished)" : ""));
            }
        } finally {
            server.stop();
        }
    }

    private static Activity start(Application app, Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Idles the app until it starts its next activity (starting the services it asks for), swiping guide pages on the way. */
    private static Intent follow(Application app, Activity activity) throws Exception {
        long end = SystemClock.uptimeMillis() + 20000;
        long wall = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < wall) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(app, service);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() > 0) {
                // a display frame: lets scrolling views finish their animations
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            ViewPager pager = find(root, ViewPager.class);
            if (pager != null && activity.getClass().getSimpleName().equals("LauncherActivity")
                    && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth()) {
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void startService(Application app, Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("no service for " + intent);
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        System.out.println("service: " + type.getSimpleName());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
