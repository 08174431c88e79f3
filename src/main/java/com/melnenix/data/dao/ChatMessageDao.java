/*
 * Maps chat message records to and from the CHAT_MESSAGE SQLite table for greenDAO's AbstractDao,
 * which calls bindValues when writing a row and the readEntity methods when reading one. Column
 * positions are shared by the Properties ordinals, the DDL in createTable, the 1-based statement
 * indices and the cursor offsets, so all of them must stay in step. Message content is kept as
 * Latin-1 bytes when the message type is 1 and is otherwise encrypted with the cipherType and key
 * fields on write and decrypted with them on read. queryMessages runs its own SQL for a paged
 * conversation between two users and reuses readEntity for each row.
 */
package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.garretor.security.CipherFactory;
import com.garretor.security.CipherType;
import com.garretor.security.exception.ChecksumException;
import com.garretor.security.exception.EncryptionException;
import com.garretor.vnetlib.codec.ByteUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao extends AbstractDao<ChatMessageRecord, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Each Property's ordinal is its cursor offset from the row start and one less than its bind
     * index; for example, content has ordinal 8, is read at offset + 8 and is bound at index 9.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property owner = new Property(1, long.class, "Owner", false, "OWNER");
        public final static Property sender = new Property(2, long.class, "sender", false, "SENDER");
        public final static Property senderNick = new Property(3, String.class, "senderNick", false, "SENDER_NICK");
        public final static Property senderAvater = new Property(4, Long.class, "senderAvater", false, "SENDER_AVATER");
        public final static Property type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property receiver = new Property(6, Long.class, "receiver", false, "RECEIVER");
        public final static Property sendTime = new Property(7, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property content = new Property(8, byte[].class, "content", false, "CONTENT");
        public final static Property isNoSend = new Property(9, Boolean.class, "isNoSend", false, "IS_NOSEND");
    };

    /**
     * bindValues and both readEntity methods must use the same cipherType and key for a stored
     * blob to decode back to its text.
     */
    private CipherType cipherType = CipherType.TEA;
    /**
     * Being public and mutable, this array can be replaced by any caller, which changes how rows
     * written afterwards are encrypted and how every encrypted row is decrypted.
     */
    public byte[] key = "CHANGE_ME_16BYTE".getBytes();

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'CHAT_MESSAGE'
        // (...), so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'OWNER' INTEGER NOT NULL ," +
                "'SENDER' INTEGER NOT NULL ," +
                "'SENDER_NICK' TEXT," +
                "'SENDER_AVATER' INTEGER," +
                "'TYPE' INTEGER," +
                "'RECEIVER' INTEGER," +
                "'SEND_TIME' INTEGER," +
                "'CONTENT' BLOB," +
                "'IS_NOSEND' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessageRecord entity) {
        // The statement is reused across entities, so clearing first makes every nullable field
        // skipped below end up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getMessageId();
        // A null id leaves _id unbound, so SQLite assigns the INTEGER PRIMARY KEY on insert and
        // updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Owner and sender are bound without a null check, matching their NOT NULL columns and
        // primitive long properties.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getSenderId());
 
        String senderNick = entity.getNickname();
        if (senderNick != null) {
            stmt.bindString(4, senderNick);
        }
 
        Long senderAvater = entity.getAvatar();
        if (senderAvater != null) {
            stmt.bindLong(5, senderAvater);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Long receiver = entity.getReceiverId();
        if (receiver != null) {
            stmt.bindLong(7, receiver);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(8, sendTime);
        }
 
        // Content of type 1 is stored as plain bytes, any other content is encrypted
        String content = entity.getContent();
        if (content != null) {
            // If encoding or encryption throws, the exception is only printed and CONTENT stays
            // NULL for this row, so the readers later give null content.
            try {
				// A null type takes the encrypted branch, and the readers likewise decrypt when
				// TYPE is NULL, so writing and reading pick the same encoding.
				if (type != null && type == 1) {
					try {
						stmt.bindBlob(9, ByteUtils.toLatin1Bytes(content));
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// The text becomes bytes through the platform default charset, and the readers
					// rebuild it with new String, which uses that same default.
					stmt.bindBlob(9, CipherFactory.createEncryptor(
							cipherType).encrypt(content.getBytes(), key));
				}
            } catch (EncryptionException e) {
            	e.printStackTrace();
            }
        }
 
        Boolean isNoSend = entity.isNoSend();
        if (isNoSend != null) {
            // The flag is stored as 1 or 0 in an INTEGER column; the readers treat any non-zero
            // value as true.
            stmt.bindLong(10, isNoSend ? 1L: 0L);
        }
    }

    @Override
    public ChatMessageRecord readEntity(Cursor cursor, int offset) {
    	String content = null;
    	// CONTENT is decoded before the entity is built because its encoding depends on TYPE,
    	// which is read here straight from the cursor at offset + 5.
    	if(!cursor.isNull(offset + 8)){
    		try {
				content = (!cursor.isNull(offset + 5) && cursor.getInt(offset + 5) == 1) ? ByteUtils
						.toLatin1String(cursor.getBlob(offset + 8))
						: new String(CipherFactory.createDecryptor(cipherType)
								.decrypt(cursor.getBlob(offset + 8), key));
			} catch (ChecksumException e) {
				// On a ChecksumException the content stays null while the rest of the row is still
				// returned.
				e.printStackTrace();
			}
    	}
        // Arguments follow the Properties ordinal order; offsets 1 and 2 are read without a null
        // check because OWNER and SENDER are NOT NULL.
        ChatMessageRecord entity = new ChatMessageRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            content,
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessageRecord entity, int offset) {
        // This fills an existing entity in place with the same column mapping and content decoding
        // as the other readEntity, so a change to one must be mirrored in the other.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setSenderId(cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReceiverId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSendTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        String content = null;
        if (!cursor.isNull(offset + 8)) {
            try {
                content = (!cursor.isNull(offset + 5) && cursor.getInt(offset + 5) == 1) ? ByteUtils
                        .toLatin1String(cursor.getBlob(offset + 8))
                        : new String(CipherFactory.createDecryptor(cipherType)
                                .decrypt(cursor.getBlob(offset + 8), key));
            } catch (ChecksumException e) {
                e.printStackTrace();
            }
        }
        entity.setContent(content);
        entity.setNoSend(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected Long updateKeyAfterInsert(ChatMessageRecord entity, long rowId) {
        // The SQLite row id becomes the message id, so later updates and deletes of this entity
        // address the row just inserted.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to rows for entities that already carry
        // a key.
        return true;
    }
    
    /**
     * Returns messages between ownId and friendId in both directions, newest _id first, at most
     * limit rows. A beforeId of -1 starts from the newest message. Otherwise only ids strictly
     * below beforeId are returned, so passing the smallest id of one page, e.g. 481, fetches the
     * next older page. Rows with a NULL RECEIVER never match. A failed query or a null cursor
     * gives an empty list.
     */
    public List<ChatMessageRecord> queryMessages(long ownId, long friendId,
			long beforeId, int limit) {
		List<ChatMessageRecord> records = new ArrayList<ChatMessageRecord>();
		String sql;
		// Both branches build the same two-way conversation filter, and the second adds _id <
		// beforeId; for example, ownId 7, friendId 9, beforeId 481 and limit 20 select the newest
		// 20 rows with RECEIVER 7 and SENDER 9 or RECEIVER 9 and SENDER 7 whose _id is below 481.
		if (beforeId == -1) {
			sql = "select  * from CHAT_MESSAGE where (" + "(" + ChatMessageDao.Properties.receiver.columnName + " = "
					+ ownId + " AND " + ChatMessageDao.Properties.sender.columnName + " = " + friendId + ")" + " or" + "("
					+ ChatMessageDao.Properties.receiver.columnName + " = " + friendId + " AND "
					+ ChatMessageDao.Properties.sender.columnName + " = " + ownId + ")" + ") "
					+ " order by " + ChatMessageDao.Properties.id.columnName + " desc " + "limit " + limit;
		} else {
			sql = "select  * from CHAT_MESSAGE where (" + "(" + ChatMessageDao.Properties.receiver.columnName + " = "
					+ ownId + " AND " + ChatMessageDao.Properties.sender.columnName + " = " + friendId + ")" + " or" + "("
					+ ChatMessageDao.Properties.receiver.columnName + " = " + friendId + " AND "
					+ ChatMessageDao.Properties.sender.columnName + " = " + ownId + ")" + ") "
					+ "AND " + "(" + ChatMessageDao.Properties.id.columnName + " < " + beforeId + ")" + " order by "
					+ ChatMessageDao.Properties.id.columnName + " desc " + "limit " + limit;
		}

		Cursor cursor;
		try {
			cursor = db.rawQuery(sql, null);
			if (null == cursor) {
				return records;
			}
		} catch (Exception e) {
			return records;
		}

		while (cursor.moveToNext()) {
			// Offset 0 works because select * returns the table columns in their declared order,
			// which matches the Properties ordinals that readEntity expects.
			records.add(readEntity(cursor, 0));
		}
		cursor.close();
		return records;
	}

    @Override
    public Long getKey(ChatMessageRecord entity) {
        // A null entity gives a null key instead of throwing, and an entity that has not been
        // inserted yet also gives null through its unset message id.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }
}
