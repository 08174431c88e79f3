/*
 * Logs a user in on an AsyncTask worker thread. Credentials come from the two task parameters, or,
 * when no parameters are given, from stored preferences with a fallback to guest credentials. They
 * are posted with device details to the login endpoint. Before the post, a TicketAuthenticator is
 * registered on the shared HttpClient2 with the same form map and a LoginResponseHandler as its
 * checker. The reply is parsed with Gson into RequestInfo2<UserInfo>. On state 220000 the user is
 * saved, messages are synced and onSuccess fires; every other path calls onError when a callback
 * is set and returns a numeric code.
 */
package com.melnenix.login;

import android.os.AsyncTask;

import com.a.a.client.HttpClient2;
import com.a.a.client.TicketAuthenticator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.data.DataSync;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.RequestInfo2;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig.ServerAddress;
import com.melnenix.view.UILApplication;
import com.squareup.okhttp.Authenticator;
import com.garretor.analytics.tracking.EventRecord;
import com.garretor.analytics.tracking.EventStore;
import com.garretor.android.pojo.probuffer.AndroidProBuffer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录，获取用户信息，获取用户消息
 */
public class LoginTask2 extends AsyncTask<String, Integer, Integer> {
	
	/**
	 * 用户登录结果回调
	 */
	public interface LoginCallback {
		public void onSuccess(UserInfo user);
		
		public void onError(int errorCode);
	}
	
	UserSession session;
	
	/**
	 * May be null when the one-argument constructor is used, so every call site checks it first;
	 * it is invoked from doInBackground and so runs on the worker thread, not the UI thread.
	 */
	private LoginCallback callback;
	
	public LoginTask2(UserSession session) {
		this.session = session;
	}

	public LoginTask2(UserSession session, LoginCallback callback) {
		this(session);
		this.callback = callback;
	}

	/**
	 * 登录方法
	 * 
	 *  handled in background
	 * 
	 * @param param
	 * @return 0 on success, otherwise an error code
	 */
	protected Integer runLogin(String... param) {
		return performLogin(param);
	}
	
	 // Always returns false
	 public static boolean cancelRequest(){
		 // Removes the authenticator from the shared client; the false result is what accept hands
		 // back to TicketAuthenticator on rejection.
		 HttpClient2.getInstance().setAuthenticator((Authenticator) null);
		 return false;
	 }
	
	 /**
	  * Checker given to the TicketAuthenticator in performLogin; it parses a re-login reply the
	  * same way performLogin parses the first one.
	  */
	 public class LoginResponseHandler implements TicketAuthenticator.ResponseChecker {
		@Override
		public boolean accept(String responseData) {
			RequestInfo2<UserInfo> mUserData = new RequestInfo2<UserInfo>();
			 // With null input the freshly constructed RequestInfo2 is checked instead of a parsed
			 // one.
			 if(responseData != null){
				 try{
					 Gson gson = new Gson();
					 mUserData = gson.fromJson(responseData, new TypeToken<RequestInfo2<UserInfo>>(){}.getType());
				 }catch(JsonSyntaxException e){
					 return cancelRequest();
				 }
			 }
			// Gson returns null for an empty body, hence the null checks; 220000 is the same
			// success state performLogin tests, and the user is saved here too.
			if (mUserData != null && mUserData.getErrorState() == 220000) {
				Logger.warn("LoginName:"+mUserData.getResult().getNickName());
				UILApplication.saveUser(mUserData.getResult());
				return true;
			}else if(mUserData != null && mUserData.getErrorState() == 221007){
				return true;
			}else{
				return cancelRequest();
			}
		}
	 };
	private int performLogin(String... param) {
		Map<String, String> data = new HashMap<String, String>();
		// Example: execute() uses stored credentials, execute(name, pwd) uses the given pair, and
		// execute with one or three arguments returns 1 without any network call.
		if (param.length == 0) {
			String loginName = AppPrefs.getUsername();
			String pwd = AppPrefs.getDecryptedPassword(UILApplication.getAppContext());
			// If either stored value is empty, both are replaced, so a stored name is never sent
			// with the default password.
			if (loginName.isEmpty() || pwd.isEmpty()) {
				loginName = AppPrefs.getGuestName();
				pwd = AppPrefs.getDefaultPassword();
			}
			data.put("loginName", loginName);
			data.put("pwd", pwd);
		} else if (param.length == 2) {
			if (param[0] == null || param[1] == null || param[0].isEmpty() || param[1].isEmpty()) {
				if (callback != null) callback.onError(1);
				return 1;
			}
			data.put("loginName", param[0]);
			data.put("pwd", param[1]);
		} else {
			if (callback != null) callback.onError(1);
			return 1;
		}

		// Added to the same map the authenticator receives, so a replayed login carries these
		// fields too.
		PhoneInfo phoneInfo = PhoneInfo.getPhoneInfo(UILApplication.getAppContext());
		data.put("MacAddress", phoneInfo.mMacAddress);
		data.put("IMEI", phoneInfo.mIMEI);
		data.put("SysVersion", phoneInfo.mSysVersion + "");
		data.put("NetWorkCountryIso", phoneInfo.mNetWorkCountryIso);
		data.put("ConnectTypeName", phoneInfo.mConnectTypeName);
		data.put("ProductName", phoneInfo.mProductName);
		String result = null;
		HttpClient2.prepare();
		// Registered before the fetch, with the same URL and map as the request below, so its
		// re-login posts identical data.
		HttpClient2.getInstance().addAuthenticator(new TicketAuthenticator(data, ServerAddress.baseUrl + "user/login.do", new LoginResponseHandler()));
		
		try {
			result = HttpClient2.fetchString(ServerAddress.baseUrl + "user/login.do", data);
			Logger.info(result);
		} catch (IOException e) {
			if (callback != null) callback.onError(4);
			return 4;
		}
		// Code 2 covers a null body; an IOException was already mapped to 4.
		if (result == null) {
			if (callback != null) callback.onError(2);
			return 2;
		}

		RequestInfo2<UserInfo> mUserData = new RequestInfo2<UserInfo>();
		if (result != null) {
			try {
				Gson gson = new Gson();
				mUserData = gson.fromJson(result, new TypeToken<RequestInfo2<UserInfo>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				// Unparseable JSON: the raw body is stored as event 1 with the current time before
				// code 3 is returned.
				EventStore store = new EventStore(UILApplication.getAppContext());
				EventRecord record = new EventRecord();
				record.setEventId(1);
				record.setDescription(result);
				record.setTimestamp(System.currentTimeMillis());
				store.save(record);
				if (callback != null) callback.onError(3); // 登录失败
				return 3;
			}
		}
		// The user is saved before messages are synced, and onSuccess runs after the sync; the
		// sync's boolean result is ignored.
		if (mUserData != null && mUserData.getErrorState() == 220000) {
			// 登录成功，保存用户信息到本地
			UILApplication.saveUser(mUserData.getResult());
			syncUserMessages();

			if (callback != null) callback.onSuccess(mUserData.getResult());

			return 0;
		} else {
			if (mUserData != null) {
				// Either of these two states maps to code 5.
				if (mUserData.getErrorState() == 201002 || mUserData.getErrorState() == 221010) {
					if (callback != null) callback.onError(5);
					return 5;
				} else if (mUserData.getErrorState() == 221000) {
					if (callback != null) callback.onError(6);
					return 3;
				} else {
					if (callback != null) callback.onError(3);
					return 3; // 登录失败
				}
			}
		}
		// Reached only when Gson returned null, for example for an empty body "", giving code 1.
		if (callback != null) callback.onError(1);
		return 1;
	}

	/**
	 * Returns true only when the bytes parse into a structure, which is then loaded through
	 * DataSync; a parse failure or an IOException is printed and yields false.
	 */
	private boolean syncUserMessages() {
		boolean success = false;
		byte[] body;
		AndroidProBuffer.AndroidStruture structure = null;
		try {
			body = HttpClient2.fetchBytes(ServerAddress.baseUrl + "user/getAllMessage", null);
			try {
				structure = AndroidProBuffer.AndroidStruture.parseFrom(body);
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
			if (structure != null) {
				success = true;
				DataSync.loadUserData(structure, false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Forwards to updateProgress, an empty protected hook that subclasses can override.
		updateProgress(values);
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Runs on the worker thread; the Integer becomes the task result (0 for success).
		return runLogin(params);
	}

	protected void updateProgress(Integer... values) {

	}
	
}
