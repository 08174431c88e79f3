/*
 * Binds a cash-out account from a holder name and an account number, sent with a fixed account
 * detail and payType "1" to "alipay/bindCashOutAccount". onClickOK has the public (View) shape
 * that a layout onClick attribute needs, and it reads the two fields that onCreate assigns. Each
 * result is posted through MainThreadExecutor before any toast or finish.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SetBankAccount extends Activity {
	EditText withdrawEdit;
	EditText payAccountEdit;

	public void closePage() {
		finish();
	}

	public void onClickOK(View v) {
		String withdrawName = withdrawEdit.getText().toString();
		String payAccount = payAccountEdit.getText().toString();

		// If either field is empty, a toast asks for both and no request is sent. There is no
		// trim, so spaces pass.
		if (withdrawName == null || payAccount == null
				|| withdrawName.isEmpty() || payAccount.isEmpty()) {
			Toast.makeText(SetBankAccount.this, "输入名字和账号", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("accountNo", payAccount);
		params.put("accountName", withdrawName);
		params.put("accountDetail", "支付宝");
		params.put("payType", "1");
		HttpClient2.getInstance().enqueue(
				new ApiRequest("alipay/bindCashOutAccount", params,
						new JsonResponseListener(String.class) {
							@Override
							public void onSuccess(Object response, Object bundle) {
								onBindSuccess((String) response, bundle);
							}

							@Override
							public void onSuccess(String response, Object bundle) {
								// After the base handling, the raw response text is logged at
								// error level.
								super.onSuccess(response, bundle);
								Logger.error(response);
							}

							@Override
							public void onError2(ApiError error, Object bundle) {
								// The failure toast is posted to the main thread, whatever thread
								// delivers the callback.
								MainThreadExecutor.getInstance().execute(
										new Runnable() {
											@Override
											public void run() {
												Toast.makeText(
														SetBankAccount.this,
														"操作失败",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
							}

							public void onBindSuccess(String response,
									Object bundle) {
								// A null response shows nothing and leaves the page open.
								if (response != null) {
									MainThreadExecutor.getInstance().execute(
											new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															SetBankAccount.this,
															"绑定账户成功",
															Toast.LENGTH_SHORT)
															.show();
													// The page closes only after the success toast, on
													// the main thread.
													finish();
												}
											});
								}
							}
						}, null));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_bank_account_layout);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closePage();
			}
		});
		// These lookups must run after setContentView, and onClickOK depends on them.
		withdrawEdit = (EditText) findViewById(R.id.withdraw_et);
		payAccountEdit = (EditText) findViewById(R.id.pay_account);
	}
}
