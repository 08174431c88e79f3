/*
 * Drives one control cell's bindable display values (role, attribute, image order and touch event)
 * for a shared control session. init builds a four-state machine and subscribes to the session's
 * peer link, attribute and dispatch streams. Those streams feed the otherAttribute and otherImage
 * subjects or go straight to the current state. A combined stream of session state and shown
 * participant picks which state is active. On entry each state chooses where the shown values come
 * from, either the local attribute and image streams or the peer subjects, and on exit it closes
 * what it opened. init must run before postMotionEvent or deinit, because both use stateMachine.
 */
package com.melnenix.Control.pm;

import android.util.Log;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.common.Logger;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlStreams;
import com.melnenix.util.Pools;
import com.melnenix.view.UILApplication;

import java.util.HashMap;
import java.util.Map;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControllCellPMBi extends AbstractPresentationModel {
    private static final String TAG = "ContrlolCellPMBi";
    Subscription changeImageSubscription;
    Subscription attributeSubscription;
    Subscription moveSubscription;
    Subscription whoSubscription;
    Subscription controlStateSubscription;
    Subscription stateWhoSubscription;
    Subscription myStateAttributeSubscription;
    Subscription otherStateAttributeSubscription;
    Subscription replaySubscription;
    /**
     * Latest peer attribute, filled by link, attribute and replayed events. Because it is a
     * BehaviorSubject, it hands its last value to ControlledState as soon as that state
     * subscribes, so switching to controlled shows the peer at once instead of waiting for the
     * next message.
     */
    BehaviorSubject<ControlAttribute> otherAttribute = BehaviorSubject.create();
    /**
     * Latest peer image order, filled and read the same way as otherAttribute.
     */
    BehaviorSubject<ImageOrder> otherImage = BehaviorSubject.create();

    int type = 1;
    int role = ControlCell.MODE_TWO;

    /**
     * Created in init and null before it, so calling postMotionEvent or deinit first throws a
     * NullPointerException.
     */
    public StateMachine stateMachine;

    /**
     * temp object
     */
    ControlAttribute attribute;
    /**
     * Set, together with attribute, to each value of changeAttributeStream by the subscription
     * made in init.
     */
    ControlAttribute myAttribute;
    private final Pools.SimplePool<Messages.Dispatch> eventPool;
    /**
     * Outbound channel: ControllingState sends device info, the shown image and forwarded touches
     * through it.
     */
    private final WatchManager controlManager;


    public ControlAttribute getDisplayAttribute() {
        return displayAttribute;
    }

    ControlAttribute displayAttribute;

    TouchEvent2 motionEvent;
    int controlState;
    ImageOrder imageOrder;
    Subscription imageSubscription;
    /**
     * This user's own attribute changes; read by init and by the controlling and ready states.
     */
    private final Observable<ControlAttribute> changeAttributeStream;
    private final ControlSession control;
    private final ControlStreams controlStream;
    /**
     * This user's current image. It is a BehaviorSubject, so each state that subscribes gets the
     * latest image right away.
     */
    private final BehaviorSubject<ImageInfoExt> imageInfoStream;

    public ControllCellPMBi(final ControlSession control, final ControlStreams controlStreams,
                            final BehaviorSubject<ImageInfoExt> imageInfoStream,
                            final Observable<ControlAttribute> changeAttributeStream,
                            Pools.SimplePool<Messages.Dispatch> eventPool, WatchManager controlManager) {
        this.changeAttributeStream = changeAttributeStream;
        this.control = control;
        this.controlStream = controlStreams;
        this.imageInfoStream = imageInfoStream;
        this.eventPool = eventPool;
        this.controlManager = controlManager;
    }

    /**
     * Mirrors the state machine. It starts at 0 (none) and receives each new state id after a
     * transition, never a repeat, because transitionTo returns early when the id is unchanged.
     */
    final BehaviorSubject<Integer> stateSubject = BehaviorSubject.create(0);

    /**
     * Returns the machine to none first, so the current state's onExit closes that state's own
     * subscriptions, then closes every subscription field of this class.
     */
    public void deinit() {
        stateMachine.reset();
        ControlProtocol.closeQuietly(attributeSubscription);
        ControlProtocol.closeQuietly(changeImageSubscription);
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(moveSubscription);
        ControlProtocol.closeQuietly(whoSubscription);
        ControlProtocol.closeQuietly(controlStateSubscription);
        ControlProtocol.closeQuietly(stateWhoSubscription);
        ControlProtocol.closeQuietly(myStateAttributeSubscription);
        ControlProtocol.closeQuietly(otherStateAttributeSubscription);
        ControlProtocol.closeQuietly(replaySubscription);

    }

    public int getControlType() {
        return type;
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

    /**
     * Order matters: the state machine is built and started (entering none) before any
     * subscription. The subscriber callbacks call stateMachine.currentState, and the startWith
     * stream below emits as soon as it is subscribed.
     */
    public void init() {
        stateMachine = new StateMachine();
        stateMachine.start();
        // Replays events the screen pushes into eventSubject. A Link updates the peer subjects
        // exactly like a live link, and a Dispatch goes to the current state's onLocalMotion, so
        // only ControlledState shows it.
        replaySubscription = stateMachine.eventSubject.subscribe(new Action1<Messages.Envelope>() {
            @Override
            public void call(Messages.Envelope e) {
                if (e instanceof Messages.Link) {
                    otherAttribute.onNext(((Messages.Link) e).attribute);
                    otherImage.onNext(((Messages.Link) e).imageOrder);
                } else if (e instanceof Messages.Dispatch) {
                    stateMachine.currentState.onLocalMotion(((Messages.Dispatch) e).event);
                }
            }
        });
        //save my current attribute
        ControlProtocol.closeQuietly(myStateAttributeSubscription);
        // The old subscription is closed first, so a second init does not leave the earlier one
        // running.
        myStateAttributeSubscription = changeAttributeStream.subscribe(new Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute a) {
                attribute = a;
                myAttribute = a;
            }
        });

        // Live links from the shared streams and from the session, kept only for this control and
        // only when sent by someone other than the current user. A null link is dropped by the
        // filter, and each kept link sets both peer subjects on the main thread.
        changeImageSubscription = controlStream.linkEvents()
                .mergeWith(control.linkStream())
                .filter(new Func1<Messages.Link, Boolean>() {
                    @Override
                    public Boolean call(Messages.Link link) {
                        return link != null &&
                                link.controlId == control.id &&
                                link.fromId != UILApplication.getCurrentUserId();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Messages.Link>() {
                    @Override
                    public void call(Messages.Link link) {
                        otherAttribute.onNext(link.attribute);
                        otherImage.onNext(link.imageOrder);
                    }
                });
        // Peer attribute vectors for this control are converted to ControlAttribute from alpha,
        // beta and gamma. startWith seeds otherAttribute with the session's current attribute, so
        // the controlled view has a value before the first vector arrives.
        attributeSubscription = controlStream.attributeEvents()
                .filter(new Func1<Messages.Vector3, Boolean>() {
                    @Override
                    public Boolean call(Messages.Vector3 vector3) {
                        return vector3.controlId == control.id &&
                                vector3.fromId != UILApplication.getCurrentUserId();
                    }
                })
                .map(new Func1<Messages.Vector3, ControlAttribute>() {
                    @Override
                    public ControlAttribute call(Messages.Vector3 vector3) {
                        return new ControlAttribute(vector3.alpha, vector3.beta, vector3.gamma);
                    }
                })
                .startWith(control.getAttribute())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute a) {
                        otherAttribute.onNext(a);
                    }
                });
        // Peer touch dispatches for this control, excluding the current user's own, go to the
        // current state on the main thread. Only ControlledState acts on them, by publishing the
        // event as motionEvent.
        moveSubscription = controlStream.dispatchEvents()
                .filter(new Func1<Messages.Dispatch, Boolean>() {
                    @Override
                    public Boolean call(Messages.Dispatch dispatch) {
                        boolean ret = dispatch.controlId == control.id &&
                                dispatch.fromId != UILApplication.getCurrentUserId();
                        if (ret) {
                            Log.i(TAG, "from: " + dispatch.fromId + "|myId: " + UILApplication.getCurrentUserId());
                            //only view the other partner
                        }
                        return ret;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Messages.Dispatch>() {
                    @Override
                    public void call(Messages.Dispatch dispatch) {
                        stateMachine.currentState.onLocalMotion(dispatch.event);
                    }
                });
        // follow the control's state and its showing participant:
        // controlling when I am the participant, controlled when another one is, else ready
        stateWhoSubscription = Observable.combineLatest(control.stateSubject.asObservable(),
                control.showingSubject.asObservable(), new Func2<Integer, Participant, StateOwnerPair>() {
                    @Override
                    public StateOwnerPair call(Integer state, Participant who) {
                        return new StateOwnerPair(state, who);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<StateOwnerPair>() {
                    @Override
                    public void call(StateOwnerPair pair) {
                        int state = pair.state;
                        Participant who = pair.owner;
                        if (state == 2) {
                            if (who != null) {
                                if (who.peerId == UILApplication.getCurrentUserId()) {
                                    stateMachine.transitionTo(2);
                                } else {
                                    stateMachine.transitionTo(3);
                                }
                            }
                        } else {
                            stateMachine.transitionTo(1);
                        }
                    }
                });


    }

    /**
     * Hands a touch made on this cell to the current state. Only ControllingState uses it,
     * forwarding it through controlManager as a screen request; in the other states the touch is
     * dropped.
     */
    public void postMotionEvent(TouchEvent2 event) {
        stateMachine.currentState.onRemoteMotion(event);
    }

    public void setControlType(int type) {
        this.type = type;
        presentationModelChangeSupport.firePropertyChange("controlType");
    }

    /**
     * Synchronized on this presentation model, like setImageOrder. ControllingState and ReadyState
     * call it from subscriptions without observeOn, so it runs on whatever thread the source
     * stream emits on.
     */
    synchronized public void setDisplayAttribute(ControlAttribute controlAttribute) {
        displayAttribute = controlAttribute;
        presentationModelChangeSupport.firePropertyChange("displayAttribute");
    }

    synchronized public void setImageOrder(ImageOrder imageOrder) {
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

    /**
     * Used only as the lock object in transitionTo; its contents are never read.
     */
    int[] pendingIds = new int[0];
    float offsetY;

    public void setRole(int role) {
        this.role = role;
        presentationModelChangeSupport.firePropertyChange("role");
    }

    /**
     * Pairs one session state with the participant being shown, as produced by the combineLatest
     * in init; owner may be null.
     */
    class StateOwnerPair {
        public StateOwnerPair(int state, Participant owner) {
            this.state = state;
            this.owner = owner;
        }

        public int state;
        public Participant owner;
    }


    /**
     * Holds four states keyed by id and switches between them. Each state's onEnter opens the
     * subscriptions that feed the display and its onExit closes them, so only the current state's
     * sources reach the cell.
     */
    public class StateMachine {

        /**
         * Guards registerStates, so calling start again re-enters none without building new state
         * objects.
         */
        boolean started = false;
        /**
         * state ids: none 0, ready 1, controlling 2, controlled 3
         */

        public State noneState;
        public State controllingState;
        public State controlledState;
        public State readyState;
        public State currentState;
        Map<Integer, State> statesById = new HashMap<Integer, State>();
        /**
         * What the session kept before this cell existed, replayed by the screen: a Link shows the
         * peer's attribute and image, a Dispatch goes to the current state as a peer touch.
         */
        public final PublishSubject<Messages.Envelope> eventSubject = PublishSubject.create();


        /**
         * The first call registers the states, and every call then moves to none. With
         * currentState still null, the first transition runs no onExit.
         */
        void start() {
            if (!started) {
                registerStates();
                started = true;
            }
            transitionTo(0);
        }

        /**
         * Switches only when the id differs from the current one and is registered; an unknown id
         * is ignored. The old state's onExit closes its subscriptions before the new onEnter opens
         * others, and then stateSubject reports the id. Example: going from ready (1) to
         * controlled (3), ReadyState closes its attribute and image subscriptions, ControlledState
         * sets role MODE_TWO and subscribes to the peer subjects, and then 3 is emitted.
         */
        public void transitionTo(int stateId) {
            synchronized (pendingIds) {
                if (currentState != null && currentState.getStateId() == stateId) return;
                State nextState = stateFor(stateId);

                if (nextState != null) {
                    if (currentState != null) {
                        currentState.onExit();
                    }
                    currentState = nextState;
                    Logger.infoWithTag(TAG, "state = " + currentState);
                    currentState.onEnter();
                    stateSubject.onNext(stateId);
                }
            }
        }

        void register(State state) {
            statesById.put(state.getStateId(), state);
        }

        State stateFor(int state) {
            return statesById.get(state);
        }

        /**
         * Going to none closes the current state's subscriptions, and NoneState opens none of its
         * own.
         */
        void reset() {
            transitionTo(0);
        }

        /**
         * Registration keys come from each state's getStateId, so ids 0 to 3 map to the four
         * states.
         */
        void registerStates() {
            noneState = new NoneState();
            controllingState = new ControllingState();
            controlledState = new ControlledState();
            readyState = new ReadyState();
            register(noneState);
            register(controllingState);
            register(controlledState);
            register(readyState);
        }

        /**
         * Callbacks each state must handle. onEnter and onExit bracket the state's time as
         * current, onRemoteMotion receives touches on this cell through postMotionEvent, and
         * onLocalMotion receives peer dispatches.
         */
        public abstract class State {
            public abstract void onEnter();

            public abstract void onImageOrder(ImageOrder imageOrder);

            public abstract void onAttribute(ControlAttribute attribute);

            public abstract void onRemoteMotion(TouchEvent2 event);

            public abstract void onExit();

            public abstract void onLocalMotion(TouchEvent2 event);

            public abstract int getStateId();
        }

        /**
         * Initial and reset state: opens nothing, ignores touches, and applies any image order or
         * attribute passed to it directly.
         */
        public class NoneState extends State {


            @Override
            public void onEnter() {
            }

            @Override
            public void onImageOrder(ImageOrder imageOrder) {
                setImageOrder(imageOrder);
            }

            @Override
            public void onAttribute(ControlAttribute attribute) { //only if control state is none to show current partner
                setDisplayAttribute(attribute);
            }

            @Override
            public void onRemoteMotion(TouchEvent2 event) {  //not to care about this
            }

            @Override
            public void onExit() {
            }

            @Override
            public void onLocalMotion(TouchEvent2 event) { //nothing to display
            }

            @Override
            public int getStateId() {
                return 0;
            }
        }

        /**
         * Active when the session is in state 2 and the current user is the one shown. It displays
         * this user's attribute and image and pushes them, along with touches, out through
         * controlManager.
         */
        public class ControllingState extends State {
            Subscription stateAttributeSubscription;
            Subscription stateImageSubscription;


            @Override
            public void onEnter() {
                setRole(ControlCell.MODE_ONE);
                // Every own attribute change is shown and then followed by sendDeviceInfo for the
                // session.
                stateAttributeSubscription = changeAttributeStream.subscribe(new Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute a) {
                        setDisplayAttribute(a);
                        Logger.infoWithTag(TAG, "controlling, a = " + a);
                        controlManager.sendDeviceInfo(control);
                    }
                });

                // Each non-null image is sent with sendImageOnce, then turned into an order. An
                // image owned by the current user with a non-zero rating goes through toImageOrder
                // with 10; any other image goes through imageOrderOf. Example: the user's own
                // image rated 0 takes the imageOrderOf path.
                stateImageSubscription = imageInfoStream.subscribe(new Action1<ImageInfoExt>() {
                    @Override
                    public void call(ImageInfoExt img) {
                        if (img != null) {
                            controlManager.sendImageOnce(control, img);
                            ImageOrder order;
                            boolean mine = img
                                    .getOwner() == UILApplication.getCurrentUserId();
                            if (mine && img.getRating() != 0) {

                                order = ControlProtocol.toImageOrder(img, 10);
                            } else {
                                order = ControlProtocol.imageOrderOf(img);
                            }
                            setImageOrder(order);

                        }
                    }
                });

            }

            @Override
            public void onImageOrder(ImageOrder imageOrder) {
                setImageOrder(imageOrder);
            }

            @Override
            public void onAttribute(ControlAttribute attribute) { //skip,only display my attribute
            }

            @Override
            public void onRemoteMotion(TouchEvent2 event) { // hand the motion to the control manager
                controlManager.sendScreenRequest(control, event);

            }

            /**
             * Closes both subscriptions from onEnter, so this state's sources stop once another
             * state takes over.
             */
            @Override
            public void onExit() {
                ControlProtocol.closeQuietly(stateAttributeSubscription);
                ControlProtocol.closeQuietly(stateImageSubscription);

            }

            @Override
            public void onLocalMotion(TouchEvent2 event) { //skip

            }

            @Override
            public int getStateId() {
                return 2;
            }
        }

        /**
         * Active when another participant is shown in state 2; displays that peer's attribute,
         * image and touches.
         */
        public class ControlledState extends State {
            Subscription stateAttributeSubscription;
            Subscription stateImageSubscription;


            @Override
            public void onEnter() {
                setRole(ControlCell.MODE_TWO);
                // Subscribing to the BehaviorSubject delivers the latest peer attribute
                // immediately and each later one afterwards, all on the main thread.
                stateAttributeSubscription = otherAttribute.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlAttribute>() {
                            @Override
                            public void call(ControlAttribute a) {
                                setDisplayAttribute(a);
                                Logger.infoWithTag(TAG, "controlled, a = " + a);

                            }
                        });
                stateImageSubscription = otherImage.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ImageOrder>() {
                            @Override
                            public void call(ImageOrder m) {
                                setImageOrder(m);
                            }
                        });
            }

            @Override
            public void onImageOrder(ImageOrder imageOrder) {
                setImageOrder(imageOrder);
            }

            @Override
            public void onAttribute(ControlAttribute attribute) { //skip

            }

            @Override
            public void onRemoteMotion(TouchEvent2 event) { //skip
            }

            @Override
            public void onExit() {

                ControlProtocol.closeQuietly(stateAttributeSubscription);
                ControlProtocol.closeQuietly(stateImageSubscription);

            }

            /**
             * Peer dispatches from moveSubscription and replayed Dispatch events end here and
             * become the bound motionEvent.
             */
            @Override
            public void onLocalMotion(TouchEvent2 event) {

                setMotionEvent(event);
            }

            @Override
            public int getStateId() {
                return 3;
            }
        }

        /**
         * shown while nobody controls: my own attribute and image.
         */
        public class ReadyState extends State {
            Subscription stateAttributeSubscription;
            Subscription stateImageSubscription;

            /**
             * Uses the same image-to-order rule as ControllingState but sends nothing out. Role is
             * set to MODE_THREE only after both subscriptions are open.
             */
            @Override
            public void onEnter() {
                stateAttributeSubscription = changeAttributeStream.subscribe(new Action1<ControlAttribute>() {
                    @Override
                    public void call(ControlAttribute a) {
                        setDisplayAttribute(a);

                    }
                });

                stateImageSubscription = imageInfoStream.subscribe(new Action1<ImageInfoExt>() {
                    @Override
                    public void call(ImageInfoExt img) {
                        if (img != null) {

                            ImageOrder order;
                            boolean mine = img
                                    .getOwner() == UILApplication.getCurrentUserId();
                            if (mine && img.getRating() != 0) {

                                order = ControlProtocol.toImageOrder(img, 10);
                            } else {
                                order = ControlProtocol.imageOrderOf(img);
                            }
                            setImageOrder(order);

                        }
                    }
                });
                setRole(ControlCell.MODE_THREE);

            }

            @Override
            public void onImageOrder(ImageOrder imageOrder) {
                setImageOrder(imageOrder);
            }

            @Override
            public void onAttribute(ControlAttribute attribute) { //skip

            }

            @Override
            public void onRemoteMotion(TouchEvent2 event) { //skip
            }

            @Override
            public void onExit() {
                ControlProtocol.closeQuietly(stateAttributeSubscription);
                ControlProtocol.closeQuietly(stateImageSubscription);

            }

            @Override
            public void onLocalMotion(TouchEvent2 event) { //skip
            }

            @Override
            public int getStateId() {
                return 1;
            }
        }
    }


}
