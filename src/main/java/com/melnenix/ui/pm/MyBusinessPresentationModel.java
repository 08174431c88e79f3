/*
 * Backs an item detail view with a formatted price and a lock toggle shared through the
 * LockManagerImpl singleton. lockState starts from the singleton, follows it through a listener
 * registered in the constructor, and clickMyBusinessLock flips it locally before storing it back.
 * setData supplies the item and refreshes every binding; getPrice reads that item, so setData must
 * come before the view asks for the price. deinit unregisters the listener.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import java.text.DecimalFormat;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MyBusinessPresentationModel extends AbstractPresentationModel {

    public static final int LOCK = R.drawable.ic_lock;
    public static final int UNLOCK = R.drawable.ic_unlock;

    ImageInfoExt mImageInfo;

    Activity activity;
    StateListener view;

    public boolean lockState = LockManagerImpl.getInstance().isLocked();

    public MyBusinessPresentationModel(Activity activity,StateListener view){
        this.activity = activity;
        this.view = view;
        LockManagerImpl.getInstance().addListener(mOnLockStateChange);
    }

    public void setData(ImageInfoExt imageInfoExt){
        mImageInfo = imageInfoExt;
        presentationModelChangeSupport.refreshPresentationModel();
    }

    LockManager.LockStateListener mOnLockStateChange = new LockManager.LockStateListener()
    {
        @Override
        public void onLockChanged(boolean isLocked)
        {
            setLockState(isLocked);
        }
    };

    public boolean getLockState()
    {
        return lockState;
    }

    public void setLockState(boolean state)
    {
        this.lockState = state;
        this.presentationModelChangeSupport.firePropertyChange("lockState");
    }

    public String getPrice(){
        double price = 0.00;
        // "#.00" always prints two decimals and drops a zero integer part: 0.5 becomes ".50",
        // which the check below turns into "0.50", while 12.5 becomes "12.50".
        DecimalFormat format= new DecimalFormat("#.00");

        price = mImageInfo.getPrice();

        String strPrice = format.format(price);
        // "#.00" drops the leading zero below 1
        if(price< 1.0){
            strPrice = "0" + format.format(price);
        }

        return strPrice;
    }

    public void clickMore(){
        if(view != null){
            view.onMore();
        }
    }

    public void clickBack(){
        if(view != null){
            view.onBack();
        }
    }

    public void clickMyBusinessLock(){
        // The local state and icon change first; the new value is then stored in the manager.
        setLockState(!lockState);
        LockManagerImpl.getInstance().setLocked(lockState);
    }

    @DependsOnStateOf("lockState")
    public int getMyBusinessLockSrc() {
        return lockState ? LOCK : UNLOCK;
    }

    /**
     * Removes the listener the constructor registered; the screen calls it when it is destroyed.
     */
    public void deinit() {
        LockManagerImpl.getInstance().removeListener(mOnLockStateChange);
    }
}
