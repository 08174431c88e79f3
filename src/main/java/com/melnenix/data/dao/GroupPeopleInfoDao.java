/*
 * Maps GroupPepoleInfo entities, which are a person's membership in a group, to the
 * GROUP_PEPOLE_INFO table for greenDAO. The DAO declares a Void key. The table's real identity is
 * the pair of ID and G_ID, so the getKey and readKey overrides always give null. Reads, partial
 * updates and deletes instead go through the synchronized helpers, which filter on G_ID and/or ID.
 * The synchronized keyword makes calls on one DAO instance run one at a time. updateNickName also
 * keeps a sort key in step with the nickname.
 */
package com.melnenix.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnenix.entity.GroupPepoleInfo;
import com.garretor.vnetlib.codec.Localizer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "GROUP_PEPOLE_INFO".
*/
public class GroupPeopleInfoDao extends AbstractDao<GroupPepoleInfo, Void> {

    public static final String TABLENAME = "GROUP_PEPOLE_INFO";

    /**
     * Properties of entity GroupPepoleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every property is marked non-primary, because the key is the composite (ID, G_ID)
         * declared in createTable. The same user ID can appear once per group.
         */
        public final static Property id = new Property(0, Long.class, "id", false, "ID");
        public final static Property level = new Property(1, Integer.class, "level", false, "LEVEL");
        public final static Property gId = new Property(2, Long.class, "gId", false, "G_ID");
        public final static Property nickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property mSortKey = new Property(4, String.class, "mSortKey", false, "M_SORT_KEY");
        public final static Property headPic = new Property(5, Long.class, "headPic", false, "HEAD_PIC");
        public final static Property isOnline = new Property(6, Boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property status = new Property(7, Integer.class, "status", false, "STATUS");
    }


    public GroupPeopleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is the primary key alone. The trailing Primary key clause rejects a second row
        // with the same ID and G_ID.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_PEPOLE_INFO' (" +
                "'ID' INTEGER  ," + // 0: id
                "'LEVEL' INTEGER," + // 1: level
                "'G_ID' INTEGER," + // 2: gId
                "'NICK_NAME' TEXT," + // 3: nickName
                "'M_SORT_KEY' TEXT," + // 4: mSortKey
                "'HEAD_PIC' INTEGER," + // 5: headPic
                "'IS_ONLINE' INTEGER," + // 6: isOnline
                "'STATUS' INTEGER," + // 7: status
                "Primary key('ID','G_ID'));");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_PEPOLE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupPepoleInfo entity) {
        // Clearing first leaves fields that are null unbound, so they are written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(2, level);
        }
 
        Long gId = entity.getgId();
        if (gId != null) {
            stmt.bindLong(3, gId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String mSortKey = entity.getmSortKey();
        if (mSortKey != null) {
            stmt.bindString(5, mSortKey);
        }
 
        Long headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindLong(6, headPic);
        }
 
        Boolean isOnline = entity.isOnline();
        if (isOnline != null) {
            // SQLite has no boolean type, so isOnline is stored as 1 or 0 and read back as "not
            // zero".
            stmt.bindLong(7, isOnline ? 1l: 0l);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is nothing to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GroupPepoleInfo readEntity(Cursor cursor, int offset) {
        GroupPepoleInfo entity = readGroupPeopleInfo(cursor, offset);
        return entity;
    }

    public GroupPepoleInfo readGroupPeopleInfo(final Cursor cursor, final int offset){
        // Reads columns by position from offset. The order here must follow createTable, because
        // findByGroup reads "select *" rows at offset 0.
        GroupPepoleInfo entity = new GroupPepoleInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // level
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mSortKey
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // headPic
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isOnline
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupPepoleInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setmSortKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadPic(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Any non-zero stored value counts as online. A NULL stays null rather than false.
        entity.setOnline(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(GroupPepoleInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GroupPepoleInfo entity) {
        // The entity's ID alone does not identify a row, so no key is reported. Code that needs
        // one row uses findByGroupAndId or deleteByGroupAndId.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    public synchronized List<GroupPepoleInfo> findByGroup(long gid){
        List<GroupPepoleInfo> groupPepoleInfos = new ArrayList<GroupPepoleInfo>();
        // Builds the query from the numeric gid. A group with no members yields an empty list,
        // never null.
        String  sql = "select * from GROUP_PEPOLE_INFO where G_ID = " +String.valueOf(gid);
        Cursor cursor = this.db.rawQuery(sql,null);
        if (cursor != null){
            while (cursor.moveToNext()){
                groupPepoleInfos.add(readGroupPeopleInfo(cursor, 0));
            }
            cursor.close();
        }
        return  groupPepoleInfos;
    }

    public synchronized GroupPepoleInfo findByGroupAndId (long gid, long userId){
        String where = "WHERE G_ID = ? AND ID = ?";
        // queryRaw appends this clause to the DAO's select and binds the two values to the ? marks
        // in order.
        List<GroupPepoleInfo> pepoleInfos = queryRaw(where, String.valueOf(gid), String.valueOf(userId));
        // Because (ID, G_ID) is the primary key, at most one row can match. An empty result gives
        // null.
        if (pepoleInfos != null && pepoleInfos.size() != 0){
            return pepoleInfos.get(0);
        }else {
            return null;
        }

    }

    public synchronized int updateProfile(GroupPepoleInfo groupPepoleInfo){
        int count = 0;
        // Only ID filters the update, so the new picture and nickname are written to this user's
        // row in every group they belong to. M_SORT_KEY is left as it was.
        if ( groupPepoleInfo.getId() != 0L) {
            ContentValues values = new ContentValues();
            values.put("HEAD_PIC", groupPepoleInfo.getHeadPic());
            values.put("NICK_NAME", groupPepoleInfo.getNickName());
            count = db.update("GROUP_PEPOLE_INFO", values, "ID = ?",
                    new String[]{String.valueOf(groupPepoleInfo.getId())});
        }
        return count;
    }

    public synchronized int updateHeadPic(long uid, long headPic){
        int count = 0;
        if (uid != 0L) {
            ContentValues values = new ContentValues();
            // As in updateProfile, an ID of 0 skips the update and the method returns 0 rows
            // changed.
            values.put("HEAD_PIC", headPic);
            count = db.update("GROUP_PEPOLE_INFO", values, "ID = ?",
                    new String[]{String.valueOf(uid)});
        }
        return count;
    }

    public synchronized int updateNickName(long uid, String nickName) {
        int count = 0;
        if (uid != 0L) {
            ContentValues values = new ContentValues();
            values.put("NICK_NAME", nickName);
            // A null or empty nickname gets the sort key "#".
            String mSortKey = "#";
            if (nickName !=null && !(nickName.isEmpty())){
                // The nickname passes through Localizer. Only the first character of the result
                // decides whether that result is kept as the sort key.
                mSortKey = Localizer.getInstance().translate(nickName, 3);
                // sort keys that do not start with a letter are grouped under "#"
                if (mSortKey.substring(0, 1).compareTo("A") < 0  || mSortKey.substring(0,1).compareTo("z") > 0
                        || (mSortKey.substring(0, 1).compareTo("Z") > 0 && mSortKey.substring(0, 1).compareTo("a") < 0)){
                    // Only a first character from A–Z or a–z keeps the translated key. Anything
                    // before 'A', after 'z', or in the ASCII gap between 'Z' and 'a' falls back to
                    // "#". For example, "1abc" becomes "#", while "Zoe" stays as it is.
                    mSortKey = "#";
                }
            }
            values.put("M_SORT_KEY", mSortKey);
            // The nickname and sort key change together for every row with this ID. The return
            // value counts the rows across all groups.
            count = db.update("GROUP_PEPOLE_INFO", values, "ID = ?",
                    new String[]{String.valueOf(uid)});
        }
        return  count;
    }

    public synchronized void clearGroup(long gid){
        // Removes all members of the group and ignores the count, unlike deleteByGroup.
        db.delete("GROUP_PEPOLE_INFO", "G_ID = ?  ", new String[]{String.valueOf(gid)});
    }

    public synchronized void deleteByGroupAndId(long gid, long uid){
        // The two values bind to G_ID and ID in order. Because that pair is the primary key, at
        // most one row is removed.
        db.delete("GROUP_PEPOLE_INFO", "G_ID = ? AND ID = ?", new String[]{String.valueOf(gid), String.valueOf(uid)});
    }

    public synchronized int deleteByGroup(long gid){
        // Same filter as clearGroup, but it returns how many rows were deleted. A group with no
        // rows gives 0.
        return  db.delete("GROUP_PEPOLE_INFO", "G_ID = ?", new String[]{String.valueOf(gid)});
    }

}
