/*
 * Action bar model for the group members screen: the caption comes from a string resource, the
 * left back icon calls onBack, and the right add button calls onAdd. The right button is shown
 * only when the current user id equals the group's creator id, and it is re-checked whenever
 * setInfo fires the "info" property.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.view.View;

import com.melnenix.entity.GroupInfo;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class GroupPeopleActivityPM extends UniversalActionBarPM {
    Activity activity;
    LifecycleListener view;

    GroupInfo info;
    public GroupPeopleActivityPM(Activity activity, int left,
                                 LifecycleListener view, GroupInfo info) {
        super(left);
        this.activity = activity;
        this.view = view;
        // Sets info through setInfo, so the property change fires during construction. info must
        // not be null, because groupCreatedByMe dereferences it whenever the right button's
        // visibility is read.
        setInfo(info);
    }

    @Override
    public CharSequence getCaption() {
        return activity.getString(R.string.circle_members_title);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }



    @Override
    public void clickLeft() {
        if (view != null) {
            view.onBack();
        }
    }

    @DependsOnStateOf("info")
    @Override
    public int getRightVisibility() {
        // VISIBLE only for the creator; for everyone else it is GONE, so the button takes no
        // layout space.
        if(groupCreatedByMe()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public int getRightSrc() {
        return R.drawable.ic_main_add;
    }

    @Override
    public void clickRight() {
        if (view != null) {
            view.onAdd();
        }
    }

    /**
     * Firing "info" makes the binding re-read getRightVisibility.
     */
    public void setInfo(GroupInfo info) {
        this.info = info;
        presentationModelChangeSupport.firePropertyChange("info");
    }

    public GroupInfo getInfo() {
        return info;
    }

    /**
     * Compares the current user id from UILApplication with the creator id using ==; a null info
     * throws NullPointerException here.
     */
    public boolean groupCreatedByMe() {
        return UILApplication.getCurrentUserId() == info.getCreater();
    }

}
