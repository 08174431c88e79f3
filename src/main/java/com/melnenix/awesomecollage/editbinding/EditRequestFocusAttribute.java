/*
 * On a "requestFocus" value of true, makes the EditText focusable, gives it focus and places the
 * cursor after the last character.
 */
package com.melnenix.awesomecollage.editbinding;

import android.widget.EditText;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class EditRequestFocusAttribute implements PropertyViewAttribute<EditText, Boolean> {
	public void requestFocusAtEnd(EditText editText, Boolean value){
		if(value != true){
			return;
		}
		// Focusability is set first because requestFocus has no effect on a view that cannot take
		// focus.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		CharSequence charSequence = editText.getText();
		if(charSequence != null){
			String text = charSequence.toString();
			if(text != null){
				editText.setSelection(text.length());
			}
		}
	}

	@Override
	public void updateView(EditText view, Boolean value) {
		this.requestFocusAtEnd(view, value);
	}
}
