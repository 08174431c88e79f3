/*
 * Backs the collage list screen: it supplies records for binding, opens, deletes and creates
 * collages, and keeps the list fresh. Refreshes come from the list manager's load callback and
 * from EventBus events for new thumbnails or list changes. Each fires a "collageList" change,
 * after which RoboBinding calls getCollageList to rebuild the sorted list from the manager. Row
 * clicks and deletes index into that same rebuilt list.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.content.Intent;

import com.melnenix.awesomecollage.activity.CollageShowActivity;
import com.melnenix.awesomecollage.event.CollageGainThumbnail;
import com.melnenix.awesomecollage.event.CollageListChanged;
import com.melnenix.awesomecollage.geometry.CollageRecord;
import com.melnenix.awesomecollage.geometry.ItemDeleteEvent;
import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class CollageListAndEntryPresentationModel extends UniversalActionBarPM {
    /**
     * Reused sorted copy of the manager's records; click and delete positions index into it.
     */
    List<CollageRecord> collageList = new ArrayList<>();

    Activity activity;
    CollageListManager mCollageListManager;
    CollageListView view;

    public CollageListAndEntryPresentationModel(final Activity activity, int actionBarFlags,
                                                CollageListView view) {
        super(actionBarFlags);
        this.activity = activity;
        this.view = view;
        mCollageListManager = CollageListManager.getInstance();
        // The change is fired through runOnUiThread so binding updates run on the UI thread,
        // whatever thread onLoaded comes on.
        mCollageListManager.setListener(new CollageListManager.CollageListCallback() {

            @Override
            public void onLoaded() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presentationModelChangeSupport.firePropertyChange("collageList");
                    }
                });
            }
        });
        // Registering lets the two onEventMainThread handlers receive their events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    public void back() {
        activity.finish();
    }

    public void clickACollage(ItemClickEvent event) {
        int position = event.getPosition();
        // The position must match the last list returned by getCollageList, which is sorted, not
        // the manager's order.
        long collageId = collageList.get(position).collageId;
        Intent intent = new Intent(activity, CollageShowActivity.class);
        intent.putExtra("A_COLLAGE_RESULT", collageId);
        activity.startActivity(intent);
    }

    /**
     * Hands off to the view's back handling instead of finishing the activity as back() does; does
     * nothing without a view.
     */
    @Override
    public void clickLeft() {
        if (view != null) {
            view.onBackPressed();
        }
    }

    public void deleteACollage(ItemDeleteEvent event) {
        // Only reports the id to the view; this model removes nothing itself.
        long collageId = collageList.get(event.position).collageId;
        if (view != null) {
            view.onCollageDeleted(collageId);
        }
    }

    /**
     * Starts a new collage of the current user and opens its editor.
     */
    public void enterCollage() {
        CollageManager.getInstance(activity).createCollage(null);
    }

    @Override
    public String getCaption() {
        return activity.getString(R.string.collage_list);
    }

    @ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = CollageListAndEntryItemPresentationModel.class)
    public List<CollageRecord> getCollageList() {
        List<CollageRecord> list;
        list = mCollageListManager.getAllCollageInfos();
        collageList.clear();
        if (list != null) {
            collageList.addAll(list);
        }
        Collections.sort(collageList);
        return collageList;
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    /**
     * Factory named in the annotation above; RoboBinding calls it per row, then passes each record
     * in through updateData.
     */
    public CollageListAndEntryItemPresentationModel newItemPresentationModel() {
        return new CollageListAndEntryItemPresentationModel(activity);
    }

    public void onEventMainThread(CollageGainThumbnail e) {
        presentationModelChangeSupport.firePropertyChange("collageList");
    }

    public void onEventMainThread(CollageListChanged e) {
        presentationModelChangeSupport.firePropertyChange("collageList");
    }

    /**
     * Swaps the held list; the next getCollageList clears and refills whatever list was passed
     * here.
     */
    public void setCollageList(List<CollageRecord> value) {
        collageList = value;
    }
}
