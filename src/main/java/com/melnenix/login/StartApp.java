/*
 * A splash screen that checks the network, sends a one-time client report, logs in, and then moves
 * forward through handler messages. A successful login posts 1 (update check). That leads to 14
 * (load all messages), then 13 (start services, open MainActivity, finish). Any failure posts 2
 * with a text, which is shown as a toast before the Login screen opens. When auto-login is off and
 * no GuestLogin extra is set, it goes straight to Login. A server-address dialog writes the typed
 * addresses into AppConfig and CoreService static fields, and keeps them as keys in three
 * preference files that feed autocomplete suggestions.
 */
package com.melnenix.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.imageloader.ProtoRequest;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.data.DataSync;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.service.CoreService;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.MainActivity;
import com.melnenix.update.UpdateManager;
import com.melnenix.update.UpdateSession;
import com.melnenix.update.view.ForceUpdateActivity;
import com.melnenix.view.UILApplication;
import com.garretor.android.pojo.probuffer.AndroidProBuffer;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StartApp extends BaseActivity {
	/**
	 * Created by createServerAddressView and read by the dialog's OK handler. The three preference
	 * fields below must be assigned before any text changes, because the watchers read them.
	 */
	AutoCompleteTextView xHttpURL;
	AutoCompleteTextView xSocketURL;
	AutoCompleteTextView portBox;
	SharedPreferences httpPreferences;
	SharedPreferences socketPreferences;
	SharedPreferences portPreferences;
	String relogin = "user/login.do";
	boolean loggedin = false;

	/**
	 * Without a network it only shows the layout and the exit dialog, so neither the report nor
	 * the login is started. Otherwise the report is enqueued asynchronously, startLogin either
	 * starts the task or finishes toward Login, and the splash layout is set last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("++ 登 录 测 试 ++开始登录：" + System.currentTimeMillis());
		if (!AppUtils.isNetworkAvailable(this)) {
			setContentView(R.layout.start_layout);
			showNoNetworkDialog();
			return;
		}
		initializeClient();
		startLogin();
		showStartScreen();
	}

	/**
	 * The image is loaded with both disk and memory caching off and is stretched to the view's
	 * exact size.
	 */
	private void showStartScreen() {
		setContentView(R.layout.start_layout);
		ImageView ivPlay = (ImageView) findViewById(R.id.iv_picture_play);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		ImageLoader.getInstance().displayImage("drawable://2130838039",
				ivPlay, options);

	}

	/**
	 * The only button ends the whole process with System.exit(0) rather than just finishing the
	 * activity.
	 */
	private void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setMessage(getString(R.string.no_network))
				.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				}).create().show();
	}

	/**
	 * Runs only while the stored flag is below 2. The flag is set to 2 only in onStringResponse,
	 * so after an error the report is sent again on the next start. time defaults to now and is
	 * replaced by the APK file's last-modified time when package info is found.
	 */
	private void initializeClient() {
		if (AppPrefs.getAppFirst() < 2) {
			Map<String, String> params = new HashMap<String, String>();
			PackageManager packManager = getPackageManager();
			String sourceDir;
			long time = System.currentTimeMillis();
			try {
				sourceDir = packManager.getApplicationInfo(this.getPackageName(), 0).sourceDir;
				File file = new File(sourceDir);
				time = file.lastModified();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			params.put("time", time + "");
			// Appending an empty string turns a null value into the text "null". source is stored
			// exactly as returned.
			params.put("imei", PhoneInfo.getIMEI(UILApplication.getAppContext()) + "");
			params.put("productName", PhoneInfo.getProductName() + "");
			params.put("macAddress", PhoneInfo.getPhoneMacAddress(UILApplication.getAppContext()) + "");
			params.put("osVersion", PhoneInfo.getSysVersion() + "");
			params.put("swVersion", AppUtils.getVersionCode(UILApplication.getAppContext()) + "");
			params.put("source", AppUtils.getChannelName(UILApplication.getAppContext()));
			ApiRequest request = new ApiRequest("client/initialize", params, new JsonResponseListener<JsonObject>(
					JsonObject.class) {

				@Override
				public void onError(ApiError error, Object tag) {
					Logger.error("初始化失败！！！！！！！！！！！！！！");
				}

				@Override
				public void onSuccess(JsonObject object, Object tag) {

				}

				@Override
				public void onError2(ApiError error, Object tag) {

				}

				@Override
				public void onStringResponse(String response, Object tag) {
					AppPrefs.setAppFirst(2);
				}
			}, null);
			HttpClient2.getInstance().enqueue(request);
		}
	}

	/**
	 * The Handler is bound to the thread that creates the activity, so LoginTask callbacks coming
	 * from its background thread reach the UI methods through it. Codes: 0 login, 1 update check,
	 * 2 error text, 3 network failure, 13 services, 14 messages. super.dispatchMessage still runs
	 * afterwards, so handleMessage is reached as well.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				startLogin();
				break;
			case 1:
				checkForUpdate();
				break;
			case 2:
				String error = (String) msg.obj;
				showErrorAndLogin(error);
				break;
			case 3:
				showNetworkFailure();
				break;
			case 13:
				startBackgroundServices();
				break;
			case 14:
				loadAllMessages();
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	/**
	 * On error, a network code accepted by AppUtils.isInRange means the server's response body,
	 * decoded as UTF-8, becomes the toast text; otherwise a generic connect-error string is used.
	 * On success, message 13 is sent even when the payload is null, which only skips DataSync.
	 */
	private void loadAllMessages() {
		// 加载全部消息
		ProtoRequest request = new ProtoRequest(AppConfig.ServerAddress.baseUrl + "user/getAllMessage", null,
				new ProtoRequest.ProtoListener() {

					@Override
					public void onError(ApiError error) {
						Message msg = new Message();
						msg.what = 2;
						if (AppUtils.isInRange(error.getNetWorkCode())) {
							String errorString = AppUtils.bytesToUtf8String(error.networkResponse.data);
							msg.obj = errorString;
						} else {
							String err = getResources().getString(R.string.server_connect_error);
							msg.obj = err;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(AndroidProBuffer.AndroidStruture objs) {
						if (objs != null) {
							DataSync.loadUserData(objs, true);
						}
						handler.sendEmptyMessage(13);
					}
				});
		HttpClient2.getInstance().enqueue(request);
	}

	/**
	 * When startUpdate returns false, the flow goes straight to message loading. When it returns
	 * true, the listener decides what happens next.
	 */
	public void checkForUpdate() {
		if (UpdateManager.getInstance().startUpdate(this, UpdateSession.UPDATE_SOURCE_SPLASH)) {
			UpdateManager.getInstance().getSession().addStageListener(updateListener);
		} else {
			handler.sendEmptyMessage(14);
		}
	}

	/**
	 * STAGE_READY_DOWNLOAD opens ForceUpdateActivity without finishing this activity. Stages that
	 * isOtherMode accepts continue to message loading and suspend the update session. Any other
	 * stage does nothing.
	 */
	private UpdateSession.StageListener updateListener = new UpdateSession.StageListener() {

		@Override
		public void onStage(int stage) {
			if (stage == UpdateSession.STAGE_READY_DOWNLOAD) {
				Intent intent = new Intent(StartApp.this, ForceUpdateActivity.class);
				startActivity(intent);
			} else if (UpdateSession.isOtherMode(stage)) {
				handler.sendEmptyMessage(14);
				UpdateManager.getInstance().getSession().suspend();
			}
		}
	};

	/**
	 * setPackage limits each action to this app's own services. startService returns null when no
	 * service matches, and that is only left unlogged. Finishing after MainActivity starts keeps
	 * Back from returning to the splash screen.
	 */
	private void startBackgroundServices() {
		// Initialize the service(s)
		Intent intent = new Intent();
		intent.setAction("com.melnenix.service.CoreService");
		intent.setPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName coreService = startService(intent);
		if (coreService != null) {
			Logger.infoWithTag("StartApp", "start core service success");
		}

		Intent intentPlayService = new Intent();
		intentPlayService.setAction("com.melnenix.view.PlayPictureService");
		intentPlayService.setPackage(getPackageName());
		ComponentName service = startService(intentPlayService);
		if (service != null) {
			Logger.infoWithTag("StartApp", "start Play service success");
		}
		Intent main = new Intent();
		main.setClass(this, MainActivity.class);
		this.startActivity(main);
		this.finish();
	}

	/**
	 * Like showErrorAndLogin, it finishes this activity after opening Login.
	 */
	private void showNetworkFailure() {
		Toast.makeText(this, getString(R.string.login_login_failed_network), Toast.LENGTH_SHORT).show();
		goToLoginScreen();
	}

	private void goToLoginScreen() {
		Intent login = new Intent();
		login.setClass(this, Login.class);
		StartApp.this.startActivity(login);
		StartApp.this.finish();
	}

	private void showErrorAndLogin(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		goToLoginScreen();
	}

	/**
	 * Maps each reason to a message: 2 timeout, 4 network failure, 5 password error, 6 account
	 * restriction, and any other value (such as 1 or 3) a generic login error. The callbacks run
	 * on the task's thread, so results go through the handler. With no arguments, the task uses
	 * the stored or guest credentials.
	 */
	private void loginWithCredentials(String... arg) {
		LoginTask task = new LoginTask(UserSession.getInstance(), new LoginTask.LoginCallback() {
			@Override
			public void onLoginFailed(int reason) {
				Message msg = new Message();
				msg.what = 2;
				if (reason == 2) {
					CharSequence errorMessage = getResources().getText(R.string.network_timeout);
					msg.obj = errorMessage;
				} else if (reason == 4) {
					CharSequence errorMessage = getResources().getText(R.string.network_fail);
					msg.obj = errorMessage;
				} else if (reason == 5) {// 密码错误
					CharSequence errorMessage = getResources().getText(R.string.common_password_error);
					msg.obj = errorMessage;
				} else if (reason == 6) {// 资费限制
					CharSequence errorMessage = getResources().getText(R.string.common_account_restrictions);
					msg.obj = errorMessage;
				} else {
					CharSequence errorMessage = getResources().getText(R.string.login_error);
					msg.obj = errorMessage;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onLoginSuccess(UserInfo user) {
				handler.sendEmptyMessage(1);
			}
		});
		task.execute(arg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * On OK, each non-empty field replaces its static setting and is stored as a key with the
	 * value true, so it becomes an autocomplete suggestion later. The port is parsed with
	 * Integer.valueOf, so non-numeric text throws NumberFormatException. Afterwards message 0 asks
	 * for startLogin and the activity finishes.
	 */
	private void showServerAddressDialog() {
		httpPreferences = getSharedPreferences("HttpInfo", Context.MODE_PRIVATE);
		socketPreferences = getSharedPreferences("socketInfo", Context.MODE_PRIVATE);
		portPreferences = getSharedPreferences("portInfo", Context.MODE_PRIVATE);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.input_server_ip))
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(createServerAddressView())
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String newURL = xHttpURL.getText().toString();
						String newSocketURL = xSocketURL.getText().toString();
						String newPort = portBox.getText().toString();
						if (newURL != null && !newURL.isEmpty()) {
							AppConfig.ServerAddress.baseUrl = newURL;
							SharedPreferences.Editor httpEdit = httpPreferences.edit();
							httpEdit.putBoolean(newURL, true);
							httpEdit.commit();
						}
						if (newSocketURL != null && !newSocketURL.isEmpty()) {
							AppConfig.ServerAddress.serverIp = newSocketURL;
							SharedPreferences.Editor socketEdit = socketPreferences.edit();
							socketEdit.putBoolean(newSocketURL, true);
							socketEdit.commit();
						}
						if (newPort != null && !newPort.isEmpty()) {
							CoreService.socketPort = Integer.valueOf(newPort);
							SharedPreferences.Editor portEdit = portPreferences.edit();
							portEdit.putBoolean(newPort, true);
							portEdit.commit();
						}
						StartApp.this.handler.sendEmptyMessage(0);
						StartApp.this.finish();
					}
				});
		builder.setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return event.getAction() == 4;
			}
		});
		builder.show();
	}

	/**
	 * Each watcher rebuilds its adapter from the keys of its preference file on every text change.
	 * The sized array is replaced by the result of toArray, so its length comes from the key set.
	 */
	private View createServerAddressView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1;
		xHttpURL = new AutoCompleteTextView(this);
		xSocketURL = new AutoCompleteTextView(this);
		portBox = new AutoCompleteTextView(this);
		xHttpURL.setHint("输入http服务器地址");
		xSocketURL.setHint("输入socket服务器地址");
		portBox.setHint("输入socket 端口号");
		portBox.setInputType(InputType.TYPE_CLASS_PHONE);
		portBox.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		xHttpURL.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String[] suggestion = new String[httpPreferences.getAll().size()];
				Set<String> set = httpPreferences.getAll().keySet();
				suggestion = set.toArray(new String[0]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(StartApp.this,
						android.R.layout.simple_dropdown_item_1line, suggestion);
				xHttpURL.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		xSocketURL.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String[] suggestion = new String[socketPreferences.getAll().size()];
				Set<String> set = socketPreferences.getAll().keySet();
				suggestion = set.toArray(new String[0]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(StartApp.this,
						android.R.layout.simple_dropdown_item_1line, suggestion);
				xSocketURL.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		portBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String[] suggestion = new String[portPreferences.getAll().size()];
				Set<String> set = portPreferences.getAll().keySet();
				suggestion = set.toArray(new String[0]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(StartApp.this,
						android.R.layout.simple_dropdown_item_1line, suggestion);
				portBox.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		layout.addView(xHttpURL);
		layout.addView(xSocketURL);
		layout.addView(portBox);
		return layout;
	}

	/**
	 * Auto-login uses the stored credentials. The GuestLogin intent extra uses the guest
	 * credentials. Otherwise Login opens and this activity finishes without calling the server.
	 */
	private void startLogin() {
		if (AppPrefs.isAutoLogin()) {
			loginWithCredentials();
		} else {
			boolean guestLogin = getIntent().getBooleanExtra("GuestLogin", false);
			if (guestLogin) {
				loginWithCredentials(AppPrefs.getGuestName(), AppPrefs.getDefaultPassword());
			} else {
				Intent intent = new Intent();
				intent.setClass(this, Login.class);
				this.startActivity(intent);
				this.finish();
			}
		}
	}

	/**
	 * Back returns true, so the splash screen cannot be left with it. Other keys return false
	 * without calling the Activity's own onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
