/*
 * Shows a message list inflated and bound to MessagesFramentPM through the application's binder
 * factory. The enabled flag, passed to the presentation model when it is created, comes from the
 * constructor or from saved state. The model is initialised in onCreate and refreshed on every
 * resume.
 */
package com.melnenix.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnenix.fregment.pm.MessagesFramentPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class MessagesFrament extends Fragment implements AdapterView.OnItemClickListener {

	private MessagesFramentPM presenter;
	private ListView messageList;

	boolean enabled;

	public MessagesFrament() {
		super();
	}

	/**
	 * When the system re-creates a fragment it uses the no-argument constructor, so after
	 * re-creation this flag comes back only through onSaveInstanceState.
	 */
	public MessagesFrament(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("enabled", enabled);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// If the key is missing, the value already held by the field is kept.
			enabled = savedInstanceState.getBoolean("enabled", enabled);
		}

		// The flag is read only here. Changing enabled later doesn't affect an existing
		// presentation model.
		presenter = new MessagesFramentPM(enabled, getActivity());

		presenter.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = ((UILApplication) getActivity()
				.getApplicationContext()).getBinderFactory().createInternalViewBinder(getActivity())
				.inflateAndBind(R.layout.message_list_frament,
						presenter);
		messageList = (ListView) v.findViewById(R.id.msg_list);
		messageList.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on each resume shows changes made while another screen was in front.
		presenter.refreshPresentationModel();
	}
}
