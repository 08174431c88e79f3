/*
 * Lets the signed-in user change the account email by entering the new address and the password.
 * submit validates the inputs and calls modifyEmail, which sets requesting and enqueues a
 * user/changeEmail request through HttpClient2. The request callbacks only post messages to
 * handler, which does the UI work. On success handler updates the in-memory user, rewrites stored
 * credentials when the saved username is an email, and returns the new address to the caller under
 * MAILBOX. While requesting is true, touch and key events are swallowed.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.UserInfo;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SettingEditEmailActivity extends BaseActivity implements OnClickListener {
	private TextView titleView;
	private Button saveButton;
	private Context context;
	
	/**
	 * Message codes for handler: msgSuccess after the server accepts the change, and msgError,
	 * which carries the text to show in msg.obj.
	 */
	private final int msgSuccess = 1;
	private final int msgError = 2;
	/**
	 * Kept in a field because handler reads it on success, after the request has completed.
	 */
	private String email;
	private String password;
	private EditText emailInput = null;
	private EditText passwordInput = null;
	/**
	 * Read once when the activity is constructed; only its stored password is used, when
	 * credentials are rewritten.
	 */
	private UserInfo userInfo = UILApplication.getCurrentUser();
	/**
	 * Set by modifyEmail and cleared only in onError2; dispatchTouchEvent and onKeyDown consult
	 * it.
	 */
	private boolean requesting = false;

	/**
	 * Turns null into an empty string; any non-empty string is returned unchanged.
	 */
	private String emptyToBlank(String str) {
		if (null == str || str.isEmpty()) {
			str = "";
		}
		return str;
	}

	private void modifyEmail(String email_str, String pwd_str) {
		requesting = true;

		Logger.errorWithTag("abc", "modifyUserInfo---email_str:" + email_str);
		Map<String, String> param = new HashMap<String, String>();

		param.put("email", emptyToBlank(email_str));
		// Sent as typed; submit has already checked that it is 4 to 16 characters long.
		param.put("pwd", pwd_str);

		HttpClient2.getInstance().enqueue(new ApiRequest("user/changeEmail", param, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(String response, Object reqContext) {
				Logger.errorWithTag("abc", "modifyUserInfo---response:" + response);
				super.onSuccess(response, reqContext);
			}

			@Override
			public void onSuccess(Void response, Object reqContext) {
				ToastUtil.showToastOnUiThread(context, getString(R.string.edit_mailbox_success), Toast.LENGTH_LONG);
				// The toast appears first, and the change is applied and the screen closed three
				// seconds later, giving the message time to be read.
				handler.sendEmptyMessageDelayed(msgSuccess, 3 * 1000);
			}

			@Override
			public void onError2(ApiError error, Object reqContext) {
				// Errors go through handler so the toast is raised from the thread that created
				// handler with the activity.
				final Message msg = new Message();
				msg.what = msgError;

				// Clearing the flag lets the user correct the input and submit again after a
				// failure.
				requesting = false;
				Logger.errorWithTag("abc", "modifyUserInfo---errorCode:" + error.getNetWorkCode());
				// When AppUtils.isInRange accepts the value of error.getNetWorkCode(), the response bytes are
				// decoded as UTF-8 and shown as the message. Otherwise a generic connection error
				// is shown.
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				handler.sendMessage(msg);
			}
		}, null));
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgSuccess:
				UILApplication.getCurrentUser().setEmail(email);
				// Credentials are saved under the new email only when the stored username is
				// itself a valid email, so a login kept under a phone number is not replaced.
				if (AppUtils.isValidEmail(AppPrefs.getUsername())) {
					AppPrefs.saveCredentials(email, userInfo.getPwd(), UILApplication.getCurrentUser().getId());
				}

				Intent edit_mailbox_intent = new Intent();
				edit_mailbox_intent.putExtra("MAILBOX", email);
				// RESULT_OK with the MAILBOX extra hands the new address back to the calling
				// screen.
				setResult(RESULT_OK, edit_mailbox_intent);
				finish();
				break;

			case msgError:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			}

		};
	};

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.set_edit_mailbox_title));
		
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingEditEmailActivity.this.finish();
			}
		});
		emailInput = (EditText) findViewById(R.id.edit_set_edit);
		passwordInput = (EditText) findViewById(R.id.edit_set_edit_pwd);

		saveButton = (Button) findViewById(R.id.save);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getString(R.string.save_to_my_account));
		saveButton.setOnClickListener(this);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingEditEmailActivity.this.finish();
			}
		});
	}

	public void submit() {
		email = emailInput.getText().toString();
		password = passwordInput.getText().toString();
		
		// The checks run in order and the first failure shows its toast and stops: empty email,
		// bad format, empty password, then a length outside 4..16; for example, a 3-character
		// password is rejected while 4 and 16 characters pass.
		if (email.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_email), Toast.LENGTH_SHORT);
		} else if (!AppUtils.isValidEmail(email)) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.email_format_error), Toast.LENGTH_SHORT);
		} else if (password.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_pwd), Toast.LENGTH_SHORT);
		} else if (password.length() < 4 || password.length() > 16) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_password_not_meet), Toast.LENGTH_SHORT);
		} else {
			modifyEmail(email, password);
		}

	}

	// If we are waiting network results, disable touch
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so no view receives it.
		if (requesting) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	// If we are waiting network results, disable key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (requesting) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_edit);
		context = this;
		initViews();
	}

}
