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
        org.robolectric.util.ReflectionHelpers.setStaticField(com.melnenix.util.MessageNotifier.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.melnenix.upload.UploadManager.class, "instance", null);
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

    /** Logs the user in through LoginEx as the app does, into MainActivity. */
    public Activity login(com.melnenix.stub.StubStore.User user) throws Exception {
        Activity login = start(new Intent(app, com.melnenix.login.LoginEx.class));
        ((android.widget.EditText) login.findViewById(com.garretor.melnenix.R.id.autocom_login_name)).setText(user.mobilePhone);
        ((android.widget.EditText) login.findViewById(com.garretor.melnenix.R.id.edit_login_pwd)).setText(user.pwd);
        login.findViewById(com.garretor.melnenix.R.id.btn_login_ok).performClick();
        Activity main = follow();
        synced(user);
        return main;
    }

    /**
     * Waits, as a user waits for the main screen, until the login's data sync (DataSync.loadUserData) has stored the
     * user's groups: it stores their members last, after their recent pictures.
     */
    private void synced(com.melnenix.stub.StubStore.User user) throws Exception {
        for (com.melnenix.stub.StubStore.Group g : server.store().groupsOf(user.id)) {
            if (!idleUntil(() -> com.melnenix.data.DataProvider.getInstance().getGroupPeopleList(g.id).size() == g.members.size(), 15000)) {
                throw new AssertionError("the login did not store group " + g.name);
            }
        }
    }

    /** A group of the creator in the stub's store, with the members and new pictures the creator shared. */
    public com.melnenix.stub.StubStore.Group group(String name, com.melnenix.stub.StubStore.User creator, int images,
            com.melnenix.stub.StubStore.User... members) {
        com.melnenix.stub.StubStore.Group g = server.store().addGroup(name, "about " + name, creator.id);
        for (com.melnenix.stub.StubStore.User m : members) {
            g.members.put(m.id, 2);
        }
        for (int i = 0; i < images; i++) {
            g.images.add(server.store().addImage(creator.id, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "p").id);
        }
        return g;
    }

    /** A new registered user of the stub's store with this nickname (a phone number of its own, password "pw" + name). */
    public com.melnenix.stub.StubStore.User user(String name) {
        com.melnenix.stub.StubStore store = server.store();
        return store.addUser(String.format("1370000%04d", store.allUsers().size()), null, "pw" + name, name);
    }

    /** Makes the two users friends of each other in the stub's store. */
    public void friends(com.melnenix.stub.StubStore.User a, com.melnenix.stub.StubStore.User b) {
        server.store().setFriend(a.id, b.id, 1);
        server.store().setFriend(b.id, a.id, 1);
    }

    /** The app's start with the account an earlier run saved (StartApp logs it in) up to MainActivity, its socket online. */
    public Activity startSaved(com.melnenix.stub.StubStore.User user) throws Exception {
        com.melnenix.common.AppPrefs.saveCredentials(user.mobilePhone, user.pwd, user.id);
        start(new Intent(app, com.melnenix.login.StartApp.class));
        Activity main = follow();
        if (!idleUntil(() -> server.socket().isOnline(user.id) && com.melnenix.service.CoreService.getSocketState() == 0, 15000)) {
            throw new AssertionError(user.nickName + " is not online");
        }
        synced(user);
        return main;
    }

    /** The "what" tab's menu list (tab 2 of the main screen), once it shows its six rows. */
    public android.widget.ListView whatTab(Activity main) throws Exception {
        shadowOf(shadowOf((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).getSpecByTag("2"))
                .getIndicatorAsView().performClick();
        idleUntil(() -> false, 500);
        android.widget.ListView list = find(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("2").getView(), android.widget.ListView.class);
        if (!idleUntil(() -> list.getChildCount() == 6, 5000)) {
            throw new AssertionError("the what tab shows " + list.getChildCount() + " rows");
        }
        return list;
    }

    /** How many subscribers the app's lock state stream (LockManagerImpl.lockStateSubject) has now. */
    public static int lockObservers() {
        Object state = org.robolectric.util.ReflectionHelpers.getField(com.melnenix.ui.LockManagerImpl.getInstance().lockStateSubject, "state");
        return ((Object[]) org.robolectric.util.ReflectionHelpers.callInstanceMethod(state, "observers")).length;
    }

    /** The view showing exactly this text (or described so), or null. */
    public static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The sources the app's media players play from now on (each as long as a second). */
    public static java.util.List<org.robolectric.shadows.util.DataSource> mediaPlayed() {
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return played;
    }

    /** A PNG picture of one colour. */
    public static byte[] png(int color, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The texts a view shows, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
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
