package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Quick control of an image talked about in a chat, opened by ControlManager.requestControlOfFriendImage
 * with the extras token, request_by_me, chat_with (the friend) and content (the chat's image text).
 * The requester sees the friend and the friend's image, and asks with the requester bar ("true,3,"
 * + content). The owner invites the friend to see the image (a control request at a position,
 * cover 29) and shows it, holding the right.
 */
public class ChatControlActivity extends AbstractActivity {

    @Inject
    ControlSession controlManager;
    @Inject
    ControlTextVoiceSendPM textVoiceSendPM;
    @Inject
    ControlTextVoiceReceivePM textVoiceReceivePM;
    @Inject
    ControllCellPMBi controlCellPM;
    @Inject
    ChatControlActivityPM activityPM;
    @Inject @Named("requester")
    Lazy<QuickControlBarPM> requesterBar;
    @Inject @Named("owner")
    Lazy<QuickControlBarPM> ownerBar;
    @Inject
    ControlStreams sessionComponent;
    @Inject @Named("myId")
    long myUserId;
    @Inject
    Lazy<ControlAttribute> displayAttribute;
    @Inject
    WatchManager controlRepository;

    ViewGroup container;
    rx.subjects.BehaviorSubject<ImageInfoExt> imageSubject = rx.subjects.BehaviorSubject.create();
    long token;
    long chatWith;
    boolean requestedByMe;
    ControlComponent activityComponent;
    Subscription endSubscription;
    Subscription quitSubscription;
    Subscription backSubscription;

    /**
     * The owner's chat session becomes a control request to the friend about its image; the
     * screen then works on the request's session.
     */
    private void inviteFriend() {
        WatchManager watchManager = UILApplication.from(this).getAppComponent().getWatchManager();
        ControlSession chat = watchManager.getEntryById(token);
        if (chat == null || chat.id > 0 || chat.getCurrentImage() == null)
            return;
        List<Participant> friends = new ArrayList<Participant>();
        Participant friend = chat.findOther();
        if (friend != null)
            friends.add(friend);
        List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
        images.add(chat.getCurrentImage());
        ControlSession session = watchManager.requestControl(friends, images, 0, "", -1L, 29);
        watchManager.removeEntry(chat);
        token = session.token;
    }

    private void initComponent() {
        ControlModule2 module = new ControlModule2(this, token, imageSubject);
        ApplicationComponent applicationComponent = UILApplication.from(this).getAppComponent();
        activityComponent = ControlComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .controlModule2(module).controlModule(new ControlModule(this)).build();
        activityComponent.injectChatControlActivity(this);
    }

    void subscribeEvents() {
        endSubscription = sessionComponent.getPinchInput().subscribe(new Action1<Messages.Ack>() {
            @Override
            public void call(Messages.Ack ack) {
                if (ack.controlId == controlManager.id)
                    closeAndFinish();
            }
        });
        quitSubscription = controlManager.countSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                closeAndFinish();
            }
        });
        QuickControlBarPM bar = requestedByMe ? requesterBar.get() : ownerBar.get();
        backSubscription = bar.clickBackSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                onBackPressed();
            }
        });
    }

    void closeAndFinish() {
        controlManager.close();
        finish();
    }

    public void releaseControl() {
        controlRepository.removeEntry(controlManager);
        controlManager.close();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        controlManager.setLoaded(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseControl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getLongExtra("token", -1);
        requestedByMe = getIntent().getBooleanExtra("request_by_me", false);
        chatWith = getIntent().getLongExtra("chat_with", -1);
        if (!requestedByMe)
            inviteFriend();
        initComponent();

        QuickControlBarPM bar;
        if (requestedByMe) {
            Participant target = controlManager.findOther();
            if (target != null)
                controlManager.show(target);
            imageSubject.onNext(controlManager.getSelectedImage());
            bar = requesterBar.get();
        } else {
            Participant self = controlManager.findSelf();
            if (self != null)
                controlManager.show(self);
            imageSubject.onNext(controlManager.getCurrentImage());
            bar = ownerBar.get();
        }
        String content = getIntent().getStringExtra("content");
        if (content != null)
            bar.setContent(content);

        container = (ViewGroup) inflateView(R.layout.control_container, activityPM);
        inflateViewInto(R.layout.control_cell_layout, controlCellPM, container);
        inflateViewInto(R.layout.quick_control_bar, bar, container);
        inflateViewInto(R.layout.control_text_chat_layout, textVoiceReceivePM, container);
        inflateViewInto(R.layout.control_send_text_voice_layout, textVoiceSendPM, container);
        ControlService.paused = true;
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlService.paused = false;
        ControlProtocol.closeQuietly(endSubscription);
        ControlProtocol.closeQuietly(quitSubscription);
        ControlProtocol.closeQuietly(backSubscription);
        controlCellPM.deinit();
        textVoiceSendPM.deinit();
        textVoiceReceivePM.deinit();
        if (requestedByMe) {
            requesterBar.get().deinit();
        } else {
            ownerBar.get().deinit();
        }
        activityPM.deinit();
        activityComponent = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controlManager.setLoaded(false);
    }
}
