package com.melnenix.Control.model;

import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.injection.ToastHelper;
import com.melnenix.service.CoreService;
import com.melnenix.view.UILApplication;
import com.garretor.protobuf.SocketMessage;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the control sessions by token and sends their messages over the app socket
 * (CoreService.sendMessage), built like ControlMessages builds them:
 * <ul>
 * <li>cmd 30 request: requestReq = session token, imageId = square id, objStr = my display
 * attribute "scale,shape,orientation"; ControlMessage id -1, u = invited ids, t 102, gId = group,
 * baseImageOrder = image at the position, uName = my nickname, num = position, type = cover,
 * content = group name, voice = my head url (shares).</li>
 * <li>cmd 31 in the session: ControlMessage id = control id and type 1 touch (content
 * "action,firstX,firstY,rawX,rawY,secondX,secondY,width,height"), 2 image (baseImageOrder and
 * content = attribute), 3 display attribute (content), 5 text (content), 6 voice (voice).</li>
 * <li>cmd 32 release of a control id to a user, cmd 38 stop of a control id.</li>
 * <li>cmd 40 image message to a user: imageId = image id or code (-1 right handed over, -4 right
 * asked for), objStr = payload.</li>
 * </ul>
 * What the screens put on ControlStreams.getMessageOutput (Alert, Nop) and getTouchOutput (Dispatch)
 * is sent the same way.
 */
public class WatchManager {
    static final int TYPE_TOUCH = 1;
    static final int TYPE_IMAGE = 2;
    static final int TYPE_ATTRIBUTE = 3;
    static final int TYPE_TEXT = 5;
    static final int TYPE_VOICE = 6;

    /**
     * A session as listed by getEntriesObservable.
     */
    public static class WatchEntry {
        public final long token;
        public final ControlSession session;

        WatchEntry(ControlSession session) {
            this.token = session.token;
            this.session = session;
        }

        @Override
        public String toString() {
            return token + ":" + session.id;
        }
    }

    final ControlStreams streams;
    final long myId;
    final String myNickname;
    final NotificationHelper notificationHelper;
    final ToastHelper toastHelper;
    final UILApplication application;

    final Map<Long, ControlSession> sessions = new HashMap<Long, ControlSession>();
    final List<WatchEntry> entries = new ArrayList<WatchEntry>();
    final BehaviorSubject<List<WatchEntry>> entriesSubject = BehaviorSubject.create((List<WatchEntry>) new ArrayList<WatchEntry>());
    long lastToken = 0;
    int requestSeq = 0;

    public WatchManager(ControlStreams streams, long myId, String myNickname, NotificationHelper notificationHelper,
                        ToastHelper toastHelper, UILApplication application) {
        this.streams = streams;
        this.myId = myId;
        this.myNickname = myNickname;
        this.notificationHelper = notificationHelper;
        this.toastHelper = toastHelper;
        this.application = application;
        streams.getMessageOutput().subscribe(new Action1<Messages.Envelope>() {
            @Override
            public void call(Messages.Envelope message) {
                if (message instanceof Messages.Alert) {
                    Messages.Alert alert = (Messages.Alert) message;
                    sendImageMessage(alert.toId, alert.imageId, alert.message);
                } else if (message instanceof Messages.Nop) {
                    sendRelease(message.toId, message.controlId);
                }
            }
        });
        streams.getTouchOutput().subscribe(new Action1<Messages.Dispatch>() {
            @Override
            public void call(Messages.Dispatch dispatch) {
                sendTouch(dispatch.controlId, dispatch.event);
            }
        });
    }

    /**
     * A new session in which I ask (mode 21); returns its token.
     */
    public long createRequest() {
        return create(21).token;
    }

    /**
     * A new session in which the other side asked (mode 12); returns its token.
     */
    public long createInvitation() {
        return create(12).token;
    }

    synchronized ControlSession create(int mode) {
        ControlSession session = new ControlSession(++lastToken, myId, streams);
        session.setMode(mode);
        session.activatePeer(new Participant(myId, myNickname, UILApplication.getCurrentUser().getHeadPicURL()));
        sessions.put(session.token, session);
        return session;
    }

    public synchronized ControlSession getEntryById(long token) {
        return sessions.get(token);
    }

    /**
     * Lists the session in the entries.
     */
    public synchronized void addEntry(ControlSession session) {
        for (WatchEntry e : entries) {
            if (e.session == session)
                return;
        }
        entries.add(new WatchEntry(session));
        entriesSubject.onNext(new ArrayList<WatchEntry>(entries));
    }

    /**
     * Forgets the session and, when it has a control id, stops it on the server (cmd 38).
     */
    public void removeEntry(ControlSession session) {
        synchronized (this) {
            sessions.remove(session.token);
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).session == session) {
                    entries.remove(i);
                    break;
                }
            }
            entriesSubject.onNext(new ArrayList<WatchEntry>(entries));
        }
        if (session.id > 0) {
            SocketMessage.BaseSocketProtoBuf.Builder b = newMessage(38);
            b.setControlMessage(SocketMessage.ControlMessage.newBuilder().setId(session.id));
            send(b);
        }
    }

    public Observable<List<WatchEntry>> getEntriesObservable() {
        return entriesSubject.asObservable();
    }

    /**
     * Invites the participants to see the images, starting at position (cover 1 friends, 2
     * group, 11/22 at a position). The session waits in state 1 until the server answers.
     */
    public ControlSession requestControl(List<Participant> participants, List<ImageInfoExt> images, int position,
                                         String groupName, long groupId, int cover) {
        return requestControlAt(participants, images, position, groupName, groupId, cover, 0);
    }

    /**
     * requestControl about an image of the square (squareId, 0 for none).
     */
    public ControlSession requestControlAt(List<Participant> participants, List<ImageInfoExt> images, int position,
                                           String groupName, long groupId, int cover, long squareId) {
        ControlSession session = getEntryById(createRequest());
        for (Participant p : participants)
            session.joinPeer(p);
        session.imageQueue.images.addAll(images);
        session.setCover(cover);
        session.setImageIndex(position);
        ImageInfoExt image = session.getCurrentImage();
        if (image == null && !session.imageQueue.images.isEmpty())
            image = session.imageQueue.images.get(0);
        sendRequest(session, participants, image, position, groupName, groupId, cover, squareId, null);
        return session;
    }

    /**
     * Asks the participants (the image's owner) to share the image with me (cover 28).
     */
    public void startShare(List<Participant> participants, ImageInfoExt image, String groupName,
                           long groupId, String headUrl, int cover) {
        startShareAt(participants, image, groupName, groupId, headUrl, cover, 0);
    }

    /**
     * startShare for an image of the square (squareId), cover 30.
     */
    public void startShareAt(List<Participant> participants, ImageInfoExt image, String groupName,
                             long groupId, String headUrl, int cover, long squareId) {
        ControlSession session = getEntryById(createRequest());
        for (Participant p : participants)
            session.joinPeer(p);
        session.imageQueue.images.add(image);
        session.setCover(cover);
        session.setImage(image);
        sendRequest(session, participants, image, -1, groupName, groupId, cover, squareId, headUrl);
    }

    void sendRequest(ControlSession session, List<Participant> participants, ImageInfoExt image, int position,
                     String groupName, long groupId, int cover, long squareId, String headUrl) {
        addEntry(session);
        session.stateSubject.onNext(1);
        List<Long> ids = new ArrayList<Long>();
        for (Participant p : participants)
            ids.add(p.peerId);
        SocketMessage.BaseSocketProtoBuf.Builder b = newMessage(30);
        b.setRequestReq((int) session.token);
        b.setImageId(squareId);
        ControlAttribute attribute = application.getControlInfo();
        if (attribute != null)
            b.setObjStr(attribute.toString());
        SocketMessage.ControlMessage.Builder c = SocketMessage.ControlMessage.newBuilder();
        c.setId(-1L);
        c.addAllU(ids);
        c.setT(102);
        c.setSecret(false);
        c.setGId(groupId);
        if (image != null)
            c.setBaseImageOrder(ControlProtocol.imageOrderOf(image).toProto());
        c.setUName(myNickname);
        c.setNum(position);
        c.setType(cover);
        if (groupName != null)
            c.setContent(groupName);
        if (headUrl != null)
            c.setVoice(headUrl);
        b.setControlMessage(c);
        send(b);
    }

    /**
     * My display attribute, for the others to show my image as I see it.
     */
    public void sendDeviceInfo(ControlSession session) {
        ControlAttribute attribute = application.getControlInfo();
        if (attribute != null)
            sendControl(session.id, TYPE_ATTRIBUTE, attribute.toString(), null, null);
    }

    /**
     * Sends the image unless it is already the session's current image.
     */
    public void sendImageOnce(ControlSession session, ImageInfoExt image) {
        ImageInfoExt current = session.getCurrentImage();
        if (current == null || current.getId() != image.getId()) {
            session.setCurrentImage(image);
            sendImageRequest(session, ControlProtocol.imageOrderOf(image));
        }
    }

    public void sendImageRequest(ControlSession session, ImageOrder order) {
        ControlAttribute attribute = application.getControlInfo();
        sendControl(session.id, TYPE_IMAGE, attribute == null ? null : attribute.toString(), null, order);
    }

    public void sendScreenRequest(ControlSession session, TouchEvent2 event) {
        sendTouch(session.id, event);
    }

    public void sendText(ControlSession session, String text) {
        sendControl(session.id, TYPE_TEXT, text, null, null);
    }

    /**
     * Sends the location of a recorded voice.
     */
    public void sendMessage(ControlSession session, String voice) {
        sendControl(session.id, TYPE_VOICE, null, voice, null);
    }

    /**
     * Hands the right over to the user (image message -1).
     */
    public void sendTerminate(long to) {
        sendImageMessage(to, -1L, "");
    }

    /**
     * Asks the user for the right (image message -4), with info as payload.
     */
    public void sendInfoUpdate(long to, String info) {
        sendImageMessage(to, -4L, info);
    }

    /**
     * Gives up control id toward the user (cmd 32), e.g. when its request is declined.
     */
    public void sendRelease(long to, long controlId) {
        SocketMessage.BaseSocketProtoBuf.Builder b = newMessage(32);
        b.setTo(to);
        b.setControlMessage(SocketMessage.ControlMessage.newBuilder().setId(controlId));
        send(b);
    }

    void sendTouch(long controlId, TouchEvent2 event) {
        sendControl(controlId, TYPE_TOUCH, event.toString(), null, null);
    }

    void sendImageMessage(long to, long imageId, String payload) {
        SocketMessage.BaseSocketProtoBuf.Builder b = newMessage(40);
        b.setTo(to);
        b.setImageId(imageId);
        b.setObjStr(payload);
        send(b);
    }

    void sendControl(long controlId, int type, String content, String voice, ImageOrder order) {
        SocketMessage.BaseSocketProtoBuf.Builder b = newMessage(31);
        SocketMessage.ControlMessage.Builder c = SocketMessage.ControlMessage.newBuilder();
        c.setId(controlId);
        c.setType(type);
        if (content != null)
            c.setContent(content);
        if (voice != null)
            c.setVoice(voice);
        if (order != null)
            c.setBaseImageOrder(order.toProto());
        b.setControlMessage(c);
        send(b);
    }

    synchronized SocketMessage.BaseSocketProtoBuf.Builder newMessage(int cmd) {
        SocketMessage.BaseSocketProtoBuf.Builder b = SocketMessage.BaseSocketProtoBuf.newBuilder();
        b.setRequestReq(requestSeq++);
        b.setCmd(cmd);
        b.setSender(myId);
        return b;
    }

    boolean send(SocketMessage.BaseSocketProtoBuf.Builder b) {
        return CoreService.sendMessage(b.build());
    }

    @Override
    public synchronized String toString() {
        return "WatchManager{myId=" + myId + ", entries=" + entries + "}";
    }
}
