package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.melnenix.Control.model.Participant;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControlledActivityPM;
import com.melnenix.Control.pm.MoveEventReceivePM;
import com.melnenix.injection.ControlModule2;
import com.garretor.melnenix.R;

import javax.inject.Inject;

/**
 * The invited side of a control show (ControlManager.openControlScreen, action
 * "garretor.vnet.control.start.action", extra token): the cell mirrors the image, display attribute
 * and touches of the participant who shows, with the text and voice chat below. Back leaves the
 * session; the session's end closes the screen.
 */
public class ControlledActivity extends SessionActivity {

    @Inject
    ControllCellPMControlled controlCellPM;
    @Inject
    ControlledActivityPM activityPM;
    @Inject
    MoveEventReceivePM moveReceivePM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent = buildComponent(new ControlModule2(this, token));
        activityComponent.injectControlledActivity(this);
        // the asker shows
        Participant shower = control.findOther();
        if (shower != null)
            control.show(shower);
        container = (ViewGroup) inflateView(R.layout.control_container, activityPM);
        inflateViewInto(R.layout.control_cell_layout, controlCellPM, container);
        inflateTextVoice();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controlCellPM.deinit();
        moveReceivePM.deinit();
        activityPM.deinit();
    }
}
