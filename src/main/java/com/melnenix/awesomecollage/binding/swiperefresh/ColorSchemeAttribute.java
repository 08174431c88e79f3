/*
 * Applies a bound ColorScheme to a swipe refresh layout by passing its four color fields, in
 * order, to setColorScheme.
 */
package com.melnenix.awesomecollage.binding.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class ColorSchemeAttribute implements PropertyViewAttribute<SwipeRefreshLayout, ColorScheme> {

	public void setColorScheme(final SwipeRefreshLayout view, final ColorScheme value) {
		// A null scheme fails with a NullPointerException when its first field is read.
		view.setColorScheme(value.firstColor,
				value.secondColor,
				value.thirdColor,
				value.fourthColor);
	}

	@Override
	public void updateView(final SwipeRefreshLayout view, final ColorScheme value) {
		setColorScheme(view, value);
	}

}
