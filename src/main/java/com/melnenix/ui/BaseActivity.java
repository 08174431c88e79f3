/*
 * Base for the app's plain activities, which on each start records the screen with the analytics
 * tracker and then checks the session. If UILApplication reports it is not initialized, the
 * activity re-logs in with the saved credentials behind a blocking progress dialog, restarting the
 * app on failure and starting CoreService on success. If it is initialized but the socket is down,
 * it either removes CoreService's pending message 6 or starts the service. Guests and the exempt
 * screens skip both steps, and showGuestPrompt lets the user wipe the session and return to Login.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.UserInfo;
import com.melnenix.login.LoginTask2;
import com.melnenix.login.UserSession;
import com.melnenix.login.Login;
import com.melnenix.service.CoreService;
import com.melnenix.service.SocketHandler;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public abstract class BaseActivity extends Activity {
	/**
	 * Kept in a field so the result listener can dismiss the same dialog it belongs to.
	 */
	ConfirmDialog confirmDialog = null;
	
	/**
	 * The guest user never re-logs in. Otherwise the test is by class name string, so renaming or
	 * moving the update, login or ForgotPwd classes changes who is exempt.
	 */
	private boolean needsReLoginCheck() {
		// 高级用户禁止重新登录功能
        if (AppPrefs.isGuestUser()) {
            return false;
        } else {
            // getName gives the runtime subclass, so the exemption is decided by the concrete
            // activity being started.
            String className = this.getClass().getName();
            // 检查版本更新，登陆模块、忘记密码模块不必重新登录
            return !className.equals("com.melnenix.update.view.ForceUpdateActivity")
                    && !className.contains("com.melnenix.login") 
                    && !className.contains("com.melnenix.view.ForgotPwd");
        }
    }
	
	// 如果需要刷新Token，则进行重登陆
	private boolean reLoginIfNeeded() {
        // Returning true tells onStart that a re-login is under way, so the connection check is
        // not run as well.
        if (needsReLoginCheck() && !UILApplication.initialized) {
            performReLogin();
            return true;
        }
        return false;
    }
	
	// 执行重登陆
	private void performReLogin() {
        // Not cancelable, so the user stays on this screen until a login callback closes the
        // dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.re_login);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new LoginTask2(UserSession.getInstance(), new LoginTask2.LoginCallback() {
            @Override
            public void onError(int errorCode) {
                progressDialog.cancel();

                // The Message only holds the chosen text and is never sent. Codes 2, 4, 5 and 6
                // get their own texts and any other code gets the general login error; for
                // example, code 5 produces "(5)" followed by the password-error text.
                Message msg = new Message();
                if (errorCode == 2) {
                    msg.obj = BaseActivity.this.getResources().getText(R.string.network_timeout);
                } else if (errorCode == 4) {
                    msg.obj = BaseActivity.this.getResources().getText(R.string.network_fail);
                } else if (errorCode == 5) {
                    msg.obj = BaseActivity.this.getResources().getText(R.string.common_password_error);
                } else if (errorCode == 6) {
                    msg.obj = BaseActivity.this.getResources().getText(R.string.common_account_restrictions);
                } else {
                    msg.obj = BaseActivity.this.getResources().getText(R.string.login_error);
                }
                String errorString = "(" + errorCode + ")" + msg.obj;
                // The callback runs on the login task's worker thread, so the toast goes through the UI-thread helper.
                ToastUtil.showToastOnUiThread(BaseActivity.this.getApplicationContext(), errorString, Toast.LENGTH_SHORT);
                // A failed re-login restarts the app rather than leaving this screen without a
                // session.
                UILApplication.quitAndRestart();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                progressDialog.cancel();
                Intent intent1 = new Intent(BaseActivity.this, CoreService.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startService returns null when no matching service is found, so the log line
                // appears only when the start was resolved.
                if (BaseActivity.this.startService(intent1) != null) {
                    Logger.info("start core service success");
                }
            }
        }).execute(new String[] {AppPrefs.getUsername(), AppPrefs.getDecryptedPassword(this)});
    }
	
	public void showGuestPrompt(String errorMsg) {
		confirmDialog = new ConfirmDialog(BaseActivity.this,getString(R.string.guest_prompt_title),errorMsg);
		confirmDialog.setResultListener(new ConfirmDialog.OnResultListener() {
			
			@Override
			public void onResult(int result) {
				// Result 0 is the confirm choice: the shared data, the stored custom covers and
				// the credentials are cleared, and ACTION_APP_QUIT is broadcast before Login
				// opens.
				if(result == 0){
					// clear session info in this branch 
					DataProvider.getInstance().reset();
					PrefsUtil.setString(BaseActivity.this.getBaseContext(), "custom_covers", "");
					AppPrefs.clearCredentials();
					Intent broadcast = new Intent("ACTION_APP_QUIT");
					BaseActivity.this.sendBroadcast(broadcast);
					Intent intent = new Intent();
					// This activity finishes before Login starts; CLEAR_TOP also removes any
					// activities above an existing Login in the task.
					BaseActivity.this.finish();
					
	                intent.setClass(BaseActivity.this.getBaseContext(), Login.class);
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                BaseActivity.this.startActivity(intent);					
				}else if(result == 1){					
					// Result 1 only dismisses the dialog, and any other result does nothing.
					confirmDialog.dismiss();		
				}
			}
		});
		confirmDialog.show();
		// Lets a tap outside the prompt close it.
		confirmDialog.setCanceledOnTouchOutside(true);
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so the tracker sees every visible period of the
        // screen.
        EasyTracker.getInstance(this).activityStart(this);
        
        if (reLoginIfNeeded()) {
            // 已在重登陆
        } else if (needsReLoginCheck()) {
            // 如果网络已断，连接服务器进行重登陆
            if (!SocketHandler.isConnected()) {
                // With the service running, only its pending message 6 is removed; otherwise the
                // service is started by its action, with the package set so only this app's
                // service matches.
                if (CoreService.instance != null) {
                    CoreService.instance.handler.removeMessages(6);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.melnenix.service.CoreService");
                    intent.setPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (BaseActivity.this.startService(intent) != null) {
                        Logger.info("start core service success");
                    }
                }
            }
        }
    }
	
	@Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
	
}
