/*
 * Shows device photos in a grid fed by a cursor, with an action bar above it. The injected
 * component supplies the adapter, cursor provider and upload actions. initGrid ties them together:
 * the provider's callback swaps each loaded cursor into the adapter, and selecting an upload hands
 * it to navigateToSquareUpload. onCreate must inject before inflating and must inflate before
 * initGrid, since grid_view comes from the inflated layout. onDestroy releases the adapter.
 */
package com.melnenix.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityComponent;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.AppComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.CursorProvider;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumGridActivityActionBarPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;

import uk.co.senab.photup.model.PhotoUpload;

public class LocalAlbumGridActivity extends AbstractActivity {

	@Inject
	uk.co.senab.photup.adapter.PhotoGridAdapter cursorAdapter;
	@Inject 
	EmptyPM emptyPm;
	@Inject
	LocalAlbumGridActivityActionBarPM actionBarPm;
	
	@Inject
	EmptyPM gridPm;
	@Inject
	CursorProvider cursorProvider;
	@Inject
	ImageActions uploadController;
	
	AppComponent component;
	ViewGroup container;
	GridView gridView;

	public void initComponent() {
		component = ActivityComponent.builder().
				appComponent(UILApplication.from(this).getAppComponent())
				.presentationModule(new PresentationModule(this))
				.activityModule(new ActivityModule(this))
				.actionBarModule(new ActionBarModule(this, null)) 
				.navigatorModule(new NavigatorModule(this))
				.contextModule(new ContextModule(this))
				.build();
		component.inject(this);
	}

	void initGrid() {
		cursorAdapter.setListener(new uk.co.senab.photup.adapter.UploadSelectionListener() {
			@Override
			public void onPositionSelected(int position) {
			}

			@Override
			public void onUploadSelected(int position, PhotoUpload upload) {
				// Selecting a photo sends that upload to the square-upload flow.
				uploadController.navigateToSquareUpload(upload);
			}
		});
		
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(cursorAdapter);
		cursorProvider.setCallback(new CursorProvider.CursorCallback() {
			@Override
			public void onCursorLoaded(Cursor cursor) {
				// Each loaded cursor replaces the adapter's current one, so the grid redraws from
				// it.
				cursorAdapter.swapCursor(cursor);
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponent();
		
		container = (ViewGroup) inflateView(R.layout.linear_layout_container,emptyPm);
		inflateViewInto(R.layout.actionbar_universal, actionBarPm, container);
		// gridPm and emptyPm are separate injected fields, although both have type EmptyPM.
		inflateViewInto(R.layout.grid_view_layout, gridPm, container);
		// Runs after the grid layout is inflated, because findViewById(R.id.grid_view) would
		// return null earlier.
		initGrid();
	}

	public void releasePresentationModels() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePresentationModels();
		// Called after super.onDestroy, which relies on the adapter field still being set then.
		cursorAdapter.release();
		component = null;
	}

}
