/*
 * Seeds the local database from the login payload and then syncs the rest in the background.
 * loadUserData marks the app initialized, starts the client report, optionally cancels pending
 * uploads, updates the download policy and wipes the database. It then saves the first nine own
 * images before starting three threads: one for the remaining images and all groups, one for
 * friends, and one that fetches group messages. The threads share the DataProvider singleton and
 * run in no fixed order against each other. getUserId and getNickName read UILApplication's
 * current user, so that user must be set before loadUserData runs.
 */
package com.melnenix.data;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.AppUtils;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.MessageInfo;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.service.ConnectivityChangeReceiver;
import com.melnenix.view.UILApplication;
import com.garretor.analytics.tracking.EventUploader;
import com.garretor.android.pojo.probuffer.AndroidProBuffer;
import com.garretor.friend.pojo.probuffer.FriendAssoProBuffer;
import com.garretor.group.pojo.probuffer.GroupMemberProBuffer;
import com.garretor.group.pojo.probuffer.GroupRecentImageProBuffer;
import com.garretor.group.pojo.probuffer.MemberGroupProBuffer;
import com.garretor.user.pojo.probuffer.UserMediumProBuffer;
import uk.co.senab.photup.UploadSelectionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSync {
	public static long getUserId() {
        return UILApplication.getCurrentUser().getId();
    }

	
	/**
	 * The steps run in a set order: the database is cleared before any insert, and every
	 * background thread starts only after the first images are saved, so no thread writes into
	 * data that is about to be wiped.
	 */
	public static void loadUserData(
            final AndroidProBuffer.AndroidStruture data, boolean clearPendingUploads) {

        UILApplication.initialized = true;

        // This runs first, so it creates the DataProvider instance with the app context before
        // clearDatabase below calls getInstance().
        reportClientInfo();

        if (clearPendingUploads)
            cancelUploads();

        ConnectivityChangeReceiver.updateDownloadPolicy();

        DataProvider.getInstance().clearDatabase();
        if (data.getUserMediumStruture().getOwnMediumCount() > 0) {
            List<UserMediumProBuffer.UserMediumStruture.OwnMedium> ownList = data.getUserMediumStruture().getOwnMediumList();
            final List<ImageInfoExt> infoList = new ArrayList<>();
            // 前 9 张图片先同步保存，其余的在后台线程中保存
            for (int i = 0; i < 9 && i < ownList.size(); i++) {
                infoList.add(new ImageInfoExt(ownList.get(i)));
            }
            DataProvider.getInstance().insertImageInfosAndNotify(infoList);
        }
        // This thread saves the own images from index 9 up and then the groups. With nine or fewer
        // own images its loop adds nothing, but the insert and refreshImageInfos still run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (data.getUserMediumStruture().getOwnMediumCount() > 0) {
                    List<UserMediumProBuffer.UserMediumStruture.OwnMedium> ownList = data.getUserMediumStruture().getOwnMediumList();
                    final List<ImageInfoExt> infoList = new ArrayList<>();
                    for (int i = 9; i < ownList.size(); i++) {
                        infoList.add(new ImageInfoExt(ownList.get(i)));
                    }
                    DataProvider.getInstance().insertImageInfosAndNotify(infoList);
                    DataProvider.getInstance().refreshImageInfos();
                }
                if (data.getMemberGroupStruture().getGroupInfoCount() > 0) {
                    List<MemberGroupProBuffer.MemberGroupStruture.GroupInfo> groupInfoList = data.getMemberGroupStruture().getGroupInfoList();
                    List<ImageInfoExt> infoList = new ArrayList<>();
                    List<GroupPepoleInfo> peopleList = new ArrayList<>();
                    for (MemberGroupProBuffer.MemberGroupStruture.GroupInfo info : groupInfoList) {
                        // Each group is saved as soon as it is read. Its recent images and members
                        // are tagged with its groupId and gathered into two lists, which are saved
                        // in one call each after the loop.
                        DataProvider.getInstance().saveGroup(new GroupInfo(info));
                        if (info.getRecentImageStruture().getRecentImageCount() > 0) {
                            for (GroupRecentImageProBuffer.GroupRecentImageStruture.RecentImage recentImage : info.getRecentImageStruture().getRecentImageList()) {
                                infoList.add(new ImageInfoExt(recentImage, info.getGroupId()));
                            }
                        }
                        for (GroupMemberProBuffer.GroupMemberStruture.MemberInfo member : info.getGroupMemberStruture().getMemberInfoList()) {
                            peopleList.add(new GroupPepoleInfo(member, info.getGroupId()));
                        }
                    }
                    DataProvider.getInstance().saveImageInfos(infoList);
                    DataProvider.getInstance().saveGroupPeopleList(peopleList);

                    // The elapsed time is logged only when there are groups, and it covers the
                    // image save as well.
                    Logger.info("++保存信息：" + (System.currentTimeMillis() - startTime));
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (data.getFriendAssoStruture().getFriendInforCount() > 0) {
                    // Friends are saved one call at a time rather than in a batch.
                    for (FriendAssoProBuffer.FriendAssoStruture.FriendInfor infor : data.getFriendAssoStruture().getFriendInforList()) {
                        DataProvider.getInstance().saveFriend(new FriendInfo(infor));
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The group ids come from UILApplication, and loadGroupMessages does nothing when
                // they are null.
                loadGroupMessages(UILApplication.getDefaultGroupIds());
            }
        }).start();
    }
	
	/**
	 * Sends the user id and every group id in a single request and stores each returned message. A
	 * null list skips the request. An empty list still sends the request, with an empty groupId
	 * list.
	 */
	public static void loadGroupMessages(List<Long> groupIds) {
        if (groupIds != null) {
            Map<String, List<String>> arrayParams = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            params.put("userId", getUserId() + "");
            List<String> list = new ArrayList<>();
            for (Long groupId : groupIds) {
                list.add(groupId + "");
            }
            // The repeated groupId values go into their own map, which setParams attaches below.
            // groupIds is also passed to the request as its extra data.
            arrayParams.put("groupId", list);
            Type type = new TypeToken<List<MessageInfo>>() {
            }.getType();
            ApiRequest request = new ApiRequest("group/getGroupMessage", params,
                    new JsonResponseListener<List<MessageInfo>>(type) {

                        @Override
                        public void onSuccess(String result, Object data) {
                            super.onSuccess(result, data);
                        }

                        @Override
                        public void onSuccess(List<MessageInfo> result,
                                              Object data) {
                            if (result != null) {
                                for (MessageInfo message : result) {
                                    // Every message is flagged isStart before it is saved,
                                    // whatever its status.
                                    message.isStart = true;
                                    // 这些状态的消息以群创建者的身份显示
                                    if (message.getStatus() == 2 || message.getStatus() == 3 || message.getStatus() == 4 || message.getStatus() == 10) {
                                        message.setUId(message.getGroupCreater());
                                        message.setuName(message.getGroupCreateName());
                                    }
                                    DataProvider.getInstance().saveMessage(message);
                                }

                            }

                        }

                        // Errors are ignored: nothing is saved and no retry is made.
                        @Override
                        public void onError2(ApiError error, Object data) {

                        }

                    }, groupIds);
            request.setParams(arrayParams);
            HttpClient2.getInstance().execute(request);
        }
    }
	
	public static String getNickName() {
        return UILApplication.getCurrentUser().getNickName();
    }

    public static void reset() {
    }
	
	/**
	 * Clears the photo selection and then the upload queue. If the manager can't be obtained from
	 * the app context, nothing is cleared.
	 */
	public static void cancelUploads() {
        UploadSelectionManager manager = UploadSelectionManager.fromContext(UILApplication.getAppContext());
        if (manager != null) {
            manager.clearSelection();
            manager.clearQueue();
        }
    }

    private static void reportClientInfo() {
        DataProvider.getInstance(UILApplication.getAppContext(), true);
        reset();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds one line of fields joined by " - ": model, OS version, network type, user
                // id, nickname, version code, channel name and the certificate fingerprint check.
                // For example, "ModelA - 9 - 1 - 42 - Ann - 57 - store - true".
                StringBuilder builder = new StringBuilder();
                builder.append(PhoneInfo.getModelName()).append(" - ").append(PhoneInfo.getSysVersion())
                        .append(" - ").append(ConnectivityChangeReceiver.getNetworkInfo().getType())
                        .append(" - ").append(DataSync.getUserId()).append(" - ").append(DataSync.getNickName())
                        .append(" - ").append(PhoneInfo.getVersionCode()).append(" - ").append(AppUtils.getChannelName(UILApplication.getAppContext()))
                        .append(" - ").append(PhoneInfo.isCertificateFingerprintCorrect(UILApplication.getAppContext()));
                EventUploader uploader = new EventUploader(builder.toString());
                // The line is handed to EventUploader, which posts it to baseUrl plus
                // "client/exception".
                uploader.uploadPending(UILApplication.getAppContext(), AppConfig.ServerAddress.baseUrl + "client/exception");
            }
        }).start();
    }

}
