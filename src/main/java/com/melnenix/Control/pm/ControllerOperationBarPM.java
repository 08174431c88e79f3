/*
 * Presentation model for the controller's operation bar. init subscribes to the current-image
 * stream and the session's participant list: the image decides whether doodling is enabled and
 * which rating icon is shown, and the list gives the count of participants in state 4. doodle and
 * cancelDoodle switch the control type between 2 and 1. Each switch is published on
 * doodleClickSubject and also switches which button group is visible. Dialog and settings actions
 * go to the injected ControlDialogs.
 */
package com.melnenix.Control.pm;

import android.view.View;

import rx.functions.Func1;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.VisibilityIcons;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;

import java.util.List;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllerOperationBarPM extends AbstractPresentationModel {
    private final ControlSession control;
    private final ControlStreams controlStream;
    private final BehaviorSubject<ImageInfoExt> imageStream;
    private final ControlDialogs controlUIService;
    int controlType, ratingRes;
    int count;
    Subscription peopleSubscription, changeImageSubscription, doodleEnableSubscription;
    /**
     * Emits the control type on every setControlType call. It is seeded with 1, so subscribers get
     * 1 immediately before any click.
     */
    public BehaviorSubject<Integer> doodleClickSubject;
    int state;
    /**
     * state selects which button group is visible: OP_STATE shows the operation buttons,
     * CANCEL_STATE shows the cancel button.
     */
    static final int CANCEL_STATE = 2;
    static final int OP_STATE = 1;
    int visibility;
    boolean doodleEnabled;

    public ControllerOperationBarPM(ControlSession control, ControlStreams controlStream, BehaviorSubject<ImageInfoExt> imageStream, ControlDialogs controlUIService) {
        controlType = 1;
        state = OP_STATE;
        visibility = View.VISIBLE;
        this.control = control;
        this.imageStream = imageStream;
        this.controlStream = controlStream;
        this.controlUIService = controlUIService;
        // Created after controlType is set, so it is seeded with 1.
        doodleClickSubject = BehaviorSubject.create(controlType);
    }

    public void cancelDoodle() {
        setControlType(1);
    }

    public void deinit() {
        ControlProtocol.closeQuietly(changeImageSubscription);
        ControlProtocol.closeQuietly(peopleSubscription);
        ControlProtocol.closeQuietly(doodleEnableSubscription);
    }

    public void doodle() {
        setControlType(2);
    }

    public void exit() {
        controlUIService.showFinishDialog();
    }


    public int getAttributeSrc() {
        return 0;
    }

    /**
     * DependsOnStateOf makes bound views re-read this getter whenever "state" fires.
     */
    @DependsOnStateOf("state")
    public int getCancelVisibility() {
        return state == CANCEL_STATE ? View.VISIBLE : View.GONE;
    }

    public boolean getDoodleEnabled() {
        return doodleEnabled;
    }

    public int getImageRating() {
        return ratingRes;
    }

    @DependsOnStateOf("state")
    public int getOpVisibility() {
        return state == OP_STATE ? View.VISIBLE : View.GONE;
    }

    public String getPeopleCount() {
        // Converted to a string for a text binding.
        return "" + count;
    }

    public int getState() {
        return state;
    }

    public int getVisibility() {
        return visibility;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void init() {
        // Doodling is enabled only when the current image's rating is 0.
        doodleEnableSubscription = imageStream.map(new Func1<ImageInfoExt, Boolean>() {
            @Override
            public Boolean call(ImageInfoExt info) {
                return info.getRating() == 0;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean integer) {
                setDoodleEnabled(integer);
            }
        });

        // Maps each image to an icon resource from VisibilityIcons, stored as the rating shown in
        // the bar.
        changeImageSubscription = imageStream.map(new Func1<ImageInfoExt, Integer>() {
            @Override
            public Integer call(ImageInfoExt attribute) {
                return VisibilityIcons.getVisibilityIcon(attribute);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setImageRating(integer);
            }
        });

        // Counts only participants whose state is 4; a null list gives 0. There is no observeOn
        // here, so the setter runs on the thread the subject emits on.
        peopleSubscription = control.participantsSubject.map(new Func1<List<Participant>, Integer>() {
            @Override
            public Integer call(List<Participant> participants) {
                int count = 0;
                if (participants != null) {
                    for (Participant participant : participants) {
                        if (participant.getState() == 4) {
                            count++;
                        }
                    }
                }

                return count;
            }
        })
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setPeopleCount(integer);
                    }
                });
    }

    public void set() {
        controlUIService.openSettings();
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
        // Subscribers are notified before the button state changes.
        doodleClickSubject.onNext(this.controlType);
        if (this.controlType == 2) {
            state = CANCEL_STATE;
        } else {
            state = OP_STATE;
        }
        // setState stores controlType itself and fires "state". For 1 and 2 this equals the value
        // just computed, since OP_STATE is 1 and CANCEL_STATE is 2. Example: doodle() passes 2,
        // which gives CANCEL_STATE, and the cancel button shows.
        setState(controlType);

        presentationModelChangeSupport.firePropertyChange("controlType");

    }

    public void setDoodleEnabled(boolean enabled) {
        doodleEnabled = enabled;
        presentationModelChangeSupport.firePropertyChange("doodleEnabled");
    }

    public void setImageRating(int rating) {
        ratingRes = rating;
        presentationModelChangeSupport.firePropertyChange("imageRating");
    }

    public void setPeopleCount(int count) {
        this.count = count;
        presentationModelChangeSupport.firePropertyChange("peopleCount");
    }

    public void setState(int state) {
        this.state = state;
        presentationModelChangeSupport.firePropertyChange("state");
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        presentationModelChangeSupport.firePropertyChange("visibility");
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void showPeople() {
        controlUIService.showInfoDialog(control);
    }
}
