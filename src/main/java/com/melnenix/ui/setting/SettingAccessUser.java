/*
 * Password-change screen. The save button runs validateAndSubmit, and once its checks pass, the
 * old, new and confirm values are posted to user/changePwd.do through HttpClient2. The response
 * listener only builds messages for resultHandler, which shows the toasts. On success the handler
 * also saves the new password with AppPrefs.saveCredentials and finishes. Two text watchers cap
 * the new and confirm fields at 16 characters. A check box switches both fields between visible
 * and hidden password input; the old-password field is left as it is.
 */
package com.melnenix.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.ui.BaseActivity;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SettingAccessUser extends BaseActivity implements View.OnClickListener {
	/**
	 * what codes the network listener posts to resultHandler; MSG_ERROR carries the message text
	 * in obj.
	 */
	private final int MSG_SUCCESS = 1;
	private final int MSG_ERROR = 2;
	private EditText newPwdEdit = null;
	private EditText confirmPwdEdit = null;
	private EditText oldPwdEdit = null;
	private CheckBox showPwdCheck = null;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread. The network
	 * callbacks post to it instead of touching the UI themselves.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				showToastRes(R.string.passwod_modify_success);
				saveNewPasswordAndFinish();
				break;
			case MSG_ERROR:
				String message = (String) msg.obj;
				showToastText(message);
				break;
			default:
				break;
			}
		}
	};

	private void showToastRes(int resId) {
		Toast.makeText(SettingAccessUser.this, getResources().getString(resId), Toast.LENGTH_SHORT).show();
	}

	private void showToastText(String message) {
		Toast.makeText(SettingAccessUser.this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The three parameters are sent as form fields pwd, newpwd and confirmPwd. The request is
	 * queued asynchronously, so this returns before any result arrives.
	 */
	private void changePassword(final String oldPwd, final String newPwd, final String confirmPwd) {
		Map<String, String> request = new HashMap<String, String>();
		request.put("pwd", oldPwd);
		request.put("newpwd", newPwd);
		request.put("confirmPwd", confirmPwd);
		ApiRequest apiRequest = new ApiRequest("user/changePwd.do", request,
				new JsonResponseListener<Void>(null) {
					@Override
					public void onSuccess(Void response, Object target) {
						resultHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
					}

					@Override
					public void onError2(ApiError error, Object target) {
						Message msg = new Message();
						msg.what = MSG_ERROR;
						// For a server error code, the response body is decoded as UTF-8 and shown
						// to the user as is. Any other failure shows the generic connection error
						// string.
						if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
							msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
						} else {
							msg.obj = getResources().getString(R.string.server_connect_error);
						}
						resultHandler.sendMessage(msg);
					}
				}, null);
		HttpClient2.getInstance().enqueue(apiRequest);
	}

	private void initViews() {
		Button saveBut = (Button) findViewById(R.id.save);
		saveBut.setVisibility(View.VISIBLE);
		saveBut.setText(getString(R.string.collage_preservation));
		saveBut.setOnClickListener(this);

		TextView setTitle = (TextView) findViewById(R.id.tv_set_head_title);
		setTitle.setText(getString(R.string.setting_access_user_title));

		newPwdEdit = (EditText) findViewById(R.id.edit_set_access_user_ok_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.edit_set_access_user_agin_pwd);
		oldPwdEdit = (EditText) findViewById(R.id.edit_set_access_user_pwd);
		showPwdCheck = (CheckBox) findViewById(R.id.check_pwd_show);

		newPwdEdit.addTextChangedListener(newPwdWatcher);
		confirmPwdEdit.addTextChangedListener(confirmPwdWatcher);

		showPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the new and confirm fields change type; the old-password field always stays
				// as laid out.
				if (isChecked) {
					// 修改密码栏为text格式
					newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// 密码栏为text格式
					confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					// 修改密码栏为password格式
					newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// 密码栏password格式
					confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}

				// Changing the input type can move the cursor, so the caret goes back to the end
				// of the text. The new field is used if it has focus, otherwise the confirm field.
				Editable editable = newPwdEdit.hasFocus() ? newPwdEdit.getText() : confirmPwdEdit.getText();
				Selection.setSelection(editable, editable.length());
			}
		});

		findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void saveNewPasswordAndFinish() {
		
		// Keeps the stored username and records the trimmed new password together with the current
		// user id. Later old-password checks compare against whatever getDecryptedPassword returns
		// from this.
		AppPrefs.saveCredentials(AppPrefs.getUsername(), newPwdEdit.getText().toString().trim(),
				UILApplication.getCurrentUserId());
		finish();
	}

	/**
	 * Checks run in order and only the first failure is shown: old length 4 to 16, new format via
	 * isValidPassword, old value equal to AppPrefs.getDecryptedPassword, then confirmation equal
	 * to new. Only when all pass is the request sent.
	 */
	public void validateAndSubmit() {
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();

		// The old password must be 4 to 16 characters long: 3 or 17 fails and 4 or 16 passes. On
		// failure the field is cleared and refocused.
		if (oldPwd.length() > 16 || oldPwd.length() < 4) {
			Toast.makeText(this, getString(R.string.set_account_password_not_meet), Toast.LENGTH_SHORT).show();
			oldPwdEdit.setText("");
			oldPwdEdit.requestFocus();
		} else if (!AppUtils.isValidPassword(newPwd)) {
			Toast.makeText(this, getString(R.string.pwd_format_error), Toast.LENGTH_SHORT).show();
		} else if (!oldPwd.equals(AppPrefs.getDecryptedPassword(this))) {
			Toast.makeText(this, getString(R.string.origin_pwd_error), Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(SettingAccessUser.this, getResources().getString(R.string.two_password_donot_match),
					Toast.LENGTH_SHORT).show();
			// On a mismatch only the new field is cleared and refocused; the confirm field keeps
			// its text.
			newPwdEdit.setText("");
			newPwdEdit.requestFocus();
		} else {
			changePassword(oldPwd, newPwd, confirmPwd);
		}
	}

	/**
	 * temp keeps the text seen in onTextChanged. When it exceeds 16 characters, afterTextChanged
	 * deletes from editStart - 1 to editEnd, the character just before the cursor. It then writes
	 * the text back and restores the cursor to editStart. The setText call re-enters this watcher,
	 * which then finds 16 or fewer characters and stops.
	 */
	TextWatcher newPwdWatcher = new TextWatcher() {

		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = newPwdEdit.getSelectionStart();
			editEnd = newPwdEdit.getSelectionEnd();
			if (temp.length() > 16) {
				Toast.makeText(SettingAccessUser.this, getString(R.string.set_account_limit_is_exceeded),
						Toast.LENGTH_SHORT).show();
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				newPwdEdit.setText(s);
				newPwdEdit.setSelection(tempSelection);
			}
		}
	};

	/**
	 * Same 16-character cap and trimming as newPwdWatcher, applied to the confirm field.
	 */
	TextWatcher confirmPwdWatcher = new TextWatcher() {

		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = confirmPwdEdit.getSelectionStart();
			editEnd = confirmPwdEdit.getSelectionEnd();
			if (temp.length() > 16) {
				Toast.makeText(SettingAccessUser.this, getString(R.string.set_account_limit_is_exceeded),
						Toast.LENGTH_SHORT).show();
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				confirmPwdEdit.setText(s);
				confirmPwdEdit.setSelection(tempSelection);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_access_user);
		initViews();
	}

	/**
	 * The back key simply finishes without confirming, so any typed values are discarded.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
