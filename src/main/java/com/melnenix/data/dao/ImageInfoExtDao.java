/*
 * Maps ImageInfoExt objects to the IMAGE_INFO_EXT SQLite table through the greenDAO AbstractDao
 * base class and adds raw queries and deletes keyed by subject. The twenty-one columns share one
 * order across the Properties ordinals, the CREATE TABLE statement, the 1-based slots in
 * bindValues, and the 0-based cursor offsets in createEntity and fillEntity. The custom methods
 * split rows by the TYPE column: queryDefaultBySubject reads TYPE 0 rows, while queryBySubject and
 * both delete methods act only on TYPE 1 rows, each time for one SUBJECT_ID. Reads return the
 * newest UPDATE_TIME first, and updateUpdateTime rewrites the whole row through insertOrReplace.
 */
package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melnenix.entity.ImageInfoExt;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyed by the nullable Long ID column, so an entity without an id can be inserted and receive
 * one.
 */
public class ImageInfoExtDao extends AbstractDao<ImageInfoExt, Long> {

    /**
     * The raw SQL in the query and delete methods uses this constant, while createTable and
     * dropTable spell the name out.
     */
    public static final String TABLENAME = "IMAGE_INFO_EXT";

    /**
     * Properties of entity ImageInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match column positions in createTable and the cursor offsets; the key column
         * here is named ID, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property SubjectId = new Property(1, Long.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property AudioId = new Property(3, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property Rating = new Property(4, Integer.class, "rating", false, "RATING");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property Owner = new Property(6, Long.class, "owner", false, "OWNER");
        public final static Property CreatTime = new Property(7, Long.class, "creatTime", false, "CREAT_TIME");
        public final static Property UpdateTime = new Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Md5 = new Property(9, String.class, "MD5", false, "MD5");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        /**
         * The property name is isOnsale but the column is IS_ON_SALE; QueryBuilder conditions and
         * SQL must use the columnName.
         */
        public final static Property IsOnSale = new Property(11, Integer.class, "isOnsale", false, "IS_ON_SALE");
        public final static Property Price = new Property(12, Double.class, "price", false, "PRICE");
        public final static Property Supplier = new Property(13, Long.class, "supplier", false, "SUPPLIER");
        public final static Property ShowPicNum = new Property(14, Integer.class, "showPicNum", false, "SHOW_PICNUM");
        public final static Property PraiseNum = new Property(15, Integer.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property CommentNum = new Property(16, Integer.class, "commentNum", false, "COMMENT_NUM");
        public final static Property RequestPicNum = new Property(17, Integer.class, "RequestPicNum", false, "REQUEST_PIC_NUM");
        public final static Property SaleNum = new Property(18, Integer.class, "saleNum", false, "SALE_NUM");
        public final static Property IsBuy = new Property(19, Integer.class, "isBuy", false, "IS_BUY");
        /**
         * The Boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsPraise = new Property(20, Boolean.class, "isPraise", false, "IS_PRAISE");
    };


    public ImageInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same constraint prefix is applied to the CREAT_TIME index created right after, so
        // with ifNotExists true both statements can be run again without failing.
        db.execSQL("CREATE TABLE " + constraint + "'IMAGE_INFO_EXT' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'SUBJECT_ID' INTEGER," + // 1: subjectId
                "'TYPE' INTEGER," + // 2: type
                "'AUDIO_ID' INTEGER," + // 3: audioId
                "'RATING' INTEGER," + // 4: rating
                "'STATUS' INTEGER," + // 5: status
                "'OWNER' INTEGER," + // 6: owner
                "'CREAT_TIME' INTEGER," + // 7: creatTime
                "'UPDATE_TIME' INTEGER," + // 8: updateTime
                "'MD5' TEXT," + // 9: MD5
                "'DESCRIPTION' TEXT," + // 10: description
                "'IS_ON_SALE' INTEGER," + // 11: isOnsale
                "'PRICE' DOUBLE," + // 12: price
                "'SUPPLIER' INTEGER," + // 13: supplier
                "'SHOW_PICNUM' INTEGER," + // 14: showPicNum
                "'PRAISE_NUM' INTEGER," + // 15: praiseNum
                "'COMMENT_NUM' INTEGER," + // 16: commentNum
                "'REQUEST_PIC_NUM' INTEGER," + // 17: RequestPicNum
                "'SALE_NUM' INTEGER," + // 18: saleNum
                "'IS_BUY' INTEGER," + // 19: isBuy
                "'IS_PRAISE' INTEGER );"); // 20: isPraise
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_IMAGE_INFO_EXT_CREAT_TIME ON IMAGE_INFO_EXT" +
                " (CREAT_TIME);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the SQL reads DROP TABLE IF EXISTS 'IMAGE_INFO_EXT'; SQLite drops the
        // CREAT_TIME index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAGE_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageInfoExt entity) {
        // Clears the previous row's values, so each null field below is left unbound and written
        // as NULL.
        stmt.clearBindings();
 
        // A null id is written as NULL into ID, an INTEGER PRIMARY KEY, so SQLite assigns a new
        // row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(2, subjectId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(4, audioId);
        }
 
        Integer rating = entity.getRating();
        if (rating != null) {
            stmt.bindLong(5, rating);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Long owner = entity.getOwner();
        if (owner != null) {
            stmt.bindLong(7, owner);
        }
 
        Long creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindLong(8, creatTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }
 
        String md5 = entity.getMD5();
        if (md5 != null) {
            stmt.bindString(10, md5);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        Integer isOnsale = entity.getIsonsale();
        if (isOnsale != null) {
            stmt.bindLong(12, isOnsale);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(13, price);
        }
 
        Long supplier = entity.getSupplier();
        if (supplier != null) {
            stmt.bindLong(14, supplier);
        }
 
        Integer showPicNum = entity.getShowPicNum();
        if (showPicNum != null) {
            stmt.bindLong(15, showPicNum);
        }
 
        Integer praiseNum = entity.getPraiseNum();
        if (praiseNum != null) {
            stmt.bindLong(16, praiseNum);
        }
 
        // Slot 17 is COMMENT_NUM, written from getComentsNum and read back through setCommentNum.
        Integer commentNum = entity.getComentsNum();
        if (commentNum != null) {
            stmt.bindLong(17, commentNum);
        }
 
        Integer RequestPicNum = entity.getRequestPicNum();
        if (RequestPicNum != null) {
            stmt.bindLong(18, RequestPicNum);
        }
 
        // Slot 19 is SALE_NUM, written from getBuyNum and read back through setSaleNum.
        Integer saleNum = entity.getBuyNum();
        if (saleNum != null) {
            stmt.bindLong(19, saleNum);
        }
 
        Integer isBuy = entity.getIsBuy();
        if (isBuy != null) {
            stmt.bindLong(20, isBuy);
        }
 
        Boolean isPraise = entity.getPraise();
        if (isPraise != null) {
            // true is stored as 1 and false as 0, and a null Boolean leaves the column NULL, so
            // the field has three states.
            stmt.bindLong(21, isPraise ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads ID from the first column of the entity's range, giving null when that column is
        // NULL.
        return readNullableLong(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public ImageInfoExt readEntity(Cursor cursor, int offset) {
    	ImageInfoExt entity = createEntity(cursor, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageInfoExt entity, int offset) {
        fillEntity(cursor, entity, offset);
    }
    
    public Long readNullableLong(Cursor cursor, int index){
    	// Gives null for a NULL column. createEntity uses this for every Long argument except
    	// SUPPLIER at offset 13, which repeats the same check inline.
    	return cursor.isNull(index+0)?null: cursor.getLong(index + 0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImageInfoExt entity) {
        // A null entity yields a null key instead of an exception.
        return entity!=null?entity.getId():null;
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImageInfoExt entity, long rowId) {
        // Copies the row id returned by the insert into the entity, since ID aliases that row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base that this entity's fields can be changed in
        // place, as fillEntity does.
        return true;
    }
    
    public ImageInfoExt createEntity(Cursor cursor, int offset) {
        // Arguments follow the column order counted from offset. With offset 0 the last argument
        // reads column 20, turning 0 into false and any other integer, such as 1 or 2, into true.
        ImageInfoExt entity = new ImageInfoExt( //
            readNullableLong(cursor, offset + 0),
            
        	readNullableLong(cursor, offset + 1),
        	cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
        	readNullableLong(cursor, offset + 3),
        	cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
        	cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
        	readNullableLong(cursor, offset + 6),
        	readNullableLong(cursor, offset + 7),
        	readNullableLong(cursor, offset + 8),
        	cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
        	cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
        	cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
        	cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12),
        	cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
        	cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
        	cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
        	cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
        	cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
        	cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
        	cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) != 0
        );
        return entity;
    }
     
    /**
     * Refills an existing instance with the same mapping as createEntity. NULL columns are
     * assigned null, so no value from a previous row remains.
     */
    public void fillEntity(Cursor cursor, ImageInfoExt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAudioId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRating(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOwner(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreatTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMD5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsonsale(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setSupplier(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setShowPicNum(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPraiseNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCommentNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRequestPicNum(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSaleNum(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsBuy(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Any non-zero stored value reads back as true, and NULL reads back as null.
        entity.setIsPraise(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) != 0);
     }
    
    /**
     * Returns the TYPE 0 rows of one subject, newest UPDATE_TIME first, or an empty list when none
     * match.
     */
    public List<ImageInfoExt> queryDefaultBySubject(long subjectId) {
    	List<ImageInfoExt> result = new ArrayList<ImageInfoExt>();  
        // subjectId is a long, so concatenating it adds only digits and a sign. For subjectId 42
        // the condition reads TYPE = 0 AND SUBJECT_ID = 42, ordered by UPDATE_TIME desc.
        String sql = "select " + " * from " + TABLENAME + " where " + Properties.Type.columnName.toString() + 
        		" = 0 " + " AND " + Properties.SubjectId.columnName.toString() + " = " +subjectId+
        		" " + " order by " + Properties.UpdateTime.columnName.toString() + " desc";  
        // select * returns the table's columns in createTable order, which is why each row can be
        // read with createEntity at offset 0.
        Cursor cursor = db.rawQuery(sql, null);  
        if (cursor != null) {  
            while (cursor.moveToNext()) {  
            	result.add(createEntity(cursor, 0));
            }  
            // Runs after the last row is read; the entities built from the cursor's values are
            // returned after the cursor is closed.
            cursor.close();  
        }  
        return result;  
    }
    
    /**
     * Deletes only the subject's TYPE 1 rows, leaving its TYPE 0 rows, which queryDefaultBySubject
     * returns.
     */
    public void deleteBySubject(long subjectId) {
    	// Both arguments are bound as strings. SQLite applies the INTEGER columns' numeric
    	// affinity when comparing, so the bound "1" matches a stored 1.
    	db.delete(TABLENAME, Properties.SubjectId.columnName + " = ? "  + 
    			" AND " + Properties.Type.columnName.toString() + " = ?", new String[]{String.valueOf(subjectId),String.valueOf(1)});
    }
    
    /**
     * Narrows deleteBySubject to rows whose OWNER equals ownerId; rows with a NULL OWNER never
     * match, since NULL = x is not true in SQL.
     */
    public void deleteBySubjectAndOwner(long subjectId, long ownerId) {
    	db.delete(TABLENAME, Properties.SubjectId.columnName + " = ? "  + 
    			" AND " + Properties.Type.columnName.toString() + " = ? " + 
    			" AND " + Properties.Owner.columnName.toString() + " = ?" ,
    			new String[]{String.valueOf(subjectId),String.valueOf(1), String.valueOf(ownerId)});
    }
    
    /**
     * Synchronized on this DAO, so the load and the write do not interleave with another
     * updateUpdateTime or queryBySubject call on the same instance; an id with no row does
     * nothing.
     */
    public synchronized void updateUpdateTime(long id, long updateTime) {
    	ImageInfoExt imageInfo = load(id);
    	if(imageInfo != null) {
    		imageInfo.setUpdateTime(updateTime);
    		// insertOrReplace writes every column of the loaded object back, not only UPDATE_TIME.
    		insertOrReplace(imageInfo);
    	}
    }
    
    
    /**
     * Returns the TYPE 1 rows of one subject, newest UPDATE_TIME first, optionally capped by
     * limit.
     */
    public synchronized List<ImageInfoExt> queryBySubject(long subjectId, int limit) {
    	List<ImageInfoExt> result = new ArrayList<ImageInfoExt>();  
        String sql = null;
        
        // a limit below 1 means no limit
        if(limit < 1) {
        	// Same as the other branch but with no LIMIT clause, used when limit is 0 or negative.
        	sql = "select " + " * from " + TABLENAME + " where " + Properties.Type.columnName.toString() + 
        		" = 1 " + " AND " + Properties.SubjectId.columnName.toString() + 
        		" = " + subjectId+
        		" " + " order by " + Properties.UpdateTime.columnName.toString() + " desc";
        } else {
        	// For limit 5 the SQL ends with order by UPDATE_TIME desc limit 5, so at most five
        	// rows come back.
        	sql = "select " + " * from " + TABLENAME + " where " + Properties.Type.columnName.toString() + 
        		" = 1 " + " AND " + Properties.SubjectId.columnName.toString() + 
        		" = " + subjectId+
        		" " + " order by " + Properties.UpdateTime.columnName.toString() + " desc limit "+limit;
        }
        
        Cursor cursor = db.rawQuery(sql, null);  
        if (cursor != null) {  
            while (cursor.moveToNext()) {  
            	// Offset 0 works because select * yields the columns in table order, as in
            	// queryDefaultBySubject.
            	result.add(createEntity(cursor, 0));
            }  
            cursor.close();  
        }  
        return result;  
    }
    
}
