/*
 * Listens to two behavior subjects supplied by its creator, one for the control's attributes and
 * one for image info, and keeps the latest attribute in a field. Both subscriptions deliver on the
 * main thread and are stored so deinit can release them. init must be called before the field
 * fills.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlViewPagerPM extends AbstractPresentationModel {
    private final ControlSession control;
    private final ControlStreams controlStream;

    Subscription attributeSubscription;
    Subscription changeImageSubscription;

    /**
     * Null until the first attribute arrives on the main thread. Because observeOn posts delivery,
     * it can still be null right after init returns, even when the subject already holds a value.
     */
    ControlAttribute attribute;

    private final rx.subjects.BehaviorSubject<ControlAttribute> attributeBehaviorSubject;
    private final rx.subjects.BehaviorSubject<ImageInfoExt> imageInfoExtBehaviorSubject;


    /**
     * The constructor only stores its arguments; no subscription starts until init.
     */
    public ControlViewPagerPM(ControlSession control,
                              ControlStreams controlStream,
                              rx.subjects.BehaviorSubject<ImageInfoExt> imageInfoExtBehaviorSubject,
                              rx.subjects.BehaviorSubject<ControlAttribute> attributeBehaviorSubject) {
        this.imageInfoExtBehaviorSubject = imageInfoExtBehaviorSubject;
        this.control = control;
        this.controlStream = controlStream;
        this.attributeBehaviorSubject = attributeBehaviorSubject;
    }

    public void deinit() {
        ControlProtocol.closeQuietly(attributeSubscription);
        ControlProtocol.closeQuietly(changeImageSubscription);
    }

    public void init() {
        // A BehaviorSubject replays its latest value to a new subscriber, so an attribute set
        // before init is still received.
        attributeSubscription = attributeBehaviorSubject
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute attr) {
                        attribute = attr;
                    }
                });

        // Subscribes to image info the same way and keeps the subscription for deinit.
        changeImageSubscription = imageInfoExtBehaviorSubject
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ImageInfoExt>() {
                    @Override
                    public void call(ImageInfoExt imageInfoExt) {

                    }
                });

    }
}
