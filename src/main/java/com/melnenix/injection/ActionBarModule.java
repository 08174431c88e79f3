/*
 * Supplies three named action bar views to the injection graph, each chosen by whether AppPrefs
 * reports a guest user when the provider runs. Every provider inflates a layout through the
 * RoboBinding InternalViewBinder and binds it to a presentation model. The We and What bars switch
 * to a separate guest presentation model and share their layouts: actionbar_universal for regular
 * users and we_actionbar_layout_guest for guests. The caller passes an Activity and a View to the
 * constructor.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.common.AppPrefs;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;
import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatActionBarPMGuest;
import com.garretor.melnenix.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import org.robobinding.InternalViewBinder;

@Module
public class ActionBarModule {
	View view;
	Activity activity;
	public ActionBarModule(Activity activity, View view){
		this.activity = activity;
		this.view = view;
	}
	
	@Provides
	@Named("pic_actionbar")
	View provideSquareActionBar(InternalViewBinder viewBinder, SquareActionBarPM squareActionBarPM){
		// When isGuestUser() returns false the standard layout is used, otherwise the guest
		// layout. Both branches bind squareActionBarPM. Views are inflated without a parent
		// and not attached.
		return !AppPrefs.isGuestUser()?viewBinder.inflateAndBind(R.layout.square_action_bar, squareActionBarPM)
		:viewBinder.inflateAndBind(R.layout.square_action_bar_guest, squareActionBarPM);
	}
	/**
	 * Both presentation models are parameters, so Dagger builds both on every provision even
	 * though only one is bound to the inflated view.
	 */
	@Provides
	@Named("we_actionbar")
	View provideWeActionBar(InternalViewBinder viewBinder, WeActionBarPM weActionBarPM, WeActionBarPMGuest weActionBarPMGuest){
		return  !AppPrefs.isGuestUser()?viewBinder.inflateAndBind(R.layout.actionbar_universal, weActionBarPM)
				:viewBinder.inflateAndBind(R.layout.we_actionbar_layout_guest, weActionBarPMGuest);
	}
	@Provides
	@Named("what_actionbar")
	View provideWhatActionBar(InternalViewBinder viewBinder, WhatActionBarPM whatActionBarPM, WhatActionBarPMGuest whatActionBarPMGuest){
		// Uses the same two layouts as provideWeActionBar, so an edit to either layout changes
		// both the We and the What bar.
		return  !AppPrefs.isGuestUser()?viewBinder.inflateAndBind(R.layout.actionbar_universal, whatActionBarPM)
				:viewBinder.inflateAndBind(R.layout.we_actionbar_layout_guest, whatActionBarPMGuest);
	}
}
