package com.melnenix.Control.pm;

import android.view.MotionEvent;

import c.g_2;
import c.h.a_2;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;

import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Presentation model for a cell in the controlling role. It starts with control type 1 and role
 * ControlCell.MODE_ONE. Each setter fires a property change under the name its getter is bound to.
 */
public class ControllCellPMControlling extends AbstractPresentationModel {
    private final ControlSession control;
    private final ControlStreams controlStream;
    private final a_2<Boolean> lockSubject;
    int type;
    int role;
    g_2 moveSubscription, attributeSubscription, imageSubscription, changeImageSubscription, lockSubscription, doodleSubscription;
    MotionEventState currentState;
    TouchEvent2 motionEvent;
    ControlAttribute displayAttribute;
    ImageOrder imageOrder;
    float offsetY;
    private ImageInfoExt imageInfo;
    private final c.b_2<ControlAttribute> changeAttributeStream;
    private final a_2<Integer> doodleSubject;

    public ControllCellPMControlling(ControlSession control, ControlStreams controlStream, c.b_2<ControlAttribute> changeAttributeStream, a_2<Boolean> lockSubject, a_2<Integer> doodleSubject) {
        type = 1;
        role = ControlCell.MODE_ONE;
        this.changeAttributeStream = changeAttributeStream;
        this.lockSubject = lockSubject;
        this.control = control;
        this.controlStream = controlStream;
        this.doodleSubject = doodleSubject;
    }

    /**
     * Each handle is released only if it was assigned and its c() returns true. A handle that was
     * never set is null and is skipped, so deinit can run before setImageInfoAndInit, or run
     * twice.
     */
    public void deinit() {
        if (changeImageSubscription != null && changeImageSubscription.c()) {
            changeImageSubscription.b();
        }
        if (moveSubscription != null && moveSubscription.c()) {
            moveSubscription.b();
        }
        if (attributeSubscription != null && attributeSubscription.c()) {
            attributeSubscription.b();
        }
        if (imageSubscription != null && imageSubscription.c()) {
            imageSubscription.b();
        }

        if (doodleSubscription != null && doodleSubscription.c()) {
            doodleSubscription.b();
        }

        if (lockSubscription != null && lockSubscription.c()) {
            lockSubscription.b();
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

    /**
     * currentState must be assigned before any event is posted here, or this call throws a
     * NullPointerException.
     */
    public void postMotionEvent(MotionEvent event) {
        currentState.handle(event);
    }

    public void setControlType(int type) {
        this.type = type;
        firePropertyChange("controlType");
    }

    public void setDisplayAttribute(ControlAttribute displayAttribute) {
        this.displayAttribute = displayAttribute;
        firePropertyChange("displayAttribute");
    }

    /**
     * Call this once per instance and pair it with deinit. A second call overwrites the three
     * handles stored below, and deinit can then only reach the newest ones.
     */
    public void setImageInfoAndInit(final ImageInfoExt info) {
        imageInfo = info;
        firePropertyChange("imageInfo");

        attributeSubscription = changeAttributeStream.a(new c.c.b_2<ControlAttribute>() {
            @Override
            public void call(ControlAttribute resultAttribute) {
                setDisplayAttribute(resultAttribute);
            }
        });
        // The first order comes straight from info. The lock handler below only ever replaces it.
        setImageOrder(ControlProtocol.imageOrderOf(info));

        // Each emitted doodle type becomes the cell's control type and fires "controlType".
        doodleSubscription = doodleSubject.a(new c.c.b_2<Integer>() {
            @Override
            public void call(Integer doodleType) {
                setControlType(doodleType);
            }
        });
        lockSubscription = lockSubject.a(new c.c.b_2<Boolean>() {
                                                         @Override
                                                         public void call(Boolean locked) {
                                                             // locked is unboxed here, so a null emission throws.
                                                             // When locked, an unrated image (rating 0) is shown
                                                             // with rating 10 and a rated image keeps its current
                                                             // order. When unlocked, the order is rebuilt from
                                                             // info, which drops any earlier 10.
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

    public void setImageOrder(ImageOrder imageOrder) {
        this.imageOrder = imageOrder;
        firePropertyChange("imageOrder");
    }

    public void setMotionEvent(TouchEvent2 motionEvent) {
        this.motionEvent = motionEvent;
        firePropertyChange("motionEvent");
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        firePropertyChange("offsetY");
    }

    /**
     * Strategy that postMotionEvent hands each raw touch event to.
     */
    public abstract class MotionEventState {
        public abstract void handle(MotionEvent event);
    }
}
