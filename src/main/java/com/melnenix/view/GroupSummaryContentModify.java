/*
 * Lets the user edit a group's introduction text. onCreate reads the group and its current text
 * from the extras, prefills the editor and wires the buttons. OK sends the new text to
 * "group/changeGroup" together with the group's id and unchanged name. On success the local group
 * record is updated and saved through DataProvider, and the screen finishes with RESULT_OK. On
 * failure a toast is shown. Both request outcomes go through the handler, so they run on the main
 * thread.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.ui.BaseActivity;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class GroupSummaryContentModify extends BaseActivity
{

	private Context context;

	private EditText summaryEdit;

	private Button okButton;

	private ImageView backView;

	/**
	 * Text passed in as "GROUP_SUMMARY". It is used only to prefill the editor.
	 */
	private String summary;

	private GroupInfo group;

	/**
	 * Captured when OK is pressed, so the success callback stores exactly the text that was sent.
	 */
	private String newSummary;

	private void loadExtras()
	{
		Bundle bundle = this.getIntent().getExtras();

		group = (GroupInfo) bundle.getSerializable("GROUP_INFO");
		summary = bundle.getString("GROUP_SUMMARY");

		if (group == null)
		{
		}
	}

	private Handler handler = new Handler()
	{

		@Override
		public void dispatchMessage(Message msg)
		{
			switch (msg.what)
			{
			// Success: reports RESULT_OK to the caller with an empty intent and closes the screen.
			case 1:
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				GroupSummaryContentModify.this.finish();
				break;
			case 2:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj,
					Toast.LENGTH_SHORT);
				break;
			}

			super.dispatchMessage(msg);
		}

	};

	private void submitChange(long groupId, final String groupName,
		final String groupIntroduce)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));
		params.put("groupName", groupName);
		params.put("introduction", groupIntroduce);

		HttpClient2.getInstance().enqueue(
			new ApiRequest("group/changeGroup", params,
				new JsonResponseListener<Void>(null)
				{

					@Override
					public void onSuccess(Void data, Object tag)
					{
						group.setIntroduction(newSummary);
						DataProvider.getInstance().saveGroupAndNotify(group);

						handler.sendEmptyMessage(1);
					}

					@Override
					public void onError2(ApiError error, Object tag)
					{
						Message message = new Message();
						message.what = 2;
						// For a server error code, the response body is decoded as UTF-8 and shown
						// as the message. Otherwise a generic connection-error string is used.
						if (AppUtils.isServerErrorCode(error.getNetWorkCode()))
						{
							message.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
						}
						else
						{
							message.obj = getResources().getString(
								R.string.server_connect_error);
						}
						handler.sendMessage(message);
					}

				}, null));
	}

	private void findViews()
	{
		backView = (ImageView) findViewById(R.id.iv_group_summary_back);
		okButton = (Button) findViewById(R.id.iv_group_summary_ok);
		summaryEdit = (EditText) findViewById(R.id.et_group_summary);

		// An empty or missing current text shows a hint instead. Otherwise the text is filled in
		// with the cursor placed at its end.
		if (summary == null || summary.isEmpty())
		{
			summaryEdit.setHint(getString(R.string.input_256));
			summaryEdit.setHintTextColor(getResources().getColor(
				R.color.prompt_text_color));
		}
		else
		{
			summaryEdit.setText(summary);
			summaryEdit.setSelection(summary.length());
		}

	}

	private void setListeners()
	{
		backView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GroupSummaryContentModify.this.finish();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				newSummary = summaryEdit.getText().toString();
				// The current name is sent back unchanged, so only the introduction changes.
				submitChange(group.getId(), group.getName(), newSummary);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_summary_modify);
		this.context = this;

		loadExtras();
		findViews();
		setListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
