package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.TouchBottonPresentationModel;
import com.garretor.melnenix.R;

/**
 * Action bar for the search screen with a back button on the left. The caption is returned as a
 * resource id, not text.
 */
public class SearchPepoleActicityPresentationModel extends TouchBottonPresentationModel {
	PeopleInfoView view;
	public SearchPepoleActicityPresentationModel(Activity activity,PeopleInfoView view) {
		super(activity);
		this.view = view;
	}
	
	public void clickLeft() {
		
		// The left press asks the view to go back, and does nothing without one.
		if(view!=null){
			view.onBack();
		}
	}
	
	public int getCaption() {
		return R.string.search_friend;
	}

	public int getLeftSrc() {
		return R.drawable.back_button;
	}
}
