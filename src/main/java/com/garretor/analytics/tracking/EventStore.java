/*
 * Keeps analytics events in an SQLite table named events inside analytics.db. insertEvent lets
 * SQLite assign item_id, loadEvents reads every row back into records by column position, and
 * deleteEvent removes a row by that id. Each store builds its own helper, and close() releases
 * that helper's database.
 */
package com.garretor.analytics.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class EventStore
{

	private Context context;
	private EventDatabaseHelper dbHelper;
	

	public EventStore(Context context)
	{
		this.context = context;
		dbHelper = new EventDatabaseHelper(context, "analytics.db");
	}

	private EventRecord readRecord(Cursor cursor, int offset)
	{
		// Columns are read by position from offset to offset+5, so they must follow onCreate's
		// order: item_id, event_id, action, user_name, timestamp, description.
		return new EventRecord((cursor.isNull(offset + 0) ? null : Integer.valueOf(cursor.getInt(offset + 0))).intValue(),
				(cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1))).intValue(),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
				(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4))).longValue(),
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	}
	
	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		// Only the fully mounted state counts, so read-only media returns false.
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	public void open()
	{
		// Opens the database without using it, which creates the events table on first use.
		dbHelper.getReadableDatabase();
	}

	public void deleteEvent(long itemId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("events", "item_id" + " = ?", new String[] { String.valueOf(itemId) });
	}

	public void save(EventRecord record)
	{
		insertEvent(record);
	}

	public void insertEvent(EventRecord record)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues data = new ContentValues();
		// item_id is omitted, so SQLite gives the INTEGER PRIMARY KEY the next row id.
		data.put("event_id", record.getEventId());
		data.put("action", record.getAction());
		data.put("user_name", record.getUserName());
		data.put("timestamp", record.getTimestamp());
		data.put("description", record.getDescription());
		try
		{
			// A failed insert is swallowed, and the caller gets no signal.
			db.insertOrThrow("events", null, data);
		}
		catch (SQLException e)
		{
		}
	}

	public List<EventRecord> loadEvents()
	{
		// get all events in database
		List<EventRecord> ret = new ArrayList<EventRecord>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A null column list selects every column in table order, which readRecord depends on.
		Cursor cursor = db.query("events", null, null, null, null, null, null);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				ret.add(readRecord(cursor, 0));
			}
			cursor.close();
		}
		return ret;
	}

	public void close()
	{
		dbHelper.close();
	}

	/**
	 * The version 1 schema is created in onCreate, which runs only when the database file is first
	 * made.
	 */
	class EventDatabaseHelper extends SQLiteOpenHelper
	{
		public static final String TABLE_NAME = "events";
		public static final int VERSION = 1;

		public EventDatabaseHelper(Context context, String name)
		{
			super(context, name, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Create table " + TABLE_NAME + "(");
			sb.append("item_id" + " INTEGER  PRIMARY KEY,");
			sb.append("event_id" + " INTEGER ,");
			sb.append("action" + " TEXT,");
			sb.append("user_name" + " TEXT,");
			sb.append("timestamp" + " INTEGER,");
			sb.append("description" + " TEXT " + " );");
			db.execSQL(sb.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}
}
