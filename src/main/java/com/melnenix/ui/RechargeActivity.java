/*
 * Recharges the wallet: the user enters an amount, picks a pay way from a one-entry list, and taps
 * pay. clickPayButton checks the input and asks the recharge endpoint for an order for that
 * amount. It hands the returned OrderInfo to payWithAlipay, which pays it through OrderService.
 * Results are shown by posting to MainThreadExecutor: a successful payment closes the screen, and
 * a failure shows a toast.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.adapter.PayWayAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.OrderInfo;
import com.melnenix.entity.PayWayInfo;
import com.melnenix.pay.OrderService;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends Activity {
	private ListView payWayList;
	private List<PayWayInfo> payWays;
	private PayWayAdapter payWayAdapter;
	EditText amountInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity_layout);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		payWayList = (ListView) findViewById(R.id.choice_pay_way_list);
		initPayWays();

	}

	private void initPayWays() {
		payWays = new ArrayList<PayWayInfo>();

		// payWayNames and resIds are parallel arrays: the entries at each index pair a name with
		// its icon.
		String[] payWayNames = { getString(R.string.pay_way_cft), getString(R.string.pay_way_zfb),
				getString(R.string.pay_way_yl) };

		PayWayInfo payWayInfo;

int[] resIds = {R.drawable.payway_cai,R.drawable.payway_zhi,R.drawable.payway_yin};
		// only the second pay way is offered
		payWayInfo = new PayWayInfo();
		payWayInfo.setResId(resIds[1]);
		payWayInfo.setPayWayStr(payWayNames[1]);
		payWays.add(payWayInfo);

		payWayAdapter = new PayWayAdapter(this, payWays);
		payWayList.setAdapter(payWayAdapter);
		// The amount field is bound here rather than in onCreate, so clickPayButton relies on
		// initPayWays having run.
		amountInput = (EditText) this.findViewById(R.id.recharge_nu);
	}

	/**
	 * pay is called on whatever thread delivers onSuccess, and its result is checked right away.
	 * Both outcomes are posted to the main thread because finishing the activity and showing a
	 * Toast are UI work.
	 */
	private void payWithAlipay(OrderInfo orderInfo) {
		OrderService batchCreateUserImages = new OrderService();
		if (batchCreateUserImages.pay(orderInfo, "AliPay", RechargeActivity.this).isSuccess()) {
			MainThreadExecutor.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					RechargeActivity.this.finish();
				}
			});
		} else {
			MainThreadExecutor.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Validates before sending any request: an empty amount, or a negative selected type, shows a
	 * prompt toast and returns. The amount text is sent exactly as typed, with no parsing here.
	 */
	public void clickPayButton(View v) {
		if (amountInput.getText().toString() == null || amountInput.getText().toString().isEmpty()) {
			Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (payWayAdapter.getSelectedType() < 0) {
			Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("amount", amountInput.getText().toString());
		HttpClient2.getInstance().enqueue(new ApiRequest("alipay/recharge.do", headers,
				new JsonResponseListener<OrderInfo>(OrderInfo.class) {

					@Override
					public void onSuccess(OrderInfo response, Object tag) {
						// A null order ends the flow with no message.
						if (response != null) {
							payWithAlipay(response);
						}
					}

					@Override
					public void onError2(ApiError error, Object tag) {
						// An error shows the same failure toast as a failed payment.
						MainThreadExecutor.getInstance().execute(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, null));
	}

}
