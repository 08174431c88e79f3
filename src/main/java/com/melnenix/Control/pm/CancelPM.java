package com.melnenix.Control.pm;

import c.h.b_2;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CancelPM extends AbstractPresentationModel {

    private int visibility;
    public b_2<Integer> cancelClickSubject = b_2.g();


    public void setCancelVisibility(int v) {
        visibility = v;
        firePropertyChange("cancelVisibility");
    }

    public int getCancelVisibility() {
        return visibility;
    }

    public void clickCancel() {
        cancelClickSubject.a(0);
    }

    public void setVisibility(int v) {
        setCancelVisibility(v);
    }


    public void deinit() {

    }
}
