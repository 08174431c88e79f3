/*
 * Turns the delete list's delete callback into a bound command call. bind installs a delete
 * listener on the view. Each callback wraps the list view and the reported position in an
 * ItemDeleteEvent and invokes the command with it. getEventType reports ItemDeleteEvent, so the
 * framework can match the command's parameter.
 */
package com.melnenix.awesomecollage.deletelist;

import android.widget.AdapterView;

import com.melnenix.awesomecollage.geometry.ItemDeleteEvent;
import com.melnenix.awesomecollage.view.MyDeleteListView;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class ListItemDeleteEvent implements ViewListenersAware<ViewListeners>, EventViewAttribute<MyDeleteListView> {

    private ViewListeners viewListeners;

    public ListItemDeleteEvent() {
    }

    public void bindDelete(final MyDeleteListView listView, final Command command) {
    	listView.setDeleteListener(new MyDeleteListView.DeleteListener() 
    	{

            @Override
            public void onDelete(AdapterView<?> parent, int position) {
            	// The parent adapter view is not used; the event carries the bound list view and
            	// the position exactly as reported.
            	command.invoke(new ItemDeleteEvent(listView, position));
            }
        });
    }

    @Override
    public void setViewListeners(ViewListeners viewListeners) {
        this.viewListeners = viewListeners;
    }

    @Override
    public void bind(MyDeleteListView viewObject, Command command) {
        bindDelete(viewObject, command);
    }

    @Override
    public Class<ItemDeleteEvent> getEventType() {
        return ItemDeleteEvent.class;
    }

}
