/*
 * Shows a centred confirm dialog with a heading, a message, and confirm and cancel buttons whose
 * labels the caller supplies. The constructor stores the texts. initView runs from onStart before
 * the base class; it inflates the layout, fills in the texts, wires clicks and press colours, and
 * sizes the window. Confirm calls the OnConfirmListener and then closes the dialog, while cancel
 * only closes it.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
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

public class NotifyDialog extends Dialog implements View.OnClickListener {
    /**
     * These views are found again and refilled from the constructor's strings each time initView
     * runs.
     */
    TextView headView, infoView, confirmView, cancelView;
    private LinearLayout okButton, cancelButton;

    private Context context;
    String head, info;
    String confirmText, cancelText;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public NotifyDialog(Context context, String head, String info, String confirmText, String cancelText) {
        super(context, R.style.PopupTheme);
        this.context = context;
        this.head = head;
        this.info = info;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    private void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.notify_dialog, null);
        okButton = (LinearLayout) content.findViewById(R.id.lineLayout_confirm_ok);
        cancelButton = (LinearLayout) content.findViewById(R.id.lineLayout_confirm_cancel);
        headView = (TextView) content.findViewById(R.id.notify_dialog_head);
        infoView = (TextView) content.findViewById(R.id.notify_dialog_info);
        confirmView = (TextView) content.findViewById(R.id.tv_confirm_ok);
        cancelView = (TextView) content.findViewById(R.id.tv_confirm_cancel);

        // A null cancelText hides the whole cancel button, leaving a single-button notice; any
        // other value keeps both buttons.
        if (cancelText == null) {
            cancelButton.setVisibility(View.GONE);
        }

        headView.setText(head);
        infoView.setText(info);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);

        setContentView(content);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // On press the button takes the click colour, and on release or cancel it goes back to
        // white. Returning false lets the click listener still fire.
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    okButton.setBackgroundColor(context.getResources().getColor(R.color.theme_login_register_btn_click_color));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    okButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                return false;
            }
        });
        cancelButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    cancelButton.setBackgroundColor(context.getResources().getColor(R.color.theme_login_register_btn_click_color));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    cancelButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                return false;
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        int phoneWidth = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        // The width is the screen width less a 60 dp margin: with dpToPx(60) at 180 pixels on a
        // 1080-pixel screen, that is 900.
        params.width = phoneWidth - AppUtils.dpToPx(60);
        getWindow().setAttributes(params);


    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lineLayout_confirm_ok:
                    // The listener is called without a null check, so setListener must be called
                    // before the user can confirm. The dialog closes only after the listener
                    // returns.
                    listener.onConfirm();
                    dismiss();
                    break;

                case R.id.lineLayout_confirm_cancel:
                    dismiss();
                    break;
            }
    }

    @Override
    protected void onStart() {
        initView();
        super.onStart();
    }


}
