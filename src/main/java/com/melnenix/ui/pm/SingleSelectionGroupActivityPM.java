/*
 * Action bar model whose caption and both icons come from resources. clickBack forwards to the
 * view's onBack and clickOk to its onConfirm, and neither does anything when no view was given.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class SingleSelectionGroupActivityPM extends UniversalActionBarPM {
	LoadingView view;
	Activity activity;
	public SingleSelectionGroupActivityPM(Activity activity,int requestCodeForNavigateToAddress,
			LoadingView view) {
		super(requestCodeForNavigateToAddress);
		this.activity = activity;
		this.view = view;
	}

	@Override
	public CharSequence getCaption() {
		return activity.getString(R.string.control_selete_group);
	}

	@Override
	public int getLeftSrc() {
		return R.drawable.back_button;
	}

	public void clickBack() {
		if(view!=null){
			view.onBack();
		}
	}

	@Override
	public int getRightSrc() {
		return R.drawable.upload_pick_select;
	}
	
	public void clickOk() {
		if(view!=null){
			view.onConfirm();
		}
	}
}
