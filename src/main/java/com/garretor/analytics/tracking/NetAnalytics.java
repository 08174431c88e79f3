/*
 * Collects HTTP timing and socket message statistics in a separate SQLite database,
 * netAnalytics.db. HTTP samples are inserted as they arrive. Socket messages are buffered in
 * memory and written in batches of 200 or on an explicit flush. init2 builds the one instance and
 * getInstance fetches it; every record and flush method returns at once while enabled is false.
 */
package com.garretor.analytics.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.a.a.client.HttpClient2;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetAnalytics {
	
	/**
	 * Copies the protobuf fields at record time, so the message object need not be kept. The
	 * timestamp initializer runs before the constructor body.
	 */
	class PendingSocketEvent {
		public PendingSocketEvent(BaseSocketProtoBuf data) {
			
			cmd = data.getCmd();
			request = data.getRequest();
			sender = data.getSender();
			groupId = data.getGroupId();
			imageId = data.getImageId();
			toId = data.getTo();
		}
		public long timestamp = System.currentTimeMillis();
		public int cmd;
		public int request;
		public long sender;
		public long groupId;
		public long imageId;
		public long toId;
	}
	
	private List<PendingSocketEvent> pendingSocket = new ArrayList<NetAnalytics.PendingSocketEvent>();
	private int pendingCount = 0;
	private boolean enabled = false;
	class NetAnalyticsDbHelper extends SQLiteOpenHelper
	{

		public NetAnalyticsDbHelper(Context context, String name)
		{
			super(context, name, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			StringBuilder sb = new StringBuilder();
			{
				sb.append("Create table httpAnalytics(");
				sb.append("Id" + " INTEGER  PRIMARY KEY,");
				sb.append("URL" + " TEXT,");
				sb.append("starttime" + " INTEGER,");
				sb.append("connecttime" + " INTEGER,");
				sb.append("requestCode" + " INTEGER,");
				sb.append("requesttime" + " INTEGER " + " );");
				db.execSQL(sb.toString());
			}
			
			sb = new StringBuilder();
			{
				sb.append("Create table socketAnalytics(");
				sb.append("Id" + " INTEGER  PRIMARY KEY,");
				sb.append("timestamp" + " INTEGER,");
				sb.append("cmd" + " INTEGER,");
				sb.append("request" + " INTEGER,");
				sb.append("sender" + " INTEGER,");
				sb.append("TOID" + "  INTEGER,");
				// SQL parsing ignores the leading space, so the column is imageId, which matches
				// the key flushSocket uses.
				sb.append(" imageId" + " INTEGER,");
				sb.append("groupId" + "  INTEGER" + ");");
				db.execSQL(sb.toString());
			}
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}
	
	
	/**
	 * Redirects database files to the Melnenix/analytic folder on external storage, so a helper
	 * built on this context opens its file there instead of the app's private database directory.
	 */
	private class ExternalDirContext extends ContextWrapper {

		private String dbDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Melnenix/analytic";
		public ExternalDirContext(Context ctx) {
			super(ctx);
		}

		@Override
		public File getDatabasePath(String name) {
			File file = new File(dbDir + File.separator + name);  
			// Creates the folder on first use, because opening a file in a folder that does not
			// exist would fail.
			if (!file.getParentFile().exists())  
				file.getParentFile().mkdirs();  
		  
			return file;  
		}
		
		@Override  
		public SQLiteDatabase openOrCreateDatabase(String name, int mode,  
				SQLiteDatabase.CursorFactory factory) {  
			return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);  
		}  
		
		@Override  
		public SQLiteDatabase openOrCreateDatabase(String name, int mode,  
				SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {  
			return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name)  
					.getAbsolutePath(), factory, errorHandler);  
		}  

	}
	
	private NetAnalytics(Context context) {
		SQLiteOpenHelper helper;
		// When external storage is not mounted, the database stays in the app's default database
		// directory.
		if (EventStore.isExternalStorageMounted()) {
			helper = new NetAnalyticsDbHelper(new ExternalDirContext(context), "netAnalytics.db");
		} else {
			helper = new NetAnalyticsDbHelper(context, "netAnalytics.db");
			enabled = false;
		}
		
		// Opening here runs onCreate on first use, so both tables exist before any record call.
		database = helper.getReadableDatabase();
	}
	
	private SQLiteDatabase database;

	private static volatile NetAnalytics instance;

	public static NetAnalytics getInstance()
	{
		if (instance == null)
		{
			throw new RuntimeException("VolleyHelper is not init()");
		}
		return instance;
	}
	public static void init2(Context context)
	{
		// Double-checked locking on the volatile field builds at most one instance, even when
		// several threads call init2 at once.
		if (instance == null)
		{
			synchronized (HttpClient2.class)
			{
				if (instance == null)
				{
					instance = new NetAnalytics(context);
				}
			}
		}
	}
	
	public void recordSocket(BaseSocketProtoBuf data) {
		if (!enabled)
			return;
		synchronized (pendingSocket) {
			pendingSocket.add(new PendingSocketEvent(data));
			pendingCount++;
		}
		// For example, the 200th buffered message triggers a flush, which writes all 200 rows and
		// resets the count to 0.
		if (pendingCount == 200) {
			flushSocket();
		}
	}
	
	public void recordHttp(String url, long starttime, long connecttime, long requesttime, int requestCode) {
		if (!enabled)
			return;
		ContentValues data = new ContentValues();
		data.put("URL", url);
		data.put("starttime", starttime);
		data.put("connecttime", connecttime);
		data.put("requesttime", requesttime);
		data.put("requestCode", requestCode);
		// insertOrThrow passes any SQL failure up to the caller.
		database.insertOrThrow("httpAnalytics", null, data);
	}
	
	public void flushSocket() {
		if (!enabled)
			return;
		synchronized (pendingSocket) {
			// All inserts share one transaction, and the buffer is cleared only after every row is
			// written. If an insert throws, endTransaction rolls back without the success mark and
			// the messages stay buffered.
			database.beginTransaction();
			try {
				Iterator<PendingSocketEvent> iter = pendingSocket.iterator();
				while (iter.hasNext()) {
					ContentValues data = new ContentValues();
					PendingSocketEvent e = iter.next();
					data.put("timestamp", e.timestamp);
					data.put("cmd", e.cmd);
					data.put("request", e.request);
					data.put("sender", e.sender);
					data.put("imageId", e.imageId);
					data.put("groupId", e.groupId);
					data.put("TOID", e.toId);
					database.insertOrThrow("socketAnalytics", null, data);
				}
				pendingSocket.clear();
				pendingCount = 0;
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}
	
}
