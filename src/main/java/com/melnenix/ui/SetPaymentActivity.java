/*
 * Sets a payment password. The user gives the login password and types the payment password twice
 * into GridPasswordView grids. onClickOkBtn checks the inputs in a fixed order and then calls
 * setPayPassword, which queues a POST to "alipay/setPayPWD.do". Success finishes the page, and
 * failure shows a toast chosen by network code. Each callback's UI work runs through
 * MainThreadExecutor. initViews looks up views, so it must run after setContentView.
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
import com.melnenix.gridpasswordview.GridPasswordView;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SetPaymentActivity extends Activity {
	EditText loginPwdEdit;
	GridPasswordView paymentPwdView;
	GridPasswordView confirmPwdView;

	public void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// These fields are read by onClickOkBtn, so initViews must run before any OK tap.
		loginPwdEdit = (EditText) findViewById(R.id.account_login_pwd);
		paymentPwdView = (GridPasswordView) findViewById(R.id.payment_pwd_tv);
		confirmPwdView = (GridPasswordView) findViewById(R.id.payment_pwd_confirm_tv);
	}

	/**
	 * The login password is sent as loginPWD and the payment password as pwd. No checks are made
	 * here; callers validate first, as onClickOkBtn does.
	 */
	public void setPayPassword(String loginPwd, String payPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPWD", loginPwd);
		params.put("pwd", payPwd);

		HttpClient2.getInstance().enqueue(
				new ApiRequest("alipay/setPayPWD.do", params,
						new JsonResponseListener<Void>(null) {
							@Override
							public void onSuccess(String response, Object bundle) {
								super.onSuccess(response, bundle);
								Logger.error("PayPayPay:" + response);
							}

							@Override
							public void onSuccess(Void response, Object bundle) {
								// Success shows no toast; the page just closes on the main thread.
								MainThreadExecutor.getInstance().execute(
										new Runnable() {
											@Override
											public void run() {
												finish();
											}
										});
							}

							@Override
							public void onError2(ApiError error, Object bundle) {
								// Network code 201002 shows password_err, and every other code
								// shows set_pay_password_err.
								if (error.getNetWorkCode() == 201002) {
									MainThreadExecutor.getInstance().execute(
											new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															SetPaymentActivity.this,
															R.string.password_err,
															Toast.LENGTH_SHORT)
															.show();
												}
											});
								} else
									MainThreadExecutor.getInstance().execute(
											new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															SetPaymentActivity.this,
															R.string.set_pay_password_err,
															Toast.LENGTH_SHORT)
															.show();
												}
											});
							}
						}, null));
	}

	public void goBack() {
		finish();
	}

	public void onClickOkBtn(View v) {
		String passwdStr = loginPwdEdit.getText().toString();
		String pwdStr = paymentPwdView.getPassword();
		String pwdConfirm = confirmPwdView.getPassword();

		// The checks run in order and the first failure shows its own toast and returns. For
		// example, with an empty login password and empty grids, only please_into_password
		// appears.
		if (passwdStr == null || passwdStr.isEmpty()) {
			Toast.makeText(SetPaymentActivity.this,
					R.string.please_into_password, Toast.LENGTH_SHORT).show();
			return;
		}

		// isComplete is also required, so a grid that is only partly filled fails here even though
		// its text is not empty.
		if (pwdStr == null || pwdStr.isEmpty() || !paymentPwdView.isComplete()) {
			Toast.makeText(SetPaymentActivity.this,
					R.string.enter_pay_password, Toast.LENGTH_SHORT).show();
			return;
		}

		if (pwdConfirm == null || pwdConfirm.isEmpty()
				|| !confirmPwdView.isComplete()) {
			Toast.makeText(SetPaymentActivity.this,
					R.string.confirm_pay_password, Toast.LENGTH_SHORT).show();
			return;
		}

		// If the two grids read 123456 and 123465, the mismatch toast appears and no request is
		// sent.
		if (!pwdConfirm.equals(pwdStr)) {
			Toast.makeText(SetPaymentActivity.this,
					R.string.two_password_donot_match, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// The login password is passed as typed, without trimming.
		setPayPassword(passwdStr, pwdStr);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_layout);
		// initViews needs the views that setContentView has just inflated.
		initViews();
	}
}
