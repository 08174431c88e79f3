/*
 * Asks for a payment password so one order can be paid from the wallet balance. readIntent takes
 * the order id and price from the intent, and initViews shows the price and listens on a grid
 * password view. Completing the password sends it, with the order id, to the remainPay endpoint.
 * The listener reports through the handler: on success it returns RESULT_OK to the caller and
 * closes the screen, and on error it shows a toast and leaves the screen open.
 */
package com.melnenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.gridpasswordview.GridPasswordView;
import com.garretor.melnenix.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener{

	String orderId;
	double price;
	private TextView titleView;
	private Context context;
	private TextView priceView;
	GridPasswordView passwordView;
	/**
	 * Message.what codes; MSG_ERROR carries the toast text in msg.obj.
	 */
	private final int MSG_PAY_SUCCESS = 1;
	private final int MSG_ERROR = 2;
	/**
	 * Built on the thread that constructs the activity, the main thread, so setResult, finish and
	 * the toasts run there whatever thread the listener uses.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PAY_SUCCESS:
					setResult(RESULT_OK);
					finish();
					break;
				case MSG_ERROR:
					ToastUtil.showToastOnUiThread(context, (String) msg.obj,Toast.LENGTH_SHORT );
					break;

			}
			super.handleMessage(msg);
		}
	};
	/**
	 * A missing price extra gives 0. The #.00 pattern formats it as .00, and initViews adds the
	 * leading zero back, so it shows as 0.00元.
	 */
	private void readIntent() {
		 orderId = getIntent().getStringExtra("orderId");
		 price = getIntent().getDoubleExtra("price", 0);
	}
	
	/**
	 * Sends the order id and the entered password as entries of the request map. The reply comes
	 * back through the handler as MSG_PAY_SUCCESS or MSG_ERROR.
	 */
	private void payByWallet(String orderId, String password) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("orderId", orderId);
        headers.put("password", password);
        HttpClient2.getInstance().enqueue(new ApiRequest("alipay/remainPay.do", headers,
                new JsonResponseListener<Void>(null) {

                    // Logs the raw response text, then hands it to the base listener.
                    @Override
                    public void onSuccess(String response, Object tag) {
                    	 super.onSuccess(response, tag);
                    	 Logger.errorWithTag("abc", "walletPay---response:"+response);
                    }
                    
                    // A success carries no body; only the outcome is used.
                    @Override
                    public void onSuccess(Void response, Object tag) {
                    	handler.sendEmptyMessage(MSG_PAY_SUCCESS);
                    }

                    @Override
                    public void onError2(ApiError error, Object tag) {
                    	Message msg = new Message();
                    	msg.what = MSG_ERROR;
                        // When AppUtils.isInRange accepts error.getNetWorkCode(), the bytes in error.networkResponse.data are
                        // shown as UTF-8 text. Otherwise a generic connection-error string is
                        // shown.
                        if (AppUtils.isInRange(error.getNetWorkCode())) {
                            msg.obj=AppUtils.bytesToUtf8String(error.networkResponse.data);
                            
                        } else {
                            msg.obj=getResources().getString(R.string.server_connect_error);
                        }
                        handler.sendMessage(msg);
                    }
                }, null));
	}
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.pay_password));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
		priceView = (TextView) findViewById(R.id.pay_price);
		// Uses the same formatting rule as the other order screens: 0.5 becomes .50 and then
		// 0.50元, while 3 becomes 3.00元.
		DecimalFormat df = new DecimalFormat("#.00");
		if(price<1)
		{
			priceView.setText("0" + df.format(price)+"元");
		}else{
			priceView.setText(df.format(price)+"元");
		}
		passwordView = (GridPasswordView)findViewById(R.id.gpv_customUi);
		passwordView.setPasswordListener(new GridPasswordView.PasswordListener() {

			@Override
			public void onPasswordCompleted(String password) {
				// Each completed password starts a wallet payment for the order id read from the
				// intent.
				payByWallet(orderId, password);
				
			}

			@Override
			public void onInputChanged(String str) {
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.actionbar_menu_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_password);
		context = this;
		readIntent();
		initViews();
		
	}
	/**
	 * onResume follows onCreate, so passwordView is already bound here. The keyboard is shown
	 * again each time the screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		passwordView.showKeyboard();
	}
}
