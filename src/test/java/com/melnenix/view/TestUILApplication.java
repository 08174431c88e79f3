package com.melnenix.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

/**
 * The host's part (Robolectric picks up Test&lt;Application&gt; in tests and in the start class):
 * what Android gives an installed app before its Application starts — a package signed with a
 * (test) certificate, a device id, and Android's JCE provider order — then the app's own onCreate.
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
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Android's BC serves PBEWithMD5AndDES with the 16-character android_id as salt; SunJCE takes 8 bytes only
        Security.removeProvider("BC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        super.onCreate();
    }
}
