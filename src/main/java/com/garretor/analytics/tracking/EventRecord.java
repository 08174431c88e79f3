/*
 * Holds one analytics event. Getters return an empty string for a null action or description and
 * "Unknown" for a null user name, so inserts never write nulls to those columns.
 */
package com.garretor.analytics.tracking;

public class EventRecord
{

	/**
	 * This has no setter. Only the full constructor sets it, as it does for rows loaded from the
	 * store, and the uploader uses it to delete sent rows.
	 */
	private int itemId;
	private int eventId;
	private String action;
	private String userName;
	private long timestamp;
	private String description;

	public EventRecord()
	{
	}

	public EventRecord(int itemId, int eventId, String action, String userName, long timeStamp, String description)
	{
		this.itemId = itemId;
		this.eventId = eventId;
		this.action = action;
		this.userName = userName;
		this.timestamp = timeStamp;
		this.description = description;
	}

	public int getItemId()
	{
		return itemId;
	}

	public void setEventId(int eventId)
	{
		this.eventId = eventId;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getEventId()
	{
		return eventId;
	}

	public String getAction()
	{
		return action == null ? "" : action;
	}

	public String getUserName()
	{
		return userName == null ? "Unknown" : userName;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public String getDescription()
	{
		return description == null ? "" : description;
	}

}
