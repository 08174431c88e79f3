/*
 * Group member record built either from a protobuf member entry plus a group id or from explicit
 * values. It sorts by a cached key derived from the nickname, and missing nicknames become a
 * single space in the protobuf constructor and in getNickName.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;
import com.garretor.group.pojo.probuffer.GroupMemberProBuffer;
import com.garretor.vnetlib.codec.Localizer;

import java.io.Serializable;

public class GroupPepoleInfo implements Serializable{
	private long id;
	private int level;
	private long gId;
	private String nickName;
	private long headPic;
	public String mSortKey;
	public boolean isOnline = false;
	private int status;

	
	public GroupPepoleInfo(){
		
	}
	
	/**
	 * The group id comes from the caller, not from the member record. Only a null nickname is
	 * replaced here; an empty one is kept until getNickName runs.
	 */
	public GroupPepoleInfo(GroupMemberProBuffer.GroupMemberStruture.MemberInfo member,long gId) {
		this.id = member.getUserId();
		this.level = member.getLevel();
		this.gId = gId;
		this.nickName = member.getNickName();
		this.headPic = member.getHeadPic();

		if (nickName == null) {
			nickName = " ";
		}
	}
	
	/**
	 * The boxed parameters are unboxed into primitive fields, so a null id, level, gId, headPic or
	 * isOnline throws NullPointerException.
	 */
	public GroupPepoleInfo(Long id, Integer level, Long gId,
			String nickName, String mSortKey, Long headPic,Boolean isOnline,int status) {
		super();
		this.id = id;
		this.level = level;
		this.gId = gId;
		this.nickName = nickName;
		this.mSortKey = mSortKey;
		this.headPic = headPic;
		this.isOnline = isOnline;
		this.status = status;
	}

	public long getHeadPic() {
		return headPic;
	}

	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + headPic;
	}

	public long getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Writes the single-space replacement back into the field, so the first read changes a null or
	 * empty nickname.
	 */
	public String getNickName() {
		if(nickName == null || nickName.isEmpty()){
			nickName = " ";
		}
		return nickName;
	}

	public int getStatus() {
		return status;
	}
	
	public long getgId() {
		return gId;
	}

	/**
	 * A null or empty nickname gives "#" without calling the translator. Otherwise the first
	 * character must lie in 'A'..'Z' or 'a'..'z', so a key starting with '_' becomes "#". The
	 * result is cached until setmSortKey clears it.
	 */
	public String getmSortKey() {
		if(null==mSortKey||mSortKey.isEmpty())
		{
			if(null==nickName||nickName.isEmpty()){
				mSortKey = "#";
				return mSortKey;
			}
			mSortKey =  Localizer.getInstance().translate(nickName, 3);
			if( (mSortKey.substring(0, 1).compareTo("A") >=0) && mSortKey.substring(0, 1).compareTo("z") <= 0
					&& !(mSortKey.substring(0, 1).compareTo("Z") > 0 && mSortKey.substring(0, 1).compareTo("a") < 0) )
				return mSortKey;
			else
				mSortKey = "#";
		}
		return mSortKey;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setHeadPic(long headPic) {
		this.headPic = headPic;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setgId(long gId) {
		this.gId = gId;
	}

	public void setmSortKey(String mSortKey) {
		this.mSortKey = mSortKey;
	}
}
