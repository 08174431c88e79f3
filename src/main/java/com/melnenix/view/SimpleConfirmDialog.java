/*
 * Shows a confirmation popup whose only text is the given message, placed in the title view, with
 * ok and cancel buttons. The view is built anew in onStart on every show, and the buttons darken
 * while pressed. A tap passes 0 for ok or 1 for cancel to the listener before the dialog closes.
 * The window is vertically centered and its width is the screen width minus 60 dp.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

/**
 * Confirm dialog with a title and no content text
 */
public class SimpleConfirmDialog extends Dialog implements View.OnClickListener {

	private LinearLayout okButton, cancelButton;
	TextView titleView, okView, cancelView;
	private Context context;
	private String message;
	private OnResultListener resultListener;

	public SimpleConfirmDialog(Context context, String msg) {
		super(context, R.style.PopupTheme);
		this.context = context;
		this.message = msg;
	}

	public interface OnResultListener {
		public void onResult(int result);
	}

	private void buildView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.confirm_prompt_dialog_no_content, null);
		okView = (TextView) v.findViewById(R.id.tv_confirm_ok);
		cancelView = (TextView) v.findViewById(R.id.tv_confirm_cancel);
		okButton = (LinearLayout) v.findViewById(R.id.lineLayout_confirm_ok);
		cancelButton = (LinearLayout) v.findViewById(R.id.lineLayout_confirm_cancel);
		titleView = (TextView) v.findViewById(R.id.tv_confirm_prompt_title);
		titleView.setText(message);
		setContentView(v);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The touch listener returns false so the normal click handling still runs after the tint
		// changes. Up and cancel both restore white, so an aborted press doesn't leave the button
		// tinted.
		okButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					okButton.setBackgroundColor(context.getResources().getColor(
							R.color.theme_login_register_btn_click_color));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					okButton.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
				return false;
			}
		});

		cancelButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					cancelButton.setBackgroundColor(context.getResources().getColor(
							R.color.theme_login_register_btn_click_color));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					cancelButton.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
				return false;
			}
		});

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
		int width = PhoneInfo.getPhoneWidth();
		int height = PhoneInfo.getPhoneHeight();
		// Only the width is overridden; the height is left as the window's attributes give it.
		lp.width = width - AppUtils.dpToPx(60);
		getWindow().setAttributes(lp);

	}
	public void setResultListener(OnResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, both buttons simply close the dialog.
		if (resultListener == null) {
			dismiss();
			return;
		}
		// Ids other than the two buttons fire no callback but still reach the dismiss below.
		switch (view.getId()) {
		case R.id.lineLayout_confirm_ok:
			resultListener.onResult(0);
			break;
		case R.id.lineLayout_confirm_cancel:
			resultListener.onResult(1);
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// Built before super.onStart so the content exists when the dialog starts showing.
		buildView();
		super.onStart();
	}
}
