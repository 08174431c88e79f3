/*
 * Hosts a presenter-driven group search and performs the join request itself. onCreate builds
 * SearchGroupActivityPM and inflates the layout against it. When the presenter calls onJoinGroup,
 * requestAddGroup sends the group id to the server. Its listener posts to the handler, which
 * either toasts success and closes the screen, or toasts the error text and stays open.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.ui.pm.PlayerControl;
import com.melnenix.ui.pm.SearchGroupActivityPM;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user find a group and join it. The presenter reports through the PlayerControl
 * callbacks: onJoinGroup carries the group id to join, and onBack closes the screen.
 */
public class SearchGroupActivity extends AbstractActivity implements PlayerControl {
	SearchGroupActivityPM presenter;
	private Context context;
	/**
	 * what 1 means the group was joined; what 2 carries the error text in msg.obj. The base
	 * dispatch runs afterwards and reaches the default handleMessage.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showToastOnUiThread(context, getString(R.string.activity_group_add_success),
						Toast.LENGTH_SHORT);
				finish();
				break;

			case 2:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	/**
	 * Sends the group id as the groupId entry. A success has an empty body and is used only as the
	 * outcome.
	 */
	private void requestAddGroup(long groupId) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("groupId", String.valueOf(groupId));
		HttpClient2.getInstance().enqueue(new ApiRequest("group/addGroup", headers, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void response, Object tag) {
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();

				// When AppUtils.isInRange accepts error.getNetWorkCode(), the bytes in error.networkResponse.data are shown as
				// UTF-8 text. Otherwise a generic connection-error string is shown.
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}, null));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onJoinGroup(long groupId) {
		Logger.errorWithTag("abc", "come in requestAddGroup");
		requestAddGroup(groupId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before any reply arrives, because the handler uses it for its
		// toasts.
		context = this;
		// The presenter is created before inflateView, which takes it together with the layout.
		presenter = new SearchGroupActivityPM(this, 5,this);
		inflateView(R.layout.search_group, presenter);
	}

	@Override
	public void onScan() {
		
	}
}
