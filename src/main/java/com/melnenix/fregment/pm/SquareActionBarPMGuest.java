/*
 * The guest version of the square action bar keeps the parent's state and changes only two
 * actions: adding content shows a guest prompt, and the left button logs out.
 */
package com.melnenix.fregment.pm;

import android.widget.PopupWindow;

import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.SquareImageController;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.PopupHelper;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.ui.LockManager;
import com.garretor.melnenix.R;

public class SquareActionBarPMGuest extends SquareActionBarPM{

    public SquareActionBarPMGuest(ImageCounter appNotification, SquareImageController squareManager, LockManager lockStateDataStore,
        rx.subjects.BehaviorSubject<Boolean> lockSubject, AppNavigator commonUI, PopupWindow window, PopupHelper uISquareWindowService, ResourceHelper androidRes) {
        super(appNotification, squareManager, lockStateDataStore, lockSubject, commonUI, window, uISquareWindowService, androidRes);
    }

    @Override
    public void clickAdd(){
        // Shows the guest prompt with the upload-content message and does not call the parent's
        // clickAdd.
        commonUI.showGuestPromptRes(R.string.guest_prompt_upload_content);
    }

    public void clickLeft(){
        commonUI.logout();
    }
}
