/*
 * Builds a text dump for a debug screen. init combines the session's participant list, its state
 * and the WatchManager's entries, and rebuilds the detail string whenever any of them changes. The
 * string is the string form of the session and the manager, shown through the bindable detail
 * property. deinit closes the single subscription.
 */
package com.melnenix.Control.pm;

import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;

import java.util.List;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class DebugInfoPM extends AbstractPresentationModel {
    private final ControlSession control;
    private final WatchManager controlManager;
    String detail;
    Subscription detailSubscription;

    public DebugInfoPM(ControlSession control, WatchManager controlManager) {
        this.control = control;
        this.controlManager = controlManager;
    }

    public void deinit() {
        ControlProtocol.closeQuietly(detailSubscription);
    }

    public String getDetail() {
        return detail;
    }

    public void init() {
        // combineLatest waits until all three sources have emitted, then re-emits on any change.
        detailSubscription = rx.Observable.combineLatest(control.participantsSubject.asObservable(), control.stateSubject.asObservable(),
                controlManager.getEntriesObservable().asObservable(), new Func3<List<Participant>, Integer, List<WatchManager.WatchEntry>, DebugSnapshot>() {
                    @Override
                    public DebugSnapshot call(List<Participant> participants, Integer cellType, List<WatchManager.WatchEntry> entries) {
                        return new DebugSnapshot(participants, cellType, entries);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<DebugSnapshot>() {
                    @Override
                    public void call(DebugSnapshot debugSnapshot) {
                        // The text is built from the session and manager themselves, so the
                        // snapshot only acts as a trigger for the rebuild.
                        String controlStr = String.valueOf(control);
                        String controlManagerStr = String.valueOf(controlManager);
                        setDetail(controlStr + "\n\n" + controlManagerStr);
                    }
                });
    }

    public void setDetail(String detail) {
        this.detail = detail;
        presentationModelChangeSupport.firePropertyChange("detail");
    }

    /**
     * Bundles one combined emission; count holds the session's state value.
     */
    class DebugSnapshot {
        public List<Participant> people;
        public int count;
        public List<WatchManager.WatchEntry> sessions;

        public DebugSnapshot(List<Participant> people, int count, List<WatchManager.WatchEntry> sessions) {
            this.people = people;
            this.count = count;
            this.sessions = sessions;
        }
    }
}
