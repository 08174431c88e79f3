/*
 * Hosts the main screen: a three-tab FragmentTabHost whose indicators come from one layout bound
 * to a MainActivityPresentationModel, starting on the second tab. While started, it listens to
 * DataProvider and MessageManager and turns their callbacks into Handler messages. Those messages
 * push the unread-plus-friends total into the presentation model and set the ImageCounter count.
 * Two BehaviorSubjects track the current fragment and whether a back press was already handled,
 * and onKeyDown reads both to reset that flag, warn with a toast or exit. Exiting broadcasts a
 * quit action that the QuitReceiver answers by finishing the activity.
 */
package com.melnenix.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.Toast;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.data2.ImageCounter;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.MessageInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AlbumFragment;
import com.melnenix.fregment.ContactFragment;
import com.melnenix.fregment.MyWhatFragment;
import com.melnenix.fregment.SquareFragment;
import com.melnenix.service.MessageManager;
import com.melnenix.ui.pm.MainActivityPresentationModel;
import com.melnenix.ui.pm.PagerListener;
import com.melnenix.update.UpdateManager;
import com.melnenix.update.UpdateSession;
import com.melnenix.util.MessageNotifier;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.List;

public class MainActivity extends AbstractFragmentActivity implements
		DataProvider.RefreshListener, DataProvider.MessageListener, MessageManager.MessageListener,
 PagerListener {

	private final String logTag = "MainActivity";

	/**
	 * Action string shared by the broadcast sent in exitApp and the filter of the QuitReceiver;
	 * both must use the same value or the receiver never fires.
	 */
	final String quitAction = "ACTION_APP_QUIT";

	private FragmentTabHost tabHost;
	
	private View[] tabIndicators;
	
	private QuitReceiver quitReceiver;
	
	
	/**
	 * Time in ms of the last back press that showed the exit toast. The value 0 means none yet, so
	 * the first press always shows the toast because the current time is far beyond 2000.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Created with false so a subscriber gets false at once. Pushing true marks the next back
	 * press in an album fragment as consumed, and onKeyDown pushes false after using it.
	 */
	public BehaviorSubject<Boolean> backPressSubject = BehaviorSubject.create(false);
	
	/**
	 * Mirror of the latest backPressSubject value, kept by the subscription made in onCreate.
	 */
	boolean backHandled = false;
	
	public PublishSubject<Boolean> loadingSubject = PublishSubject.create();
	
	public PublishSubject<Boolean> resumeSubject = PublishSubject.create();
	
	/**
	 * Created with no value. Each fragment pushed here becomes currentFragment, and the
	 * presentation model receives the same stream as a plain observable.
	 */
	public BehaviorSubject<Fragment> fragmentSubject = BehaviorSubject.create();
	
	Fragment currentFragment;
	
	Subscription fragmentSubscription;
	
	Subscription backPressSubscription;
	
	/**
	 * Parallel to tabIds and tabIndicators: index i of all three arrays builds tab i, so each must
	 * hold at least the 3 entries the loop in initTabs reads.
	 */
	private Class[] tabClasses = { ContactFragment.class, SquareFragment.class,MyWhatFragment.class};

	/**
	 * Numeric strings because onTabChanged parses the selected id back to an int; a non-numeric id
	 * would throw NumberFormatException there.
	 */
	private String[] tabIds = {"0","1","2"};

	public static boolean isForeground = false;

	/**
	 * Resumes the update session held by UpdateManager, if there is one; with no session nothing
	 * happens.
	 */
	public void checkForUpdate() {
		UpdateSession session = UpdateManager.getInstance().getSession();
		if (session != null) {
			session.resume();
		}

	}



	@Override
	public void onAdd() {
		
	}

	
	MainActivityPresentationModel presentationModel;
	
	UserInfo user;

	ImageCounter syncManager;

	/**
	 * Called once from onCreate through initData and unregistered in onDestroy, so the receiver
	 * lives as long as the activity.
	 */
	private void registerQuitReceiver() {
		quitReceiver = new QuitReceiver();
		IntentFilter filter = new IntentFilter(quitAction);
		registerReceiver(quitReceiver, filter);
	}

	/**
	 * Must run before onStart and the Handler, which both use syncManager.
	 */
	private void initData() {
		getWindowManager().getDefaultDisplay();
		user = UILApplication.getCurrentUser();
		registerQuitReceiver();
		syncManager = ImageCounter.getInstance();
	}

	/**
	 * setupTabHost runs first because it creates tabHost, the three indicator views the loop
	 * reads, and the presentation model the Handler uses.
	 */
	private void initTabs() {
			
		setupTabHost();
		
		for (int i = 0; i < 3; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabIds[i]).setIndicator(
					tabIndicators[i]);
			
			tabHost.addTab(tabSpec, tabClasses[i], null);

		}
		
		// Index 1 makes the second tab, built from SquareFragment, the start tab.
		tabHost.setCurrentTab(1);
	}


	/**
	 * Finishes this activity when a broadcast with quitAction arrives; the action check ignores
	 * any other intent that reaches onReceive.
	 */
	class QuitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if (quitAction.equals(intent.getAction())) {
				MainActivity.this.finish();
			}
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();

		initTabs();
		
		CollageManager.getInstance(this);

		checkForUpdate();
		
		// Keeps currentFragment equal to the last fragment pushed, which onKeyDown inspects; the
		// subscription is released in closeSubscriptions.
		fragmentSubscription = fragmentSubject.subscribe(new Action1<Fragment>() {
			
			@Override
			public void call(Fragment fragment) {
				
				currentFragment = fragment;
			}
		});
		
		// Because the subject starts with false, this delivers false immediately, so backHandled
		// begins false.
		backPressSubscription = backPressSubject.subscribe(new Action1<Boolean>() {
			
			@Override
			public void call(Boolean handled) {
				
				backHandled = handled.booleanValue();
			}
		});
	}

	@Override
	protected void onDestroy() {

		// Dropping pending messages stops queued updates from reaching the presentation model once
		// it is deinitialized below. The field is null afterwards, so nothing may post to it after
		// this point.
		handler.removeCallbacksAndMessages(null);
		handler = null;

		unregisterReceiver(quitReceiver);

		super.onDestroy();

		closeSubscriptions();
		
	presentationModel.deinit();



	}


	
	/**
	 * Handles the back key itself and always returns false for it; every other key goes to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			
			// Only in an album fragment may a back press already be consumed. When backHandled is
			// true, the press just pushes false, which clears backHandled through the
			// subscription, and the exit logic is skipped.
			if(currentFragment instanceof AlbumFragment)
			{
				((AlbumFragment)currentFragment).getPM();
				
				if(backHandled)
				{
					backPressSubject.onNext(false);
				}else {
									

				// Double-press exit: with lastBackPressTime at 10000, a press at 11500 is 1500 ms
				// later, not over 2000, so the app exits. A press at 12500 would show the toast
				// again and restart the window.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.press_again_to_exit_prog),
							Toast.LENGTH_SHORT).show();

					lastBackPressTime = System.currentTimeMillis();

				} else {
					this.exitApp();
				}

				}
			}else
			{
				
				// Same two-second double-press rule for every other fragment, including when
				// currentFragment is still null.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.press_again_to_exit_prog),
							Toast.LENGTH_SHORT).show();

					lastBackPressTime = System.currentTimeMillis();

				} else {
					this.exitApp();
				}
				
				
			}

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}



	@Override
	protected void onStart() {
		super.onStart();
		// Listeners are added here and removed in onStop, so their callbacks, and the Handler work
		// they trigger, happen only while the activity is started.
		DataProvider.getInstance().addRefreshListener(this);
		DataProvider.getInstance().addMessageListener(this);
		MessageManager.getInstance().addListener(this);
		// Posts a recount at once so the people badge reflects changes made while the activity was
		// stopped.
		handler.sendEmptyMessage(HANDLER_MSG_FRIEND_UPDATED);
		
		List<MessageInfo> messages = DataProvider.getInstance()
				.getVisibleMessages();
		if (messages.size() > 0
				|| MessageNotifier.getInstance().hasUnread()) // 有聊天信息，显示小红点
		{

			// Count 0 is set when there are visible messages or unread notifications, and -1
			// otherwise; the Handler sets 0 again whenever a message is added.
			syncManager.setCount(0);
			
		} else {
			syncManager.setCount(-1);
			
		}


	}


	@Override
	protected void onStop() {
		super.onStop();
		MessageManager.getInstance().removeListener(this);
		DataProvider.getInstance().removeRefreshListener(this);
		DataProvider.getInstance().removeMessageListener(this);
	}

	private static final int HANDLER_MSG_FRIEND_UPDATED = 5; // UpDate people
	private static final int HANDLER_MSG_INVALIDTE_MENU = 4; // Setup menu

	/**
	 * Posted by onMessageAdded; the three codes must stay distinct for the switch in the Handler.
	 */
	private static final int HANDLER_MSG_MESSAGE_ADDED = 6;

	/**
	 * Created on the thread that constructs the activity, so listener callbacks, from whichever
	 * thread they arrive, become messages handled on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MSG_INVALIDTE_MENU:
				MainActivity.this.invalidateOptionsMenu();
				break;
			case HANDLER_MSG_FRIEND_UPDATED: {
				// For example, 2 unread messages and 3 friends give 5, which is passed on as
				// setPeopleNew(5).
				int size0 = DataProvider.getInstance().countUnreadMessages()
						+ DataProvider.getInstance().getAllFriends().size();
				// A positive total is passed on as is. With no friends, 0 is used if
				// hasFriendWithExtra is positive, otherwise -1.
				if (size0 > 0) {
					presentationModel.setPeopleNew(size0);
				} else {
					int size = DataProvider.getInstance()
							.hasFriendWithExtra();
					if (size > 0) {
						presentationModel.setPeopleNew(0);
					} else {
						presentationModel.setPeopleNew(-1);
					}
				}
			}
				break;
			case HANDLER_MSG_MESSAGE_ADDED: {

			    syncManager.setCount(0);
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onRefresh() {
		handler.sendEmptyMessage(HANDLER_MSG_FRIEND_UPDATED);
	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 2 are ignored, matching the three tabs.
		if (position >= 0 && position <= 2) {
			tabHost.setCurrentTab(position);
		}
	}

	@Override
	public void onFriendUpdated(FriendInfo friend) {
		handler.sendEmptyMessage(HANDLER_MSG_FRIEND_UPDATED);
	}

	@Override
	public void onMessageAdded(MessageInfo message) {
		handler.sendEmptyMessage(HANDLER_MSG_MESSAGE_ADDED);
	}

	@Override
	public void onMessageSaved(ChatMessageRecord message) {
	}

	@Override
	public void onMessageDeleted(MessageInfo message) {
	}
	

	public void showLoginPrompt() {
		showGuestPrompt(getString(R.string.guest_prompt));
	}

	/**
	 * Releases both subscriptions made in onCreate; called from onDestroy.
	 */
	void closeSubscriptions() {


		ControlProtocol.closeQuietly(fragmentSubscription);
		
		ControlProtocol.closeQuietly(backPressSubscription);

	}
	
	public void clickPeopleAdd(View x)
	{
		Intent intent = new Intent(
				MainActivity.this,
				SearchPepoleActicity.class);
		startActivity(intent);
	}
	
	public void clickWhatEnvelope(View x)
	{
		Intent intent = new Intent(MainActivity.this,
				MessagesActivity.class);
		startActivity(intent);
		
	}
	
	/**
	 * Must run before any tab is added. It sets the content view, binds the tab host to the
	 * support FragmentManager and R.id.realtabcontent, and creates the presentation model with the
	 * fragment stream.
	 */
	void setupTabHost() {
		
		setContentView(R.layout.activity_main);
		
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
        presentationModel = new MainActivityPresentationModel(this, fragmentSubject.asObservable(),this);
        
        // The three indicators are inflated together and bound to the presentation model without
        // being attached to the tab host.
        ViewGroup group = (ViewGroup)inflateViewWithoutAttaching(R.layout.main_tab_indicator_layout, presentationModel, tabHost);

        View indicatorView1 = group.findViewById(R.id.we);        
        ViewGroup group1 = (ViewGroup)indicatorView1.getParent();
        // Each indicator is detached from its parent because Android will not add a view that
        // already has a parent, and the tab host adds it as a tab indicator.
        group1.removeView(indicatorView1);

        View indicatorView2 = group.findViewById(R.id.pic);
        group1 = (ViewGroup)indicatorView2.getParent();
        group1.removeView(indicatorView2);
        
        View indicatorView3 = group.findViewById(R.id.what);        
        group1 = (ViewGroup)indicatorView3.getParent();
        group1.removeView(indicatorView3);


        tabIndicators = new View[]
        		{
        		indicatorView1,indicatorView2,indicatorView3
        		};
        
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				
				// Tab ids run from "0" to "2", so for example "2" gives 2, and the modulo keeps
				// that range in 0 to 2.
				int selected = Integer.parseInt(tabId);
				
				presentationModel.setSelected(selected%3);
				
			}
		});
	}
	
	/**
	 * Broadcasts the quit action first so the QuitReceiver finishes this activity. It then asks
	 * ActivityManager to kill background processes of the named package, starts the home screen in
	 * a new task and finishes.
	 */
	protected void exitApp()
	{
		sendBroadcast(new Intent(quitAction));
		
		// 杀死该应用进程    
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);    
		am.killBackgroundProcesses("com.pciturewhat"); 
		Intent i = new Intent(Intent.ACTION_MAIN); 
		i.addCategory(Intent.CATEGORY_HOME); 
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		  
		startActivity(i); 
		finish();
	}
	

}
