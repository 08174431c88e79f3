/*
 * Changes the account phone number in two steps. The get-code button validates the typed number
 * and asks user/sendEditPhoneNumSMS to send a code; OK validates the number and code and posts
 * them to user/editPhoneNum. A successful code request starts the shared CodeCountDownTimer, which
 * locks the get-code button and shows the remaining seconds for two minutes. A successful change
 * reports the submitted number to the listener and dismisses the dialog, while failures of either
 * request appear as toasts. Views are inflated in initView from onStart, so each show starts with
 * empty inputs.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * phoneInput feeds both the code request and the change request, each reading it afresh, so an
     * edit between the two steps sends a different number to each.
     */
    private EditText phoneInput, codeInput;
    private Button getCodeButton;
    private LinearLayout okButton, cancelButton;
    private String phone, smsCode;
    /**
     * Built once in the constructor and reused for every code request; it drives the text and
     * clickability of getCodeButton.
     */
    private CodeCountDownTimer countDown;
    OnPhoneChangedListener listener;

    public interface OnPhoneChangedListener {
        void onPhoneChanged(String newPhone);
    }

    public ModifyPhoneDialog(Context context) {
        super(context, R.style.PopupTheme);
        this.context = context;
        initCountDown();
    }

    private void initCountDown() {
        // Two minutes in milliseconds, 60 * 2 * 1000 = 120000, ticking once per second.
        countDown = new CodeCountDownTimer(60 * 2* 1000, 1000);
    }

    private void sendSmsCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", phone);
        ApiRequest request = new ApiRequest("user/sendEditPhoneNumSMS", params,
            new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(Void result, Object token) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable at once.
                countDown.start();
                ToastUtil.showToastOnUiThread(context,  context.getString(R.string.verify_code_had_send), Toast.LENGTH_SHORT);

            }
            @Override
            public void onError2(ApiError error, Object token) {
                // The Message here only holds the error text and is never sent to a handler.
                Message msg = new Message();
                if(AppUtils.isInRange(error.getNetWorkCode())){
                    msg.obj = AppUtils.getErrorMessage(error.networkResponse.data) ;
                } else {
                    msg.obj = context.getResources().getString(R.string.server_connect_error);
                }
                // The failure toast puts the send_fail string in front of the server or connection
                // message.
                ToastUtil.showToastOnUiThread(context,  context.getString(R.string.send_fail) + (String)msg.obj, Toast.LENGTH_SHORT);
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);

    }
    /**
     *修改个人信息
     * */
    private void changePhone(final String phone, String code) {
        Map<String, String> params = new HashMap<String, String>();
        // Both values pass through nullToEmpty, so neither is ever sent as null.
        params.put("phoneNum", nullToEmpty(phone));
        params.put("smsCode", nullToEmpty(code));
        ApiRequest request = new ApiRequest("user/editPhoneNum", params,

                new JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(String result, Object token) {
                        super.onSuccess(result, token);
                    }
                    @Override
                    public void onSuccess(Void result, Object token) {
                        // Reports the phone that was submitted, not the current phoneInput text.
                        // listener must be set, because there is no null check.
                        listener.onPhoneChanged(phone);
                        // The dialog closes only on success. On error it stays open with its
                        // inputs, so the user can correct the code.
                        dismiss();
                    }

                    @Override
                    public void onError2(ApiError error, Object token) {
                        String errorMsg;
                        // Chooses the error text the same way as the code request, but shows it
                        // with Toast.makeText directly and without the send_fail prefix.
                        if(AppUtils.isInRange(error.getNetWorkCode())){
                            errorMsg = AppUtils.getErrorMessage(error.networkResponse.data) ;
                        } else {
                            errorMsg = context.getResources().getString(R.string.server_connect_error);
                        }
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                }, null);
        HttpClient2.getInstance().enqueue(request);

    }

    private String nullToEmpty(String input) {
        boolean nullOrEmpty = (input == null) || input.isEmpty();
        return nullOrEmpty ? "" : input;
    }

    private void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.modify_phone_dialog, null);

        phoneInput = (EditText)content.findViewById(R.id.edit_phone);
        codeInput = (EditText)content.findViewById(R.id.edit_set_edit_sms_code);
        getCodeButton = (Button)content.findViewById(R.id.btn_get_edit_sms_code);
        okButton = (LinearLayout) content.findViewById(R.id.lineLayout_confirm_ok);
        cancelButton = (LinearLayout) content.findViewById(R.id.lineLayout_confirm_cancel);
        setContentView(content);

        getCodeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    okButton.setBackgroundColor(context.getResources().getColor(R.color.theme_login_register_btn_click_color));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    okButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                // Returning false lets the click listener still run after the press colour
                // changes.
                return false;
            }
        });
        cancelButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    cancelButton.setBackgroundColor(context.getResources().getColor(R.color.theme_login_register_btn_click_color));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    cancelButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                return false;
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        int phoneWidth  = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        params.width = phoneWidth - AppUtils.dpToPx(60);
        getWindow().setAttributes(params);
    }

    private void validateAndSendCode() {
        // The number is checked for presence and then for format, and only a valid number reaches
        // sendSmsCode.
        if (phoneInput.getText().toString().isEmpty()) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.input_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        if(!AppUtils.isValidPhone(phoneInput.getText().toString())){
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.phone_num_format_error), Toast.LENGTH_SHORT);
            return;
        }
        //发送验证码的操作
        sendSmsCode(phoneInput.getText().toString());

    }

    public void submit() {
        phone = phoneInput.getText().toString();
        smsCode = codeInput.getText().toString();
        // Checks stop at the first failure: empty number, bad format, then empty code. The code's
        // length and format are left to the server.
        if (phone.isEmpty()) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.input_phone_number), Toast.LENGTH_SHORT);
            return;
        } else if (!AppUtils.isValidPhone(phone)) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.phone_num_format_error), Toast.LENGTH_SHORT);
            return;
        } else if (smsCode.isEmpty()) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.input_sms_code), Toast.LENGTH_SHORT);
            return;
        }

        changePhone(phone,smsCode);

    }

    public void setListener(OnPhoneChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lineLayout_confirm_ok:
                submit();
                break;

            case R.id.lineLayout_confirm_cancel:
                dismiss();
                break;
            // During the countdown onTick keeps the button unclickable, and onFinish makes it
            // clickable again.
            case R.id.btn_get_edit_sms_code:
                validateAndSendCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        initView();
        super.onStart();
    }

    //验证码按钮倒计时器
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() { //计时完毕时触发
            // Restores the button with the retry label, clickable again and with its normal
            // background.
            getCodeButton.setText(context.getString(R.string.again_get));
            getCodeButton.setClickable(true);
            getCodeButton.setBackgroundResource(R.drawable.select_btn_get_sms_code);
        }

        @Override
        public void onTick(long millisUntilFinished) { //计时过程显示
            getCodeButton.setClickable(false);
            // Shows whole seconds left, truncated: with 119999 ms remaining the button shows 119
            // followed by the sec string.
            getCodeButton.setText(millisUntilFinished / 1000 + context.getString(R.string.sec));
        }
    }
}
