/*
 * Group record that can be built from a protobuf group entry or from explicit values. It is stored
 * through Java serialization and sorted by a name-derived key cached in the public mSortKey field.
 * The protobuf constructor fills the counts but sets createrName to a single space and leaves
 * creatTime and introduction unset. Several constructors take a creator avatar and store it as
 * headPic, which getHeadPicURL turns into a download address.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;
import com.garretor.group.pojo.probuffer.MemberGroupProBuffer;
import com.garretor.vnetlib.codec.Localizer;

import java.io.Serializable;

public class GroupInfo implements Serializable {
	/**
	 * Set explicitly, so Java serialization does not derive the id from the class shape. Adding a
	 * field therefore does not by itself stop older streams from being read.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private long creatTime;
	private long creater;
	private long headPic;
	private String createrName;
	private String introduction;
	private long createrAvatar;
	public String mSortKey;
	private int imageCount,memberCount;
	public GroupInfo(){
	}
	public GroupInfo(MemberGroupProBuffer.MemberGroupStruture.GroupInfo groupInfo) {
		this.name = groupInfo.getGroupName();
		this.id =  groupInfo.getGroupId();
		this.creater = groupInfo.getCreatorId();
		this.createrName = " ";
		this.headPic = groupInfo.getAvatar();
		this.memberCount = groupInfo.getMemberCount();
		this.imageCount = groupInfo.getMediaCount();
	}

	/**
	 * The boxed Long parameters are unboxed, so a null argument throws NullPointerException.
	 * createrAvatar lands in headPic, not in the createrAvatar field.
	 */
	public GroupInfo(Long id, String name, Long creatTime,
			Long creater, Long createrAvatar, String createrName,
			String introduction,int memberCount,int imageCount) {
		this.id = id;
		this.name = name;
		this.creatTime = creatTime;
		this.creater = creater;
		this.headPic = createrAvatar;
		this.createrName = createrName;
		this.introduction = introduction;
		this.memberCount = memberCount;
		this.imageCount = imageCount;
	}
	
	public GroupInfo(String name, long id, long creatTime,
			long creater, long createrAvatar, String createrName) {
		this.name = name;
		this.id = id;
		this.creatTime = creatTime;
		this.creater = creater;
		this.headPic = createrAvatar;
		this.createrName = createrName;
	}
	public GroupInfo(String name, long id, long creatTime,
			long creater, long createrAvatar, String createrName,
			String introduction) {
		this.name = name;
		this.id = id;
		this.creatTime = creatTime;
		this.creater = creater;
		this.headPic = createrAvatar;
		this.createrName = createrName;
		this.introduction = introduction;
	}
	
	public long getCreatTime() {
		return creatTime;
	}

	public long getCreater() {
		return creater;
	}
	
	
	public String getCreaterName() {
		return createrName;
	}
	
	/**
	 * getCreatime and setCreatime are aliases of getCreatTime and setCreatTime and touch the same
	 * field.
	 */
	public long getCreatime() {
		return creatTime;
	}
	
	public long getHeadPic() {
		return headPic;
	}
	
	/**
	 * Returns null when headPic is 0 or below; otherwise it returns baseUrl + "image/download/" +
	 * headPic.
	 */
	public String getHeadPicURL() {
		if(headPic > 0)
			return AppConfig.ServerAddress.baseUrl + "image/download/" + headPic;
		else
			return null;
	}
	
	
	public long getId() {
		return id;
	}

	public int getImageCount() {
		return imageCount;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getName() {
		return name;
	}

	/**
	 * Computed once and cached, and a null or empty name gives "#". Only the first character is
	 * tested, against 'A'..'z' inclusive. So a key starting with '_' or '[' (which sort between
	 * 'Z' and 'a') is kept, while one starting with '1' becomes "#". Setting mSortKey to null or
	 * empty forces it to be computed again.
	 */
	public String getmSortKey() {
		if(null==mSortKey||mSortKey.isEmpty())
		{
			if(null==name||name.isEmpty()){
				mSortKey = "#";
				return mSortKey;
			}
			mSortKey = Localizer.getInstance().translate(name, 3);
			if( (mSortKey.substring(0, 1).compareTo("A") >=0) && mSortKey.substring(0, 1).compareTo("z") <= 0 )
				return mSortKey;
			else
				mSortKey = "#";
		}
		return mSortKey;
	}
	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public void setCreater(long creater) {
		this.creater = creater;
	}

	public void setCreaterAvatar(long createrAvatar) {
		this.createrAvatar = createrAvatar;
	}
	
	public void setCreaterName(String createrName) {
		this.createrName = createrName;
	}
	
	public void setCreatime(long creatime) {
		this.creatTime = creatime;
	}
	
	public void setHeadPic(long headPic) {
		this.headPic = headPic;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setmSortKey(String mSortKey) {
		this.mSortKey = mSortKey;
	}
	
	
}
