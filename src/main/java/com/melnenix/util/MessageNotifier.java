/*
 * Singleton that counts unread like and comment messages, posts a system notification for each new
 * one, and sends the user's answer to a group join message to the server. addLike and addComment
 * bump a counter, tell DataProvider a message arrived and show a notification; the counters return
 * to zero only through the clear methods. respondToGroupAdd builds the request parameters and
 * sendGroupResponse enqueues the call, deleting the local message when the server accepts it or
 * rejects it with one of two specific codes.
 */
package com.melnenix.util;

import com.a.a.client.HttpClient2;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.MessageInfo;
import com.melnenix.service.CoreService;
import com.melnenix.service.SocketCommandHandler;
import com.melnenix.ui.MessageCenter;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class MessageNotifier {
	private static final String TAG = MessageNotifier.class.getSimpleName();
	private int likeCount = 0;
	private int commentCount = 0;
	
	private static MessageNotifier instance = null;
	
	public static synchronized MessageNotifier getInstance() {
		if(instance==null) {
			instance = new MessageNotifier();
		}
		return instance;
	}
	
	public void showNotification(int type) {
		Notification notification = new Notification();
		notification.icon = R.drawable.logo;
		String title = "";
		// -100 and -101 are the types addLike and addComment pass; any other type gets the third
		// title.
		if(type==-100) {
			title = "点赞消息";
		} else if(type==-101) {
			title = "评论消息";
		} else {
			title = "圈子消息";
		}
		Intent intent = new Intent(CoreService.serviceContext, MessageCenter.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// The same request code and intent are used on every call, so FLAG_UPDATE_CURRENT
		// refreshes the existing PendingIntent instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getActivity(CoreService.serviceContext,
				R.string.app_name, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification = Notification.Builder.recoverBuilder(CoreService.serviceContext, notification)
				.setContentTitle("新消息").setContentText(title).setContentIntent(pendingIntent).build();
		NotificationManager mNotificationManager = (NotificationManager) CoreService.serviceContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// type doubles as the notification id, so a new like notification replaces the previous
		// like notification instead of stacking, and likewise for comments.
		mNotificationManager.notify(type, notification);
	}
	
	public void respondToGroupAdd(Context context, int type,int action, MessageInfo message) {
		if(message!=null) {
			Logger.errorWithTag("abc", "agreeOrCancelAddGroup---UID:"+message.getUId().toString()+",type:"+type+",status:"+action);
			Map<String,String> map = new HashMap<String,String>();
			map.put("groupId", message.getGId().toString());
			// With type 1 the request's user is the message's UId; otherwise it is the current
			// user's id.
			map.put("userId", type==1?message.getUId().toString():""+UILApplication.getCurrentUserId());
			map.put("type", ""+type);
			map.put("status", ""+action);
			sendGroupResponse(context, map, message,type,action);
		}
		
	}
	
	public void deleteMessage(MessageInfo info) {
		if(info!=null) {
			DataProvider.getInstance().deleteMessage(info);
		}
	}
	
	private void sendGroupResponse(Context context, Map<String, String> map, final MessageInfo message, final int type,final int status) {
		// The callbacks below cast their info argument to MessageInfo, the message given here as
		// the request's last argument.
		ApiRequest request = new ApiRequest("group/agreeOrCancelAddGroup",map,new JsonResponseListener<Void>(null) {
			@Override
			public void onResponse(String response, Object info) {
				Logger.errorWithTag("abc", "response:"+response);
				super.onResponse(response, info);
			}

			@Override
			public void onSuccess(Void response, Object info) {
				if(info!=null) {
					MessageInfo message = (MessageInfo) info;
					// Only an accepted answer (type 0, status 1) to a message of type 605 reloads
					// that group's data; the message is deleted whatever its type.
					if((type==0&&status==1)&&message.getType().intValue()==605) {
						SocketCommandHandler.loadGroupData(message.getGId().longValue());
					}
					MessageNotifier.getInstance().deleteMessage(message);
				}
			}

			@Override
			public void onError2(ApiError error, Object info) {
				Logger.errorWithTag("abc", "error.getNetWorkCode():"+error.getNetWorkCode());
				// For these two codes a toast is shown and the local message is deleted as on
				// success; any other error leaves the message in place.
				if(error.getNetWorkCode() == 222006){
					if(info!=null) {
						ToastUtil.showToastWithDuration(context,context.getResources().getString(R.string.common_parameter_error),Toast.LENGTH_SHORT);
						MessageNotifier.getInstance().deleteMessage((MessageInfo) info);
					}
				} else if(error.getNetWorkCode()==221000) {
					if(info!=null) {
						ToastUtil.showToastWithDuration(context,context.getResources().getString(R.string.circle_dissolved),Toast.LENGTH_SHORT);
						MessageNotifier.getInstance().deleteMessage((MessageInfo) info);
					}
				} else {
					// When AppUtils.isInRange accepts the code the response body is shown as UTF-8
					// text, otherwise a generic server-connection string.
					String errorMessage = AppUtils.isInRange(error.getNetWorkCode()) ? 
							AppUtils.bytesToUtf8String(error.networkResponse.data) :
								UILApplication.getAppContext().getString(R.string.server_connect_error);
						ToastUtil.showToast(
								UILApplication.getAppContext(),
								errorMessage);
				}
			}
		},message);
		HttpClient2.getInstance().enqueue(request);
	}
	
	public int getLikeCount() {
		return likeCount;
	}
	
	public int getCommentCount() {
		return commentCount;
	}

	public void clearLikeCount() {
		likeCount = 0;
	}
	
	public void clearCommentCount() {
		commentCount = 0;
	}
	
	public void addLike() {
		likeCount++;
		DataProvider.getInstance().notifyMessageAdded(null);
		showNotification(-100);
	}
	
	public void addComment() {
		commentCount++;
		DataProvider.getInstance().notifyMessageAdded(null);
		showNotification(-101);
	}
	
	/**
	 * True when either counter is above zero; the counters move only through the add and clear
	 * calls.
	 */
	public boolean hasUnread() {
		return likeCount+commentCount>0;
	}
}
