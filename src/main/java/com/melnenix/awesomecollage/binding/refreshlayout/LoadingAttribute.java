/*
 * Drives a refresh layout's loading indicator from a bound Boolean, touching the view only when
 * the value differs from isRefreshing.
 */
package com.melnenix.awesomecollage.binding.refreshlayout;

import android.util.TypedValue;

import com.melnenix.widget.RefreshLayout;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class LoadingAttribute implements PropertyViewAttribute<RefreshLayout, Boolean> {

	public void setLoading(final RefreshLayout view, final Boolean value) {
		if(view.isRefreshing() != value) {
			if(value) {
				// Before the indicator shows, its end offset is set to 24dp in pixels, so at
				// density 2.0 that is 48 px.
				view.setProgressViewOffset(false, 0, 
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getContext().getResources().getDisplayMetrics()));
			}
			view.setLoading(value);
		}
	}

	@Override
	public void updateView(final RefreshLayout view, final Boolean value) {
		setLoading(view, value);
	}

}
