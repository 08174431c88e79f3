/*
 * Asks to confirm deleting one collage: it binds a DeleteACollageDialogPresentationModel to the
 * collage id and serves as that model's ItemActionListener, closing itself on either action.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Activity;

import com.melnenix.awesomecollage.pm.DeleteACollageDialogPresentationModel;
import com.melnenix.awesomecollage.pm.ItemActionListener;
import com.garretor.melnenix.R;

public class DeleteCollageDialog extends BaseDialog implements ItemActionListener {
    Activity activity;
    public DeleteCollageDialog(Activity context,long collageId) {
        super(context);
        this.activity=context;
        setCancelable(true);
        // collageId goes to the model, with this dialog as its action listener.
        inflateView(R.layout.collage_acollage_delete_layout,new DeleteACollageDialogPresentationModel(collageId,this));
        setTitle("删除某个拼图");
    }


    @Override
    public void onSecondaryAction() {
        dismiss();
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    public void onPrimaryAction() {
        dismissDialog();
    }
}
