/*
 * Presentation model for a group image screen with a lock toggle and a sliding header. lockState
 * starts from LockManagerImpl, clickGroupLock flips it and writes it back, and a listener
 * registered in the constructor keeps it in sync until deinit removes it. slideHead stores the
 * ratio of events with index 1 as slidingOffset, and the alpha and visibility of the collapsed and
 * expanded views are derived from it.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.view.View;

import com.melnenix.awesomecollage.geometry.ValueChangedEvent;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class GroupImgPresentationModel extends AbstractPresentationModel {
    Activity activity;
    PagerListener view;

    private static final String TAG = "GroupImgPresentationModel";

    public GroupImgPresentationModel(Activity activity, PagerListener view) {
        this.activity = activity;
        this.view = view;
        LockManagerImpl.getInstance().addListener(mOnLockStateChange);

    }

    /**
     * Finishes the Activity directly rather than going through the PagerListener.
     */
    public void clickBack() {
        activity.finish();
    }

    public void clickAdd() {
        if (view != null) {
            view.onAdd();
        }
    }

    public void clickGroupLock() {
        // The local flag and its property change come first, then the manager is updated.
        setLockState(!lockState);
        LockManagerImpl.getInstance().setLocked(lockState);
    }

    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;


    public boolean lockState = LockManagerImpl.getInstance().isLocked();

    @DependsOnStateOf("lockState")
    public int getGroupLockSrc() {
        return lockState ? LOCK : UNLOCK;
    }

    public boolean getLockState() {
        return lockState;
    }

    public void setLockState(boolean state) {
        this.lockState = state;
        presentationModelChangeSupport.firePropertyChange("lockState");
    }

    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener() {
        @Override
        public void onLockChanged(boolean locked) {
            setLockState(locked);
        }
    };



    /**
     * Exactly 0 counts as collapsed and exactly 1f as expanded; any value in between keeps both
     * views visible.
     */
    float slidingOffset = 0;
    public float getSlidingOffset() {
        return slidingOffset;
    }

    public void setSlidingOffset(float offset) {
        this.slidingOffset = offset;
        presentationModelChangeSupport.firePropertyChange("slidingOffset");
    }

    @DependsOnStateOf("slidingOffset")
    public int getCollpsedVisibility() {
        // The collapsed view hides only at full expansion; for example, an offset of 0.4 gives
        // collapsed alpha 0.6 and expanded alpha 0.4, with both views VISIBLE.
        return isExpand() ? View.INVISIBLE : View.VISIBLE;
    }

    @DependsOnStateOf("slidingOffset")
    public int getExpandVisibility() {
        return isCollpsed() ? View.INVISIBLE : View.VISIBLE;
    }

    @DependsOnStateOf("slidingOffset")
    public float getCollpsedAlpha() {
        return 1 - slidingOffset;
    }

    @DependsOnStateOf("slidingOffset")
    public float getExpandAlpha() {
        return slidingOffset;
    }

    /**
     * Both enabled getters return true whatever the offset.
     */
    @DependsOnStateOf("slidingOffset")
    public boolean getExpandEnabled() {
        return true;
    }

    @DependsOnStateOf("slidingOffset")
    public boolean getCollpsedEnabled() {
        return true;
    }

    boolean isCollpsed() {
        return slidingOffset == 0;
    }

    boolean isExpand() {
        return slidingOffset == 1f;
    }

    /**
     * Only events with index 1 move the header; events with any other index are ignored.
     */
    public void slideHead(ValueChangedEvent event) {
        if(event.index == 1) {
            setSlidingOffset(event.ratio);
        }
    }

    /**
     * Removes the listener the constructor registered; the screen calls it when it is destroyed.
     */
    public void deinit() {
        LockManagerImpl.getInstance().removeListener(mOnLockStateChange);
    }
}
