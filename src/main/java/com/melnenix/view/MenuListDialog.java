/*
 * Shows a vertically centred dialog with a title and a list whose rows come from a caller-supplied
 * adapter. The content view is inflated on the first setAdapter call. onStart then sets the window
 * width to the shared itemWidth before the dialog is shown.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class MenuListDialog extends Dialog {
	/**
	 * Computed once when the class loads, then shared by every instance: the screen width minus
	 * dpToPx(60). If dpToPx(60) is 180, a 1080 px screen gives 900.
	 */
	public static int itemWidth = PhoneInfo.getPhoneWidth()  - AppUtils.dpToPx(60);
	public static int selectedPosition = 0;

	
	private ListView listView = null;
	private TextView titleView = null;
	
	public MenuListDialog(Context context) {
		super(context, R.style.PopupTheme);
	}

	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layoutView = inflater.inflate(R.layout.set_dialog_menu_container, null);
		listView = (ListView) layoutView.findViewById(R.id.ls_set_dialog_menu);
		titleView = (TextView) layoutView.findViewById(R.id.set_dialog_title);
		
		setContentView(layoutView);
		
	}
	
	private void applyWindowParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.CENTER_VERTICAL);
		
    	params.width = itemWidth;
    	getWindow().setAttributes(params);
	}

	// The content view is built lazily on the first adapter assignment.
	public void setAdapter(BaseAdapter adapter) {
		if(listView == null)
			initView();
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * This does nothing until setAdapter has inflated the view, so call it after setAdapter.
	 */
	public void setTitleText(String title) {
		if(titleView != null) {
			titleView.setText(title);
		}
	}
	
    protected void onStart() {
    	// Sets the window width and gravity before super.onStart, on every start.
    	applyWindowParams();
    	super.onStart();
    }
}
