/*
 * Event attribute for "onChange" on an EditText. bind adds a TextWatcher that invokes the bound
 * command with the full current text on every change. getEventType reports String to match that
 * argument.
 */
package com.melnenix.awesomecollage.editbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class EditChangeListener implements ViewListenersAware<ViewListeners>, EventViewAttribute<EditText>{
	private ViewListeners listeners;

	public void attachChangeListener(EditText editText, final Command command) {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The whole text is passed, not only the changed part; typing "c" after "ab"
				// invokes the command with "abc".
				command.invoke(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// addTextChangedListener adds the watcher without removing others, so binding the same
		// EditText twice invokes the command twice per change.
		editText.addTextChangedListener(textWatcher);

	}

	@Override
	public void bind(EditText view, Command command) {
		attachChangeListener(view, command);
	}

	@Override
	public Class getEventType() {
		return String.class;
	}

	@Override
	public void setViewListeners(ViewListeners listeners) {
		this.listeners = listeners;
	}
}
