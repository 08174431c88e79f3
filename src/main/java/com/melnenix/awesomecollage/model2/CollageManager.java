/*
 * Keeps the live collage tables the user takes part in and applies remote changes to them. Each
 * table gets a local group id from a counter. tableIdIndex maps the server's collage id to that
 * group id, so findTable can resolve incoming messages in two steps. Update methods look up the
 * table and item, change the item and tell the change listener. Invitations go through
 * messageHandler: showInvite posts message 65, the handler shows a dialog, and accepting sends a
 * reply through CollageSenderReceiver; on acceptance the table is set up and CollageMainActivity
 * is opened, while a failure posts message 66 to show an error dialog.
 */
package com.melnenix.awesomecollage.model2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.melnenix.awesomecollage.activity.CollageMainActivity;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollageManager {
    static CollageManager instance;
    static long initialId = 49;
    /**
     * Static, so group ids keep counting across all tables. Its default 0 is the first id nextId
     * hands out.
     */
    static long idCounter;
    /**
     * Keyed by local group id, not by collage id.
     */
    Map<Long, CollageTable> tables = new HashMap<>();
    /**
     * Server collage id to local group id. A table whose collage id is not yet known has no entry
     * here, so findTable cannot reach it.
     */
    Map<Long, Long> tableIdIndex = new HashMap<>();
    CollageSenderReceiver collageRequester;
    Context context;
    CollageChangeListener listener;

    /**
     * Built without an explicit Looper, so it is bound to the thread that creates this manager,
     * and the dialogs below are shown on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // invitation to join a collage table
                case 65:
                    // These keys match the ones showInvite puts in the bundle.
                    final long tableId = msg.getData().getLong("table_id");
                    long sender = msg.getData().getLong("sender");
                    final FriendInfo friend = DataProvider.getInstance().getFriendById(sender);
                    // If the sender is not a known friend, the dialog shows the sender's numeric
                    // id instead of a nickname.
                    String name = "" + sender;
                    if (friend != null) {
                        name = friend.getNickName();
                    }
                    final long sender1 = sender;
                    showInviteDialog(tableId, "[" + name + "]邀请你拼图", "sender " + name + " invite u to collage", sender, new Runnable() {
                        @Override
                        public void run() {
                            // The reply is sent only for invitations from other users; accepting
                            // one's own invitation does nothing.
                            if (sender1 != getCurrentUserId()) {
                                collageRequester.sendYesToInvite(tableId, sender1, new InvitationCallback() {
                                    @Override
                                    public void onStarted() {
                                    }

                                    @Override
                                    public void onAccepted() {
                                        CollageTable table = findTable(tableId);
                                        // The table is found by collage id through tableIdIndex;
                                        // its group id is what the activity receives as
                                        // table_index.
                                        long index = table.getGroupId();

                                        table.addIndexEntry(sender1);
                                        table.setActiveId(tableId);
                                        table.setLastId(sender1);
                                        table.setMode(2);

                                        Intent intent = new Intent(context, CollageMainActivity.class);
                                        intent.putExtra("table_index", index);
                                        intent.putExtra("invited_by", sender1);
                                        // NEW_TASK is required when an activity is started from a
                                        // context that isn't an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction("accept_invitation");
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onFailed() {
                                        // Failure is routed through the handler as message 66, so
                                        // the error dialog opens on the handler's thread.
                                        Message msg = Message.obtain();
                                        msg.what = 66;
                                        messageHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onDismissed() {
                                        // No answer in time: joining failed as well.
                                        onFailed();
                                    }
                                });
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Declining leaves the collage (cmd 54).
                            collageRequester.leaveCollage(tableId);
                        }
                    });
                    break;
                // joining the collage failed
                case 66:
                    showJoinFailedDialog();
                    break;
            }
        }
    };

    CollageManager(Context context) {
        this.context = context;
        // The requester gets this manager as its collaborator.
        collageRequester = new CollageSenderReceiver(this);
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static CollageManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollageManager(context);
        }
        return instance;
    }

    public static long getCurrentUserId() {
        return UILApplication.getCurrentUserId();
    }

    public static FriendInfo getFriendInfo(long uid) {
        return DataProvider.getInstance().getFriend(CollageManager.getCurrentUserId(), uid);
    }

    private void showJoinFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
        builder.setTitle("进入拼图失败");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // The system-alert window type lets the dialog appear even though the stored context may
        // not be an Activity.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    public CollageSenderReceiver getCollageRequester() {
        return collageRequester;
    }

    CollageTable getTable(long tableId) {
        return tables.get(tableId);
    }

    /**
     * An invitation is shown only when no table is registered for collageId. An invitation to a
     * collage the user already has open is dropped.
     */
    public void showInvite(long collageId, long sender) {

        CollageTable table = findTable(collageId);
        if (table == null) {
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putLong("table_id", collageId);
            data.putLong("sender", sender);
            msg.setData(data);
            msg.what = 65;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * All seven transform values are copied in. Unlike the alpha and pivot updates, the listener
     * is told even when the table or item was not found.
     */
    public void updateItemTransform(long tableId, long itemId,
                                    float x, float y, float pivotX, float pivotY, float alpha, float rotate, float scale) {
        CollageTable collage = findTable(tableId);
        CollageItem item = collage != null ? collage.getItemByIndexId(itemId) : null;
        if (item != null) {
            item.setX(x);
            item.setY(y);
            item.setPivotX(pivotX);
            item.setPivotY(pivotY);
            item.setAlpha(alpha);
            item.setRotation(rotate);
            item.setScale(scale);
        }

        if (listener != null) {
            listener.onItemChanged();
        }
    }

    /**
     * Only the anchor id is applied, and the listener hears of it only when the table exists.
     */
    public void setTableLeader(long tableId, long leaderId, long anchorId) {
        CollageTable collage = findTable(tableId);
        if (collage != null) {
            collage.setAnchorId(anchorId);
            if (listener != null) {
                listener.onTableChanged();
            }
        }
    }

    /**
     * The listener is told only when both table and item were found.
     */
    public void updateItemAlpha(long collageId, long itemId, long leaderId, float alpha) {
        CollageTable collage = findTable(collageId);
        CollageItem item = collage != null ? collage.getItemByIndexId(itemId) : null;
        if (item != null) {
            item.setAlpha(alpha);
            if (listener != null) {
                listener.onItemChanged();
            }
        }
    }

    /**
     * As with the full transform, the listener is told whether or not the item was found.
     */
    public void updateItemPosition(long collageId, long itemId, long leaderId, float x, float y) {
        CollageTable collage = findTable(collageId);
        CollageItem item = collage != null ? collage.getItemByIndexId(itemId) : null;
        if (item != null) {
            item.setX(x);
            item.setY(y);
        }
        if (listener != null) {
            listener.onItemChanged();
        }
    }

    public void updateItemPivot(long collageId, long itemId, long leaderId, float angle, float pivotX, float pivotY) {
        CollageTable collage = findTable(collageId);
        CollageItem item = collage != null ? collage.getItemByIndexId(itemId) : null;
        if (item != null) {
            item.setPivotX(pivotX);
            item.setPivotY(pivotY);
            item.setRotation(angle);
            if (listener != null) {
                listener.onItemChanged();
            }
        }
    }

    /**
     * The id goes in through the package constructor, so no mapIdIndex call happens here. The
     * collage reference is set after the item is added. If the collage is unknown, the item is
     * dropped, and the listener is not notified in either case.
     */
    public void addItem(long collageId, long itemId, long ownerId, long imageId,
                        float x, float y, float pivotX, float pivotY, float rotation,
                        float scale, float alpha, int zOrder, float width, float height) {
        CollageTable collage = findTable(collageId);
        if (collage != null) {
            CollageItem item = new CollageItem(itemId);
            item.setOwnerId(ownerId);
            item.setX(x);
            item.setY(y);
            item.setPivotX(pivotX);
            item.setPivotY(pivotY);
            item.setRotation(rotation);
            item.setScale(scale);
            item.setZOrderIfChanged(zOrder);
            item.setAlpha(alpha);
            item.setImageId(imageId);
            item.setWidth(width);
            item.setHeight(height);
            collage.addItem(item);
            item.syncId(collageId);
            item.setCollage(collage);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of the two buttons. Each button
     * runs its Runnable first and then dismisses the dialog.
     */
    protected void showInviteDialog(final long tableId, String title, String content, final long sender,
                                    final Runnable onAccept, final Runnable onReject) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
        builder.setTitle(title);
        builder.setPositiveButton("参与拼图", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAccept.run();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不想拼图", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onReject.run();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * collageId must map to a table, because table is used without a null check. For example, {7:
     * 2, 9: 1} gives item 7 order 2 and item 9 order 1. An id with no item is logged and skipped.
     */
    public void updateZOrders(long collageId, Map<Long, Integer> zOrders) {

        CollageTable table = findTable(collageId);
        Iterator<Map.Entry<Long, Integer>> it = zOrders.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<Long, Integer> entry = it.next();
            long key = entry.getKey();
            int value = entry.getValue();
            CollageItem item = table.getItemByIndexId(key);
            if (item != null) {
                item.setZOrderIfChanged(value);
            } else {
                Logger.warnWithTag("CollageManager", "zOrderChangedUp item == null");
            }
        }
        // Runs once, after every order in the map has been applied.
        table.normalizePositions();

        if (listener != null) {
            listener.onItemChanged();
        }
    }

    public void setListener(CollageChangeListener listener) {
        this.listener = listener;
    }

    public void onItemSelected(long collageId, long itemId) {
    }

    /**
     * The first table added gets group id 0, the next 1, and so on. The collage id is registered
     * now only if the table already knows it; otherwise registerTable has to be called later, as
     * createCollage does.
     */
    public void addTable(CollageTable table) {
        long id = nextId();
        table.setGroupId(id);
        tables.put(id, table);
        long collageId = table.getActiveId();
        if (collageId != -1L) {
            registerTable(collageId, id);
        }
    }

    /**
     * Every call creates a new collage with the chosen people (collageIds) as invitees; what is
     * ignored.
     */
    public void onTablesChanged(List<Long> collageIds, Object what) {
        createCollage(collageIds);
    }

    /**
     * Post-increment: returns the current value and then moves the counter on.
     */
    public long nextId() {
        return idCounter++;
    }

    /**
     * Returns null when the collage id was never registered or its group has been removed.
     */
    CollageTable findTable(long collageId) {
        CollageTable table = null;
        Long groupId = tableIdIndex.get(collageId);
        if (groupId != null) {
            table = tables.get(groupId);
        }
        return table;
    }

    /**
     * Assumes a table exists for collageId, because there is no null check before setMode.
     */
    public void setTableState(long collageId, long leader) {
        CollageTable table = findTable(collageId);
        table.setMode(1);
    }

    public interface InvitationCallback {
        void onStarted();

        void onAccepted();

        void onFailed();

        void onDismissed();
    }

    public void setTableOwner(long collageId, long leaderId, long userId) {
        CollageTable collage = findTable(collageId);
        if (collage != null) {
            collage.removeItemByIndexId(leaderId);
        }
    }

    /**
     * Another member deleted one of the items; an unknown collage is ignored.
     */
    public void removeItem(long collageId, long itemId, long senderId) {
        CollageTable collage = findTable(collageId);
        if (collage != null) {
            collage.removeItemByIndexId(itemId);
            if (listener != null) {
                listener.onItemChanged();
            }
        }
    }

    /**
     * Records uid as a member of the collage once, however many of its messages arrive.
     */
    public void addTableMember(long collageId, long uid) {
        CollageTable collage = findTable(collageId);
        if (collage != null && !collage.getIds().contains(uid)) {
            collage.addIndexEntry(uid);
        }
    }

    public void updateItemPivotAndScale(long collageId, long itemId,
                                        long leaderId, float scale, float pivotX, float pivotY) {
        CollageTable collage = findTable(collageId);
        CollageItem item = collage != null ? collage.getItemByIndexId(itemId) : null;
        if (item != null) {
            item.setPivotX(pivotX);
            item.setPivotY(pivotY);
            item.setScale(scale);
            if (listener != null) {
                listener.onItemChanged();
            }
        }
    }

    /**
     * The table gets its group id, a link to this manager and a link to the requester before the
     * request is sent. That lets the activity open at once with table_index, without waiting for
     * the server.
     */
    public void createCollage(List<Long> invitees) {
        final CollageTable table = new CollageTable();
        table.setCacheManager(this);
        table.setRequestManager(collageRequester);
        addTable(table);
        long userId = getCurrentUserId();
        // The creator is the first member added to the table's index.
        table.addIndexEntry(userId);
        collageRequester.requestTableId(table, invitees, new CollageCreateCallback() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onCreated(long collageId) {
                // The server's collage id arrives only through this callback. Until then,
                // findTable cannot find this table, so incoming updates for it are dropped.
                registerTable(collageId, table.getGroupId());
            }

            @Override
            public void onFinished() {

            }
        });

        long groupId = table.getGroupId();
        Intent intent = new Intent(context, CollageMainActivity.class);
        intent.putExtra("table_index", groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A later call for the same collage id replaces the earlier group id.
     */
    public void registerTable(long collageId, long groupId) {
        tableIdIndex.put(collageId, groupId);
    }

    public CollageTable getTableById(long groupId) {
        return tables.get(groupId);
    }

    /**
     * Unlike addTableMember, this adds the entry without checking for a duplicate.
     */
    public void setTableIndex(long collageId, long index) {
        CollageTable collage = findTable(collageId);
        if (collage != null) {
            collage.addIndexEntry(index);
        }
    }

    public interface CollageChangeListener {
        void onItemChanged();

        void onTableChanged();
    }

    /**
     * groupId must name an existing table. The table is cleared and removed, and its collage
     * mapping is dropped only when the table holds an active id.
     */
    public void removeTable(long groupId) {
        CollageTable table = getTable(groupId);
        long id = table.getActiveId();
        table.clear();
        tables.remove(groupId);
        if (id != -1L) {
            tableIdIndex.remove(id);
        }
    }

    public interface CollageCreateCallback {
        void onStarted();

        void onCreated(long collageId);

        void onFinished();
    }

}
