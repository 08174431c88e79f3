package com.melnenix.Control.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.Control.pm.ControllingActivityPM;
import com.melnenix.adapter.ControlCellPagerAdapter;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlModule2;
import com.garretor.melnenix.R;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The showing side of a control show: pages through the session's images (extra token, and
 * com.melnenix.IMAGE_POSITION from the lobbies), sends the current image and the doodle type to the
 * others, with the operation bar (doodle, people, settings, exit) and the text and voice chat.
 * Back and exit ask through the finish dialog; its confirmation ends the session.
 */
public class ControllerControllingActivity extends SessionActivity {

    @Inject
    List<ImageInfoExt> images;
    @Inject
    ControlViewPagerPM viewPagerPM;
    @Inject
    ControllerOperationBarPM operationBarPM;
    @Inject
    ControllingActivityPM activityPM;
    @Inject
    ControlCellPagerAdapter pagerAdapter;
    @Inject @Named("control_doodle")
    BehaviorSubject<Integer> doodleSubject;
    @Inject @Named("dismiss_by_hand")
    PublishSubject<Integer> dismissSubject;
    @Inject
    ControlDialogs controlDialogs;
    @Inject
    BehaviorSubject<ControlAttribute> attributeSubject;

    /**
     * The current image, read by the PMs as "controlling_image_stream".
     */
    BehaviorSubject<ImageInfoExt> imageSubject = BehaviorSubject.create();
    ViewPager viewPager;
    Subscription dismissSubscription;
    Subscription doodleSubscription;

    @Override
    void subscribeEvents() {
        super.subscribeEvents();
        dismissSubscription = dismissSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                releaseControl();
                finish();
            }
        });
        // the doodle type of the bar is the edit mode of the page shown
        doodleSubscription = doodleSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                View page = pagerAdapter.getCurrentView();
                if (page instanceof ControlCell)
                    ((ControlCell) page).setRotation(type);
            }
        });
    }

    void showImage(int position) {
        if (position >= 0 && position < images.size()) {
            control.setImageIndex(position);
            imageSubject.onNext(images.get(position));
        }
    }

    @Override
    public void onBackPressed() {
        controlDialogs.showFinishDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent = buildComponent(new ControlModule2(this, token, imageSubject));
        activityComponent.injectControllerControllingActivity(this);
        Participant self = control.findSelf();
        if (self != null)
            control.show(self);
        int position = getIntent().getIntExtra("com.melnenix.IMAGE_POSITION", control.imageQueue.index);
        if (position < 0)
            position = 0;

        container = (ViewGroup) inflateView(R.layout.control_container, activityPM);
        View pager = inflateViewInto(R.layout.controller_view_pager, viewPagerPM, container);
        viewPager = (ViewPager) pager.findViewById(R.id.control_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        showImage(position);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showImage(position);
            }
        });
        inflateViewInto(R.layout.controller_operation_bar, operationBarPM, container);
        inflateTextVoice();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlProtocol.closeQuietly(dismissSubscription);
        ControlProtocol.closeQuietly(doodleSubscription);
        pagerAdapter.unsubscribe();
        viewPagerPM.deinit();
        operationBarPM.deinit();
        activityPM.deinit();
    }
}
