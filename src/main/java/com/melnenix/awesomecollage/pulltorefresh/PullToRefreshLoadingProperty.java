/*
 * Drives the view's loading state from a one-way Boolean. True calls startLoading only when the
 * view is not already loading, and false always calls stopLoading. Null throws when unboxed.
 */
package com.melnenix.awesomecollage.pulltorefresh;

import com.melnenix.widget.PullToRefreshView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class PullToRefreshLoadingProperty implements PropertyViewAttribute<PullToRefreshView, Boolean> {

	public void applyLoading(PullToRefreshView pullToRefreshView, Boolean loading)
	{
		if (loading)
		{
			if (pullToRefreshView.isLoading() != loading)
			{
				pullToRefreshView.startLoading();
			}
		} else
		{
			pullToRefreshView.stopLoading();
		}
	}
	@Override
	public void updateView(PullToRefreshView view, Boolean value) {
        applyLoading(view, value);		
	}
}
