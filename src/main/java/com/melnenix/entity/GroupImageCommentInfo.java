/*
 * Group image comment record filled through setters, with a helper that builds the commenter's
 * picture download address from headPic.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

public class GroupImageCommentInfo{
	
	private int status;

	private String thread;


	private String content;

	
	private String userName;


	/**
	 * With no constructor, the long times and ids start at 0 and the strings at null until set.
	 */
	private long creatTime;
	
	private long updateTime;
	
	private long userId;

	private long groupId;

	private long headPic;

	/**
	 * parentId is an int, unlike the long ids beside it, so its setter accepts only int values.
	 */
	private int parentId;

	private long topicId;
	
	
	public String getContent() {
		return content;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public long getGroupId() {
		return groupId;
	}
	
	public long getHeadPic() {
		return headPic;
	}
	
	/**
	 * Builds the address without checking headPic, so an unset headPic gives baseUrl +
	 * "image/download/0".
	 */
	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + headPic;
	}

	public int getParentId() {
		return parentId;
	}
	
	public int getStatus() {
		return status;
	}

	public String getThread() {
		return thread;
	}

	public long getTopicId() {
		return topicId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}
	
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public void setHeadPic(long headPic) {
		this.headPic = headPic;
	}


	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	

	public void setStatus(int status) {
		this.status = status;
	}

	public void setThread(String thread) {
		this.thread = thread;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}



}
