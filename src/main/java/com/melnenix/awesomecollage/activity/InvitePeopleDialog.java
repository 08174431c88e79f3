/*
 * Builds a cancelable dialog for choosing friends, with its content bound to an
 * InvitePeopleDialogPresentationModel that receives the activity and this dialog.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Activity;

import com.melnenix.awesomecollage.pm.InvitePeopleDialogPresentationModel;
import com.garretor.melnenix.R;

public class InvitePeopleDialog extends BaseDialog {
    public InvitePeopleDialog(Activity context) {
        super(context);
        setCancelable(true);
        inflateView(R.layout.collage_invite_people_dialog, new InvitePeopleDialogPresentationModel(context, this));
        setTitle("选择好友");
    }
}
