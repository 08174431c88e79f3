/*
 * Acts as the RoboBinding presentation model for an album header. Bindings read its getters: lock
 * icon, visibility codes, alphas derived from a sliding offset, user name and head picture. Its
 * setters change a field and fire a property change, so bound views re-read the dependent getters.
 * The constructor subscribes to a shared batch-mode BehaviorSubject, the lock manager, the
 * connectivity notifier and the socket-state dispatcher. It also starts a repeating blink timer
 * and begins loading the head picture. Batch clicks are pushed into the subject rather than set
 * directly, and the subject's subscriber feeds them back into setBatchMode. Other clicks go to the
 * HeaderListener, when one was given.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.awesomecollage.geometry.ValueChangedEvent;
import com.melnenix.common.AppPrefs;
import com.melnenix.entity.UserInfo;
import com.melnenix.service.StatusDispatcher;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.util.ConnectivityNotifier;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.Timer;
import java.util.TimerTask;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class AlbumFragmentPresentationModel extends AbstractPresentationModel
{
    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;
    static final int NETWORK_UNAVAIL_RES = R.string.bad_network_pls_setting;
    private static final String TAG = "AlbumFragmentPresentationModel";
    /**
     * Static, so it is shared by every instance; each constructor overwrites it with a
     * placeholder, and a completed download replaces it for all instances.
     */
    static Bitmap headBitmap;
    StatusDispatcher mObservableSocketState = StatusDispatcher.getInstance();
    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener()
    {
        @Override
        public void onLockChanged(boolean isLocked)
        {
            AlbumFragmentPresentationModel.this.setLockState(isLocked);
        }
    };
    /**
     * Latched flag returned by getCollapsePanel. It is set by batch mode or by slide event 4 and
     * cleared only by slide event 3; changes to it fire no property change.
     */
    boolean prevCollapse = false;
    boolean collapsePanel = false;
    /**
     * 1.0 means fully expanded and 0.0 fully collapsed. At 0.25 the collapsed alpha is 0.75 and
     * the expanded alpha 0.25, both pictures are visible, and neither part is enabled.
     */
    float slidingOffset = 1.0F;
    boolean blink = false;
    /**
     * Written only by setMainLock; getMainLock derives its icon from lockState instead.
     */
    public int lock = R.drawable.ic_unlock;
    /**
     * Starts from the lock manager's state at construction; afterwards it changes through the lock
     * listener or clickLock.
     */
    public boolean lockState = LockManagerImpl.getInstance().isLocked();
    public boolean batchMode = false;
    Activity activity;
    rx.subjects.BehaviorSubject<Boolean> batchModeSubject;
    Subscription batchSubscription;
    ConnectivityNotifier.ConnectivityListener mNetworkStateChangedListener = new ConnectivityNotifier.ConnectivityListener()
    {
        @Override
        public void onConnectivityChanged(boolean availability)
        {
            AlbumFragmentPresentationModel.this.setNetworkAvail(availability);
        }
    };
    private DisplayImageOptions options;
    StatusDispatcher.StatusListener mSocketStateObserver = new StatusDispatcher.StatusListener()
    {
        @Override
        public void onStatusChanged(int status)
        {
            AlbumFragmentPresentationModel.this.setSocketState(status);
        }
    };
    /**
     * Starts at 5; socketConnected treats only 0 as connected.
     */
    int socketState = 5;
    /**
     * Starts false, so the network banner is visible until a connectivity callback reports
     * availability.
     */
    boolean networkAvail = false;
    HeaderListener view;
    Timer mTimer;
    TimerTask mTimerTask;

    public AlbumFragmentPresentationModel(Activity activity, rx.subjects.BehaviorSubject<Boolean> batchModeSubject, HeaderListener listener)
    {
        this.activity = activity;
        this.view = listener;

        // The view is assigned before subscribing because a BehaviorSubject replays its latest
        // value on subscribe. setBatchMode can therefore run inside this constructor and, for
        // false, calls view.cancelSelect.
        this.batchModeSubject = batchModeSubject;
        if (batchModeSubject != null)
        {
            this.batchSubscription = batchModeSubject.subscribe(new rx.functions.Action1<Boolean>()
            {
                @Override
                public void call(Boolean o)
                {
                    AlbumFragmentPresentationModel.this.setBatchMode(o.booleanValue());
                }
            });
        }
        // The guest user keep the bundled picture and never fetch a remote one. Others see the
        // placeholder until tryGetHeadBitmap delivers.
        if (AppPrefs.isGuestUser()) {
            headBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.guest_headpic);
        } else {
            headBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.user_48);
        }
        if (!AppPrefs.isGuestUser()) {
            tryGetHeadBitmap();
        }
        // Loads show the stub drawable while loading, for an empty URI and on failure. Results are
        // cached in memory and on disk, and RGB_565 uses 2 bytes per pixel.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Blinks only until clickHead persists the flag as false. The first tick comes after 1.5
        // seconds and then every 10 seconds; each tick runs on the Timer's own thread, so the
        // property change is posted through MainThreadExecutor.
        if (needBlink())
        {
            this.mTimer = new Timer();
            this.mTimerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    MainThreadExecutor.getInstance().execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            AlbumFragmentPresentationModel.this.setUserHeadBlink(true);
                        }
                    });
                }
            };
            this.mTimer.schedule(this.mTimerTask, 1500L, 10000L);
        }
        // These callbacks feed setLockState, setNetworkAvail and setSocketState respectively;
        // deinit does not remove them.
        LockManagerImpl.getInstance().addListener(this.mOnLockStateChange);
        ConnectivityNotifier.getInstance().addListener(this.mNetworkStateChangedListener);
        this.mObservableSocketState.addListener(this.mSocketStateObserver);//Socket状态监听
    }

    public void clickAdd()
    {
        if (this.view != null) {
            this.view.clickAdd();
        }
    }

    /**
     * Does not touch batchMode itself: the subject's subscriber calls setBatchMode(true). Without
     * a subject nothing happens.
     */
    public void clickBatch()
    {
        if (this.batchModeSubject != null) {
            this.batchModeSubject.onNext(Boolean.valueOf(true));
        }
    }

    public void clickCancel()
    {
        if (this.batchModeSubject != null) {
            this.batchModeSubject.onNext(Boolean.valueOf(false));
        }
    }

    /**
     * Cancels this instance's timer and persists blink=false, so instances created later do not
     * start a timer at all.
     */
    public void clickHead()
    {
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
        markNoNeedToBlink();
        if (this.view != null) {
            this.view.clickHead();
        }
    }

    public void clickImageItem()
    {
    }

    public void clickLeft()
    {
        clickAdd();
    }

    /**
     * Updates the local state and its bindings first, then pushes the new value to the shared lock
     * manager.
     */
    public void clickLock()
    {
        setLockState(!this.lockState);
        LockManagerImpl.getInstance().setLocked(this.lockState);
    }

    public void clickRight()
    {
        clickLock();
    }

    public void clickShare()
    {
        if (this.view != null) {
            this.view.clickShare();
        }
    }

    public int getActionBarLeftSrc()
    {
        return R.drawable.ic_main_add;
    }

    @DependsOnStateOf({"lockState"})
    public int getActionBarRightSrc()
    {
        return this.lockState ? R.drawable.ic_lock : R.drawable.ic_unlock;
    }

    public float getBatchShareAlpha()
    {
        return 1.0F;
    }

    /**
     * Returns the View visibility codes 0 (VISIBLE) in batch mode and 8 (GONE) otherwise; 4
     * elsewhere is INVISIBLE.
     */
    @DependsOnStateOf({"batchMode"})
    public int getBatchShareVisibility()
    {
        return this.batchMode ? 0 : 8;
    }

    /**
     * Getter with a side effect: reading it in batch mode latches prevCollapse to true. Leaving
     * batch mode does not clear it; only slide event 3 does.
     */
    @DependsOnStateOf({"batchMode"})
    public boolean getCollapsePanel()
    {
        if (this.batchMode) {
            this.prevCollapse = true;
        }
        return this.prevCollapse;
    }

    @DependsOnStateOf({"slidingOffset"})
    public int getCollapsedPicVisibility()
    {
        // The collapsed picture is invisible only when fully expanded; getExpandPicVisibility
        // mirrors this and hides at fully collapsed.
        return this.slidingOffset == 1.0F ? 4 : 0;
    }

    public String getCollapsedUserName()
    {
        return this.activity.getString(R.string.picture_what);
    }

    @DependsOnStateOf({"slidingOffset"})
    public float getCollpsedAlpha()
    {
        return 1.0F - this.slidingOffset;
    }

    @DependsOnStateOf({"slidingOffset"})
    public boolean getCollpsedEnabled()
    {
        return this.slidingOffset == 0.0F;
    }

    @DependsOnStateOf({"slidingOffset"})
    public float getExpandAlpha()
    {
        return this.slidingOffset;
    }

    @DependsOnStateOf({"slidingOffset"})
    public boolean getExpandEnabled()
    {
        return this.slidingOffset == 1.0F;
    }

    @DependsOnStateOf({"slidingOffset"})
    public int getExpandPicVisibility()
    {
        return this.slidingOffset == 0.0F ? 4 : 0;
    }

    /**
     * Empty string when no user is logged in.
     */
    public String getExpandedUserName()
    {
        if (UILApplication.getCurrentUser() != null) {
            return UILApplication.getCurrentUser().getNickName();
        }
        return "";
    }

    public boolean getLockState()
    {
        return this.lockState;
    }

    @DependsOnStateOf({"lockState"})
    public int getMainLock()
    {
        return this.lockState ? R.drawable.ic_lock : R.drawable.ic_unlock;
    }

    public String getNetworkStateText()
    {
        return this.activity.getString(R.string.bad_network_pls_setting);
    }

    @DependsOnStateOf({"networkAvail"})
    public int getNetworkUnreachableVisibility()
    {
        // The banner shows (0) when the network is unavailable and is GONE (8) otherwise.
        return this.networkAvail ? 8 : 0;
    }

    @DependsOnStateOf({"batchMode"})
    public boolean getPanelExpandable()
    {
        return this.batchMode;
    }

    public float getSlidingOffset()
    {
        return this.slidingOffset;
    }

    public boolean getUserHeadBlink()
    {
        return this.blink;
    }

    public Bitmap getUserHeadPic()
    {
        return headBitmap;
    }

    public int getUserName()
    {
        return R.string.title_picture;
    }

    public void markNoNeedToBlink()
    {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so needBlink sees the new value at
        // once.
        SharedPreferences sp = this.activity.getSharedPreferences("user_head", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("blink", false);
        editor.commit();
    }

    public boolean needBlink()
    {
        SharedPreferences sp = this.activity.getSharedPreferences("user_head", 0);
        // Defaults to true when the key was never written, so a first launch blinks.
        return sp != null ? sp.getBoolean("blink", true) : true;
    }

    /**
     * Re-reads the nickname binding and retries the head picture, for example after the current
     * user changed.
     */
    public void refresh()
    {
        presentationModelChangeSupport.firePropertyChange("expandedUserName");
        tryGetHeadBitmap();
    }

    public void setBatchMode(boolean isBatchMode)
    {
        this.batchMode = isBatchMode;
        // Leaving batch mode asks the view to clear its selection before the bindings refresh.
        if ((!isBatchMode) && (this.view != null)) {
            this.view.cancelSelect();
        }
        presentationModelChangeSupport.firePropertyChange("batchMode");
    }

    public void setBatchModeData(boolean mode)
    {
        // The subject emits synchronously on the calling thread, so setBatchMode has already run
        // by the time the change below is fired.
        if (this.batchModeSubject != null)
        {
            this.batchModeSubject.onNext(Boolean.valueOf(mode));
            presentationModelChangeSupport.firePropertyChange("batchModeData");
        }
    }

    public void setLockState(boolean lockState)
    {
        this.lockState = lockState;
        presentationModelChangeSupport.firePropertyChange("lockState");
    }

    public void setMainLock(int mainLock)
    {
        this.lock = mainLock;
        presentationModelChangeSupport.firePropertyChange("mainLock");
    }

    public void setNetworkAvail(boolean networkAvail)
    {
        this.networkAvail = networkAvail;
        presentationModelChangeSupport.firePropertyChange("networkAvail");
    }

    public void setSlidingOffset(float offset)
    {
        this.slidingOffset = offset;
        presentationModelChangeSupport.firePropertyChange("slidingOffset");
    }

    public void setSocketState(int socketState)
    {
        this.socketState = socketState;
        presentationModelChangeSupport.firePropertyChange("socketState");
    }

    public void setUserHeadBlink(boolean blink)
    {
        this.blink = blink;
        presentationModelChangeSupport.firePropertyChange("userHeadBlink");
    }

    public void setUserHeadPic(Bitmap pic)
    {
        headBitmap = pic;
        presentationModelChangeSupport.firePropertyChange("userHeadPic");
    }

    /**
     * Event index 1 carries the slide ratio into slidingOffset, while 3 and 4 clear or set the
     * collapse latch without notifying bindings. Every event, any index, is reported to the view.
     */
    public void slideHead(ValueChangedEvent event)
    {
        if (event.index == 1) {
            setSlidingOffset(event.ratio);
        } else if (event.index == 3) {
            this.prevCollapse = false;
        } else if (event.index == 4) {
            this.prevCollapse = true;
        }
        if (this.view != null) {
            this.view.onSlide();
        }
    }

    boolean socketConnected()
    {
        return this.socketState == 0;
    }

    public void toSetNetwork()
    {
        if (this.view != null) {
            this.view.setNetwork();
        }
    }

    public void tryGetHeadBitmap()
    {
        UserInfo user = UILApplication.getCurrentUser();
        // Only users with a non-zero head picture id trigger a download; a failed or cancelled
        // load leaves the placeholder bitmap in place.
        if ((user != null) && (user.getHeadPic() != 0L))
        {
            String picURL = user.getHeadPicURL();
            ImageLoader.getInstance().loadImage(picURL, this.options, new ImageLoadingListener()
            {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {}

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    AlbumFragmentPresentationModel.this.setUserHeadPic(loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

                @Override
                public void onLoadingStarted(String imageUri, View view) {}
            });
        }
    }

    /**
     * Only closes the batch-mode subscription; the timer and the three listeners registered in the
     * constructor are left as they are.
     */
    public void deinit()
    {
        unsubscribe();
    }

    void unsubscribe()
    {
        ControlProtocol.closeQuietly(this.batchSubscription);
    }
}
