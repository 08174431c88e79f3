/*
 * Shows a three-row drop-down menu at the top-right of the screen, at a caller-given vertical
 * offset, and reports the tapped row as 0, 1 or 2. setupMenuView runs from onStart on every start.
 * It inflates the layout, wires the rows to onClick and sets the window to half the screen width.
 * onClick passes the row to the listener from setListener and dismisses. With no listener, it only
 * dismisses.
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

public class SellDetailsMenuDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	
	/**
	 * Pixels from the top of the screen, since the gravity is TOP.
	 */
	private int yOffset;
	
	public SellDetailsMenuDialog(Context context,int yOffset) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		this.yOffset = yOffset;
	}

	private void setupMenuView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.my_sell_details_menu_layout, null);
		layoutView.findViewById(R.id.linelayout_control).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_sell_recode).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_order_detail).setOnClickListener(this);
		
		setContentView(layoutView);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
    	
    	// Truncated half width; for example, 720 px gives 360.
    	params.width = (int) (windowWidth * 0.5);
		params.y = yOffset;
		// With RIGHT gravity, x 0 pins the menu to the right edge.
		params.x = 0;
    	getWindow().setAttributes(params);
	}
	
	private SellDetailsMenuListener listener;

	public void setListener(SellDetailsMenuListener listener) {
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
			case R.id.linelayout_sell_recode:
				listener.onSelect(1);
				break;
			case R.id.linelayout_order_detail:
				listener.onSelect(2);
				break;
			default:
				break;
			}
			// Every click closes the menu once the listener, if any, has been called.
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
    
    public interface SellDetailsMenuListener {
		public void onSelect(int checkPosition);
	}
}
