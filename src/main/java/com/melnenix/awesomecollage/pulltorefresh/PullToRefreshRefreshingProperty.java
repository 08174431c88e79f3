/*
 * Applies a one-way Boolean refreshing property to the view. False calls stopRefreshing, while
 * true makes no call on the view. A null value throws when unboxed at the if.
 */
package com.melnenix.awesomecollage.pulltorefresh;

import com.melnenix.widget.PullToRefreshView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class PullToRefreshRefreshingProperty implements PropertyViewAttribute<PullToRefreshView, Boolean> {

	public void applyRefreshing(PullToRefreshView pullToRefreshView, Boolean refreshing)
	{
		if (refreshing)
		{
			if (pullToRefreshView.isRefreshing() == refreshing)
			{
			}
		} else
		{
			pullToRefreshView.stopRefreshing();
		}
	}
	@Override
	public void updateView(PullToRefreshView view, Boolean value) {
        applyRefreshing(view, value);		
	}
}
