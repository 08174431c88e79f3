/*
 * Backs the invite dialog that lists where people can be picked from: a fixed friends entry first,
 * then one entry per group returned by DataProvider. RoboBinding shows the list from getSource and
 * builds a row model for each entry with newItemPresentationModel. Clicking a row closes the
 * dialog and opens MultiSelectionActivity for a result, with the "forWhat" extra set by the
 * entry's kind.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.ui.MultiSelectionActivity;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class InvitePeopleDialogPresentationModel extends AbstractPresentationModel {
    public static final int FROM_RESOURCE = 17;
    public static final int FROM_URL = 18;
    public static final int CATALOG_FRIEND = 0;
    public static final int CATALOG_GROUP = 1;
    
	/**
	 * One list entry; kind decides both the row icon and the click action, and groupId is -1 for
	 * the friends entry.
	 */
	public class Catalog {
		public int kind;
		public int source;
		public String title;
		public int iconRes;
		public String headPicUrl;
		public long groupId;
		public Catalog(int kind, int source, String title, int iconRes, String headPicUrl, long groupId) {
			this.kind = kind;
			this.source = source;
			this.title = title;
			this.iconRes = iconRes;
			this.headPicUrl = headPicUrl;
			this.groupId = groupId;
		}
	}
	
	List<Catalog> catalogs = new ArrayList<Catalog>();
	Activity activity;
	Dialog dialog;
	
	public InvitePeopleDialogPresentationModel(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		// Added before the groups, so the friends entry is always position 0.
		catalogs.add(new Catalog(CATALOG_FRIEND, FROM_RESOURCE, "好友", R.drawable.group, "", -1));		
		List<GroupInfo> groups = DataProvider.getInstance().getAllGroups();
		for (GroupInfo group : groups) {
			catalogs.add(new Catalog(CATALOG_GROUP, FROM_URL, group.getName(), -1, group.getHeadPicURL(), group.getId()));
		}		
	}

	@ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = InvitePeopleDialogItemPresentationModel.class)
	public List<Catalog> getSource() {		
		return catalogs;
	}

	public InvitePeopleDialogItemPresentationModel newItemPresentationModel() {
		return new InvitePeopleDialogItemPresentationModel(activity);
	}

	public void selectCatalog(ItemClickEvent evt){
		dialog.dismiss();
		
		// The click position indexes catalogs directly, because getSource hands the binding this
		// same list in the same order.
		int index = evt.getPosition();
		Catalog catalog = catalogs.get(index);
		switch (catalog.kind) {
		case CATALOG_FRIEND:
			{
				Intent intent = new Intent(activity, MultiSelectionActivity.class);
				intent.putExtra("forWhat", "friends");
				// Both branches use request code 65, so the activity gets the picker's result in
				// onActivityResult under one code.
				activity.startActivityForResult(intent, 65);
			}	
			break;
		case CATALOG_GROUP:
			{
				Intent intent = new Intent(activity, MultiSelectionActivity.class);
				intent.putExtra("forWhat", "groups");
				// Only group entries pass an id, taken from the clicked catalog.
				intent.putExtra("group_id", catalog.groupId);
				activity.startActivityForResult(intent, 65);
			}
			break;
		default:
			break;
		}				
	}
    
}
