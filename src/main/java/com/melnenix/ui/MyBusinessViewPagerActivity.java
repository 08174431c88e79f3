/*
 * Shows a swipeable pager of images built from the order list passed in the intent, either bought
 * orders ("buy") or sold orders ("sell"). readIntent turns the orders into ImageInfoExt lists and
 * picks the start index. onCreate hands the current image to the presentation model, then builds
 * the pager over the list for the current mode. Page changes keep currentPosition in step, and the
 * more menu uses it to index the image list and its matching order list. onDestroy undoes the
 * adapter subscription and the model set up in onCreate.
 */
package com.melnenix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.adapter.PreviewPagerAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.OrderInfo;
import com.melnenix.ui.pm.MyBusinessPresentationModel;
import com.melnenix.ui.pm.StateListener;
import com.melnenix.view.BuyDetailsMenuDialog;
import com.melnenix.view.MyViewPager;
import com.melnenix.view.SellDetailsMenuDialog;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessViewPagerActivity extends AbstractActivity implements StateListener {

	private Context context;
	private MyViewPager viewPager;
	private int currentPosition;
	
	/**
	 * Built in initViewPager over buyImages or sellImages, and subscribed there; onDestroy calls
	 * unsubscribeAll on it.
	 */
	private PreviewPagerAdapter pagerAdapter;//buy mode, sell mode 
	
	MyBusinessPresentationModel presentationModel;
	
	/**
	 * Holds only the orders whose status is not 0, in orderList order; buyImages is built from it
	 * index for index, so one currentPosition indexes both.
	 */
	List<OrderInfo> boughtOrders = new ArrayList<OrderInfo>();
	List<ImageInfoExt> buyImages = new ArrayList<ImageInfoExt>();
	List<ImageInfoExt> sellImages = new ArrayList<ImageInfoExt>();
	BuyDetailsMenuDialog buyActionDialog;
	SellDetailsMenuDialog sellActionDialog;
	/**
	 * In sell mode sellImages is built from this list one for one, so currentPosition indexes it
	 * directly.
	 */
	private List<OrderInfo> orderList = new ArrayList<OrderInfo>();
	
	/**
	 * Static, so every instance shares it. readIntent sets it only for type "buy" or "sell";
	 * for any other type the previous value stays.
	 */
	static public boolean isBuyMode = true;
	
	// This instance's own mode, copied from isBuyMode when the intent is read.
	private boolean buyMode = true;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			
			}
			super.handleMessage(msg);
		}
		
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		context = this;
		readIntent();
		if( savedInstanceState != null ){
			// A restored position replaces the one readIntent computed; onSaveInstanceState writes
			// it under the same key from the pager's current item.
			currentPosition = savedInstanceState.getInt("STATE_POSITION", currentPosition);
		}

		presentationModel = new MyBusinessPresentationModel(this, this);		
	
		// readIntent must run first, because it fills the image lists and sets isBuyMode and
		// currentPosition. The list for the current mode must be non-empty, and currentPosition
		// must be in range, or get throws.
		if( buyMode ){
			presentationModel.setData(buyImages.get(currentPosition));
		}else{
			presentationModel.setData(sellImages.get(currentPosition));
		}		
			
		inflateView(R.layout.my_business_viewpager, presentationModel);
		// Must follow inflateView, since findViewById looks up controller_pager in the layout
		// inflated there.
		initViewPager();
	}

	/**
	 * The intent must carry extras with a "type" string, or getExtras or equals throws. For a type
	 * other than "buy" or "sell", both image lists stay empty.
	 */
	private void readIntent() {
		Bundle bundle = getIntent().getExtras();
		String activityType = bundle.getString("type");
		
		if(activityType.equals("buy")){
			orderList = bundle.getParcelableArrayList("orderList");
		
			int pos = bundle.getInt("pos" , 0);				
			
			//得到购买成功的
			boughtOrders.clear();
			// Example: statuses [0, 1, 2] keep the second and third orders, in that order.
			for( int i = 0; i < orderList.size(); i ++ )
			{
				if( orderList.get(i).getStatus() != 0 )
				{//该订单的状态部位未支付成功
					boughtOrders.add(orderList.get(i));
				}
			}	
			
			//看原来图片在已购买加锁图片中的位置
			for( int i = 0; i < boughtOrders.size(); i ++ )
			{
				if( orderList.get(pos).getImageId() == boughtOrders.get(i).getImageId() )
				{
					currentPosition = i;
					break;
				}
			}
			
			isBuyMode = true;
			for( int i = 0; i < boughtOrders.size(); i ++ ){
				// One entry per bought order, built from that order's fields, so buyImages stays
				// aligned with boughtOrders.
				ImageInfoExt imageInfoExt = new ImageInfoExt(boughtOrders.get(i).getImageId(), 
						boughtOrders.get(i).getOwner(), 0, boughtOrders.get(i).getAudioId(), 0, 0, 
						boughtOrders.get(i).getOwner(), boughtOrders.get(i).getCreateTime(), 
						boughtOrders.get(i).getUpdateTime(), null,
						boughtOrders.get(i).getDescription(), boughtOrders.get(i).getPrice(),
						boughtOrders.get(i).getnImageId());
				
				buyImages.add(imageInfoExt);
			}
		}else if( activityType.equals("sell") ){
			orderList = bundle.getParcelableArrayList("orderList");
			isBuyMode = false;
			for( int i = 0; i < orderList.size(); i ++ ){
				ImageInfoExt imageInfoExt = new ImageInfoExt(orderList.get(i).getImageId(), 
						orderList.get(i).getOwner(), 0, orderList.get(i).getAudioId(), 0, 0, 
						orderList.get(i).getOwner(), orderList.get(i).getCreateTime(), 
						orderList.get(i).getUpdateTime(), null, 
						orderList.get(i).getDescription() , orderList.get(i).getPrice(), orderList.get(i).getnImageId() );

				sellImages.add(imageInfoExt);
			}
			// Unlike buy mode, pos is used as is, because no orders are filtered out here.
			currentPosition = bundle.getInt("pos" , 0);
			
			Logger.errorWithTag("abc", "sell-pagerPosition:" + currentPosition );
		}
		buyMode = isBuyMode;
	}	
		

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		
		@Override
		public void onPageSelected(int position) {
			// Keeps currentPosition on the visible page, so the menus in showBuyMenu and
			// showSellMenu act on the image being shown.
			currentPosition = position;
			
			if( buyMode ){
				presentationModel.setData(buyImages.get(currentPosition));
			}else{
				presentationModel.setData(sellImages.get(currentPosition));
			}
			
			// May be null, and then no rotation happens; a non-null view is cast to ControlCell.
			View rotateView = pagerAdapter.getCurrentView();
			if (rotateView != null) {
				((ControlCell) rotateView).rotateCell();
			}
		}

	}

	private void initViewPager() {
		viewPager = (MyViewPager) findViewById(R.id.controller_pager);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		if( buyMode ){
			pagerAdapter = new PreviewPagerAdapter(context, buyImages, false);
			pagerAdapter.subscribe();
		}else{
			pagerAdapter = new PreviewPagerAdapter(context, sellImages, false);
			pagerAdapter.subscribe();
		}
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setTapListener(new MyViewPager.OnTapListener() {
			@Override
			public void onTap() {
			}
		});
		// Runs after setAdapter, so the pager opens on the image chosen in readIntent or restored
		// in onCreate.
		viewPager.setCurrentItem(currentPosition);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
	}


	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the subscribe call in initViewPager. It assumes onCreate got far enough to
		// build the adapter.
		pagerAdapter.unsubscribeAll();
		presentationModel.deinit();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	private void showBuyMenu() {	
		// The second argument is the action bar height in pixels plus one.
		buyActionDialog = new BuyDetailsMenuDialog(context, (int) context.getResources().getDimension(R.dimen.actionbar_height) + 1);
		buyActionDialog.setListener(new BuyDetailsMenuDialog.BuyDetailsMenuListener() {
			@Override
			public void onSelect(int position) {
				// Menu indices 0 to 3: share, set secret level, order state, order detail. Each
				// reads boughtOrders or buyImages at currentPosition.
				if (position == 0) {
					// 马上送朋友
					Intent shareIntent = new Intent(context,
							MultiSelectionActivity.class);
					shareIntent.putExtra("forWhat", "friends_control");
					// The cast succeeds because buyImages is always created as an ArrayList. The
					// whole list goes out, with currentPosition as "pos".
					shareIntent.putParcelableArrayListExtra("images",(ArrayList<? extends Parcelable>) buyImages);
					shareIntent.putExtra("pos", currentPosition );					
					startActivity(shareIntent);
				} else if (position == 1) {
					// 设置密码
					if( boughtOrders.get(currentPosition).getStatus() == 1 ){
						Intent intent = new Intent(context,
								EditSecretLevelAcvitity.class);
						intent.putExtra("source", 2);
						// Sends the ImageInfoExt entry, not the OrderInfo, under the key
						// "OrderInfo".
						intent.putExtra("OrderInfo",buyImages.get(currentPosition));
						startActivity(intent);
					}else {
						ToastUtil.showToastOnUiThread(context, getString(R.string.not_pay_ok_prompt) , Toast.LENGTH_SHORT);
					}
				} else if (position == 2) {
					// 订单状态
					Intent intent = new Intent();
					intent.setClass(context, OrderState.class);
					intent.putExtra("fromTo", "BigImage");
					intent.putExtra("orderInfo", boughtOrders.get(currentPosition));
					startActivity(intent);
				} else if (position == 3) {
					// 订单详情
					Intent intent = new Intent();
					intent.setClass(context, OrderDetail.class);
					intent.putExtra("orderInfo", boughtOrders.get(currentPosition));
					startActivity(intent);
				}
			}
		});
		buyActionDialog.show();
		buyActionDialog.setCanceledOnTouchOutside(true);
	}
	
	private void showSellMenu() {

		sellActionDialog = new SellDetailsMenuDialog(context, (int) context.getResources().getDimension(R.dimen.actionbar_height) + 1);
		sellActionDialog.setListener(new SellDetailsMenuDialog.SellDetailsMenuListener() {
			@Override
			public void onSelect(int position) {
				// Menu indices 0 to 2: share, sale record, order detail. orderList is indexed by
				// currentPosition, which holds because sellImages mirrors orderList.
				if (position == 0) {
					// 马上送朋友
					Intent shareIntent = new Intent(context,
							MultiSelectionActivity.class);
					shareIntent.putExtra("forWhat", "friends_control");
					shareIntent.putParcelableArrayListExtra("images",(ArrayList<? extends Parcelable>) sellImages);
					shareIntent.putExtra("pos", currentPosition );
					startActivity(shareIntent);
				} else if (position == 1) {
					// 销售记录
					Intent intent = new Intent();
					intent.setClass(context, ImageSaleRecordActivity.class);
					intent.putExtra("imageId",orderList.get(currentPosition).getImageId());
					startActivity(intent);
				} else if (position == 2) {
					// 订单详情
					Intent intent = new Intent();
					intent.setClass(context, OrderDetail.class);
					intent.putExtra("orderInfo",(Parcelable) orderList.get(currentPosition));
					startActivity(intent);
				}
			}
		});
		sellActionDialog.show();
		sellActionDialog.setCanceledOnTouchOutside(true);
	}
	
	@Override
	public void onBack() {

		finish();
	}


	@Override
	public void onMore() {
		// Chooses between the two menus using this instance's buyMode, not the shared static flag.
		if( buyMode ){
			showBuyMenu();
		}else{
			showSellMenu();
		}
	}
 
}
