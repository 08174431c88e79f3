/*
 * Lets the signed-in user change the phone number with an SMS verification code. The SMS button
 * runs requestSmsCode, which validates the number and sends user/sendEditPhoneNumSMS; on success
 * handler starts a two-minute SmsCountDownTimer that shows the remaining seconds on the button and
 * blocks clicks until it ends. The save button runs submit, which validates the number and the
 * code and sends user/editPhoneNum through changePhone. Network callbacks only post messages;
 * handler updates the current user, rewrites stored credentials when the saved username is a phone
 * number, and returns the number under PHONENUM.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.UserInfo;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SettingEditPhoneActivity extends BaseActivity implements OnClickListener {
	private TextView titleView;
	private Button smsButton;
	private TextView promptView;

	private Button saveButton;
	private Context context;

	/**
	 * Created in onCreate before initViews, started by handler on msgSmsSent, and cancelled in
	 * onDestroy.
	 */
	private SmsCountDownTimer smsTimer;

	/**
	 * Message codes for handler; msgError and msgSmsFailed carry the text to show in msg.obj.
	 */
	private final int msgSuccess = 1;
	private final int msgError = 2;
	private final int msgSmsSent = 3;
	private final int msgSmsFailed = 4;
	private EditText phoneInput = null;
	/**
	 * Kept in a field because handler reads it on success.
	 */
	private String phone;
	private String smsCode;
	private EditText smsCodeInput = null;
	private UserInfo userInfo = UILApplication.getCurrentUser();
	/**
	 * Set only by changePhone and cleared only in its onError2; sending the SMS code never sets
	 * it, so the screen stays usable while that request runs.
	 */
	private boolean requesting = false;

	private String emptyToBlank(String str) {
		if (null == str || str.isEmpty()) {
			str = "";
		}
		return str;
	}

	private void changePhone(String phoneNum_str, String smsCode_str) {
		requesting = true;

		Map<String, String> param = new HashMap<String, String>();

		param.put("phoneNum", emptyToBlank(phoneNum_str));
		// Both values pass through emptyToBlank, which turns null into an empty string; submit has
		// already rejected empty ones.
		param.put("smsCode", emptyToBlank(smsCode_str));

		HttpClient2.getInstance().enqueue(new ApiRequest("user/editPhoneNum", param, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(String response, Object reqContext) {
				super.onSuccess(response, reqContext);
			}

			@Override
			public void onSuccess(Void response, Object reqContext) {
				// On success the result is applied at once, without a confirming toast or a delay.
				handler.sendEmptyMessage(msgSuccess);
			}

			@Override
			public void onError2(ApiError error, Object reqContext) {
				final Message msg = new Message();
				msg.what = msgError;

				// Cleared so the user can fix the code and submit again.
				requesting = false;
				// When AppUtils.isInRange accepts the value of error.getNetWorkCode(), the response bytes are
				// decoded as UTF-8 and shown. Otherwise a generic connection error is shown.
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
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgSuccess:
				UILApplication.getCurrentUser().setMobilePhone(phone);
				// Credentials are saved under the new number only when the stored username is
				// itself a valid phone number, so a login kept under an email is left as it was.
				if (AppUtils.isValidPhone(AppPrefs.getUsername())) {
					AppPrefs.saveCredentials(phone, userInfo.getPwd(), UILApplication.getCurrentUser().getId());
				}

				Intent change_intent = new Intent();
				change_intent.putExtra("PHONENUM", phone);
				setResult(RESULT_OK, change_intent);
				finish();
				break;

			case msgError:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;

			case msgSmsSent:
				// Gives the button its counting colour; onFinish later restores the selector
				// background.
				smsButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
				smsTimer.start();
				promptView.setText(getString(R.string.verify_code_had_send));
				break;

			case msgSmsFailed:
				// Puts the send-failure label and a colon in front of the server or connection
				// error text.
				ToastUtil.showToastOnUiThread(context, getString(R.string.send_fail) + ":" + (String)msg.obj, Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		};
	};

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.set_edit_phone_title));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingEditPhoneActivity.this.finish();
			}
		});
		phoneInput = (EditText) findViewById(R.id.edit_set_edit_phone);
		// Prefills the current number and places the cursor after its last character.
		phoneInput.setText(userInfo.getMobilePhone());
		phoneInput.setSelection(phoneInput.getText().length());

		smsCodeInput = (EditText) findViewById(R.id.edit_set_edit_sms_code);
		smsButton = (Button) findViewById(R.id.btn_get_edit_sms_code);
		smsButton.setOnClickListener(this);

		promptView = (TextView) findViewById(R.id.tv_edit_sms_code_prompt);

		saveButton = (Button) findViewById(R.id.save);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getString(R.string.save_to_my_account));
		saveButton.setOnClickListener(this);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingEditPhoneActivity.this.finish();
			}
		});

	}

	private void requestSmsCode() {
		// Applies the same first two checks as submit, so no code is requested for an empty or
		// malformed number.
		if (phoneInput.getText().toString().isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.input_phone_number), Toast.LENGTH_SHORT);

		} else if (!AppUtils.isValidPhone(phoneInput.getText().toString())) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.phone_num_format_error), Toast.LENGTH_SHORT);

		} else {
			sendSmsCode(phoneInput.getText().toString());
		}
	}

	private void sendSmsCode(String mobilePhone) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("mobilePhone", mobilePhone);
		HttpClient2.getInstance().enqueue(new ApiRequest("user/sendEditPhoneNumSMS", param, new JsonResponseListener<Void>(null) {

			@Override
			public void onSuccess(Void response, Object reqContext) {
				handler.sendEmptyMessage(msgSmsSent);
			}

			@Override
			public void onError2(ApiError error, Object reqContext) {
				final Message msg = new Message();
				msg.what = msgSmsFailed;

				// The error text is chosen as in changePhone: the response body decoded as UTF-8
				// when isInRange accepts the code, otherwise the generic connection message.
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				handler.sendMessage(msg);
			}
		}, null));
	}

	/**
	 * Counts down from the given duration; each tick keeps the button unclickable and shows the
	 * whole seconds left, and onFinish makes it clickable again with a retry label.
	 */
	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onFinish() {
			smsButton.setText(getString(R.string.again_get));
			smsButton.setClickable(true);
			smsButton.setBackgroundResource(R.drawable.select_btn_get_sms_code);
			promptView.setText(getString(R.string.verify_code_not_receive));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			smsButton.setClickable(false);
			// Integer division drops the fraction; for example, 119,600 ms left shows 119 followed
			// by the seconds label.
			smsButton.setText((millisUntilFinished / 1000) + getString(R.string.sec));
		}
	}

	public void submit() {
		phone = phoneInput.getText().toString();
		smsCode = smsCodeInput.getText().toString();

		if (phone.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.input_phone_number), Toast.LENGTH_SHORT);

		} else if (!AppUtils.isValidPhone(phone)) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.phone_num_format_error), Toast.LENGTH_SHORT);

		} else if (smsCode.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.input_sms_code), Toast.LENGTH_SHORT);
		} else {
			changePhone(phone, smsCode);
		}
	}

	// If we are waiting network results, disable touch
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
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
		case R.id.btn_get_edit_sms_code:
			requestSmsCode();
			break;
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
		setContentView(R.layout.setting_edit_phone);
		context = this;
		// two minutes, ticking every second
		smsTimer = new SmsCountDownTimer(120000L, 1000L);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they do not update the views of a destroyed activity.
		smsTimer.cancel();
		super.onDestroy();
	}
}
