/*
 * Binds the group-images screen's caption, back and add buttons, and a lock toggle. lockState
 * follows the LockManagerImpl singleton: it is read when the model is created, clickLock flips it
 * and writes it back, and a listener registered in the constructor copies later changes into
 * lockState so that the icon from getLockSrc updates.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class GroupImagesPresentationModel extends AbstractPresentationModel {
    Activity activity;
    VisibilityListener view;

    /**
     * Registers with LockManagerImpl before returning, so every instance needs a matching deinit
     * call; left is not stored.
     */
    public GroupImagesPresentationModel(Activity activity, int left,
                                        VisibilityListener view) {
        this.activity = activity;
        this.view = view;
        LockManagerImpl.getInstance().addListener(mOnLockStateChange);
    }

    public String getCaption() {
        return activity.getString(R.string.circle_ex);
    }

    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    /**
     * clickLeft and clickBack both end in onBack, and all three click handlers do nothing when no
     * listener was given.
     */
    public void clickLeft() {
        if (view != null) {
            view.onBack();
        }
    }

    public void clickAdd() {
        if (view != null) {
            view.onAdd();
        }
    }

    public void clickBack() {
        if (view != null) {
            view.onBack();
        }
    }

    /**
     * setLockState fires the property change before the manager is told, so the icon updates
     * first.
     */
    public void clickLock() {
        setLockState(!lockState);
        LockManagerImpl.getInstance().setLocked(lockState);
    }

    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;


    /**
     * Field initializers run before the constructor body, so a new model starts with the manager's
     * current lock state.
     */
    public boolean lockState = LockManagerImpl.getInstance().isLocked();

    /**
     * Returns the lock drawable while locked and the unlock drawable otherwise, and is re-read
     * each time "lockState" fires.
     */
    @DependsOnStateOf("lockState")
    public int getLockSrc() {
        return lockState ? LOCK : UNLOCK;
    }

    public boolean getLockState() {
        return lockState;
    }

    public void setLockState(boolean state) {
        this.lockState = state;
        presentationModelChangeSupport.firePropertyChange("lockState");
    }

    /**
     * Built by a field initializer that runs before the constructor body, so the listener already
     * exists when the constructor registers it.
     */
    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener() {
        @Override
        public void onLockChanged(boolean locked) {
            setLockState(locked);
        }
    };

    /**
     * Removes the listener the constructor registered; the screen calls it when it is destroyed.
     */
    public void deinit() {
        LockManagerImpl.getInstance().removeListener(mOnLockStateChange);
    }
}
