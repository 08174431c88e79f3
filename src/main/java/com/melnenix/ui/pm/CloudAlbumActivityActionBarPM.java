package com.melnenix.ui.pm;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.UploadCloudPopup;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.ui.LockManager;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

/**
 * Action bar for the cloud album. Left closes the screen, right opens the upload choice popup, and
 * the lock button writes to the LockManager; its icon follows lockSubject.
 */
public class CloudAlbumActivityActionBarPM extends UniversalActionBarPM
{
    public static final int LOCK_RES_ID = R.drawable.ic_lock;
    public static final int UNLOCK_RES_ID = R.drawable.ic_unlock;

    private final AppNavigator commonUI;
    private final LockManager lockStateDataStore;
    private final BehaviorSubject<Boolean> lockSubject;
    private final UploadCloudPopup uploadWindow;
    protected final ResourceHelper androidRes;

    boolean lock = false;

    Subscription lockSubscription;

    public CloudAlbumActivityActionBarPM(int style, ResourceHelper androidRes,
                                         BehaviorSubject<Boolean> lockSubject,
                                         LockManager dataStore,
                                         AppNavigator commonUI,
                                         UploadCloudPopup uploadWindow)
    {
        super(style);

        this.androidRes = androidRes;
        this.lockSubject = lockSubject;
        this.lockStateDataStore = dataStore;
        this.commonUI = commonUI;
        this.uploadWindow = uploadWindow;
    }

    public void init()
    {
        // deinit closes this handle.
        lockSubscription = lockSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean newState)
            {
                setLock(newState);
            }
        });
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
    public void clickLeft()
    {
        commonUI.closeScreen();
    }

    @Override
    public CharSequence getCaption()
    {
        return androidRes.getStringById(R.string.cloud_album);
    }

    @Override
    public int getRightSrc()
    {
        return R.drawable.ic_main_add;
    }

    @Override
    public void clickRight()
    {
        uploadWindow.show();
    }

    @DependsOnStateOf("lock")
    public int getLockSrc()
    {
        return lock ? LOCK_RES_ID : UNLOCK_RES_ID;
    }

    /**
     * Only the store is changed here; the icon changes when lockSubject brings the new state.
     */
    public void toggleLock()
    {
        boolean previousState = lockStateDataStore.isLocked();
        lockStateDataStore.setLocked(!previousState);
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
}
