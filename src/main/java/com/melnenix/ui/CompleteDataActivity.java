/*
 * Lets the current user view their phone number and email, change either one, and request email
 * activation. onCreate sets the layout, caches the current user in initUser and fills the views in
 * initViews. Clicks open the phone or email dialog, finish the screen, or send an activation
 * request. Results reach the views through a Handler. Message 2 carries a new phone number from
 * the dialog. Message 1 fires three minutes after an activation request and re-checks the user's
 * status. onDestroy removes any pending messages.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.UserInfo;
import com.melnenix.view.ModifyEmailDialog;
import com.melnenix.view.ModifyPhoneDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 修改信息页面
 */
public class CompleteDataActivity extends AbstractActivity implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 返回界面
     */
    private ImageView backView;

    /**
     * 修改手机
     */
    LinearLayout modifyPhoneLayout;

    /**
     * 修改Email
     */
    LinearLayout modifyEmailLayout;

    /**
     * 修改邮箱状态
     */
    LinearLayout activeLayout;

    /**
     * 手机号码
     */
    TextView phoneText;

    /**
     * 邮箱地址
     */
    TextView emailText;

    /**
     * 修改手机号码
     */
    TextView modifyPhoneText;

    /**
     * 修改邮箱地址
     */
    TextView modifyEmailText;

    /**
     * 激活邮箱
     */
    TextView activeEmailText;

    /**
     * 激活提示信息
     */
    TextView activeEmailInfoText;

    /**
     * Copied from the current user in initUser. Both the handler and initViews treat a
     * status of 0 as not yet activated and any positive value as activated.
     */
    int userStatus = 0;

    /**
     * 当前用户
     */
    private UserInfo userInfo;

    /**
     * Created during activity construction, so it uses that thread's looper, and its messages
     * update views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Reads the status from UILApplication again instead of the cached userStatus,
                    // so the check uses whatever the current user holds when the delay ends.
                    if (UILApplication.getCurrentUser().getUserStatus() == 0) {
                        // A status of 0 re-enables the link and turns it blue again so the user
                        // can retry. Any other status hides the link and shows the activated
                        // prompt.
                        activeEmailText.setClickable(true);
                        activeEmailText.setTextColor(getResources().getColor(R.color.theme_blue));
                        activeEmailInfoText.setText(R.string.active_tips);
                    } else {
                        activeEmailText.setVisibility(View.INVISIBLE);
                        activeEmailInfoText.setText(R.string.activate_mail_prompt);
                    }
                    break;
                case 2:
                    phoneText.setText((String) msg.obj);
                    modifyPhoneText.setText(R.string.modify);
                    // Also updates the cached userInfo object so later reads see the new number.
                    // This case falls through into default, which only breaks.
                    userInfo.setMobilePhone((String) msg.obj);

                default:
                    break;
            }

            // The base Handler implementation does nothing.
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Must run before initViews, which reads userInfo. A null current user would throw
     * here.
     */
    private void initUser() {
        context = this;
        userInfo = UILApplication.getCurrentUser();
        userStatus = userInfo.getUserStatus();
    }

    private void initViews() {

        modifyPhoneLayout = (LinearLayout) findViewById(R.id.modify_phone_layout);
        modifyEmailLayout = (LinearLayout) findViewById(R.id.modify_email_layout);
        activeLayout = (LinearLayout) findViewById(R.id.active);
        phoneText = (TextView) findViewById(R.id.complete_data_phone);
        emailText = (TextView) findViewById(R.id.complete_data_email);
        modifyPhoneText = (TextView) findViewById(R.id.modify_phone);
        modifyEmailText = (TextView) findViewById(R.id.modify_email);
        activeEmailText = (TextView) findViewById(R.id.active_email);
        activeEmailInfoText = (TextView) findViewById(R.id.active_email_info);
        backView = (ImageView) findViewById(R.id.complete_data_back);

        activeEmailText.setOnClickListener(this);
        modifyPhoneLayout.setOnClickListener(this);
        modifyEmailLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        phoneText.setText(userInfo.getMobilePhone());
        emailText.setText(userInfo.getEmail());
        String phoneNumber = userInfo.getMobilePhone();
        // With no number yet, the modify label shows the add text instead.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            modifyPhoneText.setText(R.string.activity_chat_add);
        }

        // Matches the handler's non-zero branch: an activated user never sees the activate link.
        if (userInfo.getUserStatus() > 0) {
            activeEmailText.setVisibility(View.INVISIBLE);
            activeEmailInfoText.setText(R.string.activate_mail_prompt);
        }
    }

    private void showModifyPhoneDialog() {
        ModifyPhoneDialog modifyPhoneDialog = new ModifyPhoneDialog(CompleteDataActivity.this);
        modifyPhoneDialog.setListener(new ModifyPhoneDialog.OnPhoneChangedListener() {
            @Override
            public void onPhoneChanged(String newPhoneNumber) {
                // The new number is posted as message 2 instead of being applied directly, so the
                // views and userInfo are updated on the handler's thread.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = newPhoneNumber;
                handler.sendMessage(msg);

            }

        });
        modifyPhoneDialog.setCanceledOnTouchOutside(true);
        modifyPhoneDialog.show();

    }

    private void showModifyEmailDialog() {
        ModifyEmailDialog modifiEmailDialog = new ModifyEmailDialog(CompleteDataActivity.this);
        modifiEmailDialog.setListener(new ModifyEmailDialog.OnEmailChangedListener() {
            @Override
            public void onEmailChanged(String newEmailAddress) {
                // Only the visible text changes; userInfo and its email are left as they were.
                emailText.setText(newEmailAddress);
            }
        });
        modifiEmailDialog.setCanceledOnTouchOutside(true);
        modifiEmailDialog.show();
    }

    private void activateEmail() {
        // The map stays empty, so the request carries no parameters and the path alone names the
        // action.
        final Map<String, String> mapparams = new HashMap<String, String>();//用http请求发送json,将数据封装到map中
        HttpClient2.getInstance().enqueue(new ApiRequest("user/activingEmail", mapparams,
                new JsonResponseListener<Void>(null) {

                    @Override
                    public void onMessage(String message, Object tag) {
                        super.onMessage(message, tag);

                    }

                    @Override
                    public void onError2(final ApiError apiError, Object tag) {
                        AppUtils.bytesToUtf8String(apiError.networkResponse.data);
                        // Any API error shows a generic failure toast. The link stays disabled
                        // until the delayed message 1 re-checks the status.
                        Toast.makeText(context, R.string.active_error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(Void result, Object tag) {
                        Toast.makeText(context, R.string.active, Toast.LENGTH_SHORT).show();
                    }
                }, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_data);
        initUser();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending three-minute message 1, so it cannot touch views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_data_back:
                finish();
                break;
            case R.id.modify_phone_layout:
                showModifyPhoneDialog();
                break;
            case R.id.modify_email_layout:
                showModifyEmailDialog();
                break;
            case R.id.active_email:
                // 3 * 60 * 1000 = 180000 ms, so the status re-check runs three minutes later. The
                // link is disabled and grayed at once, so repeated taps cannot send more requests
                // before then.
                handler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
                activeEmailText.setClickable(false);
                activeEmailText.setTextColor(getResources().getColor(R.color.gray_color));
                activeEmailInfoText.setText(R.string.active_mail_send);
                activateEmail();
                break;
            default:
                break;
        }
    }
}
