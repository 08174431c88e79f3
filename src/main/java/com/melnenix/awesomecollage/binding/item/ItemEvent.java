/*
 * Event passed to item commands; its only content is the view whose control was clicked.
 */
package com.melnenix.awesomecollage.binding.item;

import android.view.View;

import org.robobinding.widget.view.AbstractViewEvent;

public class ItemEvent extends AbstractViewEvent {
    public ItemEvent(View view) {
        super(view);
    }
}
