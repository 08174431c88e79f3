/*
 * Extends the library's TextView binding and adds a textRes property that takes string resource
 * ids.
 */
package com.melnenix.awesomecollage.binding.textview;

import android.widget.TextView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.textview.TextViewBinding;

public class TextViewResBinding extends TextViewBinding{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<TextView> mapper) {
		// Calling super first keeps the standard text attributes available alongside textRes.
		super.mapBindingAttributes(mapper);
		mapper.mapProperty(TextResAttribute.class, "textRes");

	}

}
