/*
 * Shows one person's profile and offers actions that depend on how the screen was opened: from a
 * friend entry, a group member, a person who asked to add the user, or a group friend.
 * readIntentAndLoad reads the launching intent's TYPE extra and sets entranceMode, friendId and
 * the matching info object. It then starts the profile and favorite-image requests. initViews uses
 * those same fields to choose labels, visible rows and the head picture, and setListeners routes
 * each tap by entranceMode. Request callbacks hand results to uiHandler as numbered messages,
 * which bind text, show toasts, set the activity result or finish. A "together" request from
 * controlDescText drives a countdown through an Rx subscription that onDestroy releases.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.PepoleInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.ui.AskForAddMeActivity;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.ui.SettingMyFavorite;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public class GroupPeopleAndFriendDetailsView extends BaseActivity {
    /**
     * Pairs the latest session state with the latest elapsed tick so one subscriber sees both.
     * startCountdown builds one of these each time either value changes.
     */
    public class RequestStatus {
        int state;
        long elapsed;

        public RequestStatus(int i, long j) {
            this.state = i;
            this.elapsed = j;
        }
    }
    private View backButton;
    private LinearLayout delFriendLayout;
    private ImageView delFriendButton;
    private TextView nickNameText;
    private TextView sexText;
    private TextView emailText;
    private TextView phoneText;
    private TextView  btnText;
    private LinearLayout agreeLayout;
    private ImageView moreButton;
    private ImageView headPicView;
    private TextView controlDescText;
    private LinearLayout sexLayout;
    private LinearLayout sexLine;
    private LinearLayout controlDescLayout;
    private SlideHolder slideHolder;
    
    private Context context;
    private DisplayImageOptions headOptions;
    private DisplayImageOptions imageOptions;
    GroupPepoleInfo groupInfo;
    public static boolean refreshRequired = false;
    PepoleInfo peopleInfo;
    FriendInfo friendInfo;
    String groupName;
    /**0表示从群组成员中添加新朋友   1表示从朋友列表中查看详情,2从加我列表中查看用户详情，3:从群组朋友列表查看详情*/
    public static int entranceMode = 0;
    GroupPeopleMenuDialog peopleMenuDialog;
    GroupMoreDialog moveOutDialog;
    GroupPeopleMenuExDialog groupOptionsDialog;
    ConfirmDialog confirmDialog;
    /**
     * Filled by appComponent.inject in initComponent. Only the controlDescText click handler uses
     * it, to start a request session.
     */
    @Inject @Singleton WatchManager controlManager;
    ApplicationComponent appComponent;
    /**
     * Holds the subscription from the most recent startCountdown so onDestroy can release it.
     */
    Subscription requestSubscription;
    /**
     * Read once in readIntentAndLoad. When true, the favorite thumbnails show the small_bg
     * placeholder instead of loading images from the server.
     */
    private boolean isLocked=false;
    /**
     * Compared with the current user id to decide whether the group-owner menu items appear. It
     * stays 0 for entries that don't pass GroupCreateId.
     */
    long groupCreateId=0;
    /**
     * Id of the person shown, chosen per TYPE in readIntentAndLoad. It decides whether the user's
     * own data is bound, which id the requests send, and which userId goes into the thumbnail
     * URLs.
     */
    long friendId=0;
    private DataProvider dataManager = DataProvider.getInstance();
	private ImageView peopleImageView1;
	private ImageView peopleImageView2;
	private ImageView peopleImageView3;
	private ImageView peopleImageView4;
	private TextView noOpenImageText;
	private LinearLayout openImageLayout;
	private LinearLayout openImageLayout1;
	private LinearLayout openImageLayout2;
	/**
	 * Length of the request countdown in seconds. startCountdown subtracts the elapsed ticks from
	 * it.
	 */
	int countdownSeconds = 20;
	private LinearLayout delFriendChatLayout;
	private ImageView delFriendChatButton;
	private TextView myFavoriteText;
	/**
	 * Set only for PeopleInfo entries. In mode 2, true hides the agree row and makes the main
	 * button do nothing.
	 */
	boolean isFriend=false;
	private ImageView arrowOpenImages;
	/**
	 * Replaced with the server's showCase list on each successful loadShowCase. uiHandler case 14
	 * shows at most the last four entries, newest slot first.
	 */
	List<Long>showCaseIds=new ArrayList<Long>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private boolean loadingFlag=false;
    /**
     * Delegates to UILApplication. Every "is this me" check in this class goes through it.
     */
    public static long getCurrentUserId() {
		return UILApplication.getCurrentUserId();
	}
    /**
     * Example: with 3 ids the label reads the favorite_friend text followed by "(3)".
     */
    private void updateFavoriteCount(int showCaseIdsSize){
    	myFavoriteText.setText(getString(R.string.favorite_friend)+"("+showCaseIdsSize+")");
    }
    /**
     * The image is requested only for a positive headPic id. Otherwise the view keeps whatever the
     * layout gave it.
     */
    private void loadHeadPic (long headPic,String url){
		if (headPic>0) {
			ImageLoader.getInstance().displayImage(url,headPicView , headOptions);
		}
	}

    /**根据请求状态刷新倒计时文字*/
    private void startCountdown(ControlSession session) {
    	// The dim background and setClickable(false) block a second request while the countdown
    	// runs. uiHandler's switch has no case 13, so that message takes the default branch.
    	controlDescText.setBackgroundColor(0x33000000);
		controlDescText.setClickable(false);
		uiHandler.sendEmptyMessage(13);
    	// combineLatest emits only after both subjects have emitted once, and then on every later
    	// emission of either. Work is subscribed on the io scheduler and observed on the main
    	// thread, so the text updates below run on the UI thread.
    	requestSubscription = rx.Observable.combineLatest(session.stateSubject.asObservable(), session.tickSubject.asObservable(), new rx.functions.Func2<Integer,Long,RequestStatus>() {
    		@Override
    		public RequestStatus call(Integer state, Long elapsed) {
    			return new RequestStatus(state, elapsed);
    		}
    	})
    	.subscribeOn(rx.schedulers.Schedulers.io())
    	.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    	.subscribe(new rx.functions.Action1<RequestStatus>() {
    		@Override
    		public void call(final RequestStatus requestStatus) {
    			final int state = requestStatus.state;
    			final long elapsed = requestStatus.elapsed;
    			controlDescText.getText();
    			// State 1 keeps the countdown running. Any other state ends it at once and
    			// restores the clickable "together" label.
    			if (state == 1) {
    				// The countdown runs from countdownSeconds down to zero and is clamped at 0, so a
    				// late tick never shows a negative number. For example, elapsed 7 shows
    				// "(13s)", and elapsed 25 gives 0, which restores the "together" label and
    				// makes the text clickable again.
    				long leftTime = (GroupPeopleAndFriendDetailsView.this.countdownSeconds - elapsed <= 0)?0:(GroupPeopleAndFriendDetailsView.this.countdownSeconds - elapsed);
    				
    				if (leftTime <= 0) {
    					controlDescText.setBackgroundColor(Color.TRANSPARENT);
    					controlDescText.setText(R.string.together);
						controlDescText.setClickable(true); 
    				} else {
        				controlDescText.setText(getString(R.string.has_send_request)+"("+leftTime+"s)");
        				controlDescText.setClickable(false);
    				}
    			} else{
    				controlDescText.setBackgroundColor(Color.TRANSPARENT);
    				controlDescText.setText(R.string.together);
					controlDescText.setClickable(true); 
    			}
    		}
    	});
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs first so controlManager is set before any click handler can use it.
		initComponent();
		setContentView(R.layout.group_people_and_friend_details);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		// Head pictures use user_60 while loading, for an empty URL and on failure. They are
		// cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four.
		headOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.user_60) // resource or drawable
		.showImageForEmptyUri(R.drawable.user_60) // resource or drawable
		.showImageOnFail(R.drawable.user_60) // resource or drawable
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The favorite thumbnails use the same caching, with no_image as the placeholder.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_image) // resource or drawable
		.showImageForEmptyUri(R.drawable.no_image) // resource or drawable
		.showImageOnFail(R.drawable.no_image) // resource or drawable
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Order matters here. readIntentAndLoad sets entranceMode, friendId, isLocked and the info
		// objects, initViews reads them to pick which views show, and setListeners needs the
		// views that initViews looks up.
		readIntentAndLoad();
		initViews();
		setListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the countdown subscription so its main-thread updates stop with the activity.
		ControlProtocol.closeQuietly(requestSubscription);
		appComponent = null;
	}
	
	
	@Override
	protected void onStart(){
		super.onStart();
	}

	/**
	 * Fills the profile rows for uiHandler case 3. Account id 1 gets the fixed picture_what
	 * nickname and no sex text. For others, sex "1" shows male, "0" shows female and any other
	 * value shows blank, and a null nickname shows a single space.
	 */
	private void bindFriendInfo(FriendData response) {
		if (response.getId()==1) {
			nickNameText.setText(getString(R.string.picture_what));
			phoneText.setText(response.getMobilePhone());
			emailText.setText(response.getEmail());
		} else {
			if ("1".equals(response.getSex())) {
				sexText.setText(getString(R.string.male));
			} else if ("0".equals(response.getSex())) {
				sexText.setText(getString(R.string.female));
			} else {
				sexText.setText("");
			}
			if (response.getNickName()!=null) {
				nickNameText.setText(response.getNickName());
			} else {
				nickNameText.setText(" ");
			}
			phoneText.setText(response.getMobilePhone());
			emailText.setText(response.getEmail());
		}
	}

	private void displayImage2(String url, View imageView,
			DisplayImageOptions options) {
		// The cast requires an ImageView. No loading listener is attached.
		imageLoader.displayImage(url, (ImageView) imageView, options, null);
	}
	/**
	 * Every numbered message from this class is handled here. The no-argument Handler binds to the
	 * looper of the thread that builds the activity, so views can be touched safely.
	 * super.dispatchMessage runs after the switch, except where case 14 returns early.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// Case 1 follows a successful addFriend and closes the screen.
			case 1:
				ToastUtil.showToastOnUiThread(context,
						getString(R.string.add_friend_success),
						Toast.LENGTH_SHORT);
				finish();
				break;
			// Case 2 shows the error text from a failed addFriend or confirmFriend.
			case 2:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			// Case 3 carries the FriendData from the profile request in readIntentAndLoad.
			case 3:
				FriendData friendInfo = (FriendData) msg.obj;
				bindFriendInfo(friendInfo);
				break;
			// Case 4 follows deleteFriend after the local chat messages and the friend record are
			// already removed.
			case 4:
				ToastUtil.showToastOnUiThread(context,
						getString(R.string.activity_group_people_delete_friend_success),
						Toast.LENGTH_SHORT);
				finish();
				break;
			case 5:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			// Case 6 follows confirmFriend and returns RESULT_OK with no data.
			case 6:
				ToastUtil.showToastOnUiThread(context,
						getString(R.string.confirm_add_friend_success),
						Toast.LENGTH_SHORT);
				setResult(Activity.RESULT_OK);
				finish();
				break;
			// Case 7 follows a local chat-message delete. It records ResultCode 1 but leaves the
			// screen open, so the caller gets it only when the activity later finishes. A later
			// setResult call replaces it.
			case 7:
				Bundle bundle1 = new Bundle();
				bundle1.putInt("ResultCode", 1);
				Intent intent1=new Intent();
				intent1.putExtras(bundle1);
				setResult(Activity.RESULT_OK,intent1);
				break;
			// Case 8 shows the fixed get_userinfo_fail text and does not use the error text in
			// msg.obj.
			case 8:
				ToastUtil.showToastOnUiThread(context,
						getString(R.string.get_userinfo_fail),
						Toast.LENGTH_SHORT);
				break;
			// Case 9 means the profile is the user's own, so it is bound from the current user
			// without a request.
			case 9:
				bindMyInfo();
				break;
			// Case 10 follows a successful removeGroupMember.
			case 10:
				Intent intent=new Intent();
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
			case 11:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			// Case 14 redraws the favorites strip from showCaseIds. All four slots are first made
			// INVISIBLE, so unused slots keep their space but show nothing.
			case 14:
				if(!(showCaseIds==null||showCaseIds.isEmpty())){
				peopleImageView1.setVisibility(View.INVISIBLE);
				peopleImageView2.setVisibility(View.INVISIBLE);
				peopleImageView3.setVisibility(View.INVISIBLE);
				peopleImageView4.setVisibility(View.INVISIBLE);
				openImageLayout1.setVisibility(View.VISIBLE);
				openImageLayout2.setVisibility(View.GONE);
				updateFavoriteCount(showCaseIds.size());
				Logger.errorWithTag("abc", "get4NetworkList.size()"+showCaseIds.size());
				// Each size branch shows one slot per id, up to four. When isLocked, it sets
				// placeholders and breaks out of the switch before any image is requested.
				if (showCaseIds.size()==1) {
					Logger.errorWithTag("abc", "get4NetworkList.size() == 1");
					peopleImageView1.setVisibility(View.VISIBLE);
					if (isLocked) {
						peopleImageView1.setImageResource(R.drawable.small_bg);
						break;
					}
					displayImage2(buildImageUrl(showCaseIds.get(0), friendId), peopleImageView1, imageOptions);
				}else if(showCaseIds.size()==2){
					Logger.errorWithTag("abc", "get4NetworkList.size() == 2");
					peopleImageView1.setVisibility(View.VISIBLE);
					peopleImageView2.setVisibility(View.VISIBLE);
					if (isLocked) {
						peopleImageView1.setImageResource(R.drawable.small_bg);
						peopleImageView2.setImageResource(R.drawable.small_bg);
						break;
					}
					// With two ids [a, b], slot 1 shows b and slot 2 shows a, so the last id in
					// the list comes first.
					displayImage2(buildImageUrl(showCaseIds.get(1), friendId), peopleImageView1, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(0), friendId), peopleImageView2, imageOptions);
				}else if(showCaseIds.size()==3){
					Logger.errorWithTag("abc", "get4NetworkList.size() == 3");
					peopleImageView1.setVisibility(View.VISIBLE);
					peopleImageView2.setVisibility(View.VISIBLE);
					peopleImageView3.setVisibility(View.VISIBLE);
					if (isLocked) {
						peopleImageView1.setImageResource(R.drawable.small_bg);
						peopleImageView2.setImageResource(R.drawable.small_bg);
						peopleImageView3.setImageResource(R.drawable.small_bg);
						break;
					}
					displayImage2(buildImageUrl(showCaseIds.get(2), friendId), peopleImageView1, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(1), friendId), peopleImageView2, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(0), friendId), peopleImageView3, imageOptions);
				}else if(showCaseIds.size()>=4){
					Logger.errorWithTag("abc", "get4NetworkList.size() >= 4");
					Logger.errorWithTag("abc", "Is_lock_image:"+isLocked);
					peopleImageView1.setVisibility(View.VISIBLE);
					peopleImageView2.setVisibility(View.VISIBLE);
					peopleImageView3.setVisibility(View.VISIBLE);
					peopleImageView4.setVisibility(View.VISIBLE);
					if (isLocked) {
						peopleImageView1.setImageResource(R.drawable.small_bg);
						peopleImageView2.setImageResource(R.drawable.small_bg);
						peopleImageView3.setImageResource(R.drawable.small_bg);
						peopleImageView4.setImageResource(R.drawable.small_bg);
						break;
					}
					// Five or more ids still fill only four slots, counting back from the end. For
					// ids [10, 11, 12, 13, 14, 15], slots 1 to 4 show 15, 14, 13 and 12.
					displayImage2(buildImageUrl(showCaseIds.get(showCaseIds.size()-1), friendId), peopleImageView1, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(showCaseIds.size()-2), friendId), peopleImageView2, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(showCaseIds.size()-3), friendId), peopleImageView3, imageOptions);
					displayImage2(buildImageUrl(showCaseIds.get(showCaseIds.size()-4), friendId), peopleImageView4, imageOptions);
				}
				}else {
					openImageLayout1.setVisibility(View.GONE);
					openImageLayout2.setVisibility(View.VISIBLE);
					updateFavoriteCount(0);
					// On the user's own profile the arrow stays visible and layout2 keeps the
					// click listener from initViews. On someone else's profile layout2 is made
					// unclickable. Both paths return before super.dispatchMessage.
					if (friendId==getCurrentUserId()) {
						noOpenImageText.setText(getString(R.string.no_favorite));
						arrowOpenImages.setVisibility(View.VISIBLE);
						return;
					}else {
						noOpenImageText.setText(getString(R.string.friend_no_favorite));
						arrowOpenImages.setVisibility(View.GONE);
					openImageLayout2.setClickable(false);
					return;
					}
			}
				break;
			case 15:
				ToastUtil.showToastOnUiThread(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
	};
	/**
	 * Asks friend/getFriendInfo for the person's data and keeps only the showCase list. It stores
	 * that list in showCaseIds on the callback thread, then posts case 14. It runs once from
	 * readIntentAndLoad and again whenever SettingMyFavorite returns RESULT_OK.
	 */
	private void loadShowCase(long fId){
		Map<String,String> params=new HashMap<String, String>();
		params.put("friendId", String.valueOf(fId));
		ApiRequest request = new ApiRequest("friend/getFriendInfo", params, new JsonResponseListener<FriendData>(FriendData.class) {
			@Override
			public void onSuccess(FriendData response, Object tag) {
				showCaseIds=response.getShowCase();
				Logger.errorWithTag("abc", "getOpenImages4Network-images:"+response.getShowCase());
				Message msg = new Message();
				msg.what = 14;
				msg.obj = response;
				if (uiHandler != null) {
					uiHandler.sendMessage(msg);
				}
			}
			
			@Override
			public void onSuccess(String response, Object tag) {
				super.onSuccess(response, tag);
				Logger.errorWithTag("abc", "getOpenImages4Network123---response:"+response);
			}
			
			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				msg.what = 15;
				// When AppUtils.isInRange accepts error.getNetWorkCode(), the text decoded from error.networkResponse.data is
				// shown as the toast. Otherwise the generic server connection message is shown.
				// The other request callbacks follow the same rule.
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(
							R.string.server_connect_error);
				}
				if (uiHandler != null) {
					uiHandler.sendMessage(msg);
				}
			} }, null);
		HttpClient2.getInstance().enqueue(request);
	
	}
    /**
     * Example: fileId 42 and friendId 7 give baseUrl followed by
     * "image/download/42?type=small&userId=7".
     */
    private String buildImageUrl(long fileId, long friendId) {
        return AppConfig.ServerAddress.baseUrl + "image/download/" + fileId  + "?type=small&userId=" + friendId;
    }
    private void initComponent(){
    	// Fills the @Inject fields, including controlManager, from the application component.
    	appComponent = UILApplication.from(this).getAppComponent();
    	appComponent.inject(this);
    }
    /**
     * Looks up every view, then sets the button label, visible rows and head picture by
     * entranceMode. Mode 2 leaves the agree row visible only for non-friends, and mode 5 turns the
     * button into agree_add_friend. Finally it attaches click listeners to the favorites strip.
     */
    private void initViews(){
		slideHolder=(SlideHolder) findViewById(R.id.details_slideHolder);
		delFriendLayout=(LinearLayout) findViewById(R.id.del_friend_layout);
		delFriendChatLayout=(LinearLayout) findViewById(R.id.del_friend_chat_layout);
		controlDescLayout=(LinearLayout) findViewById(R.id.details_control_desc_lineLayout);
		agreeLayout=(LinearLayout) findViewById(R.id.details_agree_lineLayout);
		delFriendButton=(ImageView) findViewById(R.id.iv_del_friend);
		delFriendChatButton=(ImageView) findViewById(R.id.iv_del_friend_chat);
		backButton=findViewById(R.id.iv_details_back);
		headPicView=(ImageView) findViewById(R.id.iv_details_headpic);
		moreButton=(ImageView) findViewById(R.id.iv_details_more);
		btnText=(TextView) findViewById(R.id.tv_details_btn_text);
		nickNameText=(TextView) findViewById(R.id.tv_details_nick_name);
		sexText=(TextView) findViewById(R.id.tv_details_sex);
		phoneText=(TextView) findViewById(R.id.tv_details_phone);
		emailText=(TextView) findViewById(R.id.tv_details_email);
		sexLayout=(LinearLayout) findViewById(R.id.info_sex_layout);
		sexLine=(LinearLayout) findViewById(R.id.info_sex_line);
		controlDescText=(TextView) findViewById(R.id.tv_details_control_desc);
		slideHolder.setEnabled(false);
		peopleImageView1=(ImageView) findViewById(R.id.iv_people_image1);
		peopleImageView2=(ImageView) findViewById(R.id.iv_people_image2);
		peopleImageView3=(ImageView) findViewById(R.id.iv_people_image3);
		peopleImageView4=(ImageView) findViewById(R.id.iv_people_image4);
		arrowOpenImages=(ImageView) findViewById(R.id.iv_arrow_open_images);
		myFavoriteText=(TextView) findViewById(R.id.tv_my_favorite);
		noOpenImageText=(TextView) findViewById(R.id.tv_no_open_image_in_details);
		openImageLayout=(LinearLayout) findViewById(R.id.open_image_lineLayout);
		openImageLayout1=(LinearLayout) findViewById(R.id.open_image_lineLayout1);
		openImageLayout2=(LinearLayout) findViewById(R.id.open_image_lineLayout2);
		Logger.errorWithTag("abc", "jumpEntrance:::"+entranceMode);
		if(entranceMode==1||entranceMode==4){    // 1表示从朋友列表中查看详情
			// Modes 1 and 4 check the friend entry's id. The user's own id hides the request,
			// agree and more controls, and account id 1 becomes question_feedback with the
			// favorites and sex rows hidden. Any other id gets chat with the more button.
			if (friendInfo.getFriend()==getCurrentUserId()) {
				controlDescLayout.setVisibility(View.GONE);
				agreeLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				controlDescText.setVisibility(View.GONE);  
			} else if (friendInfo.getFriend()==1) {
				btnText.setText(getString(R.string.question_feedback));
				controlDescLayout.setVisibility(View.GONE);
				openImageLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				sexLayout.setVisibility(View.GONE);
				sexLine.setVisibility(View.GONE);
			} else{
				btnText.setText(R.string.chat);
				moreButton.setVisibility(View.VISIBLE);
			}
			loadHeadPic(friendInfo.getHeadPic(),friendInfo.getHeadPicURL());
		}else if(entranceMode==3){
			// Mode 3 runs the same three checks on friendId, which readIntentAndLoad took from the
			// group member when one was passed.
			if (friendId==getCurrentUserId()) {
				controlDescLayout.setVisibility(View.GONE);
				agreeLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				controlDescText.setVisibility(View.GONE);  
			} else if (friendId==1) {
				btnText.setText(getString(R.string.question_feedback));
				controlDescLayout.setVisibility(View.GONE);
				openImageLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				sexLayout.setVisibility(View.GONE);
				sexLine.setVisibility(View.GONE);
			} else{
				btnText.setText(R.string.chat);
				moreButton.setVisibility(View.VISIBLE);
			}
			if (groupInfo!=null) {
				loadHeadPic(groupInfo.getHeadPic(),groupInfo.getHeadPicURL());
			} else {
				loadHeadPic(friendInfo.getHeadPic(),friendInfo.getHeadPicURL());
			}
		}else if(entranceMode==0) {
			btnText.setText(R.string.add_friend);
			loadHeadPic(groupInfo.getHeadPic(),groupInfo.getHeadPicURL());
			// In mode 0 only the group's creator sees the more button, which leads to the move-out
			// option.
			if (groupCreateId==getCurrentUserId()) {
				moreButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.GONE);
			}

		}else if(entranceMode==2) {
			Logger.errorWithTag("mmm", "isFriend:"+isFriend);
			if (!isFriend) {
				btnText.setText(R.string.add_friend);
			}else {
				agreeLayout.setVisibility(View.GONE);
			}
			controlDescLayout.setVisibility(View.GONE);
			loadHeadPic(peopleInfo.getHeadPic(),peopleInfo.getHeadPicURL());
			moreButton.setVisibility(View.GONE);
		}else if(entranceMode==5) {
			btnText.setText(R.string.agree_add_friend);
			controlDescLayout.setVisibility(View.GONE);
			loadHeadPic(friendInfo.getHeadPic(),friendInfo.getHeadPicURL());
			moreButton.setVisibility(View.GONE);
		}
		// On the user's own profile, both favorites layouts open SettingMyFavorite in self mode.
		// For others, only layout1 opens it, with the friend's id. Request code 16 makes
		// onActivityResult reload the favorites.
		if (getCurrentUserId()==friendId) {
			openImageLayout1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
			    		intent.setClass(context, SettingMyFavorite.class);
			        	intent.putExtra("FromWhere", "peopleDetailsMyself");
			        	startActivityForResult(intent, 16);
						
					}
				});
			openImageLayout2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
		    		intent.setClass(context, SettingMyFavorite.class);
		        	intent.putExtra("FromWhere", "peopleDetailsMyself");
					startActivityForResult(intent, 16);
					
				}
			});
		}else {
			Logger.errorWithTag("abc", "11111111asdadsaads");
			openImageLayout1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(context, SettingMyFavorite.class);
					intent.putExtra("FromWhere", "peopleDetailsOther");
					intent.putExtra("friendId", friendId);
					startActivityForResult(intent, 16);
					
				}
			});
		}
    }
    /**
     * Sends friend/confirmFriend. The friend id also travels as the request tag so onSuccess can
     * parse it back with Long.valueOf. On success, case 6 is posted first, then the local
     * FriendInfo is marked status 1 and saved.
     */
    private void confirmFriend(String friendId) {
		Map<String,String> params=new HashMap<String, String>();
		params.put("friendId", friendId);
		ApiRequest request=new ApiRequest("friend/confirmFriend", params, new JsonResponseListener<Void>(null) {

			@Override
			public void onSuccess(Void response, Object tag) {
				uiHandler.sendEmptyMessage(6);
				long fId=Long.valueOf((String) tag);
				FriendInfo friendInfo=DataProvider.getInstance().getFriendById(fId);
				friendInfo.setStatus(1);
				friendInfo.setNickName(friendInfo.getNickName());
				DataProvider.getInstance().saveFriend(friendInfo);
				
			}
			
			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				msg.what = 2;
				uiHandler.sendMessage(msg);
				
			}
		} ,friendId);
		HttpClient2.getInstance().enqueue(request);
		
	}
    /**
     * Requires extras with a TYPE string. TYPE chooses entranceMode and friendId: FriendInfo gives
     * 5 for status 0 and 1 otherwise, ISCHAT overrides either with 4, GroupPeopleInfo gives 0,
     * PeopleInfo gives 2 and GroupFriendInfo gives 3. entranceMode is static, so an unmatched TYPE
     * leaves the value from an earlier instance, and friendId stays 0.
     */
    private void readIntentAndLoad(){
    	// The lock state is sampled once here. A change while the screen is open is not reflected
    	// until the next favorites redraw reads it again.
    	isLocked = LockManagerImpl.getInstance().isLocked();
    	Logger.errorWithTag("abc", "lockState:"+isLocked);
    	Bundle extras = getIntent().getExtras();
		String type=extras.getString("TYPE");
		if (type.equals("FriendInfo")) {     //朋友列表
			friendInfo=(FriendInfo) extras.getParcelable("DATA");
			boolean isChat = extras.getBoolean("ISCHAT", false);
			// A friend entry with status 0 gets mode 5, whose button sends confirmFriend.
			if (friendInfo.getStatus()==0) {
				entranceMode = 5;
			}else {
				entranceMode=1;
			}
			// ISCHAT wins over the status check, so a chat launch always gets mode 4, where the
			// main button simply finishes.
			if (isChat) {
				entranceMode=4;
			}
			friendId=friendInfo.getFriend();
		}else if(type.equals("GroupPeopleInfo")){  //群组成员
			groupInfo=(GroupPepoleInfo) extras.getSerializable("DATA");
			groupName=extras.getString("GroupName");
			groupCreateId=extras.getLong("GroupCreateId");
			entranceMode=0;
			friendId=groupInfo.getId();
		}else if (type.equals("PeopleInfo")) {   //加我列表
			peopleInfo=(PepoleInfo) extras.getSerializable("DATA");
			entranceMode=2;
			isFriend=peopleInfo.getIsFriend();
			friendId=peopleInfo.getId();
		}else if (type.equals("GroupFriendInfo")) { //群组朋友
			friendInfo=(FriendInfo) extras.getParcelable("DATA");
			groupName=extras.getString("GroupName");
			groupInfo=(GroupPepoleInfo) extras.getSerializable("DATA_GROUP");
			groupCreateId=extras.getLong("GroupCreateId");
			entranceMode=3;
		// friendId comes from the group member when DATA_GROUP is present. Otherwise it comes
		// from the friend entry.
		if (groupInfo!=null) {
			friendId=groupInfo.getId();
		} else {
			friendId=friendInfo.getFriend();
		}
		}
		// The favorites load runs for every entry, including the user's own profile, in parallel
		// with the profile load below.
		loadShowCase(friendId);
    	// The user's own profile is bound locally through case 9. Anyone else gets a
    	// friend/getFriendInfo request that posts case 3 on success and case 8 on failure.
    	if (friendId==getCurrentUserId()) {
    		uiHandler.sendEmptyMessage(9);
		} else {
		Map<String,String>params=new HashMap<String, String>();
		params.put("friendId", String.valueOf(friendId));
		ApiRequest request=new ApiRequest("friend/getFriendInfo", params,
				new JsonResponseListener<FriendData>(FriendData.class) {

					@Override
					public void onSuccess(FriendData response, Object tag) {
						Message msg = new Message();
						msg.obj = response;
						msg.what = 3;
						uiHandler.sendMessage(msg);
						
						
					}

					@Override
					public void onError2(ApiError error, Object tag) {
						Message msg = new Message();
						if (AppUtils.isInRange(error.getNetWorkCode())) {
							msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
						} else {
							msg.obj = getResources().getString(
									R.string.server_connect_error);
						}
						msg.what = 8;
						uiHandler.sendMessage(msg);
						
					}
				},entranceMode+"");   
		HttpClient2.getInstance().enqueue(request);
		
	}
		
    }
    
    /**
     * Wires every tap handler. Each one branches on the entranceMode and friend fields set before
     * initViews ran.
     */
    private void setListeners() {
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 // Mode 4 just closes this screen.
				 if(entranceMode==4){
					 finish();
				 }else if (entranceMode == 1||entranceMode==3) {
					 // The guest user gets a guest prompt instead of a chat with account id 1.
					 if(AppPrefs.isGuestUser()
							 && friendInfo.getFriend() == 1) {
						 showGuestPrompt(getString(R.string.guest_prompt_chat_content));
					 } else {
						 Intent intent = new Intent("garretor.vnet.chat.message.start");
		 				intent.putExtra("FriendInfo", friendInfo);
		 				startActivity(intent);
		 				finish();
					 }
				}else if(entranceMode==0){
					// Mode 0 sends the friend request using the group member's id.
					addFriend(String.valueOf(groupInfo.getId()));
				}else if (entranceMode==2) {
					// Mode 2 opens AskForAddMeActivity only when the person isn't a friend yet.
					// Otherwise the tap does nothing.
					if (!isFriend) {
					Intent intent=new Intent(context, AskForAddMeActivity.class);
					intent.putExtra("people_info", peopleInfo);
					startActivity(intent);
					}
				}else if (entranceMode==5) {
					confirmFriend(String.valueOf(friendInfo.getFriend()));
				}
			}
		});
		// The menus depend on mode and ownership. In mode 0, only the group creator gets the
		// move-out menu. In mode 3, the creator gets delete friend, delete messages and move out,
		// and others get the first two. Modes 1 and 4 get the two-item menu.
		moreButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if(entranceMode==0){
					if (groupCreateId==getCurrentUserId()) {
						
						moveOutDialog = new GroupMoreDialog(context,R.drawable.move_out_group,getString(R.string.move_out_the_group),(int)getResources().getDimension(R.dimen.expanded_actionbar_height) + 1);
						moveOutDialog.setListener(new GroupMoreDialog.OnMoreSelectedListener() {
							@Override
							public void onMoreSelected(int index) {
								// Only index 0 is acted on, opening the move-out confirmation.
								if (index==0) {
										showMoveOutGroupDialog();
								}
							}
						});
						moveOutDialog.show();
						moveOutDialog.setCanceledOnTouchOutside(true);
					}
				}else if(entranceMode==3){
					if (groupCreateId==getCurrentUserId()) {
						groupOptionsDialog = new GroupPeopleMenuExDialog(context);
						groupOptionsDialog.setListener(new GroupPeopleMenuExDialog.GroupPeopleMenuExListener() {
							@Override
							public void onSelect(int index) {
								if (index==0) {
									showDeleteFriendDialog();
								}else if (index==1) {
									showDeleteFriendMessageDialog();
								}else if (index==2) {
										showMoveOutGroupDialog();
								}
							}
						
						});
						groupOptionsDialog.show();
						groupOptionsDialog.setCanceledOnTouchOutside(true);
					}else {
						peopleMenuDialog = new GroupPeopleMenuDialog(context);
						peopleMenuDialog.setListener(new GroupPeopleMenuDialog.GroupPeopleMenuListener() {
							@Override
							public void onSelect(int index) {
								if (index==0) {
									showDeleteFriendDialog();
								}else if (index==1) {
									showDeleteFriendMessageDialog();
								}
							}
						});
						peopleMenuDialog.show();
						peopleMenuDialog.setCanceledOnTouchOutside(true);
					}
				}else if(entranceMode==1||entranceMode==4||entranceMode==3){
					peopleMenuDialog = new GroupPeopleMenuDialog(context);
					peopleMenuDialog.setListener(new GroupPeopleMenuDialog.GroupPeopleMenuListener() {
						@Override
						public void onSelect(int index) {
							if (index==0) {
								showDeleteFriendDialog();
							}else if (index==1) {
								showDeleteFriendMessageDialog();
							}
						}
					});
					peopleMenuDialog.show();
					peopleMenuDialog.setCanceledOnTouchOutside(true);
				} 
			}
		});
		
		delFriendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteFriendDialog();
			}
		});
		// The touch listener only recolors the row on press and on release or cancel. Returning
		// false lets the click listener still fire.
		delFriendButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					delFriendLayout.setBackgroundColor(getResources().getColor(R.color.theme_login_register_btn_click_color));
				}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					delFriendLayout.setBackgroundColor(getResources().getColor(R.color.more_bg));
				}
				return false;
			}
		});   
		delFriendChatButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteFriendMessageDialog();
			}
		});
		// Same press feedback for the chat-delete row.
		delFriendChatButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					delFriendChatLayout.setBackgroundColor(getResources().getColor(R.color.theme_login_register_btn_click_color));
				}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					delFriendChatLayout.setBackgroundColor(getResources().getColor(R.color.more_bg));
				}
				return false;
			}
		});
		
		// Starts a request session and its countdown. Modes 1 and 4 send the user's own images to
		// the single friend with final argument 1. Modes 0 and 3 send the group's images with
		// groupName, the group id and final argument 2. An empty or null image list shows
		// no_image_for_xiutu and sends nothing. Mode 2 only shows a failure toast, and mode 5 does
		// nothing.
		controlDescText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entranceMode == 1||entranceMode==4) {
					List<ImageInfoExt> queue = DataProvider.getInstance().getCurrentUserImages();
					if (queue == null || queue.size() == 0) {
						Toast.makeText(context, R.string.no_image_for_xiutu, Toast.LENGTH_SHORT).show();
						return;
					}
					List<Participant> participants = new ArrayList<Participant>();
					participants.add(new Participant(friendInfo.getFriend(), friendInfo.getNickName(), friendInfo.getHeadPicURL()));
					ControlSession controlSession = controlManager.requestControl(participants, DataProvider.getInstance().getCurrentUserImages(), -1, "", -1L, 1);
					startCountdown(controlSession);
				} else if(entranceMode == 0){
					List<ImageInfoExt> queue = DataProvider.getInstance().getImageInfoList(groupInfo.getgId());
					if (queue == null || queue.size() == 0) {
						Toast.makeText(context, R.string.no_image_for_xiutu, Toast.LENGTH_SHORT).show();
						return;
					}
					List<Participant> participants = new ArrayList<Participant>();
					participants.add(new Participant(groupInfo.getId(), groupInfo.getNickName(), groupInfo.getHeadPicURL()));
					ControlSession controlSession = controlManager.requestControl(participants, DataProvider.getInstance().getImageInfoList(groupInfo.getgId()), -1, groupName, groupInfo.getgId(), 2);
					startCountdown(controlSession);
				}else if(entranceMode == 2){
					ToastUtil.showToastOnUiThread(context,
							getString(R.string.activity_group_people_failed),
							Toast.LENGTH_SHORT);
					
				}else if(entranceMode == 3){
					List<ImageInfoExt> queue = DataProvider.getInstance().getImageInfoList(groupInfo.getgId());
					if (queue == null || queue.size() == 0) {
						Toast.makeText(context, R.string.no_image_for_xiutu, Toast.LENGTH_SHORT).show();
						return;
					}
					List<Participant> participants = new ArrayList<Participant>();
					participants.add(new Participant(groupInfo.getId(), groupInfo.getNickName(), groupInfo.getHeadPicURL()));
					ControlSession controlSession = controlManager.requestControl(participants, DataProvider.getInstance().getImageInfoList(groupInfo.getgId()), -1, groupName, groupInfo.getgId(), 2);
					startCountdown(controlSession);
				}
			}
		});
    }

    /**
     * Reads friendInfo, which only the FriendInfo and GroupFriendInfo entries set. Choice 0 calls
     * deleteFriend and choice 1 dismisses the dialog.
     */
    private void showDeleteFriendDialog() {
		confirmDialog = new ConfirmDialog(
				context,
				getString(R.string.del_friend),
				getString(R.string.del_friend_desc));
		confirmDialog.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int index) {
				if (index == 0) {
					deleteFriend(friendInfo.getFriend());
				} else if (index == 1) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(true);
	}
    /**
     * Choice 0 deletes the stored chat messages between the current user and this friend locally,
     * with no request. It then posts case 7 to record ResultCode 1.
     */
    private void showDeleteFriendMessageDialog() {
		confirmDialog = new ConfirmDialog(
				context,
				getString(R.string.del_friend_message),
				getString(R.string.del_friend_message_desc));
		confirmDialog.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int index) {
				if (index == 0) {
					DataProvider.getInstance().deleteChatMessages(GroupPeopleAndFriendDetailsView.getCurrentUserId(),
			                friendInfo.getFriend());
					uiHandler.sendEmptyMessage(7);
				} else if (index == 1) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(true);
	}
	/**
	 * Choice 0 removes this member from the group through removeGroupMember.
	 */
	private void showMoveOutGroupDialog() {
		confirmDialog = new ConfirmDialog(
				context,
				getString(R.string.move_out_the_group),
				getString(R.string.del_group_member_desc));
		confirmDialog.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int index) {
				if (index == 0) {
					removeGroupMember(groupInfo.getgId(),groupInfo.getId());
				} else if (index == 1) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(true);
	}
    /**
     * Handles case 9. It follows the same sex mapping as bindFriendInfo, but a null nickname shows
     * an empty string instead of a space.
     */
    private void bindMyInfo(){
		if ("1".equals(UILApplication.getCurrentUser().getSex())) {
			sexText.setText(getString(R.string.male));
		} else if ("0".equals(UILApplication.getCurrentUser().getSex())) {
			sexText.setText(getString(R.string.female));
		} else {
			sexText.setText("");
		}
		if (UILApplication.getCurrentUser().getNickName()!=null) {
			nickNameText.setText(UILApplication.getCurrentUser().getNickName());
		} else {
			nickNameText.setText("");
		}
		phoneText.setText(UILApplication.getCurrentUser().getMobilePhone());
		emailText.setText(UILApplication.getCurrentUser().getEmail());
    }
    //从朋友中删除
	protected void deleteFriend(long friendId) {
    	// The result with ResultCode 2 is set before the request is sent. It stays in place
    	// whether the request succeeds or fails, unless a later setResult replaces it.
    	Bundle bundle = new Bundle();
		bundle.putInt("ResultCode", 2);
		Intent intent=new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK,intent);
		Map<String,String>params=new HashMap<String, String>();
		params.put("friendId", String.valueOf(friendId));
		ApiRequest request=new ApiRequest("friend/delFriend", params, new JsonResponseListener<Void>(null) {

			// The tag carries the friend id as a string. On success, the local chat messages and
			// the friend record are removed before case 4 closes the screen.
			@Override
			public void onSuccess(Void response, Object tag) {
				dataManager.deleteChatMessages(GroupPeopleAndFriendDetailsView.getCurrentUserId(),
		                Long.valueOf((String) tag));
                dataManager.deleteFriendRecord(Long.valueOf((String) tag));
				uiHandler.sendEmptyMessage(4);
			}
			
			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				msg.what = 5;
				uiHandler.sendMessage(msg);
			}
		} ,String.valueOf(friendId));
		HttpClient2.getInstance().enqueue(request);
		
	}
	//从群组成员中删除
	protected void removeGroupMember(long groupId,long memberId) {
		// Sends group/delMember with the group's gId and the member's id. Success posts case 10
		// and failure posts case 11.
		Map<String,String>params=new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));
		params.put("memberId", String.valueOf(memberId));
		ApiRequest request=new ApiRequest("group/delMember", params, new JsonResponseListener<Void>(null) {

			@Override
			public void onSuccess(Void response, Object tag) {
				// Sets the static needRefresh flag on GroupDetailsView. It then removes the member
				// and their records from local storage using groupInfo, which supplied the same
				// ids passed to this method.
				GroupDetailsView.needRefresh = true;
				DataProvider.getInstance().deleteGroupMember(groupInfo.getgId(), groupInfo.getId());
				DataProvider.getInstance().deleteGroupMemberRecords(groupInfo.getgId(), groupInfo.getId());
				uiHandler.sendEmptyMessage(10);
			}
			
			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				msg.what = 11;
				uiHandler.sendMessage(msg);
			}
		} ,null);
		HttpClient2.getInstance().enqueue(request);
	}

	//添加好友
	protected void addFriend(String friendId) {
		// Sends friend/addFriend. Success posts case 1, which closes the screen, and failure posts
		// case 2 with the error text.
		Map<String,String>params=new HashMap<String, String>();
		params.put("friendId", friendId);
		ApiRequest request=new ApiRequest("friend/addFriend", params, new JsonResponseListener<Void>(null) {

			@Override
			public void onSuccess(Void response, Object tag) {
				uiHandler.sendEmptyMessage(1);
			}
			
			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				if (AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				msg.what = 2;
				uiHandler.sendMessage(msg);
			}
		} ,friendId);
		HttpClient2.getInstance().enqueue(request);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only RESULT_OK from request 16, the SettingMyFavorite screen, reloads the favorites.
		// super is always called.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 16:  //刷新我的收藏图片
				loadShowCase(friendId);
				break;
				
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
