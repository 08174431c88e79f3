/*
 * Presentation model for a cancel control: it holds the cancel view's visibility for binding and
 * turns each cancel click into an event on a public subject that other code subscribes to.
 */
package com.melnenix.Control.pm;

import rx.subjects.PublishSubject;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CancelPM extends AbstractPresentationModel {

    private int visibility;
    public PublishSubject<Integer> cancelClickSubject = PublishSubject.create();


    public void setCancelVisibility(int v) {
        visibility = v;
        // Binding reads this value through getCancelVisibility, so the change is announced under
        // that property name.
        presentationModelChangeSupport.firePropertyChange("cancelVisibility");
    }

    public int getCancelVisibility() {
        return visibility;
    }

    public void clickCancel() {
        // Each click emits 0, so subscribers react to the emission itself rather than to its
        // value.
        cancelClickSubject.onNext(0);
    }

    public void setVisibility(int v) {
        setCancelVisibility(v);
    }


    public void deinit() {

    }
}
