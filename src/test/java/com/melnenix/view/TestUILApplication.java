package com.melnenix.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.a.a.client.HttpClient2;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.net.URL;
import java.security.Security;
import java.util.Collections;
import java.util.Map;

/**
 * The host's part (Robolectric picks up Test&lt;Application&gt; in tests and in the start class):
 * what Android gives an installed app before its Application starts — a package signed with a
 * (test) certificate, a Wi-Fi connection (and its sticky broadcast), a device id, Android's JCE
 * provider order, and the foreground task (the home screen until one of the app's activities
 * resumes) — then the app's own onCreate.
 */
public class TestUILApplication extends UILApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("308201a1a00302010202045d0c1e3b300d06092a864886f70d0101")};
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // Android keeps the last connectivity broadcast sticky, so a receiver registered for it (CoreService's) gets it at
        // once; receivers declared in the manifest no longer get it (targetSdk 24+), so it is kept here, not broadcast
        Map<String, Intent> sticky = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
        sticky.put(ConnectivityManager.CONNECTIVITY_ACTION, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi).putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Android's BC serves PBEWithMD5AndDES with the 16-character android_id as salt; SunJCE takes 8 bytes only
        Security.removeProvider("BC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        foreground(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
        if (ReflectionHelpers.getStaticField(HttpClient2.class, "instance") == null) {
            // a new process: the JVM-wide URL handler factory, which the app sets once per process, starts unset
            ReflectionHelpers.setStaticField(URL.class, "factory", null);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                foreground(activity.getComponentName());
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // a new process: Robolectric keeps the app's classes between tests, so the per-process singletons
        // bound to the last test's app (prefs, session user, database, update session, unread counts) start unset
        for (Class<?> type : new Class<?>[] {com.melnenix.login.UserSession.class, com.melnenix.data.DataProvider.class,
                com.melnenix.update.UpdateManager.class, com.melnenix.service.MessageManager.class,
                com.melnenix.util.MessageNotifier.class, com.melnenix.upload.UploadManager.class,
                uk.co.senab.photup.upload.PhotoUploader.class, com.melnenix.ui.LockManagerImpl.class,
                uk.co.senab.photup.audio.AudioRecorder.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // and the photos it knew (photup's per-process PhotoUpload cache)
        ReflectionHelpers.<Map<?, ?>>getStaticField(uk.co.senab.photup.model.PhotoUpload.class, "cache").clear();
        ReflectionHelpers.setStaticField(com.melnenix.common.AppPrefs.class, "prefs", null);
        ReflectionHelpers.setStaticField(com.melnenix.service.MessageManager.class, "currentFriendId", 0L);
        ReflectionHelpers.setStaticField(com.melnenix.data.DataProvider.class, "appContext", null);
        ReflectionHelpers.setStaticField(com.melnenix.data.dao.DatabaseManager.class, "daoSession", null);
        super.onCreate();
    }

    /** The foreground task, as ActivityManager.getRunningTasks reports it. */
    private void foreground(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
