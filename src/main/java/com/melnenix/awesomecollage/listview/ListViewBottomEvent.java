/*
 * Invokes a bound command when a ListView stops scrolling with its last item in view. bind
 * installs a scroll listener that ignores scroll progress and acts only when the scroll state
 * turns idle. It compares the last visible position with the item count and reads the last child's
 * screen top. The command then gets an ItemDeleteEvent for the scrolled view with position 0. The
 * two fields keep the last visible position and top across idle events. Because the two inner
 * conditions are exact opposites, every idle stop at the bottom invokes the command once.
 */
package com.melnenix.awesomecollage.listview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melnenix.awesomecollage.geometry.ItemDeleteEvent;
import com.melnenix.common.Logger;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class ListViewBottomEvent implements ViewListenersAware<ViewListeners>, EventViewAttribute<ListView> 
{
	private ViewListeners viewListeners;
	/**
	 * Stored at a bottom stop and cleared to 0 after any other idle stop. Example: the first stop
	 * at position 19, top 1500 stores 19 and 1500. A second identical stop clears them.
	 */
	private int lastVisiblePosition = 0;
	private int lastTop = 0;
	
    public ListViewBottomEvent() {
    }

    public void bindOnScroll(final ListView listview, final Command command) {
    	listview.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch(scrollState)
				{
				// Only the idle state is handled; touch scrolling and fling states fall through
				// the switch and do nothing.
				case SCROLL_STATE_IDLE:
					// Scrolling stopped with the last item visible
					if (listview.getLastVisiblePosition()==listview.getCount()-1)
					{
						// This is the last row on screen, and the check above makes it the list's
						// final item.
						View itemView = listview.getChildAt(listview.getChildCount()-1);
						int[] itemLocation = new int[2];
						// getLocationOnScreen fills the array with x then y in screen pixels, so
						// index 1 is the row's top edge.
						itemView.getLocationOnScreen(itemLocation );
						int top = itemLocation[1];
						Logger.debugWithTag("x"+itemLocation[0], "y"+itemLocation[1]);
						// Fires when the position or the top differs from the last stored
						// ones. It records them and returns, so the reset below is skipped.
						if ((listview.getLastVisiblePosition()!=lastVisiblePosition) || (lastTop!=top))
						{
							lastVisiblePosition = listview.getLastVisiblePosition();
							lastTop = top;
							// Position 0 is fixed; the event does not carry the final item's real
							// index.
							command.invoke(new ItemDeleteEvent(view, 0));
							return;
						}
						if (listview.getLastVisiblePosition()==lastVisiblePosition && lastTop==top)
						{
							command.invoke(new ItemDeleteEvent(view, 0));
						}
						
					}
					// This runs when the stop is not at the bottom, or after the second branch
					// above, but not after the first branch's return.
					lastVisiblePosition = 0;
					lastTop = 0;
				}
			}
        	
        });
    }

    @Override
    public void setViewListeners(ViewListeners viewListeners) {
    	this.viewListeners = viewListeners;
    }

    @Override
    public void bind(ListView viewObject, Command command) {
    	bindOnScroll(viewObject, command);
    }

    @Override
    public Class<ItemDeleteEvent> getEventType() {
        return ItemDeleteEvent.class;
    }
}
