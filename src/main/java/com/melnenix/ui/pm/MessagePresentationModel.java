/*
 * Action bar for a message screen: back on the left and a delete icon on the right, both forwarded
 * to the NavigationListener when one is set, with a caption read from string resources.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class MessagePresentationModel extends UniversalActionBarPM {

    NavigationListener view;
    Activity activity;

    static final int CAPTION=  R.string.message;
    /**
     * Pressed and normal colors, read once from the activity's resources when the model is built.
     */
    final  int DOWN_COLOR;
    final   int UP_COLOR;

    public MessagePresentationModel(Activity activity, int selectedBottomMenu, NavigationListener view) {
        super(selectedBottomMenu);
        this.activity = activity;
        this.view = view;
        DOWN_COLOR = activity.getResources().getColor(R.color.theme_login_register_btn_click_color);
        UP_COLOR = activity.getResources().getColor(R.color.theme_blue);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    @Override
    public void clickLeft() {
        // The left back button calls view.onBack, not closeScreen.
        if (view != null)
            view.onBack();
    }

    @Override
    public int getRightSrc() {
        return android.R.drawable.ic_menu_delete;
    }

    @Override
    public void clickRight() {
        // The delete icon on the right calls view.onDelete.
        if (view != null)
            view.onDelete();
    }

    @Override
    public String getCaption() {
        // Resolves CAPTION through the activity on each call.
        return activity.getString(CAPTION);
    }
}
