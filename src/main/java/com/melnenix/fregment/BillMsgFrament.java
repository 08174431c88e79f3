/*
 * Shows a list screen whose layout is bound to a BillMsgFramentPM. A showMessages flag comes in
 * through the constructor and is kept in the saved-state Bundle so it survives re-creation.
 * onCreate restores the flag, then builds and initialises the presentation model. onCreateView
 * binds the layout to that model, and onResume refreshes it.
 */
package com.melnenix.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnenix.fregment.pm.BillMsgFramentPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class BillMsgFrament extends Fragment implements AdapterView.OnItemClickListener {
	private ListView listView;
	private BillMsgFramentPM presentationModel;
	
	/**
	 * Forwarded to the presentation model in onCreate; it stays false when the no-argument
	 * constructor is used and no saved state exists.
	 */
	boolean showMessages;
	
	public BillMsgFrament(){
	}

	public BillMsgFrament(boolean showMessages){
		this.showMessages = showMessages;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The "showMessages" key must match the one read back in onCreate.
		outState.putBoolean("showMessages", showMessages);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// If the Bundle lacks the key, the current value is kept as the default.
			showMessages = savedInstanceState.getBoolean("showMessages", showMessages);
		}
		
		// The model must exist before onCreateView runs, because the layout is bound to it there.
		presentationModel = new BillMsgFramentPM(this.showMessages, this.getActivity());
		presentationModel.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Casts the application context to UILApplication, so the app must run with that
		// Application class.
		View rootView = ((UILApplication)(getActivity().getApplicationContext())).getBinderFactory().
				createInternalViewBinder(getActivity()).inflateAndBind(
						R.layout.bill_msg_list_frament,
						presentationModel);
		listView = (ListView) rootView.findViewById(R.id.msg_list);
		listView.setOnItemClickListener(this);
		
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Refreshes on every resume so returning to the screen shows current data.
		presentationModel.refreshPresentationModel();
	}
}
