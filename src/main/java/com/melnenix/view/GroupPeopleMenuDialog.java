/*
 * Shows a two-row menu at the top-right, just below the expanded action bar height, and reports
 * the tapped row to a listener as 0 or 1. onStart rebuilds the view and window attributes through
 * setupMenuView each time the dialog starts. onClick forwards the choice to the listener set with
 * setListener and then dismisses. When no listener is set, a tap only closes the menu.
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

public class GroupPeopleMenuDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	
	public GroupPeopleMenuDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
	}

	private void setupMenuView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.gro_peo_and_fri_details_menu_layout, null);
		layoutView.findViewById(R.id.linelayout_del_friend).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_del_chat_message).setOnClickListener(this);
		
		setContentView(layoutView);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
    	
    	// Half the screen width, truncated; for example, 1080 px gives 540.
    	params.width = (int) (windowWidth * 0.5);
    	// getDimension returns pixels as a float and the cast truncates, so 96.5 becomes 96;
    	// adding 1 places the menu at y 97.
    	int actionBarHeight = (int)context.getResources().getDimension(R.dimen.expanded_actionbar_height);
		params.y = actionBarHeight+1;
		// With RIGHT gravity, x 0 is the right screen edge.
		params.x = 0;
    	getWindow().setAttributes(params);
	}
	
	private GroupPeopleMenuListener listener;

	public void setListener(GroupPeopleMenuListener listener) {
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
			default:
				break;
			}
			// This also runs for unrecognised ids, so every click closes the menu.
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
    
    public interface GroupPeopleMenuListener {
		public void onSelect(int checkPosition);
	}
}
