package com.melnenix.Control.model;

import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One control session, kept by WatchManager under its token. id is the server's control id.
 * State: 0 none, 1 request waiting (tickSubject counts the seconds), 2 in control. Mode: 12 the
 * other side asked, 21 asked by me. The participants include the current user.
 */
public class ControlSession {
    public long token;
    public long id = -1;
    public long targetId;
    public boolean active;

    public final BehaviorSubject<Integer> stateSubject = BehaviorSubject.create(0);
    /**
     * No value until show is called, so subscribers never see a null participant.
     */
    public final BehaviorSubject<Participant> showingSubject = BehaviorSubject.create();
    public final BehaviorSubject<List<Participant>> participantsSubject = BehaviorSubject.create((List<Participant>) new ArrayList<Participant>());
    /**
     * Emits once, the count of joined participants, when the session is closed.
     */
    public final PublishSubject<Integer> countSubject = PublishSubject.create();
    public final BehaviorSubject<Long> tickSubject = BehaviorSubject.create(0L);

    public final Snapshot snapshot = new Snapshot();
    public final ImageQueue imageQueue = new ImageQueue();

    /**
     * What the session learnt before its screen opened: the asker's display attribute and image
     * order, the control type (0 full screen, else quick), the first Link and the first transform
     * snapshot (action 100), and the latest touch.
     */
    public class Snapshot {
        public ControlAttribute attribute;
        public ImageOrder imageOrder;
        public int controlType;
        public Messages.Link firstLink;
        public Messages.Dispatch firstTransform;
        public final BehaviorSubject<Messages.Dispatch> dispatchSubject = BehaviorSubject.create();
    }

    /**
     * The images of a show, its request type (cover: 1 friends, 2 group, 11/22/29 at a position,
     * 28/30 share) and the chosen index.
     */
    public class ImageQueue {
        public List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
        public int cover;
        public int index = -1;

        public List<ImageInfoExt> toList() {
            return new ArrayList<ImageInfoExt>(images);
        }
    }

    private final long myId;
    private final ControlStreams streams;
    private int mode;
    private boolean loaded;
    private boolean closed;
    private ImageInfoExt selectedImage;
    private ImageInfoExt currentImage;
    private Subscription linkSubscription;
    private Subscription dispatchSubscription;
    private Subscription tickSubscription;
    private final Subscription stateSubscription;

    ControlSession(long token, long myId, ControlStreams streams) {
        this.token = token;
        this.myId = myId;
        this.streams = streams;
        // the seconds of a waiting request are counted while the state stays 1
        stateSubscription = stateSubject.distinctUntilChanged().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer state) {
                ControlProtocol.closeQuietly(tickSubscription);
                if (state == 1) {
                    tickSubject.onNext(0L);
                    tickSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long tick) {
                            tickSubject.onNext(tick + 1);
                        }
                    });
                }
            }
        });
    }

    /**
     * Records the session's Links and touches that arrive before its screen reads them.
     */
    public void subscribe() {
        linkSubscription = streams.linkEvents().filter(new Func1<Messages.Link, Boolean>() {
            @Override
            public Boolean call(Messages.Link link) {
                return link != null && link.controlId == id;
            }
        }).subscribe(new Action1<Messages.Link>() {
            @Override
            public void call(Messages.Link link) {
                if (snapshot.firstLink == null)
                    snapshot.firstLink = link;
            }
        });
        dispatchSubscription = streams.dispatchEvents().filter(new Func1<Messages.Dispatch, Boolean>() {
            @Override
            public Boolean call(Messages.Dispatch dispatch) {
                return dispatch != null && dispatch.controlId == id;
            }
        }).subscribe(new Action1<Messages.Dispatch>() {
            @Override
            public void call(Messages.Dispatch dispatch) {
                snapshot.dispatchSubject.onNext(dispatch);
                if (snapshot.firstTransform == null && dispatch.event != null && dispatch.event.action == 100)
                    snapshot.firstTransform = dispatch;
            }
        });
    }

    /**
     * Only the first call acts: it stops the streams, sets state 0 and emits on countSubject.
     */
    public void close() {
        synchronized (this) {
            if (closed)
                return;
            closed = true;
        }
        ControlProtocol.closeQuietly(linkSubscription);
        ControlProtocol.closeQuietly(dispatchSubscription);
        ControlProtocol.closeQuietly(stateSubscription);
        ControlProtocol.closeQuietly(tickSubscription);
        stateSubject.onNext(0);
        int count = 0;
        for (Participant p : getParticipants()) {
            if (p.getState() == Participant.STATE_JOINED)
                count++;
        }
        countSubject.onNext(count);
    }

    public List<Participant> getParticipants() {
        return participantsSubject.getValue();
    }

    /**
     * Adds the participant as it is; an id already present is not added again.
     */
    public synchronized void joinPeer(Participant participant) {
        if (find(participant.peerId) == null) {
            List<Participant> list = new ArrayList<Participant>(getParticipants());
            list.add(participant);
            participantsSubject.onNext(list);
        }
    }

    /**
     * Marks the participant joined (state 4), adding it when it is not in the session yet.
     */
    public synchronized void activatePeer(Participant participant) {
        List<Participant> list = new ArrayList<Participant>(getParticipants());
        Participant p = find(participant.peerId);
        if (p == null) {
            p = participant;
            list.add(p);
        }
        p.state = Participant.STATE_JOINED;
        participantsSubject.onNext(list);
    }

    Participant find(long peerId) {
        for (Participant p : getParticipants()) {
            if (p.peerId == peerId)
                return p;
        }
        return null;
    }

    public Participant findSelf() {
        return find(myId);
    }

    public Participant findOther() {
        for (Participant p : getParticipants()) {
            if (p.peerId != myId)
                return p;
        }
        return null;
    }

    public void show(Participant participant) {
        showingSubject.onNext(participant);
    }

    /**
     * The participant who gets the right next: the one after the shown participant, in the
     * order they entered; the first one while nobody is shown.
     */
    public Participant getSpeaker() {
        List<Participant> list = getParticipants();
        if (list.isEmpty())
            return null;
        Participant shown = showingSubject.getValue();
        int i = shown == null ? -1 : list.indexOf(find(shown.peerId));
        return list.get((i + 1) % list.size());
    }

    /**
     * The display attribute the other side asked with.
     */
    public ControlAttribute getAttribute() {
        return snapshot.attribute;
    }

    public ImageOrder getCurrentOrder() {
        return snapshot.imageOrder;
    }

    public void setCurrentOrder(ImageOrder order) {
        snapshot.imageOrder = order;
    }

    /**
     * The asker's image order and attribute as a Link, for the cell to show before the first
     * Link arrives; empty while there is no order.
     */
    public Observable<Messages.Link> linkStream() {
        if (snapshot.imageOrder == null)
            return Observable.empty();
        Messages.Link link = new Messages().new Link();
        link.controlId = id;
        link.fromId = targetId;
        link.toId = myId;
        link.attribute = snapshot.attribute;
        link.imageOrder = snapshot.imageOrder;
        return Observable.just(link);
    }

    public void setControlId(long id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setCover(int cover) {
        imageQueue.cover = cover;
    }

    /**
     * Chooses the image at index of the queue as the current image.
     */
    public void setImageIndex(int index) {
        imageQueue.index = index;
        if (index >= 0 && index < imageQueue.images.size())
            currentImage = imageQueue.images.get(index);
    }

    /**
     * The image of someone else that I asked to see.
     */
    public void setImage(ImageInfoExt image) {
        selectedImage = image;
    }

    public ImageInfoExt getSelectedImage() {
        return selectedImage;
    }

    public ImageInfoExt getCurrentImage() {
        return currentImage;
    }

    public void setCurrentImage(ImageInfoExt image) {
        currentImage = image;
    }

    @Override
    public String toString() {
        return "ControlSession{token=" + token + ", id=" + id + ", mode=" + mode + ", state=" + stateSubject.getValue()
                + ", cover=" + imageQueue.cover + ", participants=" + getParticipants() + "}";
    }
}
