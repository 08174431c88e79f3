package com.melnenix.awesomecollage.activity;

import android.os.Bundle;

import com.melnenix.awesomecollage.pm.CollageShowPrensentationModel;
import com.garretor.melnenix.R;

/**
 * Shows one saved collage, read only: its backdrop and items as they were saved. The collage id
 * comes as the long extra "A_COLLAGE_RESULT".
 */
public class CollageShowActivity extends AbstractActivity {
    CollageShowPrensentationModel presentationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long collageId = getIntent().getLongExtra("A_COLLAGE_RESULT", -1);
        presentationModel = new CollageShowPrensentationModel(this, collageId);
        inflateView(R.layout.collage_show, presentationModel);
    }
}
