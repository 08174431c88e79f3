/*
 * Shows the user's groups in a list and opens search or create screens from a drop-down popup
 * toggled by rotating the add icon. onStart registers for DataProvider group events and calls
 * loadGroups, which rebuilds and sorts groupInfos, then posts message 0 (groups found) or 1 (none)
 * to the handler. The handler builds the adapter on first use and refreshes it afterwards;
 * messages 2 to 4 come from removal and update callbacks, show a dialog and reload. onStop
 * unregisters and drops pending messages, and onDestroy detaches the lock listener.
 */
package com.melnenix.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnenix.adapter.GroupImageAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.GroupInfoSortComparator;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SGroupInfo;
import com.melnenix.ui.pm.GroupImagesPresentationModel;
import com.melnenix.ui.pm.VisibilityListener;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GroupsActivity extends AbstractActivity implements DataProvider.GroupListener,
		VisibilityListener {
	GroupImagesPresentationModel presentationModel;
	/**
	 * loadGroups clears and refills this same list object, which is the one passed to
	 * GroupImageAdapter; item clicks also index into it by list position.
	 */
	private List<SGroupInfo> groupInfos = new ArrayList<SGroupInfo>();
	private ListView groupList;
	public static boolean sRefreshPending = false;
	ObjectAnimator expandAnimator;
	ObjectAnimator collapseAnimator;
	private LinearLayout noGroupLayout;
	private ImageView addIcon;
	View actionBar;
	PopupWindow catalogPopup;
	/**
	 * Becomes true only when the expand animation ends and false when the collapse ends, so during
	 * either 500 ms rotation it still holds the old state.
	 */
	boolean menuOpen = false;
	public DataProvider dataManager;
	GroupImageAdapter adapter = null;
	public boolean autoRefresh = true;

	/**
	 * A new popup is built only when none is showing, so repeated calls while it is open do
	 * nothing.
	 */
	private void showCatalogPopup(View parent) {
		if (catalogPopup == null || !catalogPopup.isShowing()) {
			View popupView = LayoutInflater.from(this).inflate(
					R.layout.group_catalog_layout, null);
			View searchTool = popupView.findViewById(R.id.search_group);
			View createTool = popupView.findViewById(R.id.create_group);

			searchTool.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first fires the dismiss listener, which starts the collapse
					// rotation if the menu was open, before leaving this screen.
					catalogPopup.dismiss();
					if (AppPrefs.isGuestUser()) {
						showGuestPrompt(getString(R.string.guest_prompt_search_group_content));
					} else {
						startActivity(new Intent(GroupsActivity.this,
								SearchGroupActivity.class));
					}
				}
			});

			createTool.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					catalogPopup.dismiss();
					if (AppPrefs.isGuestUser()) {
						showGuestPrompt(getString(R.string.guest_prompt_create_group_content));
					} else {
						startActivity(new Intent(GroupsActivity.this,
								CreateGroupActivity.class));
					}
				}
			});

			catalogPopup = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			// A background drawable is set so the focusable popup can be closed by touching
			// outside it.
			catalogPopup.setBackgroundDrawable(new BitmapDrawable());
			catalogPopup.setFocusable(true);
			catalogPopup.setTouchable(true);
			catalogPopup.showAsDropDown(parent, 0, 0);
			// Collapse runs on dismiss only when menuOpen is true, so the icon is rotated back
			// after outside taps as well as after tool clicks.
			catalogPopup
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							if (menuOpen) {
								collapseAnimator.start();
							}
						}
					});
		}
	}

	/**
	 * One-button dialog in PopupTheme; its button only dismisses it.
	 */
	private void showMessageDialog(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				GroupsActivity.this, R.style.PopupTheme);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.know),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Runs after inflateView in onCreate, since every lookup here needs the inflated layout.
	 */
	private void initViews() {

		actionBar = findViewById(R.id.actionbar);
		addIcon = (ImageView) findViewById(R.id.iv_add);
		noGroupLayout = (LinearLayout) findViewById(R.id.no_group_lineLayout);

		// 405 degrees is one full turn plus 45, so the icon rests at 45 degrees while the menu is
		// open.
		expandAnimator = ObjectAnimator.ofFloat(addIcon, "rotation", 0, 405);
		expandAnimator.setInterpolator(new OvershootInterpolator());
		expandAnimator.setDuration(500);
		// Its start callback opens the popup, so the popup appears as the rotation begins.
		expandAnimator.addListener(showAnimListener);

		// collapse plays the rotation in reverse
		collapseAnimator = ObjectAnimator.ofFloat(addIcon, "rotation", 405, 0);
		collapseAnimator.setInterpolator(new OvershootInterpolator());
		collapseAnimator.setDuration(500);
		collapseAnimator.addListener(hideAnimListener);

		// set up the main content
		groupList = (ListView) findViewById(R.id.ls_group_images);
		groupList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Guards against a click on a row whose position is no longer in
						// groupInfos, for example while loadGroups has cleared the list.
						if (groupInfos.size() > position) {
							Intent intent = new Intent(GroupsActivity.this,
									GroupActivity.class);
							Bundle b = new Bundle();
							b.putLong("GROUP_ID", groupInfos.get(position)
									.getId());
							intent.putExtras(b);
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * Mirrors the lock state into the adapter's rating display; it is registered only when the
	 * adapter is created and removed in onDestroy.
	 */
	LockManager.LockStateListener adapterListener = new LockManager.LockStateListener() {
		@Override
		public void onLockChanged(boolean locked) {
			adapter.setShowRatings(locked);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationModel = new GroupImagesPresentationModel(this,
				4, this);
		inflateView(R.layout.group_images_fragment, presentationModel);

		dataManager = DataProvider.getInstance();

		initViews();
	}

	/**
	 * Message codes: 0 refresh with groups, 1 empty list, 2 and 4 removal dialogs, 3 update
	 * dialog; msg.obj carries the group name for 2 to 4.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The first message 0 builds the adapter, reads the current lock state and then
				// subscribes to lock changes; later ones only notify it.
				if (adapter == null) {
					adapter = new GroupImageAdapter(GroupsActivity.this,
							groupInfos);
					boolean locked = LockManagerImpl.getInstance().isLocked();
					adapter.setShowRatings(locked);
					LockManagerImpl.getInstance().addListener(adapterListener);

					// The wrapper fades rows in and must be given the ListView before it is set as
					// the adapter.
					AlphaInAnimationAdapter adapterWrapper = new AlphaInAnimationAdapter(
							adapter);
					adapterWrapper.setAbsListView(groupList);
					groupList.setAdapter(adapterWrapper);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				// groupInfos was already cleared in loadGroups, so notifying removes stale rows
				// before the empty layout is shown.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				noGroupLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				// msg.obj is always a String here, the group name or a single space from the
				// callbacks.
				showMessageDialog(
						getString(R.string.pb_delete_group_title),
						String.format(
								getString(R.string.pb_delete_group_title_desc),
								(String) msg.obj));
				// Reloading after the dialog rebuilds the list without the removed group.
				loadGroups();
				break;
			case 3:
				showMessageDialog(
						getString(R.string.pb_add_group_title),
						String.format(
								getString(R.string.pb_add_group_title_desc),
								(String) msg.obj));
				loadGroups();
				break;
			case 4:
				showMessageDialog(
						getString(R.string.remove_out_circle),
						String.format(
								getString(R.string.pb_remove_out_group_title_desc),
								(String) msg.obj));
				loadGroups();
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
	};
	Animator.AnimatorListener showAnimListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			showCatalogPopup(actionBar);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			menuOpen = true;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	Animator.AnimatorListener hideAnimListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			menuOpen = false;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lock manager is a singleton, so without removal it would keep calling into this
		// activity's adapter.
		LockManagerImpl.getInstance().removeListener(adapterListener);
		presentationModel.deinit();
	}

	/**
	 * Fetches synchronously on the calling thread but hands view refreshes to the handler; only
	 * the non-empty branch hides the empty layout directly.
	 */
	private void loadGroups() {
		if (groupInfos == null) {
			groupInfos = new ArrayList<SGroupInfo>();
		} else {
			groupInfos.clear();
		}
		List<GroupInfo> groups = DataProvider.getInstance().getAllGroups();
		if (groups.size() == 0) {
			handler.sendEmptyMessage(1);
		} else {
			noGroupLayout.setVisibility(View.GONE);
			for (GroupInfo group : groups) {
				SGroupInfo item = new SGroupInfo(group);
				Collection<ImageInfoExt> infos = DataProvider.getInstance()
						.getImageInfoExts(group.getId(), 3);
				ArrayList<ImageInfoExt> availableImages = new ArrayList<ImageInfoExt>(
						infos);
				for (ImageInfoExt info : availableImages) {
					item.setImageinfo(info);
				}
				groupInfos.add(item);
			}
			// Sorting happens before message 0, so the adapter never shows the unsorted order.
			Collections.sort(groupInfos, new GroupInfoSortComparator());
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering before loading lets changes that arrive after the load still trigger a
		// reload.
		dataManager.addGroupListener(this);
		loadGroups();
	}

	@Override
	protected void onStop() {
		super.onStop();
		dataManager.removeGroupListener(this);
		// Drops queued dialogs and refreshes; onStart reloads anyway when the screen returns.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onGroupSaved(GroupInfo newGroup) {

	}

	@Override
	public void onGroupRemoved(GroupInfo group, int code) {
		Message msg = new Message();
		if (code == 1) {
			msg.what = 2;
		} else if (code == 2) {
			msg.what = 4;
		}

		if (group != null) {
			msg.obj = group.getName();
		} else {
			// A single space keeps the String.format argument non-null when no group is given.
			msg.obj = " ";
		}
		handler.sendMessage(msg);

	}

	@Override
	public void onGroupPeopleChanged() {
	}

	/**
	 * Additions reload at once without a dialog, unlike updates and removals.
	 */
	@Override
	public void onGroupAdded(GroupInfo group) {
		loadGroups();
	}

	@Override
	public void onAdd() {
		// menuOpen picks the direction, so a tap during the expand rotation, before it ends,
		// starts expand again.
		if (!menuOpen) {
			expandAnimator.start();
		} else {
			collapseAnimator.start();
		}
	}

	@Override
	public void onGroupUpdated(GroupInfo group) {
		Message msg = new Message();
		msg.what = 3;
		if (group != null) {
			msg.obj = group.getName();
		} else {
			msg.obj = " ";
		}
		handler.sendMessage(msg);
	}

	/**
	 * Guest users get the create-group prompt instead of the create screen, as in the popup's
	 * create tool.
	 */
	public void noGroupClick(View v) {
		if (AppPrefs.isGuestUser()) {
			showGuestPrompt(getString(R.string.guest_prompt_create_group_content));
		} else {
			startActivity(new Intent(this, CreateGroupActivity.class));
		}
	}
}
