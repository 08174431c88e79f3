/*
 * Shows a small popup anchored to the top-right of the screen, holding one tappable row with an
 * icon and title supplied by the caller. The constructor only stores these values. The views are
 * inflated and the window is sized in initView, which runs from onStart, so each show rebuilds the
 * content. Tapping the row reports choice 0 to the listener set through setListener, and the popup
 * closes whether or not a listener is set.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class GroupMoreDialog extends Dialog implements View.OnClickListener {
    private Context context;
    String title;
    int iconRes;
    int offsetY;
    TextView titleView;
    ImageView iconView;

    private OnMoreSelectedListener listener;

    public interface OnMoreSelectedListener {
        void onMoreSelected(int which);
    }

    public GroupMoreDialog(Context context, int iconRes, String title, int offsetY) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.iconRes = iconRes;
        this.title = title;
        this.offsetY = offsetY;
    }

    private void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.gro_details_menu_layout, null);
        content.findViewById(R.id.linelayout_group_more).setOnClickListener(this);

        titleView = (TextView) content.findViewById(R.id.tv_group_more);
        iconView  =  (ImageView) content.findViewById(R.id.iv_exit_group);
        titleView.setText(title);
        iconView.setImageResource(iconRes);

        setContentView(content);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
        int phoneWidth = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        // Half the screen width, truncated: a 1080-pixel-wide screen gives 540.
        params.width = (int)(phoneWidth * .5);
        // With TOP|RIGHT gravity, y is the distance down from the top edge and x is the distance
        // in from the right edge, so an x of 0 keeps the popup flush right.
        params.y = offsetY;
        params.x = 0;
        getWindow().setAttributes(params);
    }

    public void setListener(OnMoreSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // The popup closes on every click. The listener gets 0 only when the group-more row was
        // the view tapped.
        if (listener == null) {
            dismiss();
        } else {
            switch (v.getId()) {
                case R.id.linelayout_group_more:
                    listener.onMoreSelected(0);
                    break;
            }
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        initView();
        super.onStart();
    }


}
