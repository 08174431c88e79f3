package com.garretor.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved accounts: the password is kept encrypted under the user name, as AppPrefs stores it at login. */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void storesPasswordEncryptedAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();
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
