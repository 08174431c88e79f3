/*
 * Robobinding event attribute that turns a click on an ItemView's delete control into a call of
 * the bound presentation-model command. The framework calls bind with the view and the command,
 * and bind installs a DeleteListener on the view. getEventType tells the framework that the
 * command receives an ItemEvent.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

/**
 * Invokes the bound command with an {@link ItemEvent} when the item's delete control is clicked.
 */
public class DeleteEventAttribute implements
        ViewListenersAware<ViewListeners>,
        EventViewAttribute<ItemView> {
    private ViewListeners listeners;

    public void attachDeleteListener(final ItemView view, final Command command) {
        view.setDeleteListener(new ItemView.DeleteListener() {
            @Override
            public void onDeleteClick() {
                // A new ItemEvent wrapping this same view is built on each click, so the command
                // can tell which item the click came from.
                command.invoke(new ItemEvent(view));
            }
        });
    }

    @Override
    public void bind(ItemView view, Command command) {
        attachDeleteListener(view, command);
    }

    @Override
    public Class<ItemEvent> getEventType() {
        return ItemEvent.class;
    }

    @Override
    public void setViewListeners(ViewListeners viewListeners) {
        listeners = viewListeners;
    }
}
