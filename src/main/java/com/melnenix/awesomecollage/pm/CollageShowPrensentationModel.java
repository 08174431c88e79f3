/*
 * Rebuilds a collage from its stored record for display. The constructor fetches the record by id
 * from CollageListManager, turns its data string into bytes with ByteUtils.toLatin1Bytes, and
 * parses a protobuf CollageMessage. It then fills a CollageTable with the message's index entries,
 * anchor id and one CollageItem per item. getItems and getBackground read that table, and refresh,
 * called through RefreshListener, fires an "items" change so bindings reread it.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.melnenix.awesomecollage.geometry.CollageRecord;
import com.melnenix.awesomecollage.model2.CollageItem;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.model2.CollageTable;
import com.melnenix.common.Logger;
import com.melnenix.fregment.AppConfig;
import com.garretor.protobuf.SocketMessage;
import com.garretor.vnetlib.codec.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CollageShowPrensentationModel extends AbstractPresentationModel
        implements RefreshListener {
    private static final String TAG = "CollageShowPrensentationModel";
    long id;
    CollageTable table;
    CollageRecord bean;
    Activity activity;
    CollageListManager mCollageListManager;
    List<CollageItem> mItems = new ArrayList<>();

    public CollageShowPrensentationModel(Activity activity, long id) {
        this.activity = activity;
        mCollageListManager = CollageListManager.getInstance();
        this.id = id;
        bean = mCollageListManager.getCollageInfo(id);
        String data = bean.data;
        try {
            byte[] bytes = null;
            try {
                bytes = ByteUtils.toLatin1Bytes(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            SocketMessage.CollageMessage message = SocketMessage.CollageMessage
                    .parseFrom(bytes);
            Logger.infoWithTag(TAG, "CollageMessage: " + message);
            // The table is created only after parsing succeeds; a parse failure lands in the catch
            // below instead.
            table = new CollageTable();
            table.addIndexEntries(message.getUList());
            List<SocketMessage.CollageItemBase> itemList = message.getCollageItemBaseList();
            long collageId = message.getId();
            table.setAnchorId(message.getClothId());
            // Items are added in message order, with each field copied unchanged from the protobuf
            // item and zorder passed through setZOrderIfChanged.
            for (int i = 0; i < itemList.size(); i ++) {
                SocketMessage.CollageItemBase item = itemList.get(i);
                long itemId = item.getId();
                long ownerId = item.getOwner();
                long imageId = item.getImageId();
                float x = item.getX();
                float y = item.getY();
                int zOrder = item.getZorder();
                float alpha = item.getAlpha();
                float rotation = item.getRotate();
                float scale = item.getScale();
                float w = item.getW();
                float h = item.getH();
                CollageItem collageItem = new CollageItem();
                table.addItem(collageItem);
                collageItem.setItemId(itemId);
                collageItem.setOwnerId(ownerId);
                collageItem.setImageId(imageId);
                collageItem.setX(x);
                collageItem.setY(y);
                collageItem.setZOrderIfChanged(zOrder);
                collageItem.setAlpha(alpha);
                collageItem.setRotation(rotation);
                collageItem.setScale(scale);
                collageItem.setWidth(w);
                collageItem.setHeight(h);
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // An empty table keeps the field non-null for the getters when the data does not
            // parse.
            table = new CollageTable();
        }
    }

    public String getBackground() {
        String value = null;
        if (table.getAnchorId() != -1) {
            value = AppConfig.ServerAddress.baseUrl + "image/download/" + table.getAnchorId();
        } else if (table.getTitle() != null) {
            value = "local://" + table.getTitle();
        } else {
            value = AppConfig.ServerAddress.baseUrl + "image/download/49342";
        }
        return value;

    }

    @ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = ItemViewPresentationModel.class)
    public List<CollageItem> getItems() {
        // Refills the one reused list from the table on each call; a null table or item list
        // leaves it empty.
        mItems.clear();
        if (table != null) {
            List<CollageItem> items = table.getItems();
            if (items != null) {
                mItems.addAll(items);
            }
        }
        return mItems;
    }

    public ItemViewPresentationModel newItemPresentationModel() {
        // Each item model gets this model and the shared table.
        return new ItemViewPresentationModel(activity, this, null, table, true);
    }

    @Override
    public void refresh() {
        presentationModelChangeSupport.firePropertyChange("items");
    }

    public void setBackground(String value) {
        // Stores the value as the table's title, which getBackground uses only while the anchor id
        // is -1.
        table.setTitle(value);
    }
}
