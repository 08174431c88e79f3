/*
 * Maps ExtraRecord objects to rows of the IMAP_ITEM SQLite table for the greenDAO AbstractDao base
 * class, which calls bindValues when writing and readKey or readEntity when reading a cursor. The
 * seventeen columns keep one fixed order, shared by four places: the Properties ordinals, the
 * CREATE TABLE statement, the 1-based statement slots in bindValues, and the 0-based cursor
 * offsets in createEntity and fillEntity. A column added or moved must therefore change all four
 * together. The key is the _id column, taken from getFirstLongId and set back from the SQLite row
 * id after an insert.
 */
package com.melnenix.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keyed by a nullable Long, so an entity that has no id yet can be inserted and receive one.
 */
public class IMapItemDao extends AbstractDao<ExtraRecord, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this name out instead of reading the
     * constant, so a rename must change both.
     */
    public static final String TABLENAME = "IMAP_ITEM";

    /**
     * Properties of entity ExtraRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset; only Id
         * is the primary key, and it is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IId = new Property(1, Long.class, "iId", false, "I_ID");
        public final static Property UId = new Property(2, Long.class, "uId", false, "U_ID");
        /**
         * The only primitive type in this list, matching the NOT NULL IMAGE_ID column;
         * createEntity and fillEntity read it without a null check.
         */
        public final static Property ImageId = new Property(3, long.class, "imageId", false, "IMAGE_ID");
        public final static Property Md5 = new Property(4, String.class, "MD5", false, "MD5");
        public final static Property Mode = new Property(5, Integer.class, "mode", false, "MODE");
        public final static Property PosX = new Property(6, Double.class, "x", false, "X");
        public final static Property PosY = new Property(7, Double.class, "y", false, "Y");
        public final static Property PosW = new Property(8, Double.class, "w", false, "W");
        /**
         * L, T, R and B are Float properties although the columns are REAL, so values are widened
         * to double when bound and narrowed by getFloat when read; they keep only float precision.
         */
        public final static Property PosL = new Property(9, Float.class, "l", false, "L");
        public final static Property PosT = new Property(10, Float.class, "t", false, "T");
        public final static Property PosR = new Property(11, Float.class, "r", false, "R");
        public final static Property PosB = new Property(12, Float.class, "b", false, "B");
        public final static Property CreatTime = new Property(13, Long.class, "creatTime", false, "CREAT_TIME");
        public final static Property UpdateTime = new Property(14, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ResourseId = new Property(15, Long.class, "resourseId", false, "RESOURSE_ID");
        public final static Property Text = new Property(16, String.class, "text", false, "TEXT");
    };


    public IMapItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'IMAP_ITEM'
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the row id, so a
        // NULL inserted there makes SQLite pick a new key.
        db.execSQL("CREATE TABLE " + constraint + "'IMAP_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'I_ID' INTEGER," + // 1: iId
                "'U_ID' INTEGER," + // 2: uId
                "'IMAGE_ID' INTEGER NOT NULL ," + // 3: imageId
                "'MD5' TEXT," + // 4: MD5
                "'MODE' INTEGER," + // 5: mode
                "'X' REAL," + // 6: x
                "'Y' REAL," + // 7: y
                "'W' REAL," + // 8: w
                "'L' REAL," + // 9: l
                "'T' REAL," + // 10: t
                "'R' REAL," + // 11: r
                "'B' REAL," + // 12: b
                "'CREAT_TIME' INTEGER," + // 13: creatTime
                "'UPDATE_TIME' INTEGER," + // 14: updateTime
                "'RESOURSE_ID' INTEGER," + // 15: resourseId
                "'TEXT' TEXT);"); // 16: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the SQL reads DROP TABLE IF EXISTS 'IMAP_ITEM'; without it, dropping
        // a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAP_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExtraRecord entity) {
        // The statement is reused across rows, so earlier values are cleared first; a null field
        // below then leaves its slot unbound, which SQLite writes as NULL instead of the previous
        // row's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so an insert gets a row id from SQLite, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getFirstLongId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iId = entity.getSecondLongId();
        if (iId != null) {
            stmt.bindLong(2, iId);
        }
 
        Long uId = entity.getThirdLongId();
        if (uId != null) {
            stmt.bindLong(3, uId);
        }
        // Slot 4 is IMAGE_ID, declared NOT NULL, so it is bound unconditionally from getTimestamp,
        // with no null branch like the other fields.
        stmt.bindLong(4, entity.getTimestamp());
 
        String md5 = entity.getLabel();
        if (md5 != null) {
            stmt.bindString(5, md5);
        }
 
        Integer mode = entity.getCount();
        if (mode != null) {
            // The Integer is widened to long for binding; reading it back uses getInt.
            stmt.bindLong(6, mode);
        }
 
        Double x = entity.getLatitude();
        if (x != null) {
            stmt.bindDouble(7, x);
        }
 
        Double y = entity.getLongitude();
        if (y != null) {
            stmt.bindDouble(8, y);
        }
 
        Double w = entity.getAltitude();
        if (w != null) {
            stmt.bindDouble(9, w);
        }
 
        Float l = entity.getScoreA();
        if (l != null) {
            // Float values go through bindDouble; for example 0.1f is stored as the double nearest
            // that float, not as 0.1.
            stmt.bindDouble(10, l);
        }
 
        Float t = entity.getScoreB();
        if (t != null) {
            stmt.bindDouble(11, t);
        }
 
        Float r = entity.getScoreC();
        if (r != null) {
            stmt.bindDouble(12, r);
        }
 
        Float b = entity.getScoreD();
        if (b != null) {
            stmt.bindDouble(13, b);
        }
 
        Long creatTime = entity.getExtraLongA();
        if (creatTime != null) {
            stmt.bindLong(14, creatTime);
        }
 
        Long updateTime = entity.getExtraLongB();
        if (updateTime != null) {
            stmt.bindLong(15, updateTime);
        }
 
        Long resourseId = entity.getExtraLongC();
        if (resourseId != null) {
            stmt.bindLong(16, resourseId);
        }
 
        String text = entity.getNote();
        if (text != null) {
            stmt.bindString(17, text);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's range, which holds _id, giving null
        // when that column is NULL.
        return readNullableLong(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public ExtraRecord readEntity(Cursor cursor, int offset) {
    	// Builds a new instance through the constructor; the overload below refills an existing
    	// instance instead.
    	ExtraRecord entity = createEntity(cursor, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExtraRecord entity, int offset) {
        fillEntity(cursor, entity, offset);
    }
    
    public Long readNullableLong(Cursor cursor, int index){
    	// Checks isNull first, so a NULL column comes back as null rather than whatever getLong
    	// yields for it, keeping a missing value distinct from 0.
    	return cursor.isNull(index+0)?null:cursor.getLong(index+0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExtraRecord entity) {
        // A null entity yields a null key instead of an exception.
        return entity!=null?entity.getFirstLongId():null;
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExtraRecord entity, long rowId) {
        // Receives the row id of the insert, which for this table is the _id value, so the object
        // in memory matches the stored row.
        entity.setFirstLongId(rowId);
        return rowId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base that this entity's fields can be changed in
        // place, as fillEntity does through setters.
        return true;
    }
    
    public ExtraRecord createEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, counted from offset, the index of this entity's first
        // column in the cursor. With offset 0, TEXT is read from column 16; with offset 5 it would
        // be read from column 21.
        ExtraRecord entity = new ExtraRecord( //
            readNullableLong(cursor, offset + 0),
        	readNullableLong(cursor, offset + 1),
        	readNullableLong(cursor, offset + 2),
            cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset +  6) ? null : cursor.getDouble(offset + 6),
            cursor.isNull(offset +  7) ? null : cursor.getDouble(offset + 7),
            cursor.isNull(offset +  8) ? null : cursor.getDouble(offset + 8),
            cursor.isNull(offset +  9) ? null : cursor.getFloat(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12),
            
            readNullableLong(cursor, offset + 13),
            readNullableLong(cursor, offset + 14),
            readNullableLong(cursor, offset + 15),
            
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
        return entity;
    }
     
    public void fillEntity(Cursor cursor, ExtraRecord entity, int offset) {
        // Sets every field, including nulls, so no value from an earlier row survives on a reused
        // entity.
        entity.setFirstLongId(readNullableLong(cursor, offset+0));
        entity.setSecondLongId(readNullableLong(cursor, offset+1));
        entity.setThirdLongId(readNullableLong(cursor, offset+2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAltitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setScoreA(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setScoreB(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setScoreC(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setScoreD(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setExtraLongA(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setExtraLongB(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setExtraLongC(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
}
