/*
 * Shows or hides the swipe refresh spinner from a bound Boolean, calling into the view only when
 * the value differs from isRefreshing.
 */
package com.melnenix.awesomecollage.binding.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class RefreshingAttribute implements PropertyViewAttribute<SwipeRefreshLayout, Boolean> {

	public void setRefreshing(final SwipeRefreshLayout view, final Boolean value) {
		if(view.isRefreshing() != value) {
			if(value) {
				// Before the spinner starts, its end offset is set to 24dp in pixels, so at
				// density 3.0 it sits 72 px down.
				view.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getContext().getResources().getDisplayMetrics()));
			}
			view.setRefreshing(value);
		}
	}

	@Override
	public void updateView(final SwipeRefreshLayout view, final Boolean value) {
		setRefreshing(view, value);
	}

}
