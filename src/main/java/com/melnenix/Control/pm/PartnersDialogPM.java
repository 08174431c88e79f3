/*
 * Keeps the partners dialog list in step with the session. init subscribes to participantsSubject
 * on the main thread. Each emitted list is filtered to participants whose state is 4, copied into
 * peoples and announced as the "partners" property. deinit closes the subscription.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Participant;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

@SuppressWarnings("ALL")
public class PartnersDialogPM extends AbstractPresentationModel {
    private final ControlSession control;
    Subscription peopleSubscription;
    List<Participant> peoples = new ArrayList<Participant>();

    public PartnersDialogPM(ControlSession control) {
        this.control = control;
    }

    public void deinit() {
        ControlProtocol.closeQuietly(peopleSubscription);
    }

    @ItemPresentationModel(
            PartnersDialogIPM.class
    )
    public List<Participant> getPartners() {
        return peoples;
    }

    public void init() {
        peopleSubscription = control.participantsSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<List<Participant>>() {
            @Override
            public void call(List<Participant> list) {
                // The filtered list is built separately, then swapped in with clear and addAll.
                // The bound list is therefore replaced wholesale on every emission, and it becomes
                // empty when no participant matches.
                List<Participant> toSet = new ArrayList<Participant>();
                for (Participant p: list) {
                    if (p.getState() == 4) {
                        toSet.add(p);
                    }
                }
                peoples.clear();
                peoples.addAll(toSet);
                presentationModelChangeSupport.firePropertyChange("partners");
            }
        });

    }

}
