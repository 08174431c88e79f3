/*
 * Holds one collage's items in a map keyed by table ids, along with a map from item ids to table
 * ids and a list of index ids. Each added item gets a fresh layer from a counter shared by all
 * tables. moveToFront and moveToBack shift layers, and normalizePositions then reassigns layers by
 * z-order. The constructor pulls the singleton CollageManager and its requester, so
 * getInstance(null) must already return a usable manager. Item changes and anchor changes notify
 * the change listener when one is set.
 */
package com.melnenix.awesomecollage.model2;

import com.melnenix.awesomecollage.geometry.IndexedFloat;
import com.melnenix.common.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollageTable {
    public interface CollageListener {
        public void onItemsChanged();

        public void onPositionChanged(long id, int zOrder);

        public void onAnchorChanged();
    }

    public class IndexEntry {
        public int position;
        public long itemId;

        public IndexEntry(int position, long itemId) {
            this.position = position;
            this.itemId = itemId;
        }

    }

    /**
     * Static, so every table draws table ids from one sequence starting at 5, and ids do not
     * repeat across tables within a process.
     */
    static long idCounter = 5;
    /**
     * Static layer counter starting at 17 and shared by all tables; each addItem consumes one
     * value.
     */
    static int orderCounter = 17;
    long groupId;
    CollageManager.CollageChangeListener listener;
    long activeId = -1;
    long lastId = -1;
    long anchorId = -1;
    String title = null;
    Map<Long, CollageItem> items = new HashMap<Long, CollageItem>();
    List<IndexEntry> indexEntries = new ArrayList<IndexEntry>();
    Map<Long, Integer> orders = new HashMap<Long, Integer>();
    Map<Long, Long> indexById = new HashMap<Long, Long>();
    int count = 0;
    /**
     * Because nextOrder only increases, minOrder stays at the counter value seen when the table
     * was built, while maxOrder tracks the highest layer added so far.
     */
    private int minOrder = orderCounter;
    private int maxOrder = orderCounter;
    public int mode = 1;

    /**
     * A set, so repeated index ids collapse here, while indexEntries keeps every addition.
     */
    Set<Long> ids = new HashSet<Long>();

    int limit = 3;
    public IndexedFloat texture = new IndexedFloat(51, 1f);

    public CollageItem getItem(long id) {
        return items.get(id);
    }

    /**
     * Returns a new list built from the current values, so reordering it does not affect the
     * table.
     */
    public List<CollageItem> getItems() {
        List<CollageItem> collageItems = new ArrayList<CollageItem>();
        if (items.values() != null)
        {
            collageItems.addAll(items.values());
        }
        else
        {
            collageItems = null;
        }

        return collageItems;
    }

    CollageManager cacheManager;
    CollageSenderReceiver requestManager;

    public CollageTable() {
        cacheManager = CollageManager.getInstance(null);
        requestManager = cacheManager.getCollageRequester();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * An id of -1 means the item has no item id; it is logged and not mapped.
     */
    public void mapIdIndex(long id, long tableId) {
        if (id != -1) {
            indexById.put(id, tableId);
        } else {
            Logger.errorWithTag("CollageTable", "mapIdIndex:[" + id + "," + tableId + "]");
        }
    }

    /**
     * Assigns a new table id and the next shared layer, widens the min/max layer bounds, and maps
     * the item id to the table id when it is not -1, all before storing the item and notifying the
     * listener.
     */
    public void addItem(CollageItem item) {
        long tableId = nextId();
        item.setTableId(tableId);
        item.setCollage(this);
        int order = nextOrder();
        item.setLayer(order);
        if (order < minOrder) {
            minOrder = order;
        }
        if (order > maxOrder) {
            maxOrder = order;
        }
        long id = item.getItemId();
        if (id != -1) {
            mapIdIndex(id, item.getTableId());
        }
        items.put(tableId, item);
        if (listener != null) {
            listener.onItemChanged();
        }

    }

    public void setChangeListener(CollageManager.CollageChangeListener listener) {
        this.listener = listener;
    }


    public void setCacheManager(CollageManager manager) {
        cacheManager = manager;
    }

    public void setRequestManager(CollageSenderReceiver manager) {
        requestManager = manager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addIndexEntries(List<Long> indexIds) {
        for (long indexId : indexIds) {
            addIndexEntry(indexId);
        }
    }

    public long getActiveId() {
        return activeId;
    }

    public void setLimit(int images) {
        this.limit = images;
    }

    public void setGroupId(long uniqueId) {
        this.groupId = uniqueId;
    }

    int nextOrder() {
        return orderCounter++;
    }

    /**
     * The manager is told about the new active id together with this table's group id, so
     * setGroupId should come first.
     */
    public void setActiveId(long id) {
        activeId = id;
        cacheManager.registerTable(activeId, groupId);
    }

    // Redistributes the layers of items that have an item id according to their z-order.
    public void normalizePositions() {
        Map<Long, Integer> positions = new HashMap<Long, Integer>();
        Map<Long, Integer> orders = new HashMap<Long, Integer>();
        List<Integer> zOrders = new ArrayList<Integer>();
        List<Integer> layers = new ArrayList<Integer>();
        for (Map.Entry<Long, CollageItem> entry : items.entrySet()) {
            long id = entry.getKey();
            CollageItem item = entry.getValue();
            positions.put(item.getTableId(), item.getLayer());
            if (item.getItemId() != -1) {
                orders.put(item.getTableId(), item.getZOrder());
                zOrders.add(item.getZOrder());
                layers.add(item.getLayer());
            }
        }
        // After both lists are sorted, the k-th smallest z-order gets the k-th smallest existing
        // layer; for example, z-orders 3 and 1 on layers 20 and 18 become z 1 → 18 and z 3 → 20.
        Collections.sort(zOrders);
        Collections.sort(layers);
        for (Map.Entry<Long, Integer> entry : orders.entrySet()) {
            long id = entry.getKey();
            int order = entry.getValue();
            // indexOf returns the first match, so items with equal z-orders receive the same
            // layer.
            int pos = layers.get(zOrders.indexOf(order));
            positions.put(id, pos);
        }
        // Items without an item id keep the layer recorded for them in the first loop.
        for (Map.Entry<Long, Integer> entry : positions.entrySet()) {
            long id = entry.getKey();
            int pos = entry.getValue();
            CollageItem item = getItem(id);
            if (item != null) {
                item.setLayer(pos);
            }
        }
    }

    public void removeItem(long id) {
        CollageItem item = getItem(id);
        if (item != null) {
            long itemId = item.getItemId();
            if (itemId != -1) {
                indexById.remove(itemId);
            }
            items.remove(id);
            if (listener != null) {
                listener.onItemChanged();
            }
        }

    }

    public long nextId() {
        return idCounter++;
    }

    /**
     * Looks the key up in indexById, the map filled by mapIdIndex, and removes the table entry it
     * resolves to.
     */
    public void removeItemByIndexId(long indexId) {
        Long id = indexById.get(indexId);
        if (id != null) {
            removeItem(id);
        } else {
            Logger.errorWithTag("CollageTable", "removeCollageItemById index == null");
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Every item below the target's layer moves up by one and the target takes minOrder; for
     * example, layers 17, 18 and 19 with the target at 19 become 18, 19 and 17. normalizePositions
     * then overrides the layers of items that have item ids.
     */
    public void moveToFront(long id) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        final CollageItem item = getItem(id);
        if (item != null) {
            final int layer = item.getLayer();
            for (Map.Entry<Long, CollageItem> entry : items.entrySet()) {
                long currentId = entry.getKey();
                CollageItem currentItem = entry.getValue();
                if (currentItem.getLayer() < layer) {
                    int order = currentItem.getLayer() + 1;
                    currentItem.setLayer(order);
                    map.put("" + currentId, order);
                } else if (currentId == id && currentItem.getLayer() != minOrder) {
                    currentItem.setLayer(minOrder);
                    map.put("" + currentId, minOrder);
                }

            }
            normalizePositions();
        }
    }

    public long getAnchorId() {
        return anchorId;
    }

    /**
     * Mirror of moveToFront: items above the target's layer move down by one, and the target takes
     * maxOrder before normalizePositions runs.
     */
    public void moveToBack(long id) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        final CollageItem item = getItem(id);
        if (item != null) {
            int layer = item.getLayer();
            for (Map.Entry<Long, CollageItem> entry : items.entrySet()) {
                long currentId = entry.getKey();
                CollageItem currentItem = entry.getValue();
                if (currentItem.getLayer() > layer) {
                    int order = currentItem.getLayer() - 1;
                    currentItem.setLayer(order);
                    map.put("" + currentId, order);
                } else if (currentId == id && currentItem.getLayer() != maxOrder) {
                    currentItem.setLayer(maxOrder);
                    map.put("" + currentId, maxOrder);
                }

            }
            normalizePositions();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setAnchorId(long id) {
        this.anchorId = id;
        if (listener != null) {
            listener.onTableChanged();
        }
    }


    public long getGroupId() {
        return groupId;
    }

    /**
     * Every entry is created with position 0.
     */
    public void addIndexEntry(long indexId) {
        IndexEntry entry = new IndexEntry(0, indexId);
        indexEntries.add(entry);
        ids.add(indexId);
    }

    public int getLimit() {
        return limit;
    }

    public void setLastId(long id) {
        this.lastId = id;
    }

    public CollageItem getItemByIndexId(long indexId) {
        Long id = indexById.get(indexId);
        if (id == null) return null;
        return getItem(id);
    }

    public List<Long> getIds() {
        List<Long> copy = new ArrayList<Long>();
        copy.addAll(ids);
        return copy;
    }

    /**
     * Leaves ids, title, anchor, active id and the static counters unchanged and does not notify
     * the listener.
     */
    public void clear() {
        items.clear();
        indexById.clear();
        indexEntries.clear();
        orders.clear();
    }


}
