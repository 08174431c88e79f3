/*
 * Shows the members of one group as a list sorted by sort key, with a letter side bar for jumping
 * and a header row wherever the first letter changes. onCreate looks the group up in DataProvider
 * by the "groupId" extra and finishes at once if it is not found. Otherwise it inflates the layout
 * through the presenter and loads the members. Between onStart and onStop, DataProvider callbacks
 * either reload the list or, when this group is removed, show a blocking dialog that leads back to
 * GroupsActivity. Adding members opens MultiSelectionActivity, and the ids returned under request
 * code 10 are sent to the server as one invitation request.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.net.ApiError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.GroupPeopleInfoSortComparator;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.ui.pm.GroupPeopleActivityPM;
import com.melnenix.ui.pm.LifecycleListener;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.SideBar;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPeopleActivity extends AbstractActivity implements
		DataProvider.RefreshListener,DataProvider.GroupListener,LifecycleListener {
	/**
	 * Read directly by the adapter on every call, so replacing the list in loadMembers is enough
	 * for the adapter to show the new data once it is notified.
	 */
	private List<GroupPepoleInfo> members;
	private GroupMemberAdapter adapter;
	private DisplayImageOptions displayOptions;
	
	private Context context;
	
	private ListView listView;
	
	private SideBar sideBar;
	/**
	 * 快速弹出的TextView
	 */
	private TextView toastView;
	
	GroupInfo groupInfo;
	long groupId = -1;
	GroupPeopleActivityPM presenter;
	
	
	/**
	 * Bound to the looper of the thread that constructs the activity. Message 1 refreshes the
	 * list, and messages 3 and 6 show the exit dialog. Message 4 opens GroupsActivity and closes
	 * this screen. Routing the DataProvider callbacks through here keeps view and dialog work on
	 * that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				updateAdapter();
				break;
			case 3:		//圈子解散
				GroupPeopleActivity.this.showDialog(getString(R.string.circle_had_dissolve),getString(R.string.exit_current_interface));
				break;
			case 4:
				startActivity(new Intent(context,GroupsActivity.class));
				GroupPeopleActivity.this.finish();
				break;
			case 6:		//被移出圈子
				GroupPeopleActivity.this.showDialog(getString(R.string.remove_out_circle),getString(R.string.exit_current_interface));
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		};
	};
	
	
	
	/**
	 * The dialog cannot be cancelled, so its OK button is the only way out. That button posts
	 * message 4, which always leaves this screen.
	 */
	private void showDialog(String title,String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(GroupPeopleActivity.this, R.style.PopupTheme);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(4);
			}
		});
		
		AlertDialog d = builder.create();
		d.setCancelable(false);
		d.show();
	}
	
	/**
	 * A null or empty selection sends nothing. The group id goes in the URL parameters and the
	 * invitee ids go in the body as a list of strings. The result is only logged, and the member
	 * list is not reloaded here.
	 */
	private void inviteMembers(List<Long> selectedIds) {
		if (selectedIds != null && !selectedIds.isEmpty()) {
			Map<String, String> urlParams = new HashMap<String, String>();
			Map<String,List<String>> bodyParams = new HashMap<String,List<String>>();
			
			List<String> inviteeIds = new ArrayList<String>();
			for (Long id : selectedIds) {
				inviteeIds.add(String.valueOf(id));
			}
			bodyParams.put("inviteeIds", inviteeIds);
			urlParams.put("groupId", groupId+"");
			
			ApiRequest request = new ApiRequest("group/massAddGroup", urlParams, new JsonResponseListener<Void>(null) {

				@Override
				public void onSuccess(Void response, Object userData) {
					Logger.warn("邀请好友加入群成功");
				}

				@Override
				public void onError2(ApiError error, Object userData) {
					Logger.error("邀请好友加入群失败");					
				}
			}, null);
			
			request.setParams(bodyParams);
			
			HttpClient2.getInstance().enqueue(request);
		}
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.group_pepole_list);
		initMemberList();
		sideBar = (SideBar) findViewById(R.id.contact_sidebar);
		
		
		toastView = (TextView) findViewById(R.id.contact_toast_tv);
		sideBar.setHintView(toastView);
		// "↑" jumps to the first row and "↓" jumps to the last row. Any other string is matched by
		// its first character through getPositionForSection. A result of -1 means no member starts
		// with that letter, so the selection is left unchanged.
		sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String s) {
			   if(s.contains("↑")){
			        listView.setSelection(0);
			   }else if(s.contains("↓")){
			        listView.setSelection(members.size()-1);
			   }else{
			        int position = adapter.getPositionForSection(s.charAt(0));
			        if (position != -1) {
			            listView.setSelection(position);
			        }
			   }    
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent=new Intent();
				intent.setClass(context, GroupPeopleAndFriendDetailsView.class);
				Bundle bundle= new Bundle();
				// A member who is not in the friend list and is not the current user is sent as a
				// GroupPeopleInfo. Everyone else, including the current user even when no
				// FriendInfo exists, takes the GroupFriendInfo branch. Both branches use request
				// code 5, so returning from the details screen reloads the list in
				// onActivityResult.
				FriendInfo info=DataProvider.getInstance().getFriendById(members.get(position).getId());
				if(info==null&&members.get(position).getId()!=UILApplication.getCurrentUserId()){
					bundle.putString("TYPE", "GroupPeopleInfo");
					bundle.putString("GroupName",groupInfo.getName());
					bundle.putLong("GroupCreateId", groupInfo.getCreater());
					bundle.putSerializable("DATA", (Serializable)members.get(position));
					intent.putExtras(bundle);
					GroupPeopleActivity.this.startActivityForResult(intent, 5);
				}else{
					bundle.putString("TYPE", "GroupFriendInfo");
					bundle.putString("GroupName",groupInfo.getName());
					bundle.putLong("GroupCreateId", groupInfo.getCreater());
					bundle.putParcelable("DATA", info);
					bundle.putSerializable("DATA_GROUP", (Serializable)members.get(position));
					intent.putExtras(bundle);
					GroupPeopleActivity.this.startActivityForResult(intent, 5);
				}
				
			}
		});
	}
	
	private void initMemberList() {
			loadMembers();
	}
	
	/**
	 * The list DataProvider returns is sorted in place and then assigned to the field. Message 1
	 * then creates the adapter on the first load, or notifies the existing adapter on later loads.
	 */
	private void loadMembers() {
		if (members == null) {
			members = new ArrayList<GroupPepoleInfo>();
		} else {
			members.clear();
		}
		
		members = DataProvider.getInstance().getGroupPeopleList(groupInfo.getId());
		Collections.sort(members, new GroupPeopleInfoSortComparator());
		handler.sendEmptyMessage(1);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		// Avatars use the user_48 drawable while loading, for an empty URI and on failure. They
		// are cached in memory and on disk and decoded as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_48)
				.showImageForEmptyUri(R.drawable.user_48)
				.showImageOnFail(R.drawable.user_48).cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		Bundle extras = getIntent().getExtras();
		// Bundle.getLong returns 0 when the key is absent. An unknown id leaves groupInfo null,
		// which finishes the activity before the presenter or any view is set up.
		groupId = extras.getLong("groupId");
		groupInfo = DataProvider.getInstance().getGroup(groupId);
		
		if (groupInfo == null){
			finish();
			return;
		}
		
		presenter = new GroupPeopleActivityPM(this, 4, this, groupInfo);
		inflateView(R.layout.group_people, presenter);
		
		initViews();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Listeners are registered only while the activity is started, so group changes reach this
		// screen only between onStart and onStop.
		DataProvider.getInstance().addGroupListener(this);
		DataProvider.getInstance().addRefreshListener(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		DataProvider.getInstance().removeGroupListener(this);
		DataProvider.getInstance().removeRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		loadMembers();
	}

	protected void updateAdapter() {
		if (adapter == null) {
			adapter = new GroupMemberAdapter(context);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onGroupSaved(GroupInfo group) {
	}

	@Override
	public void onGroupRemoved(GroupInfo group,int type) {
		// Events for other groups are ignored. Type 1 posts message 3 and type 2 posts message 6,
		// and any other type does nothing.
		if(group.getId()==groupId){
			if(type==1){	//圈子解散
				handler.sendEmptyMessage(3);
				
			}else if(type==2){	//被移出圈子
				handler.sendEmptyMessage(6);
			}
		}
	}

	@Override
	public void onGroupUpdated(GroupInfo group) {
		
	}

	@Override
	public void onGroupPeopleChanged() {
		loadMembers();
	}
	
	/**
	 * Serves rows from the activity's members field and supports the side bar through
	 * getPositionForSection.
	 */
	public class GroupMemberAdapter extends BaseAdapter implements SectionIndexer {

		private Context context;

		public GroupMemberAdapter(Context context) {
			this.context = context;
		}

	

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int i) {
			return members.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}
		
		
		//得到该section索引开始的位置
		@Override
		public int getPositionForSection(int section) {
			// The scan is linear and returns the first row whose upper-cased sort key initial
			// equals the section character. For example, with sort keys "anna" and "bob", section
			// 'B' matches at index 1, because "b" upper-cased is 'B'.
			for(int i = 0; i < members.size(); i++){
				String sortKey = members.get(i).getmSortKey();
			    char firstChar = sortKey.substring(0, 1).toUpperCase().charAt(0);
			    if(firstChar == section){
			       return i;
			    }
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
		
		
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			ViewHolder viewHolder = null;
			// Rows are inflated once, and their child views are kept in a ViewHolder stored as the
			// tag. Recycled rows reuse the holder without another lookup.
			if (view == null) {

				view = LayoutInflater.from(context).inflate(
						R.layout.group_people_item, null);
				viewHolder = new ViewHolder();
				viewHolder.catalog = (TextView) view.findViewById(R.id.contactitem_catalog);
				viewHolder.headImage = (ImageView) view
						.findViewById(R.id.chat_item_avatar);
				viewHolder.name = (TextView) view
						.findViewById(R.id.contactitem_nick);
				viewHolder.layout = (LinearLayout) view.findViewById(R.id.contactitem_layout);
				view.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			GroupPepoleInfo gInfo = members.get(i);
			// 当前联系人的sortKey，
		    String sortKey = gInfo.getmSortKey().substring(0, 1).toUpperCase();
			// The letter header shows on row 0 and wherever the initial differs from the previous
			// row, compared case-insensitively. For example, with keys "amy", "Alan" and "bob",
			// rows 0 and 2 show "A" and "B", and row 1 hides its header.
			if (i == 0) {
				viewHolder.catalog.setVisibility(View.VISIBLE);
				viewHolder.catalog.setText(sortKey);
			} else {// 上一个联系人的sortKey
				String preSortKey = members.get(i - 1).getmSortKey().substring(0, 1);
				if (sortKey.equalsIgnoreCase(preSortKey)) {// 如果和上一个联系人的sortKey一样，则隐藏
					viewHolder.catalog.setVisibility(View.GONE);
				} else {
					viewHolder.catalog.setVisibility(View.VISIBLE);
					viewHolder.catalog.setText(sortKey);
				}
			}

			// The avatar's tag records online state as "1" or "0".
			if (!gInfo.isOnline) {
				viewHolder.headImage.setTag("0");
			} else {
				viewHolder.headImage.setTag("1");
			}

			// The image is loaded only when getHeadPic() is positive. Otherwise the default
			// drawable is set directly, which also clears any image left on a recycled row.
			if (gInfo.getHeadPic() > 0) {
				ImageLoader.getInstance().displayImage(
						gInfo.getHeadPicURL(),
						viewHolder.headImage, displayOptions, null);
			} else {
				viewHolder.headImage.setImageResource(R.drawable.user_48);
			}
			if (gInfo.isOnline) {
				// A null nick name, or one made of a single whitespace character, is shown as a
				// single space. Online members use one text colour and offline members use
				// another.
				if (gInfo.getNickName() == null||(gInfo.getNickName().length() == 1 && gInfo.getNickName().trim().length() == 0) ) {
					viewHolder.name.setText(" ");
				} else {
					viewHolder.name.setText(gInfo.getNickName());
				}
				viewHolder.name.setTextColor(0xff2db8b1);
			} else {
				if (gInfo.getNickName() == null||(gInfo.getNickName().length() == 1 && gInfo.getNickName().trim().length() == 0) ) {
					viewHolder.name.setText(" ");
				} else {
					viewHolder.name.setText(gInfo.getNickName());
				}
				viewHolder.name.setTextColor(0xff797979);
			}

			return view;
		}


		@Override
		public Object[] getSections() {
			return null;
		}
		
		public class ViewHolder {
			TextView catalog;// 目录
			ImageView headImage;
			TextView name;
			LinearLayout layout;
		}

	}

	@Override
	public void onGroupAdded(GroupInfo group) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is ignored. Code 10 carries the ids picked in
		// MultiSelectionActivity, and code 5 comes back from the member details screen.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 10:
					long[] selectedIds = data.getLongArrayExtra("selected_people");
					// Boxes the primitive ids from the picker into the List form that
					// inviteMembers expects.
					List<Long> selectedId = new ArrayList<Long>();
					for(int i = 0; i < selectedIds.length; i++){
						selectedId.add(selectedIds[i]);
					}
					inviteMembers(selectedId);
					break;
				case 5:
					// Reloads from DataProvider so the list matches the data as it stands after
					// the details screen.
					loadMembers();
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	public void onAdd() {
		// When isGuestUser is true, the guest prompt shows and no picker opens. Otherwise the
		// picker result comes back under request code 10.
		if(AppPrefs.isGuestUser()){
			showGuestPrompt(getString(R.string.guest_prompt_invited_content));
		} else {
			Intent intent = new Intent(context, MultiSelectionActivity.class);
			intent.putExtra("forWhat", "createrInviteFriensAddGroup");
			intent.putExtra("group_id", groupId);
			startActivityForResult(intent, 10);
		}
	}

}
