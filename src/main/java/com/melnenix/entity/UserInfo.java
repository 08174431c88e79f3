/*
 * Holds one user's profile fields with plain getters and setters, plus a shared placeholder user
 * with id -1. Image links are built from the numeric headPic: getHeadPicURL prefixes the server
 * base URL, and getHeadPicURLEx returns only the relative path.
 */
package com.melnenix.entity;

import com.melnenix.fregment.AppConfig;

public class UserInfo {

	private long id;
    private String pwd;
    private String email;
    private String nickName;
    private String mobilePhone; 
    private String deskPhone;
    private String birthday;
    private String sex;
    private String address;
    private long headPic;
    private int userStatus;
    
    /**
     * Returns the same static instance on every call, so a setter called on the result changes it
     * for all later callers.
     */
    public static UserInfo getInValidUserInfo(){
    	return InValidUserInfo;
    }
    
    /**
     * The static block below fills this instance once, when the class loads, before any call can
     * return it.
     */
    static UserInfo InValidUserInfo = new UserInfo();
    static{
    	InValidUserInfo.setAddress("");
    	InValidUserInfo.setId(-1);
    	InValidUserInfo.setBirthday("2014.11");
    	InValidUserInfo.setDeskPhone("11111");
    	InValidUserInfo.setEmail("");
    	InValidUserInfo.setHeadPic(0);
    	InValidUserInfo.setMobilePhone("");
    	InValidUserInfo.setNickName("Invalid User");
    	InValidUserInfo.setPwd("");
    	InValidUserInfo.setSex("");
    	InValidUserInfo.setUserStatus(0);
    	
    }
    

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
	 * For headPic 42 this yields the base URL followed by image/download/42. A headPic of 0, as on
	 * the placeholder, still produces a URL.
	 */
	public String getHeadPicURL() {
		return AppConfig.ServerAddress.baseUrl+"image/download/"+headPic;
	}
	
	public String getHeadPicURLEx() {
		return "image/download/"+headPic;
	}


	public long getId() {
		return id;
	}


	public String getMobilePhone() {
		return mobilePhone;
	}


	/**
	 * A null nickname is replaced by a single space and stored in the field, so this getter never
	 * returns null.
	 */
	public String getNickName() {
		if(nickName == null)
			nickName = " ";
		return nickName;
	}


	public String getPwd() {
		return pwd;
	}


	public String getSex() {
		return sex;
	}


	public int getUserStatus() {
		return userStatus;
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


	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


	public void setPwd(String pwd) {
		this.pwd = pwd;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
    
}
