/*
 * Shows one group's name, head picture and sorted member list, and keeps them current while the
 * screen is visible. onCreate looks up the group by the "groupId" extra and builds the views;
 * onStart registers this activity with DataProvider, and onStop unregisters it. Data callbacks and
 * view setup do not touch the list or pictures directly. They post numbered messages to the
 * handler, which redraws the list (3), reloads head pictures (7), warns that the group is gone (8,
 * 10) or leaves to the group list (9). The member list `people` is shared by the adapter, the side
 * bar and the item click handler.
 */
package com.melnenix.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.GroupPeopleInfoSortComparator;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.GroupsActivity;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组信息Activity
 */
@SuppressLint("HandlerLeak")
public class GroupInfoView extends BaseActivity implements
	DataProvider.RefreshListener, DataProvider.GroupListener
{
	private Context context;

	private View backView;

	private ImageView headPicView;

	private TextView groupNameView;

	private ListView peopleListView;

	private PeopleAdapter adapter;

	/**
	 * Sorted members of the group. loadPeople replaces the list as a whole, and the adapter reads
	 * this field directly rather than keeping its own copy.
	 */
	private List<GroupPepoleInfo> people;

	GroupInfo groupInfo;

	/**
	 * Set from the intent extra in onCreate. It is used to reload the group and to match group
	 * removal events.
	 */
	long groupId = -1;

	private ImageView infoHeadPicView;

	private TextView titleView;

	private RelativeLayout groupLayout;

	private DisplayImageOptions imageOptions;

	private SideBar sideBar;

	private TextView toastView;

	/**
	 * The dialog cannot be cancelled, so pressing OK is the only way out. OK sends message 9,
	 * which opens the group list and closes this screen.
	 */
	private void showDialog(String title, String message)
	{
		AlertDialog.Builder build = new AlertDialog.Builder(this,
			R.style.PopupTheme);
		build.setTitle(title);
		build.setMessage(message);
		build.setPositiveButton(getString(R.string.ok),
			new DialogInterface.OnClickListener()
			{

				public void onClick(DialogInterface dialog, int which)
				{
					handler.sendEmptyMessage(9);
				}
			});
		AlertDialog ad = build.create();
		ad.setCancelable(false);
		ad.show();
	}

	/**
	 * The handler is created while the activity is constructed, so it is bound to the main thread.
	 * Callbacks that post here therefore have their view updates run on that thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void dispatchMessage(Message message)
		{
			// Message codes: 3 rebinds the member list, 7 reloads the head pictures, 8 and 10 show
			// the group-gone dialogs, and 9 leaves the screen.
			switch (message.what)
			{
			case 3: // 加载群成员信息
				updatePeopleList();
				break;
			case 7:// 群信息发生变化后更新数据
				// A head-picture value of zero or below skips loading, so both image views keep
				// what they already show.
				if (groupInfo.getHeadPic() > 0)
				{
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(groupInfo.getHeadPicURL(), headPicView,
						imageOptions);

					imageLoader.displayImage(groupInfo.getHeadPicURL(), infoHeadPicView,
						imageOptions);
				}
				break;
			case 8:
				showDialog(getString(R.string.circle_had_dissolve),
					getString(R.string.exit_current_interface));
				break;
			case 9:
				Intent intent = new Intent(context,
					GroupsActivity.class);
				startActivity(intent);
				GroupInfoView.this.finish();
				break;
			case 10:
				showDialog(getString(R.string.remove_out_circle),
					getString(R.string.exit_current_interface));
				break;
			}
			// The default dispatch still runs after the switch, so any message callback or
			// handleMessage behaviour is kept.
			super.dispatchMessage(message);
		}
	};

	/**
	 * Needs the content view already set and groupInfo non-null. onCreate only calls this after
	 * checking both.
	 */
	private void initViews()
	{
		groupNameView = (TextView) findViewById(R.id.tv_group_name);
		headPicView = (ImageView) findViewById(R.id.iv_group_headpic);
		peopleListView = (ListView) findViewById(R.id.group_pepole_list);
		groupNameView.setText(groupInfo.getName());
		groupNameView.setTextSize(18);
		titleView = (TextView) findViewById(R.id.tv_group_info_title);
		infoHeadPicView = (ImageView) findViewById(R.id.iv_group_info_headPic);
		backView = findViewById(R.id.iv_group_info_back);
		titleView.setText(groupInfo.getName());
		// group info layout
		groupLayout = (RelativeLayout) findViewById(R.id.grouplayout);
		// Opens the details screen with request code 11. onActivityResult closes this screen when
		// that request returns RESULT_OK.
		groupLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context,
					GroupDetailsView.class);
				Bundle bundle = new Bundle();
				bundle.putString("TYPE", "GroupInfo");
				bundle.putLong("groupId", groupId);
				intent.putExtras(bundle);
				startActivityForResult(intent, 11);
			}
		});

		if (groupInfo.getHeadPic() > 0)
		{
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(groupInfo.getHeadPicURL(), headPicView,
				imageOptions);

			imageLoader.displayImage(groupInfo.getHeadPicURL(), infoHeadPicView,
				imageOptions);
		}

		// Loads and sorts the members, then posts message 3. That message creates the adapter on
		// its first run.
		reloadPeople();

		// Tapping the header picture opens the group screen for this group's id and closes this
		// one.
		infoHeadPicView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context,
					GroupActivity.class);
				intent.putExtra("GROUP_ID", groupInfo.getId());
				startActivity(intent);
				GroupInfoView.this.finish();
			}
		});

		backView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GroupInfoView.this.finish();
			}
		});

		sideBar = (SideBar) findViewById(R.id.contact_sidebar);
		toastView = (TextView) findViewById(R.id.contact_toast_tv);
		sideBar.setHintView(toastView);
		sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener()
		{
			@Override
			public void onLetterChanged(String letter)
			{
				// "↑" jumps to the first row and "↓" to the last. Any other letter jumps to the
				// first member whose sort key starts with it. If no member matches, the position
				// is -1 and the list is left where it is.
				if (letter.contains("↑"))
				{
					peopleListView.setSelection(0);
				}
				else if (letter.contains("↓"))
				{
					peopleListView.setSelection(people.size() - 1);
				}
				else
				{
					// 该字母首次出现的位置
					int position = adapter
						.getPositionForSection(letter.charAt(0));
					if (position != -1)
					{
						peopleListView.setSelection(position);
					}
				}
			}
		});

		peopleListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id)
			{
				Intent intent = new Intent();
				intent.setClass(
					context,
					GroupPeopleAndFriendDetailsView.class);
				Bundle bundle = new Bundle();
				// If the member is also a friend, the details screen gets the friend record plus
				// the member record. Otherwise it gets only the member record, marked with a
				// different TYPE.
				FriendInfo friendInfo = DataProvider.getInstance().getFriendById(
					people.get(position).getId());
				if (friendInfo != null)
				{
					bundle.putString("TYPE", "GroupFriendInfo");
					bundle.putString("GroupName", groupInfo.getName());
					bundle.putLong("GroupCreateId", groupInfo.getCreater());
					bundle.putParcelable("DATA", friendInfo);
					bundle.putSerializable("DATA_GROUP", people.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else
				{
					bundle.putString("TYPE", "GroupPeopleInfo");
					bundle.putString("GroupName", groupInfo.getName());
					bundle.putSerializable("DATA", people.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void reloadPeople()
	{
		loadPeople();
	}

	private void loadPeople()
	{
		if (people == null)
		{
			people = new ArrayList<GroupPepoleInfo>();
		}
		else
		{
			people.clear();
		}
		// The list is replaced by the provider's list for this group.
		people = DataProvider.getInstance().getGroupPeopleList(groupInfo.getId());
		// Sorting must come before the redraw. Both the letter headers in getView and
		// getPositionForSection rely on members with the same first letter being next to each
		// other.
		Collections.sort(people, new GroupPeopleInfoSortComparator());
		handler.sendEmptyMessage(3);
	}

	public class PeopleAdapter extends BaseAdapter implements SectionIndexer
	{
		private Context context;

		public PeopleAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount()
		{
			return people.size();
		}

		@Override
		public Object getItem(int position)
		{
			return people.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getPositionForSection(int rowSection)
		{
			// Linear scan for the first member whose upper-cased first sort-key character equals
			// the section code. For example, with keys "an", "bo", "ben" and section 'B', it
			// returns 1.
			for (int i = 0; i < people.size(); i++)
			{
				String firstLetter = people.get(i).getmSortKey().substring(0, 1)
					.toUpperCase();
				char firstChar = firstLetter.charAt(0);
				if (firstChar == rowSection)
				{
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position)
		{
			return 0;
		}

		@Override
		public Object[] getSections()
		{
			return null;
		}

		public class PersonViewHolder
		{
			TextView nickView;

			ImageView avatarView;

			TextView catalogView;

			LinearLayout layoutView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled rows reuse the holder stored in the view's tag, so the child views are
			// looked up only when a row is inflated.
			PersonViewHolder holder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(
					R.layout.group_people_item, null);
				holder = new PersonViewHolder();
				holder.catalogView = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
				holder.avatarView = (ImageView) convertView
					.findViewById(R.id.chat_item_avatar);
				holder.nickView = (TextView) convertView
					.findViewById(R.id.contactitem_nick);
				holder.layoutView = (LinearLayout) convertView
					.findViewById(R.id.contactitem_layout);

				convertView.setTag(holder);
			}
			else
			{
				holder = (PersonViewHolder) convertView.getTag();
			}

			GroupPepoleInfo person = people.get(position);
			String catalog = person.getmSortKey().substring(0, 1).toUpperCase();
			// The first row always shows its letter header. Later rows hide the header when the
			// previous key starts with the same letter, ignoring case. With keys "bo", "Ben", only
			// the first row shows "B".
			if (position == 0)
			{
				holder.catalogView.setVisibility(View.VISIBLE);
				holder.catalogView.setText(catalog);
			}
			else
			{
				String lastCatalog = (people.get(position - 1)).getmSortKey()
					.substring(0, 1);
				if (catalog.equalsIgnoreCase(lastCatalog))
				{
					holder.catalogView.setVisibility(View.GONE);
				}
				else
				{
					holder.catalogView.setVisibility(View.VISIBLE);
					holder.catalogView.setText(catalog);
				}

			}

			// The row's avatar view records the member's online state as "0" or "1" in its tag.
			if (!person.isOnline)
			{
				holder.avatarView.setTag("0");
			}
			else
			{
				holder.avatarView.setTag("1");
			}

			// The picture is only requested for a positive head-picture value. When loading
			// completes, the bitmap is replaced with a round version via BitmapUtil.
			if (person.getHeadPic() > 0)
			{
				ImageLoader.getInstance().displayImage(person.getHeadPicURL(),
					holder.avatarView, imageOptions, new ImageLoadingListener()
					{

						@Override
						public void onLoadingStarted(String imageUri, View view)
						{
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
							FailReason failReason)
						{
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage)
						{
							((ImageView) view).setImageBitmap(BitmapUtil.toRoundBitmap(loadedImage));
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view)
						{
						}

					});
			}
			// The nickname is set the same way in both cases. Only the text colour differs between
			// online and offline members.
			if (person.isOnline)
			{
				holder.nickView.setText(person.getNickName());
				holder.nickView.setTextColor(0xFF2DB8B1);
			}
			else
			{
				holder.nickView.setText(person.getNickName());
				holder.nickView.setTextColor(0xFF797979);
			}
			return convertView;
		}

	}

	@Override
	public void onRefresh()
	{
		loadPeople();
	}

	@Override
	public void onGroupAdded(GroupInfo group)
	{
		reloadGroup();
	}

	@Override
	public void onGroupSaved(GroupInfo group)
	{
	}

	/**
	 * Only removal of this screen's group matters. Reason 1 shows the dissolved-group dialog and
	 * reason 2 the removed-from-group dialog. Other reasons are ignored.
	 */
	@Override
	public void onGroupRemoved(GroupInfo group, int reason)
	{
		if (group.getId() == groupId)
		{
			if (reason == 1)
				handler.sendEmptyMessage(8);
			if (reason == 2)
				handler.sendEmptyMessage(10);
		}
	}

	@Override
	public void onGroupUpdated(GroupInfo group)
	{
	}

	@Override
	public void onGroupPeopleChanged()
	{
		loadPeople();
	}

	/**
	 * The first call creates the adapter and attaches it to the list. Later calls only ask the
	 * list to redraw from `people`.
	 */
	protected void updatePeopleList()
	{
		if (adapter == null)
		{
			adapter = new PeopleAdapter(context);
			peopleListView.setAdapter(adapter);
		}
		else
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 11:
				GroupInfoView.this.finish();
				break;
			}
		}
	}

	/**
	 * If the provider no longer has the group, the previous groupInfo is kept. The head pictures
	 * are refreshed either way through message 7.
	 */
	public void reloadGroup()
	{
		GroupInfo group = DataProvider.getInstance().getGroup(groupId);
		if (group != null)
		{
			groupInfo = group;
		}
		handler.sendEmptyMessage(7);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group_info);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.context = this;

		// The group icon is shown while loading and on failure. Images are cached in memory and on
		// disk, and decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.group_icon_48)
			.showImageOnFail(R.drawable.group_icon_48).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		Bundle bundle = this.getIntent().getExtras();
		groupId = bundle.getLong("groupId");
		groupInfo = DataProvider.getInstance().getGroup(groupId);

		// If no group matches the extra, the screen closes before initViews, which reads
		// groupInfo.
		if (groupInfo == null)
		{
			this.finish();
			return;
		}

		initViews();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Listeners are active only between onStart and onStop. reloadGroup here picks up changes made
	 * while the screen was stopped.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		DataProvider.getInstance().addGroupListener(this);
		DataProvider.getInstance().addRefreshListener(this);
		reloadGroup();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		DataProvider.getInstance().removeGroupListener(this);
		DataProvider.getInstance().removeRefreshListener(this);
	}

}
