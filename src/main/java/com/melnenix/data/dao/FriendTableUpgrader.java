/*
 * Rebuilds the friend table empty by dropping it if present, then recreating it.
 */
package com.melnenix.data.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * 好友信息数据库管理
 */
public class FriendTableUpgrader {

    public static void upgrade(SQLiteDatabase db) {
        FriendInfoDao.dropTable(db, true);
        FriendInfoDao.createTable(db, false);
    }

}
