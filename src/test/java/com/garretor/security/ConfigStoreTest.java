package com.garretor.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Saved accounts: the password is kept encrypted under the user name, as AppPrefs stores it at login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigStoreTest {

    @Test
    public void storesPasswordEncryptedAndReadsItBack() {
        // as on Android, BC serves PBEWithMD5AndDES (it takes the 16-character android_id as salt; SunJCE takes 8 bytes only)
        Security.removeProvider("BC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "a1b2c3d4e5f60718");
        ConfigStore store = new ConfigStore(context);

        store.putConfig("13800138000", "secret-pwd", 42L);

        assertEquals("secret-pwd", store.getConfig("13800138000"));
        assertEquals(42L, store.getLongConfig("13800138000"));
        assertArrayEquals(new String[]{"13800138000"}, store.listKeys().toArray());
        Cursor raw = store.getReadableDatabase().rawQuery("select B from BaseConfig where A=?", new String[]{"13800138000"});
        raw.moveToFirst();
        assertNotEquals("secret-pwd", raw.getString(0));
        raw.close();

        // logout forgets the password but keeps the account listed
        store.putConfig("13800138000", "", 0L);
        assertEquals("", store.getConfig("13800138000"));
        assertEquals(1, store.listKeys().size());
    }
}
