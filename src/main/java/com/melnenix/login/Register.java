/*
 * Lets a user create an account either by phone number with an SMS code or by email, on two tabs
 * that swap which form and button are shown. Each form is checked locally, then posted to
 * user/register.do through HttpClient2. The network callbacks report their outcome to the handler
 * as numbered messages; the handler shows toasts, starts the SMS countdown or opens LoginEx with
 * the new credentials. While the countdown runs, the verify button stays locked and the seconds
 * left are kept in smsCountdownSeconds. Leaving through back hands the typed phone fields and
 * those seconds to Login as extras, and restoreInputFromIntent reads the same extras to refill the
 * form and resume the countdown.
 */
package com.melnenix.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class Register extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to the activity itself in onCreate; the anonymous listeners and the handler use it for
	 * toasts and intents.
	 */
	private Context context;

	private TextView titleText;
	private TextView phoneTab;
	private TextView emailTab;
	private LinearLayout phoneRegisterLayout;
	private LinearLayout emailRegisterLayout;
	private LinearLayout phoneRegLayout;
	private LinearLayout emailRegLayout;
	private EditText phoneEdit;
	private EditText pwdEdit;
	private EditText nicknameEdit;
	private EditText verifyCodeEdit;
	private Button registerButton;
	private Button verifyButton;
	/**
	 * The phone-form values are refreshed by checkPhoneRegister, requestSmsCode and jumpToLogin,
	 * or filled from intent extras. Handler case 3 reads registerName and registerPwd, so they
	 * must still hold the submitted values when that delayed message arrives.
	 */
	private String registerName;
	private String registerPwd;
	private String registerNickName;
	private String smsCode;
	/**
	 * Read from the register_sms_time extra and multiplied by 1000 to give the timer length, so it
	 * is a count of seconds left, not a clock time.
	 */
	private long smsSentTime;
	private VerifyCountDownTimer countDownTimer;
	/**
	 * Whole seconds left, as last reported by onTick; it stays 0 until the timer first ticks, and
	 * jumpToLogin passes it on as register_sms_time.
	 */
	private long smsCountdownSeconds;
	private TextView userAgreementText;

	private EditText emailEdit;
	private EditText emailPwdEdit;
	private EditText emailNicknameEdit;
	private Button emailRegisterButton;
	private TextView emailUserAgreementText;
	/**
	 * Set by checkEmailRegister together with emailPassword; handler case 5 reads both to prefill
	 * the login screen.
	 */
	private String registerEmail;

	private CheckBox showPwdCheckBox = null;
	private CheckBox emailShowPwdCheckBox = null;
	private String emailPassword;
	private String emailNickname;
	/**
	 * Message codes: 1 SMS sent, 2 SMS failed, 3 phone registration done, 4 phone registration
	 * failed, 5 email registration done, 6 email registration failed, 7 countdown over. For codes
	 * 2, 4 and 6, obj carries the error text. The no-argument Handler binds to the looper of the
	 * thread that builds the activity, so these cases run there even when the network callbacks
	 * posted them from elsewhere.
	 */
	private Handler handler = new Handler() {

		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				verifyButton
						.setBackgroundResource(R.drawable.verify_normal);
				verifyButton.setClickable(false);

				// 120 * 1000 = 120000 ms with a tick every 1000 ms, so the button label counts
				// down from about 119 or 120 seconds.
				countDownTimer = new VerifyCountDownTimer(120 * 1000, 1000);
				countDownTimer.start();

				ToastUtil.showToastOnUiThread(context,
						getString(R.string.phone_register_prompt),
						Toast.LENGTH_LONG);
				break;
			case 2:
				// obj is the text chosen in sendSmsCode's onError2, appended directly after the
				// send_fail prefix.
				ToastUtil.showToastOnUiThread(context, getString(R.string.send_fail)
						+ (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			case 3:
				// Arrives 3000 ms after a successful phone registration. It opens LoginEx with the
				// submitted phone and password and finishes this screen, so back does not return
				// to the filled form.
				Intent i = new Intent();
				i.setClass(context, LoginEx.class);
				i.putExtra("flag", "JumpFromRegisterOk");
				i.putExtra("register_name", registerName);
				i.putExtra("register_pwd", registerPwd);
				startActivity(i);
				finish();
				break;
			case 4:
				// 注册失败
				ToastUtil.showToastOnUiThread(
						context,
						getString(R.string.activity_view_register_failed)
								+ ":" + (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			case 5:
				// 邮箱注册之后跳转到登录页面。
				Intent j = new Intent();
				j.setClass(context, LoginEx.class);
				j.putExtra("flag", "JumpFromRegisterOk");
				j.putExtra("register_name", registerEmail);
				j.putExtra("register_pwd", emailPassword);
				startActivity(j);
				finish();
				break;
			case 6:
				// 邮箱注册失败
				ToastUtil.showToastOnUiThread(
						context,
						getString(R.string.activity_view_register_failed)
								+ ":" + (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			case 7:
				//短信验证时间到
				verifyButton
						.setText(getString(R.string.retry));
				verifyButton.setTextColor(getResources().getColor(
						R.color.theme_blue));
				verifyButton.setClickable(true);
			    verifyButton.setBackgroundResource(R.drawable.verify_normal);
				break;
			}
			// After the switch, the message still goes to the normal dispatch, so codes not listed
			// here are handled only there.
			super.dispatchMessage(msg);
		}

	};

	/**
	 * Drives the verify button during the SMS cooldown. onTick relabels the button and records the
	 * seconds left; onFinish lets the handler restore the button.
	 */
	class VerifyCountDownTimer extends CountDownTimer {

		public VerifyCountDownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			Message msg = new Message();
			msg.what = 7;
			// Case 7 arrives one second after the timer ends, so the last countdown label stays up
			// for that second before the button shows retry and becomes clickable again.
			handler.sendMessageDelayed(msg, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			verifyButton
					.setBackgroundResource(R.drawable.verify_selected);
			// Integer division truncates. For example, 45300 ms left gives 45, so the label ends
			// in "(45S)" and smsCountdownSeconds becomes 45.
			verifyButton.setText(getString(R.string.retry) + "(" + millisUntilFinished/1000
					+ "S)");
			verifyButton.setTextColor(getResources().getColor(
					R.color.content_color_9));
			smsCountdownSeconds = millisUntilFinished / 1000;
		}

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.register));
		phoneTab = (TextView) findViewById(R.id.tv_phone_reg);
		emailTab = (TextView) findViewById(R.id.tv_email_reg);
		phoneRegisterLayout = (LinearLayout) findViewById(R.id.phone_register_layout);
		emailRegisterLayout = (LinearLayout) findViewById(R.id.email_register_layout);
		phoneRegLayout = (LinearLayout) findViewById(R.id.phone_reg_layout);
		emailRegLayout = (LinearLayout) findViewById(R.id.email_reg_layout);
		phoneEdit = (EditText) findViewById(R.id.edit_register_phone);
		pwdEdit = (EditText) findViewById(R.id.edit_register_pwd);
		nicknameEdit = (EditText) findViewById(R.id.edit_register_nickname);
		verifyCodeEdit = (EditText) findViewById(R.id.edit_reg_phone_verify);
		registerButton = (Button) findViewById(R.id.btn_register_ok);
		verifyButton = (Button) findViewById(R.id.btn_reg_verify);
		showPwdCheckBox = (CheckBox) findViewById(R.id.check_resgister_pwd_show);
		userAgreementText = (TextView) findViewById(R.id.tv_user_agreement);

		emailEdit = (EditText) findViewById(R.id.edit_register_email);
		emailPwdEdit = (EditText) findViewById(R.id.edit_email_register_pwd);
		emailNicknameEdit = (EditText) findViewById(R.id.edit_register_email_nickname);
		emailRegisterButton = (Button) findViewById(R.id.btn_email_register_ok);
		emailUserAgreementText = (TextView) findViewById(R.id.tv_email_reg_user_agreement);
		emailShowPwdCheckBox = (CheckBox) findViewById(R.id.check_email_register_pwd_show);

		// onTextChanged only keeps the latest text, and afterTextChanged decides from its length
		// whether the phone register button is enabled. The button starts out clickable because
		// setOnClickListener below makes a view clickable. This watcher changes that only once the
		// text changes, including the setText done by restoreInputFromIntent.
		phoneEdit.addTextChangedListener(new TextWatcher() {
			CharSequence tempCharSequence;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				tempCharSequence = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 手机号输入框有内容时注册按钮才可点击
				if (tempCharSequence.length() > 0) {
					registerButton.setClickable(true);
					registerButton
							.setBackgroundResource(R.drawable.select_btn_login_register);
				} else {
					registerButton.setClickable(false);
					registerButton.setBackgroundColor(getResources().getColor(
							R.color.theme_btn_sms_code));
				}
			}
		});
		showPwdCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean ischeck) {
						// Swaps between visible and masked password input. The selection is then
						// put at the end of the text, so the cursor stays after the last character
						// once the input type has changed.
						if (ischeck) {
							pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}

						Editable etext = null;
						if (pwdEdit.hasFocus()) {
							etext = pwdEdit.getText();
						} else {
							etext = pwdEdit.getText();
						}
						Selection.setSelection(etext, etext.length());
					}
				});
		// Same show/hide behaviour for the email form's password field.
		emailShowPwdCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean ischeck) {
						if (ischeck) {
							emailPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							emailPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}

						Editable etext = null;
						if (emailPwdEdit.hasFocus()) {
							etext = emailPwdEdit.getText();
						} else {
							etext = emailPwdEdit.getText();
						}
						Selection.setSelection(etext, etext.length());
					}
				});
		// 《用户协议》
		String xmlStr1 = getString(R.string.user_agreement_part1);
		String xmlStr2 = getString(R.string.user_agreement_part2);
		// The two agreement strings are joined, and only the first part, indexes 0 to
		// part1.length() exclusive, gets the link and the blue colour. For example, if part1 has 6
		// characters, spans cover 0..6 and the rest stays plain.
		String xmlStr = xmlStr1 + xmlStr2;
		int affectedLength1 = xmlStr1.length();
		int affectedLength2 = xmlStr2.length();
		SpannableString spans = new SpannableString(xmlStr);
		String url = AppConfig.ServerAddress.baseUrl + "agreement.html";
		spans.setSpan(new URLSpan(url), 0, affectedLength1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spans.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.theme_blue)), 0, affectedLength1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		userAgreementText.setText(spans);
		// A URLSpan only responds to taps when LinkMovementMethod is set, so each TextView that
		// shows the spans needs it.
		userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// The same SpannableString is reused for the email tab's agreement text.
		emailUserAgreementText.setText(spans);
		emailUserAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// Every clickable control here is routed to onClick, which switches on the view id.
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
		phoneTab.setOnClickListener(this);
		emailTab.setOnClickListener(this);
		findViewById(R.id.tv_reg_phone).setOnClickListener(this);
		registerButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		emailRegisterButton.setOnClickListener(this);
	}

	/**
	 * Posts the number as mobilePhone to sendSMS.do. Success sends message 1, which locks the
	 * verify button and starts the 120 s countdown; failure sends message 2 with the text to show.
	 */
	private void sendSmsCode(String phone) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobilePhone", phone);
		// 发送验证码
		HttpClient2.getInstance().enqueue(
				new ApiRequest("sendSMS.do", params,
						new JsonResponseListener<Void>(null) {

							@Override
							public void onSuccess(Void o, Object object) {
								handler.sendEmptyMessage(1);

							}

							@Override
							public void onError2(ApiError error, Object object) {
								Message msg = new Message();
								msg.what = 2;
								Logger.errorWithTag("abc",
										"error.getNetWorkCode():"
												+ error.getNetWorkCode());
								// The checks run in order: error code 222025 maps to the
								// count_limit string; codes that AppUtils.isInRange accepts show
								// the response body decoded as UTF-8; anything else shows the
								// generic server_connect_error text.
								if (error.getNetWorkCode() == 222025) {
									msg.obj = getResources().getString(
											R.string.count_limit);
								}
								else if (AppUtils
										.isInRange(error.getNetWorkCode())) {
									msg.obj = AppUtils
											.bytesToUtf8String(error.networkResponse.data);
								} else {
									msg.obj = getResources().getString(
											R.string.server_connect_error);
								}
								handler.sendMessage(msg);

							}
						}, null));

	}

	/**
	 * The one password is sent as both pwd and confirmPwd, with registerType phone. On success it
	 * shows a toast, hides the keyboard and schedules message 3; on failure it sends message 4
	 * with text chosen as in sendSmsCode, minus the special count_limit case.
	 */
	private void registerPhone(String str_reg_name, String str_reg_pwd,
			String str_sms_code, String str_reg_nickname) {
		Logger.errorWithTag(
				"abc",
				"registerPhone--str_reg_name:" + str_reg_name
						+ ",str_sms_code:"
						+ str_sms_code + "," + "str_reg_nickname:"
						+ str_reg_nickname);

		Map<String, String> params = new HashMap<String, String>();
		params.put("pwd", str_reg_pwd);
		params.put("confirmPwd", str_reg_pwd);
		params.put("registerType", "phone");
		params.put("mobilePhone", str_reg_name);
		params.put("smsCode", str_sms_code);
		params.put("nickName", str_reg_nickname);
		// 请求注册
		HttpClient2
				.getInstance()
				.enqueue(
						new ApiRequest(
								"user/register.do",
								params,
								new JsonResponseListener<UserInfo>(
										UserInfo.class) {

									@Override
									public void onSuccess(UserInfo v,
											Object object) {
										ToastUtil.showToastOnUiThread(context,
												getString(R.string.reg_success),
												Toast.LENGTH_LONG);
										// The decor view's window token lets the keyboard be
										// hidden whichever field currently has focus.
										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										if (imm != null) {
											imm.hideSoftInputFromWindow(
													getWindow().getDecorView()
															.getWindowToken(), 0);
										}
										handler.sendEmptyMessageDelayed(3, 3000);// 停3秒钟再去登录
									}

									@Override
									public void onError2(ApiError error,
											Object object) {
										// 注册失败
										Message msg = new Message();
										msg.what = 4; // 失败
										Logger.errorWithTag("abc",
												"registerPhone--error.getNetWorkCode():"
														+ error.getNetWorkCode());
										if (AppUtils
												.isInRange(error
														.getNetWorkCode())) {
											msg.obj = AppUtils
													.bytesToUtf8String(error.networkResponse.data);
										} else {
											msg.obj = getResources()
													.getString(
															R.string.server_connect_error);
										}
										handler.sendMessage(msg);
									}
								}, null));

	}

	/**
	 * Reads the extras under the same names jumpToLogin writes. It must run after initViews,
	 * because it writes into the views and its setClickable(false) would otherwise be undone by
	 * setOnClickListener.
	 */
	private void restoreInputFromIntent() {
		registerName = getIntent().getStringExtra("register_name");
		registerNickName = getIntent().getStringExtra("register_nick_name");
		registerPwd = getIntent().getStringExtra("register_pwd");
		smsCode = getIntent().getStringExtra("register_sms_code");
		smsSentTime = getIntent().getLongExtra("register_sms_time", 0);
		// A missing extra defaults to 0, and only values above 1 resume the countdown. For
		// example, 45 gives a 45000 ms timer; 0 or 1 leaves the button untouched.
		if (smsSentTime > 1) {
			verifyButton.setClickable(false);
			countDownTimer = new VerifyCountDownTimer(smsSentTime * 1000, 1000);
			countDownTimer.start();
		}

		if (registerName != null) {
			phoneEdit.setText(registerName);
		}
		if (registerNickName != null) {
			nicknameEdit.setText(registerNickName);
		}
		if (registerPwd != null) {
			pwdEdit.setText(registerPwd);
		}
		if (smsCode != null) {
			verifyCodeEdit.setText(smsCode);
		}
	}

	/**
	 * Unlike the phone flow, the confirm password is a separate argument, although
	 * checkEmailRegister passes the same password for both. Success schedules message 5 after 5000
	 * ms; failure sends message 6.
	 */
	private void registerWithEmail(String str_reg_name, String str_reg_pwd,
			String str_reg_pwd_confirm, String emailNickname2) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("email", str_reg_name);
		params.put("pwd", str_reg_pwd);
		params.put("confirmPwd", str_reg_pwd_confirm);
		params.put("registerType", "email");
		params.put("nickName", emailNickname2);
		HttpClient2
				.getInstance()
				.enqueue(
						new ApiRequest(
								"user/register.do",
								params,
								new JsonResponseListener<UserInfo>(
										UserInfo.class) {

									@Override
									public void onSuccess(UserInfo v,
											Object object) {
										ToastUtil
												.showToastOnUiThread(
														context,
														getString(R.string.activity_view_register_success),
														Toast.LENGTH_LONG);

										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										if (imm != null) {
											imm.hideSoftInputFromWindow(
													getWindow().getDecorView()
															.getWindowToken(), 0);
										}
										handler.sendEmptyMessageDelayed(5, 5000);// 停5秒钟再去登录
									}

									@Override
									public void onError2(ApiError error,
											Object object) {
										// 注册失败
										Message msg = new Message();
										msg.what = 6; // 失败
										if (AppUtils
												.isInRange(error
														.getNetWorkCode())) {
											msg.obj = AppUtils
													.bytesToUtf8String(error.networkResponse.data);
										} else {
											msg.obj = getResources()
													.getString(
															R.string.server_connect_error);
										}
										handler.sendMessage(msg);

									}
								}, null));
	}

	/**
	 * Spaces are stripped from the phone number before any check. The checks run in order: empty
	 * phone, invalid phone, empty SMS code, empty nickname, empty password, then a password length
	 * of 4 to 16 inclusive. Only the first failing check shows its toast, and the request is sent
	 * only when all pass. For example, a length of 3 or 17 is rejected, while 4 and 16 pass.
	 */
	private void checkPhoneRegister() {
		registerName = phoneEdit.getText().toString();
		registerName = registerName.replace(" ", "");
		registerPwd = pwdEdit.getText().toString();
		registerNickName = nicknameEdit.getText().toString();
		smsCode = verifyCodeEdit.getText().toString();

		if (registerName.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.input_phone_number),
					Toast.LENGTH_SHORT);
		} else if (!AppUtils.isValidPhone(registerName)) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_right_phone),
					Toast.LENGTH_SHORT);
		}else if (smsCode.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.input_sms_code),
					Toast.LENGTH_SHORT);
		}else if (registerNickName.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_alias),
					Toast.LENGTH_SHORT);
		} else if (registerPwd.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_pwd), Toast.LENGTH_SHORT);
		} else if (registerPwd.length() < 4 || registerPwd.length() > 16) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_password_not_meet),
					Toast.LENGTH_SHORT);
		} else {
			registerPhone(registerName, registerPwd, smsCode, registerNickName);
		}
	}

	/**
	 * Same order as the phone checks but without an SMS code, using AppUtils.isValidEmail for the
	 * format and the same 4 to 16 character password range.
	 */
	private void checkEmailRegister() {
		registerEmail = emailEdit.getText().toString();
		registerEmail = registerEmail.replace(" ", "");
		emailPassword = emailPwdEdit.getText().toString();
		emailNickname = emailNicknameEdit.getText().toString();

		if (registerEmail.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_email),
					Toast.LENGTH_SHORT);
		} else if (!AppUtils.isValidEmail(registerEmail)) {
			ToastUtil.showToastOnUiThread(context,
					getString(R.string.email_format_error),
					Toast.LENGTH_SHORT);
		} else if (emailNickname.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_alias),
					Toast.LENGTH_SHORT);
		} else if (emailPassword.isEmpty()) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_pwd),
					Toast.LENGTH_SHORT);
		} else if (emailPassword.length() < 4 || emailPassword.length() > 16) {
			ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_password_not_meet),
					Toast.LENGTH_SHORT);
		} else {
			registerWithEmail(registerEmail,
					emailPassword, emailPassword, emailNickname);
		}

	}

	/**
	 * Only a phone number that AppUtils.isValidPhone accepts, after spaces are removed, triggers
	 * sendSmsCode.
	 */
	private void requestSmsCode() {
		registerName = phoneEdit.getText().toString();
		registerName = registerName.replace(" ", "");
		boolean isPhone = AppUtils.isValidPhone(registerName);
		if (isPhone) {
			sendSmsCode(registerName);
		} else {
			ToastUtil.showToastOnUiThread(context, getString(R.string.enter_right_phone),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Collects the current phone form and the seconds left on the countdown into extras for Login,
	 * then finishes. A later Register started with these extras can refill the form through
	 * restoreInputFromIntent. The email form is not saved.
	 */
	private void jumpToLogin() {
		registerName = phoneEdit.getText().toString();
		registerName = registerName.replace(" ", "");
		registerNickName = nicknameEdit.getText().toString();
		registerPwd = pwdEdit.getText().toString();
		smsCode = verifyCodeEdit.getText().toString();
		Intent i = new Intent();
		i.setClass(context, Login.class);
		i.putExtra("flag", "JumpFromRegister");
		i.putExtra("register_name", registerName);
		i.putExtra("register_nick_name", registerNickName);
		i.putExtra("register_pwd", registerPwd);
		i.putExtra("register_sms_code", smsCode);
		i.putExtra("register_sms_time", smsCountdownSeconds);
		startActivity(i);
		finish();
	}

	/**
	 * Shows both phone layouts, hides both email layouts, and highlights the phone tab;
	 * showEmailTab is its mirror image.
	 */
	private void showPhoneTab() {
		phoneRegisterLayout.setVisibility(View.VISIBLE);
		phoneRegLayout.setVisibility(View.VISIBLE);
		emailRegisterLayout.setVisibility(View.GONE);
		emailRegLayout.setVisibility(View.GONE);
		phoneTab.setTextColor(getResources().getColor(R.color.theme_blue));
		emailTab.setTextColor(getResources().getColor(R.color.content_color));
	}

	private void showEmailTab() {
		phoneRegisterLayout.setVisibility(View.GONE);
		phoneRegLayout.setVisibility(View.GONE);
		emailRegisterLayout.setVisibility(View.VISIBLE);
		emailRegLayout.setVisibility(View.VISIBLE);
		phoneTab.setTextColor(getResources().getColor(R.color.content_color));
		emailTab.setTextColor(getResources().getColor(R.color.theme_blue));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone_reg:
			showPhoneTab();
			break;
		case R.id.tv_email_reg:
			showEmailTab();
			break;
		case R.id.tv_reg_phone:
			// This view only shows a toast; it does not change tabs.
			ToastUtil.showToastOnUiThread(context,getString(R.string.register_phone_limit),Toast.LENGTH_SHORT);
			break;
		case R.id.btn_reg_verify:
			requestSmsCode();
			break;
		case R.id.btn_register_ok:
			// The HttpClient2 session is cleared before each registration attempt, phone or email.
			HttpClient2.clearSession();
			checkPhoneRegister();
			break;
		case R.id.btn_email_register_ok:
			HttpClient2.clearSession();
			checkEmailRegister();
			break;
		case R.id.actionbar_menu_back:
			// The action bar back arrow takes the same path as the hardware back key in onKeyDown.
			jumpToLogin();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		// context must be set before any listener can fire, and initViews must run before
		// restoreInputFromIntent, which uses the views it looks up.
		context = this;
		initViews();
		restoreInputFromIntent();

	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and dropping every pending handler message stops a delayed 3, 5 or
		// 7 from opening LoginEx or updating views after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back saves the typed input to Login through jumpToLogin; the key event is still passed
		// to super afterwards.
		case KeyEvent.KEYCODE_BACK:
			jumpToLogin();
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

}
