/*
 * Presentation model for a cell that only displays: it exposes the same bindable properties as the
 * controlling cell, with role MODE_THREE, but ignores touches. setImageInfoAndInit sets an initial
 * image order from the image, then subscribes to the display-attribute and lock subjects. Those
 * subscriptions feed the setters, which fire property changes for the bound view. deinit releases
 * both subscriptions.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.ImageInfoExt;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllCellPMNormal extends AbstractPresentationModel {
    int type;
    int role;
    Subscription attributeSubscription, lockSubscription;
    TouchEvent2 motionEvent;
    ControlAttribute displayAttribute;
    ImageOrder imageOrder;
    float offsetY;
    private ImageInfoExt imageInfo;
    /**
     * Both are BehaviorSubjects, so each subscription in setImageInfoAndInit receives the current
     * value immediately as well as later ones.
     */
    private final BehaviorSubject<ControlAttribute> changeAttributeStream;
    private final BehaviorSubject<Boolean> lockSubject;

    public ControllCellPMNormal(final BehaviorSubject<ControlAttribute> changeAttributeStream, final BehaviorSubject<Boolean> lockSubject) {
        type = 1;
        // Role distinguishes this display-only cell from the controlling cell, which uses
        // MODE_ONE.
        role = ControlCell.MODE_THREE;
        this.changeAttributeStream = changeAttributeStream;
        this.lockSubject = lockSubject;
    }

    /**
     * This cell reacts to no touches, so motion events are dropped.
     */
    public void postMotionEvent(MotionEvent event) {
    }

    /**
     * Same release rule as the controlling cell: a handle is skipped when it is null or already
     * unsubscribed.
     */
    public void deinit() {
        if (attributeSubscription != null && !attributeSubscription.isUnsubscribed()) {
            attributeSubscription.unsubscribe();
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

    public void setControlType(int type) {
        this.type = type;
        presentationModelChangeSupport.firePropertyChange("controlType");
    }

    public void setDisplayAttribute(ControlAttribute displayAttribute) {
        this.displayAttribute = displayAttribute;
        presentationModelChangeSupport.firePropertyChange("displayAttribute");
    }

    /**
     * Call once per cell; calling again overwrites both handles, and deinit then releases only the
     * newest pair.
     */
    public void setImageInfoAndInit(final ImageInfoExt info) {
        this.imageInfo = info;
        // The order is set before the lock subscription, which may replace it at once with the
        // subject's current lock value.
        setImageOrder(ControlProtocol.imageOrderOf(info));
        // Every attribute on the subject, including the one replayed on subscribe, goes through
        // setDisplayAttribute.
        attributeSubscription = changeAttributeStream.subscribe(new rx.functions.Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute resultAttribute) {
                setDisplayAttribute(resultAttribute);
            }
        });

        lockSubscription = lockSubject.subscribe(new rx.functions.Action1<Boolean>() {
                                                         @Override
                                                         public void call(Boolean locked) {
                                                             // Same lock rule as the controlling cell. An unrated
                                                             // image that is locked shows rating 10, and a rated
                                                             // one keeps its order. Unlocking rebuilds the order
                                                             // from info. Example: rating 0 and lock true give
                                                             // rating 10, then lock false restores the rating
                                                             // from info.
                                                             if (locked) {
                                                                 if (info.getRating() == 0) {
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

    /**
     * Fires "imageOrder" so the view rebinds to the new order object.
     */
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
}
