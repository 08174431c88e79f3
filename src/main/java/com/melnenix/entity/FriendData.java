/*
 * Profile record for a friend, filled through setters. It exposes a download address for the head
 * picture and a list of showcase ids.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

import java.util.List;

public class FriendData {
	private long id;
	private long headPic;
	private String deskPhone;
	private String mobilePhone;
	private String nickName;
	private String birthday;
	private String sex;
	private String address;
	private String email;

	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * getShowCase.
	 */
	private List<Long> showCase;

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getDeskPhone() {
		return deskPhone;
	}

	public String getEmail() {
		return email;
	}

	public long getHeadPic() {
		return headPic;
	}

	/**
	 * Builds an address whatever headPic holds, including the default 0. For example, headPic 7
	 * gives baseUrl + "image/download/7".
	 */
	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl + "image/download/" + headPic;
	}

	public long getId() {
		return id;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public List<Long> getShowCase() {
		return showCase;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDeskPhone(String deskPhone) {
		this.deskPhone = deskPhone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHeadPic(long headPic) {
		this.headPic = headPic;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * A null nickname is stored as a single space, so readers get a non-null string. An empty
	 * string is kept as given, and the field is null only if this setter never ran.
	 */
	public void setNickName(String nickName) {
		if(nickName == null){
			this.nickName =" ";
		} else {
			this.nickName = nickName;
		}
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setShowCase(List<Long> showCase) {
		this.showCase = showCase;
	}

	@Override
	public String toString() {
		return "FriendData [id=" + id + ", birthday=" + birthday + ", sex="
				+ sex + ", address=" + address + ", email=" + email
				+ ", nickName=" + nickName + ", deskPhone=" + deskPhone
				+ ", mobile=" + mobilePhone + ", loginName=" + ", headPic="
				+ headPic + "]";
	}

}
