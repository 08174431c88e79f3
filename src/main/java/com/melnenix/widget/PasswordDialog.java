package com.melnenix.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.gridpasswordview.GridPasswordView;
import com.garretor.melnenix.R;

/**
 * Asks for the pay password in a grid of cells. Once every cell is filled the password goes to the
 * listener and the dialog closes; the listener also hears when the dialog goes away.
 */
public class PasswordDialog extends Dialog implements GridPasswordView.PasswordListener {

	public interface PasswordListener {
		void onPasswordConfirmed(String password);

		void onDialogDismiss();
	}

	private final PasswordListener listener;
	private GridPasswordView passwordView;

	public PasswordDialog(Context context, PasswordListener listener) {
		super(context, R.style.PopupTheme);
		this.listener = listener;
		View content = LayoutInflater.from(context).inflate(R.layout.password_dialog, null);
		passwordView = (GridPasswordView) content.findViewById(R.id.password_dialog_input);
		passwordView.setPasswordListener(this);
		content.findViewById(R.id.password_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(content);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				PasswordDialog.this.listener.onDialogDismiss();
			}
		});

		WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
		params.width = PhoneInfo.getPhoneWidth() - AppUtils.dpToPx(60);
		getWindow().setAttributes(params);
	}

	@Override
	public void onInputChanged(String password) {
	}

	@Override
	public void onPasswordCompleted(String password) {
		listener.onPasswordConfirmed(password);
		dismiss();
	}
}
