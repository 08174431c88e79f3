/*
 * Supplies bound display values for a control cell that only shows what arrives for it, with no
 * state machine. init seeds the image order from the session. It then subscribes to links, touch
 * dispatches and attribute vectors that match the session's control id or are addressed to the
 * current user. Each of these is copied into the bound image order, attribute or motion event on
 * the main thread. The first accepted link and the first dispatch whose action is 100 are kept in
 * firstImage and firstMove.
 */
package com.melnenix.Control.pm;

import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllCellPMControlled extends AbstractPresentationModel {
    Subscription changeImageSubscription;
    Subscription attributeSubscription;
    Subscription moveSubscription;

    int type = 1;

    int role = ControlCell.MODE_TWO;




    public ControlAttribute getDisplayAttribute() {
        return displayAttribute;
    }

    ControlAttribute displayAttribute;

    TouchEvent2 motionEvent;
    ImageInfoExt imageInfo;
    ImageOrder imageOrder;
    private final ControlSession control;
    private final ControlStreams controlStream;

    public ControllCellPMControlled(final ControlSession control, final ControlStreams controlStreams) {
        this.control = control;
        this.controlStream = controlStreams;

    }

    /**
     * Closes the three subscriptions opened by init.
     */
    public void deinit() {
        ControlProtocol.closeQuietly(changeImageSubscription);
        ControlProtocol.closeQuietly(moveSubscription);
        ControlProtocol.closeQuietly(attributeSubscription);
    }

    public int getControlType() {
        return type;
    }

    public ImageInfoExt getImageInfo() {
        return imageInfo;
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

    public void init() {
        // A null current order is skipped, so the image order stays unset until a link arrives.
        ImageOrder order = control.getCurrentOrder();
        if(order != null) {
            setImageOrder(order);
        }
        // Accepts a non-null link for this control, or one whose toId is the current user, whoever
        // sent it. Each link sets image order and attribute together, and only the first accepted
        // link is stored in firstImage.
        changeImageSubscription = controlStream.linkEvents()
                .mergeWith(control.linkStream())
                .filter(new Func1<Messages.Link, Boolean>() {
                    @Override
                    public Boolean call(Messages.Link link) {
                        return link != null &&
                                (link.controlId == control.id ||
                                        link.toId == UILApplication.getCurrentUserId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<Messages.Link>() {
                    @Override
                    public void call(final Messages.Link link) {

                            setImageOrder(link.imageOrder);
                            setDisplayAttribute(link.attribute);
                            if(firstImage == null) {
                                firstImage = link;
                                mayUpdateUI();
                            }
                    }
                });
        // take(1) keeps only the first item of the session snapshot's dispatch subject, so at most
        // one stored touch comes before the live dispatch events. Both pass through the same null
        // and address filter.
        moveSubscription = control.snapshot.dispatchSubject
                .asObservable()
                .take(1)
                .mergeWith(controlStream.dispatchEvents().asObservable())
                .filter(new Func1<Messages.Dispatch, Boolean>() {
                    @Override
                    public Boolean call(Messages.Dispatch dispatch) {
                        if (dispatch!=null) {
                            Log.i("test","motionEvent:"+dispatch.controlId+"|"+control.id+"|"+dispatch.toId+"|"+UILApplication.getCurrentUserId());
                        }
                        return dispatch != null &&
                                (dispatch.controlId == control.id ||
                                        dispatch.toId == UILApplication.getCurrentUserId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Messages.Dispatch>() {
                    @Override
                    public void call(final Messages.Dispatch event) {
                      // Every accepted dispatch updates motionEvent. firstMove is set once, by the
                      // first dispatch whose event action equals 100, and is not replaced
                      // afterwards.
                      setMotionEvent(event.event);
                        if(firstMove == null  && event.event.action == 100) {
                            firstMove = event;
                            mayUpdateUI();
                        }
                    }
                });
        // startWith shows the session's current attribute before any vector arrives; later vectors
        // for this control or addressed to the current user replace it.
        attributeSubscription = controlStream.attributeEvents()
                .filter(new Func1<Messages.Vector3, Boolean>() {
                    @Override
                    public Boolean call(Messages.Vector3 vector3) {
                        return vector3 != null &&
                                (vector3.controlId == control.id ||
                                        vector3.toId == UILApplication.getCurrentUserId());
                    }
                })
                .map(new Func1<Messages.Vector3, ControlAttribute>() {
                    @Override
                    public ControlAttribute call(Messages.Vector3 vector3) {
                        return new ControlAttribute(vector3.alpha,vector3.beta,vector3.gamma);
                    }
                })
                .startWith(control.getAttribute())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute a) {
                        setDisplayAttribute(a);
                    }
                });
    }
    /**
     * Null until the first accepted link, then kept unchanged for the life of this model.
     */
    Messages.Link firstImage;
    /**
     * Null until the first accepted dispatch with action 100, then kept unchanged.
     */
    Messages.Dispatch firstMove;
    public void mayUpdateUI() {
        if(firstMove != null && firstImage != null) {
        }
    }

    public void postMotionEvent(TouchEvent2 event) {

    }

    public void setControlType(int type) {
        this.type = type;
        presentationModelChangeSupport.firePropertyChange("controlType");
    }
    public void setDisplayAttribute(ControlAttribute controlAttribute) {
        displayAttribute = controlAttribute;
        presentationModelChangeSupport.firePropertyChange("displayAttribute");
    }
    public void setImageInfo(ImageInfoExt imageInfo) {
        this.imageInfo = imageInfo;
        presentationModelChangeSupport.firePropertyChange("imageInfo");

    }

    public void setImageOrder(ImageOrder imageOrder) {
        this.imageOrder = imageOrder;
        presentationModelChangeSupport.firePropertyChange("imageOrder");
    }


    public void setMotionEvent(TouchEvent2 motionEvent) {
        this.motionEvent = motionEvent;
        presentationModelChangeSupport.firePropertyChange("motionEvent");
    }

    public void setOffsetY(float offsetTouchY) {
        offsetY = offsetTouchY;
        presentationModelChangeSupport.firePropertyChange("offsetY");
    }



    float offsetY;


}
