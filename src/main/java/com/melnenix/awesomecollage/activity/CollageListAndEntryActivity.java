package com.melnenix.awesomecollage.activity;

import android.os.Bundle;

import com.melnenix.awesomecollage.model2.CollageListManager;
import com.melnenix.awesomecollage.pm.CollageListAndEntryPresentationModel;
import com.melnenix.awesomecollage.pm.CollageListView;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

/**
 * The saved collages: a list of the user's collages, loaded from the server on each start, and an
 * entry into a new one. Tapping a collage shows it; deleting one asks first.
 */
public class CollageListAndEntryActivity extends AbstractActivity implements CollageListView {
    CollageListAndEntryPresentationModel presentationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presentationModel = new CollageListAndEntryPresentationModel(this, UniversalActionBarPM.I_C_X, this);
        inflateView(R.layout.collage_list_and_entry, presentationModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CollageListManager.getInstance().loadCollages();
    }

    @Override
    public void onCollageDeleted(long collageId) {
        new DeleteCollageDialog(this, collageId).show();
    }
}
