package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

/**
 * A comment entry. Its fields are public, so they can change without going through the setters.
 */
public class SquareComment implements Comparable<SquareComment>{
	public long id;
	public long userId;
	public String userName;
	public long groupId;
	public long topicId;
	public String content;
	public String thread;
	public long parentId;
	public int status;
	
	public long headpic;
	
	public long creatTime;
	public long updateTime;
	public long imageId;
	
	
	/**
	 * Orders newest first by creatTime. For example, 200 against 100 gives -1, so the comment at
	 * 200 sorts ahead. The id is ignored, so two comments with the same creatTime compare as 0,
	 * and a sorted set keeps only one of them.
	 */
	public int compareTo(SquareComment comment) {
		int returnValue = 0;
		if(this.creatTime > comment.creatTime){
			returnValue = -1;
		}else if(this.creatTime == comment.creatTime){
			returnValue = 0;
		}else{
			returnValue = 1;
		}
		return returnValue;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the creatTime
	 */
	public long getCreatTime() {
		return creatTime;
	}

	/**
	 * @return the groupId
	 */
	public long getGroupId() {
		return groupId;
	}

	/**
	 * @return the headpic
	 */
	public long getHeadpic() {
		return headpic;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the imageId
	 */
	public long getImageId() {
		return imageId;
	}

	
	/**
	 * @return the parentId
	 */
	public long getParentId() {
		return parentId;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the thread
	 */
	public String getThread() {
		return thread;
	}

	/**
	 * @return the topicId
	 */
	public long getTopicId() {
		return topicId;
	}

	/**
	 * @return the updateTime
	 */
	public long getUpdateTime() {
		return updateTime;
	}
	
	/**
	 * Appends headpic to the download path. A headpic of 42 gives baseUrl + "image/download/42",
	 * and an unset headpic still yields ".../0".
	 */
	public String getUserHeadURL() {
		return AppConfig.ServerAddress.baseUrl +
				"image/download/" + this.headpic;
	}

	/**
	 * @return the userId
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	
	/**
	 * @param creatTime the creatTime to set
	 */
	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * @param headpic the headpic to set
	 */

	public void setHeadpic(long headpic) {
		this.headpic = headpic;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}


	/**
	 * @param imageId the imageId to set
	 */
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param thread the thread to set
	 */
	public void setThread(String thread) {
		this.thread = thread;
	}
	
	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
