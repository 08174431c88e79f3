/*
 * Shows a settings menu where each row opens its own screen, and it also runs logout. initViews
 * wires each row to onClick. The account screen starts for result with request 16, and when it
 * returns RESULT_OK this screen closes as well. Logout goes through a confirm dialog, then
 * exitToLogin clears the credentials, sends a quit broadcast and opens the login screen.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnenix.common.AppPrefs;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.login.Login;
import com.melnenix.util.PrefsUtil;
import com.melnenix.view.ConfirmDialog;
import com.garretor.melnenix.R;

public class SettingIndexNewEx extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Kept in a field so the listener can dismiss the same dialog when result 1 arrives.
	 */
	ConfirmDialog confirmDialog3;
	private TextView titleView;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.settings));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.setting_account_layout).setOnClickListener(this);
		findViewById(R.id.setting_auto_play_layout).setOnClickListener(this);
		findViewById(R.id.setting_yqk_layout).setOnClickListener(this);
		findViewById(R.id.setting_theme_layout).setOnClickListener(this);
		findViewById(R.id.setting_general_layout).setOnClickListener(this);
		findViewById(R.id.setting_about_ts_layout).setOnClickListener(
				this);
		findViewById(R.id.setting_ting_layout).setOnClickListener(this);
		findViewById(R.id.btn_set_account_confrim).setOnClickListener(this);
		findViewById(R.id.setting_my_favorite_layout).setOnClickListener(this);
		findViewById(R.id.setting_wallet_layout).setOnClickListener(this);
	}


	/**
	 * Result 0 confirms: it resets the data provider, blanks the custom_covers preference and
	 * exits to login. Result 1 only dismisses the dialog, and other values are ignored.
	 */
	private void showLogoutDialog() {
		confirmDialog3 = new ConfirmDialog(context, this
				.getString(R.string.activity_setting_is_logout), this
				.getString(R.string.activity_setting_is_logout_desc));
		confirmDialog3.setResultListener(new ConfirmDialog.OnResultListener() {

			@Override
			public void onResult(int result) {
				if (0 == result) {

					DataProvider.getInstance().reset();
					PrefsUtil.putString(context, "custom_covers",
							"");
					SettingIndexNewEx.this.exitToLogin();
				} else if (1 == result) {
					confirmDialog3.dismiss();
				}
			}
		});
		confirmDialog3.show();
		confirmDialog3.setCanceledOnTouchOutside(true);
	}

	
	/**
	 * Set to this activity in onCreate, and null before that.
	 */
	private Context context;

	/**
	 * Credentials are cleared before the ACTION_APP_QUIT broadcast goes out. Then this screen
	 * returns RESULT_OK and finishes, and login starts with FLAG_ACTIVITY_CLEAR_TOP, so a login
	 * instance already in the task comes forward and the activities above it close.
	 */
	public void exitToLogin() {
		ToastUtil.showToastOnUiThread(context, getString(R.string.set_account_cancellation_success), Toast.LENGTH_SHORT);
		AppPrefs.clearCredentials();
			
		Intent intent = new Intent("ACTION_APP_QUIT");
		sendBroadcast(intent);
		
		Intent in = new Intent();
		this.setResult(RESULT_OK);
		this.finish();
		in.setClass(context, Login.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 16 with RESULT_OK closes this screen; every other result is ignored.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {

			case 16:
				this.finish();
				break;
			
			default:
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.setting_account_layout:
			// Request 16 is the code onActivityResult checks to close this screen when the account
			// screen returns OK.
			startActivityForResult(new Intent(context, SettingAccountEx.class), 16);
			break;
		case R.id.setting_my_favorite_layout:
			Intent intent = new Intent();
			intent.setClass(context, SettingMyFavorite.class);
			// The Setting value tells the favorites screen to run in its own-user mode.
			intent.putExtra("FromWhere", "Setting");
			startActivity(intent);
			break;
		case R.id.setting_ting_layout:
			startActivity(new Intent(context, SettingTingEx.class));
			break;
		case R.id.setting_wallet_layout:
			i = new Intent(context, WalletActivity.class);
			startActivity(i);
			break;
		case R.id.setting_yqk_layout:
			startActivity(new Intent(context, SettingYqkEx.class));
			break;
		case R.id.setting_auto_play_layout:
			startActivity(new Intent(context, SettingAutoPlayEx.class));
			break;
		case R.id.setting_theme_layout:
			// The theme row shows a fixed notice and opens no screen.
			ToastUtil.showToastOnUiThread(context, "正在完善", Toast.LENGTH_SHORT);
			break;
		case R.id.setting_general_layout:
			
			startActivity(new Intent(context, SettingGeneral.class));	
			
			break;
		case R.id.setting_about_ts_layout:
			startActivity(new Intent(context, SettingAboutTSEx.class));
			break;
		case R.id.btn_set_account_confrim:
			showLogoutDialog();
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_index_new_ex);
		context = this;
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
