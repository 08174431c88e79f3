/*
 * Hosts the forced-update screen. onCreate builds the presentation model, which listens to the
 * update session and finishes this activity once the download succeeds, and inflates the bound
 * layout. The empty onBackPressed keeps the back key from closing the screen.
 */
package com.melnenix.update.view;

import android.os.Bundle;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.update.UpdateManager;
import com.melnenix.update.pm.ForceUpdateActivityPM;
import com.garretor.melnenix.R;

public class ForceUpdateActivity extends AbstractActivity
{

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presentationModel = new ForceUpdateActivityPM(this);
        inflateView(R.layout.activity_force_update, presentationModel);
    }

    ForceUpdateActivityPM presentationModel;

    UpdateManager         updateManager = UpdateManager.getInstance();

}
