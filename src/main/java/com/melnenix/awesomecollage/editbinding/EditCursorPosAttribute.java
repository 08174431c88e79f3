/*
 * Each update of the bound "cursorPos" value moves the cursor past the last character. The Boolean
 * is not read, so true and false both move it.
 */
package com.melnenix.awesomecollage.editbinding;

import android.widget.EditText;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class EditCursorPosAttribute implements PropertyViewAttribute<EditText, Boolean> {
	public void setCursorToEnd(EditText editText, Boolean value){
		editText.setSelection(editText.getText().length());
	}

	@Override
	public void updateView(EditText view, Boolean value) {
		this.setCursorToEnd(view, value);
	}
}
