/*
 * Notification record whose nullable boxed fields are set through a nine-argument constructor or
 * through setters whose names differ from the fields they touch. The group creator id and name can
 * only be set through setGroupCreater and setGroupCreateName, because no constructor assigns them.
 */
package com.melnenix.entity;

/** 通知消息 */
public class MessageInfo{
    private Integer type;
    private Integer status;
    private Long createTime;
    private Long memberId;
    private Long groupid;
    private Long itemId;
    private Long grouperId;
    private String grouperName;
    private String content;
    private String groupName;
    private String memberName;
    /**
     * Starts false so getIsHostory returns non-null on a fresh instance; isStart below is a public
     * field with no accessor.
     */
    private Boolean isHostory = false;
    public boolean isStart = false;

    /**
     * Assigns every field except grouperId, grouperName and the two flags, storing arguments as
     * given, nulls included.
     */
    public MessageInfo(Integer type, Integer status, Long createTime,
    		Long memberId, Long groupid, Long itemId,
    		String content,String groupName,String memberName){
    	this.type =  type;
    	this.status =  status;
    	this.createTime =  createTime;
    	this.memberId =  memberId;
    	this.groupid =  groupid;
    	this.itemId =  itemId;
    	this.content =  content;
    	this.groupName =  groupName;
    	this.memberName =  memberName;
    }
    /**
     * Leaves every boxed field null apart from isHostory.
     */
    public MessageInfo(){
    	
    }
    // 参数未被使用
    public MessageInfo(Long id){
    	
    }
	/**
	 * Accessor names do not follow the fields: IId maps to itemId, Time to createTime, UId to
	 * memberId, uName to memberName, gName to groupName and GId to groupid.
	 */
	public Long getIId() {
		return itemId;
	}

	public void setIId(Long itemId) {
		this.itemId = itemId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String contnet) {
		this.content = contnet;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getTime() {
		return createTime;
	}

	public void setTime(Long timestemp) {
		this.createTime = timestemp;
	}

	public Long getUId() {
		return memberId;
	}

	public void setUId(Long userId) {
		this.memberId = userId;
	}

	public String getuName() {
		return memberName;
	}

	public void setuName(String userName) {
		this.memberName = userName;
	}

	public String getgName() {
		return groupName;
	}

	public void setgName(String groupName) {
		this.groupName = groupName;
	}

	public Long getGId() {
		return groupid;
	}

	public void setGId(Long groupId) {
		this.groupid = groupId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	public Long getGroupCreater() {
		return grouperId;
	}
	public void setGroupCreater(Long groupCreater) {
		this.grouperId = groupCreater;
	}
	public String getGroupCreateName() {
		return grouperName;
	}
	public void setGroupCreateName(String groupCreateName) {
		this.grouperName = groupCreateName;
	}
	public Boolean getIsHostory() {
		return isHostory;
	}
	public void setIsHostory(Boolean isHostory) {
		this.isHostory = isHostory;
	}
	
}
