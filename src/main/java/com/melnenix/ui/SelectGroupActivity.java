/*
 * Lists every group from DataProvider in a grid and, when one is tapped, opens
 * MultiSelectionActivity in "groups_control" mode for that group, then closes itself. loadGroups
 * must fill groups and the adapter before initViews attaches it. The chosen id is stored in the
 * static ControlService.pendingId and is also sent as the "group_id" extra.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnenix.Control.ControlService;
import com.melnenix.adapter.ContactGridAdapter;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.view.ParentScrollGridView;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置选择组
 */
public class SelectGroupActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ContactGridAdapter adapter;
	private ParentScrollGridView gridView;
	/**
	 * Same list the adapter shows, so a grid position indexes it directly in onItemClick.
	 */
	private List<GroupInfo> groups;
	public static List<GroupPepoleInfo> groupPeople = new ArrayList<GroupPepoleInfo>();

	private void loadGroups() {
		groups = DataProvider.getInstance().getAllGroups();
		adapter = new ContactGridAdapter(SelectGroupActivity.this, groups);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_set_head_title))
				.setText(getString(R.string.control_selete_group));
		// The back arrow only finishes, with no result set.
		findViewById(R.id.actionbar_menu_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		gridView = (ParentScrollGridView) findViewById(R.id.scrollGridView);
		gridView.setAdapter(adapter);

		// 小组点击侦听
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_contact_fragment);
		loadGroups();
		// loadGroups must come first: initViews attaches the adapter it creates.
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ControlService.pendingId = groups.get(position).getId();
		Intent intent = new Intent(this, MultiSelectionActivity.class);
		intent.putExtra("forWhat", "groups_control");
		intent.putExtra("group_id", ControlService.pendingId);
		startActivity(intent);
		// Finishing after startActivity removes this screen from the back stack, so going back
		// from the multi-selection screen skips it.
		finish();
	}
}
