/*
 * Caches the user's saved collages in one lazily created instance. loadCollages fetches the list
 * over HTTP as JSON CollageRecord objects. It then turns each record's data string into bytes and
 * parses them as a protobuf CollageMessage, which is rebuilt into a CollageTable of CollageItems.
 * Records and tables are kept in two maps keyed by collage id, and the callback is told when a
 * load is done. deleteCollage removes an entry from both maps, posts a list-changed event and only
 * then asks the server to delete it.
 */
package com.melnenix.awesomecollage.model2;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.melnenix.awesomecollage.event.CollageListChanged;
import com.melnenix.awesomecollage.geometry.CollageRecord;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.garretor.protobuf.SocketMessage;
import com.garretor.vnetlib.codec.ByteUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageListManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    static CollageListManager instance;
    /**
     * Both maps use the collage id from the record as their key. After a load, every cached record
     * has a table in collages, even if it is only an empty one.
     */
    Map<Long, CollageRecord> collageInfos = new HashMap<>();
    Map<Long, CollageTable> collages = new HashMap<>();
    CollageListCallback listener;

    CollageListManager() {
    }

    public static CollageListManager getInstance() {
        if (instance == null) {
            instance = new CollageListManager();
        }
        return instance;
    }

    public CollageRecord getCollageInfo(long id) {
        return collageInfos.get(id);
    }

    public void setListener(CollageListCallback listener) {
        this.listener = listener;
    }

    public CollageTable getCollage(long collageId) {
        return collages.get(collageId);
    }

    /**
     * Returns a new list, so callers can change it without touching the cache. Its order follows
     * HashMap iteration, not the order the server sent.
     */
    public List<CollageRecord> getAllCollageInfos() {
        List<CollageRecord> ret = new ArrayList<>();
        ret.addAll(collageInfos.values());
        return ret;
    }

    public interface CollageListCallback {
        public void onLoaded();
    }

    /**
     * Asynchronous: it returns at once, and the maps are replaced only when onSuccess runs. The
     * TypeToken keeps the generic List<CollageRecord> type so the JSON listener can build the
     * typed list.
     */
    public void loadCollages() {
        Type type = new TypeToken<List<CollageRecord>>() {
        }.getType();

        HttpClient2.getInstance().enqueue(new ApiRequest<List<CollageRecord>>("image/getcollageList", null, new JsonResponseListener<List<CollageRecord>>(type) {

            @Override
            public void onErrorResponse(ApiError error, Object what) {
                Logger.infoWithTag("CollageListManager", "onErrorResponse:" + error.getMessage());
                super.onErrorResponse(error, what);
            }

            @Override
            public void onResponse(String text, Object obj) {
                Logger.infoWithTag("CollageListManager", "onResponse:" + text);
                super.onResponse(text, obj);
            }

            @Override
            public void onSuccess(List<CollageRecord> result, Object what) {
                Logger.infoWithTag("CollageListManager", "onAPIRequest");
                // A null result leaves the old cache in place and does not call the listener.
                if (result != null) {
                    // The whole cache is replaced. Collages missing from the new result are
                    // dropped, not merged.
                    clearCache();
                    for (CollageRecord collage : result) {
                        // The record is stored before its data is decoded. A collage whose message
                        // fails to parse stays listed in collageInfos with an empty table.
                        collageInfos.put(collage.collageId, collage);
                        String data = collage.data;

                        SocketMessage.CollageMessage msg = null;
                        try {
                            byte[] bytesData = null;
                            try {
                                // If the conversion throws, the stack trace is printed and
                                // parseFrom still runs with bytesData left null.
                                bytesData = ByteUtils.toLatin1Bytes(data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            msg = SocketMessage.CollageMessage.parseFrom(bytesData);
                            Logger.infoWithTag("CollageListManager", "CollageMessage: " + msg);
                            CollageTable collageTable = new CollageTable();
                            // Index entries from the message go into the table before any item is
                            // created.
                            collageTable.addIndexEntries(msg.getUList());
                            List<SocketMessage.CollageItemBase> items = msg.getCollageItemBaseList();
                            msg.getId();
                            // The message's cloth id becomes the table's anchor id.
                            collageTable.setAnchorId(msg.getClothId());
                            for (int i = 0; i < items.size(); i++) {
                                SocketMessage.CollageItemBase item = items.get(i);
                                long itemId = item.getId();
                                long ownerId = item.getOwner();
                                long imageId = item.getImageId();
                                float x = item.getX();
                                float y = item.getY();
                                float pivotX;
                                float pivotY;
                                int zOrder = item.getZorder();
                                float alpha = item.getAlpha();
                                float rotation = item.getRotate();
                                float scale = item.getScale();
                                float width = item.getW();
                                float height = item.getH();
                                pivotX = item.getPivotX();
                                pivotY = item.getPivotY();

                                CollageItem collageItem = new CollageItem();
                                // The item is added to the table before setItemId runs, and
                                // setItemId calls mapIdIndex on the item's collage field.
                                collageTable.addItem(collageItem);
                                collageItem.setItemId(itemId);
                                collageItem.setOwnerId(ownerId);
                                collageItem.setImageId(imageId);
                                collageItem.setX(x);
                                collageItem.setY(y);
                                collageItem.setPivotX(pivotX);
                                collageItem.setPivotY(pivotY);
                                // The message's single zorder value is used as both the layer and
                                // the stacking order. On a new item zOrder starts at 0, so a
                                // zorder of 0 leaves it unchanged.
                                collageItem.setLayer(zOrder);
                                collageItem.setZOrderIfChanged(zOrder);
                                collageItem.setAlpha(alpha);
                                collageItem.setRotation(rotation);
                                collageItem.setScale(scale);
                                collageItem.setWidth(width);
                                collageItem.setHeight(height);
                            }
                            // The table is stored only after all its items are decoded. A parse
                            // error skips this line, and the catch stores an empty table instead.
                            collages.put(collage.collageId, collageTable);

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            collages.put(collage.collageId, new CollageTable());
                        }

                    }
                    // The listener is called once, after every record has been processed,
                    // including records whose data failed to parse.
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }

            @Override
            public void onError2(ApiError error, Object what) {
                Logger.infoWithTag("CollageListManager", "onAPIErrorResponse");
            }
        }, null));
    }

    /**
     * The local entries are removed and the change event is posted before the request is sent. The
     * server result is only logged, so a failed delete does not restore the collage locally.
     */
    public void deleteCollage(long collageId) {
        collageInfos.remove(collageId);
        collages.remove(collageId);
        EventBus.getDefault().post(new CollageListChanged());
        Map<String, String> params = new HashMap<>();
        // The id is sent as its decimal string under the CollageId parameter.
        params.put("CollageId", "" + collageId);
        HttpClient2.getInstance().enqueue(
                new ApiRequest<>("image/deleteCollage", params, new JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(Void result, Object what) {
                        Logger.errorWithTag("CollageListManager", "delete success");
                    }

                    @Override
                    public void onError2(ApiError error, Object what) {
                        Logger.errorWithTag("CollageListManager", "delete failed");
                    }
                }, null));
    }

    public void clearCache() {
        collageInfos.clear();
        collages.clear();
    }
}
