/*
 * Lets the user pay for an order with one of two pay ways and closes with RESULT_OK once payment
 * is confirmed. onCreate builds the pay way list, reads the order from the intent and hands the
 * layout to a presenter, which calls clickPayButton and onComplete back on this activity. Pay way
 * type 2 runs the external payment on a worker thread and then confirms the order on the server;
 * type 4 fetches the wallet, checks the balance and either prompts to set a pay password or opens
 * PayPasswordActivity. Results from other threads reach the UI only as messages to handler.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.adapter.PayWayAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.OrderInfo;
import com.melnenix.entity.PayWayInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.pay.OrderService;
import com.melnenix.pay.PayResult;
import com.melnenix.ui.pm.BuyImageProcessActivityPM;
import com.melnenix.ui.pm.PaymentListener;
import com.melnenix.view.NotifyDialog;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyImageProcessActivity extends AbstractActivity implements PaymentListener {
	/**
	 * What codes handled by handler; network callbacks and the payment thread post them instead of
	 * touching the UI.
	 */
	private final int MSG_PAY_SUCCESS = 1;
	private final int MSG_PAY_FAILED = 2;
	private final int MSG_THIRD = 3;
	private final int MSG_ERROR = 4;
	private final int MSG_CHECK_BALANCE = 5;
	private final int MSG_ACCOUNT_FAILED = 6;

	private final int PAY_WAY_ZFB = 1;
	private final int PAY_WAY_QB = 2;
	private final int PAY_WAY_THIRD = 3; 
	private final int PAY_WAY_FOURTH = 4;

	private Context context;
	private ListView payWayList;
	private List<PayWayInfo> payWays;
	private PayWayAdapter payWayAdapter;
	private TextView agreementView;
	/**
	 * Status read from the wallet response; 0 means no pay password is set, and a JSON null status
	 * is also stored as 0.
	 */
	private int payPasswordStatus;

	/**
	 * Set by parseWalletInfo just before it posts MSG_CHECK_BALANCE, which is the only place it is
	 * read.
	 */
	Double walletBalance;
	PayWayInfo selectedPayWay;
	OrderInfo orderInfo;

 

	BuyImageProcessActivityPM presenter;

	// 参数处理
	private void initPayWaysAndOrder() {

		payWays = new ArrayList<PayWayInfo>();
		int[] payWayResIds = new int[] { R.drawable.payway_zhi, R.drawable.payway_qian };
		String[] payWayStrs = new String[] { getString(R.string.pay_way_zfb), getString(R.string.pay_way_qb) };
		int[] payWayTypes = new int[] { 2, PAY_WAY_FOURTH };
		int length = payWayResIds.length;
		for (int i = 0; i < length; i++) {
			selectedPayWay = new PayWayInfo();
			selectedPayWay.setResId(payWayResIds[i]);
			selectedPayWay.setPayWayStr(payWayStrs[i]);
			selectedPayWay.setPayWayType(payWayTypes[i]);
			payWays.add(selectedPayWay);
		}
		// Null if the intent has no such extra; must be set before onCreate builds the presenter.
		orderInfo = getIntent().getParcelableExtra("ORDERINFO");
	}

	/**
	 * Created with the no-argument constructor on the thread building the activity, so
	 * handleMessage runs on the UI thread and may show dialogs and start activities.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_SUCCESS:
				setResult(RESULT_OK);
				finish();
				break;
			case MSG_PAY_FAILED:
				ToastUtil.showToastOnUiThread(context, getString(R.string.pay_fail), Toast.LENGTH_SHORT);
				break;
			case MSG_ERROR:
				String err = (String) msg.obj;
				ToastUtil.showToastOnUiThread(context, err, Toast.LENGTH_SHORT);
				break;

			case MSG_CHECK_BALANCE:
				Logger.errorWithTag("abc", "mOrderInfo.getPrice():" + orderInfo.getPrice());
				Logger.errorWithTag("abc", "balance:" + walletBalance);
				// Example: balance 50.0 and price 30.0 passes, and a status of 0 then shows the
				// set password dialog while any other status opens PayPasswordActivity; balance
				// 20.0 only shows the low balance toast.
				if (walletBalance >= orderInfo.getPrice()) {
					if (payPasswordStatus == 0)// 初始状态
					{
						String title = getString(R.string.not_set_password_title);
						String message = getString(R.string.not_set_password_prompt);
						String ok = getString(R.string.confirm);
						String cancel = getString(R.string.cancel);
						NotifyDialog dia = new NotifyDialog(context, title, message, ok, cancel);
						dia.setListener(new NotifyDialog.OnConfirmListener() {
							@Override
							public void onConfirm() {
								startActivity(new Intent(context, SetPaymentActivity.class));
							}
						});
						dia.show();
						dia.setCanceledOnTouchOutside(true);
					} else// 正常状态
					{
						Intent intent = new Intent();
						intent.setClass(context, PayPasswordActivity.class);
						intent.putExtra("orderId", orderInfo.getOrderId());
						intent.putExtra("price", orderInfo.getPrice());
						// Request code 4096 is matched in onActivityResult to close this screen
						// with RESULT_OK.
						startActivityForResult(intent, 4096);
					}
				} else {
					ToastUtil.showToastOnUiThread(context, getString(R.string.balance_low_prompt), Toast.LENGTH_SHORT);
				}
				break;
			case MSG_ACCOUNT_FAILED:
				ToastUtil.showToastOnUiThread(context, getString(R.string.get_account_info_fail), Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Tells the server the external payment for orderId went through; on success MSG_PAY_SUCCESS
	 * closes the screen with RESULT_OK. It runs on the payment thread and only enqueues the
	 * request.
	 */
	private void confirmAlipayPayment(String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		HttpClient2.getInstance().enqueue(new ApiRequest("alipay/confirmPay", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void data, Object request) {
				handler.sendEmptyMessage(MSG_PAY_SUCCESS);
			}

			@Override
			public void onError(ApiError error, Object requestInfo) {

			}
		}, null));
	}

	/**
	 * The agreement text is part1 followed by part2, and only the part2 range gets the link to the
	 * server's trading agreement page and the theme color; for example, 10 chars of part1 and 6 of
	 * part2 give spans from 10 to 16.
	 */
	private void initViews() {
		agreementView = (TextView) findViewById(R.id.tv_pay_agreement);
		payWayList = (ListView) findViewById(R.id.choice_pay_way_list);
		payWayAdapter = new PayWayAdapter(BuyImageProcessActivity.this, payWays);
		payWayList.setAdapter(payWayAdapter);
		String test = getString(R.string.pay_agreement_part1) + getString(R.string.pay_agreement_part2);
		int index1 = getString(R.string.pay_agreement_part1).length();
		int index2 = getString(R.string.pay_agreement_part2).length();
		SpannableString ss = new SpannableString(test);
		String url = AppConfig.ServerAddress.baseUrl + "tradingAgreement.html";
		URLSpan urlSpan = new URLSpan(url);
		ss.setSpan(urlSpan, index1, index1 + index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
		ss.setSpan(span, index1, index1 + index2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementView.setText(ss);
		// Without LinkMovementMethod the URLSpan would be styled but not respond to taps.
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initPayWaysAndOrder();
		// initPayWaysAndOrder must run first so orderInfo is set before the presenter receives it
		// and payWays exists before initViews hands it to the adapter.
		presenter = new BuyImageProcessActivityPM(this, 5, this, orderInfo);
		this.inflateView(R.layout.buy_image_process, presenter);
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 is RESULT_CANCELED; any other result from the pay password screen
		// closes this screen with RESULT_OK.
		if (resultCode != 0) {
			switch (requestCode) {
			case 4096:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches the wallet account: a parsed response posts MSG_CHECK_BALANCE, a request error posts
	 * MSG_ACCOUNT_FAILED, and a null or unparsable response posts nothing.
	 */
	private void performReLogin2() {
		HttpClient2.getInstance().enqueue(new ApiRequest("alipay/myPayAccount.do", null, new JsonResponseListener<String>(String.class) {

			@Override
			public void onSuccess(String response, Object requestInfo) {
				parseWalletInfo(response, requestInfo);
			}

			@Override
			public void onResponse(String response, Object requestInfo) {
				super.onResponse(response, requestInfo);
				Logger.errorWithTag("abc", "getWalletInfo---response:" + response);
			}

			@Override
			public void onError(ApiError error, Object requestInfo) {
				handler.sendEmptyMessage(MSG_ACCOUNT_FAILED);
			}

			// Reads the balance and pay password status, then checks the balance
			public void parseWalletInfo(String response, Object requestInfo) {
				if (response != null) {
					try {
						Logger.errorWithTag("abc", "onAPIRequest--requestInfo:" + response);
						JSONObject object = new JSONObject(response);
						walletBalance = object.getDouble("balance");
						Object status = object.get("status");
						// A JSON null status prints as the text null, so it is caught here and
						// stored as 0 like an unset password.
						if (status != null && !"null".equals(status.toString())) {
							payPasswordStatus = Integer.valueOf(status.toString());
						} else {
							payPasswordStatus = 0;
						}
						handler.sendEmptyMessage(MSG_CHECK_BALANCE);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}, null));
	}

	/**
	 * Presenter callback that closes the screen without setting a result.
	 */
	@Override
	public void onComplete() {
		finish();
	}

	@Override
	public void clickPayButton() {
		// 需要支付方式

		Logger.errorWithTag("abc", "clickPayButton---getOrderId:" + orderInfo.getOrderId());
		// A type of 0 is taken to mean no pay way is chosen and only shows a prompt.
		int payWayType = payWayAdapter.getSelectedType();
		if (payWayType == 0) {
			// 提示选择充值方式
			ToastUtil.showToastOnUiThread(context, getString(R.string.choice_pay_way), Toast.LENGTH_SHORT);
		} else {
			Logger.errorWithTag("abc", "clickPayButton---payWayType:" + payWayType);
			if (payWayType == 2) {
				// 支付宝支付
				new Thread(new Runnable() {
					@Override
					public void run() {
						OrderService service = new OrderService();
						PayResult result = service.pay(orderInfo, "AliPay", BuyImageProcessActivity.this);
						if (result.isSuccess()) {
							Logger.errorWithTag("abc", "clickPayButton---result1:" + result.toString());
							confirmAlipayPayment(orderInfo.getOrderId());
						} else {
							Logger.errorWithTag("abc", "clickPayButton---result2:" + result.toString());
							handler.sendEmptyMessage(MSG_PAY_FAILED);
						}
					}
				}).start();
			} else if (payWayType == PAY_WAY_FOURTH) {
				// 账户余额支付
				performReLogin2();
			}
		}
	}

}
