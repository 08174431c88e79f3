package com.melnenix.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * EditText that reports the delete key even when it is empty. Some soft keyboards send no
 * KEYCODE_DEL key event for an empty field, only deleteSurroundingText, so both paths are caught
 * here and passed to the DeleteKeyListener.
 */
public class ImeDelBugFixedEditText extends EditText {

	private DeleteKeyListener deleteKeyListener;

	public interface DeleteKeyListener {
		void onDeleteKey();
	}

	public ImeDelBugFixedEditText(Context context) {
		super(context);
	}

	public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDeleteKeyListener(DeleteKeyListener deleteKeyListener) {
		this.deleteKeyListener = deleteKeyListener;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	private class DeleteInputConnection extends InputConnectionWrapper {

		public DeleteInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
					&& deleteKeyListener != null) {
				deleteKeyListener.onDeleteKey();
				return true;
			}
			return super.sendKeyEvent(event);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// A single backwards delete is the delete key.
			if (beforeLength == 1 && afterLength == 0) {
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
						&& sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}
			return super.deleteSurroundingText(beforeLength, afterLength);
		}
	}
}
