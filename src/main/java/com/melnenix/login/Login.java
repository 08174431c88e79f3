/*
 * Shows the entry screen with login, register and guest choices, each of which starts another
 * activity and finishes this one. When the Intent carries the flag JumpFromRegister, it keeps the
 * registration values and runs a countdown of the remaining SMS seconds. goToRegister hands those
 * values and the updated count on to Register. Back must be pressed twice within two seconds to
 * broadcast the quit action and end the process.
 */
package com.melnenix.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.view.UILApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melnenix.common.ToastUtil;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

/**
 * @description 登录页面
 */
public class Login extends BaseActivity implements View.OnClickListener {
    private Context context;
    private ImageView backgroundView;
    private Button loginButton;
    private Button registerButton;
    private TextView guestLoginText;
    DisplayImageOptions imageOptions;
    private LoginCountdownTimer countdownTimer;
    private long lastBackPressTime = 0;
    /**
     * Seconds left on the SMS countdown, updated on each tick; it stays 0 when no countdown was
     * started.
     */
    long remainingSeconds = 0;

    String registerName, registerNickName, registerPwd, registerSmsCode;
    long registerSmsTime;

    /**
     * Action string broadcast just before this screen ends the process.
     */
    final String quitAction = "ACTION_APP_QUIT";

    /**
     * @return 登录成功的标记
     * @description 告诉调用者, 是否已经通过登录
     */
    public static boolean isLoggedIn() {
        // Logged in means the user session currently holds a user.
        return UILApplication.getCurrentUser() != null;
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_reg);
        guestLoginText = (TextView) findViewById(R.id.login_guest_tv);
        backgroundView = (ImageView) findViewById(R.id.iv_background);
        ImageLoader.getInstance().displayImage("drawable://2130838039", backgroundView, imageOptions);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        guestLoginText.setOnClickListener(this);
    }

    private void restoreInputFromIntent() {
        // Only the JumpFromRegister flag restores values; any other caller leaves the fields null
        // and starts no countdown.
        if (getIntent() != null && "JumpFromRegister".equals(getIntent().getStringExtra("flag"))) {
            registerName = getIntent().getStringExtra("register_name");
            registerNickName = getIntent().getStringExtra("register_nick_name");
            registerPwd = getIntent().getStringExtra("register_pwd");
            registerSmsCode = getIntent().getStringExtra("register_sms_code");
            registerSmsTime = getIntent().getLongExtra("register_sms_time", 0);
            // Needs more than one second left; for example, 30 becomes a 30 000 ms countdown
            // ticking every second.
            if (registerSmsTime > 1) {
                countdownTimer = new LoginCountdownTimer(registerSmsTime * 1000, 1000);
                countdownTimer.start();
            }
        }
    }

    private void goToRegister() {
        Intent intent = new Intent();
        intent.setClass(context, Register.class);
        intent.putExtra("register_name", registerName);
        intent.putExtra("register_nick_name", registerNickName);
        intent.putExtra("register_pwd", registerPwd);
        intent.putExtra("register_sms_code", registerSmsCode);
        // Sends remainingSeconds rather than registerSmsTime, so the time spent on this screen is
        // taken off the count.
        intent.putExtra("register_sms_time", remainingSeconds);
        startActivity(intent);
        finish();
    }

    public void exitOnDoubleBack() {
        // A first press, or one more than 2000 ms after the last, only shows a hint and records
        // the time. A second press within 2 s broadcasts quitAction, finishes and ends the
        // process. For example, presses at t and t+1500 ms exit, while t and t+2500 ms shows the
        // hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToastOnUiThread(getApplicationContext(), getResources().getString(R.string.press_again_to_exit_prog), 0);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            sendBroadcast(new Intent(quitAction));
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(context, LoginEx.class));
                finish();
                break;
            case R.id.btn_reg:
                goToRegister();
                break;
            case R.id.login_guest_tv:
                Intent intent = new Intent();
                // Starts StartApp with GuestLogin set to true, the same extra that the guide
                // screen sends after its last page.
                intent.putExtra("GuestLogin", true);
                intent.setClass(context, StartApp.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_index);
        context = this;
        // No disk or memory caching, full ARGB_8888 colour, and the image stretched exactly to the
        // view's size.
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // imageOptions must be built before initViews, which passes it to displayImage.
        initViews();
        restoreInputFromIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
            // Skipping super keeps the default back handling from closing this screen;
            // exitOnDoubleBack decides.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so remainingSeconds is no longer updated once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Only records the remaining seconds; onFinish does nothing, so remainingSeconds keeps its
     * last tick value.
     */
    class LoginCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LoginCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingSeconds = millisUntilFinished / 1000;
        }
    }
}
