/*
 * Lets the signed-in user change the login password and reach the account-cancel prompt. initViews
 * binds the form, caps both new-password fields at 16 characters while typing, and loads the
 * avatar. A click on the change button runs submitForm, which checks length and match before
 * submitPassword queues a changePwd.do request. The network callbacks report back only by posting
 * to messageHandler: what 1 leads to onPasswordChanged and what 2 shows an error toast, so all UI
 * work happens where the handler was created. The new password that submitForm keeps in a field is
 * the one onPasswordChanged later saves.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.UserInfo;
import com.melnenix.injection.AppNavigator;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for modifying login password
 */

public class UserPassActivity extends BaseActivity implements View.OnClickListener {

	TextView modNameView;
	EditText oldPwdField;
	EditText newPwdField;
	EditText confirmPwdField;
	/**
	 * Filled by submitForm. newPassword must keep its value until the success message arrives,
	 * because onPasswordChanged saves it.
	 */
	String userName, oldPassword, newPassword, confirmPassword;
	Button modPwdButton;
	Button logoutButton;

	ImageView headPicView;
	private DisplayImageOptions displayOptions;

	/**
	 * Read once when the activity is constructed; initViews uses it to decide whether to load an
	 * avatar.
	 */
	UserInfo userInfo = UILApplication.getCurrentUser();


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // The codes are set in submitPassword: 1 means success, and 2 means failure with an
            // optional text in obj.
            switch (msg.what) {
                case 1:
                    onPasswordChanged();
                    break;

                case 2:
                    if (msg.obj != null) {
                        Toast.makeText(UserPassActivity.this, (String) msg.obj,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(
                                UserPassActivity.this,
                                getString(R.string.activity_user_update_password_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
            // The switch has already handled the message; super then passes it on to
            // handleMessage, which is not overridden here.
            super.dispatchMessage(msg);
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {

        // The layout is set before initViews so that findViewById can resolve the form widgets.
        setContentView(R.layout.mod_pwd);
		// The avatar shows the user_48 drawable while loading or on failure, and RGB_565 uses half
		// the bitmap memory of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_48)
				.showImageOnFail(R.drawable.user_48).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		initViews();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Modify Password Click
	 */
	public void submitForm() {
		userName = modNameView.getText().toString();
		oldPassword = oldPwdField.getText().toString();
		newPassword = newPwdField.getText().toString();
		confirmPassword = confirmPwdField.getText().toString();
		// Accepts 4 to 16 characters inclusive. "abc" (3) or any 17-character entry is rejected
		// and the field cleared, while "abcd" passes on to the match check.
		if (newPassword.length() > 16 || newPassword.length() < 4) {
			Toast.makeText(UserPassActivity.this, getString(R.string.activity_user_new_password_tip), Toast.LENGTH_SHORT).show();
			newPwdField.setText("");
		} else {
			// The request is sent only when both new entries are equal; the old password is not
			// checked locally and goes to the server as typed.
			if(newPassword.equals(confirmPassword)) {
				submitPassword(oldPassword, newPassword, confirmPassword);
			} else {
				Toast.makeText(UserPassActivity.this, getResources().getString(R.string.two_password_donot_match), Toast.LENGTH_SHORT).show();
				newPwdField.setText("");
				confirmPwdField.setText("");
			}
		}
	}

	private void initViews() {
		modNameView = (TextView) findViewById(R.id.txt_modname);
		oldPwdField = (EditText) findViewById(R.id.edit_modpwd);
		newPwdField = (EditText) findViewById(R.id.edit_modnewpwd);
		confirmPwdField = (EditText) findViewById(R.id.edit_modcfmpwd);
		modPwdButton = (Button) findViewById(R.id.btn_mod_pwd);
		logoutButton = (Button) findViewById(R.id.btn_logout);
		headPicView = (ImageView) findViewById(R.id.image_headpic);
		modPwdButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// Edit text input length restrictions
		newPwdField.addTextChangedListener(new TextWatcher() {
			// temp holds the text seen in onTextChanged so that afterTextChanged can test its
			// length.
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
				editStart = newPwdField.getSelectionStart();
				editEnd = newPwdField.getSelectionEnd();
				// When the text passes 16 characters, the character before the cursor is deleted.
				// For example, typing a 17th character at the end leaves the cursor at 17, so
				// index 16 is removed and the cursor is put back at its old offset.
				if (temp.length() > 16) {
					Toast.makeText(UserPassActivity.this, getString(R.string.set_account_limit_is_exceeded), Toast.LENGTH_SHORT).show();
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					newPwdField.setText(s);
					newPwdField.setSelection(tempSelection);
				}
			}
		});

		// Edit text input length restrictions
		confirmPwdField.addTextChangedListener(new TextWatcher() {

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
				editStart = confirmPwdField.getSelectionStart();
				editEnd = confirmPwdField.getSelectionEnd();
				if (temp.length() > 16) {
					Toast.makeText(UserPassActivity.this, getString(R.string.activity_user_input_tip), Toast.LENGTH_SHORT).show();
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					confirmPwdField.setText(s);
					confirmPwdField.setSelection(tempSelection);
				}
			}

		});

		// The avatar is requested only when the user record carries a positive head-picture value;
		// otherwise the layout's default image stays.
		if (userInfo.getHeadPic() > 0L) {
			ImageLoader.getInstance().displayImage(userInfo.getHeadPicURL(),
					headPicView, displayOptions);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_mod_pwd:
				submitForm();
				break;

			case R.id.btn_logout:
				// The logout button does not sign out here; it hands off to the navigator's
				// cancel-account prompt.
				new AppNavigator(this).showCancelAccountPrompt();
				break;
		}
	}


    /**
     * The parameters use the server's names pwd, newpwd and confirmPwd. The callbacks only post
     * handler messages, so the UI is touched only from the handler.
     */
    private void submitPassword(final String oldpwd, final String newpwd, String confirmpwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pwd", oldpwd);
        params.put("newpwd", newpwd);
        params.put("confirmPwd", confirmpwd);

        ApiRequest request = new ApiRequest(
                "user/changePwd.do", params,
                new JsonResponseListener<UserInfo>(UserInfo.class) {

                    @Override
                    public void onSuccess(UserInfo rst, Object token) {
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError2(ApiError er, Object token) {
                        Message errMsg = new Message();
                        errMsg.what = 2;
                        // A server message is parsed from the response body only when the network
                        // code says one is present; otherwise a generic connection-error text is
                        // used.
                        if(AppUtils.hasErrorMessage(er.getNetWorkCode())){
							errMsg.obj = AppUtils.parseErrorMessage(er.networkResponse.data);
                        } else {
                            errMsg.obj = getResources().getString(R.string.server_connect_error);
                        }
                        messageHandler.sendMessage(errMsg);
                    }

                }, null);

        HttpClient2.getInstance().enqueue(request);
    }

	private void onPasswordChanged() {

		// Clears all three fields so the form cannot be resubmitted with the same values.
		oldPwdField.setText("");
		newPwdField.setText("");
		confirmPwdField.setText("");

		Toast.makeText(UserPassActivity.this,
				getString(R.string.activity_user_update_password_success),
				Toast.LENGTH_SHORT).show();

		// The stored credentials get the new password so later saved logins use it; the username
		// comes from preferences, not from the form.
		AppPrefs.saveCredentials(AppPrefs.getUsername(), newPassword, UILApplication.getCurrentUser().getId());

	}


}
