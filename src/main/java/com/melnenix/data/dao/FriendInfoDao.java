package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnenix.entity.FriendInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps FriendInfo to FRIEND_INFO. FRIEND is an INTEGER PRIMARY KEY, so it is the rowid.
 */
public class FriendInfoDao extends AbstractDao<FriendInfo, Long> {

    public static final String TABLENAME = "FRIEND_INFO";

    /**
     * Each ordinal is the column position used by createTable and by the cursor offsets in
     * readEntity.
     */
    public static class Properties {
        public final static Property friend = new Property(0, Long.class, "friend", true, "FRIEND");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property updateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property msgCount = new Property(4, Integer.class, "msgCount", false, "MSG_COUNT");
        public final static Property headPic = new Property(5, Long.class, "headPic", false, "HEAD_PIC");
        public final static Property isOnline = new Property(6, Boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property nickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property sortKey = new Property(8, String.class, "mSortKey", false, "SORT_KEY");
        public final static Property extraStr = new Property(9, String.class, "extraStr", false, "EXTRA_STR");
        public final static Property extraMsg = new Property(10, String.class, "extraMsg", false, "EXTRA_MSG");
        public final static Property openImgs = new Property(11, String.class, "openImgs", false, "OPEN_IMGS");
    };


    public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FRIEND_INFO' (" +
                "'FRIEND' INTEGER PRIMARY KEY ," +
                "'USER_ID' INTEGER," +
                "'UPDATE_TIME' INTEGER," +
                "'STATUS' INTEGER," +
                "'MSG_COUNT' INTEGER," +
                "'HEAD_PIC' INTEGER," +
                "'IS_ONLINE' INTEGER," +
                "'NICK_NAME' TEXT," +
                "'SORT_KEY' TEXT," +
                "'EXTRA_STR' TEXT," +
                "'EXTRA_MSG' TEXT," +
                "'OPEN_IMGS' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRIEND_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        // Clearing keeps a null field from inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        Long friend = entity.getFriend();
        if (friend != null) {
            stmt.bindLong(1, friend);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        Integer msgCount = entity.getMsgCount();
        if (msgCount != null) {
            stmt.bindLong(5, msgCount);
        }
 
        Long headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindLong(6, headPic);
        }
 
        Boolean isOnline = entity.getIsOnline();
        if (isOnline != null) {
            stmt.bindLong(7, isOnline ? 1L: 0L);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }
 
        String mSortKey = entity.getmSortKey();
        if (mSortKey != null) {
            stmt.bindString(9, mSortKey);
        }
 
        String extraStr = entity.getExtra();
        if (extraStr != null) {
            stmt.bindString(10, extraStr);
        }
 
        String extraMsg = entity.getExtraMsg();
        if (extraMsg != null) {
            stmt.bindString(11, extraMsg);
        }
 
        String openImgs = entity.getOpenImgs();
        if (openImgs != null) {
            stmt.bindString(12, openImgs);
        }
    }

    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        // Unlike the in-place readEntity, this one turns NULL numeric columns into 0, never null.
        // A NULL FRIEND therefore reads back as friend 0. IS_ONLINE and the text columns still
        // come back as null.
        FriendInfo entity = new FriendInfo(
            cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? 0L : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? 0L : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        entity.setFriend(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMsgCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeadPic(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsOnline(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setmSortKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtraMsg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpenImgs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected Long updateKeyAfterInsert(FriendInfo entity, long rowId) {
        // Writes the rowid back as the friend key.
        entity.setFriend(rowId);
        return rowId;
    }
    
    public List<FriendInfo> loadNormalFriends(){
    	List<FriendInfo> friends = new ArrayList<FriendInfo>();
		// Only STATUS 0 qualifies. Rows with a NULL STATUS are left out.
		String sql = "select FRIEND_INFO.* from FRIEND_INFO where STATUS = 0";

		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			while (c.moveToNext()) {
				FriendInfo friend = readEntity(c, 0);
				friends.add(friend);
			}
			c.close();
		}
		return friends;
    }
    
    public List<FriendInfo> loadFriendsNotInGroup(long gid){
    	List<FriendInfo> friends = new ArrayList<FriendInfo>();
    	// FRIEND must be above 1, so ids 0 and 1 are excluded. Friends listed in GROUP_PEPOLE_INFO
    	// for gid are also excluded. Under SQL NOT IN rules, a NULL ID in that subquery makes the
    	// filter match no rows.
    	String sql = "select FRIEND_INFO.* from FRIEND_INFO " +
    			" where FRIEND_INFO." + FriendInfoDao.Properties.friend.columnName + " > 1" + " AND ( FRIEND_INFO." + FriendInfoDao.Properties.friend.columnName + " " +
    				" not in( " +
    				" select GROUP_PEPOLE_INFO.ID from GROUP_PEPOLE_INFO " +
    				" where GROUP_PEPOLE_INFO.G_ID =" + gid + ")" +
    	")";
    	Cursor c = db.rawQuery(sql, null);
    	if (c != null) {
			while (c.moveToNext()) {
				FriendInfo friend = readEntity(c, 0);
				friends.add(friend);
			}
			c.close();
		}
    	return friends;
    }
    
    
	/**
	 * Friends with unread messages come first. If count leaves room, they are followed by friends
	 * taken from CHAT_MESSAGE, newest SEND_TIME first. When count is not above the unread total,
	 * every unread friend is returned, even if that is more than count.
	 */
	public List<FriendInfo> loadRecentFriends(long userId, int count) {
		List<FriendInfo> friends = new ArrayList<FriendInfo>();
		int unReadCount = 0;
		Cursor unreadCursor = null;
		try {
			unreadCursor = db.rawQuery("select " + FriendInfoDao.TABLENAME + ".* from "
					+ FriendInfoDao.TABLENAME + " where "
					+ FriendInfoDao.TABLENAME + "." + FriendInfoDao.Properties.msgCount.columnName + " > 0"
					+ "", null);
			unReadCount = unreadCursor.getCount();
		} catch (Exception e) {
		}

		// Friends with unread messages, filled up with the most recent chat partners
		Cursor recentCursor;
		// The extra query is limited to one more than the shortfall. For example, count 10 with 3
		// unread gives limit 8. Rows whose friend equals userId are dropped below.
		if (count > unReadCount) {
			String sql = 
					"select " + FriendInfoDao.TABLENAME + ".* from "
					+ FriendInfoDao.TABLENAME + " where "
					+ FriendInfoDao.TABLENAME  + "." +  FriendInfoDao.Properties.msgCount.columnName + " > 0" + " "
					+ "UNION ALL "
					+ "select * from (" + 
					" select  f.* " +
					" from  " +
					" CHAT_MESSAGE as c " +
					" left join FRIEND_INFO as f " +
					" on( c." + ChatMessageDao.Properties.sender.columnName +"=f."+ FriendInfoDao.Properties.friend.columnName +
					"  or  c." + ChatMessageDao.Properties.receiver.columnName +" = f." +FriendInfoDao.Properties.friend.columnName+")"+
					"and f."+ FriendInfoDao.Properties.msgCount.columnName+" = 0"+
					" group by f." + FriendInfoDao.Properties.friend.columnName +
					" order by c." + ChatMessageDao.Properties.sendTime.columnName + " desc" +
					" limit "+(count - unReadCount+1)
					+ ")";
			try {
				recentCursor = db.rawQuery(sql, null);
			} catch (Exception e) {
				return friends;
			}
			unreadCursor.close();
		} else {
			// The unread cursor is reused as the result. It is closed after iteration, so the
			// isClosed check below skips it.
			recentCursor = unreadCursor;
		}
		if (null != recentCursor) {
			while (recentCursor.moveToNext()) {
				FriendInfo friend = readEntity(recentCursor, 0);
				// readEntity never leaves friend null, since NULL becomes 0, so this unboxing
				// compare cannot throw.
				if(friend.getFriend() != userId){
					friends.add(friend);
				} 
			}
			recentCursor.close();
		}

		// Skips a cursor that was already closed above or through recentCursor.
		if (null != unreadCursor && !unreadCursor.isClosed()) {
			unreadCursor.close();
		}
		return friends;
	}
    
    /**
     * Does nothing if friendId is not stored. insertOrReplace rewrites the whole row, not only
     * EXTRA_STR.
     */
    public void updateExtra(long friendId,String extra){
    	FriendInfo friend = load(friendId);
    	if(friend!= null){
    		friend.setExtra(extra);
    		this.insertOrReplace(friend);
    	}
    }
    
    
    /**
     * Clears every friend's online flag, then sets it for the given ids. Reversing the two loops
     * would clear the flags just set. Ids with no stored friend are skipped. Each update is
     * written on its own, so other readers can see the interim all-offline state. synchronized
     * only orders calls made on this DAO instance.
     */
    public synchronized  void updateOnlineStatus(List<Long> ids){
    	List<FriendInfo> friends = loadAll();
    	for(FriendInfo friend : friends){
    		friend.setIsOnline(false);
    		update(friend);
    	}
    	
    	for(Long id : ids){
    		FriendInfo friend = load(id);
    		if(friend!= null){
    			friend.setIsOnline(true);
        		update(friend);
    		}
    	}
    	
    }
    
    
	public int getTotalMsgCount() {
		int totalUnReadCount = 0;
		// Only positive MSG_COUNT values are summed. SUM over no rows yields NULL, which the
		// isNull check turns into 0.
		Cursor cursor = db.rawQuery("select "
				+ "sum(" + FriendInfoDao.TABLENAME + "." + FriendInfoDao.Properties.msgCount.columnName + ") from " + FriendInfoDao.TABLENAME + "  " + "where "
				+ FriendInfoDao.Properties.msgCount.columnName
				+ " > 0 ", null);
		if (null != cursor && cursor.moveToNext()) {
			if (!cursor.isNull(0)) {
				totalUnReadCount = cursor.getInt(0);
			}
			cursor.close();
		}
		return totalUnReadCount;
	}
    
    
	/**
	 * Returns 1 if any friend has an EXTRA_STR that is neither NULL nor empty, otherwise 0.
	 */
	public int hasExtra() {
		int result = 0;
		String sql = "select  FRIEND_INFO.*  from FRIEND_INFO  where EXTRA_STR IS NOT null AND EXTRA_STR <> '' ";
		Cursor c = db.rawQuery(sql, null);
		if (c != null && c.moveToNext()) {
			result = 1;
		}
		return result;
	}

    @Override
    public Long getKey(FriendInfo entity) {
        if(entity != null) {
            return entity.getFriend();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
