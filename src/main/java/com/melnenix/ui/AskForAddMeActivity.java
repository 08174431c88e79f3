/*
 * Screen for sending an add request to another person. The person from the intent is handed to a
 * presenter that drives the layout, and the activity itself is passed as the presenter's
 * ResultListener. On success it shows a confirmation toast and closes; on error it shows the
 * message and stays open.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.ui.pm.AskForAddMeActivityPM;
import com.melnenix.ui.pm.ResultListener;
import com.garretor.melnenix.R;

public class AskForAddMeActivity extends AbstractActivity implements ResultListener{
	
	AskForAddMeActivityPM presenter;
	@Override
	public void onSuccess() {
		ToastUtil.showToastOnUiThread(AskForAddMeActivity.this, getString(R.string.already_send_add_msg), Toast.LENGTH_SHORT);
		finish();
	}

	@Override
	public void onError(String errorMsg) {
		ToastUtil.showToastOnUiThread(AskForAddMeActivity.this, errorMsg, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// getSerializableExtra gives null when the extra is absent, and the presenter receives
		// whatever is there.
		PepoleInfo pepoleInfo = (PepoleInfo) intent.getSerializableExtra("people_info");
		presenter = new AskForAddMeActivityPM(this, pepoleInfo,this);
		inflateView(R.layout.activity_add_me, presenter);
		
	}
	
	@Override
	public void onBack() {
		finish();		
	}

}
