/*
 * Invokes a bound command whenever the pull-to-refresh view calls its refresh listener. bind sets
 * that listener on the view. Each onRefresh call passes a new Integer of 1 to the command.
 * getEventType reports Integer, so the framework can match the command's parameter type.
 */
package com.melnenix.awesomecollage.pulltorefresh;

import com.melnenix.widget.PullToRefreshView;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class PullToRefreshRefreshEvent implements ViewListenersAware<ViewListeners>, EventViewAttribute<PullToRefreshView> {

    private ViewListeners viewListeners;

    public PullToRefreshRefreshEvent() {
    }

    public void bindRefresh(PullToRefreshView pullToRefreshView, final Command command) {
        pullToRefreshView.setRefreshListener(new PullToRefreshView.RefreshListener() {

            @Override
            public void onRefresh(PullToRefreshView view) {
                // The argument is always 1 and carries nothing about which view fired.
                command.invoke(new Integer(1));
            }
        });
    }

    @Override
    public void setViewListeners(ViewListeners viewListeners) {
        this.viewListeners = viewListeners;
    }

    @Override
    public void bind(PullToRefreshView viewObject, Command command) {
        bindRefresh(viewObject, command);
    }

    @Override
    public Class getEventType() {
        // The raw Class must stay Integer to agree with the value passed to invoke above.
        return Integer.class;
    }

}
