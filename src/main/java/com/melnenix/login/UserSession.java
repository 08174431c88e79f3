package com.melnenix.login;

import com.melnenix.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A session storing logged in user info
 */
public class UserSession {
	
	/*
	 * 监听器接口
	 */
	public interface UserInfoListener {
		void onUserInfoChanged(UserInfo userInfo);
	}
	
	static UserSession instance; 
	
	UserInfo userInfo;
	
	private UserSession () {
	}
	
	/**
	 * 
	 * @return the singleton instance
	 */
	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}
	
	/**
	 * 更新当前用户的信息
	 * 
	 * @param userInfo new UserInfo
	 */
	public void setUserInfo(UserInfo userInfo) {
		// The value is saved to preferences before listeners run, so a listener that reloads from
		// storage sees the new value. Listeners are called in the order they were added.
		this.userInfo = userInfo;
		UserInfoRepository.saveUserInfo(userInfo);
		for (UserInfoListener l : listeners) {
			l.onUserInfoChanged(userInfo);
		}
	}
	
	/**
	 * 
	 * @return current logged in user info
	 */
	public UserInfo getUserInfo() {
		// Preferences are read only when nothing is cached. After setUserInfo, the object that was
		// passed in is returned directly.
		if (userInfo == null) {
			userInfo = UserInfoRepository.loadUserInfo();
		}
		return userInfo;
	}
	
	List<UserInfoListener> listeners = new ArrayList<UserInfoListener>();
}
