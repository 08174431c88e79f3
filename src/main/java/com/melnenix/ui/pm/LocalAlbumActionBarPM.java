/*
 * Drives the local album action bar: the left button closes the screen, and the right button flips
 * the lock flag held by the LockManager. The right icon does not read the LockManager; it follows
 * the lock field, which changes only when lockSubject emits after init has subscribed. init should
 * run before the screen shows so the icon tracks the subject, and deinit closes that same
 * subscription, so the two are called as a pair.
 */
package com.melnenix.ui.pm;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.ui.LockManager;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class LocalAlbumActionBarPM extends UniversalActionBarPM
{
    private final AppNavigator commonUI;

    public static final int LOCK_RES_ID = R.drawable.ic_lock;
    public static final int UNLOCK_RES_ID = R.drawable.ic_unlock;

    private final LockManager lockStateDataStore;
    private final BehaviorSubject<Boolean> lockSubject;

    public LocalAlbumActionBarPM(int selectedBottomMenu, ResourceHelper androidRes,
                                 BehaviorSubject<Boolean> lockSubject,
                                 LockManager dataStore,
                                 AppNavigator commonUI)
    {
        super(selectedBottomMenu);

        this.androidRes = androidRes;
        this.lockSubject = lockSubject;
        this.lockStateDataStore = dataStore;
        this.commonUI = commonUI;
    }


    /**
     * Bound through "lock": each setLock fires that property, so the icon redraws whenever the
     * subject emits.
     */
    @Override
    @DependsOnStateOf("lock")
    public int getRightSrc()
    {
        return lock ? LOCK_RES_ID : UNLOCK_RES_ID;
    }

    @Override
    public void clickLeft()
    {
        commonUI.closeScreen();
    }

    @Override
    public void clickRight()
    {
        // Only the stored state changes here; the icon waits for lockSubject to report the new
        // value.
        boolean previousState = lockStateDataStore.isLocked();
        lockStateDataStore.setLocked(!previousState);
    }

    public void deinit()
    {
        ControlProtocol.closeQuietly(lockSubscription);
    }

    @Override
    public int getLeftSrc()
    {
        return R.drawable.back_button;
    }

    @Override
    public String getCaption()
    {
        return androidRes.getStringById(R.string.local_album);
    }

    public void init()
    {
        // A BehaviorSubject replays its latest value to a new subscriber, so a state set before
        // init still reaches the icon at once.
        lockSubscription = lockSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean newState)
            {
                setLock(newState);
            }
        });
    }

    public boolean getLock()
    {
        return lock;
    }

    public void setLock(boolean lock)
    {
        this.lock = lock;
        this.presentationModelChangeSupport.firePropertyChange("lock");
    }

    /**
     * Starts unlocked until the subject delivers its first value.
     */
    boolean lock = false;

    Subscription lockSubscription;


    protected final ResourceHelper androidRes;
}
