/*
 * Holds one message record as public long ids and name strings, filled either field by field
 * through setters or all at once from a JSON object. The getters and setters only read and write
 * the same public fields.
 */
package com.melnenix.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEntity {
	public long id;
	public long sender;
	public long receiver;
	public long imageId;
	public long operateTime;
	public long sendHeadpic;
	public String senderName ;
	public String receiverName;
	public long groupId;
	
	/**
	 * Leaves every long at 0 and both names null until setters run.
	 */
	public MessageEntity(){
		
	}
	
	/**
	 * All nine keys must be present and convertible, because JSONObject getLong and getString
	 * throw JSONException otherwise, so a partial object yields no instance; the order of the
	 * reads does not matter.
	 */
	public MessageEntity(JSONObject jsonObj) throws JSONException{
		id = jsonObj.getLong("id");
		operateTime = jsonObj.getLong("operateTime");
		imageId = jsonObj.getLong("imageId");
		sender = jsonObj.getLong("sender");
		receiver = jsonObj.getLong("receiver");
		sendHeadpic = jsonObj.getLong("sendHeadpic");
		groupId = jsonObj.getLong("groupId");
		receiverName = jsonObj.getString("receiverName");
		senderName = jsonObj.getString("senderName");
	}
	
	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSender() {
		return sender;
	}

	public void setSender(long sender) {
		this.sender = sender;
	}

	public long getReceiver() {
		return receiver;
	}

	public void setReceiver(long receiver) {
		this.receiver = receiver;
	}

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public long getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(long operateTime) {
		this.operateTime = operateTime;
	}

	public long getSendHeadpic() {
		return sendHeadpic;
	}

	public void setSendHeadpic(long sendHeadpic) {
		this.sendHeadpic = sendHeadpic;
	}

    public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

}
