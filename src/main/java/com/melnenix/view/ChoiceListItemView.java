/*
 * A LinearLayout row that inflates bind_account_item into itself and implements Checkable by
 * passing each call to the inflated CheckBox. setChecked also paints the box's background blue
 * when checked and white when not.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretor.melnenix.R;

/**
 *  A checkable list item showing an account name and a check box.
 *
 */
public class ChoiceListItemView extends LinearLayout implements Checkable {
	
	private CheckBox radioButton;
	private TextView accountNameView;

	public ChoiceListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns this row, so both findViewById lookups search
		// the freshly added children.
		View view = inflater.inflate(R.layout.bind_account_item, this, true);
		accountNameView = (TextView)view.findViewById(R.id.account_name);
		radioButton = (CheckBox)view.findViewById(R.id.account_radio);
	}
	
	public void setAccountName(String accountName){
		accountNameView.setText(accountName);
	}

	@Override
	public boolean isChecked() {
		return radioButton.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		radioButton.setChecked(checked);
		if(checked)
			radioButton.setBackgroundColor(0xff0000ff);
		else
			radioButton.setBackgroundColor(0xffffffff);
	}

	@Override
	public void toggle() {
		// toggle flips the box directly and skips the background colour change that setChecked
		// applies.
		radioButton.toggle();
	}

}
