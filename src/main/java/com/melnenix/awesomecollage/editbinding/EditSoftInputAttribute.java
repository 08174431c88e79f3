/*
 * Hides the soft keyboard when the bound "softInputVisibilityFollow" value is anything other than
 * View.VISIBLE, such as GONE or INVISIBLE. A VISIBLE value does nothing, so this attribute never
 * shows the keyboard.
 */
package com.melnenix.awesomecollage.editbinding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class EditSoftInputAttribute implements PropertyViewAttribute<EditText, Integer> {
	public void hideSoftInput(EditText editText, Integer value) {
		if(value.intValue() != View.VISIBLE){
			Context context = editText.getContext();
			InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The EditText's window token identifies the window whose input method is hidden.
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	@Override
	public void updateView(EditText view, Integer value) {
		this.hideSoftInput(view, value);
	}
}
