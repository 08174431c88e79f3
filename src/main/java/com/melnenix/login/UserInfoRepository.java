/*
 * Persists the current UserInfo as Gson JSON under key "user_info" in the private "user"
 * SharedPreferences, and parses that string back on load.
 */
package com.melnenix.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnenix.common.Logger;
import com.melnenix.entity.UserInfo;
import com.melnenix.view.UILApplication;

public class UserInfoRepository {

	public static UserInfo loadUserInfo() {
		UserInfo user;
		Logger.infoWithTag("UserInfoRepo", "retrieve");
		SharedPreferences preferences = UILApplication.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
		if (preferences != null) {
			// When nothing is stored, the default "" is parsed, and Gson yields null for it; the
			// invalid-user placeholder is used only when the preferences object is null.
			String userString = preferences.getString("user_info", "");
			user = parseUserInfo(userString);
		} else {
			user = UserInfo.getInValidUserInfo();
		}
		return user;
	}

	public static UserInfo parseUserInfo(String string) {
		return new Gson().fromJson(string, UserInfo.class);
	}

	public static void saveUserInfo(UserInfo userInfo) {
		Logger.infoWithTag("UserInfoRepo", "save");
		SharedPreferences sp = UILApplication.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("user_info", toJson(userInfo));
		// commit writes synchronously, so a load right after this sees the new value.
		edit.commit();
	}

	public static String toJson(UserInfo userInfo) {
		return new Gson().toJson(userInfo);
	}

}
