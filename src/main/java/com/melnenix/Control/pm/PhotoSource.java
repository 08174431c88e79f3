/*
 * Supplies a rating and an owner id for a photo held either as an ImageInfoExt or as a
 * PhotoUpload, with sourceType choosing which one is read. currentUserId is injected under the
 * name "myId".
 */
package com.melnenix.Control.pm;

import com.melnenix.entity.ImageInfoExt;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.senab.photup.model.PhotoUpload;

public class PhotoSource {

	// 30 reads from imageInfo, 31 from upload; any other type falls back to 10
	public int sourceType = 32;
	public ImageInfoExt imageInfo;
	@Inject
	@Named("myId")
	 int currentUserId;
	
	public int getRating() {
		return sourceType == 30 ? imageInfo.getRating() : sourceType ==
				31 ? upload.getRating() : 10;
	}
	public long getOwnerId() {
		// For type 31 the owner is the injected current user id, widened from int to long.
		return sourceType == 30 ? imageInfo.getOwner() : sourceType ==
				31 ? currentUserId : 10L;
	}
	public PhotoUpload upload;
}
