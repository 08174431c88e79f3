/*
 * Shows the details of one purchased image: its thumbnail, the owner's name and portrait, the
 * publish time, where it came from, and its size, pixel dimensions and date. readIntent copies the
 * fields of the OrderInfo extra into this activity. initViews then fills what is already known and
 * starts two network requests, one for the image info and one for the owner's friend data. Each
 * request's listener packs its result, or an error text, into a Message for the handler, which
 * updates the views or shows a toast. readIntent must run before initViews, because initViews
 * reads the copied ids and times.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.ImageInfoExtEx;
import com.melnenix.entity.OrderInfo;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class OrderDetail extends BaseActivity implements View.OnClickListener{

	private TextView titleView;
	private TextView publishTimeView;
	private TextView ownerNameView;
	private TextView fromView;
	private TextView dateView;
	private TextView sizeView;
	private TextView lengthView;
	private ImageView ownerPortraitView;
	private ImageView buyImageView;
	private ImageLoader imageLoader;
	/**
	 * Placeholder and caching options shared by the thumbnail and portrait loads; onCreate builds
	 * them before initViews uses them.
	 */
	DisplayImageOptions displayOptions;
	OrderInfo orderInfo;
	/**
	 * readIntent copies these from the OrderInfo extra. When that extra is absent, all the numbers
	 * stay 0 and ownerName stays null.
	 */
	private long imageId;
	private long createTime;
	private long updateTime;
	private long ownerId;
	private long squareId;
	private long nImageId;
	private String ownerName;
	private Context context;
	/**
	 * The image-info listener writes this just before it sends MSG_IMAGE_INFO, and the handler
	 * reads it when that message arrives.
	 */
	ImageInfoExt imageInfo;
	/**
	 * Message.what codes, one success code and one error code per request. Each error message
	 * carries the text to toast in msg.obj.
	 */
	private final int MSG_IMAGE_INFO = 1;
	private final int MSG_IMAGE_ERROR = 2;
	private final int MSG_FRIEND = 3;
	private final int MSG_FRIEND_ERROR = 4;
	private final int MSG_SQUARE = 5;
	private final int MSG_SQUARE_ERROR = 6;
	SquareImageInfo squareImageInfo;
	/**
	 * Created with the no-argument constructor while the activity is being built, so it runs on
	 * that thread's looper, the main thread. View updates from the network listeners therefore
	 * happen there. Overriding dispatchMessage handles each message here directly instead of going
	 * through handleMessage.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void dispatchMessage(Message msg) {
			switch(msg.what)
			{
			case MSG_IMAGE_INFO:
				// Shows the length divided by 1000 with a k suffix; for an integral length of
				// 25600 this reads 25k. The date comes from the order's updateTime, not from the
				// image info.
				lengthView.setText(imageInfo.lenth /1000+"k");
				sizeView.setText(imageInfo.width + "x" + imageInfo.height);
				dateView.setText(AppUtils.formatDate(updateTime));
				break;
			case MSG_IMAGE_ERROR:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			case MSG_FRIEND:
				FriendData friendData =(FriendData) msg.obj;
				if(friendData!=null)
				{
					// The portrait loads only when the head picture id is positive; otherwise the
					// view keeps its layout image.
					long picId = friendData.getHeadPic();
					if(picId>0){
					imageLoader.displayImage(friendData.getHeadPicURL(), ownerPortraitView, displayOptions);
					}
				}
				break;
			case MSG_FRIEND_ERROR:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			// Same display as MSG_IMAGE_INFO, but read from the squareImageInfo field through
			// getters. When that field is null, only a log line is written.
			case MSG_SQUARE:
				if(squareImageInfo==null)
				{
					Logger.errorWithTag("abc", "mSquareImageInfo == null");
				}else{
					Logger.errorWithTag("abc", "mSquareImageInfo != null");
					lengthView.setText(squareImageInfo.getLength() /1000+"k");
					sizeView.setText(squareImageInfo.getWidth() + "x" + squareImageInfo.getHeight());
					dateView.setText(AppUtils.formatDate(updateTime));
				}
				break;
			case MSG_SQUARE_ERROR:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			}
		}
	};
	/**
	 * Binds the views, fills in the fields known from the intent, then starts the image-info and
	 * friend requests, whose replies arrive later through the handler. A positive squareId labels
	 * the order as coming from the square; any other value labels it as coming from a group.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		titleView.setText(getString(R.string.order_detail));
		fromView = (TextView) findViewById(R.id.tv_from);
		ownerPortraitView = (ImageView) findViewById(R.id.owner_portait);
		buyImageView = (ImageView) findViewById(R.id.my_buy_image);
		ownerNameView = (TextView) findViewById(R.id.tv_owner_name);
		publishTimeView = (TextView) findViewById(R.id.tv_publish_time);
		lengthView = (TextView) findViewById(R.id.set_image_length);
		sizeView = (TextView) findViewById(R.id.set_image_size);
		dateView = (TextView) findViewById(R.id.set_image_date);
		
		publishTimeView.setText(AppUtils.formatDateTimeMinutes(createTime));
		ownerNameView.setText(ownerName);
		// nImageId, when set, takes precedence over imageId
		if(nImageId>0){
			// With nImageId 42, the URL is the base address followed by
			// image/download/42?type=small.
			imageLoader.displayImage(AppConfig.ServerAddress.baseUrl + "image/download/"+nImageId+"?type=small", buyImageView,displayOptions);
		}else{
		imageLoader.displayImage(AppConfig.ServerAddress.baseUrl + "image/download/"+imageId+"?type=small", buyImageView,displayOptions);
		}
		if(squareId>0)
		{
			fromView.setText(getString(R.string.come_from_square));
		}else{
			fromView.setText(getString(R.string.come_from_group));
		}
		if(nImageId>0)
		{
			// The group argument is 0 here, so the request has no tag and sends groupId 0.
			loadImageInfo(0, nImageId);
		}else{
		loadImageInfo(0, imageId);
		}
		loadFriendInfo(ownerId);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
	}
	/**
	 * Asks the server for the owner's friend data, with the owner id as friendId. A reply becomes
	 * MSG_FRIEND with the FriendData, or MSG_FRIEND_ERROR with the text to show.
	 */
	private void loadFriendInfo(final long ownerId2) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("friendId",String.valueOf(ownerId2));
		HttpClient2.getInstance().enqueue(new ApiRequest("friend/getFriendInfo", headers,
                new JsonResponseListener<FriendData>(FriendData.class) {

                    @Override
                    public void onSuccess(FriendData response, Object tag) {
                        final Message msg=new Message();
                        msg.what=MSG_FRIEND;
                        msg.obj=response;
                        if(handler!=null)
                        {
                        	handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError2(ApiError error, Object tag) {
                       Message msg =new Message();
                       
                       // When AppUtils.isInRange accepts error.getNetWorkCode(), the bytes in error.networkResponse.data are
                       // decoded as UTF-8 and shown. Otherwise a generic connection-error string
                       // is shown.
                       if (AppUtils.isInRange(error.getNetWorkCode())) {
                           msg.obj=AppUtils.bytesToUtf8String(error.networkResponse.data);
                       } else {
                           msg.obj=getResources().getString(R.string.server_connect_error);
                       }
                       msg.what=MSG_FRIEND_ERROR;
                       handler.sendMessage(msg);
                    }
                }, null));
	}
	/**
	 * Requests the size and date details of one image, sending the group id, the image id and the
	 * order owner's id. A positive userSquareId also becomes the request tag: 7 gives the tag 7,
	 * while 0 leaves it null.
	 */
	private void loadImageInfo( long userSquareId,final long imageId2) {
		String tag= null;
		if(userSquareId>0)
		{
			tag=String.valueOf(userSquareId);
		}
		Map<String, String> headers = new HashMap<String, String>();
        headers.put("groupId", String.valueOf(userSquareId));
        headers.put("imageId", String.valueOf(imageId2));
        headers.put("userId", String.valueOf(ownerId));
		HttpClient2.getInstance().enqueue(new ApiRequest("image/getImageInfo.do", headers,
                new JsonResponseListener<JsonObject>(JsonObject.class) {

                    @Override
                    public void onSuccess(JsonObject response, Object tag) {
                    	// A null response sends nothing, so the length, size and date views keep
                    	// their layout text.
                    	if(response != null){
                    		imageInfo = new ImageInfoExtEx(response);
                    		handler.sendEmptyMessage(MSG_IMAGE_INFO);
                    	}
                    }

                    @Override
                    public void onError2(ApiError error, Object tag) {
                       Message msg =new Message();
                       
                       if (AppUtils.isInRange(error.getNetWorkCode())) {
                           msg.obj=AppUtils.bytesToUtf8String(error.networkResponse.data);
                       } else {
                           msg.obj=getResources().getString(R.string.server_connect_error);
                       }
                       msg.what=MSG_IMAGE_ERROR;
                       handler.sendMessage(msg);
                    }
                }, tag));
		
	}
	/**
	 * Reads the parcelable OrderInfo extra and copies its fields into this activity's fields.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		orderInfo = intent.getParcelableExtra("orderInfo");
		if(orderInfo!=null)
		{
			ownerName = orderInfo.getOwnerName();
			createTime = orderInfo.getCreateTime();
			imageId = orderInfo.getImageId();
			ownerId = orderInfo.getOwner();
			squareId = orderInfo.getSquareId();
			updateTime = orderInfo.getUpdateTime();
			nImageId = orderInfo.getnImageId();
		}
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
		setContentView(R.layout.order_detail);
		context = this;
		imageLoader = ImageLoader.getInstance();
		// Every load shows the user_48 drawable while loading, for an empty URI and on failure.
		// Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
		// pixel.
		displayOptions =new DisplayImageOptions.Builder().
				showImageOnLoading(R.drawable.user_48).showImageForEmptyUri(R.drawable.user_48)
				.showImageOnFail(R.drawable.user_48).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		readIntent();
		initViews();
		
	}
}
