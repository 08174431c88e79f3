/*
 * Lets the user pick one of their own images and opens EditImageSecretCoverAcvitity for it, then
 * hands that editor's result back to its own caller. Images come from DataProvider and are shown
 * through ImageGridAdapter2. Whether hidden items show follows the lock state: initViews sets it
 * from LockManagerImpl and registers a listener that updates it, and onDestroy removes that
 * listener. An empty list makes the no-image layout visible on start.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.adapter.ImageGridAdapter2;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片界面
 */
public class SelectImageInChatActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView gridView;
	private ImageGridAdapter2 adapter;
	private ImageView backButton;
	private LinearLayout noImageLayout;
	private Button okButton;

	/**
	 * Replaces the initial empty list, so images and the adapter share the provider's list and a
	 * grid position indexes images directly.
	 */
	private void loadImages() {
		images = DataProvider.getInstance().getCurrentUserImages();
		adapter = new ImageGridAdapter2(this, images);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		okButton = (Button) findViewById(R.id.ok_button);
		backButton.setOnClickListener(this);
		// The OK button is hidden because a single tap already makes the choice.
		okButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title_text);
		gridView = (GridView) findViewById(R.id.gridview);
		noImageLayout = (LinearLayout) findViewById(R.id.no_image_lineLayout);
		// Registered here and removed in onDestroy, so the adapter follows lock changes for the
		// activity's whole life.
		LockManagerImpl.getInstance().addListener(listener);
		boolean showHidden = LockManagerImpl.getInstance().isLocked();
		adapter.setShowHidden(showHidden);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		titleView.setText(R.string.select_image);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is the editor started in onItemClick. Its data is returned with
		// the editor's own resultCode. Any other request finishes with no result set.
		if (requestCode == 2) {
			setResult(resultCode, data);
			finish();
		} else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	TextView titleView;

	List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置layout
		setContentView(R.layout.select_cover_view_image);
		loadImages();
		// loadImages creates the adapter that initViews attaches, so it must run first.
		initViews();
	}

	@Override
	protected void onDestroy() {
		LockManagerImpl.getInstance().removeListener(listener);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, EditImageSecretCoverAcvitity.class);
		ImageInfoExt imgInfo = images.get(position);
		intent.putExtra("id", imgInfo.id);
		intent.putExtra("describle", imgInfo.description);
		intent.putExtra("audio", imgInfo.getAudioURL());
		// The editor starts with the image's current description, audio URL and rating. Request
		// code 2 is what onActivityResult matches to forward its answer.
		intent.putExtra("rate", imgInfo.rating);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start but only ever makes the layout visible; nothing here hides it again.
		if (images == null || images.size() == 0) {
			noImageLayout.setVisibility(View.VISIBLE);
		}
	}

	LockManager.LockStateListener listener = new LockManager.LockStateListener() {
		@Override
		public void onLockChanged(boolean showTitle) {
			// The listener field exists before onCreate builds the adapter, hence the null check.
			if (adapter != null) {
				adapter.setShowHidden(showTitle);
			}
		}
	};
}
