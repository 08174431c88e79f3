/*
 * Keeps named settings in an SQLite table, where each row holds an encrypted string value and an
 * encrypted long value. Values go through password-based encryption (PBEWithMD5AndDES): the
 * password is the setting's own name and the salt is the device's Settings.Secure android_id, so a
 * row only reads back under the same name on the same device. putConfig writes both columns in one
 * row, getConfig and getLongConfig each read and decrypt one column, and listKeys returns the
 * names, which are stored unencrypted.
 */
package com.garretor.security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class ConfigStore extends SQLiteOpenHelper {
    private Context context;

    public ConfigStore(Context context) {
        // Opens the database file GlobalConfig at schema version 2; onCreate builds the table the
        // first time it is opened.
        super(context, "GlobalConfig", null, 2);
        this.context = context;
    }

    /**
     * Returns "" for a null or empty name, null when no row has that name, and otherwise the
     * decrypted column B. The name is also the decryption password, so a row must be read under
     * the exact name it was written with.
     */
    public String getConfig(String configName) {
        if (configName == null || configName.isEmpty()) {
            return "";
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("BaseConfig", new String[]{"B"}, "A=?", new String[]{configName}, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String encrypted = null;
        if (cursor.moveToNext()) {
            encrypted = cursor.getString(0);
        }
        cursor.close();
        db.close();
        if (encrypted == null) {
            return null;
        }
        return decryptValue(encrypted, configName.toCharArray());
    }

    /**
     * Null or empty input yields "" without encrypting, which matches what putConfig stores for an
     * empty value. Output is Base64 with NO_WRAP, so it contains no line breaks; any crypto or
     * encoding failure is rethrown as an unchecked RuntimeException.
     */
    protected String encryptValue(String value, char[] key) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] val = null;
            if (value != null) {
                val = value.getBytes("utf-8");
            } else {
                val = new byte[0];
            }
            SecretKey pbeKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(key));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // The salt is taken from android_id and the iteration count is 20; decryptValue must
            // use the same two values, so changing either here makes existing rows unreadable.
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes("utf-8"), 20));
            return new String(Base64.encode(pbeCipher.doFinal(val), Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Collects column A from every row; an empty table gives an empty list.
     */
    public List<String> listKeys() {
        List<String> keys = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("BaseConfig", new String[]{"A"}, null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
            cursor.close();
            db.close();
        }
        return keys;
    }

    /**
     * Writes one row keyed by name, replacing any existing row with that name because A is the
     * primary key. An empty value stores "" in both B and C and discards longValue, so
     * putConfig("x", "", 5) followed by getLongConfig("x") gives 0. Returns false only for a null
     * name or an SQLiteException.
     */
    public boolean putConfig(String configName, String value, long longValue) {
        if (configName == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("A", configName);
            if (value.isEmpty()) {
                contentValues.put("B", "");
                contentValues.put("C", "");
            } else {
                contentValues.put("B", encryptValue(value, configName.toCharArray()));
                contentValues.put("C", encryptValue(Long.toString(longValue), configName.toCharArray()));
            }
            db.replaceOrThrow("BaseConfig", null, contentValues);
        } catch (SQLiteException e) {
            db.close();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Returns 0 when no row matches, and also when C holds "" or text that is not a number:
     * decryptValue returns "" for empty input, and Long.parseLong("") throws the
     * NumberFormatException caught below.
     */
    public long getLongConfig(String configName) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("BaseConfig", new String[]{"C"}, "A=?", new String[]{configName}, null, null, null, null);
        if (cursor == null) {
            return 0;
        }
        String encrypted = null;
        if (cursor.moveToNext()) {
            encrypted = cursor.getString(0);
        }
        cursor.close();
        db.close();
        if (encrypted == null) {
            return 0;
        }
        long longValue = 0;
        try {
            longValue = Long.parseLong(decryptValue(encrypted, configName.toCharArray()));
        } catch (NumberFormatException e) {
        }
        return longValue;
    }

    /**
     * Reverses encryptValue. Base64.DEFAULT decoding also accepts NO_WRAP output, and the same
     * password, salt and iteration count rebuild the key. A different name or android_id gives a
     * different key, so decryption either fails with a RuntimeException or returns wrong text.
     */
    protected String decryptValue(String value, char[] key) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] val = null;
            if (value != null) {
                val = Base64.decode(value, Base64.DEFAULT);
            } else {
                val = new byte[0];
            }
            SecretKey pbeKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(key));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes("utf-8"), 20));
            return new String(pbeCipher.doFinal(val), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column A holds the name in plain text as primary key, B the encrypted string value and C
        // the encrypted long value.
        db.execSQL("Create table BaseConfig(A text primary key,B text,C text );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        super.close();
    }
}
