/*
 * Action bar for a multi-select screen: a back icon on the left and a select icon on the right,
 * with OK and back taps forwarded to the PanelListener when one is present.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class MultiSelectionActivityPM extends UniversalActionBarPM
{
    PanelListener view;

    public MultiSelectionActivityPM(Activity activity, int selectedBottomMenu, PanelListener view)
    {
        super(selectedBottomMenu);

        this.view = view;
    }

    @Override
    public int getRightSrc()
    {
        return R.drawable.upload_pick_select;
    }

    @Override
    public int getLeftSrc()
    {
        return R.drawable.back_button;
    }

    public void clickOk()
    {
        // The OK button calls view.onConfirm.
        if (view != null)
            view.onConfirm();
    }

    /**
     * Does nothing when no listener was given.
     */
    public void clickBack()
    {
        if (view != null)
            view.onBack();
    }
}
