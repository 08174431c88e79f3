package com.melnenix.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garretor.melnenix.R;

/**
 * One page of the emoji keyboard: a grid of emojis. A tap is passed to the host activity or parent
 * fragment when it implements OnEmojiconClickListener.
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String ARG_EMOJICONS = "emojicons";

    private OnEmojiconClickListener listener;

    public interface OnEmojiconClickListener {
	void onEmojiconClicked(Emojicon emojicon);
    }

    public static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
	EmojiconGridFragment fragment = new EmojiconGridFragment();
	Bundle args = new Bundle();
	args.putSerializable(ARG_EMOJICONS, emojicons);
	fragment.setArguments(args);
	return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
	super.onAttach(activity);
	if (getActivity() instanceof OnEmojiconClickListener) {
	    listener = (OnEmojiconClickListener) getActivity();
	} else if (getParentFragment() instanceof OnEmojiconClickListener) {
	    listener = (OnEmojiconClickListener) getParentFragment();
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.emojicon_grid, container, false);
	GridView gridView = (GridView) rootView.findViewById(R.id.emojicon_grid);
	Emojicon[] emojicons = (Emojicon[]) getArguments().getSerializable(ARG_EMOJICONS);
	gridView.setAdapter(new EmojiconAdapter(getActivity(), emojicons));
	gridView.setOnItemClickListener(this);
	return rootView;
    }

    @Override
    public void onDetach() {
	listener = null;
	super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	if (listener != null) {
	    listener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
	}
    }
}
