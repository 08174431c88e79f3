/*
 * Extends a group record with an optional list of its images. The constructor copies a plain
 * GroupInfo's seven properties into the superclass, and getGroupInfo builds a new GroupInfo back
 * from them. The image list is left out of that round trip.
 */
package com.melnenix.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SuperGroupInfo extends GroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<ImageInfoExt> mGroupImageList;
	
	public SuperGroupInfo(GroupInfo groupInfo){
		super(groupInfo.getName(), groupInfo.getId(), groupInfo.getCreatime(), groupInfo.getCreater(), 
				groupInfo.getHeadPic(), groupInfo.getCreaterName(), groupInfo.getIntroduction());
	}
	public GroupInfo getGroupInfo(){
		GroupInfo group = new GroupInfo();
		group.setCreater(this.getCreater());
		group.setCreatime(this.getCreatime());
		group.setHeadPic(this.getHeadPic());
		group.setId(this.getId());
		group.setName(this.getName());
		group.setCreaterName(this.getCreaterName());
		group.setIntroduction(getIntroduction());
		return group;
	}
	public ArrayList<ImageInfoExt> getmGroupImageList() {
		return mGroupImageList;
	}

	public void setmGroupImageList(ArrayList<ImageInfoExt> mGroupImageList) {
		// An empty list is stored as null, so the getter returns null both when no list was set
		// and when an empty one was.
		if(mGroupImageList == null || mGroupImageList.size()<=0 )
			this.mGroupImageList = null;
		else
			this.mGroupImageList = mGroupImageList;
	}
}
