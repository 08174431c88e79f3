/*
 * Shows the current user's contacts in a pull-to-refresh list. Row 0 is a "new friends" entry,
 * then the top friends from DataProvider.getTopFriends, then the active friends sorted by
 * FriendInfoComparator under letter headers. Every data change ends in handler message 1, which
 * reloads both lists and either creates the adapter or notifies it. Listeners on MessageManager
 * and DataProvider are added in onStart and removed in onStop, and each of their callbacks posts
 * that message. onCreate must run initComponent before onCreateView, because onCreateView adds the
 * injected action bar view and binds the layouts to the presentation model.
 */
package com.melnenix.fregment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.FriendInfoComparator;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.entity.FriendInfo;
import com.melnenix.fregment.pm.ContactFragmentPresentationModel;
import com.melnenix.fregment.pm.Refreshable;
import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ContactComponentBuilder;
import com.melnenix.injection.ContactFragmentComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.service.CoreService;
import com.melnenix.service.MessageManager;
import com.melnenix.ui.MainActivity;
import com.melnenix.ui.NewFriendActivity;
import com.melnenix.ui.SearchPepoleActicity;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.SideBar;
import com.melnenix.view.UILApplication;
import com.melnenix.widget.pullrefresh.PullToRefreshBase;
import com.melnenix.widget.pullrefresh.PullToRefreshListView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.robobinding.InternalViewBinder;

/**
 * The fragment is its own listener for message, refresh and friend events. The Handler field is
 * created without a Looper argument, so it is bound to the looper of the thread that constructs
 * the fragment, and every rebuild runs there.
 */
public class ContactFragment extends Fragment implements View.OnClickListener,
		DataProvider.RefreshListener, Refreshable, MessageManager.MessageListener {
	/**
	 * Created in onCreate and bound to both inflated layouts in onCreateView.
	 */
	ContactFragmentPresentationModel presentationModel;

	/**
	 * This field and the two below stay null until initComponent calls injectContactFragment.
	 */
	@Inject
	WeActionBarPM weActionBarPM;
	@Inject
	WeActionBarPMGuest weActionBarPMGuest;
	/**
	 * Supplied by the component and added as a child of contactView the first time onCreateView
	 * inflates it.
	 */
	@Inject
	@Named("we_actionbar")
	View weActionBarView;
	/**
	 * Cached root view. It survives onDestroyView, so the layouts are inflated and bound only once
	 * per fragment instance.
	 */
	ViewGroup contactView;
	ContactFragmentComponent component;

	private ListView listView;
	private SideBar sideBar;
	private TextView toastText;
	private ContactAdapter adapter;
	private MessageManager chatService;

	/**
	 * Holds the top friends shown in rows 1 to friendList.size(). It stays null until message 1
	 * runs with a logged-in user or getCount fills it.
	 */
	private List<FriendInfo> friendList;
	private PullToRefreshListView pullRefreshList;
	/**
	 * Set when the view is created and on each accepted pull, so a pull within the first interval
	 * after opening sends nothing.
	 */
	private long lastRefreshTime;

	/**
	 * Holds the active friends after the top-friend rows. Reloads replace it with a new list
	 * instead of changing it in place.
	 */
	private LinkedList<FriendInfo> sortedFriends = new LinkedList<FriendInfo>();
	/**
	 * The interval is in milliseconds. A pull sends a request only when more than this much time
	 * has passed since the last one.
	 */
	private int refreshInterval=10000;//10s

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// Codes 3, 4 and 5 don't rebuild directly. Each posts a new message 1, so the rebuild
			// happens in a later dispatch.
			switch (msg.what) {

			case 1: {
				// Without a logged-in user, the previous lists are kept, and they are still sorted
				// and redisplayed.
				if (UILApplication.getCurrentUser() != null) {

					// Copying into a new LinkedList means the sort below reorders only this copy,
					// not the list returned by DataProvider.
					sortedFriends = new LinkedList<FriendInfo>(DataProvider
							.getInstance().getActiveFriends(
									UILApplication.getCurrentUserId()));
					friendList = DataProvider.getInstance().getTopFriends(
							UILApplication.getCurrentUserId());
				}
				// The sort puts friends with the same first letter next to each other. getView
				// relies on this to show one letter header per group, and getPositionForSection
				// relies on it to find the first friend for a letter.
				Collections.sort(sortedFriends, new FriendInfoComparator());
				// The adapter is created on the first rebuild and wrapped in
				// AlphaInAnimationAdapter for fade-in rows. Later rebuilds only notify it, because
				// it reads the outer list fields directly. listView must already be set, which
				// onCreateView ensures before it posts message 1.
				if (adapter == null) {
					adapter = new ContactAdapter(getActivity());
					AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(
							adapter);
					animationAdapter.setAbsListView(listView);
					listView.setAdapter(animationAdapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				break;
			}
			case 3: {
				loadContacts();
				break;
			}
			case 4: {
				loadContacts();
				break;
			}
			case 5: {
				handleDataUpdate((ChatMessageRecord) msg.obj);
			}
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Posting instead of rebuilding inline runs the rebuild on the handler's thread, after the
	 * current call returns.
	 */
	private void loadContacts() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessage(1);
	}

	protected void handleDataUpdate(ChatMessageRecord msg) {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFriendUpdated(FriendInfo user) {
		handler.sendEmptyMessage(1);
	}

	/**
	 * Gets the binder factory from the application object. getActivity() must be non-null here, so
	 * this is only valid while the fragment is attached.
	 */
	InternalViewBinder createViewBinder() {

		return ((UILApplication) getActivity().getApplicationContext())
				.getBinderFactory().createInternalViewBinder(getActivity());
	}


	@Override
	public void onMessageSaved(ChatMessageRecord msg) {
		Logger.error("----------------");
		handler.sendEmptyMessage(1);

	}

	void initComponent() {
		ApplicationComponent applicationComponent = UILApplication.from(
				getActivity()).getAppComponent();
		component = ContactComponentBuilder
				.builder()
				.applicationComponent(applicationComponent)
				.presentationModule(new PresentationModule(getActivity()))
				.actionBarModule(new ActionBarModule(getActivity(), null))
				.contextModule(new ContextModule(getActivity()))
				.navigatorModule(new NavigatorModule(getActivity()))
				.activityModule(new ActivityModule(getActivity())).build();
		component.injectContactFragment(this);
	}

	void releaseResources() {

	}

	@Override
	public void refresh() {

		if (AppPrefs.isGuestUser()) {
			((MainActivity) getActivity()).showGuestPrompt(getString(R.string.guest_prompt_addfriend_content));
		}else{
			startActivity(new Intent(getActivity(),SearchPepoleActicity.class));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View arg0) {
		arg0.getId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error("Images:"
				+ com.melnenix.data.DataProvider.getInstance()
						.getCurrentUserImages().size());
		this.presentationModel = new ContactFragmentPresentationModel(5, this,
				getActivity());
		// The presentation model is built before the component, and both must exist before
		// onCreateView binds layouts.
		initComponent();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// square_layout becomes the root. The action bar view is added to it first, and
		// contact_fragment is then inflated into the same root, so it follows the action bar among
		// the children.
		if (contactView == null) {
			InternalViewBinder binder = createViewBinder();
			contactView = (ViewGroup) binder.inflateAndBind(R.layout.square_layout, presentationModel);
			contactView.addView(weActionBarView);

			binder.inflateAndBind(R.layout.contact_fragment, presentationModel, contactView);
		}
		// A view can have only one parent, and the cached root may still be attached to the
		// container from the previous view. It is detached so the framework can attach it again.
		ViewGroup parent = (ViewGroup) contactView.getParent();
		if (parent != null) {
			parent.removeView(contactView);
		}

		sideBar = (SideBar) contactView.findViewById(R.id.contact_sidebar);
		toastText = (TextView) contactView.findViewById(R.id.contact_toast_tv);
		// The side bar starts hidden. The scroll listener below shows it on the first touch
		// scroll.
		sideBar.setVisibility(View.INVISIBLE);
		sideBar.setHintView(toastText);
		sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {

			@Override
			public void onLetterChanged(String letter) {

				// The arrow letters jump to the first row and toward the end. Any other letter is
				// looked up through the adapter.
				if (letter.contains("↑")) {
					listView.setSelection(0);

				} else if (letter.contains("↓")) {
					listView.setSelection(friendList.size() + sortedFriends.size() - 1);

				} else {
					// The letter's char value is passed as the section. For example, with 3 top
					// friends and the first "B" friend at sortedFriends index 2, "B" (66) gives 3
					// + 2 + 1 = 6. A result of -1 means no friend has that letter, and the
					// selection stays where it is.
					int position = adapter.getPositionForSection(letter.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		});

		// Only pull-down refresh is enabled. Pull-up and scroll loading are turned off.
		pullRefreshList = (PullToRefreshListView) contactView.findViewById(R.id.ls_contacts);
		pullRefreshList.setPullLoadEnabled(false);
		pullRefreshList.setScrollLoadEnabled(false);
		pullRefreshList.setPullRefreshEnabled(true);
		pullRefreshList.getHeaderLoadingLayout().hideLastUpdatedLabel();
		pullRefreshList.getHeaderLoadingLayout().setPullLabel(getResources().getString(R.string.pull_to_refresh_header_hint_normal2));
		pullRefreshList.getHeaderLoadingLayout().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_header_hint_loading));
		pullRefreshList.getHeaderLoadingLayout().setReleaseLabel(getResources().getString(R.string.pull_to_refresh_header_hint_normal2));
		lastRefreshTime=System.currentTimeMillis();
		pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: a pull 4 s after the view opened gives 4000 > 10000, which is false, so
				// nothing is sent. A pull at 12 s sends the request and moves lastRefreshTime to
				// 12 s.
				long refershTime=	System.currentTimeMillis();
					// ask the server for a refresh at most once per interval
					if (refershTime-lastRefreshTime>refreshInterval) {
						lastRefreshTime=refershTime;
						SocketMessage.BaseSocketProtoBuf.Builder mBuilder = SocketMessage.BaseSocketProtoBuf
								.newBuilder();
						// The request carries command 17 and the current user's id as sender.
						mBuilder.setCmd(17);
						mBuilder.setSender(UILApplication
								.getCurrentUserId());
						CoreService.sendMessage(mBuilder.build());
					}
				// The pull animation is always completed right away, whether or not a request was
				// sent. The list itself isn't reloaded here.
				pullRefreshList.onPullDownRefreshComplete();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		// The inner ListView of the pull-to-refresh wrapper is stored in the field that the
		// handler and the side bar use.
		listView = pullRefreshList.getRefreshableView();
		listView.setDivider(getResources()
				.getDrawable(R.color.listview_divider_color));
		listView.setDividerHeight(1);
		listView.setVerticalScrollBarEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				// Positions map to rows as follows: 0 is "new friends", 1 to friendList.size() are
				// top friends, and the rest are sorted friends. With 3 top friends, position 2
				// opens a chat with friendList[1], and position 5 opens the details of
				// sortedFriends[5 - 3 - 1] = sortedFriends[1].
				if (position == 0) {
					startActivity(new Intent(getActivity(),
							NewFriendActivity.class));
				} else
					if (position - 1 < friendList.size()) {
						FriendInfo user = friendList.get(position - 1);
						// The chat screen is started through an implicit intent action with
						// FLAG_ACTIVITY_NEW_TASK, and the friend is passed as the "FriendInfo"
						// extra.
						Intent intent = new Intent("garretor.vnet.chat.message.start");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("FriendInfo", user);
						getActivity().startActivity(intent);
					} else {
						FriendInfo user = sortedFriends.get(position
								- friendList.size() - 1);
						// 好友详情
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								GroupPeopleAndFriendDetailsView.class);
						Bundle b = new Bundle();
						b.putString("TYPE", "FriendInfo");
						b.putParcelable("DATA", user);
						intent.putExtras(b);
						startActivity(intent);
				}

			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Once shown, the side bar stays visible until onCreateView hides it again.
				if (!sideBar.isShown()) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

						sideBar.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

			}
		});

		// This is the first load. onStart posts another message 1 right after, once the listeners
		// are registered.
		loadContacts();
		return contactView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
		// The rebuild on start picks up changes that happened while the fragment was stopped and
		// its listeners were removed. The listeners registered here are removed in onStop.
		handler.sendEmptyMessage(1);
		chatService = MessageManager.getInstance();
		chatService.addListener(this);
		DataProvider.getInstance().addRefreshListener(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		if (chatService != null) {
			chatService.removeListener(this);
		}
		// When isNotCreated reports true, onStop skips DataProvider.getInstance() entirely.
		if (!DataProvider.isNotCreated()) {
			DataProvider.getInstance().removeRefreshListener(this);
		}
	}

	/**
	 * The adapter reads the outer fields friendList and sortedFriends on every call. Its position
	 * layout is one "new friends" row, then the top friends, then the sorted friends, and it must
	 * match the click mapping in onCreateView.
	 */
	public class ContactAdapter extends BaseAdapter implements SectionIndexer {
		/**
		 * Set again whenever row 1 is bound. The first top-friend row bound after that clears it
		 * and shows the contacts title.
		 */
		boolean firstSection = true;

		ImageLoadingListener loadingListener = new ImageLoadingListener() {

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {

			}

			@Override
			public void onLoadingComplete(String uri, View v, Bitmap arg2) {
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			}

			@Override
			public void onLoadingStarted(String arg0, View arg1) {

			}
		};

		/**
		 * Stored in each row view's tag so recycled rows skip the findViewById calls.
		 */
		public class ViewHolder {

			TextView catalogTitle;
			TextView catalogLetter;
			ImageView avatar;
			TextView nickName;
			TextView countText;
			TextView stateText;
			LinearLayout itemLayout;
			ImageView lookImage;

			/**
			 * Recycled rows keep the GONE states set by other row types, so visibility is reset
			 * first. stateText and lookImage aren't reset here, because every branch of getView
			 * sets them explicitly.
			 */
			private void makeAllVisible() {
				catalogTitle.setVisibility(View.VISIBLE);

				avatar.setVisibility(View.VISIBLE);
				nickName.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				itemLayout.setVisibility(View.VISIBLE);
				catalogLetter.setVisibility(View.VISIBLE);
			}

		}

		private DisplayImageOptions displayOptions;
		private Context context;

		public ContactAdapter(Context c) {

			context = c;

			// user_48 is shown while an avatar loads and when it fails. Bitmaps are cached in
			// memory and on disk and decoded as RGB_565.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.user_48)
					.showImageOnFail(R.drawable.user_48).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}

		private void displayAvatar(String uri, View avatar) {

			imageLoader.displayImage(uri, (ImageView) avatar, displayOptions,
					loadingListener);

		}

		@Override
		public int getCount() {

			// This fallback runs only when friendList is still null and no user is logged in. In
			// that case the id always comes from AppPrefs.getSavedUserId().
			if (friendList == null
					&& UILApplication.getCurrentUser() == null) {
				long id;
				if (UILApplication.getCurrentUser() != null) {
					id = UILApplication.getCurrentUser().getId();
				} else {
					id = AppPrefs.getSavedUserId();
				}
				friendList = DataProvider.getInstance().getTopFriends(id);
			}
			if (sortedFriends == null) {
				sortedFriends = new LinkedList<FriendInfo>(DataProvider
						.getInstance().getActiveFriends(
								UILApplication.getCurrentUser().getId()));

			}

			// one extra row for the "new friends" entry
			return sortedFriends.size() + friendList.size() + 1;
		}

		@Override
		public Object getItem(int position) {

			// Position 0 (and anything lower) is the "new friends" row, which has no item. With 2
			// top friends, position 3 becomes index 2, which is sortedFriends[0].
			if (position <= 0) {
				return null;
			}

			position--;
			if (position < friendList.size()) {
				return friendList.get(position);

			} else {
				return sortedFriends.get(position - friendList.size());
			}

		}

		@Override
		public long getItemId(int position) {
			// The row position itself serves as the id, so ids are not stable across reloads.
			return position;
		}

		/**
		 * Scans in sorted order and returns the first friend whose upper-cased first sort-key
		 * character equals section. The side bar in this file calls only this SectionIndexer
		 * method.
		 */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < sortedFriends.size(); i++) {
				String sortStr = sortedFriends.get(i).getmSortKey()
						.substring(0, 1).toUpperCase();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					// the row after the "new friends" row and the top friends
					return friendList.size() + i + 1;
				}
			}

			return -1;

		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public View getView(int p, View v, ViewGroup arg2) {

			ViewHolder holder;

			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.contact_item,
						arg2, false);
				holder = new ViewHolder();
				holder.catalogTitle = (TextView) v
						.findViewById(R.id.contactitem_catalog);
				holder.countText = (TextView) v
						.findViewById(R.id.item_text_count);
				holder.avatar = (ImageView) v
						.findViewById(R.id.chat_item_avatar);
				holder.stateText = (TextView) v
						.findViewById(R.id.item_text_state);

				holder.nickName = (TextView) v
						.findViewById(R.id.contactitem_nick);
				holder.itemLayout = (LinearLayout) v
						.findViewById(R.id.contactitem_layout);
				holder.catalogLetter = (TextView) v
						.findViewById(R.id.contactitem_catalog_c);
				holder.lookImage = (ImageView) v
						.findViewById(R.id.item_look_image);

				v.setTag(holder);

			} else {
				holder = (ViewHolder) v.getTag();
			}

			holder.makeAllVisible();
			// The badge on the "new friends" row shows the size of DataProvider.getAllFriends(),
			// and only when it is above zero.
			if (p == 0) {
				holder.avatar.setImageResource(R.drawable.new_friend_ico);
				holder.nickName.setText(getString(R.string.new_friends));
				int count = DataProvider.getInstance()
						.getAllFriends().size();
				if (count > 0) {
					holder.countText.setVisibility(View.VISIBLE);
					holder.countText.setText(count + "");
				} else {
					holder.countText.setVisibility(View.GONE);
				}
				holder.catalogTitle.setVisibility(View.GONE);
				holder.stateText.setVisibility(View.GONE);
				holder.lookImage.setVisibility(View.GONE);
				holder.catalogLetter.setVisibility(View.GONE);

			} else {
				// After the decrement, p indexes the top friends. With 3 top friends, adapter rows
				// 1 to 3 become p 0 to 2.
				p--;
				if (p == 0) {
					firstSection = true;
				}
				holder.stateText.setVisibility(View.VISIBLE);
				if (p < friendList.size()) {
					FriendInfo user = friendList.get(p);
					if (firstSection) {
						firstSection = false;
						holder.catalogTitle.setText(getString(R.string.fregment_contact));
						holder.catalogLetter.setVisibility(View.GONE);
					} else {
						holder.catalogTitle.setVisibility(View.GONE);
						holder.catalogLetter.setVisibility(View.GONE);
					}
					// A positive headPic means the avatar is loaded from its URL. Otherwise the
					// default image is shown.
					if (user.getHeadPic() > 0) {
						displayAvatar(user.getHeadPicURL(), holder.avatar);
					} else {
						holder.avatar.setImageResource(R.drawable.user_48);
					}

					if (user.getMsgCount() > 0)

					{
						holder.countText.setText(user.getMsgCount() + "");
						holder.countText.setVisibility(View.VISIBLE);
					} else {
						holder.countText.setVisibility(View.GONE);
					}
					if (user.getIsOnline())

					{
						holder.stateText.setText(R.string.friend_on_line);
						holder.stateText.setTextColor(getResources().getColor(
								R.color.theme_blue));
					} else {
						holder.stateText.setText(R.string.friend_off_line);
						holder.stateText
								.setTextColor(getResources().getColor(
										R.color.prompt_text_color_ex));
					}
					// A friend with getFriend() == 1 shows the team string instead of a nickname.
					// The same rule applies to sorted friends below.
					if (user.getFriend() == 1) {
						holder.nickName.setText(getResources().getString(
								R.string.team));
					} else {
						holder.nickName.setText(user.getNickName());
					}
					// The lookImage icon is shown only when the friend's extra text is non-empty.
					if (user.getExtra() != null && user.getExtra().length() > 0) {
						holder.lookImage.setVisibility(View.VISIBLE);
					} else {
						holder.lookImage.setVisibility(View.GONE);
					}

					// Returning here keeps top-friend rows out of the sorted-friend code below.
					return v;
				}

				// Example: with 3 top friends, adapter row 6 gives p = 5 and then 5 - 3 = 2, which
				// is sortedFriends[2].
				p -= friendList.size();

				FriendInfo user = sortedFriends.get(p);
				// A missing sort key is replaced with "#" on the FriendInfo object itself. Later
				// header comparisons and side bar lookups then see "#".
				if (user.getmSortKey() == null) {
					user.setmSortKey("#");
				}
				String catalog = user.getmSortKey().substring(0, 1)
						.toUpperCase();
				// The first sorted friend shows the friend-list title plus its letter. Later rows
				// show a letter only when their first letter differs from the previous friend's,
				// ignoring case. For example, keys "Anna", "alex", "Bob" give an A header on the
				// first row, none on the second and a B header on the third.
				if (p == 0) {
					holder.catalogTitle.setText(getString(R.string.friends_list));
					holder.catalogLetter.setText(catalog);
				} else {

					if (catalog.equalsIgnoreCase(sortedFriends.get(p - 1)
							.getmSortKey().substring(0, 1))) {
						holder.catalogTitle.setVisibility(View.GONE);
						holder.catalogLetter.setVisibility(View.GONE);

					} else {

						holder.catalogLetter.setText(catalog);
						holder.catalogTitle.setVisibility(View.GONE);
					}

				}
				if (!user.getIsOnline()) {
					// The online state is stored on the avatar view as the tag "0" or "1".
					holder.avatar.setTag("0");

				} else {

					holder.avatar.setTag("1");
				}
				if (user.getHeadPic() > 0) {
					displayAvatar(user.getHeadPicURL(), holder.avatar);
				} else {
					holder.avatar.setImageResource(R.drawable.user_48);
				}

				if (user.getExtra() != null && user.getExtra().length() > 0) {
					holder.lookImage.setVisibility(View.VISIBLE);
				} else {
					holder.lookImage.setVisibility(View.GONE);
				}
				// Unread counts are hidden for sorted friends. Only top-friend rows show them.
				holder.countText.setVisibility(View.GONE);
				if (user.getFriend() == 1) {
					holder.nickName.setText(getResources().getString(
							R.string.team));
				} else {
					holder.nickName.setText(user.getNickName());
				}

				if (user.getIsOnline()) {
					holder.stateText.setText(R.string.friend_on_line);
					holder.stateText.setTextColor(getResources().getColor(
							R.color.theme_blue));
				} else {
					holder.stateText.setText(R.string.friend_off_line);
					holder.stateText
							.setTextColor(getResources().getColor(R.color.prompt_text_color_ex));

				}

			}

			return v;
		}
	}
}
