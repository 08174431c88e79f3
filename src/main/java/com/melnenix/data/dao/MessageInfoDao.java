/*
 * Maps MessageInfo entities to the ten-column MESSAGE_INFO table, keyed by the combination of
 * STATUS, U_ID and G_ID. Property ordinals, column order in createTable, bind indexes and cursor
 * offsets all follow one sequence, with each bind index equal to the ordinal plus one. The key
 * type is Void, so the entity never carries its row key: getKey, readKey and updateKeyAfterInsert
 * all return null. deleteInTx is overridden to delete by the three key columns instead.
 */
package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnenix.entity.MessageInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MessageInfoDao extends AbstractDao<MessageInfo, Void> {

    public static final String TABLENAME = "MESSAGE_INFO";

    /**
     * Properties of entity MessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the column positions read in readEntity. createTime is stored in
         * column TIME, memberId in U_ID and groupid in G_ID.
         */
        public final static Property typeProperty = new Property(0, Integer.class, "type", false, "TYPE");
        public final static Property statusProperty = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property createTimeProperty = new Property(2, Long.class, "createTime", false, "TIME");
        public final static Property memberIdProperty = new Property(3, Long.class, "memberId", false, "U_ID");
        public final static Property groupIdProperty = new Property(4, Long.class, "groupid", false, "G_ID");
        public final static Property iIdProperty = new Property(5, Long.class, "iId", false, "I_ID");
        public final static Property contentProperty = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property groupNameProperty = new Property(7, String.class, "groupName", false, "G_NAME");
        public final static Property memberNameProperty = new Property(8, String.class, "memberName", false, "U_NAME");
        public final static Property isHistoryProperty = new Property(9, Boolean.class, "isHistory", false, "IS_HISTORY");
    }


    public MessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time fails instead of being skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The composite key makes a plain insert fail when another row already has the same
        // STATUS, U_ID and G_ID.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_INFO' (" +
                "'TYPE' INTEGER," + // 0: type
                "'STATUS' INTEGER," + // 1: status
                "'TIME' INTEGER," + // 2: createTime
                "'U_ID' INTEGER," + // 3: memberId
                "'G_ID' INTEGER," + // 4: groupid
                "'I_ID' INTEGER," + // 5: iId
                "'CONTENT' TEXT," + // 6: content
                "'G_NAME' TEXT," + // 7: groupName
                "'U_NAME' TEXT," + // 8: memberName
                "'IS_HISTORY' INTEGER," + // 9: isHistory
                " Primary key('STATUS','U_ID','G_ID'));");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_INFO'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(MessageInfo entity) {
        // No single key object exists for the composite key, so null is returned for every entity.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageInfo entity) {
        // The statement is reused across entities. Clearing first makes every value skipped below
        // go in as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }

        Long createTime = entity.getTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }

        Long memberId = entity.getUId();
        if (memberId != null) {
            stmt.bindLong(4, memberId);
        }

        Long groupid = entity.getGId();
        if (groupid != null) {
            stmt.bindLong(5, groupid);
        }

        Long iId = entity.getIId();
        if (iId != null) {
            stmt.bindLong(6, iId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String groupName = entity.getgName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }

        String memberName = entity.getuName();
        if (memberName != null) {
            stmt.bindString(9, memberName);
        }

        // IS_HISTORY is written only when isStart is false. Otherwise it stays NULL, which
        // readEntity turns into false and which the equality test in deleteHistory never matches.
        if (entity.isStart == false) {
            Boolean isHistory = entity.getIsHostory();
            if (isHistory != null) {
                stmt.bindLong(10, isHistory ? 1l : 0l);
            }
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public MessageInfo readEntity(Cursor cursor, int offset) {
        MessageInfo entity = new MessageInfo(
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // memberId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // groupid
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // memberName
        );
        // A NULL IS_HISTORY reads as false, and any nonzero value reads as true.
        entity.setIsHostory(cursor.isNull(offset + 9) ? false : cursor.getShort(offset + 9) != 0);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MessageInfo entity, int offset) {
        // Refreshes an existing entity in place from the same column layout, overwriting every
        // field, nulls included.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setgName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setuName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsHostory(cursor.isNull(offset + 9) ? false : cursor.getShort(offset + 9) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(MessageInfo entity, long rowId) {
        // The SQLite rowid is not copied into the entity after insert.
        return null;
    }

    @Override
    public void deleteInTx(MessageInfo... messageInfos) {
        // Deletes one row per given entity by matching all three key columns. For example, status
        // 1, group 5 and member 7 become STATUS = '1' and G_ID = '5' and U_ID = '7'. A null field
        // becomes the text "null", so that entity deletes nothing.
        for (MessageInfo messageInfo : messageInfos) {
            String sql = "STATUS = ? and G_ID = ? and  U_ID = ?";
            String[] values = new String[]{String.valueOf(messageInfo.getStatus()), String.valueOf(messageInfo.getGId()), String.valueOf(messageInfo.getUId())};
            db.delete(TABLENAME, sql, values);
        }
    }

    /**
     * Removes only rows whose IS_HISTORY is stored as 0. The text '0' is compared under the
     * column's INTEGER affinity, so it matches, while rows holding 1 or NULL are kept.
     */
    public void deleteHistory() {
        String sql = "IS_HISTORY = ? ";
        String[] values = new String[]{"0"};
        db.delete(TABLENAME, sql, values);

    }

}
