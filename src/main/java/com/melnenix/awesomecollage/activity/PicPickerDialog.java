/*
 * Builds a cancelable dialog for adding a picture, bound to a PicPickerDialogPresentationModel;
 * that model also holds the camera image path the main activity reads back for request 101.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Activity;

import com.melnenix.awesomecollage.pm.PicPickerDialogPresentationModel;
import com.garretor.melnenix.R;

public class PicPickerDialog extends BaseDialog {
    public PicPickerDialog(Activity context) {
        super(context);
        setCancelable(true);
        setTitle("添加图片");
        inflateView(R.layout.collage_add_pic_dialog, new PicPickerDialogPresentationModel(context, this));
    }
}
