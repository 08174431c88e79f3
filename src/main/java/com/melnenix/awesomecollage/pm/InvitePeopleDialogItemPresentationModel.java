/*
 * Item model for one row of the invite dialog list; RoboBinding fills it through updateData with
 * one Catalog entry. The row title comes straight from the catalog. The icon is chosen by kind:
 * friend rows use a bundled drawable, and group rows load the group's head picture asynchronously.
 * When a group has no URL, the load fails or the bitmap is null, a bundled group drawable is used
 * instead. A kind other than these two leaves the previous icon in place.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garretor.melnenix.R;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class InvitePeopleDialogItemPresentationModel extends AbstractPresentationModel implements
		ItemPresentationModel<InvitePeopleDialogPresentationModel.Catalog> {

	Bitmap itemSrc;

	public Bitmap getItemSrc() {
		return itemSrc;
	}

	public void setItemSrc(Bitmap itemSrc) {
		this.itemSrc = itemSrc;
		// The change must be fired because group icons arrive later from the loader callback,
		// after the binding has read the row.
		presentationModelChangeSupport.firePropertyChange("itemSrc");
	}

	public String getItemTitle() {
		return catalog.title;
	}

	InvitePeopleDialogPresentationModel.Catalog catalog;
	Activity activity;

	public InvitePeopleDialogItemPresentationModel(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void updateData(int index, InvitePeopleDialogPresentationModel.Catalog catalog) {
		this.catalog = catalog;
		if (catalog.kind == InvitePeopleDialogPresentationModel.CATALOG_FRIEND) {
			setItemSrc(BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.collage_personal_pic));
		} else if (catalog.kind == InvitePeopleDialogPresentationModel.CATALOG_GROUP) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			String uri = catalog.headPicUrl;
			// A null URL skips the loader and shows the group drawable at once.
			if (uri == null) {
				setItemSrc(BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.collage_group_pic));
			} else {
				imageLoader.loadImage(uri, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						setItemSrc(BitmapFactory.decodeResource(activity
								.getResources(), R.drawable.collage_group_pic));
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// A completed load can still carry no bitmap, so it falls back to the same
						// drawable as a failed load.
						if (loadedImage == null) {
							setItemSrc(BitmapFactory.decodeResource(activity
									.getResources(),
									R.drawable.collage_group_pic));
						} else {
							setItemSrc(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
			}
		}
	}
}
