/*
 * Lists messages from DataProvider, each tied to a group id, newest first, and lets the user
 * answer or delete them. onCreate copies all messages into a local list, flags each one that is
 * not yet history and saves it back, then attaches an adapter that renders each message by its
 * status code. Row clicks send responses or deletions through MessageNotifier. While the activity
 * is started, DataProvider add and delete callbacks post codes to a Handler, which reloads the
 * list or only redraws the adapter.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.MessageInfo;
import com.melnenix.service.SocketCommandHandler;
import com.melnenix.ui.pm.MessagePresentationModel;
import com.melnenix.ui.pm.NavigationListener;
import com.melnenix.util.DurationFormatter;
import com.melnenix.util.MessageNotifier;
import com.melnenix.util.ToastUtil;
import com.melnenix.view.UILApplication;
import com.melnenix.widget.GroupMessageInfoItemView;
import com.garretor.melnenix.R;

import java.util.ArrayList;

public class MessagesActivity extends AbstractActivity implements DataProvider.MessageListener,NavigationListener{

	private final String TAG = MessagesActivity.class.getCanonicalName();

	/**
	 * Caches one row's child views. It is stored as the row's tag so a recycled row skips the
	 * lookups.
	 */
	public class MessageViewHolder {
		TextView nameView;
		TextView contentView;
		TextView groupNameView;
		ImageView avatarView;
		TextView timeView;
		Button actionButton;
	}
	MessagePresentationModel presentationModel;

	
	private Context context;
	
	private  MessageAdapter adapter;
		
	/**
	 * Local copy of DataProvider's messages in stored order. The adapter shows it reversed, and
	 * the Handler replaces its contents on code 0.
	 */
	private ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
	
	/**
	 * Builds the presentation model with a fixed type 5 and this activity as navigation listener,
	 * then inflates the layout holding lv_content; initListView depends on this having run.
	 */
	private void inflateLayout() {


		int messageType = 5;
		
		presentationModel = new MessagePresentationModel(this, messageType,this);
		inflateView(R.layout.activity_message, presentationModel);
	}

	private void initListView(){
		getListView().setDivider(null);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		adapter = new MessageAdapter(this);
		getListView().setAdapter(adapter);
	}
	
	/**
	 * Returns 1 for a group the user has joined and 0 otherwise; both row click handlers pass it
	 * to respondToGroupAdd.
	 */
	public int resolveViewType(long gid){
		return  isGroupJoined(gid) ? 1 : 0;
	}
	
	/**
	 * Looks the list up by id on every call, so it finds nothing until the layout is inflated.
	 */
	public ListView getListView(){
		return ((ListView)findViewById(R.id.lv_content));
	}

	private class MessageAdapter extends BaseAdapter {
		
		private Context context;

		public MessageAdapter(Context context) {
			super();
			this.context = context;
		}
		
		/**
		 * Statuses 1, 2, 6 and 7 are the ones that show the action button and make a body click
		 * respond instead of delete.
		 */
		private boolean isPendingStatus(int status){
			return status == 1 ||
					status == 2 ||
					status == 6 ||
					status == 7;
		}
		
		/**
		 * Indexes in stored order, while getItem and getView map positions in reverse.
		 */
		public MessageInfo getMessageAt(int position) {
			return messages.get(position);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			// Reverses the order: with 5 messages, position 0 returns index 4, the last stored
			// message.
			return getMessageAt(messages.size() - 1 - position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			MessageViewHolder holder;
			GroupMessageInfoItemView messageInfoItemView; 

			
			if (view == null) {
				messageInfoItemView = new GroupMessageInfoItemView(context);
				holder = new MessageViewHolder();
				holder.nameView = messageInfoItemView.getNameView();
				holder.contentView = messageInfoItemView.getContentView();
				holder.groupNameView = messageInfoItemView.getGroupNameView();
				holder.timeView = messageInfoItemView.getTimeView();
				holder.avatarView = messageInfoItemView.getAvatarView();
				holder.actionButton = messageInfoItemView.getActionButton();
				messageInfoItemView.setTag(holder);
				view = messageInfoItemView;
			} else {
				messageInfoItemView = (GroupMessageInfoItemView) view;
				holder = (MessageViewHolder) messageInfoItemView.getTag();
			}

			// the list is shown in reverse order
			int idx = messages.size()-1 - position;
			
			if(idx < 0)
			{
				idx = 0;
			}			
			
			if(idx >= messages.size())
			{
				
				idx = messages.size()-1;
			}
			final MessageInfo message = messages.get(idx);

			if(message != null){


				// Visibility is set on every bind because rows are recycled and may still show the
				// previous message's state.
				if( isPendingStatus(message.getStatus())){
					holder.actionButton.setVisibility(View.VISIBLE);
				}else{
					holder.actionButton.setVisibility(View.GONE);
				}


				// Statuses 1 and 6 highlight the user name and use the personal labels (nick, sex,
				// email). The branches below use either these or the group labels (creator,
				// members, pictures), depending on the status.
				if(message.getStatus() == 6 ||
						message.getStatus() == 1)
				{
					holder.nameView.setText(message.getuName());
					holder.nameView.setTextColor(getResources().getColor(R.color.theme_blue));
					holder.contentView.setText(getString(R.string.msg_apply_add_group_desc));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": " + message.getgName());
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_pepole_nick));
					messageInfoItemView.setSecondLabel(getString(R.string.layout_pepole_sex));
					messageInfoItemView.setThirdLabel(getString(R.string.layout_pepole_email));
					
				}else if(message.getStatus() == 7 ||
						message.getStatus() == 2)
				{
					holder.nameView.setText(message.getuName());
					holder.contentView.setText(getString(R.string.msg_invite_add_group_desc));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": " + message.getgName());
					holder.groupNameView.setTextColor(getResources().getColor(R.color.theme_blue));
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_group_creater));
					messageInfoItemView.setSecondLabel(getString(R.string.circle_members));
					messageInfoItemView.setThirdLabel(getString(R.string.circle_pictures));
					
				}else if(message.getStatus() == 4)
				{
					holder.nameView.setText(message.getuName());
					holder.nameView.setTextColor(getResources().getColor(R.color.theme_blue));
					holder.contentView.setText(getString(R.string.join_success));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": " + message.getgName());
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_group_creater));
					messageInfoItemView.setSecondLabel(getString(R.string.circle_members));
					messageInfoItemView.setThirdLabel(getString(R.string.circle_pictures));
					
				}else if(message.getStatus() == 9)
				{
					holder.nameView.setText(message.getuName());
					holder.nameView.setTextColor(getResources().getColor(R.color.theme_blue));
					holder.contentView.setText(getString(R.string.agree_join));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": " + message.getgName());
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_pepole_nick));
					messageInfoItemView.setSecondLabel(getString(R.string.layout_pepole_sex));
					messageInfoItemView.setThirdLabel(getString(R.string.layout_pepole_email));
					
				}else if(message.getStatus() == 11)
				{ // 申请加入圈, 圈被解散
					// No user name is shown, so a single space fills the name view and the group
					// name moves to the content line.
					holder.nameView.setText(" ");
					holder.contentView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": " + message.getgName());
					holder.contentView.setTextColor(getResources().getColor(R.color.theme_blue));
					holder.groupNameView.setText(getString(R.string.already_dissolve));
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_group_creater));
					messageInfoItemView.setSecondLabel(getString(R.string.circle_members));
					messageInfoItemView.setThirdLabel(getString(R.string.circle_pictures));
					
				}else if(message.getStatus() == 3)
				{ // 申请加入圈，对方拒绝
					holder.nameView.setText(message.getuName());
					holder.contentView.setText(getString(R.string.refuse_join));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": "+message.getgName());
					holder.groupNameView.setTextColor(getResources().getColor(R.color.theme_blue));
	
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_group_creater));
					messageInfoItemView.setSecondLabel(getString(R.string.circle_members));
					messageInfoItemView.setThirdLabel(getString(R.string.circle_pictures));
					
				}else if(message.getStatus() == 5)
				{// 被圈主邀请加入圈, 拒绝加入圈
					holder.nameView.setText(message.getuName());
					holder.nameView.setTextColor(getResources().getColor(R.color.theme_blue));
					holder.contentView.setText(getString(R.string.reject_join));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": "+message.getgName());
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_pepole_nick));
					messageInfoItemView.setSecondLabel(getString(R.string.layout_pepole_sex));
					messageInfoItemView.setThirdLabel(getString(R.string.layout_pepole_email));
					
				}else if(message.getStatus() == 8)
				{ 
					holder.nameView.setText(message.getuName());
					holder.nameView.setTextColor(getResources().getColor(R.color.theme_blue));
			        holder.contentView.setText(getString(R.string.already_exit));
			        holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": "+message.getgName());
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_pepole_nick));
					messageInfoItemView.setSecondLabel(getString(R.string.layout_pepole_sex));
					messageInfoItemView.setThirdLabel(getString(R.string.layout_pepole_email));
					
					
				}else if(message.getStatus() == 10)
				{
					holder.nameView.setText(message.getuName());
					holder.contentView.setText(getString(R.string.move_out));
					holder.groupNameView.setText(getString(R.string.msg_apply_add_group_trad_desc)+": "+message.getgName());
					holder.groupNameView.setTextColor(getResources().getColor(R.color.theme_blue));
					
					messageInfoItemView.setFirstLabel(getString(R.string.layout_group_creater));
					messageInfoItemView.setSecondLabel(getString(R.string.circle_members));
					messageInfoItemView.setThirdLabel(getString(R.string.circle_pictures));
					
				}
				
				// Age of the message in ms; for example, a message time 90000 ms before now yields
				// 90000 for DurationFormatter.
				long duration = System.currentTimeMillis()-message.getTime();
				
				holder.timeView.setText(DurationFormatter.formatDuration(duration, context));
				// Computed at bind time and captured with the message by both click listeners, so
				// a later join is not seen until the row is bound again.
				final int viewType = resolveViewType(message.getGId());
				
				// Responds with 1; for a group not yet joined it also asks SocketCommandHandler to
				// load that group's data.
				holder.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MessageNotifier.getInstance().respondToGroupAdd(MessagesActivity.this.context, viewType, 1, message);
				        if (viewType != 1) {
							SocketCommandHandler.loadGroupData(message.getGId());
						} 
					}
				});
				
				// A body click on a pending message responds with 0; on any other status it
				// deletes the message through MessageNotifier.
				messageInfoItemView.getItemBody().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						if( isPendingStatus(message.getStatus())){
							MessageNotifier.getInstance().respondToGroupAdd(MessagesActivity.this.context, viewType, 0, message);
						}else{
							
							MessageNotifier.getInstance().deleteMessage(message);
						}
					}
					
				});
			}

			return view;
		}


	}


	/**
	 * A gid of 0 or less never counts as joined and skips the lookup in the application's group
	 * ids.
	 */
	public boolean isGroupJoined(long gid) {
		return gid > 0 && UILApplication.getGroupIds().contains(gid);
	}

	@Override
	public void onDelete() {	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Set before inflation and list setup because the row click listeners pass this field to
		// MessageNotifier.
		context = this;
		inflateLayout();
		messages.clear();
		messages.addAll(DataProvider.getInstance().getAllMessages());
		// Flags each message that is not yet history and writes it back through DataProvider;
		// messages already flagged are not saved again.
		for(int i=0;i<messages.size();i++)
		{
			if(!messages.get(i).getIsHostory())
			{
				messages.get(i).setIsHostory(true);
				DataProvider.getInstance().updateMessage(messages.get(i));
			}
		}
		
		
		// Comes after inflateLayout and the copy, since it needs lv_content and the adapter reads
		// messages.
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * dispatchMessage is overridden, so every message goes through this switch. obj is cast to
	 * String for every code, so anything sent here must carry a String or null.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			String result = (String)msg.obj;
			switch (msg.what) {
			// Code 0 reloads the whole list from DataProvider before the adapter redraws.
			case 0:
				messages.clear();
				messages.addAll(DataProvider.getInstance().getAllMessages());
				adapter.notifyDataSetChanged();
				break; 
			case 1:
			case 2:

				adapter.notifyDataSetChanged();
				break;
			case 3:
				adapter.notifyDataSetChanged();
				break;
			// Codes 606 and 607 show the String carried in obj as a toast.
			case 606:
			case 607:
				ToastUtil.showToast(MessagesActivity.this, result);	
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onMessageAdded(MessageInfo cr) {
		if(cr !=null)
		{
			// Null messages are ignored. Other messages cause a full reload through the Handler
			// rather than a change to the list from the callback's thread.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered only between onStart and onStop, so add and delete callbacks that arrive
		// while the activity is stopped are not applied to the list.
		DataProvider.getInstance().addMessageListener(this);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		DataProvider.getInstance().removeMessageListener(this);
	}

	@Override
	public void onMessageDeleted(MessageInfo message) {
		if (message != null) {
			// Removes the matching entry from the local list, found by equals, then posts code 3
			// so the adapter redraws.
			if (messages.contains(message)) {
				messages.remove(message);
			}
			handler.obtainMessage(3).sendToTarget();
		}
	}

}
