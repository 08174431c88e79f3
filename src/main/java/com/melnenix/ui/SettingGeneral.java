/*
 * General settings screen with three on/off toggles, for picture loading, notification sound and
 * vibration, plus an entry to the cache-clearing screen. Each toggle is stored as an int in
 * preferences under its key, defaulting to 1. That int indexes a string array loaded from
 * resources, and the label found there is compared with the allow/unallow or have/not strings to
 * pick the checkbox image. A tap flips the stored value between 0 and 1, swaps the image, and
 * calls MessageManager or ConnectivityChangeReceiver to reapply its settings.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.service.ConnectivityChangeReceiver;
import com.melnenix.service.MessageManager;
import com.melnenix.util.PrefsUtil;
import com.garretor.melnenix.R;

public class SettingGeneral extends BaseActivity implements OnClickListener {

	private TextView titleView;
	private Context context;
	/**
	 * Reassigned by loadOptions from resources and indexed by stored setting values, so each array
	 * needs an entry at 0 and at 1.
	 */
	public static String[] loadingPicOptions = new String[2];
	public static String[] soundOptions = new String[2];
	public static String[] shakeOptions = new String[2];
	private ImageView loadingPicCheck;
	private ImageView soundCheck;
	private ImageView shakeCheck;

	private void loadOptions() {
		loadingPicOptions = loadStringArray(R.array.settingPermitLoadingPic);
		soundOptions = loadStringArray(R.array.settingSound);
		shakeOptions = loadStringArray(R.array.settingShake);
	}

	private String getLoadingPicOption(int i) {
		// A stored value outside the array makes this throw ArrayIndexOutOfBoundsException.
		return loadingPicOptions[i];
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.general));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingGeneral.this.finish();
			}
		});
		loadingPicCheck = (ImageView) findViewById(R.id.iv_check_state);
		soundCheck = (ImageView) findViewById(R.id.iv_sound_check_state);
		shakeCheck = (ImageView) findViewById(R.id.iv_shake_check_state);
		// Under the default stored value 1, the label at index 1 of the resource array decides the
		// image; a label matching neither string leaves the image as the layout set it.
		if (getString(R.string.allow).equals(getLoadingPicOption(readSetting("ly_permit_loading_pic")))) {
			loadingPicCheck.setImageResource(R.drawable.checkbox_pressed);
		} else if (getString(R.string.unallow).equals(getLoadingPicOption(readSetting("ly_permit_loading_pic")))) {
			loadingPicCheck.setImageResource(R.drawable.checkbox_normal);
		}
		if (getString(R.string.have).equals(getSoundOption(readSetting("ly_sound")))) {
			soundCheck.setImageResource(R.drawable.checkbox_pressed);
		} else if (getString(R.string.not).equals(getSoundOption(readSetting("ly_sound")))) {
			soundCheck.setImageResource(R.drawable.checkbox_normal);
		}
		if (getString(R.string.have).equals(getShakeOption(readSetting("ly_shake")))) {
			shakeCheck.setImageResource(R.drawable.checkbox_pressed);
		} else if (getString(R.string.not).equals(getShakeOption(readSetting("ly_shake")))) {
			shakeCheck.setImageResource(R.drawable.checkbox_normal);
		}
		findViewById(R.id.setting_loading_Pic_permit_layout).setOnClickListener(this);
		findViewById(R.id.setting_sound_layout).setOnClickListener(this);
		findViewById(R.id.setting_shake_layout).setOnClickListener(this);
		findViewById(R.id.setting_clean_cache_layout).setOnClickListener(this);
	}

	private String getSoundOption(int i) {
		return soundOptions[i];
	}

	private String getShakeOption(int i) {
		return shakeOptions[i];
	}

	public int readSetting(String key) {
		// Returns 1 when the key has never been saved, so index 1 of each option array sets the
		// initial state.
		return PrefsUtil.getInt(context, key, 1);
	}

	public boolean saveSetting(String name, int value) {
		PrefsUtil.putInt(context, name, value);
		// Always returns true; the result of putInt is not checked.
		return true;
	}

	public String[] loadStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_sound_layout:
			// Reads the current label, writes the opposite index (0 if it matched have, 1 if it
			// matched not), then swaps the image; the next read takes its label from the newly
			// stored index.
			if (getString(R.string.have).equals(getSoundOption(readSetting("ly_sound")))) {
				saveSetting("ly_sound", 0);
				soundCheck.setImageResource(R.drawable.checkbox_normal);
				// Runs after saveSetting, so the new value is already stored when the notification
				// defaults are updated.
				MessageManager.getInstance().updateNotificationDefaults();
			} else if (getString(R.string.not).equals(getSoundOption(readSetting("ly_sound")))) {
				saveSetting("ly_sound", 1);
				soundCheck.setImageResource(R.drawable.checkbox_pressed);
				MessageManager.getInstance().updateNotificationDefaults();
			}
			break;
		case R.id.setting_shake_layout:
			if (getString(R.string.have).equals(getShakeOption(readSetting("ly_shake")))) {
				saveSetting("ly_shake", 0);
				shakeCheck.setImageResource(R.drawable.checkbox_normal);
				MessageManager.getInstance().updateNotificationDefaults();
			} else if (getString(R.string.not).equals(getShakeOption(readSetting("ly_shake")))) {
				saveSetting("ly_shake", 1);
				shakeCheck.setImageResource(R.drawable.checkbox_pressed);
				MessageManager.getInstance().updateNotificationDefaults();
			}
			break;
		case R.id.setting_loading_Pic_permit_layout:
			if (getString(R.string.allow).equals(getLoadingPicOption(readSetting("ly_permit_loading_pic")))) {
				saveSetting("ly_permit_loading_pic", 0);
				loadingPicCheck.setImageResource(R.drawable.checkbox_normal);
				// Runs after saveSetting, so the new value is already stored when the download
				// policy is updated.
				ConnectivityChangeReceiver.updateDownloadPolicy();
			} else if (getString(R.string.unallow).equals(getLoadingPicOption(readSetting("ly_permit_loading_pic")))) {
				saveSetting("ly_permit_loading_pic", 1);
				loadingPicCheck.setImageResource(R.drawable.checkbox_pressed);
				ConnectivityChangeReceiver.updateDownloadPolicy();
			}
			break;
		case R.id.setting_clean_cache_layout:
			// Opens the cache screen without waiting for a result; that screen finishes itself
			// after clearing.
			startActivity(new Intent(context, SettingClearCacheEx.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_general);
		context = this;
		// Must run before initViews, which indexes the option arrays.
		loadOptions();
		initViews();
	}

}
