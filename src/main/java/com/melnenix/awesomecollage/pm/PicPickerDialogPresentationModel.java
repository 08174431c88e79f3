/*
 * Presents a picture source dialog with entries for the camera, local images and network images,
 * plus one entry per group from DataProvider. A click on a position starts the matching activity
 * for a result, using a separate request code for each source, and then dismisses the dialog.
 * Results go back to the activity passed in, not to this model.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melnenix.HotsSpots.image.scan.ImageScan4ListActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

import com.melnenix.HotsSpots.imaging.StorageUtils2;

public class PicPickerDialogPresentationModel extends AbstractPresentationModel {

	public static final int CATALOG_CAMERA = 0;
	public static final int CATALOG_LOCAL = 1;
	public static final int CATALOG_NETWORK = 3;
	public static final int CATALOG_GROUP = 4;

	/**
	 * Fixed entries are built FROM_RESOURCE with a drawable; group entries are built FROM_URL with
	 * the group's head picture URL and iconRes -1.
	 */
	public static final int FROM_RESOURCE = 0x11;
	public static final int FROM_URL = 0x12;

	public class Catalog {
		public int type = 0;
		public int source = FROM_RESOURCE;
		public String name = null;
		public int iconRes;
		public String iconUrl;
		public long groupId;

		public Catalog(int type, int source, String name, int iconRes,
				String iconUrl, long groupId) {
			this.type = type;
			this.source = source;
			this.name = name;
			this.iconRes = iconRes;
			this.iconUrl = iconUrl;
			this.groupId = groupId;
		};
	}

	Activity mContext;
	Dialog mDialog;
	/** The file the camera writes the last picture to; the editor adds it on the camera's result (101). */
	public static String cameraImagePath;

	/**
	 * Order matters: enterFolder indexes this list by the clicked position, so positions 0 to 2
	 * are the fixed entries and groups start at 3.
	 */
	List<Catalog> catalogs = new ArrayList<Catalog>();

	public PicPickerDialogPresentationModel(Activity context, Dialog dialog) {
		super();
		this.mContext = context;
		this.mDialog = dialog;
		catalogs.add(new Catalog(CATALOG_CAMERA, FROM_RESOURCE, "拍照",
				R.drawable.collage_photo_shot, "", -1));
		catalogs.add(new Catalog(CATALOG_LOCAL, FROM_RESOURCE, "本地图片",
				R.drawable.collage_local_pic, "", -1));
		catalogs.add(new Catalog(CATALOG_NETWORK, FROM_RESOURCE, "网络图片",
				R.drawable.collage_personal_pic, "", -1));
		// An empty group list leaves just the three fixed entries.
		List<GroupInfo> allGroups = DataProvider.getInstance().getAllGroups();

		for (GroupInfo group : allGroups) {
			catalogs.add(new Catalog(CATALOG_GROUP, FROM_URL, group.getName(), -1,
					group.getHeadPicURL(), group.getId()));
		}
	}

	private void takePhoto() {

		int CAMERA_RESULT = 101;
		// 激活相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full-size picture to a new file from StorageUtils2 and
		// returns no thumbnail.
		Uri photoUri = Uri.fromFile(StorageUtils2.createImageFile(mContext)); // 获取拍照后未压缩的原图片，并保存在uri路径中
		// Kept in a static field so the path is still there when the result comes back, even if a
		// new instance of this model exists by then.
		cameraImagePath = photoUri.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		mContext.startActivityForResult(intent, CAMERA_RESULT);
	}

	/**
	 * Each source has its own request code: 0 for local, 8 for network, 7 for a group and 101 for
	 * the camera. The dialog is dismissed after any click, including a type that no case matches.
	 */
	public void enterFolder(ItemClickEvent event) {
		int position = event.getPosition();
		Catalog catalog = catalogs.get(position);
		switch (catalog.type) {
		case CATALOG_CAMERA:
			takePhoto();
			break;
		case CATALOG_LOCAL:
			Intent intent = new Intent(mContext, ImageScan4ListActivity.class);
			mContext.startActivityForResult(intent, 0);
			break;
		case CATALOG_NETWORK:
			// The network entry uses the same action as a group entry, with group id 0 and an
			// extra IMap value.
			intent = new Intent("garretor.android.vnet.action.getGroupImage");
			intent.putExtra("GroupId", 0l);
			intent.putExtra("IMap", 4);
			mContext.startActivityForResult(intent, 8);
			break;
		case CATALOG_GROUP:
			intent = new Intent("garretor.android.vnet.action.getGroupImage");
			intent.putExtra("GroupId", catalog.groupId);
			mContext.startActivityForResult(intent, 7);
		}
		mDialog.dismiss();
	}

	@ItemPresentationModel(factoryMethod = "newItemPresentationModel", value = CollagePickerItemPresentationModel.class)
	public List<Catalog> getPicCatalogs() {
		return catalogs;
	}

	/**
	 * Each catalog row gets a new item model built on the same activity.
	 */
	public CollagePickerItemPresentationModel newItemPresentationModel() {
		return new CollagePickerItemPresentationModel(mContext);
	}
}
