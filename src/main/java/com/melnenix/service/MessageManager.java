/*
 * Routes chat traffic for the signed-in user. Outgoing records are wrapped in a command-35
 * envelope and sent through CoreService. Incoming ones are stored, passed to the open chat screen,
 * or counted and shown as a notification. A single lazily created instance holds the registered
 * MessageListeners and a NotificationCache, while the current chat friend lives in static fields
 * written by setChatFriend and cleared by clearChat. Listeners hear about stored messages and
 * friend changes only after DataProvider has been updated, so they read data that is already
 * saved.
 */
package com.melnenix.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.entity.FriendInfo;
import com.melnenix.ui.ChatActivity;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    private static MessageManager instance = null;
    /**
     * Null and zero mean no chat friend is set; storeMessage then stamps a null nickname and a
     * zero avatar.
     */
    private static String currentNickName = null;
    private static long currentHeadPic = 0;
    /**
     * Compared with each incoming sender in onMessageReceived to decide whether the open chat
     * screen gets the message.
     */
    private static long currentFriendId = 0;
    /**
     * Filled with the preference defaults by the constructor, then replaced by each notification
     * showNotification builds.
     */
    Notification notification;
    private int notificationId = 110;
    private List<MessageListener> listeners = new ArrayList<>();
    /**
     * Per-friend notifications whose number field counts messages; a sender's entry is dropped
     * once a message from it with no group id is stored.
     */
    NotificationCache notificationCache = new NotificationCache();

    private MessageManager() {
        updateNotificationDefaults();
    }

    /**
     * The friend's nickname and head picture stay stamped onto every message saved through
     * storeMessage until clearChat resets them.
     */
    public static MessageManager setChatFriend(FriendInfo friend) {
        currentNickName = friend.getNickName();
        currentHeadPic = friend.getHeadPic();
        currentFriendId = friend.getFriend();
        return getInstance();
    }

    public static MessageManager getInstance() {
        // Created on first call and shared afterwards; the constructor applies the sound and
        // vibration preferences at that point.
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public static long getUserId() {
        return UILApplication.getCurrentUserId();
    }


    /**
     * Each call takes the sender's cached notification, which raises its count, so the text shows
     * how many messages arrived. It is posted under the friend id, so a repeat replaces that
     * friend's entry. It is posted only when isMelnenixTopActivity returns true.
     */
    private void showNotification(SocketMessage.BaseSocketProtoBuf msg) {
        DataProvider dataProvider = DataProvider.getInstance();
        FriendInfo chatFriend = dataProvider.getFriendById(msg.getSender());
        // Senders missing from the local friend list get no notification.
        if (chatFriend == null) {
            return;
        }
        // The cache raises number on each call, so a friend's first message shows 1 and the second
        // 2, until removeNotification resets it.
        notification = notificationCache.getNotification(chatFriend.getFriend());
        notification.icon = R.drawable.logo;
        Intent showIntent = new Intent("garretor.vnet.chat.message.start");
        showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showIntent.putExtra("FriendInfo", chatFriend);
        // The friend id cast to int is the request code, so each friend keeps a separate
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its FriendInfo extra.
        PendingIntent showPIntent = PendingIntent.getActivity(CoreService.serviceContext, (int) chatFriend.getFriend(),
                showIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String text = chatFriend.getNickName() +
                "发来" +
                notification.number +
                "条消息";
        // Rebuilding from the cached object keeps its defaults, flags and count; the built copy is
        // not put back in the cache, so counting continues on the cached one.
        notification = Notification.Builder.recoverBuilder(CoreService.serviceContext, notification)
                .setContentTitle("新消息").setContentText(text).setContentIntent(showPIntent).build();
        NotificationManager mNotificationMgr = (NotificationManager) CoreService.serviceContext.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppUtils.isMelnenixTopActivity(CoreService.serviceContext)) {
            mNotificationMgr.notify((int) chatFriend.getFriend(), notification);
        }
    }

    /**
     * Sends the record and, unless its type is 3 or 6, stores it; noSend is set before storing so
     * the saved row records whether sending failed.
     */
    public long saveMessage(ChatMessageRecord chatMessage) {
        chatMessage.setOwnerId(getUserId());
        SocketMessage.BaseSocketProtoBuf.Builder builder = SocketMessage.BaseSocketProtoBuf.newBuilder();
        builder.setCmd(35);
        builder.setSender(getUserId());
        builder.setTo(chatMessage.getReceiverId());
        builder.addTalkMessage(chatMessage.toTalkMessage());
        boolean sent = CoreService.sendMessage(builder.build());
        chatMessage.setNoSend(!sent);
        // Stays -1 for types 3 and 6, which are never stored, so they return -1 when sent and 1
        // when not; a stored id of 12 returns 12 or -12.
        long storedId = -1;
        if (chatMessage.getType().intValue() != 3 &&
                chatMessage.getType().intValue() != 6) {
            chatMessage.setOwnerId(getUserId());
            storedId = DataProvider.getInstance().saveMessage(chatMessage);
        }

        // an unsent message is reported with a negated id
        return !sent ? 0L - storedId : storedId;
    }

    /**
     * Afterwards storeMessage stamps a null nickname and a zero avatar.
     */
    public void clearChat() {
        currentNickName = null;
        currentHeadPic = 0;
        currentFriendId = 0;
    }

    public void refreshFriend(long friendId) {
        DataProvider dataProvider = DataProvider.getInstance();
        // The sort key is cleared before listeners are told, and each listener gets its own fresh
        // lookup of the friend, which may be null for an unknown id.
        dataProvider.clearFriendSortKey(friendId);
        if (listeners.isEmpty()) {
            return;
        }
        for (MessageListener listener : listeners) {
            listener.onFriendUpdated(dataProvider.getFriendById(friendId));
        }
    }

    public void renameFriend(long friendId, String nickName) {
        DataProvider dataProvider = DataProvider.getInstance();
        dataProvider.updateFriendNickName(friendId, nickName);
        // Read back after the update so listeners see the new nickname; this one lookup is shared
        // by all listeners.
        FriendInfo info = dataProvider.getFriendById(friendId);
        if (listeners.isEmpty()) {
            return;
        }
        for (MessageListener listener : listeners) {
            listener.onFriendUpdated(info);
        }
    }

    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void onMessageReceived(SocketMessage.BaseSocketProtoBuf msg) {
        // Messages with no group id are stored and reset that sender's notification count; others
        // go to the open chat when the sender is the current friend, or else raise a notification
        // and an unread count.
        if (msg.getGroupId() == 0) {
            // Only the first talk message is read; handleOfflineMessages handles envelopes
            // carrying several.
            SocketMessage.TalkMessage talkMessage = msg.getTalkMessage(0);
            ChatMessageRecord chatMessage = new ChatMessageRecord(talkMessage);
            storeMessage(chatMessage);
            notificationCache.removeNotification(msg.getSender());
        } else if (msg.getSender() == currentFriendId) {
            // 如果聊天窗口还在，发送更新命令
            ChatActivity.sendCommandToFriend(currentFriendId);
        } else {  // 聊天窗口不在活动状态
            showNotification(msg);
            DataProvider dataProvider = DataProvider.getInstance();
            // For an unknown sender the unread count is skipped, but listeners still receive null.
            FriendInfo friend = dataProvider.getFriendById(msg.getSender());
            if (friend != null) {
                friend.setMsgCount(friend.getMsgCount() + 1);
                dataProvider.saveFriend(friend);
            }
            if (listeners.isEmpty()) {
                return;
            }
            for (MessageListener listener : listeners) {
                listener.onFriendUpdated(friend);
            }
        }
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void handleOfflineMessages(SocketMessage.BaseSocketProtoBuf msg) {
        // Stored in list order through storeMessage, so each gets the current chat friend's
        // nickname and avatar; notification counts are not reset here.
        List<SocketMessage.TalkMessage> talkMessageList = msg.getTalkMessageList();
        for (int i = 0; i < talkMessageList.size(); i++) {
            SocketMessage.TalkMessage talkMessage = talkMessageList.get(i);
            ChatMessageRecord chatMessage = new ChatMessageRecord(talkMessage);
            storeMessage(chatMessage);
        }
    }

    /**
     * Sends the same envelope as saveMessage, but stores nothing and leaves noSend unchanged.
     */
    public boolean resendMessage(ChatMessageRecord chatMessage) {
        chatMessage.setOwnerId(getUserId());
        SocketMessage.BaseSocketProtoBuf.Builder builder = SocketMessage.BaseSocketProtoBuf.newBuilder();
        builder.setCmd(35);
        builder.setSender(getUserId());
        builder.setTo(chatMessage.getReceiverId());
        builder.addTalkMessage(chatMessage.toTalkMessage());
        // True only when CoreService accepted the envelope; updating the record's noSend flag is
        // left to the caller.
        return CoreService.sendMessage(builder.build());
    }

    /**
     * Stamps the owner and the current chat friend's avatar and nickname whatever the record's
     * sender, saves it, then tells each listener.
     */
    public void storeMessage(ChatMessageRecord chatMessage) {
        DataProvider dataProvider = DataProvider.getInstance();
        chatMessage.setOwnerId(getUserId());
        chatMessage.setAvatar(Long.valueOf(currentHeadPic));
        chatMessage.setNickname(currentNickName);
        chatMessage.setType(chatMessage.getType());
        dataProvider.saveMessage(chatMessage);
        if (listeners.isEmpty()) {
            return;
        }
        for (MessageListener listener : listeners) {
            listener.onMessageSaved(chatMessage);
        }
    }

    public void updateNotificationDefaults() {
        if (notification == null) {
            notification = new Notification();
        }

        // Reset first so turning a preference off takes effect; with both on the result is
        // DEFAULT_VIBRATE | DEFAULT_SOUND, and with both off it is 0.
        notification.defaults = 0;
        if (AppPrefs.isShakeEnabled()) {
            notification.defaults = Notification.DEFAULT_VIBRATE;
        }
        if (AppPrefs.isSoundEnabled()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
    }

    /**
     * Callbacks run on the thread that called the MessageManager method; nothing here moves them
     * to the main thread.
     */
    public interface MessageListener {
        void onFriendUpdated(FriendInfo friendInfo);

        void onMessageSaved(ChatMessageRecord msg);
    }
}
