/*
 * Hosts a presenter-driven people search and turns its callbacks into screen actions. A found
 * person opens AskForAddMeActivity, scanning opens CaptureActivity, and the results of an add
 * request become toasts.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.common.ToastUtil;
import com.melnenix.qr.CaptureActivity;
import com.melnenix.ui.pm.PeopleInfoView;
import com.melnenix.ui.pm.SearchPepoleActicityPM;
import com.garretor.melnenix.R;

public class SearchPepoleActicity extends AbstractActivity implements PeopleInfoView{
	SearchPepoleActicityPM presenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter=new SearchPepoleActicityPM(this, 4, this);
		inflateView(R.layout.fragment_searchpepole, presenter);
		// Orientation is locked to portrait after the layout is inflated.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	@Override
	public void onBack() {
		finish();
	}
	@Override
	public void showUserInfo(PepoleInfo info) {
		// The found PepoleInfo travels under the people_info key, and no result is awaited.
		Intent intent=new Intent(this,AskForAddMeActivity.class);
		intent.putExtra("people_info", info);
		startActivity(intent);
	}
	@Override
	public void onScan() {
		// The scanner starts without a request code, so nothing comes back to this screen.
		Intent intent=new Intent(this,CaptureActivity.class);
		startActivity(intent);
	}
	@Override
	public void onAddSent() {
		// Reports that the add request was sent. onAddFailed reports that it failed.
		ToastUtil.showToastOnUiThread(this, getString(R.string.already_send_add_msg), Toast.LENGTH_SHORT);
	}
	@Override
	public void onAddFailed() {
		ToastUtil.showToastOnUiThread(this, getString(R.string.send_add_msg_failed), Toast.LENGTH_SHORT);
	}
}
