/*
 * Maps GroupInfo entities to the GROUP_INFO table for the greenDAO framework and adds a lookup of
 * groups by creator. The column order is fixed in one place and reused everywhere: createTable
 * declares the columns, the Properties ordinals name them, bindValues writes them and the read
 * methods pull them back at the same positions. The Long ID column is the primary key, and the key
 * that SQLite assigns on insert is copied back into the entity. findByCreater runs its own query
 * and turns the rows into entities through readGroupInfo.
 */
package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnenix.entity.GroupInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for table "GROUP_INFO".
*/
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are the 0-based column positions used by the read methods. Bind indexes are one
         * higher: NAME has ordinal 1, is read at offset + 1 and bound at index 2.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property creatTime = new Property(2, Long.class, "creatTime", false, "CREAT_TIME");
        public final static Property creater = new Property(3, Long.class, "creater", false, "CREATER");
        public final static Property headPic = new Property(4, Long.class, "headPic", false, "HEAD_PIC");
        public final static Property createrName = new Property(5, String.class, "createrName", false, "CREATER_NAME");
        public final static Property introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property memberCount = new Property(7, Integer.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property imageCount = new Property(8, Integer.class, "imageCount", false, "IMAGE_COUNT");
    }


    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes the CREATE fail if the table already exists. Passing true
        // makes the call a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because "select *" rows are read
        // by position.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_INFO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CREAT_TIME' INTEGER," + // 2: creatTime
                "'CREATER' INTEGER," + // 3: creater
                "'HEAD_PIC' INTEGER," + // 4: headPic
                "'CREATER_NAME' TEXT," + // 5: createrName
                "'INTRODUCTION' TEXT," + // 6: introduction
                "'MEMBER_COUNT' INTEGER," + // 7: memberCount
                "'IMAGE_COUNT' INTEGER);"); // 8: imageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        // Clearing first matters when the statement is reused. A field that is null is then simply
        // not bound and is stored as SQL NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindLong(3, creatTime);
        }
 
        Long creater = entity.getCreater();
        if (creater != null) {
            stmt.bindLong(4, creater);
        }
 
        Long headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindLong(5, headPic);
        }
 
        String createrName = entity.getCreaterName();
        if (createrName != null) {
            stmt.bindString(6, createrName);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introduction);
        }

        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(8, memberCount);
        }

        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(9, imageCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0. A NULL ID yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        GroupInfo entity = readGroupInfo(cursor, offset);
        return entity;
    }

    public GroupInfo readGroupInfo(final Cursor cursor, final int offset){
        // Each column is null-checked before it is read. Without the check, getLong or getInt
        // would turn a NULL into 0 and the entity could not tell "absent" from zero.
        GroupInfo entity = new GroupInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // creatTime
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // creater
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // headPic
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createrName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // introduction
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // memberCount
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8)    // imageCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        // Fills an existing instance from the same column positions as readGroupInfo, so both read
        // paths stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreater(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setHeadPic(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreaterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntroduction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemberCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setImageCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so in SQLite it is the rowid. The rowid returned by the
        // insert is therefore the entity's real ID.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type may be updated.
        return true;
    }

    public List<GroupInfo> findByCreater( long userId){
        List<GroupInfo> groupInfos = null;
        // A non-positive userId skips the query. The caller then gets an immutable empty list, so
        // adding to the result in that case throws.
        if (userId > 0L){
            groupInfos =  new ArrayList<GroupInfo>();
            // The id is appended as a number, and "select *" returns the columns in createTable
            // order. Offset 0 in readGroupInfo therefore lines up with ID.
            String sql = "select  * from GROUP_INFO where CREATER = " + userId;
            Cursor cursor;
            try{
                cursor = this.db.rawQuery(sql, null);
            }catch (Exception e){
                // A failing query gives null, unlike the empty list on the other paths. Callers
                // must handle both.
                return null;
            }
            // A null cursor gives the empty mutable list.
            if (cursor == null)
                return  groupInfos;

            while (cursor.moveToNext()){
                // Example: a row (7, "Team", …) becomes a GroupInfo with id 7 and name "Team".
                GroupInfo groupInfo = readGroupInfo(cursor,  0);
                groupInfos.add(groupInfo);
            }
            // Closing the cursor releases its database resources once every row has been copied
            // into the list.
            cursor.close();
        }else {
            groupInfos = Collections.emptyList();
        }
        return  groupInfos;
    }

}
