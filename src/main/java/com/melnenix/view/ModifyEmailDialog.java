/*
 * Collects a new email address and the account password, checks them locally, and sends them to
 * the user/changeEmail endpoint through HttpClient2. The OK button runs submit, which validates
 * the input and calls changeEmail. The network callbacks change no state themselves; they post
 * MSG_SUCCESS or MSG_ERROR to the handler, which applies the change or shows the error. On
 * success, the current user's email is updated, the saved credentials are updated when the stored
 * username is itself an email, and then the listener is told. initView runs from onStart, so the
 * inputs are empty each time the dialog is shown.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.entity.UserInfo;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class ModifyEmailDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText emailInput, passwordInput;
    private LinearLayout okButton, cancelButton;
    String email, password;
    private OnEmailChangedListener listener;

    /**
     * Captured once at construction; its password is what gets saved again with the new email.
     */
    private UserInfo user = UILApplication.getCurrentUser();

    public interface OnEmailChangedListener {
        void onEmailChanged(String email);
    }

    public ModifyEmailDialog(Context context) {
        super(context, R.style.PopupTheme);
        this.context = context;
        initHandler();
    }

    private String nullToEmpty(String input) {
        // Returns an empty string for null and the input unchanged otherwise, so the request never
        // carries a null email.
        boolean nullOrEmpty = (input == null) || input.isEmpty();
        return nullOrEmpty ? "" : input;
    }
    /**
     *修改个人信息
     * */
    private void changeEmail(String email, String pwd) {
        Logger.errorWithTag("abc","modifyUserInfo---email_str:"+email);
        Map<String, String> params = new HashMap<String, String>();

        params.put("email", nullToEmpty(email));
        // The password is sent as typed; submit has already rejected empty passwords and lengths
        // outside 4 to 16.
        params.put("pwd",pwd);
        ApiRequest request = new ApiRequest("user/changeEmail", params,

                new JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(String result, Object token) {
                        Logger.errorWithTag("abc","modifyUserInfo---response:"+result);
                        super.onSuccess(result, token);
                    }
                    @Override
                    public void onSuccess(Void result, Object token) {

                        ToastUtil.showToastOnUiThread(context, context.getString(R.string.edit_mailbox_success), Toast.LENGTH_LONG);
                        // The toast shows at once. The stored data is updated and the listener
                        // called 3000 ms later, when MSG_SUCCESS reaches the handler.
                        handler.sendEmptyMessageDelayed(MSG_SUCCESS,
                                3000);
                    }

                    @Override
                    public void onError2(ApiError error, Object token) {
                        Message msg = new Message();
                        msg.what = MSG_ERROR;
                        Logger.errorWithTag("abc","modifyUserInfo---errorCode:"+error.getNetWorkCode());
                        // For codes in the range AppUtils accepts, the message comes from the
                        // response body; for all other codes it is the generic server-connect
                        // error.
                        if(AppUtils.isInRange(error.getNetWorkCode())){
                            msg.obj = AppUtils.getErrorMessage(error.networkResponse.data) ;
                        } else {
                            msg.obj = context.getResources().getString(R.string.server_connect_error);
                        }

                        handler.sendMessage(msg);
                    }

                }, null);
        HttpClient2.getInstance().enqueue(request);

    }


    private void initHandler() {

    }

    /**
     * Message codes for the handler: 1 applies a successful change, and 2 shows the error text
     * carried in msg.obj.
     */
    private final int MSG_SUCCESS = 1;
    private final int MSG_ERROR = 2;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * dialog, so the user update and the toasts run there rather than on the network callback
     * thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    //保存修改后的用户信息
                    UILApplication.getCurrentUser().setEmail(ModifyEmailDialog.this.email);
                    // Credentials are saved again only when the saved login name is an email; a
                    // login name that is not an email is left as it is.
                    if(AppUtils.isValidEmail(AppPrefs.getUsername())){
                        AppPrefs.saveCredentials(email,user.getPwd(), UILApplication.getCurrentUser().getId());
                    }

                    // The listener is called without a null check, so setListener must run before
                    // a change can succeed.
                    listener.onEmailChanged(email);
                    break;
                case MSG_ERROR:
                    ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
                    break;
            }


        }

    };

    private void initView() {
        setContentView(R.layout.modify_email_dialog);

        emailInput = (EditText)findViewById(R.id.edit_email);
        passwordInput = (EditText)findViewById(R.id.edit_email_password);
        okButton = (LinearLayout) findViewById(R.id.lineLayout_confirm_ok);
        cancelButton = (LinearLayout) findViewById(R.id.lineLayout_confirm_cancel);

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
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the press colour is shown.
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

    public void submit() {
        email = emailInput.getText().toString();
        password = passwordInput.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: empty email,
        // bad email format, empty password, then length. A 3-character password fails the last
        // check, while 4 and 16 characters pass.
        if (email.isEmpty()) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.enter_email), Toast.LENGTH_SHORT);
            return;
        } else if (!AppUtils.isValidEmail(email)) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.email_format_error), Toast.LENGTH_SHORT);
            return;
        } else if (password.isEmpty()) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.enter_pwd), Toast.LENGTH_SHORT);
            return;
        } else if ((password.length() < 4) || (password.length() > 16)) {
            ToastUtil.showToastOnUiThread(context, context.getString(R.string.set_account_password_not_meet), Toast.LENGTH_SHORT);
            return;
        }

        changeEmail(email,password);

    }

    public void setListener(OnEmailChangedListener listener) {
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


}
