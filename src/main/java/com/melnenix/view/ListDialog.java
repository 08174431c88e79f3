/*
 * Shows a titled, vertically centred list dialog built from a list of strings, and reports which
 * row the user tapped. The constructor stores the title and items. initView runs from onStart
 * before the base class and builds the ChoiceAdapter, inflates the layout and sizes the window, so
 * every show rebuilds the list from the items reference. Tapping a row dismisses the dialog and,
 * if a listener was set through setListener, passes the row position to it.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.adapter.ChoiceAdapter;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import java.util.List;

public class ListDialog extends Dialog implements View.OnClickListener {
    TextView titleView;
    private ListView listView;
    private Context context;
    private String title;
    List<String> items;
    ChoiceAdapter adapter;

    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int which);
    }

    public ListDialog(Context context, String title, List<String> items) {
        super(context, R.style.PopupTheme);
        this.context = context;
        this.title = title;
        this.items = items;
    }

    private void initView() {
        adapter = new ChoiceAdapter(context, items);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.listview_dialog, null);
        titleView = (TextView) content.findViewById(R.id.tv_listview_dialog_title);
        titleView.setText(title);

        listView = (ListView) content.findViewById(R.id.adapt_listView);
        listView.setAdapter(adapter);
        setContentView(content);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing. Position is the adapter index: with items [a, b, c], tapping b
                // reports 1.
                if (listener == null) {
                    dismiss();
                } else {
                    dismiss();
                    listener.onItemSelected(position);
                }
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        int phoneWidth = PhoneInfo.getPhoneWidth();
        int phoneHeight = PhoneInfo.getPhoneHeight();
        // The dialog spans the screen width minus a 60 dp margin. If dpToPx(60) gives 180 on a
        // 1080-pixel screen, the width is 900.
        params.width = phoneWidth - AppUtils.dpToPx(60);
        getWindow().setAttributes(params);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else {
            switch (v.getId()) {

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
