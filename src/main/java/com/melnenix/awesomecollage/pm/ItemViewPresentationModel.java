/*
 * Binds one collage item's view to its CollageItem and copies each edit to the server. List
 * binding calls updateData to attach the item. The getters then expose its position, rotation,
 * scale, layer and image source. Each setter first changes the local item or table, then sends the
 * same change through the table's CollageSenderReceiver. Mode changes arrive as TableModeChanged
 * events once setBus registers the model; they set tableMode, which drives the delete and backdrop
 * visibilities, and are also stored on the shared table as its limit.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.view.View;

import com.melnenix.awesomecollage.geometry.FloatPair;
import com.melnenix.awesomecollage.geometry.ItemData;
import com.melnenix.awesomecollage.event.TableModeChanged;
import com.melnenix.awesomecollage.model2.CollageItem;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.awesomecollage.model2.CollageSenderReceiver;
import com.melnenix.awesomecollage.model2.CollageTable;
import com.melnenix.awesomecollage.view.ItemView;
import com.melnenix.fregment.AppConfig;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ItemViewPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<CollageItem> {

	/**
	 * When true, getMode gives click mode and getItemBackground gives the plain background,
	 * whoever owns the item.
	 */
	boolean readOnly;
	/**
	 * Shared with the other item models; it holds the table mode as its limit, which the
	 * constructor reads and each new mode event writes.
	 */
	CollageTable table;
	CollageManager dataManager;
	CollageItem item;
	CollageSenderReceiver tableService;
	Activity activity;
	RefreshListener refreshListener;
	ContainerPresentationModel container;

	/**
	 * The constructor replaces this with the table's limit, so a new item starts in the table's
	 * current mode.
	 */
	int tableMode = ContainerPresentationModel.MODE_NORMAL;
	// ids of TableModeChanged events already applied
	Set<Integer> handledTableModes = new HashSet<Integer>();

	/**
	 * The EventBus calls this on the main thread after setBus registers the model. The id check
	 * makes a repeated delivery of the same event a no-op, so the mode and the table limit are
	 * applied once per event id; the set grows by one entry per distinct event.
	 */
	public void onEventMainThread(TableModeChanged event) {
		int eventId = event.getId();
		if (!handledTableModes.contains(eventId)) {
			int mode = event.getMode();
			setTableMode(mode);
			table.setLimit(mode);
			handledTableModes.add(eventId);
		}
	}

	public ItemViewPresentationModel(Activity activity, RefreshListener refreshListener,
			ContainerPresentationModel container, CollageTable table, boolean readOnly) {
		this.refreshListener = refreshListener;
		this.activity = activity;
		this.container = container;
		dataManager = CollageManager.getInstance(activity);
		tableService = dataManager.getCollageRequester();
		this.table = table;
		this.readOnly = readOnly;
		tableMode = table.getLimit();
	}

	/**
	 * Like every accessor here that reads item, this needs updateData to have run first.
	 */
	public float getRotate() {
		return item.getRotation();
	}

	public float getScale() {
		return item.getScale();
	}

	public int getZ() {
		return item.getLayer();
	}

	/**
	 * Returns a new FloatPair on every call, so changing it does not move the item; setXy does
	 * that.
	 */
	public FloatPair getXy() {
		return new FloatPair(item.getX(), item.getY());
	}

	/**
	 * Rotation and scale are sent with the item's current pivot, so the server turns and scales
	 * about the same point as the view.
	 */
	public void setRotate(float rotate) {
		item.setRotation(rotate);
		tableService.rotateCollageItem(table, item.getItemId(), rotate,
				item.getPivotX(), item.getPivotY());
	}

	public void setScale(float scale) {
		item.setScale(scale);
		tableService.scaleCollageItem(table, item.getItemId(), scale,
				item.getPivotX(), item.getPivotY());
	}

	/**
	 * Only a single or long tap does anything. A single tap moves the item to the front of the
	 * local table and a long tap to the back; each sends a z-order message to the server and then
	 * refreshes if a listener is set. Any other action value is ignored.
	 */
	public void setZ(int action) {
		// -2 brings the item to the front, -1 sends it to the back
		if (action == ItemView.TAP_SINGLE || action == ItemView.TAP_LONG) {
			switch (action) {
			case ItemView.TAP_SINGLE:
				table.moveToFront(item.getTableId());
				tableService.setCollageZOrder(table, item.getItemId(), CollageSenderReceiver.OPERATION_COLLAGE_ZORDER_BOTTOM);
				break;
			case ItemView.TAP_LONG:
				table.moveToBack(item.getTableId());
				tableService.setCollageZOrder(table, item.getItemId(), CollageSenderReceiver.OPERATION_COLLAGE_ZORDER_TOP);
				break;
			}
			if (refreshListener != null) {
				refreshListener.refresh();
			}
		}
	}

	public void setXy(FloatPair xy) {
		item.setX(xy.x);
		item.setY(xy.y);
		// The server gets the same absolute coordinates now stored on the item, not an offset.
		tableService.moveCollageItem(table, item.getItemId(), xy.x, xy.y);
	}

	/**
	 * Removes the item locally and refreshes the view before telling the server; refreshListener
	 * is called here without a null check, so a listener must be set.
	 */
	public void deleteMyself() {
		table.removeItem(item.getTableId());
		refreshListener.refresh();
		tableService.removeCollageItem(table, item.getItemId());
	}

	/**
	 * The delete button shows only in delete mode and only on items the current user owns; every
	 * other combination gives GONE.
	 */
	@DependsOnStateOf("tableMode")
	public int getDeleteVisibility() {
		return (tableMode == ContainerPresentationModel.MODE_DELETE)
				&& (item.getOwnerId() == CollageManager.getCurrentUserId()) ? View.VISIBLE
				: View.GONE;
	}

	/**
	 * Same ownership rule as the delete button, applied to the backdrop mode.
	 */
	@DependsOnStateOf("tableMode")
	public int getClothVisibility() {
		return (tableMode == ContainerPresentationModel.MODE_SET_AS_TABLE_CLOTH)
				&& (item.getOwnerId() == CollageManager.getCurrentUserId()) ? View.VISIBLE
				: View.GONE;
	}

	/**
	 * Uses the server image id when it is not -1, otherwise the local image data; an item with
	 * neither returns early, so nothing is pushed to the server.
	 */
	public void setAsTableCloth() {

		if (item.getImageId() != -1) {
			container.setBackground(item.getImageId());
		} else if (item.getImageData() != null) {
			container.setBackground(item.getImageData());
		} else {
			return;
		}
		tableService.pushCollageItem(table, item);
	}

	public String getItemSrc() {
		long imageId = item.getImageId();
		String imageData = item.getImageData();
		return imageId != -1 ? AppConfig.ServerAddress.baseUrl + "image/download/" + item.getImageId()
				: (imageData != null ? "local://" + imageData : null);
	}

	/**
	 * The green background marks items the current user may edit, which needs both a writable
	 * model and ownership.
	 */
	public int getItemBackground() {
		return (readOnly) || (item.getOwnerId() != CollageManager
				.getCurrentUserId()) ? R.drawable.collage_item_bg
				: R.drawable.collage_item_bg_green;
	}

	@Override
	public void updateData(int index, CollageItem item) {
		this.item = item;
		// a reused item view is refreshed here, or it keeps the placeholder MyContainer gave it
		presentationModelChangeSupport.refreshPresentationModel();
	}

	/**
	 * Snapshots all seven transform values into a fresh ItemData.
	 */
	public ItemData getTransform() {
		float curX = item.getX();
		float curY = item.getY();
		float curPivotX = item.getPivotX();
		float curPivotY = item.getPivotY();
		float curAlpha = item.getAlpha();
		float curRotation = item.getRotation();
		float curScale = item.getScale();
		return new ItemData(curX, curY, curPivotX, curPivotY, curAlpha,
				curRotation, curScale);
	}

	public void setTableMode(int tableMode) {
		this.tableMode = tableMode;
		// the delete and backdrop buttons depend on it
		presentationModelChangeSupport.firePropertyChange("tableMode");
	}

	public int getTableMode() {
		return tableMode;
	}

	/**
	 * Writes only the fields that differ from the item, with x and y handled together. It always
	 * sends a full item shot afterwards, even when nothing changed.
	 */
	public void setTransform(ItemData transform) {
		float curX = item.getX();
		float curY = item.getY();
		float curPivotX = item.getPivotX();
		float curPivotY = item.getPivotY();
		float curAlpha = item.getAlpha();
		float curRotation = item.getRotation();
		float curScale = item.getScale();

		if (curX != transform.x || curY != transform.y) {
			item.setX(transform.x);
			item.setY(transform.y);
		}
		if (curPivotX != transform.pivotX) {
			item.setPivotX(transform.pivotX);
		}

		if (curPivotY != transform.pivotY) {
			item.setPivotY(transform.pivotY);
		}

		if (curAlpha != transform.alpha) {
			item.setAlpha(transform.alpha);
		}
		if (curRotation != transform.rotation) {
			item.setRotation(transform.rotation);
		}
		if (curScale != transform.scale) {
			item.setScale(transform.scale);
		}
		
		tableService.sendItemShot(table, item);
	}

	/**
	 * A null bus is ignored, and then mode events never reach onEventMainThread.
	 */
	public void setBus(EventBus eventBus) {
		if (eventBus != null) {
			eventBus.register(this);
		}

	}

	/**
	 * Read-only wins over ownership: read-only gives click mode; otherwise the owner gets drag
	 * mode and everyone else stays fixed.
	 */
	public int getMode() {
		int mode=ItemView.MODE_FIXED;
		if(readOnly){
			mode=ItemView.MODE_CLICK;
		}else{
			if(this.item.getOwnerId() == CollageManager.getCurrentUserId()){
				mode=ItemView.MODE_DRAG;
			}
		}
		return mode;
	}

}
