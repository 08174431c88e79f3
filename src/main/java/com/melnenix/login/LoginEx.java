/*
 * A login screen for an account name and password that runs a background login task and then moves
 * the user into the app. onCreate builds the views and prefills saved or just-registered
 * credentials. The login button validates the input, shows a progress dialog and starts a
 * LoginTask. Results travel as messages to one handler: 1 starts the update check, 4 fetches all
 * messages, 3 saves credentials and opens the main screen, and 2 shows an error toast. When opened
 * with the permissions action, a successful login also sets RESULT_OK and finishes this screen.
 */
package com.melnenix.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.imageloader.ProtoRequest;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataSync;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.service.CoreService;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.MainActivity;
import com.melnenix.update.UpdateManager;
import com.melnenix.update.UpdateSession;
import com.melnenix.update.view.ForceUpdateActivity;
import com.melnenix.view.ForgotPwd;
import com.melnenix.view.UILApplication;
import com.garretor.android.pojo.probuffer.AndroidProBuffer;
import com.garretor.melnenix.R;

public class LoginEx extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private AutoCompleteTextView accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button forgotPwdButton;
	private Context context;
	private ProgressDialog progressDialog;
	private String userName;
	private String password;
	/**
	 * Static, so the flag is shared by every instance of this screen, and nothing in this class
	 * resets it to false.
	 */
	static boolean loginSucceeded = false;//set once a login has succeeded
	/**
	 * Passed negated to DataSync.loadUserData, so the user data is loaded differently when the
	 * screen was opened by the permissions action.
	 */
	public boolean fromPermissionIntent = false;

	/**
	 * 执行登录操作
	 *
	 * @param userName
	 * @param password
	 */
	private void login(final String userName, final String password) {
		// Both callbacks only post to the handler, so the UI work for either result runs in the
		// handler's dispatchMessage.
		UserSession session = UserSession.getInstance();
		LoginTask task = new LoginTask(session, new LoginTask.LoginCallback() {
			@Override
			public void onLoginFailed(final int code) {
				// Notifies the permissions listener before the error message is built; the
				// listener installed by requestPermissions does nothing here.
				if(resultListener != null){
					resultListener.onPermissionsSkipped();
				}
				Message msg = new Message();
				msg.what = 2;
				// Each failure code picks its own message text, and any other code falls back to
				// the generic login error.
				if (code == 2) {
					msg.obj = getResources().getText(R.string.network_timeout);
				} else if (code == 4) {
					msg.obj = getResources().getText(R.string.network_fail);
				} else if(code == 5){
					msg.obj=getResources().getText(R.string.common_password_error);
				}else if(code == 6){
					msg.obj=getResources().getText(R.string.common_account_restrictions);
				}  else {
					msg.obj = getResources().getText(R.string.login_error);
				}
				// Prefixes the code, so code 5 shows as "(5)" followed by the password error text.
				// The concatenation also turns the CharSequence into the String that case 2 of the
				// handler casts msg.obj to.
				msg.obj=("(" + code + ")")+msg.obj;
				handler.sendMessage(msg);
			}

			@Override
			public void onLoginSuccess(UserInfo loginUserInfo) {
				if(resultListener != null){
					resultListener.onPermissionsGranted();
				}
				// Set before message 1 is posted, so the flag is already true when the update
				// check starts.
				LoginEx.loginSucceeded = true;
				handler.sendEmptyMessage(1);
			}
		});
		task.execute(new String[] { userName, password });
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.login));
		accountInput = (AutoCompleteTextView) findViewById(R.id.autocom_login_name);
		passwordInput = (EditText) findViewById(R.id.edit_login_pwd);
		loginButton = (Button) findViewById(R.id.btn_login_ok);
		forgotPwdButton = (Button) findViewById(R.id.btn_login_forpwd);
		// Prefills the last saved account and its password, then puts each caret at the end of its
		// text.
		accountInput.setText(AppPrefs.getUsername());
		passwordInput.setText(AppPrefs.getDecryptedPassword(this));
		userName = accountInput.getText().toString();
		password = passwordInput.getText().toString();
		accountInput.setSelection(userName.length());
		passwordInput.setSelection(password.length());
		String[] usernameArray = AppPrefs.getSavedUsernames();

		ArrayAdapter<String> usernameAdapter = new ArrayAdapter<String>(
				context,
				android.R.layout.simple_dropdown_item_1line, usernameArray);
		accountInput.setAdapter(usernameAdapter);
		// Choosing a suggested account moves focus straight to the password field.
		accountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                passwordInput.setFocusable(true);
                passwordInput.setFocusableInTouchMode(true);
                passwordInput.requestFocus();
            }
        });

		// With no account text the button cannot be clicked and is shown in a flat color;
		// otherwise it gets the normal login background.
		if (accountInput.getText().toString().length() == 0) {
			loginButton.setClickable(false);
			loginButton.setBackgroundColor(getResources().getColor(
					R.color.theme_btn_sms_code));
		} else {
			loginButton.setClickable(true);
			loginButton.setBackgroundResource(R.drawable.select_btn_login_register);
		}
		accountInput.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Every account edit replaces the password with the one getDecryptedPassword returns for
				// the new account text.
				passwordInput.setText(AppPrefs.getDecryptedPassword(context, accountInput.getText().toString()));
				// temp holds the same text that onTextChanged last saw, so the button is enabled
				// exactly when the account field has text.
				if (temp.length() > 0 || accountInput.getText().toString().length() > 0) {
					loginButton.setClickable(true);
					loginButton
							.setBackgroundResource(R.drawable.select_btn_login_register);
				} else {
					loginButton.setClickable(false);
					loginButton.setBackgroundColor(getResources().getColor(
							R.color.theme_btn_sms_code));
				}
			}
		});

		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
		findViewById(R.id.btn_login_ok).setOnClickListener(this);
		findViewById(R.id.btn_login_forpwd).setOnClickListener(this);
	}

	/**
	 * 如果是注册成功跳转过来，填入注册的账号和密码
	 */
	private void fillRegisteredAccount() {
		// Runs only when the caller set the "flag" extra to the register-success value; otherwise
		// the prefilled saved credentials stay.
		if (getIntent() != null
				&& "JumpFromRegisterOk".equals(getIntent().getStringExtra(
				"flag"))) {
			userName = getIntent().getStringExtra("register_name");
			password = getIntent().getStringExtra("register_pwd");
			accountInput.setText(userName);
			passwordInput.setText(password);
		}
	}

	private void validateAndLogin() {
		// All spaces are removed from the account name, so " ab c" becomes "abc", while the
		// password is used exactly as typed.
		userName = accountInput.getText().toString().replace(" ", "");
		password = passwordInput.getText().toString();
		if (userName.isEmpty()) {
			ToastUtil.showToastOnUiThread(
					context,
					getResources().getString(R.string.username_must_have),Toast.LENGTH_SHORT);

		} else if ("guest".equals(userName.toLowerCase()) || "guest@company.example".equals(userName.toLowerCase())) {
			ToastUtil.showToastOnUiThread(
					context,
					getResources().getString(R.string.guest_prompt_login_content), Toast.LENGTH_SHORT);
		}else {
			if (password.isEmpty()) {
				ToastUtil.showToastOnUiThread(
						context,
						getResources().getString(R.string.password_must_have), Toast.LENGTH_SHORT);

			} else {
                // Hides the soft keyboard when the input method is active, so the progress dialog
                // is not covered.
                InputMethodManager imManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean keyboardopen=imManager.isActive();
                if(keyboardopen){
                 imManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
				startLogin();
			}
		}
	}

	private void startLogin() {
        // The dialog is cancelable, so the user can close it while the login keeps running.
        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.login_loding), false, true);
		login(userName, password);

	}

	private void fetchAllMessages() {
		HttpClient2.getInstance().enqueue(
				new ProtoRequest(AppConfig.ServerAddress.baseUrl + "user/getAllMessage", null, new ProtoRequest.ProtoListener() {

					@Override
					public void onError(ApiError error) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = getString(R.string.server_error);
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(AndroidProBuffer.AndroidStruture struture) {
						if (struture != null) {
							DataSync.loadUserData(struture, !fromPermissionIntent);
						}
						handler.sendEmptyMessage(3);
					}
				}));
	}

	/**
	 * dispatchMessage is overridden, so each message is handled here before the default dispatch
	 * runs.
	 */
	@SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					checkForUpdate();
					break;
				case 2:
					// Case 2 can also come from fetchAllMessages, after case 4 has already
					// dismissed the dialog.
					progressDialog.cancel();
					String text = (String) msg.obj;
					ToastUtil.showToastOnUiThread(context, text, Toast.LENGTH_SHORT);
					break;
				case 3:
					progressDialog.cancel();
					enterMainScreen();
					break;
				case 4:
					// Closes the login dialog before the message fetch; no dialog is shown while
					// that request runs.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					fetchAllMessages();
					break;
			}
			super.dispatchMessage(msg);
		}
	};

	/**
	 * Reached only after message 3, that is, after the login, the update check and the message
	 * fetch.
	 */
	private void enterMainScreen() {
		// Credentials are saved only for users other than the guest.
		if(!com.melnenix.common.AppPrefs.isGuestUser()) {
			com.melnenix.common.AppPrefs.saveCredentials(userName, password,UILApplication.getCurrentUserId());
		}
		Intent toMain = new Intent();
		toMain.setClass(context, MainActivity.class);
		startActivity(toMain);

		Intent coreServerIntent = new Intent(context, CoreService.class);
		// The intent gets the new-task flag, and a non-null result from startService is logged as
		// a successful start.
		coreServerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(startService(coreServerIntent)!=null)
            Logger.info("start core service success");
        // Finishes this screen, so pressing back in the main screen does not return to the login.
        finish();
	}

	ResultCallback resultListener;

	public static interface ResultCallback {
		public void onPermissionsSkipped();
		public void onPermissionsGranted();
	}

	public void requestPermissions() {
		// Only onPermissionsGranted acts: the caller gets RESULT_OK and this screen finishes after
		// a successful login.
		setResultListener(new ResultCallback() {
			@Override
			public void onPermissionsSkipped() {
			}

			@Override
			public void onPermissionsGranted() {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	public void setResultListener(ResultCallback resultListener){
		this.resultListener = resultListener;
	}


	public void checkForUpdate() {
		// A false result means no update is starting, so message 4 continues straight to the
		// message fetch. Otherwise the flow waits for stage callbacks.
		if(!UpdateManager.getInstance().startUpdate(this, UpdateSession.UPDATE_SOURCE_SPLASH)) {
			handler.sendEmptyMessage(4);
		} else {
			UpdateManager.getInstance().getSession().addStageListener(updateListener);
		}
	}


	UpdateSession.StageListener updateListener = new UpdateSession.StageListener() {
		@Override
		public void onStage(int stage) {
			// Once a download is ready, the forced-update screen is opened and this screen does
			// not post message 4.
			if (stage == UpdateSession.STAGE_READY_DOWNLOAD) {
				Intent intent = new Intent(context, ForceUpdateActivity.class);
				startActivity(intent);
			}else if(UpdateSession.isOtherMode(stage)) {
				handler.sendEmptyMessage(4);
				UpdateManager.getInstance().getSession().suspend();
			}
		}

	};



	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_login_ok:
				validateAndLogin();
				break;
			case R.id.btn_login_forpwd:
				Intent intent = new Intent(context, ForgotPwd.class);
				startActivity(intent);
				break;
			// Going back opens the Login screen and finishes this one, rather than simply popping
			// the stack.
			case R.id.actionbar_menu_back:
				Intent backIntent = new Intent(context, Login.class);
				startActivity(backIntent);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginex);
		context = this;
		initViews();
		// Must run after initViews. The account setText fires the watcher, which overwrites
		// the password, so the registered password is set after it.
		fillRegisteredAccount();

		// Reset on each create and set only for the permissions action, so a plain launch never
		// installs the permissions listener.
		fromPermissionIntent = false;
		if ("garretor.intent.action.NEW_PERMISSIONS".equals(getIntent().getAction())) {
			fromPermissionIntent = true;
			requestPermissions();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, Login.class);
			startActivity(intent);
			finish();
		}
		// The back key still reaches the default handling after the Login screen has been started.
		return super.onKeyDown(keyCode, event);
	}
}
