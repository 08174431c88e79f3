/*
 * Provides one shared access point to the per-user greenDAO database, wrapping the chat message,
 * friend, group, group member, image and message DAOs taken from a single DaoSession. getInstance
 * builds the object lazily under a class lock and names the database after the current user id.
 * The forced variant calls reset and then rebuilds, which gives the current user a fresh database.
 * Many write methods store through a DAO and then call back one of the five registered listener
 * lists (refresh, image, group, image info, message), so screens learn of changes without polling.
 * Many public methods are thin aliases that delegate to another method here.
 */
package com.melnenix.data;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.data.dao.ChatMessageDao;
import com.melnenix.data.dao.ChatMessageRecord;
import com.melnenix.data.dao.DaoSession;
import com.melnenix.data.dao.DatabaseManager;
import com.melnenix.data.dao.FriendInfoDao;
import com.melnenix.data.dao.GroupInfoDao;
import com.melnenix.data.dao.GroupPeopleInfoDao;
import com.melnenix.data.dao.ImageInfoExtDao;
import com.melnenix.data.dao.MessageInfoDao;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.MessageInfo;
import com.melnenix.update.UpdateManager;
import com.melnenix.upload.UploadManager;
import com.melnenix.util.AppStorage;
import com.melnenix.view.GroupDetailsView;
import com.melnenix.view.UILApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data providing class, most general use.
 */
public class DataProvider {
    /**
     * Single shared instance. The constructor assigns it after the DAOs are set up, and reset()
     * sets it back to null.
     */
    private static volatile DataProvider instance = null;
    /**
     * Application context captured by the first constructor call and kept across resets, because
     * the constructor assigns it only while it is null; reset also passes it to UploadManager.
     */
    public static Context appContext;
    /**
     * Set by markResetPending and cleared by reset; being static, it outlives the instance that
     * reset discards.
     */
    private static boolean resetPending = false;
    /**
     * These listener lists are plain ArrayLists iterated directly in the notify methods, so a
     * callback must not add or remove a listener of the same kind while it is being notified.
     */
    private List<ImageListener> imageListeners = new ArrayList<ImageListener>();
    private List<ImageInfoListener> imageInfoListeners = new ArrayList<ImageInfoListener>();
    private List<GroupListener> groupListeners = new ArrayList<GroupListener>();
    private List unusedList = new ArrayList();
    private List<RefreshListener> refreshListeners = new ArrayList<RefreshListener>();
    private List<MessageListener> messageListeners = new ArrayList<MessageListener>();
    /**
     * Maps a subject id to the System.currentTimeMillis value of its last recordTimestamp call;
     * getTimestamp reads it, and clearDatabase and reset empty it.
     */
    private Map<Long, Long> timestamps = new HashMap<Long, Long>();
    /**
     * Scratch list that removeOpenImg replaces with the parsed open image ids of the last friend
     * it edited.
     */
    List<Long> openImgIds = new ArrayList<Long>();

    /**
     * Every DAO below comes from the one DaoSession created by DatabaseManager.init in the
     * constructor, so they all work on the same database.
     */
    private DaoSession daoSession;
    private ChatMessageDao chatMessageDao;
    private FriendInfoDao friendInfoDao;
    private GroupInfoDao groupInfoDao;
    private ImageInfoExtDao imageInfoExtDao;
    private MessageInfoDao messageInfoDao;
    private GroupPeopleInfoDao groupPeopleInfoDao;


    private DataProvider() {
    }

    /**
     * Opens the database named from the package name plus dbName and pulls each DAO out of the
     * resulting session. DatabaseManager.init must run before getDaoSession, or there is no
     * session to read. The constructor assigns instance itself once every DAO is set.
     */
    private DataProvider(Context context, String dbName) {
        // Only the first construction stores a context. Later constructions, such as the rebuild
        // after reset, keep the earlier application context but still take the package name from
        // the context passed in.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        DatabaseManager.init(appContext, AppStorage.buildDatabaseName(context.getPackageName() + dbName));
        this.daoSession = DatabaseManager.getDaoSession();
        this.chatMessageDao = this.daoSession.getChatMessageDao();
        this.friendInfoDao = this.daoSession.getFriendInfoDao();
        this.groupInfoDao = this.daoSession.getGroupInfoDao();
        this.imageInfoExtDao = this.daoSession.getImageInfoExtDao();
        this.groupPeopleInfoDao = this.daoSession.getGroupPeopleInfoDao();
        this.messageInfoDao = this.daoSession.getMessageInfoDao();
        instance = this;
    }

    /**
     * Entry point for callers without a Context. When no instance exists it builds one from
     * UILApplication's context, then returns the static field that the construction assigned.
     */
    public static DataProvider getInstance() {
        if (instance == null) {
            Logger.info("+++++++++DataProvider getInsProvider++++++++++:");
            DataProvider.getInstance(UILApplication.getAppContext());
        }
        return instance;
    }

    public static DataProvider getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * With force true and an instance present, reset wipes that user's data and closes the
     * database, and a new instance is built for UILApplication.getCurrentUserId(). With no
     * instance, double-checked locking on the volatile field lets only one thread construct it.
     * With force false and an instance present, the context argument is ignored. Example: user id
     * 42 gives dbName "GARRETOR42", which the constructor prefixes with the package name.
     */
    public static DataProvider getInstance(Context context, boolean force) {
        if (instance != null) {
            if (force) {
                synchronized (DataProvider.class) {
                    instance.reset();
                    String dbName = "GARRETOR"+ UILApplication.getCurrentUserId();//知道database name了
                    instance = new DataProvider(context, dbName);
                }
            }
        } else {
            synchronized (DataProvider.class) {
                // Checked again inside the lock because another thread may have built the instance
                // between the outer check and taking the lock.
                if (instance == null) {
                    String dbName = "GARRETOR"+ UILApplication.getCurrentUserId();//知道database name了
                    instance = new DataProvider(context, dbName);
                }
            }
        }
        return instance;
    }

    public static boolean isNotCreated() {
        return instance == null;
    }

    private void notifyMessageDeleted(MessageInfo message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessageDeleted(message);
        }
    }

    private void notifyRefreshListeners() {
        for (RefreshListener refreshListener : refreshListeners) {
            refreshListener.onRefresh();
        }
    }

    private synchronized void notifyImageAdded(long subjectId) {
        for (ImageListener listener : imageListeners) {
            listener.onImageAdded(subjectId);
        }
    }

    private void notifyImageRemoved(long subjectId) {
        for (ImageListener listener : imageListeners) {
            listener.onImageRemoved(subjectId);
        }
    }

    /* chatMessageDao operations */

    public synchronized int deleteChatMessages(long ownerId, long friendId) {
        // Matches records in either direction between the two users. With owner 5 and friend 9 it
        // selects receiver 5 with sender 9, and receiver 9 with sender 5. Each match is deleted by
        // key one at a time, and the return value is the number of records matched.
        String sql = "where (receiver =" + ownerId + " AND sender =" + friendId + ") or(receiver =" + friendId + " AND sender =" + ownerId + ")";
        List<ChatMessageRecord> chatMessageRecords = chatMessageDao.queryRaw(sql);
        for (ChatMessageRecord record : chatMessageRecords) {
            deleteChatMessage(record.getMessageId());
        }
        return chatMessageRecords.size();
    }

    /**
     * insertOrReplace overwrites any row with the same key, so one call serves both first saves
     * and later changes; updateChatRecord and saveMessage(ChatMessageRecord) do the same write.
     */
    public long saveChatRecord(ChatMessageRecord chatMessageRecord) {
        return chatMessageDao.insertOrReplace(chatMessageRecord);
    }

    public long saveMessage(ChatMessageRecord chatMessageRecord) {
        return saveChatRecord(chatMessageRecord);
    }

    public ChatMessageRecord getChatMessage(long id) {
        return chatMessageDao.load(id);
    }

    public List<ChatMessageRecord> queryChatMessages(long ownerId, long friendId, long lastMessageId, int limit) {
        return chatMessageDao.queryMessages(ownerId, friendId, lastMessageId, limit);
    }

    public void deleteChatMessage(long id) {
        chatMessageDao.deleteByKey(id);
    }

    public void deleteChatMessagesOfOwner(long ownerId) {
        // Selects by the Owner column alone, so every chat record stored for that owner is
        // removed, whoever the other party is; nothing is returned and no listener is told.
        String sql = "where Owner = " + ownerId;
        List<ChatMessageRecord> chatMessageRecords = chatMessageDao.queryRaw(sql);
        for (ChatMessageRecord record : chatMessageRecords) {
            deleteChatMessage(record.getMessageId());
        }
    }

    public long updateChatRecord(ChatMessageRecord chatMessageRecord) {
        return chatMessageDao.insertOrReplace(chatMessageRecord);
    }

    /* friendInfoDao operations */

    public synchronized int countUnreadMessages() {
        return friendInfoDao.getTotalMsgCount();
    }

    public int hasFriendWithExtra() {
        return friendInfoDao.hasExtra();
    }

    public synchronized List<FriendInfo> getFriendList(long groupId) {
        return friendInfoDao.loadFriendsNotInGroup(groupId);
    }

    public List<FriendInfo> getTopFriends(long uid) {
        // Passes a fixed count of 10 to the DAO's recent-friends query for uid.
        return friendInfoDao.loadRecentFriends(uid, 10);
    }

    /**
     * 所有朋友
     *
     * @return
     */
    public List<FriendInfo> getAllFriends() {
        return friendInfoDao.loadNormalFriends();
    }

    public synchronized List<FriendInfo> getActiveFriends(long userId) {
        // A friend counts as active when STATUS is greater than 0 for the given USER_ID; rows with
        // STATUS 0 or below are left out.
        String sql = "where USER_ID = " + userId + " AND STATUS > 0";
        return friendInfoDao.queryRaw(sql);
    }

    public synchronized void saveFriend(FriendInfo friend) {
        // insertOrReplace makes this an upsert keyed on the friend's key. Refresh listeners then
        // run on the calling thread while this provider's lock is still held.
        friendInfoDao.insertOrReplace(friend);
        notifyRefreshListeners();
    }

    public synchronized void updateFriend(FriendInfo friend) {
        friendInfoDao.update(friend);
        notifyRefreshListeners();
    }

    public void updateFriendInfo(FriendInfo friend) {
        updateFriend(friend);
    }

    public synchronized FriendInfo getFriend(long userId, long friendId) {
        // Looks the friend up by the owner and friend id pair rather than by key, and returns the
        // first match, or null when none exists.
        String sql = "where (USER_ID = " + userId + " AND FRIEND =" + friendId + ")";
        List<FriendInfo> friends = friendInfoDao.queryRaw(sql);
        return friends.isEmpty() ? null : friends.get(0);
    }

    public synchronized FriendInfo getFriendById(long friendId) {
        return friendInfoDao.load(friendId);
    }

    public FriendInfo getFriend(long friendId) {
        return getFriendById(friendId);
    }

    public FriendInfo getFriendInfo(long friendId) {
        return getFriendById(friendId);
    }

    public synchronized void deleteFriends(List<Long> ids) {
        // Passes the ids to updateOnlineStatus rather than deleting rows by key, then notifies
        // refresh listeners.
        friendInfoDao.updateOnlineStatus(ids);
        notifyRefreshListeners();
    }

    /**
     * Removes the friend row first, then the chat history between the current user and that friend
     * in both directions, and only then tells refresh listeners. deleteFriend below removes only
     * the row and notifies no one.
     */
    public synchronized void deleteFriendRecord(long friendId) {
        friendInfoDao.deleteByKey(friendId);
        deleteChatMessages(UILApplication.getCurrentUserId(), friendId);
        notifyRefreshListeners();
    }

    public void deleteFriend(long friendId) {
        friendInfoDao.deleteByKey(friendId);
    }

    public synchronized void updateFriendHeadPic(long owner, long friendId, long headPic) {
        // The friend row changes only if the owner and friend lookup finds one, but the head
        // picture is written to the friend's group member rows either way.
        FriendInfo friend = getFriend(owner, friendId);
        if (friend != null) {
            friend.setHeadPic(headPic);
            friendInfoDao.update(friend);
        }
        groupPeopleInfoDao.updateHeadPic(friendId, headPic);
        notifyRefreshListeners();
    }

    public void updateFriendNickName(long friendId, long userId, String nickName) {
        // getFriend returns null when no row matches the pair, so the pair must exist. The
        // nickname also becomes the sort key and is copied to the friend's group member rows.
        FriendInfo friend = getFriend(userId, friendId);
        friend.setNickName(nickName);
        friend.setmSortKey(nickName);
        friendInfoDao.update(friend);
        groupPeopleInfoDao.updateNickName(friendId, nickName);
        notifyRefreshListeners();
    }

    /**
     * Renames a friend of the current user.
     */
    public void updateFriendNickName(long friendId, String nickName) {
        updateFriendNickName(friendId, UILApplication.getCurrentUserId(), nickName);
    }

    public void updateFriendSortKey(long id, String nickName) {
        // Stores the name in the friend's extra field through updateExtra; clearFriendSortKey
        // writes an empty string there instead.
        friendInfoDao.updateExtra(id, nickName);
    }

    public void clearFriendSortKey(long id) {
        friendInfoDao.updateExtra(id, "");
    }

    public synchronized void setFriendOpenImgs(long ownerId, List<Long> ids) {
        // Loads by key using ownerId; an unknown id changes nothing.
        FriendInfo friend = friendInfoDao.load(ownerId);
        if (friend != null) {
            friend.setOpenImgs(ids);
            friendInfoDao.update(friend);
        }
    }

    public String getFriendOpenImgs(long friendId) {
        FriendInfo friend = friendInfoDao.load(friendId);
        return friend == null ? null : friend.getOpenImgs();
    }

    public synchronized void removeOpenImg(long ownerId, long imgId) {
        FriendInfo friend = friendInfoDao.load(ownerId);
        if (friend != null) {
            // Parses the stored id list, removes imgId and writes the list back. Because imgId is
            // a long, remove boxes it and removes the matching value rather than an index: with
            // stored ids 3, 7, 9 and imgId 7, the result is 3, 9.
            openImgIds = AppUtils.parseLongList(friend.getOpenImgs());
            openImgIds.remove(imgId);
            friend.setOpenImgs(openImgIds);
            friendInfoDao.update(friend);
        }
    }

    public void deleteGroupMember(long groupId, long memberId) {
        // After the member row is deleted, every group listener gets onGroupPeopleChanged.
        groupPeopleInfoDao.deleteByGroupAndId(groupId, memberId);
        for (GroupListener listener : groupListeners) {
            listener.onGroupPeopleChanged();
        }
        GroupDetailsView.needRefresh = true;
    }

    /* group dao operations */
    public synchronized long upsertGroup(GroupInfo group) {
        // Ids below 1 are rejected with -1 before anything is stored or any listener runs;
        // otherwise the row id from insertOrReplace is returned after onGroupAdded. updateGroup
        // and saveGroupAndNotify apply the same check but fire onGroupUpdated and onGroupSaved,
        // and saveGroup fires nothing.
        if (group.getId() < 1) return -1;
        long id = groupInfoDao.insertOrReplace(group);
        for (GroupListener listener : groupListeners) {
            listener.onGroupAdded(group);
        }
        return id;
    }

    public synchronized GroupInfo getGroup(long id) {
        return groupInfoDao.load(id);
    }

    public synchronized void saveGroup(GroupInfo group) {
        if (group.getId() < 1) return;
        groupInfoDao.insertOrReplace(group);
    }

    public synchronized void removeGroup(GroupInfo group, int type) {
        // Deletes the group row, the images whose subject is the group id, and the group's member
        // rows, then passes type on to onGroupRemoved. deleteGroupData does the same deletes
        // without notifying.
        groupInfoDao.deleteByKey(group.getId());
        imageInfoExtDao.deleteBySubject(group.getId());
        groupPeopleInfoDao.clearGroup(group.getId());
        for (GroupListener listener : groupListeners) {
            listener.onGroupRemoved(group, type);
        }
    }

    public void updateGroupState(GroupInfo group, int type) {
        removeGroup(group, type);
    }

    public synchronized List<GroupInfo> getAllGroups() {
        return groupInfoDao.loadAll();
    }

    public synchronized void deleteGroupData(GroupInfo group) {
        groupInfoDao.deleteByKey(group.getId());
        imageInfoExtDao.deleteBySubject(group.getId());
        groupPeopleInfoDao.clearGroup(group.getId());
    }

    public void deleteGroupPeople(long groupId) {
        groupPeopleInfoDao.deleteByGroup(groupId);
    }

    public synchronized long updateGroup(GroupInfo group) {
        if (group.getId() < 1) {
            return -1;
        }
        long id = groupInfoDao.insertOrReplace(group);
        for (GroupListener listener : groupListeners) {
            listener.onGroupUpdated(group);
        }
        return id;
    }

    public synchronized long saveGroupAndNotify(GroupInfo group) {
        if (group.getId() < 1) {
            return -1;
        }
        long id = groupInfoDao.insertOrReplace(group);
        for (GroupListener listener : groupListeners) {
            listener.onGroupSaved(group);
        }
        return id;
    }

    public List<GroupInfo> getGroupsOfUser(long userId) {
        return groupInfoDao.findByCreater(userId);
    }

    /* groupPeopleInfoDao operations */
    public void saveGroupPeopleList(List<GroupPepoleInfo> groupPeopleInfos) {
        groupPeopleInfoDao.insertOrReplaceInTx(groupPeopleInfos);
    }

    public synchronized int updateGroupPeopleProfile(GroupPepoleInfo groupPerson) {
        return groupPeopleInfoDao.updateProfile(groupPerson);
    }

    public int updateGroupPeople(GroupPepoleInfo groupPerson) {
        return updateGroupPeopleProfile(groupPerson);
    }

    public void saveGroupPeople(GroupPepoleInfo groupPepoleInfo) {
        groupPeopleInfoDao.insertOrReplace(groupPepoleInfo);
        for (GroupListener listener : groupListeners) {
            listener.onGroupPeopleChanged();
        }
    }

    public void saveGroupMember(GroupPepoleInfo groupPepoleInfo) {
        saveGroupPeople(groupPepoleInfo);
    }

    public synchronized GroupPepoleInfo getGroupPeople(long groupId, long userId) {
        return groupPeopleInfoDao.findByGroupAndId(groupId, userId);
    }

    public synchronized List<GroupPepoleInfo> getGroupPeopleList(long groupId) {
        return groupPeopleInfoDao.findByGroup(groupId);
    }

    /* imageInfoDao operations */
    public void recordTimestamp(long subjectId) {
        // Overwrites any earlier time for the subject, so only the most recent call is kept.
        timestamps.put(subjectId,System.currentTimeMillis());
    }

    public void notifyGroupImagesLoaded(long groupId) {
        recordTimestamp(groupId);
    }

    public long  getTimestamp(long subjectId){
        Long time = timestamps.get(subjectId);
        // A subject never recorded, or recorded before clearDatabase or reset, reads as 0.
        return time==null?0:time;
    }

    public boolean deleteGroupImage(long subjectId, long key) {
        // Deletes by image key, then calls image listeners through onImageAdded with the subject
        // id, the same callback used after inserts.
        imageInfoExtDao.deleteByKey(key);
        notifyImageAdded(subjectId);
        return true;
    }

    public boolean removeGroupImage(long subjectId, long key) {
        return deleteGroupImage(subjectId, key);
    }

    public ImageInfoExt getImageInfo(long key) {
        return imageInfoExtDao.load(key);
    }

    public ImageInfoExt getImage(long key) {
        return getImageInfo(key);
    }

    public List<ImageInfoExt> getImageInfoList(long subjectId) {
        return imageInfoExtDao.queryBySubject(subjectId, 0);
    }

    public List<ImageInfoExt> getImageInfoExts(long subjectId, int limit) {
        return imageInfoExtDao.queryBySubject(subjectId, limit);
    }

    public ImageInfoExt findImageInfo(long id) {
        return imageInfoExtDao.load(id);
    }
    public List<ImageInfoExt> getCurrentUserImages() {
        // With no current user, an empty new list is returned and no query runs.
        return UILApplication.getCurrentUser() == null ? new ArrayList<ImageInfoExt>() : imageInfoExtDao.queryDefaultBySubject(UILApplication.getCurrentUser().getId());
    }

    public void setImageInfoState(long subjectId, long ownerId) {
        // Deletes one owner's images within one subject, then calls image listeners through
        // onImageAdded.
        imageInfoExtDao.deleteBySubjectAndOwner(subjectId, ownerId);
        notifyImageAdded(subjectId);
    }

    public void deleteGroupMemberRecords(long subjectId, long ownerId) {
        setImageInfoState(subjectId, ownerId);
    }

    public void deleteImageInfo(long id) {
        imageInfoExtDao.deleteByKey(id);
        notifyImageInfoChanged();
    }

    public void deleteImage(long id) {
        deleteImageInfo(id);
    }

    public void deleteImageInfosOf(long groupId) {
        imageInfoExtDao.deleteBySubject(groupId);
    }

    public void insertImageInfos(long subjectId, List<ImageInfoExt> infos) {
        // Inserts the whole batch in one transaction and notifies image listeners once for the
        // subject, not once per image.
        imageInfoExtDao.insertOrReplaceInTx(infos);
        notifyImageAdded(subjectId);
    }

    public void saveGroupImages(long subjectId, List<ImageInfoExt> infos) {
        insertImageInfos(subjectId, infos);
    }

    public synchronized void updateImageInfo(ImageInfoExt imageInfo) {
        // Stores without notifying anyone; saveImageInfo does the same write and then tells image
        // info listeners.
        imageInfoExtDao.insertOrReplace(imageInfo);
    }


    public synchronized void insertImageInfosAndNotify(List<ImageInfoExt> infos) {
        imageInfoExtDao.insertOrReplaceInTx(infos);
        notifyImageInfoChanged();
    }

    /**
     * Image listeners are notified with subjectId, while the DAO update uses imageId and
     * updateTime.
     */
    public void updateImageInfoStatus(long subjectId, long imageId, long updateTime) {
        imageInfoExtDao.updateUpdateTime(imageId, updateTime);
        notifyImageRemoved(subjectId);
    }

    public void updateImageInfoAndNotify(ImageInfoExt imageInfo) {
        imageInfoExtDao.insertOrReplace(imageInfo);
        notifyImageAdded(imageInfo.subjectId);
    }

    public void saveGroupImage(ImageInfoExt imageInfo) {
        updateImageInfoAndNotify(imageInfo);
    }

    public synchronized void saveImageInfo(ImageInfoExt info) {
        imageInfoExtDao.insertOrReplace(info);
        notifyImageInfoChanged();
    }

    public void saveImage(ImageInfoExt info) {
        saveImageInfo(info);
    }

    public void saveImageInfos(List<ImageInfoExt> infos) {
        // Batch upsert that notifies nobody, unlike insertImageInfos and
        // insertImageInfosAndNotify.
        imageInfoExtDao.insertOrReplaceInTx(infos);
    }

    /* messageDao operations */
    public void saveGroupMessage(MessageInfo message) {
        // Null messages are skipped. This variant stores without notifying;
        // saveMessage(MessageInfo) also calls onMessageAdded.
        if (message != null) {
            messageInfoDao.insertOrReplace(message);
        }
    }

    public void saveMessage(MessageInfo message) {
        if (message != null) {
            messageInfoDao.insertOrReplace(message);
            notifyMessageAdded(message);
        }
    }

    public void addMessage(MessageInfo message) {
        saveMessage(message);
    }

    public void updateMessage(MessageInfo message) {
        if (message != null) {
            messageInfoDao.insertOrReplace(message);
        }
    }

    public void deleteMessage(MessageInfo message) {
        if (message != null) {
            // The delete runs in a transaction before listeners are told, so by the time they are
            // called the row is already gone.
            messageInfoDao.deleteInTx(message);
            notifyMessageDeleted(message);
        }
    }

    public List<MessageInfo> getAllMessages() {
        return messageInfoDao.loadAll();
    }

    /**
     * All messages except the ones marked as history.
     */
    public List<MessageInfo> getVisibleMessages() {
        // The list from loadAll is filtered in place and then returned.
        List<MessageInfo> messages = getAllMessages();
        Logger.debugWithTag("abc", "MessagesActivity()---mMessageList.size():" + messages.size());
        if (messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getIsHostory()) {
                    // After a removal, the next element shifts into index i, so i steps back to
                    // check that slot again. With flags [history, history, visible], both history
                    // entries are removed and only the visible one remains.
                    messages.remove(i);
                    i--;
                }
            }
        }
        return messages;
    }

    /* Listener Manager operations */
    public void addRefreshListener(RefreshListener listener) {
        refreshListeners.add(listener);
    }

    public void addImageListener(ImageListener listener) {
        imageListeners.add(listener);
    }

    public void addGroupListener(GroupListener listener) {
        groupListeners.add(listener);
    }

    public void addImageInfoListener(ImageInfoListener listener) {
        imageInfoListeners.add(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeRefreshListener(RefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public void removeImageListener(ImageListener listener) {
        imageListeners.remove(listener);
    }

    public void removeGroupListener(GroupListener listener) {
        groupListeners.remove(listener);
    }

    public void removeImageInfoListener(ImageInfoListener listener) {
        imageInfoListeners.remove(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void notifyImageInfoChanged() {
        // The callback carries no data about what changed.
        for (ImageInfoListener listener : imageInfoListeners) {
            listener.ImageInfoChange();
        }
    }

    public void refreshImageInfos() {
        notifyImageInfoChanged();
    }

    public void notifyMessageAdded(MessageInfo message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessageAdded(message);
        }
    }

    /* DatabaseManger operations */
    public synchronized long getDatabasePageSize() {
        // Reads the page size of the SQLite database behind the friend DAO, which is the database
        // every DAO here uses, since all come from one session.
        return friendInfoDao.getDatabase().getPageSize();
    }

    /* clear database data operations */
    public void clearImageCache() {
        // Clears both Universal Image Loader caches, on disk and in memory.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void clearDatabase() {
        // Identity scopes are cleared first so the session does not hand back cached entities
        // after their rows are deleted. The image, group, group member and friend tables are
        // emptied completely, messages go through deleteHistory, and chat records are not touched
        // here.
        instance.daoSession.clearIdentityScopes();
        imageInfoExtDao.deleteAll();
        groupInfoDao.deleteAll();
        groupPeopleInfoDao.deleteAll();
        friendInfoDao.deleteAll();
        timestamps.clear();
        messageInfoDao.deleteHistory();
    }

    public void reset() {
        // Order matters here. clearDatabase and deleteAllData need the open session, so
        // DatabaseManager.close comes after them. instance is set to null after the close, so the
        // next getInstance builds a new provider. The pending flag is then cleared, and the
        // collage cache, upload queue and update manager are cleared, reset or released.
        clearDatabase();
        clearImageCache();
        instance.daoSession.clearIdentityScopes();
        instance.daoSession.deleteAllData();
        timestamps.clear();
        DatabaseManager.close();
        instance = null;
        DataProvider.resetPending = false;
        CollageListManager.getInstance().clearCache();
        UploadManager.getInstance(appContext).resetQueue();
        UpdateManager.getInstance().release();
    }

    public void markResetPending() {
        // Sets only the static flag, which stays set until reset clears it.
        DataProvider.resetPending = true;
    }

    public boolean isResetPending() {
        return resetPending;
    }
    /*listener Interface*/

    public interface ImageListener {
        public void onImageRemoved(long subjectId);

        public void onImageAdded(long subjectId);
    }

    public interface OnImageListener extends ImageListener {
    }

    /**
     * Callbacks fired by the group methods above. onGroupRemoved receives the type given to
     * removeGroup, and onGroupPeopleChanged fires after member saves and member deletion.
     */
    public interface GroupListener {
        public void onGroupRemoved(GroupInfo group, int flag);

        public void onGroupPeopleChanged();

        public void onGroupSaved(GroupInfo group);

        public void onGroupAdded(GroupInfo group);

        public void onGroupUpdated(GroupInfo group);
    }

    public interface OnGroupListener extends GroupListener {
    }

    public interface ImageInfoListener {
        public void ImageInfoChange();
    }

    /**
     * Within this class, onMessageAdded comes from saveMessage(MessageInfo), its alias addMessage
     * or a direct notifyMessageAdded call, and onMessageDeleted comes only from deleteMessage.
     */
    public interface MessageListener {

        public void onMessageDeleted(MessageInfo message);

        public void onMessageAdded(MessageInfo message);
    }

    /**
     * Fired after friend changes through saveFriend, updateFriend, deleteFriends,
     * deleteFriendRecord, and the friend head picture and nickname updates.
     */
    public interface RefreshListener {

        public void onRefresh();
    }

}
