/*
 * Runs a login on a background thread and reduces the server's reply to one integer code, which is
 * both returned and passed to the optional callback. doLogin takes credentials from its arguments
 * or from stored preferences, adds device details, and posts them to the login path. Before
 * posting, it registers a TicketAuthenticator built from the same parameters and a
 * LoginResponseListener. That listener judges later replies by the same state codes and removes
 * the authenticator through clearCache when it rejects one. Codes: 0 success, 1 bad input or null
 * parsed reply, 2 null body, 3 unparsable or other state, 4 IOException, 5 credential states.
 */
package com.melnenix.login;

import com.squareup.okhttp.Authenticator;
import android.os.AsyncTask;

import com.a.a.client.TicketAuthenticator;
import com.a.a.client.HttpClient2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.RequestInfo2;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.UILApplication;
import com.garretor.analytics.tracking.EventRecord;
import com.garretor.analytics.tracking.EventStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginTask extends AsyncTask<String, Integer, Integer> {

	/**
	 * Both methods are called from doLogin, so they run on the task's background thread and not on
	 * the UI thread. onLoginFailed receives the reason codes 1 to 6.
	 */
	public interface LoginCallback {
		public void onLoginFailed(int reason);

		public void onLoginSuccess(UserInfo user);
	}

	/**
	 * Optional: every notification checks it for null, so a task built with the one-argument
	 * constructor reports only through its return value.
	 */
	private LoginCallback callback;
	UserSession session;

	public LoginTask(UserSession session) {
		this.session = session;
	}

	public LoginTask(UserSession session, LoginCallback cb) {
		this(session);
		callback = cb;
	}

	/**
	 * Takes either zero or two strings. With zero, it uses the stored username and decrypted
	 * password, and falls back to the guest name and default password when either one is empty.
	 * With two, they are the username and password. Any other count, or a null or empty value,
	 * gives code 1 before any network work; for example, execute("a", "") returns 1.
	 */
	private int doLogin(String... arg) {
		Map<String, String> params = new HashMap<String, String>();
		String username;
		String password;
		if (arg.length == 0) {
			username = AppPrefs.getUsername();
			password = AppPrefs.getDecryptedPassword(UILApplication.getAppContext());
			// username and password must not be null here, or isEmpty throws a
			// NullPointerException.
			if (username.isEmpty() || password.isEmpty()) {
				username = AppPrefs.getGuestName();
				password = AppPrefs.getDefaultPassword();
			}
			params.put("loginName", username);
			params.put("pwd", password);
		} else if (arg.length == 2) {
			// If possible, validate the parameters
			if (arg[0] == null || arg[1] == null || arg[0].isEmpty() || arg[1].isEmpty()) {
				if (callback != null) {
					callback.onLoginFailed(1);
				}
				return 1;
			}
			username = arg[0];
			password = arg[1];
			params.put("loginName", username);
			params.put("pwd", password);
		} else {
			// Invalid arguments
			if (callback != null) {
				callback.onLoginFailed(1);
			}
			return 1;
		}
		PhoneInfo phoneInfo = PhoneInfo.getPhoneInfo(UILApplication.getAppContext());
		params.put("MacAddress", phoneInfo.mMacAddress);
		params.put("IMEI", phoneInfo.mIMEI);
		// Concatenating with an empty string converts the version to text, because the map holds
		// only strings.
		params.put("SysVersion", phoneInfo.mSysVersion + "");
		params.put("NetWorkCountryIso", phoneInfo.mNetWorkCountryIso);
		params.put("ConnectTypeName", phoneInfo.mConnectTypeName);

		params.put("ProductName", phoneInfo.mProductName);
		// The session is cleared before the authenticator is added. The authenticator gets the
		// finished params map, so every device field has to be put in before this point.
		HttpClient2.clearSession();
		TicketAuthenticator authenticator = new TicketAuthenticator(params, AppConfig.ServerAddress.baseUrl + "user/login.do", new LoginResponseListener());
		HttpClient2.getInstance().addAuthenticator(authenticator);
		try {
			String postPath = AppConfig.ServerAddress.baseUrl + "user/login.do";
			// A null result is treated as a missing body (code 2). A thrown IOException skips
			// parsing and yields code 4.
			String result = HttpClient2.fetchText(postPath, params);
			Logger.info(result);
			if (result == null) {
				if (callback != null) {
					callback.onLoginFailed(2);
				}
				return 2;
			} else {
				RequestInfo2<UserInfo> response = new RequestInfo2<UserInfo>();
				Gson gson = null;
				try {
					if (result != null) {
						gson = new Gson();
						response = gson.fromJson(result, new TypeToken<RequestInfo2<UserInfo>>() {
						}.getType());
					}
				} catch (JsonSyntaxException e1) {
					// The unparsable body is saved as an event record with id 1 and the raw text
					// as its description, so the failure can be looked at later; the caller then
					// receives code 3.
					EventStore store = new EventStore(UILApplication.getAppContext());
					EventRecord record = new EventRecord();
					record.setEventId(1);
					record.setDescription(result);
					record.setTimestamp(System.currentTimeMillis());
					store.save(record);
					if (callback != null) {
						callback.onLoginFailed(3);
					}
					return 3;
				}
				// 220000 saves the user and reports success. 201002 and 221010 give reason 5, and
				// 221000 gives callback reason 6. Any other state gives 3. response is null when Gson
				// parses an empty body, which gives 1.
				if (response != null && response.getErrorState() == 220000) {
					UserInfo user = response.getResult();
					UILApplication.saveUser(user);
				} else if (response != null && (response.getErrorState() == 201002 || response.getErrorState() == 221010)) {
					if (callback != null) {
						callback.onLoginFailed(5);
					}
					return 5;
				} else if (response != null && response.getErrorState() == 221000) {
					if (callback != null) {
						callback.onLoginFailed(6);
					}
					return 3;
				} else if (response != null) {
					if (callback != null) {
						callback.onLoginFailed(3);
					}
					return 3;
				} else {
					if (callback != null) {
						callback.onLoginFailed(1);
					}
					return 1;
				}
				// Reached only from the 220000 branch, because every other branch returns; the
				// same result is read again to pass it to the callback.
				if (callback != null) {
					UserInfo user = response.getResult();
					callback.onLoginSuccess(user);
				}
				return 0;
			}
		} catch (IOException e) {
			if (callback != null) {
				callback.onLoginFailed(4);
			}
			return 4;
		}
	}

	/**
	 * Returns true when the state is 220000, in which case the user is saved as doLogin does, or
	 * when it is 221007. Any other state, a null parse or a JSON syntax error goes through
	 * clearCache, which removes the authenticator and returns false.
	 */
	public class LoginResponseListener implements TicketAuthenticator.ResponseChecker {

		@Override
		public boolean accept(String jsonBody) {

			boolean accepted = false;
			RequestInfo2<UserInfo> response = new RequestInfo2<UserInfo>();
			Gson gson = null;
			try {
				if (jsonBody != null) {
					gson = new Gson();
					response = gson.fromJson(jsonBody, new TypeToken<RequestInfo2<UserInfo>>() {
					}.getType());
				}
			} catch (JsonSyntaxException e1) {
				return clearCache();
			}
			// Check the response code
			if (response != null && response.getErrorState() == 220000) {
				UserInfo user = response.getResult();
				UILApplication.saveUser(user);
				accepted = true;
			} else if (response != null && response.getErrorState() == 221007) {
				accepted = true;
			} else {
				accepted = clearCache();
			}
			return accepted;
		}
	}

	/**
	 * The cast picks the Authenticator overload of addAuthenticator for the null argument. Because
	 * it always returns false, callers can return its result directly as a rejection.
	 */
	public static boolean clearCache() {
		HttpClient2.getInstance().addAuthenticator((Authenticator) null);
		return false;
	}

	/**
	 * A hook for subclasses; by default it runs doLogin with the arguments given to execute.
	 */
	protected Integer loginInBackground(String... args) {
		return doLogin(args);
	}

	/**
	 * Empty by default; onProgressUpdate forwards its values here.
	 */
	protected void handleProgress(Integer... args) {

	}

	/**
	 * Runs on the background thread, so both the network call and every callback invocation happen
	 * off the UI thread.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		return loginInBackground(params);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
}
