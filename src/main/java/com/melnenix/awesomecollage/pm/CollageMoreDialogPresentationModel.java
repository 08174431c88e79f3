/*
 * Presentation model for a dialog offering two actions, remove and set as table cloth. Each closes
 * the dialog and posts a TableModeChanged with the matching ContainerPresentationModel mode on the
 * bus it was given.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.app.Dialog;

import com.melnenix.awesomecollage.event.TableModeChanged;

import de.greenrobot.event.EventBus;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CollageMoreDialogPresentationModel extends AbstractPresentationModel {

    EventBus bus;
    Dialog dialog;
    int tableMode;
    public CollageMoreDialogPresentationModel(
            Activity activity, Dialog dialog, EventBus bus) {
        this.bus = bus;
        this.dialog = dialog;
    }

    public void remove() {
        setTableMode(ContainerPresentationModel.MODE_DELETE);
    }

    public void setAsTableCloth() {
        setTableMode(ContainerPresentationModel.MODE_SET_AS_TABLE_CLOTH);
    }

    /**
     * Each call posts a new event with a fresh serial id.
     */
    public void setTableMode(int mode) {
        dialog.dismiss();
        bus.post(new TableModeChanged(mode));
    }
}
