/*
 * Lists the participators for the given tsId through a ParticipatorDialogPresentationModel, which
 * receives this dialog as its ItemClickCallback. When onItemClick is called the dialog dismisses
 * itself.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Activity;

import com.melnenix.awesomecollage.pm.ItemClickCallback;
import com.melnenix.awesomecollage.pm.ParticipatorDialogPresentationModel;
import com.garretor.melnenix.R;

public class ParticipatorDialog extends BaseDialog implements ItemClickCallback {
    public ParticipatorDialog(Activity context, long tsId) {
        super(context);
        setTitle(R.string.collage_participator);
        inflateView(R.layout.collage_participator_dialog, new ParticipatorDialogPresentationModel(context, this, tsId));
    }
    @Override
    public void onItemClick() {
        this.dismiss();
    }
}
