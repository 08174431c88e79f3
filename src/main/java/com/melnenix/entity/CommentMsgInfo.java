/*
 * Comment record with no constructor or checks. Its ids tie it to an author, group, parent, topic,
 * square and image, next to status, thread text, content, author name and creation and update
 * times, all moved through plain getters and setters, plus a toString for logging.
 */
package com.melnenix.entity;

public class CommentMsgInfo {
	/**
	 * With no constructor, every long id and time starts at 0 and every string at null until a
	 * setter assigns it.
	 */
	private long id;

	private int status;

	private String thread;

	private String content;

	private String userName;

	private long imageId;

	private long creatTime;
	
	private long updateTime;
	
	private long userId;

	private long groupId;

	/**
	 * headpic holds a plain long value; unlike several other entities in this package, this class
	 * has no helper that turns it into a download address.
	 */
	private long headpic;

	private long parentId;

	private long topicId;
	
	/**
	 * squareId has a getter and setter but is not part of the toString output.
	 */
	private long squareId;
	
	public String getContent() {
		return content;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public long getGroupId() {
		return groupId;
	}
	
	public long getHeadpic() {
		return headpic;
	}

	public long getId() {
		return id;
	}

	public long getImageId() {
		return imageId;
	}

	public long getParentId() {
		return parentId;
	}
	
	public long getSquareId() {
		return squareId;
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

	public void setHeadpic(long headpic) {
		this.headpic = headpic;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	public void setSquareId(long squareId) {
		this.squareId = squareId;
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

	/**
	 * Prints fields in declaration order and wraps string fields in single quotes, so an empty
	 * value shows as '' and a null one as 'null'.
	 */
	@Override
	public String toString() {
		return "CommentMsgInfo{" +
				"id=" + id +
				", status=" + status +
				", thread='" + thread + '\'' +
				", content='" + content + '\'' +
				", userName='" + userName + '\'' +
				", imageId=" + imageId +
				", creatTime=" + creatTime +
				", updateTime=" + updateTime +
				", userId=" + userId +
				", groupId=" + groupId +
				", headpic=" + headpic +
				", parentId=" + parentId +
				", topicId=" + topicId +
				'}';
	}
}
