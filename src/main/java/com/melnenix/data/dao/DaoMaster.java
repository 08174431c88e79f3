/*
 * Defines the schema version and the seven tables, creates or drops them as a group, and hands out
 * sessions. BaseOpenHelper opens the database at SCHEMA_VERSION and creates every table on first
 * open, and DevOpenHelper adds the upgrade path. The constructor registers each DAO class so its
 * configuration lands in daoConfigMap, which each new DaoSession receives.
 */
package com.melnenix.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnenix.common.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * DAO配置类
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. When a database stored with a lower version is opened, onUpgrade
     * runs with that old version and this value as the new one.
     */
    public static final int SCHEMA_VERSION = 17;

    /**
     * With ifNotExists false, each CREATE fails if the table already exists. onCreate, which runs
     * only on a fresh database, passes false.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        IMapItemDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        FriendInfoDao.createTable(db, ifNotExists);
        ImageInfoExtDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        GroupPeopleInfoDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        IMapItemDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        FriendInfoDao.dropTable(db, ifExists);
        ImageInfoExtDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        GroupPeopleInfoDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);


    }

    /**
     * WARNING: Drops all tables on upgrade, except from version 11 to 12, which only recreates the friend table.
     */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.info("Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Only a move from exactly 11 to 12 keeps the other tables. Any other pair of versions
            // drops all seven tables and recreates them, discarding every stored row.
            if (oldVersion == 11 && newVersion == 12) {
                FriendTableUpgrader.upgrade(db);
            } else {
                dropAllTables(db, true);
                onCreate(db);
            }
        }
    }

    public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

        public BaseOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        /**
         * Does nothing, so a helper that does not override it keeps the old tables unchanged
         * across a version change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * A DAO class missing from these registrations has no entry in daoConfigMap, and DaoSession's
     * lookup for it would return null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(IMapItemDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(ImageInfoExtDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(GroupPeopleInfoDao.class);
        registerDaoClass(MessageInfoDao.class);
    }

    /**
     * Defaults to a session-wide identity scope, so entities cached by key are shared across every
     * DAO call in that session.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
