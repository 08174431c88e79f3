/*
 * List model for the participant dialog. It reads the table's participant ids and exposes them
 * with the add-friend entry first. Each row is bound to a ParticipatorDialogItemPresentationModel
 * built by the factory method.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;

import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.awesomecollage.model2.CollageTable;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ParticipatorDialogPresentationModel extends
		AbstractPresentationModel {
	Activity activity;
	List<Long> participators = new ArrayList<Long>();
	ItemClickCallback itemClickCallback;
	CollageTable table;

	public ParticipatorDialogPresentationModel(Activity activity,
			ItemClickCallback itemClickCallback, long tableId) {
		this.activity = activity;
		this.itemClickCallback = itemClickCallback;
		this.table = CollageManager.getInstance(activity).getTableById(tableId);
	}

	@ItemPresentationModel(value = ParticipatorDialogItemPresentationModel.class, factoryMethod = "newItemPresentationModel")
	public List<Long> getParticipators() {
		// The same list is cleared and refilled on each call, so a table whose ids are null still
		// yields the single -3 entry.
		participators.clear();
		List<Long> users = table.getIds();
		// 添加第一项用于添加好友
		participators.add(-3L);
		if (users != null) {
			participators.addAll(users);
		}
		return participators;
	}

	/**
	 * Every row shares the dialog's click callback.
	 */
	public ParticipatorDialogItemPresentationModel newItemPresentationModel() {
		return new ParticipatorDialogItemPresentationModel(activity,
				itemClickCallback);
	}

}
