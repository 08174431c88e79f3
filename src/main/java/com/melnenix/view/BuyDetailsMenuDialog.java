/*
 * Shows a four-row drop-down menu at the top-right of the screen, at a vertical offset the caller
 * chooses, and reports the tapped row as a number. onStart calls setupMenuView each time the
 * dialog starts, which inflates the layout, wires the click handlers and sizes the window. onClick
 * maps the rows to 0–3 for the listener given to setListener and then dismisses. When no listener
 * is set, a tap only closes the menu.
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

public class BuyDetailsMenuDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	
	/**
	 * Window y position in pixels; with TOP gravity it counts down from the top edge of the
	 * screen.
	 */
	private int yOffset;
	
	
	public BuyDetailsMenuDialog(Context context,int yOffset) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		this.yOffset = yOffset;
	}

	private void setupMenuView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.my_buy_details_menu_layout, null);
		layoutView.findViewById(R.id.linelayout_control).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_share).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_order_state).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_order_detail).setOnClickListener(this);
		
		setContentView(layoutView);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
    	
    	// Half the screen width, truncated toward zero; for example, 1080 px gives 540.
    	params.width = (int) (windowWidth * 0.5);
		params.y = yOffset;
		// With RIGHT gravity, an x of 0 keeps the menu flush against the right edge.
		params.x = 0;
    	getWindow().setAttributes(params);
	}
	
	private BuyDetailsMenuListener listener;

	public void setListener(BuyDetailsMenuListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onClick(View v) {
		if(listener == null) {
			dismiss();
		} else {
			switch (v.getId()) {
			case R.id.linelayout_control:
				listener.onSelect(0);
				break;
			case R.id.linelayout_share:
				listener.onSelect(1);
				break;
			case R.id.linelayout_order_state:
				listener.onSelect(2);
				break;
			case R.id.linelayout_order_detail:
				listener.onSelect(3);
				break;
			default:
				break;
			}
			// Dismissal comes after the callback, so the listener runs while the menu is still
			// showing.
			dismiss();
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    protected void onStart() {
    	// The view is rebuilt before super.onStart on every start, so a freshly inflated layout
    	// replaces the old one each time the dialog is shown.
    	setupMenuView();
    	super.onStart();
    }
    
    public interface BuyDetailsMenuListener {
		public void onSelect(int checkPosition);
	}
}
