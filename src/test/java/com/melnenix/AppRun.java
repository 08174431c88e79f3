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
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.stub.ServerSetting;
import com.melnenix.stub.StubServer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's side of a run, shared by the start class and the tests: the stub server the app is
 * pointed at, activities and services started as Android would start the intents the app sends,
 * and the main looper idled (with a display frame drawn) while the app works.
 */
public class AppRun implements AutoCloseable {
    public final StubServer server;
    public final Application app;
    public Activity current;
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    public AppRun() throws Exception {
        // each run is a new process of the app: its singletons start empty
        org.robolectric.util.ReflectionHelpers.setStaticField(com.melnenix.data.DataProvider.class, "instance", null);
        server = StubServer.start();
        ServerSetting.pointAt(server);
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity of this intent (explicit or resolved from the manifest) and makes it current. */
    public Activity start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        return current;
    }

    public Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Idles until the app starts its next activity (starting the services it asks for on the way); null after the timeout. */
    public Intent nextActivity(long timeoutMillis) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Follows the app into its next activity; fails when it starts none. */
    public Activity follow() throws Exception {
        Intent next = nextActivity(20000);
        if (next == null) {
            throw new AssertionError("no next activity after " + current);
        }
        return start(next);
    }

    /** Idles the main looper, drawing frames and starting requested services, until the condition holds. */
    public boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            frame();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
        // a running service gets the new start (onStartCommand); one that stopped itself is replaced
        ServiceController<? extends Service> running = services.get(type);
        if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
            // Android has the start queued right behind onCreate, before what onCreate posts (create() would idle first)
            running = Robolectric.buildService(type, intent);
            running.get().onCreate();
            services.put(type, running);
        }
        running.withIntent(intent).startCommand(0, 1);
    }

    /** Draws the current window, as the display does each frame (scrolling views finish their animations). */
    public Bitmap frame() {
        if (current == null) {
            return null;
        }
        View root = current.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static <T extends View> T find(View view, Class<T> type) {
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

    @Override
    public void close() {
        // the app's process ends: its services stop (their sockets close and they reconnect no more)
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        server.stop();
    }
}
