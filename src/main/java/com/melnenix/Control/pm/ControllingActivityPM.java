/*
 * Activity-level model for the controlling side. init combines the current image with the doodle
 * type from the operation bar into an ImageOrder and sends it through WatchManager. It also shows
 * the send panel and lets its hide stream toggle the receive panel. It also re-sends device info
 * and stores the attribute on each display-attribute change. deinit closes all four subscriptions.
 */
package com.melnenix.Control.pm;

import rx.functions.Func2;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllingActivityPM extends AbstractPresentationModel {
    private final WatchManager controlManager;
    ControlSession control;
    ControlStreams controlStream;
    ControlTextVoiceReceivePM receivePM;
    ControlTextVoiceSendPM sendPM;
    Subscription hideSubscription, imageSubscription, attributeSubscription, typeSubscription;
    ControlAttribute attribute;
    BehaviorSubject<ControlAttribute> controlDisplayAttributeBehaviorSubject;
    BehaviorSubject<ImageInfoExt> currentImageStream;
    ControlViewPagerPM viewpagerPM;
    ControllerOperationBarPM operationBarPM;

    public ControllingActivityPM(ControlSession control, ControlStreams controlStream,
                                 BehaviorSubject<ImageInfoExt> currentImageStream,
                                 BehaviorSubject<ControlAttribute> controlDisplayAttributeBehaviorSubject,
                                 ControlViewPagerPM viewpagerPM, ControllerOperationBarPM operationBarPM, ControlTextVoiceSendPM sendPM,
                                 ControlTextVoiceReceivePM receivePM, WatchManager controlManager) {
        this.currentImageStream = currentImageStream;
        this.controlDisplayAttributeBehaviorSubject = controlDisplayAttributeBehaviorSubject;
        this.sendPM = sendPM;
        this.receivePM = receivePM;
        this.viewpagerPM = viewpagerPM;
        this.operationBarPM = operationBarPM;
        this.control = control;
        this.controlStream = controlStream;
        this.controlManager = controlManager;
    }


    public void deinit() {
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(hideSubscription);
        ControlProtocol.closeQuietly(attributeSubscription);
        ControlProtocol.closeQuietly(typeSubscription);
    }

    public void init() {
        // combineLatest emits only after both sources have a value, and then again on each change
        // of either. The doodle subject is seeded with 1, so the first image alone triggers a
        // send.
        typeSubscription = rx.Observable.combineLatest(currentImageStream.asObservable(), operationBarPM.doodleClickSubject.asObservable(),
                                                            new Func2<ImageInfoExt, Integer, ImageOrder>() {
                                                                @Override
                                                                public ImageOrder call(ImageInfoExt imageInfo, Integer type) {
                                                                    // Example: rating 3 with the current user as owner
                                                                    // is sent as 10, rating 3 owned by someone else
                                                                    // stays 3, and rating 0 stays 0 whoever owns it.
                                                                    int rating = imageInfo.getRating();
                                                                    // a rated image owned by the current user is sent with rating 10
                                                                    ImageOrder io = ControlProtocol.toImageOrder(imageInfo, (rating != 0&&imageInfo.getOwner() == UILApplication.getCurrentUserId())?10:rating);
                                                                    // Carries the doodle type from the operation bar, 1
                                                                    // normally or 2 while doodling.
                                                                    io.type = type;
                                                                    return io;
                                                                }
                                                            }
                     ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ImageOrder>() {
            @Override
            public void call(ImageOrder info) {
                controlManager.sendImageRequest(control, info);
            }
        });

        sendPM.show();
        hideSubscription = sendPM.hideStream.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                receivePM.toggleVisibility();
            }
        });
        // The subject replays its current attribute on subscribe, so device info is sent once
        // right away.
        attributeSubscription = controlDisplayAttributeBehaviorSubject
                .subscribe(new rx.functions.Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute attr) {
                        // Device info is sent on every attribute emission, before the attribute is
                        // stored.
                        controlManager.sendDeviceInfo(control);
                        attribute = attr;
                    }
                });
    }

    public void setImageInfo(ImageInfoExt imageInfo) {
        // Sends the image directly, apart from the combined image and doodle pipeline in init.
        controlManager.sendImageOnce(control, imageInfo);
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }
}
