/*
 * Row model for one received interval: updateData stores the value, and the row shows it as
 * decimal text in blue.
 */
package com.melnenix.Control.pm;

import android.graphics.Color;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class  MoveEventReceiveIPM extends AbstractPresentationModel implements ItemPresentationModel<Long> {
    long value;

    public String getContent() {
        return Long.toString(value);
    }

    public int getTextColor() {
        return Color.BLUE;
    }

    @Override
    public void updateData(int i, Long aLong) {
        value = aLong;
    }
}
