/*
 * Keeps one process-wide open helper, DaoMaster and lazily created DaoSession in static fields.
 * init must run before getDaoSession, and close tears all three down.
 */
package com.melnenix.data.dao;

import android.content.Context;

/**
 * 数据库管理
 */
/**
 * Database manager. Manages single instance of database. Provides DaoSession.
 */
public class DatabaseManager {
    private static DaoMaster.DevOpenHelper helper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;


    private DatabaseManager() {
    }


    /**
     * Closes the database and releases the session, master and helper.
     */
    public static void close() {
        // After this, getDaoSession throws until init is called again.
        try {
            if (daoSession != null) {
                daoSession = null;
            }
            if (daoMaster != null) {
                daoMaster.getDatabase().close();
                daoMaster = null;
            }
            if (helper != null) {
                helper.close();
                helper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the entire database environment.
     */
    public static void init(Context context, String dbName) {
        // getWritableDatabase opens the file and runs onCreate or onUpgrade as needed before the
        // master is built.
        helper = new DaoMaster.DevOpenHelper(context, dbName, null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
    }

    /**
     * Throws until init has run. After that, the first call creates the session and later calls
     * return it until close.
     */
    public static DaoSession getDaoSession() {
        if (daoMaster == null) {
            throw new RuntimeException("sDaoMaster is null.");
        }
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
