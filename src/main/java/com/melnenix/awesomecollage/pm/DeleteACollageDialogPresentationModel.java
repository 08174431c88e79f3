/*
 * Backs the confirmation dialog for deleting one collage: deleteACollage removes the collage with
 * the stored id and then calls the listener's primary action, while dismissDialog only calls its
 * secondary action.
 */
package com.melnenix.awesomecollage.pm;

import com.melnenix.awesomecollage.model2.CollageListManager;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class DeleteACollageDialogPresentationModel extends AbstractPresentationModel {
    ItemActionListener view;

    long id;
	
	public DeleteACollageDialogPresentationModel(long id, ItemActionListener view) {			
	        this.id = id;
		this.view = view;
	}
    
	public void dismissDialog() {
		view.onSecondaryAction();
	}

	public void deleteACollage() {					
		CollageListManager.getInstance().deleteCollage(id);
		view.onPrimaryAction();
	}
}
