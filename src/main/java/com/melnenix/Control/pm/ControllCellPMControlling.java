/*
 * Presentation model for the controlling side of a cell: it holds the bindable control type, role,
 * display attribute, image order, motion event and vertical offset, and every setter fires a
 * property change so bound views refresh. setImageInfoAndInit wires three injected streams into
 * those setters: display attributes, doodle types and the lock flag. deinit releases the
 * subscriptions. Touches reach the model through postMotionEvent, which hands them to whichever
 * MotionEventState is current.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllCellPMControlling extends AbstractPresentationModel {
    private final ControlSession control;
    private final ControlStreams controlStream;
    /**
     * A BehaviorSubject replays its latest lock value to each new subscriber, so the lock rule
     * runs as soon as setImageInfoAndInit subscribes.
     */
    private final BehaviorSubject<Boolean> lockSubject;
    int type;
    int role;
    /**
     * Each handle is only released in deinit, which tolerates null and already-unsubscribed
     * handles.
     */
    Subscription moveSubscription, attributeSubscription, imageSubscription, changeImageSubscription, lockSubscription, doodleSubscription;
    /**
     * Receives every raw touch passed to postMotionEvent.
     */
    MotionEventState currentState;
    TouchEvent2 motionEvent;
    ControlAttribute displayAttribute;
    ImageOrder imageOrder;
    float offsetY;
    private ImageInfoExt imageInfo;
    private final rx.Observable<ControlAttribute> changeAttributeStream;
    private final BehaviorSubject<Integer> doodleSubject;

    public ControllCellPMControlling(ControlSession control, ControlStreams controlStream, rx.Observable<ControlAttribute> changeAttributeStream, BehaviorSubject<Boolean> lockSubject, BehaviorSubject<Integer> doodleSubject) {
        // Starts at 1, the same value cancelDoodle pushes in the operation bar model, before any
        // doodle type arrives.
        type = 1;
        role = ControlCell.MODE_ONE;
        this.changeAttributeStream = changeAttributeStream;
        this.lockSubject = lockSubject;
        this.control = control;
        this.controlStream = controlStream;
        this.doodleSubject = doodleSubject;
    }

    /**
     * Each handle is released only if it was assigned and it is still subscribed. A handle that was
     * never set is null and is skipped, so deinit can run before setImageInfoAndInit, or run
     * twice.
     */
    public void deinit() {
        if (changeImageSubscription != null && !changeImageSubscription.isUnsubscribed()) {
            changeImageSubscription.unsubscribe();
        }
        if (moveSubscription != null && !moveSubscription.isUnsubscribed()) {
            moveSubscription.unsubscribe();
        }
        if (attributeSubscription != null && !attributeSubscription.isUnsubscribed()) {
            attributeSubscription.unsubscribe();
        }
        if (imageSubscription != null && !imageSubscription.isUnsubscribed()) {
            imageSubscription.unsubscribe();
        }

        if (doodleSubscription != null && !doodleSubscription.isUnsubscribed()) {
            doodleSubscription.unsubscribe();
        }

        if (lockSubscription != null && !lockSubscription.isUnsubscribed()) {
            lockSubscription.unsubscribe();
        }
    }

    public int getControlType() {
        return type;
    }

    public ControlAttribute getDisplayAttribute() {
        return displayAttribute;
    }

    public ImageOrder getImageOrder() {
        return imageOrder;
    }

    public TouchEvent2 getMotionEvent() {
        return motionEvent;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getRole() {
        return role;
    }

    public void postMotionEvent(MotionEvent event) {
        // currentState must be non-null here or this throws NullPointerException.
        currentState.handle(event);
    }

    public void setControlType(int type) {
        this.type = type;
        // The event name must match the getter's property name, here getControlType, for the
        // binding to refresh.
        presentationModelChangeSupport.firePropertyChange("controlType");
    }

    public void setDisplayAttribute(ControlAttribute displayAttribute) {
        this.displayAttribute = displayAttribute;
        presentationModelChangeSupport.firePropertyChange("displayAttribute");
    }

    /**
     * Meant to run once per cell: a second call replaces the stored handles, and deinit then
     * releases only the latest ones.
     */
    public void setImageInfoAndInit(final ImageInfoExt info) {
        imageInfo = info;
        presentationModelChangeSupport.firePropertyChange("imageInfo");

        // Each attribute pushed on the stream goes straight through setDisplayAttribute, firing
        // its change event.
        attributeSubscription = changeAttributeStream.subscribe(new rx.functions.Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute resultAttribute) {
                setDisplayAttribute(resultAttribute);
            }
        });
        // This initial order can be replaced at once, because the lock subscription below receives
        // the subject's current value on subscribe.
        setImageOrder(ControlProtocol.imageOrderOf(info));

        // The doodle subject replays its latest value, so the control type is synced on subscribe
        // and then follows every later doodle type.
        doodleSubscription = doodleSubject.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer doodleType) {
                setControlType(doodleType);
            }
        });
        lockSubscription = lockSubject.subscribe(new rx.functions.Action1<Boolean>() {
                                                         @Override
                                                         public void call(Boolean locked) {
                                                             // Locked and unrated gives a forced rating of 10.
                                                             // Locked and already rated leaves the order
                                                             // untouched. Unlocked rebuilds the order from info.
                                                             // Example: rating 0 and lock true gives rating 10; a
                                                             // later lock false gives a fresh order built from
                                                             // info again.
                                                             if (locked) {
                                                                 if (info.getRating() == 0) {
                                                                     // A fresh order is built each time, so the override
                                                                     // never changes the order built for the unlocked
                                                                     // case.
                                                                     ImageOrder order = ControlProtocol.imageOrderOf(info);
                                                                     order.rating = 10;
                                                                     setImageOrder(order);
                                                                 }
                                                             } else {
                                                                 ImageOrder order = ControlProtocol.imageOrderOf(info);
                                                                 setImageOrder(order);
                                                             }
                                                         }
                                                     }

        );
    }

    public void setImageOrder(ImageOrder imageOrder) {
        this.imageOrder = imageOrder;
        presentationModelChangeSupport.firePropertyChange("imageOrder");
    }

    public void setMotionEvent(TouchEvent2 motionEvent) {
        this.motionEvent = motionEvent;
        presentationModelChangeSupport.firePropertyChange("motionEvent");
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        presentationModelChangeSupport.firePropertyChange("offsetY");
    }

    /**
     * A strategy for touch handling; postMotionEvent delegates to the current instance.
     */
    public abstract class MotionEventState {
        public abstract void handle(MotionEvent event);
    }
}
