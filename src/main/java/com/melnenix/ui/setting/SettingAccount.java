/*
 * Account settings fragment that fills the nickname, sex, phone and email rows from
 * UILApplication.getCurrentUser and routes taps. The head picture button opens a dialog to pick a
 * local image or take a photo. The nickname, phone and email rows open SettingEditActivity with
 * the tapped row's view id as "type". The password row opens SettingAccessUser. When there is no
 * current user, the rows get no text or listeners, and only the head picture button responds.
 */
package com.melnenix.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.UserInfo;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;

/**
 * 帐号界面
 * 
 *
 */
public class SettingAccount extends SettingFrameBase implements View.OnClickListener {
	public SettingAccount() {
	}

	public SettingAccount(Context context) {
		super(context);
	}
	
	public final static String clipImagePath = Environment.getExternalStorageDirectory().toString() + "/clipFaceImage.jpg";

	/**
	 * Builds a new Uri on each call for faceImage.jpg in the external storage root; the camera
	 * intent writes its photo there.
	 */
	public static Uri getFaceImageUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
	}
	/**
	 * Filled each time the dialog opens. Index 0 is the local pick and index 1 the photo, matching
	 * the which values handled in the dialog listener.
	 */
	private String[] dialogItems = new String[2];

	private TextView headTextView = null;
	private TextView nickNameView = null;
	private TextView sexView = null;
	private TextView phoneView = null;
	private TextView emailView = null;

	private UserInfo userInfo = null;

	private void showHeadPicDialog() {

		dialogItems[0] = getString(R.string.activity_create_select_local);
		dialogItems[1] = getString(R.string.photograph);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("image/*");
					// Request code 0 marks a gallery pick and 1 a camera shot, so the two results
					// can be told apart.
					startActivityForResult(intent, 0);
					break;
				case 1:
					// The camera branch runs only with the SD card mounted, since its output file
					// is on external storage; otherwise a toast asks for a card.
					if (AppUtils.isSdCardMounted()) {
						intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, getFaceImageUri());
						intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
						startActivityForResult(intent, 1);
					} else {
						Toast.makeText(context, getString(R.string.activity_please_insert_sdcard), Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
			}
		};
		new AlertDialog.Builder(context).setTitle(getString(R.string.set_head_pic)).setItems(dialogItems, listener)
				.show();
	}

	@Override
	public void setup() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_account, container, false);

		View headPicBut = view.findViewById(R.id.btn_set_account_headpic);
		headPicBut.setOnClickListener(this);

		// Without a current user, the text views stay unfound and null, and none of the row
		// listeners are attached.
		userInfo = UILApplication.getCurrentUser();
		if (userInfo != null) {
			nickNameView = (TextView) view.findViewById(R.id.set_account_nick_name);
			sexView = (TextView) view.findViewById(R.id.set_account_sex);
			phoneView = (TextView) view.findViewById(R.id.set_account_phone);
			emailView = (TextView) view.findViewById(R.id.set_account_email);

			nickNameView.setText(userInfo.getNickName());
			sexView.setText(userInfo.getSex());
			phoneView.setText(userInfo.getMobilePhone());
			emailView.setText(userInfo.getEmail());

			View nickNameLayout = view.findViewById(R.id.ly_set_account_nick_name);
			nickNameLayout.setOnClickListener(this);

			View sexLayout = view.findViewById(R.id.ly_set_account_sex);
			sexLayout.setOnClickListener(this);

			View phoneLayout = view.findViewById(R.id.ly_set_account_phone);
			phoneLayout.setOnClickListener(this);

			View emailLayout = view.findViewById(R.id.ly_set_account_email);
			emailLayout.setOnClickListener(this);

			View updatePwdLayout = view.findViewById(R.id.ly_set_acccount_update_pwd);
			updatePwdLayout.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_set_account_headpic:
			showHeadPicDialog();
			break;
		case R.id.ly_set_account_nick_name:
		case R.id.ly_set_account_phone:
		case R.id.ly_set_account_email:
			Intent intent = new Intent();
			intent.setClass(context, SettingEditActivity.class);
			// The view id of the tapped row goes as "type", so SettingEditActivity can tell the
			// nickname, phone and email rows apart by resource id.
			intent.putExtra("type", v.getId());
			startActivity(intent);
			break;
		case R.id.ly_set_acccount_update_pwd:
			startActivity(new Intent().setClass(context, SettingAccessUser.class));
			break;
		}
	}
}
