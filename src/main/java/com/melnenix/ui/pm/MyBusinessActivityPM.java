/*
 * Backs a two-tab buy/sell screen that also shows a lock toggle. leftSelected drives the tab
 * underline visibility and title colors, and a change made by a tab click is also published on
 * leftSelectedSubject. lockState mirrors the shared LockManagerImpl singleton: it is read when the
 * model is built, kept current by a registered listener, and written back by clickRight. init must
 * be called to fill the titles, and deinit to unregister the listener.
 */
package com.melnenix.ui.pm;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import rx.subjects.BehaviorSubject;

import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MyBusinessActivityPM extends AbstractPresentationModel	{
    private int THEME_COLOR = 0xff4dbac9;

    boolean leftSelected = true;
    private String titleText;
    private String leftTitle;
    private String rightTitle;

    public BehaviorSubject<Boolean> leftSelectedSubject = BehaviorSubject.create();

    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;

    /**
     * Read from the singleton when the object is built, so the icon is correct before any change
     * is reported.
     */
    public boolean lockState = LockManagerImpl.getInstance().isLocked();

    TapListener view;

    private Context mContext;

    /**
     * Field initializers, including the listener below, run before this body, so
     * mOnLockStateChange is already set when it is registered.
     */
    public MyBusinessActivityPM(Context context,TapListener view){
        this.view = view;
        this.mContext = context;
        LockManagerImpl.getInstance().addListener(mOnLockStateChange);
    }

    /**
     * Routes each lock change the manager reports through setLockState, so a toggle made elsewhere
     * also updates this icon.
     */
    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener()
    {
        @Override
        public void onLockChanged(boolean isLocked)
        {
            setLockState(isLocked);
        }
    };


    @DependsOnStateOf("lockState")
    public int getRightSrc(){
        return lockState ? LOCK : UNLOCK;
    }

    public boolean getLockState()
    {
        return lockState;
    }

    public void setLockState(boolean state)
    {
        this.lockState = state;
        this.presentationModelChangeSupport.firePropertyChange("lockState");
    }

    public void clickRight(){
        // The local state and icon change first; the new value is then stored in the manager.
        setLockState(!lockState);
        LockManagerImpl.getInstance().setLocked(lockState);
    }

    public String getTitleText() {
        return titleText;
    }

    public String getTitleLeft() {
        return leftTitle;
    }

    public String getTitleRight() {
        return rightTitle;
    }

    @DependsOnStateOf("leftSelected")
    public int getShowLeftLine(){
        // INVISIBLE rather than GONE keeps the hidden line's space in the layout.
        return getLeftSelected() ? View.VISIBLE : View.INVISIBLE;
    }

    @DependsOnStateOf("leftSelected")
    public int getHideLeftLine(){
        return getLeftSelected() ? View.INVISIBLE : View.VISIBLE ;
    }

    @DependsOnStateOf("leftSelected")
    public int getShowRightLine(){
        return getLeftSelected() ? View.INVISIBLE : View.VISIBLE;
    }

    @DependsOnStateOf("leftSelected")
    public int getHideRightLine(){
        return getLeftSelected() ? View.VISIBLE : View.INVISIBLE ;
    }

    @DependsOnStateOf("leftSelected")
    public int getTitleLeftColor(){
        return getLeftSelected() ? THEME_COLOR : Color.BLACK;
    }

    @DependsOnStateOf("leftSelected")
    public int getTitleRightColor(){
        return !getLeftSelected() ? THEME_COLOR : Color.BLACK ;
    }

    public boolean getLeftSelected(){
        return leftSelected;
    }

    public void setLeftSelected(boolean left){
        leftSelected = left;
        this.presentationModelChangeSupport.firePropertyChange("leftSelected");
    }

    public void titleLeftOnClick(){
        if(!getLeftSelected()){
            setLeftSelected(true);
            leftSelectedSubject.onNext(true);
        }
    }

    public void titleRightOnClick(){
        if(getLeftSelected()){
            setLeftSelected(false);
            leftSelectedSubject.onNext(false);
        }
    }

    public void init(){
        titleText = mContext.getString(R.string.buy_sell);
        leftTitle = mContext.getString(R.string.my_buy);
        rightTitle = mContext.getString(R.string.my_sell);

        // The titles fire no property events of their own, so the whole model is refreshed.
        presentationModelChangeSupport.refreshPresentationModel();
    }

    public void clickBack(){
        if (view != null)
            view.onBack();
    }

    public void backClick(){
        setLeftSelected(false);
    }

    /**
     * Removes the listener the constructor registered; the screen calls it when it is destroyed.
     */
    public void deinit() {
        LockManagerImpl.getInstance().removeListener(mOnLockStateChange);
    }
}
