/*
 * Shows a translucent, untitled menu dialog anchored at the top-right of the screen, bound to a
 * CollageMoreDialogPresentationModel that receives the activity, this dialog and the event bus.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import com.melnenix.awesomecollage.pm.CollageMoreDialogPresentationModel;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

public class CollageMoreDialog extends BaseDialog {
    public CollageMoreDialog(Activity context, EventBus bus) {
        super(context, R.style.Translucent_NoTitle);
        setCancelable(true);
        inflateView(R.layout.collage_more_dialog, new CollageMoreDialogPresentationModel(context, this, bus));
        WindowManager.LayoutParams params =     getWindow().getAttributes();
        getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
        // The width is 55% of the phone width: on a screen 1080 pixels wide, (int)(0.55 * 1080)
        // gives 594 pixels.
        params.width = (int) (0.55 * PhoneInfo.getPhoneWidth());
        // With TOP|RIGHT gravity these offsets count from those edges, so y drops the dialog below
        // the title bar height and x moves it 8 dp in from the right.
        params.y = (int) context.getResources().getDimension(R.dimen.title_height);
        params.x = AppUtils.dpToPx(8);
        getWindow().setAttributes(params);
    }
}
