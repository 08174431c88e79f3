/*
 * Holds the picture screen's view state for RoboBinding: the sliding panel offset, lock state,
 * batch mode, current album kind, network availability and the head-blink flag. Each setter fires
 * a property change, and getters marked with DependsOnStateOf recompute from that state so their
 * bound views refresh. The constructor registers listeners on the lock manager, the connectivity
 * notifier and the status dispatcher, subscribes to the batch-mode subject and the
 * current-fragment stream, and may start a blink timer. deinit cancels the timer, removes those
 * listeners and ends the subscriptions, and it must be called to stop the callbacks. Click
 * handlers forward navigation to the MainNavigator when it is non-null.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnenix.awesomecollage.geometry.ValueChangedEvent;
import com.melnenix.fregment.AlbumFragment;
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

import uk.co.senab.photup.fragments.MyUserPhotosFragment;

public class PictureFragmentPM extends AbstractPresentationModel {
    /**
     * Drawable ids returned by getMainLock for the locked and unlocked states.
     */
    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;

    static final int NETWORK_UNAVAIL_RES = R.string.bad_network_pls_setting;
    /**
     * Tab positions: position is compared with these to color the two album tabs, and
     * clickCloudAlbum and clickLocalAlbum pass them to showMessage.
     */
    static final int CLOUD_INDEX = 0,LOCAL_INDEX = 1;
    static final int CLOUD_ALBUM_FRAGMENT = 1,LOCAL_ALBUM_FRAGMENT = 2,UNKNOWN_ALBUM_FRAGMENT = 3;
    /**
     * Static, so every new instance overwrites the colors shared by all instances; it stays 0
     * until the first constructor runs.
     */
    static int UNSELECT_COLOR;
    public int position = 0;

    boolean prevCollapse = false;
    boolean collapsePanel = false;
    /**
     * Starts at 1.0, where the expanded view is fully opaque and enabled and the collapsed picture
     * is invisible.
     */
    float slidingOffset = 1.0f;

    // used for blinking the user head
    boolean blink = false;
    Timer mTimer;
    TimerTask mTimerTask;
    public int lock = R.drawable.ic_unlock;
    /**
     * Read from LockManagerImpl once, at construction; later changes arrive through
     * mOnLockStateChange.
     */
    public boolean lockState = LockManagerImpl.getInstance().isLocked();
    public boolean batchMode = false;
    /**
     * 3 means an unknown album kind until the fragment stream emits; getters compare against the
     * literal 1 (cloud album).
     */
    int currentAlbum = 3;
    static int SELECT_COLOR;

    @DependsOnStateOf({"batchMode","currentAlbum"})
    public int getBatchShareVisibility(){
        // Visible only when both hold, e.g. batchMode true with currentAlbum 2 gives GONE.
        return (batchMode&&currentAlbum==1)?View.VISIBLE: View.GONE;
    }

    public float getBatchShareAlpha(){
        return 1;
    }

    @DependsOnStateOf("currentAlbum")
    public int getBatchButtonVisibility(){
        return (currentAlbum==1)?View.VISIBLE:View.GONE;
    }

    @DependsOnStateOf("batchMode")
    public boolean getCollapsePanel() {
        // A getter with a side effect: once batchMode is seen true, prevCollapse stays true after
        // batchMode turns false, until slideHead gets index 3.
        if(batchMode) prevCollapse = true;
        return prevCollapse;
    }

    @DependsOnStateOf({"batchMode","currentAlbum"})
    public boolean getPanelExpandable(){
        return batchMode&&currentAlbum==1;
    }

    @DependsOnStateOf("slidingOffset")
    public int getCollapsedPicVisibility(){
        // Exact float comparison: only an offset of exactly 1.0 hides the collapsed picture; 0.999
        // still shows it.
        int v = slidingOffset == 1?View.INVISIBLE:View.VISIBLE;
        return  v;
    }

    public int getPosition() {return position;}

    public void setSlidingOffset(float slidingOffset) {
        this.slidingOffset = slidingOffset;
        presentationModelChangeSupport.firePropertyChange("slidingOffset");
    }

    public float getSlidingOffset() {return slidingOffset;}

    @DependsOnStateOf("slidingOffset")
    public int getExpandPicVisibility(){
        int v = slidingOffset == 0?View.INVISIBLE:View.VISIBLE;
        return  v;
    }

    @DependsOnStateOf("slidingOffset")
    public float getCollpsedAlpha(){
        // Crossfades with getExpandAlpha: an offset of 0.25 gives collapsed alpha 0.75 and
        // expanded alpha 0.25.
        return 1.0f - slidingOffset;
    }

    @DependsOnStateOf("slidingOffset")
    public boolean getCollpsedEnabled(){
        // Enabled only at exactly 0, so mid-slide neither the collapsed nor the expanded view is
        // enabled.
        return slidingOffset == 0.0f;
    }

    @DependsOnStateOf("slidingOffset")
    public float getExpandAlpha(){
        return slidingOffset;
    }

    @DependsOnStateOf("slidingOffset")
    public boolean getExpandEnabled(){
        return slidingOffset == 1.0f;
    }

    @DependsOnStateOf("lockState")
    public int getMainLock(){
        return lockState?LOCK:UNLOCK;
    }

    @DependsOnStateOf("position")
    public int getLocalAlbumColor(){
        // E.g. position 1 gives the local tab SELECT_COLOR and the cloud tab UNSELECT_COLOR.
        return position == LOCAL_INDEX?SELECT_COLOR:UNSELECT_COLOR;
    }

    @DependsOnStateOf("position")
    public int getCloudAlbumColor(){
        return position == CLOUD_INDEX?SELECT_COLOR:UNSELECT_COLOR;
    }

    @DependsOnStateOf("lockState")
    public int getActionBarRightSrc(){
        return lockState?R.drawable.ic_lock:R.drawable.ic_unlock;
    }

    public int getActionBarLeftSrc(){
        return R.drawable.ic_main_add;
    }

    public void setPosition(int position) {
        this.position = position;
        presentationModelChangeSupport.firePropertyChange("position");
    }

    Activity activity;

    MainNavigator view;

    private final DisplayImageOptions options;

    /**
     * Fires "mainLock" so the binding re-reads getMainLock, which derives its value from
     * lockState.
     */
    public void setMainLock(int v) {
        lock = v;
        presentationModelChangeSupport.firePropertyChange("mainLock");
    }

    public boolean needBlink(){
        // Reads the "blink" flag from the private "user_head" preferences. It defaults to true, so
        // the head blinks until markNoNeedToBlink has stored false.
        SharedPreferences preferences =  activity.getSharedPreferences("user_head",Context.MODE_PRIVATE);
        if(preferences!=null){
            return preferences.getBoolean("blink",true);
        }
        return true;
    }

    public void markNoNeedToBlink(){
        SharedPreferences.Editor e = activity.getSharedPreferences("user_head", Context.MODE_PRIVATE).edit();
        e.putBoolean("blink", false);
        // commit writes synchronously, so a presentation model built afterwards sees false and
        // starts no timer.
        e.commit();
    }

    public void setLockState(boolean v) {
        lockState = v;
        presentationModelChangeSupport.firePropertyChange("lockState");
    }


    /**
     * Starts false, so the unreachable notice shows until the notifier first reports availability.
     */
    boolean networkAvail = false;
    public boolean getLockState(){
        return lockState;
    }

    public void clickRight(){
        clickLock();
    }

    public void clickLeft(){
        clickAdd();
    }

    @DependsOnStateOf("networkAvail")
    public int getNetworkUnreachableVisibility() {
        return networkAvail?View.GONE: View.VISIBLE;
    }
    public void setNetworkAvail(boolean _avail) {
        networkAvail = _avail;
        presentationModelChangeSupport.firePropertyChange("networkAvail");
    }

    /**
     * Starts at 5; socketConnected treats only 0 as connected.
     */
    int socketState = 5;
    public void setSocketState(int state) {
        socketState =state;
        presentationModelChangeSupport.firePropertyChange("socketState");
    }

    boolean socketConnected() {
        return socketState == 0;
    }

    public void toSetNetwork() {
        if (view != null) {
            view.openSettings();
        }
    }

    StatusDispatcher mObservableSocketState;
    /**
     * Pushes lock changes made elsewhere into lockState, refreshing getMainLock and
     * getActionBarRightSrc.
     */
    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener() {

        @Override
        public void onLockChanged(boolean locked) {
            setLockState(locked);
        }
    };

    public PictureFragmentPM(Activity activity, rx.Observable<Fragment> currentFragmentStream,rx.subjects.BehaviorSubject<Boolean> batchModeSubject, MainNavigator view) {
        this.mObservableSocketState = StatusDispatcher.getInstance();
        this.activity = activity;
        this.view = view;

        options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub)
            .showImageForEmptyUri(R.drawable.ic_stub)
            .showImageOnFail(R.drawable.ic_stub)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        // The first blink comes 1.5 s after construction and then one every 10 s. TimerTask runs
        // on the Timer's own thread, so it posts BlinkTask to MainThreadExecutor, and the property
        // change then fires on the main thread.
        if(needBlink()){
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    MainThreadExecutor.getInstance().execute(  new BlinkTask());
                }
            };
            mTimer.schedule(mTimerTask, 1500, 1000 * 10);
        }

        // The listener fields are declared further down but are instance initializers, which run
        // before this constructor body, so they are non-null here.
        LockManagerImpl.getInstance().addListener(mOnLockStateChange);
        ConnectivityNotifier.getInstance().addListener(mNetworkStateChangedListener);
        mObservableSocketState.addListener(mSocketStateObserver);
        SELECT_COLOR = activity.getResources().getColor(R.color.theme_blue);
        UNSELECT_COLOR = activity.getResources().getColor(R.color.tab_text_color);

        this.batchModeSubject = batchModeSubject;
        this.currentFragmentStream = currentFragmentStream;
        // Must come after batchModeSubject and currentFragmentStream are assigned. A
        // BehaviorSubject replays its latest value on subscribe, so setBatchMode may run before
        // construction finishes.
        subscribe();
    }

    rx.subjects.BehaviorSubject<Boolean> batchModeSubject;
    Subscription batchModeSubsription;
    Subscription currentFragmentSubscription, headChangedSubscription;
    rx.Observable<Fragment> currentFragmentStream;
    public void setCurrentAlbum(int value){
        currentAlbum = value;
        presentationModelChangeSupport.firePropertyChange("currentAlbum");
    }

    public void deinit(){
        if (mTimer != null) {
            mTimer.cancel();
        }
        LockManagerImpl.getInstance().removeListener(mOnLockStateChange);
        ConnectivityNotifier.getInstance().removeListener(mNetworkStateChangedListener);
        mObservableSocketState.removeListener(mSocketStateObserver);
        unsubscribe();
    }
    public void setBatchMode(boolean value){
        batchMode = value;
        presentationModelChangeSupport.firePropertyChange("batchMode");
    }

    public void unsubscribe(){
        unsubscribe(batchModeSubsription);
        unsubscribe(currentFragmentSubscription);
        unsubscribe(headChangedSubscription);
    }
    /**
     * Skips null and already-ended subscriptions, so unsubscribe is harmless before subscribe or
     * when called twice.
     */
    void unsubscribe(Subscription subscription){
        if(subscription!=null&&!subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    public void subscribe(){
        if(batchModeSubject!=null){
            // handle does the work and call only forwards to it; each emitted Boolean becomes the
            // batchMode property.
            batchModeSubsription = batchModeSubject.subscribe(new rx.functions.Action1<Boolean>() {
                public void handle(Boolean value) {
                    setBatchMode(value);
                }

                @Override
                public void call(Boolean o) {
                    handle(o);
                }
            });
        }
        if(currentFragmentStream!=null){
            // maps the shown fragment to the album kind
            currentFragmentSubscription = currentFragmentStream.map(new rx.functions.Func1<Fragment, Integer>() {
                @Override
                public Integer call(Fragment fragment) {
                    // AlbumFragment maps to 1, MyUserPhotosFragment to 2, and any other fragment,
                    // including null, to 3.
                    return (fragment instanceof AlbumFragment)?1:(fragment instanceof MyUserPhotosFragment)?2:3;
                }
            }).subscribe(new rx.functions.Action1<Integer>() {
                public void handle(Integer integer) {
                    setCurrentAlbum(integer);
                }

                @Override
                public void call(Integer o) {
                    handle(o);
                }
            });
        }
    }


    public String getNetworkStateText() {
        return activity.getString(NETWORK_UNAVAIL_RES);
    }
    public int getUserName() {
        return R.string.title_picture;
    }

    public String getCollapsedUserName() {
        return activity.getString(R.string.picture_what);
    }

    public String getExpandedUserName() {
        // Empty string when no user is signed in; otherwise the current user's nickname.
        return UILApplication.getCurrentUser() != null ? UILApplication.getCurrentUser().getNickName() : "";
    }

    public void clickAdd() {
        if (view != null)
            view.goBack();
    }
    public void clickCloudAlbum(){
        if(view!=null) view.showMessage(CLOUD_INDEX);
    }
    public void clickLocalAlbum(){
        if(view!=null) view.showMessage(LOCAL_INDEX);
    }

    public void clickShare() {
        if (view != null)
            view.openLocalAlbum();
    }

    public void clickCancel() {
        // Sends false through the subject rather than calling setBatchMode, so batchMode changes
        // only through the subscription in subscribe, together with every other subscriber.
        if(batchModeSubject!=null) batchModeSubject.onNext(false);
    }

    public void clickBatch() {
        if(batchModeSubject!=null) batchModeSubject.onNext(true);
    }

    public void clickLock(){
        // Flips the local state first, then the shared manager, whose listener may call
        // setLockState again with the same value.
        setLockState(!lockState);
        LockManagerImpl.getInstance().setLocked(lockState);
    }

    /**
     * Stops blinking for good: it cancels this timer and stores the flag so later instances don't
     * start one.
     */
    public void clickHead() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        markNoNeedToBlink();
        if (view != null) view.openCloudAlbum();
    }

    public void slideHead(ValueChangedEvent event){
        // Index 1 carries the drag ratio into slidingOffset; indexes 3 and 4 only reset or set the
        // collapse latch, with no property change. openPictureShow runs for every event, whatever
        // its index.
        if(event.index == 1) setSlidingOffset(event.ratio);
        else if(event.index == 3) prevCollapse = false;
        else if(event.index == 4) prevCollapse = true;
        if(view!=null) view.openPictureShow();
    }

    public boolean getUserHeadBlink() {
        return blink;
    }

    public void setUserHeadBlink(boolean _blink) {
        blink = _blink;
        presentationModelChangeSupport.firePropertyChange("userHeadBlink");
    }

    public void refresh() {
        // Makes the binding re-read getExpandedUserName, e.g. after the current user changes.
        presentationModelChangeSupport.firePropertyChange("expandedUserName");
    }


    /**
     * Sets the blink flag on each timer tick.
     */
    private class BlinkTask implements Runnable{

        @Override
        public void run() {
            setUserHeadBlink(true);
        }
    }

    /**
     * Forwards connectivity changes into networkAvail, which toggles the unreachable notice.
     */
    ConnectivityNotifier.ConnectivityListener mNetworkStateChangedListener = new ConnectivityNotifier.ConnectivityListener() {

        @Override
        public void onConnectivityChanged(boolean avail) {
            setNetworkAvail(avail);
        }

    };

    StatusDispatcher.StatusListener mSocketStateObserver = new StatusDispatcher.StatusListener() {

        @Override
        public void onStatusChanged(int state) {
            setSocketState(state);
        }

    };

}
