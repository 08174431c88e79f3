package com.melnenix.Control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.NamePayload;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.TagPayload;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlManager;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.injection.SocketMessageHandler;
import com.melnenix.service.CoreService;
import com.melnenix.service.MessageManager;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The background half of remote control, started by CoreService. It reads the control commands
 * CoreService leaves to others (posted on EventBus.getDefault()) and turns them into the
 * ControlStreams messages and ControlSession states the screens follow. What is sent is written at
 * the top of WatchManager; what arrives:
 * <ul>
 * <li>cmd 30 from the asker (sender), as the asker sent it but with ControlMessage id = the
 * server's new control id. A request of ControlMessages.startControl (objStr "true"/"false") starts
 * the quick control of the image in chat at once ("QuickController"); any other prompts the user
 * (ControlManager.showAppreciateDialog for covers 28/30, else showControlRequestDialog).</li>
 * <li>cmd 200, request 30: the server's answer to my cmd 30, requestReq and objStr as I sent them,
 * ControlMessage id = the new control id (for WatchManager's requests requestReq is the token).</li>
 * <li>cmd 31 from another member of a control id (the server hands it to all the others): type 1
 * touch -> Dispatch, 2 image -> Link, 3 attribute -> Vector3, 5 text -> Carrier, 6 voice -> Inbound.
 * An invitation I accept is announced with my attribute (sendDeviceInfo), so the first cmd 31 of an
 * invited user tells the asker that the user has joined.</li>
 * <li>cmd 32 release of a control id by an invited user (declined), cmd 38 stop of a control id:
 * the session ends (Ack) at the stop, or when every invited user has declined.</li>
 * <li>cmd 40 image message -> Alert: -1 right handed over, -2 request refused, -3 display
 * "size,shape,window", -4 right asked for; with an image id "true,6,..."/"false,6,..." the sender
 * opened/closed the image, "true,3,..." asks for its quick control (kept as the friend's extra).</li>
 * </ul>
 * The quick control of an image in chat (control id CoreService.getControlId()) also reaches its
 * views on getEventBus(): touches as TouchEvent2, the rest as "Control_Mod" GeneralMessages; their
 * "ImageTouchPosition"/"GestureTouchPosition" touches go out as cmd 31 type 1. The static fields
 * keep that quick control's display settings and request (sync).
 */
public class ControlService extends Service {
    static final String MODULE = "Control_Mod";

    /**
     * lastType: statusCodeF once a quick control is requested or started, statusCodeE once it is
     * stopped.
     */
    public static final int statusCodeF = 30;
    public static final int statusCodeE = 38;
    public static int lastType = 0;
    /**
     * Cell type of an image opened from chat: stateCode (0x1000, the cover is shown) | mode (1
     * normal, 2 doodle).
     */
    public static int mode = 1;
    public static int stateCode = 0x1000;
    /**
     * The group or user a control show is being prepared for.
     */
    public static long pendingId = -1;
    /**
     * Images the chat peers have open now ("true,6" until "false,6").
     */
    public static final List<Long> pendingIds = Collections.synchronizedList(new ArrayList<Long>());
    public static ControlState sync = new ControlState();
    /**
     * True while a quick control screen is shown.
     */
    public static boolean quickControlShown = false;

    private static final EventBus eventBus = new EventBus();
    // display settings: shape size (6, 5, 4), shape (0, 1, 2), window style (0, 1, 2)
    private static int displaySize = 6;
    private static int displayShape = 0;
    private static int displayWindow = 0;
    private static int quality = 0;
    private static boolean autoMode = true;

    ControlStreams controlStream;
    SocketMessageHandler messageHandler;
    WatchManager watchManager;
    long userId;
    ControlManager controlManager;
    NotificationHelper notifier;

    ControlComponent component;
    Subscription entriesSubscription;
    /**
     * The sessions WatchManager lists, and per control id the invited users who declined.
     */
    final List<ControlSession> sessions = new ArrayList<ControlSession>();
    final Map<Long, Set<Long>> released = new HashMap<Long, Set<Long>>();

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static int getDisplaySize() {
        return displaySize;
    }

    public static void setDisplaySize(int size) {
        displaySize = size;
    }

    public static int getDisplayShape() {
        return displayShape;
    }

    public static void setDisplayShape(int shape) {
        displayShape = shape;
    }

    public static int getDisplayWindow() {
        return displayWindow;
    }

    public static void setDisplayWindow(int windowStyle) {
        displayWindow = windowStyle;
    }

    public static int getQuality() {
        return quality;
    }

    public static void setQuality(int q) {
        quality = q;
    }

    public static void setAutoMode(boolean auto) {
        autoMode = auto;
    }

    /**
     * Ends the quick control of the image in chat locally: no control id, a new request state.
     */
    public static void reset() {
        CoreService.setControlId(-1);
        CoreService.setControlState(false);
        sync = new ControlState();
        lastType = statusCodeE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UILApplication application = UILApplication.from(this);
        component = ControlComponentImpl.builder()
                .applicationComponent(application.getAppComponent())
                .controlModule2(new ControlModule2(this))
                .controlModule(new ControlModule(this)).build();
        component.injectControlService(this);
        messageHandler.setService(CoreService.socketHandler);
        ControlAttribute attribute = application.getControlInfo();
        if (attribute != null) {
            displaySize = attribute.scale;
            displayShape = attribute.shape;
            displayWindow = attribute.orientation;
        }
        entriesSubscription = watchManager.getEntriesObservable().subscribe(new Action1<List<WatchManager.WatchEntry>>() {
            @Override
            public void call(List<WatchManager.WatchEntry> entries) {
                onEntries(entries);
            }
        });
        EventBus.getDefault().register(this);
        eventBus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        eventBus.unregister(this);
        ControlProtocol.closeQuietly(entriesSubscription);
    }

    /**
     * A listed session I was invited to (mode 12, with its control id) is one I accepted: I am in
     * control with the others, and tell them with my attribute.
     */
    void onEntries(List<WatchManager.WatchEntry> entries) {
        List<ControlSession> current = new ArrayList<ControlSession>();
        for (WatchManager.WatchEntry entry : entries) {
            ControlSession session = entry.session;
            current.add(session);
            if (!sessions.contains(session) && session.getMode() == 12 && session.id > 0) {
                session.stateSubject.onNext(2);
                watchManager.sendDeviceInfo(session);
            }
        }
        synchronized (sessions) {
            sessions.clear();
            sessions.addAll(current);
        }
    }

    ControlSession findSession(long controlId) {
        synchronized (sessions) {
            for (ControlSession session : sessions) {
                if (session.id == controlId)
                    return session;
            }
        }
        return null;
    }

    public void onEventMainThread(SocketMessage.BaseSocketProtoBuf msg) {
        switch (msg.getCmd()) {
            case 30:
                onRequest(msg);
                break;
            case 31:
                onSessionMessage(msg);
                break;
            case 32:
            case 38:
                onEnd(msg);
                break;
            case 40:
                onImageMessage(msg);
                break;
            case 200:
                if (msg.getRequest() == 30)
                    onRequestAnswer(msg);
                break;
        }
    }

    static boolean isQuickRequest(String objStr) {
        return "true".equals(objStr) || "false".equals(objStr);
    }

    void onRequest(SocketMessage.BaseSocketProtoBuf msg) {
        SocketMessage.ControlMessage c = msg.getControlMessage();
        Logger.infoWithTag("ControlService", "request " + c.getId() + " from " + msg.getSender());
        if (isQuickRequest(msg.getObjStr())) {
            // the chat peer shows me its image; I hold the right first
            CoreService.setControlId(c.getId());
            CoreService.setControlState(true);
            lastType = statusCodeF;
            sync.shared = Boolean.parseBoolean(msg.getObjStr());
            eventBus.post(new GeneralMessage(MODULE, "QuickController"));
            return;
        }
        ImageOrder order = c.hasBaseImageOrder() ? toImageOrder(c.getBaseImageOrder()) : null;
        ControlAttribute attribute = parseAttribute(msg.getObjStr());
        int cover = c.getType();
        if (cover == 28 || cover == 30) {
            controlManager.showAppreciateDialog(c.getId(), order, attribute, msg.getImageId(), c.getContent(),
                    c.getUName(), msg.getSender(), cover, c.hasVoice() ? c.getVoice() : null);
        } else {
            controlManager.showControlRequestDialog(c.getId(), order, attribute, msg.getImageId(), c.getContent(),
                    c.getUName(), msg.getSender(), cover);
        }
    }

    void onRequestAnswer(SocketMessage.BaseSocketProtoBuf msg) {
        long controlId = msg.getControlMessage().getId();
        if (isQuickRequest(msg.getObjStr())) {
            CoreService.setControlId(controlId);
            CoreService.setControlState(true);
            eventBus.post(new GeneralMessage(MODULE, "QuickControlled"));
            return;
        }
        ControlSession session = watchManager.getEntryById(msg.getRequestReq());
        if (session != null && session.id <= 0)
            session.setControlId(controlId);
    }

    void onSessionMessage(SocketMessage.BaseSocketProtoBuf msg) {
        SocketMessage.ControlMessage c = msg.getControlMessage();
        long controlId = c.getId();
        long sender = msg.getSender();
        boolean quick = controlId > 0 && controlId == CoreService.getControlId();
        ControlSession session = findSession(controlId);
        if (session != null && session.getMode() == 21 && sender != userId)
            onJoined(session, sender);

        Messages messages = new Messages();
        switch (c.getType()) {
            case 1: {
                TouchEvent2 event = parseTouch(c.getContent());
                if (event == null)
                    break;
                Messages.Dispatch dispatch = messages.new Dispatch();
                address(dispatch, controlId, sender);
                dispatch.event = event;
                controlStream.dispatchEvents().onNext(dispatch);
                if (quick)
                    eventBus.post(event);
                break;
            }
            case 2: {
                Messages.Link link = messages.new Link();
                address(link, controlId, sender);
                link.attribute = parseAttribute(c.getContent());
                link.imageOrder = c.hasBaseImageOrder() ? toImageOrder(c.getBaseImageOrder()) : null;
                controlStream.linkEvents().onNext(link);
                // an invited lobby session opens its screen with the first image shown
                if (session != null && !session.isLoaded())
                    controlManager.handleSessionState(session);
                break;
            }
            case 3: {
                ControlAttribute attribute = parseAttribute(c.getContent());
                if (attribute == null)
                    break;
                Messages.Vector3 vector = messages.new Vector3();
                address(vector, controlId, sender);
                vector.alpha = attribute.scale;
                vector.beta = attribute.shape;
                vector.gamma = attribute.orientation;
                controlStream.attributeEvents().onNext(vector);
                break;
            }
            case 5: {
                TagPayload payload = new TagPayload();
                payload.content = payload.text = c.getContent();
                Messages.Carrier carrier = messages.new Carrier();
                address(carrier, controlId, sender);
                carrier.payload = payload;
                controlStream.getTextInput().onNext(carrier);
                if (quick)
                    eventBus.post(new GeneralMessage(MODULE, "ShowChatTextInfo", payload));
                break;
            }
            case 6: {
                NamePayload payload = new NamePayload();
                payload.content = payload.name = c.getVoice();
                Messages.Inbound inbound = messages.new Inbound();
                address(inbound, controlId, sender);
                inbound.payload = payload;
                controlStream.getVoiceInput().onNext(inbound);
                if (quick)
                    eventBus.post(new GeneralMessage(MODULE, "PlayChatVoiceInfo", payload));
                break;
            }
        }
    }

    /**
     * The first message of an invited user in my session: the user is in, the session is in
     * control and its screen opens (once).
     */
    void onJoined(ControlSession session, long sender) {
        Participant participant = null;
        for (Participant p : session.getParticipants()) {
            if (p.peerId == sender)
                participant = p;
        }
        if (participant != null && participant.getState() == Participant.STATE_JOINED)
            return;
        session.activatePeer(participant != null ? participant : new Participant(sender, null, null));
        session.stateSubject.onNext(2);
        controlManager.handleSessionState(session);
    }

    void onEnd(SocketMessage.BaseSocketProtoBuf msg) {
        long controlId = msg.getControlMessage().getId();
        long sender = msg.getSender();
        if (controlId > 0 && controlId == CoreService.getControlId()) {
            eventBus.post(new GeneralMessage(MODULE, "UNControl"));
            reset();
            return;
        }
        ControlSession session = findSession(controlId);
        if (session == null)
            return;
        if (msg.getCmd() == 32) {
            Set<Long> gone = released.get(controlId);
            if (gone == null) {
                gone = new HashSet<Long>();
                released.put(controlId, gone);
            }
            gone.add(sender);
            for (Participant p : session.getParticipants()) {
                if (p.peerId != userId && !gone.contains(p.peerId))
                    return;
            }
            notifier.showMessage(R.string.reject_control);
        }
        released.remove(controlId);
        Messages.Ack ack = new Messages().new Ack();
        address(ack, controlId, sender);
        controlStream.getSessionEndInput().onNext(ack);
        session.close();
    }

    void onImageMessage(SocketMessage.BaseSocketProtoBuf msg) {
        long sender = msg.getSender();
        long imageId = msg.getImageId();
        String payload = msg.getObjStr();
        if (imageId == -1) {
            eventBus.post(new GeneralMessage(MODULE, "ExchangeQuickControlRight", Boolean.valueOf(payload)));
        } else if (imageId == -2) {
            eventBus.post(new GeneralMessage(MODULE, "RejectControl"));
        } else if (imageId == -3) {
            eventBus.post(new GeneralMessage(MODULE, "ChangeSecretDisplay", payload.split(",")));
        } else if (imageId == -4) {
            eventBus.post(new GeneralMessage(MODULE, "RequestRight"));
        } else if (imageId >= 0) {
            onImageOpened(sender, imageId, payload);
        }
        Messages.Alert alert = new Messages().new Alert();
        alert.fromId = sender;
        alert.toId = msg.getTo();
        alert.imageId = imageId;
        alert.message = payload;
        controlStream.getImageMessageInput().onNext(alert);
    }

    /**
     * payload "true,<kind>,<image params>" or "false,...": kind 6 the sender opened the image, 3
     * the sender asks for its quick control. The chat screen reads the rest as the friend's extra.
     */
    void onImageOpened(long sender, long imageId, String payload) {
        String[] parts = payload.split(",");
        boolean open = "true".equals(parts[0]);
        if (open) {
            if (parts.length > 1 && "6".equals(parts[1]) && !pendingIds.contains(imageId))
                pendingIds.add(imageId);
            if (parts.length > 6)
                DataProvider.getInstance().updateFriendSortKey(sender, payload.substring(parts[0].length() + 1));
        } else {
            pendingIds.remove(Long.valueOf(imageId));
            MessageManager.getInstance().refreshFriend(sender);
        }
        Intent intent = new Intent("melnenix.qucick.control.parter.action");
        intent.putExtra("open", open);
        intent.putExtra("imageid", imageId);
        intent.putExtra("sender", sender);
        sendBroadcast(intent);
    }

    /**
     * The views' own touches during the quick control of an image in chat go to the peer.
     */
    public void onEvent(GeneralMessage message) {
        if (MODULE.equals(message.module)
                && ("ImageTouchPosition".equals(message.type) || "GestureTouchPosition".equals(message.type))
                && message.obj instanceof TouchEvent2 && CoreService.getControlId() > 0) {
            SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
            b.setRequestReq(ControlMessages.requestSeq++);
            b.setCmd(31);
            b.setSender(userId);
            b.setControlMessage(SocketMessage.ControlMessage.newBuilder()
                    .setId(CoreService.getControlId()).setType(1).setContent(message.obj.toString()));
            messageHandler.dispatch(b.build());
        }
    }

    void address(Messages.Envelope envelope, long controlId, long sender) {
        envelope.controlId = controlId;
        envelope.fromId = sender;
        envelope.toId = userId;
    }

    static ImageOrder toImageOrder(SocketMessage.BaseImageOrder o) {
        return new ImageOrder(o.getImageId(), o.getType(), o.getRating(), o.hasDescribe() ? o.getDescribe() : null,
                o.hasAudioUrl() ? o.getAudioUrl() : null, o.getCover());
    }

    /**
     * "scale,shape,orientation" as ControlAttribute.toString writes it; null for anything else.
     */
    static ControlAttribute parseAttribute(String s) {
        if (s == null)
            return null;
        String[] v = s.split(",");
        if (v.length != 3)
            return null;
        try {
            return new ControlAttribute(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "action,firstX,firstY,rawX,rawY,secondX,secondY,width,height" as TouchEvent2.toString writes it.
     */
    static TouchEvent2 parseTouch(String s) {
        String[] v = s.split(",");
        if (v.length != 9)
            return null;
        try {
            TouchEvent2 event = new TouchEvent2(0, 0, 0, 0);
            event.action = Integer.parseInt(v[0]);
            event.firstX = Integer.parseInt(v[1]);
            event.firstY = Integer.parseInt(v[2]);
            event.rawX = Integer.parseInt(v[3]);
            event.rawY = Integer.parseInt(v[4]);
            event.secondX = Integer.parseInt(v[5]);
            event.secondY = Integer.parseInt(v[6]);
            event.width = Integer.parseInt(v[7]);
            event.height = Integer.parseInt(v[8]);
            return event;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
