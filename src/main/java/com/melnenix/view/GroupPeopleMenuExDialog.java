/*
 * Works like the two-row top-right menu but adds a third row, reporting 0, 1 or 2 to the listener.
 * setupMenuView runs from onStart on every start and sizes the window to half the screen width. It
 * places the window one pixel below the expanded action bar height. onClick forwards the tapped
 * row to the listener from setListener and dismisses. With no listener, it only dismisses.
 */
package com.melnenix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

public class GroupPeopleMenuExDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	
	public GroupPeopleMenuExDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
	}

	private void setupMenuView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.gro_peo_and_fri_details_menu_ex_layout, null);
		layoutView.findViewById(R.id.linelayout_del_friend).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_del_chat_message).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_move_out_group).setOnClickListener(this);
		
		setContentView(layoutView);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
    	
    	// Truncated half width; for example, 1081 px gives 540.
    	params.width = (int) (windowWidth * 0.5);
    	// The float dimension is truncated before the extra pixel is added; for example, 96.5
    	// gives y = 97.
    	int actionBarHeight = (int)context.getResources().getDimension(R.dimen.expanded_actionbar_height);
		params.y = actionBarHeight+1;
		params.x = 0;
    	getWindow().setAttributes(params);
	}
	
	private GroupPeopleMenuExListener listener;

	public void setListener(GroupPeopleMenuExListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onClick(View v) {
		if(listener == null) {
			dismiss();
		} else {
			switch (v.getId()) {
			case R.id.linelayout_del_friend:
				listener.onSelect(0);
				break;
			case R.id.linelayout_del_chat_message:
				listener.onSelect(1);
				break;
			// The extra row takes position 2, after the two positions this layout shares with the
			// smaller menu.
			case R.id.linelayout_move_out_group:
				listener.onSelect(2);
				break;
			default:
				break;
			}
			// Closes for any clicked id, including ones not handled above.
			dismiss();
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    protected void onStart() {
    	setupMenuView();
    	super.onStart();
    }
    
    public interface GroupPeopleMenuExListener {
		public void onSelect(int checkPosition);
	}
}
