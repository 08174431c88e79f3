/*
 * Shows a comment-message list bound to a CommentMsgFramentPM. It saves and restores a
 * showMessages flag in the same way as the bill list. A tap passes the row position to the model.
 * A long press opens a dialog 90% as wide as the screen, whose delete entry asks the model to
 * delete the comment at that position. The model is refreshed on each resume.
 */
package com.melnenix.fregment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnenix.fregment.pm.CommentMsgFramentPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

public class CommentMessagesFrament extends Fragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	private ListView listView;
	private CommentMsgFramentPM presentationModel;
	
	public boolean showMessages;
	
	public CommentMessagesFrament(){
	}

	public CommentMessagesFrament(boolean showMessages){
		this.showMessages = showMessages;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("showMessages", showMessages);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The current value is the fallback if the Bundle has no "showMessages" entry.
			showMessages = savedInstanceState.getBoolean("showMessages", showMessages);
		}
		
		presentationModel = new CommentMsgFramentPM(this.showMessages, 
				                      this.getActivity());
		presentationModel.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = ((UILApplication)(getActivity().getApplicationContext())).getBinderFactory().
				createInternalViewBinder(getActivity()).inflateAndBind(
						R.layout.comment_msg_list_frament,
						presentationModel);
		listView = (ListView) rootView.findViewById(R.id.msg_list);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the row position reaches the model; the row view and id are not passed.
		presentationModel.onItemClick(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()
				,R.style.Translucent_Title);

		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.comment_del_layout_item, null);
		dialogView.findViewById(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presentationModel.deleteComment(position);
				// Reads the dialog field, which is assigned further down, before any click on the
				// dialog can happen.
				dialog.dismiss();
			}
		});
		builder.setView(dialogView);
		dialog = builder.create();
		dialog.show();
		WindowManager windowManager = getActivity().getWindowManager();
		// The size is adjusted after show(). With a 1080 px wide display, 9 * 1080 / 10 = 972 px.
		// Multiplying before the integer division keeps the result exact.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		lp.width = 9 * metrics.widthPixels / 10;
		dialog.getWindow().setAttributes(lp);
		// Returning true consumes the long press, so a tap is not also delivered for it.
		return true;
	}

	/**
	 * Each long press overwrites this field, so it holds only the most recent dialog.
	 */
	AlertDialog dialog;


	@Override
	public void onResume() {
		super.onResume();
		
		presentationModel.refreshPresentationModel();
	}
}
