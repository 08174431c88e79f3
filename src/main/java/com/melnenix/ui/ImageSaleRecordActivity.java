/*
 * Shows the sale records of one image, whose id comes from the launching intent. The activity
 * first fetches the image's orders, then sends one friend-info request per order's buyer. It shows
 * the list only after every buyer request has answered. Both network callbacks report back through
 * the shared handler with codes 1 to 4: 1 starts the buyer requests, 3 builds the adapter, and 2
 * and 4 show error toasts. The orders, head-picture and nickname lists are shared state and are
 * passed to the adapter as parallel lists with the same index.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.ApiError;
import com.google.gson.reflect.TypeToken;
import com.melnenix.adapter.SaleRecordAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.OrderInfo;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已经被出售图片记录页面
 * 
 */
public class ImageSaleRecordActivity extends BaseActivity  {
	private Context context;
	private TextView titleView;
	ListView saleList;
	SaleRecordAdapter adapter;
	private long imageId;
	List<OrderInfo> orders = new ArrayList<OrderInfo>();
	/**
	 * Placeholder entries are added per order in loadBuyerInfos so that set(position) works
	 * whatever order the buyer responses arrive in.
	 */
	List<Long> headPics = new ArrayList<Long>();
	List<String> nickNames = new ArrayList<String>();
	/**
	 * Counts buyer responses, successes and failures alike, since the last loadBuyerInfos call;
	 * onBuyerInfoDone compares it with orders.size().
	 */
	private int buyerResponses;
	private boolean destroyed;
	/**
	 * Refresh Handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// After onDestroy, messages that were already being dispatched are dropped here, so no
			// toast or adapter touches a finished activity.
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				// 已加载出售记录，加载买方信息
				loadBuyerInfos();
				break;
			case 2:
				//加载出售记录失败，显示错误信息
				ToastUtil.show(context, (String) msg.obj, 0);
				break;
			case 3:
				//已加载出售记录和买方信息，显示数据
				adapter = new SaleRecordAdapter(context, orders,headPics,nickNames);
				saleList.setAdapter(adapter);
				break;
			case 4:
				//加载买方信息失败,显示错误信息
				ToastUtil.show(context, (String) msg.obj, 0);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void readIntentAndLoad() {
		Intent intent = getIntent();
		// A missing extra gives id 0, which is still sent to the server as "0".
		imageId = intent.getLongExtra("imageId", 0);
		loadOrders(imageId);
	}


	/**
	 * 加载买方基本信息
	 */
	private void loadBuyerInfo(final int position,long buyer) {
		// Request API
		Map<String, String> params = new HashMap<String, String>();
		// 1、用户好友Id
		params.put("friendId", String.valueOf(buyer));

		final ApiRequest friendInfoRequest = new ApiRequest("friend/getFriendInfo",
				params, new JsonResponseListener<FriendData>(FriendData.class) {

					@Override
					public void onSuccess(FriendData result, Object tag) {
						// Entries are stored at the order's index, and the adapter later receives
						// them alongside orders as parallel lists.
						headPics.set(position, Long.valueOf(result.getHeadPic()));
						nickNames.set(position, result.getNickName());
						// The list is shown once every buyer request has answered.
						onBuyerInfoDone();
					}

					@Override
					public void onSuccess(String result, Object tag) {
						super.onSuccess(result, tag);
						Logger.errorWithTag("abc", "response" + result);
					}

					@Override
					public void onError2(ApiError error, Object tag) {
						Message msg = new Message();
						if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
							// For a server error code the response body is decoded as UTF-8 and
							// shown as the toast text; any other failure shows the generic
							// connection message.
							msg.obj =AppUtils.bytesToUtf8String(error.networkResponse.data);
						} else {
							msg.obj = context.getResources().getString(
									R.string.server_connect_error);
						}
						msg.what = 4;
						handler.sendMessage(msg);
						// A failed buyer still counts as answered, so the list appears with that
						// row's placeholder 0 and empty nickname rather than waiting forever.
						onBuyerInfoDone();
					}
				}, null);

		HttpClient2.getInstance().enqueue(friendInfoRequest);
	}
	/**
	 * 图片被销售购买记录 
	 */
	private void loadOrders(long imageId) {
		final Type ORDER_LIST = new TypeToken<List<OrderInfo>>() {
		}.getType();
		// Request API
		Map<String, String> params = new HashMap<String, String>();
		// 1、图片Id
		params.put("imageId", String.valueOf(imageId));
		final ApiRequest ordersRequest = new ApiRequest(
				"alipay/getOrderByImageId", params,
				new JsonResponseListener<List<OrderInfo>>(ORDER_LIST) {

					@Override
					public void onSuccess(String result, Object tag) {
						super.onSuccess(result, tag);
						Logger.errorWithTag("abc", "getSaleRecordList:response"
								+ result);
					}

					@Override
					public void onSuccess(List<OrderInfo> result, Object tag) {
						// The server's list replaces the field, so a null result reaches
						// loadBuyerInfos as null.
						orders = result;
						handler.sendEmptyMessage(1);
					}

					@Override
					public void onError2(ApiError error, Object tag) {
						Message msg = new Message();
						msg.what = 2;
						// The error text is picked the same way as for buyer requests, but code 2
						// starts no buyer requests, so the list stays empty.
						if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
							msg.obj =AppUtils.bytesToUtf8String(error.networkResponse.data);
						} else {
							msg.obj = getResources().getString(
									R.string.server_connect_error);
						}
						handler.sendMessage(msg);
					}
				}, null);

		HttpClient2.getInstance().enqueue(ordersRequest);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText("出售记录");
		saleList = (ListView) findViewById(R.id.sale_record_list);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ImageSaleRecordActivity.this.finish();
					}
				});
	}

	private void loadBuyerInfos() {
		// With no orders nothing is requested and message 3 is never sent, so the list view keeps
		// no adapter.
		if(orders==null || orders.size()==0){
			return;
		}
		headPics.clear();
		nickNames.clear();
		// Resetting before the loop matters because each request's completion increments this
		// counter; a stale count could reach orders.size() too early or never.
		buyerResponses = 0;
		for (int i = 0; i < orders.size(); i++) {
			headPics.add(0L);
			nickNames.add("");
			loadBuyerInfo(i, orders.get(i).getBuyer());
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_sale_record);
		context = this;
		initViews();
		readIntentAndLoad();

	}


	private void onBuyerInfoDone() {
		buyerResponses++;
		// For example, with 3 orders the counter goes 1, 2, 3, and only the third response sends
		// message 3, whichever request it came from.
		if (handler != null && orders != null && buyerResponses == orders.size()) {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Clears queued messages; the destroyed flag also covers responses that arrive later and
		// post new ones.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
