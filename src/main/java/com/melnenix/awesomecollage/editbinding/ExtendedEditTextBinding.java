/*
 * Extends RoboBinding's standard EditText binding with four extra attributes: requestFocus,
 * onChange, softInputVisibilityFollow and cursorPos.
 */
package com.melnenix.awesomecollage.editbinding;

import android.widget.EditText;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.edittext.EditTextBinding;

public class ExtendedEditTextBinding extends EditTextBinding {

	@Override
	public void mapBindingAttributes(BindingAttributeMappings<EditText> mappings) {
		// Calling super first keeps every stock EditText attribute available alongside the added
		// ones.
		super.mapBindingAttributes(mappings);
        mappings.mapProperty(EditRequestFocusAttribute.class, "requestFocus");
        mappings.mapEvent(EditChangeListener.class , "onChange");
		mappings.mapProperty(EditSoftInputAttribute.class, "softInputVisibilityFollow");
		mappings.mapProperty(EditCursorPosAttribute.class, "cursorPos");
	}
}
