/*
 * Sends stored crash events to a server and removes each one the server answers. uploadPending
 * loads every stored event, uploads them one at a time and deletes those that succeed. It then
 * makes one separate report if HttpClient2 says the app is not authorized.
 */
package com.garretor.analytics.tracking;

import android.content.Context;

import com.a.a.client.HttpClient2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventUploader
{
	
	private String clientId;
	
	public EventUploader(String clientId) {
		this.clientId = clientId;
	}

	@SuppressWarnings("deprecation")
	private int upload(Context context, String url, EventRecord record)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", String.valueOf(record.getTimestamp()));
		params.put("client", clientId);
		params.put("exception", record.getDescription());
		try
		{
			// A non-null reply counts as success and returns the row's item id for deletion. No
			// reply or an IOException returns -1, so the row stays stored for a later call.
			if (HttpClient2.request(url, params) != null)
				return record.getItemId();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}		
		return -1;
	}

	@SuppressWarnings("deprecation")
	private void reportUnauthorizedApp(Context context, String url) {
		if (!HttpClient2.getInstance().isAuthorized()) {
			// 上报
			EventRecord event = new EventRecord(0, 1, "", "", System.currentTimeMillis(), "非法应用:");
			upload(context, url, event);
		}
	}
	public void uploadPending(Context context, String url)
	{
		EventStore store = new EventStore(context);
		store.open();
		List<EventRecord> list = store.loadEvents();
		Iterator<EventRecord> iter = list.iterator();
		while (iter.hasNext())
		{
			EventRecord record = iter.next();
			int removeId = upload(context, url, record);
			if (removeId > 0)
				store.deleteEvent(removeId);
		}
		store.close();
		reportUnauthorizedApp(context, url);
	}

}
