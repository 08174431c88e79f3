/*
 * Builds a screen from a container layout into which an action bar and a grid layout are inflated
 * in that order, then attaches the injected grid adapter. The views are bound to the injected
 * models; the re-login and group-change hooks called from onCreate and onDestroy have empty
 * bodies.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnenix.adapter.ImageGridAdapter3;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.ui.pm.EmptyHolder;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.PresenterBase;
import com.garretor.melnenix.R;

import javax.inject.Inject;

public class MyGroupActivity extends AbstractActivity {

	@Inject PresenterBase presentationModel;
	@Inject EmptyHolder actionBarModel;
	@Inject ImageGridAdapter3 gridAdapter;
	@Inject EmptyPM emptyPM;
	
	ViewGroup container;
	GridView gridView;
	
	void reLoginIfNeeded() {
		
	}
	
	void onGroupPeopleChanged() {
		
	}
	
	void performReLogin2() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		performReLogin2();
		
		// The container is the root; the two following calls add the action bar and then the grid
		// into it, so the action bar comes first.
		container = (ViewGroup) inflateView(R.layout.linear_layout_container, presentationModel);
		inflateViewInto(R.layout.actionbar_universal, actionBarModel, container);
		inflateViewInto(R.layout.grid_view_layout, emptyPM, container);
		bindGridView();
	}

	void bindGridView() {
		// grid_view is looked up only after grid_view_layout has been inflated into the container.
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		reLoginIfNeeded();
		onGroupPeopleChanged();
	}
	
}
