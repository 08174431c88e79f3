package com.melnenix.Control.pm;

import c.g_2;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.SubscriptionHelper;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlViewPagerPM extends AbstractPresentationModel {
    private final ControlSession control;
    private final ControlStreams controlStream;

    g_2 attributeSubscription;
    g_2 changeImageSubscription;

    ControlAttribute attribute;

    private final c.h.a_2<ControlAttribute> attributeBehaviorSubject;
    private final c.h.a_2<ImageInfoExt> imageInfoExtBehaviorSubject;


    public ControlViewPagerPM(ControlSession control,
                              ControlStreams controlStream,
                              c.h.a_2<ImageInfoExt> imageInfoExtBehaviorSubject,
                              c.h.a_2<ControlAttribute> attributeBehaviorSubject) {
        this.imageInfoExtBehaviorSubject = imageInfoExtBehaviorSubject;
        this.control = control;
        this.controlStream = controlStream;
        this.attributeBehaviorSubject = attributeBehaviorSubject;
    }

    public void deinit() {
        SubscriptionHelper.closeQuietly(attributeSubscription);
        SubscriptionHelper.closeQuietly(changeImageSubscription);
    }

    public void init() {
        attributeSubscription = attributeBehaviorSubject
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute attr) {
                        attribute = attr;
                    }
                });

        changeImageSubscription = imageInfoExtBehaviorSubject
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<ImageInfoExt>() {
                    @Override
                    public void call(ImageInfoExt imageInfoExt) {

                    }
                });

    }
}
