/*
 * Runs password recovery as three panels shown in turn: account entry, SMS code entry and
 * new-password entry. The first panel sends the account to an SMS-code request if it is a phone
 * number, or to a reset-mail request if it is an e-mail. Each of the four server calls enqueues an
 * ApiRequest whose callback posts a numbered message to handler. The handler then switches panels,
 * shows toasts, starts the 120-second resend countdown or closes the screen. Field values are kept
 * in instance fields between steps, so verification and resend reuse the account from the first
 * panel. Text watchers enable buttons only when their field has text and cap both password fields
 * at 16 characters.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;

import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Password recovery by phone (SMS code) or by e-mail.
 */
public class ForgotPwd extends BaseActivity{
	
	private LinearLayout accountLayout;
	private LinearLayout smsCodeLayout;
	private LinearLayout modifyPwdLayout;
	
	private EditText accountInput;
	private EditText smsCodeInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	
	private Button findPasswordButton;
	private Button getSmsCodeButton;
	private Button smsConfirmButton;
	private Button confirmModifyButton;
	
	View backButton;
	private SmsCountDownTimer smsCountDown;
	private CheckBox showPwdCheckBox = null;
	
	private String account;
	private String smsCode;
	private String newPassword;
	private String confirmPassword;

	private Context context;
	Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pwd);
		HttpClient2.clearSession();
		context = ForgotPwd.this;
		// Runs for 120,000 ms with 1,000 ms ticks: onTick shows the seconds left on the resend
		// button, and onFinish leads to it being enabled again.
		smsCountDown = new SmsCountDownTimer(1000*120, 1000);
		
		initViews();
        setListeners();
	}

	private void initViews(){
		accountLayout = (LinearLayout)findViewById(R.id.mail_phone_lineLayout);
		smsCodeLayout = (LinearLayout)findViewById(R.id.forgot_back_smscode_layout);
		modifyPwdLayout = (LinearLayout)findViewById(R.id.modify_pwd_lineLayout);
		
		backButton = findViewById(R.id.iv_back_forgot_pwd);
		accountInput = (EditText)findViewById(R.id.et_forgot_back_phone_mail);
		findPasswordButton = (Button)findViewById(R.id.btn_find_password);
		// The find button starts grey and not clickable; the account watcher below switches it to
		// clickable with the selector background once the field has text.
		findPasswordButton.setClickable(false);
		findPasswordButton.setBackgroundColor(getResources().getColor( R.color.theme_btn_sms_code));
		
		getSmsCodeButton = (Button)findViewById(R.id.forgot_back_btn_get_sms_code);
		smsCodeInput = (EditText)findViewById(R.id.forgot_back_edit_sms_code);
		smsConfirmButton = (Button)findViewById(R.id.forgot_back_btn_get_smscode_ok);
		// Same starting state as the find button, later changed by the SMS code watcher.
		smsConfirmButton.setClickable(false);
		smsConfirmButton.setBackgroundColor(getResources().getColor( R.color.theme_btn_sms_code));
		newPwdInput = (EditText)findViewById(R.id.et_new_pwd);
		confirmPwdInput = (EditText)findViewById(R.id.et_confirm_pwd);
		confirmModifyButton = (Button)findViewById(R.id.btn_confirm_modify_password);
		
		showPwdCheckBox = (CheckBox) findViewById(R.id.check_forgot_pwd_show);
		
		newPwdInput.setTypeface(Typeface.SANS_SERIF);
		confirmPwdInput.setTypeface(Typeface.SANS_SERIF);

		// Only newPwdInput switches between visible and hidden password; confirmPwdInput keeps its
		// input type whatever the box shows.
		showPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				else
				{
					newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				
				// After the type change the cursor goes to the end of newPwdInput if it has focus,
				// otherwise to the end of confirmPwdInput.
				Editable editable = null;
				if(newPwdInput.hasFocus())
					editable = newPwdInput.getText();
				else
					editable = confirmPwdInput.getText();
				Selection.setSelection(editable,editable.length());
				
			}
		});
		
		limitLength(newPwdInput , 16);
		limitLength(confirmPwdInput , 16);
	      
		accountInput.addTextChangedListener(new TextWatcher() {
			// s keeps the latest text from onTextChanged; afterTextChanged reads its length, so
			// clearing the field to length 0 turns the button grey and not clickable again.
			CharSequence s;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				this.s = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(this.s.length() > 0){
					findPasswordButton.setClickable(true);
					findPasswordButton.setBackgroundResource(R.drawable.select_btn_login_register);
				}else{
					findPasswordButton.setClickable(false);
					findPasswordButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
				}
			}
		});	  
		
		smsCodeInput.addTextChangedListener(new TextWatcher() {
			// Same gating as the account watcher, applied to the SMS confirm button.
			CharSequence s;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				this.s = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(this.s.length() > 0){
					smsConfirmButton.setClickable(true);
					smsConfirmButton.setBackgroundResource(R.drawable.select_btn_login_register);
				}else{
					smsConfirmButton.setClickable(false);
					smsConfirmButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
				}
			}
		});	  
	}
	
	/**
	 * Adds a watcher that keeps editText at no more than maxLength characters, showing a toast
	 * each time it trims.
	 */
	private void limitLength(final EditText editText , final int maxLength){
		editText.addTextChangedListener(
				new TextWatcher(){  
				    CharSequence text;  
				    private int selStart;  
				    private int selEnd;  
				    @Override  
				    public void onTextChanged(CharSequence s, int start, int before, int count) {  
				        text = s;  
				    }  
				    @Override  
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
				    }  
				    @Override  
				    public void afterTextChanged(Editable s) {  
				        selStart = editText.getSelectionStart();  
				        selEnd = editText.getSelectionEnd();  
				        // Over the limit, the character before the cursor is removed: with 17
				        // characters and the cursor at 17, delete(16, 17) leaves 16. The delete runs this
				        // watcher again, which sets selStart to 16 before tempSelection reads it.
				        if (text.length() > maxLength) {  
				        	ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_limit_is_exceeded),0);
				        	s.delete(selStart - 1, selEnd);  
				            int tempSelection = selStart;  
				            // After setText loads the trimmed text, setSelection puts the cursor
				            // back at tempSelection.
				            editText.setText(s);  
				            editText.setSelection(tempSelection);  
				        }  
				    }  
				}  
		);
	}
	
	/**
	 * Posts the number as mobilePhone to sendPasswordSMS.do. Success posts SEND_SMS_CODE_OK.
	 * Failure posts SEND_SMS_CODE_FAIL with the chosen error text in msg.obj.
	 */
	private void sendSmsCode(String account){
		final HttpClient2 client = HttpClient2.getInstance();

		// prepare the params for the API request
		final Map<String, String> params = new HashMap<String, String>();
		
		params.put("mobilePhone", account);

		client.enqueue(new ApiRequest("sendPasswordSMS.do", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void json, Object state) {
				ForgotPwd.this.handler.sendEmptyMessage(SEND_SMS_CODE_OK);
			}

			@Override
			public void onError2(ApiError error, Object state) {
				// The handler reads msg.what and casts msg.obj to String, so obj must be a String
				// for the FAIL codes.
				Message msg = new Message();
				msg.what = SEND_SMS_CODE_FAIL;
				Logger.errorWithTag("abc", "ForgotPwd:error.getNetWorkCode():"+error.getNetWorkCode());

				// The value of error.getNetWorkCode() picks the text: 222025 gives count_limit, values accepted
				// by AppUtils.isInRange give the server bytes decoded as UTF-8, anything else the
				// connection error string.
				if (error.getNetWorkCode() == 222025) 
				{
					msg.obj = ForgotPwd.this.getResources().getString(R.string.count_limit);
				} 
		    	else if(AppUtils.isInRange(error.getNetWorkCode()))
		    	{
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
		    	}
		    	else
		    	{
		    		msg.obj = ForgotPwd.this.getResources().getString(R.string.server_connect_error);
		    	}

				ForgotPwd.this.handler.sendMessage(msg);
			}
		}, null));
	}
	
	/**
	 * Only the two passwords are in the params; the account and SMS code from the earlier panels
	 * are not sent here.
	 */
	private void changePassword(String newPwd, String confirmPwd){
		final HttpClient2 client = HttpClient2.getInstance();

		// prepare the params for the API request
		final Map<String, String> params = new HashMap<String, String>();
		// confirmPwd is the confirm field's value; the caller has checked it matches newPwd.
		params.put("newpwd", newPwd);
		params.put("confirmPwd", confirmPwd);

		client.enqueue(new ApiRequest("user/changePwdSMS.do", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void json, Object state) {
				ForgotPwd.this.handler.sendEmptyMessage(MODIFY_PASSWORD_SUCCESS);
			}

			@Override
			public void onError2(ApiError error, Object state) {
				Message msg = new Message();
				msg.what = MODIFY_PASSWORD_FAIL;

		    	// Same error mapping as sendSmsCode, but without the 222025 case.
		    	if(AppUtils.isInRange(error.getNetWorkCode()))
		    	{
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
		    	}
		    	else
		    	{
		    		msg.obj = ForgotPwd.this.getResources().getString(R.string.server_connect_error);
		    	}

				ForgotPwd.this.handler.sendMessage(msg);
			}
		}, null));
	}
	
    /**
     * Wires the back button and the four action buttons; each click copies the current field text
     * into its instance field before calling the request method.
     */
    private void setListeners() {
    	backButton.setOnClickListener(new View.OnClickListener() {
	    	@Override
	        public void onClick(View v)
	    	{
	    		finish();
			}
		});
    	
    	findPasswordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Kept in account, so the later resend and SMS verification send this same value.
				account = accountInput.getText().toString();

				// The phone check runs first, so a string that both validators accept goes the SMS
				// route.
				if(AppUtils.isValidPhone(account))
				{
					sendSmsCodeToAccount();
				} 
				else if(AppUtils.isValidEmail(account))
				{
					sendResetEmail(account);
				}
				else
				{
					ToastUtil.showToastOnUiThread(context, getString(R.string.phone_num_or_mailbox_format_error),0);
				}
			}
		});
    	
    	// Resend uses account from the last find click, not the current text of accountInput.
    	getSmsCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				sendSmsCodeToAccount();
			}
		});
    	
    	smsConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				smsCode = smsCodeInput.getText().toString();
				verifySmsCode(account, smsCode);				
			}
		});
    	
    	confirmModifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				newPassword = newPwdInput.getText().toString();
				confirmPassword = confirmPwdInput.getText().toString();
				// Checks run in order: empty, shorter than 4, AppUtils.isValidPassword, then the
				// confirm field must match. The upper bound of 16 comes from limitLength.
				if(newPassword.isEmpty())
				{
					ToastUtil.showToastOnUiThread(context, getString(R.string.password_must_have),0);
				}
				else if(newPassword.length()<4)
				{
					ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_password_not_meet), 0);
				}
				else if(!AppUtils.isValidPassword(newPassword))
				{
					ToastUtil.showToastOnUiThread(context, getString(R.string.pwd_format_error), 0);
				}
				else if(!newPassword.equals(confirmPassword))
				{
					// A mismatch shows the same pwd_format_error text as a bad format.
					ToastUtil.showToastOnUiThread(context, getString(R.string.pwd_format_error), 0);
				}
				else
				{
					changePassword(newPassword, confirmPassword);
				}
			}
		});
    }
    
	/**
	 * Posts mobilePhone and smsCodePwd to verifyPasswordSMS.do. On success the handler swaps the
	 * code panel for the new-password panel.
	 */
	private void verifySmsCode(String account , String smsCode){
		final HttpClient2 client = HttpClient2.getInstance();

		// prepare the params for the API request
		final Map<String, String> params = new HashMap<String, String>();
		params.put("mobilePhone", account);
		params.put("smsCodePwd", smsCode);

		client.enqueue(new ApiRequest("verifyPasswordSMS.do", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void json, Object state) {
				ForgotPwd.this.handler.sendEmptyMessage(VERIFY_SMS_CODE_SUCCESS);
			}

			@Override
			public void onError2(ApiError error, Object state) {
				Message msg = new Message();
				msg.what = VERIFY_SMS_CODE_FAIL;

		    	if(AppUtils.isInRange(error.getNetWorkCode()))
		    	{
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
		    	}
		    	else
		    	{
		    		msg.obj = ForgotPwd.this.getResources().getString(R.string.server_connect_error);
		    	}

				ForgotPwd.this.handler.sendMessage(msg);
			}
		}, null));
	}
	
	// sends the SMS code to the entered account
    private void sendSmsCodeToAccount(){
		sendSmsCode(account);
    }
    
	/**
	 * Posts the e-mail as email to user/forgetPwd.do. On success the handler shows a toast and
	 * closes the screen five seconds later.
	 */
	private void sendResetEmail(String account){
		final HttpClient2 client = HttpClient2.getInstance();

		// prepare the params for the API request
		final Map<String, String> params = new HashMap<String, String>();
		params.put("email", account);

		client.enqueue(new ApiRequest("user/forgetPwd.do", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void json, Object state) {
				ForgotPwd.this.handler.sendEmptyMessage(MAIL_FIND_PASSWORD_OK);
			}

			@Override
			public void onError2(ApiError error, Object state) {
				Message msg = new Message();
				msg.what = MAIL_FIND_PASSWORD_FAIL;

		    	if(AppUtils.isInRange(error.getNetWorkCode()))
		    	{
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
		    	}
		    	else
		    	{
		    		msg.obj = ForgotPwd.this.getResources().getString(R.string.server_connect_error);
		    	}

				ForgotPwd.this.handler.sendMessage(msg);
			}
		}, null));
	}

	/**
	 * Message codes shared by the four request callbacks, SmsCountDownTimer and handler; they must
	 * stay distinct because dispatchMessage switches on them.
	 */
	private static final int SEND_SMS_CODE_OK = 3;
	private static final int SEND_SMS_CODE_FAIL = 4;
	private static final int MAIL_FIND_PASSWORD_OK = 1;
	private static final int MAIL_FIND_PASSWORD_FAIL = 2;
	private static final int VERIFY_SMS_CODE_SUCCESS = 5;
	private static final int VERIFY_SMS_CODE_FAIL = 6;
	private static final int MODIFY_PASSWORD_SUCCESS = 7;
	private static final int MODIFY_PASSWORD_FAIL = 8;
	private static final int AGAIN_GET_SMS_CODE = 9;
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it uses the
	 * main thread's looper, and the view changes below run on that thread.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case MAIL_FIND_PASSWORD_OK:
					ToastUtil.showToastOnUiThread(context, ForgotPwd.this.getString(R.string.activity_sended),1);
					// The delayed finish runs on the Timer thread rather than through handler;
					// onDestroy cancels the timer, which drops the pending finish if the screen
					// closes first.
					timer.schedule(new TimerTask() {
					public void run() {
								ForgotPwd.this.finish();
							}
						}, 5000);
					
					break;
				case MAIL_FIND_PASSWORD_FAIL:
					ToastUtil.showToastOnUiThread(context,  (String) msg.obj, 0);
					break;
				case SEND_SMS_CODE_OK:
					accountLayout.setVisibility(View.GONE);
					smsCodeLayout.setVisibility(View.VISIBLE);
					getSmsCodeButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
					// Starts the countdown whose ticks keep the resend button disabled for 120
					// seconds.
					smsCountDown.start();
					ToastUtil.showToastOnUiThread(context, getString(R.string.phone_register_prompt), 1);
					break;
				case SEND_SMS_CODE_FAIL:
					// The toast reads send_fail, a colon, then the text picked in sendSmsCode's
					// onError2.
					ToastUtil.showToastOnUiThread(context, getString(R.string.send_fail)+":"+(String) msg.obj, 0);
					break;
				case VERIFY_SMS_CODE_SUCCESS:
					smsCodeLayout.setVisibility(View.GONE);
					modifyPwdLayout.setVisibility(View.VISIBLE);
					break;
				case VERIFY_SMS_CODE_FAIL:
					ToastUtil.showToastOnUiThread(context, (String) msg.obj, 0);
					break;
				case MODIFY_PASSWORD_SUCCESS:
					ToastUtil.showToastOnUiThread(context, getString(R.string.reset_password_success), 0);
					ForgotPwd.this.finish();
					break;
				case MODIFY_PASSWORD_FAIL:
					ToastUtil.showToastOnUiThread(context, (String) msg.obj, 0);
					break;
				// Arrives one second after the countdown ends and makes the resend button
				// clickable again, with its label and background restored.
				case AGAIN_GET_SMS_CODE:
					getSmsCodeButton.setText(getString(R.string.again_get_sms_code));
					getSmsCodeButton.setClickable(true);
					getSmsCodeButton.setBackgroundResource(R.drawable.select_btn_get_sms_code);
					break;
				default:
					break;
			}
			// Running the superclass afterwards still passes the message to any callback or
			// handleMessage.
			super.dispatchMessage(msg);
		}
		
	};
	
	
	@Override 
	protected void onDestroy(){
		super.onDestroy();
		// Stops the countdown so onTick and onFinish no longer touch the button or handler after
		// destruction.
		smsCountDown.cancel();
        if(timer != null)
        {
            timer.cancel();
        }
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// Back closes the screen and reports the key as handled; every other key goes to the
		// superclass.
		boolean flag = false;
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:// back key
				finish();
				flag = true;
				break;
			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;	        
    }
    	
	/**
	 * Inner, not static, so its callbacks can reach getSmsCodeButton and handler on the activity.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Message msgMessage = new Message();
			msgMessage.what = AGAIN_GET_SMS_CODE;
			// A one-second delay before AGAIN_GET_SMS_CODE re-enables the button.
			handler.sendMessageDelayed(msgMessage, 1000);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and shows whole seconds left: 119,500 ms
			// remaining shows 119.
			getSmsCodeButton.setClickable(false);
			getSmsCodeButton.setText(getString(R.string.verify_code_had_send)+"("+(millisUntilFinished / 1000)+"S"+")");
		}
	}
}
