/*
 * Hosts the user's local photos fragment under a shared action bar. onCreate first builds the
 * dependency component and injects the presentation models, because the inflate calls that follow
 * need them. It then stacks the action bar and a control container into a linear container and
 * puts the fragment into fl_container. onDestroy deinitializes the action-bar model and drops the
 * component.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.injection.ActivityComponentBuilder;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.CloudAndLocalAlbumComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumActionBarPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;

import uk.co.senab.photup.fragments.MyUserPhotosFragment;

public class LocalAlbumActivity extends AbstractFragmentActivity {

	ViewGroup container;
	@Inject
	EmptyPM emptyPm;
	@Inject
	LocalAlbumActionBarPM actionBarPm;

	CloudAndLocalAlbumComponent component;

	public void initComponent() {
		component = ActivityComponentBuilder.builder()
				.appComponent(UILApplication.from(this).getAppComponent())
				.presentationModule(new PresentationModule(this))
				.activityModule(new ActivityModule(this))
				.navigatorModule(new NavigatorModule(this))
				.contextModule(new ContextModule(this)).build();
		// Fills the @Inject fields; emptyPm and actionBarPm are null until this runs.
		component.inject(this);
	}

	public void releaseActionBar(){
		this.actionBarPm.deinit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponent();
		this.container = ((ViewGroup) inflateView(R.layout.linear_layout_container, this.emptyPm));
		inflateViewInto(R.layout.actionbar_universal, this.actionBarPm, this.container);
		// Inflated into the container so that fl_container exists before the fragment transaction
		// below targets it.
		getLayoutInflater().inflate(R.layout.control_container,this.container);
		
		MyUserPhotosFragment switchToFrage = new MyUserPhotosFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fl_container, switchToFrage);
		transaction.commit();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.releaseActionBar();
		this.component = null;
	}

}
