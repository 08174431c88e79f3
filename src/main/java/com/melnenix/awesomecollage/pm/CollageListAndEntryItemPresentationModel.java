/*
 * Item presentation model for one row of the collage list, bound by RoboBinding through
 * updateData. Binding a record looks up its table in CollageListManager, clears the player text
 * and walks the table's participant ids, appending one name per id. Each name is the current
 * user's nickname marked with "*", a cached friend's nickname, or a nickname fetched from the
 * server later. Every append fires a "player" change so the row redraws, including when a fetched
 * name arrives after binding.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.graphics.Bitmap;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.reflect.TypeToken;
import com.melnenix.awesomecollage.geometry.CollageRecord;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.awesomecollage.model2.CollageTable;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.entity.FriendInfo;
import com.melnenix.login.UserSession;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CollageListAndEntryItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<CollageRecord> {
    Activity activity;
    /**
     * The record the row currently shows; it is replaced on every updateData, and server replies
     * compare against it.
     */
    CollageRecord currentCollage;
    /**
     * Space-separated names built up by setPlayer; reset to empty on each rebind.
     */
    String player = "";
    CollageTable table;

    public CollageListAndEntryItemPresentationModel(Activity activity) {
        this.activity = activity;
    }

    public String getPlayer() {
        return player;
    }


    /**
     * Local lookups append in id order, but fetched names are appended whenever their reply lands,
     * so they can end up after later ids. Example: ids [self, cached friend, unknown] give "*X Y "
     * at once, then "*X Y Z " when the reply comes.
     */
    public void getPlayerInfo() {
        List<Long> playerIds = table.getIds();
        Iterator<Long> iterator = playerIds.iterator();
        //遍历一次以获取所有player的信息
        while (iterator.hasNext()) {
            Long playerId = iterator.next();
            if (playerId == CollageManager.getCurrentUserId()) {
                String nickName = UserSession.getInstance().getUserInfo().getNickName();
                if (nickName != null && !nickName.isEmpty()) {
                    setPlayer("*" + nickName);
                } else {
                    // Falls back to a fixed label, still prefixed with "*", when the session
                    // nickname is null or empty.
                    setPlayer("*" + "我");
                }
            } else {
                FriendInfo friendInfo = CollageManager.getFriendInfo(playerId);
                if (friendInfo != null) {
                    setPlayer(friendInfo.getNickName());
                } else {
                    // Captured so the reply can tell whether this row model has since been rebound
                    // to another record; if it has, the name is dropped.
                    final CollageRecord requestCollage = currentCollage;
                    Type type = new TypeToken<FriendInfo>() {
                    }.getType();
                    JsonResponseListener<FriendInfo> rspListener = new JsonResponseListener<FriendInfo>(type) {


                        @Override
                        public void onSuccess(FriendInfo info, Object tag) {
                            Logger.infoWithTag("CollageListAndEntryItemPresentationModel", "onAPIRequest");
                            if (info != null && currentCollage == requestCollage) {
                                setPlayer(info.getNickName());
                            }
                        }

                        // Only logs, so a failed lookup leaves that player out of the text.
                        @Override
                        public void onApiError(ApiError error, Object tag) {
                            Logger.infoWithTag("CollageListAndEntryItemPresentationModel", "onAPIErrorResponse");

                        }


                        @Override
                        public void onResponse(String response, Object tag) {
                            Logger.infoWithTag("CollageListAndEntryItemPresentationModel", "onResponse:" + response);
                            super.onResponse(response, tag);
                        }

                        @Override
                        public void onError(ApiError error, Object tag) {
                            Logger.infoWithTag("CollageListAndEntryItemPresentationModel", "onErrorResponse:" + error.getMessage());
                            super.onError(error, tag);
                        }

                    };
                    // Queues a friend/getFriendInfo request carrying the id as the friendId
                    // parameter; its outcome goes only to the listener above.
                    java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                    params.put("friendId", "" + playerId);
                    HttpClient2.getInstance().enqueue(
                        new ApiRequest("friend/getFriendInfo", params,
                                rspListener, null));
                }
            }
        }
    }
    /**
     * Returns null when no thumbnail has been set on the record.
     */
    public Bitmap getThumbnailImage() {
        return currentCollage.getThumbnail();
    }

    public String getTime() {
        // createTime is taken as milliseconds since the epoch and formatted with the device
        // locale.
        return "" + (new Date(currentCollage.createTime)).toLocaleString();
    }

    public void setPlayer(String data) {
        player += data;
        player += " ";
        // a name the server tells comes after the row is bound
        presentationModelChangeSupport.firePropertyChange("player");
    }

    @Override
    public void updateData(int i, CollageRecord collageRecord) {
        // currentCollage and table must be set and player cleared before getPlayerInfo starts
        // appending names.
        currentCollage = collageRecord;
        CollageListManager collageListManager = CollageListManager.getInstance();
        table = collageListManager.getCollage(collageRecord.collageId);
        player = "";
        getPlayerInfo();
    }
}
