package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

import java.io.Serializable;

/**
 * A user found by search, a QR code or a message who may not be a friend yet. It travels as a
 * Serializable "DATA" extra to GroupPeopleAndFriendDetailsView. headPic is an image id.
 */
public class PepoleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String nickName;
	private String email;
	private String sex;
	private String address;
	private long headPic;
	private boolean isFriend;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getHeadPic() {
		return headPic;
	}

	public void setHeadPic(long headPic) {
		this.headPic = headPic;
	}

	/**
	 * Same form as FriendData.getHeadPicURL: baseUrl + "image/download/" + headPic.
	 */
	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + headPic;
	}

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
}
