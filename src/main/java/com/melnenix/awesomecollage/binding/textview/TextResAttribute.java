/*
 * Sets a TextView's text from a bound Integer string resource id, unboxing it so that the
 * resource-id overload of setText is the one called.
 */
package com.melnenix.awesomecollage.binding.textview;

import android.widget.TextView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class TextResAttribute implements PropertyViewAttribute<TextView, Integer> {

	public void setTextRes(final TextView view, final Integer value) {
		view.setText(value.intValue());
	}

	@Override
	public void updateView(final TextView view, final Integer value) {
		setTextRes(view, value);
	}

}
