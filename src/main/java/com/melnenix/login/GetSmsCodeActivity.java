/*
 * Runs the phone-registration step, where the user asks for an SMS code and then submits it
 * together with the name, nickname and password carried in from the launching Intent. The network
 * callbacks report their results by posting numbered messages to the handler, which updates the
 * code button, shows toasts or moves on to Login. A countdown keeps the resend button locked,
 * either for a full 120 seconds or for the seconds handed back in the Intent. curTimeCount holds
 * the seconds left, so that leaving for Login can pass them on. onDestroy cancels the timer and
 * clears queued messages, so no delayed step runs after the screen is gone.
 */
package com.melnenix.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.UserInfo;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 获取验证码
 */
public class GetSmsCodeActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private Button getSmsCodeButton, registerButton;
    private TextView titleView;
    private EditText smsCodeEdit;
    private SmsCodeCountdownTimer countDownTimer;

    /**
     * Registration values are restored from the Intent in onCreate; smsCode is read from the edit
     * field only when the register button is clicked.
     */
    private String smsCode, registerName, registerNickName, registerPwd, type;
    private long smsTime;
    /**
     * Whole seconds, truncated from the onTick millis; it keeps its last tick value after the
     * timer finishes, because onFinish does not reset it.
     */
    private long curTimeCount; //目前的验证码倒计时的时长

    /**
     * Message codes: 1 starts the 120 s resend countdown after a successful send; 2 and 4 toast a
     * send or register failure with the text in msg.obj; 3 forwards the registration values to
     * Login after success; 5 re-enables the resend button once the countdown ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getSmsCodeButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
                    // 120 000 ms with a tick every 1000 ms; each tick shows the remaining millis
                    // divided by 1000, so a tick with 45 300 ms left shows 45S.
                    countDownTimer = new SmsCodeCountdownTimer(120 * 1000, 1000);
                    countDownTimer.start();
                    ToastUtil.showToastOnUiThread(context, getString(R.string.phone_register_prompt), 1);
                    break;
                case 2:
                    ToastUtil.showToastOnUiThread(context, getString(R.string.send_fail) + (String) msg.obj, 0);
                    break;
                case 3:
                    Intent intent = new Intent();
                    intent.setClass(context, Login.class);
                    // Passes the registration values on to Login under the same extra keys that
                    // this screen reads from its own Intent.
                    intent.putExtra("flag", "JumpFromRegisterOk");
                    intent.putExtra("register_name", registerName);
                    intent.putExtra("register_nick_name", registerNickName);
                    intent.putExtra("register_pwd", registerPwd);
                    startActivity(intent);
                    finish();
                    break;
                case 4:
                    ToastUtil.showToastOnUiThread(context, getString(R.string.activity_view_register_failed) + ":" + (String) msg.obj, 0);
                    break;
                case 5:
                    getSmsCodeButton.setText(getString(R.string.again_get_sms_code));
                    getSmsCodeButton.setClickable(true);
                    getSmsCodeButton.setBackgroundResource(R.drawable.select_btn_get_sms_code);
                    break;
            }
            // Forwarding to super keeps the normal Handler dispatch after the switch has run.
            super.dispatchMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.get_sms_code_layout);
        initViews();
        restoreInputFromIntent();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops the pending delayed messages, such as the 3000 ms switch to Login or the re-enable
        // message, so they never act on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_set_head_title);
        titleView.setText(getString(R.string.phone_register));
        findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
        getSmsCodeButton = (Button) findViewById(R.id.btn_get_sms_code);
        registerButton = (Button) findViewById(R.id.btn_register_Phone_ok);
        smsCodeEdit = (EditText) findViewById(R.id.edit_sms_code);
        getSmsCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Register stays disabled until the code field holds text; the watcher below switches it
        // on and off.
        registerButton.setClickable(false);
        registerButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));

        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            CharSequence s;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so that afterTextChanged can check its length, since
                // onTextChanged runs before afterTextChanged for the same edit.
                this.s = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty code enables register with its selector background, and clearing the
                // field back to empty disables it again with the flat theme_btn_sms_code colour.
                if (this.s.length() > 0) {
                    registerButton.setClickable(true);
                    registerButton.setBackgroundResource(R.drawable.select_btn_login_register);
                } else {
                    registerButton.setClickable(false);
                    registerButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
                }
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     */
    private void sendSmsCode(String mobile) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobilePhone", mobile);
        // Posts mobilePhone to sendSMS.do; the response body is not parsed (Void), and only
        // success or failure matters.
        HttpClient2.getInstance().addRequest(new ApiRequest("sendSMS.do", map, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(Void response, Object id) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError2(ApiError error, Object id) {
                Message msg = new Message();
                msg.what = 2;
                Logger.errorWithTag("abc", "error.getNetWorkCode():" + error.getNetWorkCode());
                // One specific network code gets the count_limit text, server error codes show the
                // response body decoded as UTF-8, and anything else gets the generic connection
                // error.
                if (error.getNetWorkCode() == 222025) {
                    msg.obj = getResources().getString(R.string.count_limit);
                } else if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    msg.obj = getResources().getString(R.string.server_connect_error);
                }
                handler.sendMessage(msg);
            }
        }, null));
    }

    private void registerPhone(String str_reg_name, String str_reg_pwd,
                               String str_reg_confirm, String str_sms_code,
                               String str_reg_nickname) {
        Logger.errorWithTag("abc", "registerPhone--str_reg_name:" + str_reg_name
                + ",str_sms_code:" + str_sms_code + ",str_reg_nickname:" + str_reg_nickname);
        Map<String, String> map = new HashMap<String, String>();
        // The same password arrives as both pwd and confirmPwd from onClick, and registerType is
        // always phone.
        map.put("pwd", str_reg_pwd);
        map.put("confirmPwd", str_reg_confirm);
        map.put("registerType", "phone");
        map.put("mobilePhone", str_reg_name);
        map.put("smsCode", str_sms_code);
        map.put("nickName", str_reg_nickname);
        HttpClient2.getInstance().addRequest(new ApiRequest("user/register.do", map, new JsonResponseListener<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo response, Object id) {
                // Hides the keyboard, which is still up from typing the code, before the
                // three-second wait until message 3 switches to Login.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Because of the 3000 ms delay, destroying the activity within that window cancels
                // the switch to Login, since onDestroy removes queued messages.
                handler.sendEmptyMessageDelayed(3, 3000);
            }

            @Override
            public void onError2(ApiError error, Object id) {
                Message msg = new Message();
                msg.what = 4;
                Logger.errorWithTag("abc", "registerPhone--error.getNetWorkCode():" + error.getNetWorkCode());
                // Same error mapping as sendSmsCode, minus the special count-limit code.
                if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    msg.obj = getResources().getString(R.string.server_connect_error);
                }
                handler.sendMessage(msg);
            }
        }, null));
    }

    /**
     * type decides how the countdown resumes. "first" means a code was just sent, so the full 120
     * s runs. "again" resumes from register_sms_time seconds, but only when more than one second
     * was left (a missing extra gives 0). Any other value starts no timer and leaves the button
     * clickable.
     */
    private void restoreInputFromIntent() {
        registerName = getIntent().getStringExtra("register_name");
        registerNickName = getIntent().getStringExtra("register_nick_name");
        registerPwd = getIntent().getStringExtra("register_pwd");
        type = getIntent().getStringExtra("type");
        if ("first".equals(type)) {
            getSmsCodeButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
            countDownTimer = new SmsCodeCountdownTimer(120 * 1000, 1000);
            countDownTimer.start();
            ToastUtil.showToastOnUiThread(context, getString(R.string.phone_register_prompt), 1);
        } else if ("again".equals(type)) {
            smsTime = getIntent().getLongExtra("register_sms_time", 0);
            if (smsTime > 1) {
                getSmsCodeButton.setBackgroundColor(getResources().getColor(R.color.theme_btn_sms_code));
                // Seconds are scaled to millis, so 37 seconds left becomes a 37 000 ms countdown.
                countDownTimer = new SmsCodeCountdownTimer(smsTime * 1000, 1000);
                countDownTimer.start();
            }
        }
    }

    private void requestSmsCode() {
        Logger.errorWithTag("abc", "getSmsCode()---reg_name:" + registerName);
        // The code goes to registerName, which is the phone number taken from the Intent.
        sendSmsCode(registerName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_Phone_ok:
                smsCode = smsCodeEdit.getText().toString();
                // The password is passed twice, filling both pwd and confirmPwd.
                registerPhone(registerName, registerPwd, registerPwd, smsCode, registerNickName);
                break;
            case R.id.btn_get_sms_code:
                requestSmsCode();
                break;
            case R.id.actionbar_menu_back:
                Intent intent = new Intent();
                intent.setClass(context, Login.class);
                intent.putExtra("flag", "JumpFromGetSmsCode");
                intent.putExtra("register_name", registerName);
                intent.putExtra("register_nick_name", registerNickName);
                intent.putExtra("register_pwd", registerPwd);
                // curTimeCount carries the seconds left, so a later return here can resume the
                // countdown instead of restarting it.
                intent.putExtra("register_sms_time", curTimeCount);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back does the same as the action-bar back, but also sets type to "again".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(context, Login.class);
            intent.putExtra("flag", "JumpFromGetSmsCode");
            intent.putExtra("type", "again");
            intent.putExtra("register_name", registerName);
            intent.putExtra("register_nick_name", registerNickName);
            intent.putExtra("register_pwd", registerPwd);
            intent.putExtra("register_sms_time", curTimeCount);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the resend button: each one-second tick locks it and shows the seconds left, and
     * finishing posts message 5 one second later to unlock it and change its text.
     */
    class SmsCodeCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Logger.errorWithTag("abc", "onFinish---curTimeCount:" + curTimeCount);
            Message msg = new Message();
            msg.what = 5;
            handler.sendMessageDelayed(msg, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is locked again on every tick, not only at the start, so it stays
            // unclickable for the whole countdown.
            getSmsCodeButton.setClickable(false);
            getSmsCodeButton.setText(getString(R.string.verify_code_had_send) + "(" + millisUntilFinished / 1000 + "S)");
            curTimeCount = millisUntilFinished / 1000;
        }
    }
}
