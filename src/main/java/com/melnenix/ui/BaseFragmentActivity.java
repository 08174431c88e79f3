/*
 * Base for the app's fragment activities, which on each start records the screen with the
 * analytics tracker. It re-logs in from the saved credentials when the app is not initialized, or
 * otherwise, for non-guest users with the socket down, clears CoreService's pending message 6 or
 * starts the service. A failed login shows a coded toast and restarts the app, and a successful
 * one starts CoreService. The guest prompt's confirm branch and logoutAndExit both clear the
 * shared data, stored covers and credentials, broadcast ACTION_APP_QUIT and open a login screen
 * without finishing this activity.
 */
package com.melnenix.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.UserInfo;
import com.melnenix.login.Login;
import com.melnenix.login.LoginEx;
import com.melnenix.login.LoginTask2;
import com.melnenix.login.UserSession;
import com.melnenix.service.CoreService;
import com.melnenix.service.SocketHandler;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

/**
 * Unlike BaseActivity, the re-login check here has no class-name exemptions, and only the
 * connection check skips the guest user.
 */
public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Held so the result listener can dismiss the dialog it belongs to.
	 */
	ConfirmDialog confirmDialog = null;

	private boolean reLoginIfNeeded() {
		// Every subclass, guests included, re-logs in here whenever the app is not initialized;
		// returning true makes onStart skip the connection check.
		if (!UILApplication.initialized) {
			performReLogin();
			return true;
	    }
	    return false;
	}
	
	private void performReLogin() {
        // Uses the default dialog theme, unlike BaseActivity's Holo light theme, and is not
        // cancelable, so the screen waits for a login callback.
        final ProgressDialog progressDialog = new ProgressDialog(BaseFragmentActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.re_login);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new LoginTask2(UserSession.getInstance(), new LoginTask2.LoginCallback() {
            @Override
            public void onError(int errorCode) {
                progressDialog.cancel();

                // The Message only carries the chosen text and is never sent; for example, code 6
                // gives "(6)" followed by the account-restriction text, and an unlisted code gives
                // the general login error.
                Message msg = new Message();
                if (errorCode == 2) {
                    msg.obj = BaseFragmentActivity.this.getResources().getText(R.string.network_timeout);
                } else if (errorCode == 4) {
                    msg.obj = BaseFragmentActivity.this.getResources().getText(R.string.network_fail);
                } else if (errorCode == 5) {
                    msg.obj = BaseFragmentActivity.this.getResources().getText(R.string.common_password_error);
                } else if (errorCode == 6) {
                    msg.obj = BaseFragmentActivity.this.getResources().getText(R.string.common_account_restrictions);
                } else {
                    msg.obj = BaseFragmentActivity.this.getResources().getText(R.string.login_error);
                }
                String errorString = "(" + errorCode + ")" + msg.obj;
                // Shown through the UI-thread helper with the application context, because
                // quitAndRestart follows at once.
                ToastUtil.showToastOnUiThread(BaseFragmentActivity.this.getApplicationContext(), errorString, Toast.LENGTH_SHORT);
                // A failed re-login restarts the app instead of leaving this screen without a
                // session.
                UILApplication.quitAndRestart();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
            	progressDialog.cancel();
                Intent intent1 = new Intent(BaseFragmentActivity.this, CoreService.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startService returns null when no matching service is found, so the log line
                // marks a resolved start.
                if (BaseFragmentActivity.this.startService(intent1) != null) {
                    Logger.info("start core service success");
                }
            }
        }).execute(new String[] {AppPrefs.getUsername(), AppPrefs.getDecryptedPassword(this)});
    }
	
	public void showGuestPrompt(String errorMsg) {
		confirmDialog = new ConfirmDialog(BaseFragmentActivity.this,getString(R.string.guest_prompt_title),errorMsg);
		confirmDialog.setResultListener(new ConfirmDialog.OnResultListener() {
			
			@Override
			public void onResult(int result) {
				// Unlike BaseActivity's version, this branch does not call finish before opening
				// Login.
				if(result == 0){
					// clear session info in this branch 
					DataProvider.getInstance().reset();
					PrefsUtil.setString(BaseFragmentActivity.this.getBaseContext(), "custom_covers", "");
					AppPrefs.clearCredentials();
					Intent broadcast = new Intent("ACTION_APP_QUIT");
					BaseFragmentActivity.this.sendBroadcast(broadcast);
					Intent intent = new Intent();
					
	                intent.setClass(BaseFragmentActivity.this.getBaseContext(), Login.class);
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                BaseFragmentActivity.this.startActivity(intent);
				}else if(result == 1){					
					// Result 1 only dismisses the dialog, and any other result does nothing.
					confirmDialog.dismiss();		
				}
			}
		});
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Does the same clearing as the prompt's confirm branch without asking first, but opens
	 * LoginEx instead of Login.
	 */
	public void logoutAndExit() {
		// clear session info in this branch 
		DataProvider.getInstance().reset();
		PrefsUtil.setString(BaseFragmentActivity.this.getBaseContext(), "custom_covers", "");
		AppPrefs.clearCredentials();
		Intent broadcast = new Intent("ACTION_APP_QUIT");
		BaseFragmentActivity.this.sendBroadcast(broadcast);
		Intent intent = new Intent();
		
        intent.setClass(BaseFragmentActivity.this.getBaseContext(), LoginEx.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseFragmentActivity.this.startActivity(intent);
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
        
        if (reLoginIfNeeded()) {
            // 已在重登陆
        } else if (!AppPrefs.isGuestUser()) {
            // 如果网络已断，连接服务器进行重登陆
            if (!SocketHandler.isConnected()) {
                // With the service running, its pending message 6 is removed; otherwise the
                // service is started by action, limited to this app's package.
                if (CoreService.instance != null) {
                    CoreService.instance.handler.removeMessages(6);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.melnenix.service.CoreService");
                    intent.setPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (BaseFragmentActivity.this.startService(intent) != null) {
                        Logger.info("start core service success");
                    }
                }
            }
        }
    }
	
	@Override
    protected void onStop() {
        super.onStop();
        // Paired with activityStart in onStart so the tracker records when the screen stops being
        // visible.
        EasyTracker.getInstance(this).activityStop(this);
    }
	
}
