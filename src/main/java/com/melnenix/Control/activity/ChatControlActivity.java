package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlModule2;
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
public class ChatControlActivity extends SessionActivity {

    @Inject
    ControllCellPMBi controlCellPM;
    @Inject
    ChatControlActivityPM activityPM;
    @Inject @Named("requester")
    Lazy<QuickControlBarPM> requesterBar;
    @Inject @Named("owner")
    Lazy<QuickControlBarPM> ownerBar;
    @Inject
    Lazy<ControlAttribute> displayAttribute;

    rx.subjects.BehaviorSubject<ImageInfoExt> imageSubject = rx.subjects.BehaviorSubject.create();
    long chatWith;
    boolean requestedByMe;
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

    @Override
    void subscribeEvents() {
        super.subscribeEvents();
        QuickControlBarPM bar = requestedByMe ? requesterBar.get() : ownerBar.get();
        backSubscription = bar.clickBackSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestedByMe = getIntent().getBooleanExtra("request_by_me", false);
        chatWith = getIntent().getLongExtra("chat_with", -1);
        if (!requestedByMe)
            inviteFriend();
        activityComponent = buildComponent(new ControlModule2(this, token, imageSubject));
        activityComponent.injectChatControlActivity(this);

        QuickControlBarPM bar;
        if (requestedByMe) {
            Participant target = control.findOther();
            if (target != null)
                control.show(target);
            imageSubject.onNext(control.getSelectedImage());
            bar = requesterBar.get();
        } else {
            Participant self = control.findSelf();
            if (self != null)
                control.show(self);
            imageSubject.onNext(control.getCurrentImage());
            bar = ownerBar.get();
        }
        String content = getIntent().getStringExtra("content");
        if (content != null)
            bar.setContent(content);

        container = (ViewGroup) inflateView(R.layout.control_container, activityPM);
        inflateViewInto(R.layout.control_cell_layout, controlCellPM, container);
        inflateViewInto(R.layout.quick_control_bar, bar, container);
        inflateTextVoice();
        ControlService.quickControlShown = true;
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlService.quickControlShown = false;
        ControlProtocol.closeQuietly(backSubscription);
        controlCellPM.deinit();
        if (requestedByMe) {
            requesterBar.get().deinit();
        } else {
            ownerBar.get().deinit();
        }
        activityPM.deinit();
    }
}
