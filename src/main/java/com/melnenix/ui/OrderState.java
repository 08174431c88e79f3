/*
 * Shows the price, a time and the payment state of one order, and offers a pay button when the
 * order is unpaid. readIntent picks the mode from the fromTo extra and reads the OrderInfo extra;
 * initViews then fills the views for that mode. Paying opens BuyImageProcessActivity. When it
 * returns with any result other than cancel, onActivityResult passes RESULT_OK back to this
 * screen's caller and closes the screen.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.entity.OrderInfo;
import com.garretor.melnenix.R;

import java.text.DecimalFormat;

public class OrderState extends BaseActivity {
	/**
	 * fromType is 2 when fromTo is BigImage and 1 when it is gridItemImage. With any other value
	 * it stays 0, and neither mode branch in initViews runs.
	 */
	private String fromTo;
	OrderInfo orderInfo;
	double price;
	int fromType;
	private TextView titleView;
	private TextView priceView;
	private TextView payTimeView;
	private TextView stateView;
	private TextView createTimeView;
	private LinearLayout payLayout;
	private Button payButton;
	private Context context;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.order_state));
		priceView = (TextView) findViewById(R.id.set_order_price);
		createTimeView = (TextView) findViewById(R.id.order_time);
		payTimeView = (TextView) findViewById(R.id.set_order_pay_time);
		stateView = (TextView) findViewById(R.id.set_order_state);
		payLayout = (LinearLayout) findViewById(R.id.pay_lineLayout);
		payButton = (Button) findViewById(R.id.btn_pay);
		price = orderInfo.getPrice();
		// The pattern #.00 drops a leading zero, so 0.5 formats as .50 and the added 0 prefix
		// makes it 0.50. 12.3 formats as 12.30 and needs no prefix.
		DecimalFormat df = new DecimalFormat("#.00");
		if (price < 1) {
			priceView.setText("0" + df.format(price));
		} else {
			priceView.setText(df.format(price));
		}

		// fromType 1: unpaid order that can still be paid; 2: order opened from the big image view
		if (fromType == 1) {
			// In this mode the shown time is the order's creation time, and its label reads create
			// time.
			payTimeView.setText(AppUtils.formatDateTimeMinutes(orderInfo.getCreateTime()));
			createTimeView.setText(getString(R.string.order_create_time));
			stateView.setText(getString(R.string.no_pay));
			payLayout.setVisibility(View.VISIBLE);
			payButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Logger.errorWithTag("abc", "onClick");
					 // Request code 1 is the one onActivityResult waits for.
					 Intent intent = new Intent(context,BuyImageProcessActivity.class);
					 intent.putExtra("ORDERINFO",orderInfo);
					 startActivityForResult(intent, 1);
				}
			});
		} else if (fromType == 2) {
			// Here the shown time is the update time, under the pay-time label. Status 1 reads as
			// paid and status 2 as waiting; any other status leaves the state text as laid out.
			payTimeView.setText(AppUtils.formatDateTimeMinutes(orderInfo.getUpdateTime()));
			createTimeView.setText(getString(R.string.order_pay_time));
			if (orderInfo.getStatus() == 1) {
				stateView.setText(getString(R.string.complete_pay));
			} else if (orderInfo.getStatus() == 2) {
				stateView.setText(getString(R.string.wait_pay));
			}
		}
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void readIntent() {
		fromTo = getIntent().getStringExtra("fromTo");
		if (fromTo.equals("BigImage")) {
			fromType = 2;
			orderInfo = getIntent().getParcelableExtra("orderInfo");
		} else if (fromTo.equals("gridItemImage")) {
			fromType = 1;
			orderInfo = getIntent().getParcelableExtra("orderInfo");
		}
	}
	 /**
	  * For request 1, any result other than cancel ends this screen with RESULT_OK; a cancel
	  * leaves it open.
	  */
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode!=RESULT_CANCELED)
        {
            switch(requestCode)
            {
            case 1:
            	setResult(RESULT_OK);
            	finish();
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_state);
		context = this;
		// readIntent must run first, because initViews reads orderInfo and fromType.
		readIntent();
		initViews();

	}
}
