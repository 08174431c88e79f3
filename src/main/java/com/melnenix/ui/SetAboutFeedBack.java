/*
 * Collects a typed feedback message, adds device details from PhoneInfo, and queues a POST to
 * "user/feedback" through HttpClient2. onCreate sets up the title, the back action and the submit
 * button. onClick checks the text and queues the request. The response listener turns success or
 * failure into a Message for the handler, which shows a toast and closes the screen only on
 * success. The handler toasts through context, which onCreate sets.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SetAboutFeedBack extends BaseActivity implements OnClickListener {
	private EditText feedbackInput = null;
	private TextView titleText;
	private Button saveButton;
	private Context context;
	/**
	 * Created without a Looper, so the handler is bound to the thread that builds the activity.
	 * dispatchMessage runs the switch before the default dispatch. Message 1 toasts and finishes,
	 * message 2 only toasts, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, 0);
				finish();
				break;
			case 2:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, 0);
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The trim makes input of spaces only count as empty, so it is rejected below with the
			// set_feedback_tip toast.
			String desc = feedbackInput.getText().toString().trim();
			if (desc == null || desc.isEmpty()) {
				ToastUtil.showToastOnUiThread(SetAboutFeedBack.this,
						getString(R.string.set_feedback_tip), 0);
				return;
			}
			// Device details are read again on every submit.
			PhoneInfo pi = PhoneInfo.getPhoneInfo(this);

			Map<String, String> params = new HashMap<String, String>();
			params.put("caption", "Android_vBox_Mobile");
			params.put("type", "Android_Mobile");
			params.put("description", desc);
			params.put("IMEI", pi.mIMEI);
			// The empty-string concatenation turns the field into text, whatever its type.
			params.put("SysVersion", "" + pi.mSysVersion);
			params.put("NetWorkCountryIso", pi.mNetWorkCountryIso);
			params.put("ConnectTypeName", pi.mConnectTypeName);
			params.put("ProductName", pi.mProductName);
			HttpClient2.getInstance().enqueue(
					new ApiRequest("user/feedback", params,
							new JsonResponseListener<Void>(null) {
								@Override
								public void onSuccess(Void response,
										Object bundle) {
									Message msg = new Message();
									// Code 1 makes the handler close the screen after the toast.
									msg.what = 1;
									msg.obj = getResources().getString(
											R.string.feedback_success);
									handler.sendMessage(msg);
								}

								@Override
								public void onError2(ApiError error,
										Object bundle) {
									Message msg = new Message();
									// Code 2 only toasts, so the typed text stays for another try.
									msg.what = 2;
									msg.obj = getResources().getString(
											R.string.feedback_fail);
									handler.sendMessage(msg);
								}
							}, null));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_about_feedback);
		context = this;
		titleText = (TextView) findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.feedback));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		feedbackInput = (EditText) findViewById(R.id.edit_feedback_msg);

		saveButton = (Button) findViewById(R.id.save);
		// The save button is shown, relabelled as submit, and its taps go to onClick above.
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getString(R.string.submit));
		saveButton.setOnClickListener(this);
	}
}
