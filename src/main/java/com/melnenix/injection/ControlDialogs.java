package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.ui.SettingYqkEx;
import com.melnenix.view.ConfirmDialog;
import com.garretor.melnenix.R;

import rx.subjects.PublishSubject;

/**
 * Dialogs and screens the control bars open over the control activity. Ending the session by
 * hand is announced on the "dismiss_by_hand" subject; the activities that hold the session close
 * it there.
 */
public class ControlDialogs {
    public final Activity activity;
    final WatchManager watchManager;
    final ControlStreams controlStreams;
    final PublishSubject<Integer> dismissByHand;
    ConfirmDialog finishDialog;
    ConfirmDialog infoDialog;

    public ControlDialogs(Context context, WatchManager watchManager, ControlStreams controlStreams,
            PublishSubject<Integer> dismissByHand) {
        this.activity = (Activity) context;
        this.watchManager = watchManager;
        this.controlStreams = controlStreams;
        this.dismissByHand = dismissByHand;
    }

    /**
     * Button 0 ends the session by hand and leaves the screen. Button 1 keeps watching.
     */
    public void showFinishDialog() {
        if (finishDialog != null && finishDialog.isShowing()) {
            return;
        }
        finishDialog = new ConfirmDialog(activity, activity.getString(R.string.control_finish_title),
                activity.getString(R.string.control_finish_content));
        finishDialog.setResultListener(new ConfirmDialog.OnResultListener() {
            @Override
            public void onResult(int button) {
                if (button == 0) {
                    dismissByHand.onNext(0);
                    activity.finish();
                }
            }
        });
        finishDialog.show();
    }

    /**
     * Lists the nicknames of the people who have joined the session, one a line.
     */
    public void showInfoDialog(ControlSession session) {
        StringBuilder names = new StringBuilder();
        for (Participant participant : session.getParticipants()) {
            if (participant.getState() == Participant.STATE_JOINED) {
                if (names.length() > 0) {
                    names.append('\n');
                }
                names.append(participant.nickName);
            }
        }
        infoDialog = new ConfirmDialog(activity, activity.getString(R.string.control_partners_title),
                names.toString());
        infoDialog.show();
    }

    public void openSettings() {
        Intent intent = new Intent(activity, SettingYqkEx.class);
        activity.startActivity(intent);
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
