/*
 * Shows a two-button confirmation popup with a title and body text and reports which button was
 * tapped. The layout is inflated and wired in onStart, so it is rebuilt on each show and picks up
 * okText or cancelText set before then. Pressing a button tints it through a touch listener. The
 * click then passes 0 for ok or 1 for cancel to the result listener, and the dialog dismisses
 * itself in every case. The window is centered vertically and made 60 dp narrower than the screen.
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

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private LinearLayout okButton, cancelButton;
	TextView titleView, okView, cancelView, contentView;
	private String title, content;
	/**
	 * Optional button labels; when null, the labels from the layout are kept.
	 */
	String okText, cancelText;
	private Context context;
	private OnResultListener resultListener;

	public ConfirmDialog(Context context, String title, String content) {
		super(context, R.style.PopupTheme);
		this.context = context;
		this.title = title;
		this.content = content;
	}

	public interface OnResultListener {
		public void onResult(int result);
	}

	private void buildView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.confirm_prompt_dialog, null);
		okView = (TextView) v.findViewById(R.id.tv_confirm_ok);
		cancelView = (TextView) v.findViewById(R.id.tv_confirm_cancel);
		okButton = (LinearLayout) v.findViewById(R.id.lineLayout_confirm_ok);
		cancelButton = (LinearLayout) v.findViewById(R.id.lineLayout_confirm_cancel);
		titleView = (TextView) v.findViewById(R.id.tv_confirm_prompt_title);
		contentView = (TextView) v.findViewById(R.id.tv_confirm_prompt_content);
		titleView.setText(title);
		contentView.setText(content);

		setContentView(v);
		if (okText != null) {
			okView.setText(okText);
		}
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		if (cancelText != null) {
			cancelView.setText(cancelText);
		}
		// Returning false lets the button's own touch handling still run, so the click listener
		// fires after the up event. The tint is reset on both up and cancel so it doesn't stay
		// dark when the finger slides away.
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
		// For example, on a 1080 px wide screen where 60 dp is 180 px, the dialog is 900 px wide;
		// only the width is set, and the height comes from the layout.
		lp.width = width - AppUtils.dpToPx(60);
		getWindow().setAttributes(lp);

	}

	public void setWindowOnTop() {
		// Lets the dialog appear above other apps, which needs the system alert window permission;
		// call it before show, as a window's type is fixed once the window is added.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	}

	public void setResultListener(OnResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void onClick(View view) {
		// Without a listener, either button just closes the dialog.
		if (resultListener == null) {
			dismiss();
			return;
		}
		switch (view.getId()) {
		case R.id.lineLayout_confirm_ok:
			resultListener.onResult(0);
			break;
		case R.id.lineLayout_confirm_cancel:
			resultListener.onResult(1);
			break;
		default:
			break;
		}
		// Dismisses after the callback, so the listener runs while the dialog is still showing.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onStart() {
		buildView();
		super.onStart();
	}
}
