/*
 * Horizontal layout that shows a fixed number of password cells, one character each. Only cell 0
 * is a real EditText; the other cells are TextViews, and all typing goes through that editor. The
 * text watcher moves each newly typed second character into the next free slot of passwordChars
 * and resets the editor to the first character, while the delete-key listener clears the last
 * filled slot. Both then call notifyListener, which reports the joined password and signals
 * completion when it reaches passwordLength. The constructor must run readAttributes before
 * setupView, because the arrays, colors and mask are set there.
 */
package com.melnenix.gridpasswordview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.common.AppUtils;
import com.melnenix.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;
import com.garretor.melnenix.R;

public class GridPasswordView extends LinearLayout implements View.OnFocusChangeListener {

	private ImeDelBugFixedEditText inputEditText;
	/**
	 * digitViews[i] displays passwordChars[i]. Both arrays have passwordLength entries, and index
	 * 0 is the editor itself.
	 */
	private TextView[] digitViews;

	private PasswordListener passwordListener;
	private int passwordLength;
	/**
	 * One single-character String per cell, null when the cell is empty; getPassword joins the
	 * non-null ones in order.
	 */
	private String[] passwordChars;

	// attributes
	private ColorStateList textColor;
	/**
	 * Held in sp: readAttributes converts the pixel attribute, and TextView.setTextSize(float)
	 * reads the value as sp.
	 */
	private int textSize = 16;
	private int dividerWidth;
	private Drawable dividerDrawable;
	/**
	 * The current stroke color; updateBorder switches it between the focused and unfocused colors.
	 */
	private int borderColor;
	private int focusedBorderColor;
	private int unfocusedBorderColor;
	private int fillColor;
	private Drawable backgroundDrawable;
	private String maskCharacter;
	private PasswordTransformationMethod transformation;
	private int inputType;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attributes come first because setupView and inflateLayout use maskCharacter,
		// passwordLength and the arrays allocated here.
		readAttributes(context, attrs, defStyle);
		setupView(context);
	}

	private void setupView(Context context) {

		// Calls the superclass directly, because this class's own background setters ignore every
		// call.
		super.setBackgroundDrawable(backgroundDrawable);
		setShowDividers(SHOW_DIVIDER_NONE);
		setOrientation(HORIZONTAL);

		// Must exist before inflateLayout, since styleTextView gives this instance to every cell.
		transformation = new DotPasswordTransformation(maskCharacter);

		inflateLayout(context);

		// The editor's focus changes drive the border color through onFocusChange.
		inputEditText.setOnFocusChangeListener(this);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gridPasswordView, defStyle, 0);

		textColor = a.getColorStateList(R.styleable.gridPasswordView_gpvTextColor);
		if (textColor == null) {
			textColor = ColorStateList.valueOf(getResources().getColor(android.R.color.primary_text_light));
		}

		// -1 marks the attribute as absent, and the default of 16 then stays.
		int textSizePx = a.getDimensionPixelSize(R.styleable.gridPasswordView_gpvTextSize, -1);
		if (textSizePx != -1) {
			textSize = AppUtils.pxToSp(context, (float) textSizePx);
		}

		// Defaults to 1dp; the same width is used for the divider views and the border stroke.
		dividerWidth = (int) a.getDimension(R.styleable.gridPasswordView_gpvLineWidth, AppUtils.dpToPx(getContext(), 1));
		unfocusedBorderColor = a.getColor(R.styleable.gridPasswordView_gpvGridColor, 0xAA888888);
		focusedBorderColor = a.getColor(R.styleable.gridPasswordView_gpvLineColor, 0xFF2E838D);
		// The border starts in the unfocused state.
		borderColor = unfocusedBorderColor;
		fillColor = a.getColor(R.styleable.gridPasswordView_gpvFillColor, 0xFFFFFFFF);

		// When the attribute yields no drawable, a solid drawable in the border color is used
		// instead.
		dividerDrawable = a.getDrawable(R.styleable.gridPasswordView_gpvGridColor);
		if (dividerDrawable == null) {
			dividerDrawable = new ColorDrawable(borderColor);
		}

		// Built only after fillColor, dividerWidth and borderColor are set, because
		// createBorderDrawable reads them.
		backgroundDrawable = createBorderDrawable();

		// Six cells by default; the arrays below are sized from this value.
		passwordLength = a.getInt(R.styleable.gridPasswordView_gpvPasswordLength, 6);
		maskCharacter = a.getString(R.styleable.gridPasswordView_gpvPasswordTransformation);
		if (TextUtils.isEmpty(maskCharacter)) {
			maskCharacter = "●";
		}

		// styleTextView maps values 0 to 3 to numeric, text, visible and web password input types.
		inputType = a.getInt(R.styleable.gridPasswordView_gpvPasswordType, 0);

		a.recycle();

		passwordChars = new String[passwordLength];
		digitViews = new TextView[passwordLength];
	}

	private void styleTextView(TextView textView) {
		if (textColor != null) {
			textView.setTextColor(textColor);
		}
		textView.setTextSize(textSize);

		// This default, a numeric password, also applies to any value outside 0 to 3.
		int inputTypeAttribute = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
		switch (inputType) {
		case 0:
			inputTypeAttribute = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
			break;
		case 1:
			inputTypeAttribute = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case 2:
			inputTypeAttribute = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case 3:
			inputTypeAttribute = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
			break;
		}
		textView.setInputType(inputTypeAttribute);

		// Every cell shares the one mask transformation, so each shows the mask character instead
		// of its text.
		textView.setTransformationMethod(transformation);

	}

	/**
	 * The background setters do nothing, so outside code cannot replace the border; only setupView
	 * and updateBorder set it, through the superclass.
	 */
	@Override
	public void setBackground(Drawable background) {
		// do nothing
	}

	@Override
	public void setBackgroundColor(int color) {
		// do nothing
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// do nothing
	}

	@Override
	public void setBackgroundResource(int resid) {
		// do nothing
	}

	/**
	 * A new GradientDrawable is built each time because createBorderDrawable reads borderColor,
	 * which was just changed.
	 */
	private void updateBorder(boolean unfocused) {
		if (unfocused) {
			borderColor = unfocusedBorderColor;
		} else {
			borderColor = focusedBorderColor;
		}
		backgroundDrawable = createBorderDrawable();
		super.setBackgroundDrawable(backgroundDrawable);
	}

	private void inflateLayout(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.gridpasswordview, this);
		// The inflated layout must contain inputView of this EditText subclass, or the cast
		// throws.
		inputEditText = (ImeDelBugFixedEditText) findViewById(R.id.inputView);

		inputEditText.setMaxEms(passwordLength);
		inputEditText.addTextChangedListener(textWatcher);
		inputEditText.setDeleteKeyListener(deleteKeyListener);
		styleTextView(inputEditText);
		// The editor is cell 0, so setting text on digitViews[0] fires the text watcher.
		digitViews[0] = inputEditText;

		// inflate password frames
		for (int i = 1; i < passwordLength; i++) {
			View dividerView = inflater.inflate(R.layout.grid_password_divider, null);
			LayoutParams dividerParams = new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);
			dividerView.setBackgroundDrawable(dividerDrawable);
			addView(dividerView, dividerParams);

			TextView textView = (TextView) inflater.inflate(R.layout.grid_password_textview, null);
			styleTextView(textView);
			addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			digitViews[i] = textView;
		}

		// A tap anywhere on the view opens the keyboard on the editor.
		setOnClickListener(clickListener);

	}

	private GradientDrawable createBorderDrawable() {

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		drawable.setStroke(dividerWidth, borderColor);
		return drawable;
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showKeyboard();
		}

	};

	private ImeDelBugFixedEditText.DeleteKeyListener deleteKeyListener = new ImeDelBugFixedEditText.DeleteKeyListener() {

		@Override
		public void onDeleteKey() {
			// Scans from the last cell backward. Empty cells are only cleared; the first filled
			// cell found is nulled and reported, and the loop stops. Example: slots [1,2,null,…]
			// lose the 2. When every cell is empty, nothing is reported.
			for (int i = passwordChars.length - 1; i >= 0; i--) {
				if (passwordChars[i] == null) {
					digitViews[i].setText(null);
				} else {
					passwordChars[i] = null;
					digitViews[i].setText(null);
					notifyListener();
					break;
				}
			}
		}

	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Avoid NPE
			if (s == null) {
				return;
			}
			// The editor normally holds only cell 0's character. A length of 1 means the first
			// character was typed or replaced, and a length of 2 means one was typed after it.
			// Other lengths, including 0, are ignored here.
			String value = s.toString();

			if (value.length() == 1) {
				passwordChars[0] = value;
				notifyListener();
			}
			else if (value.length() == 2) {
				// The new character goes to the first null slot. Example: slots [1,2,null,…] with
				// editor text "13" put "3" in slot 2. When every slot is full the character is
				// dropped.
				String item = value.substring(1);
				for (int i = 0; i < passwordChars.length; i++) {
					if (passwordChars[i] == null) {
						passwordChars[i] = item;
						digitViews[i].setText(item);
						notifyListener();
						break;
					}
				}
				// 重置EditText
				inputEditText.removeTextChangedListener(this);
				inputEditText.setText(passwordChars[0]);
				inputEditText.setSelection(1);
				inputEditText.addTextChangedListener(this);
				return;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Routes a hardware DEL key-down to the same deletion logic and consumes the event.
	 */
	@Deprecated
	private OnKeyListener keyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View arg0, int keyCode, KeyEvent event) {
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
				deleteKeyListener.onDeleteKey();
				return true;
			}
			return false;
		}
	};

	/**
	 * onInputChanged fires on every call; onPasswordCompleted fires only when the joined length
	 * equals passwordLength. Example: with 6 cells, the sixth character triggers both.
	 */
	private void notifyListener() {
		String password = getPassword();
		if (passwordListener != null) {
			passwordListener.onInputChanged(password);
			if (password.length() == passwordLength) {
				passwordListener.onPasswordCompleted(password);
			}
		}
	}

	public void showKeyboard() {
		// The editor is made focusable before requestFocus so the focus request can take effect.
		inputEditText.setFocusable(true);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	public void setPasswordListener(PasswordListener listener) {
		passwordListener = listener;
	}

	public void setPassword(String password) {
		// clear also empties the editor, which leaves the watcher nothing to do at length 0.
		clear();

		if (TextUtils.isEmpty(password)) {
			return;
		}
		char[] passwordArr = password.toCharArray();
		// Characters beyond passwordLength are ignored: "abcdefgh" with 6 cells keeps "abcdef".
		// Setting cell 0 goes through the editor, whose watcher notifies the listener with the
		// password so far.
		for (int i = 0; i < passwordArr.length; i++) {
			if (i < passwordChars.length) {
				passwordChars[i] = "" + passwordArr[i];
				digitViews[i].setText(passwordChars[i]);
			}
		}

	}

	public boolean isComplete() {
		String password = getPassword();
		// getPassword never returns null, so this check reduces to the length comparison.
		return password != null && password.length() == passwordLength;
	}

	public String getPassword() {
		StringBuilder passwordBuilder = new StringBuilder();
		for (int i = 0; i < passwordChars.length; i++) {
			if (passwordChars[i] != null) {
				passwordBuilder.append(passwordChars[i]);
			}
		}
		return passwordBuilder.toString();
	}

	/**
	 * Does not notify the listener.
	 */
	public void clear() {
		for (int i = 0; i < passwordChars.length; i++) {
			passwordChars[i] = null;
			digitViews[i].setText(null);
		}
	}

	public interface PasswordListener {

		public void onInputChanged(String password);

		public void onPasswordCompleted(String password);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus selects the unfocused border color, and gaining focus selects the focused
		// one.
		updateBorder(!hasFocus);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Replaces the whole slot array with the saved one before the cells are redrawn from
			// it.
			passwordChars = bundle.getStringArray("passwordArr");
			state = bundle.getParcelable("instanceState");

			// The watcher is detached so that redrawing the cells through setPassword does not
			// report input to the listener.
			inputEditText.removeTextChangedListener(textWatcher);
			setPassword(getPassword());
			inputEditText.addTextChangedListener(textWatcher);
		}
		// The superclass gets only its own unwrapped state, not the bundle built by
		// onSaveInstanceState.
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The keys must match those read in onRestoreInstanceState.
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putStringArray("passwordArr", passwordChars);
		return bundle;
	}

}
