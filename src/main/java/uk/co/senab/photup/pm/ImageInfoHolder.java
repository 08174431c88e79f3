package uk.co.senab.photup.pm;

import com.melnenix.entity.ImageInfoExt;

import uk.co.senab.photup.model.PhotoUpload;

public class ImageInfoHolder {

		// 30: imageInfo is used, 31: upload is used, anything else: no content
		public int kind = 32;
		public ImageInfoExt imageInfo;
		public PhotoUpload upload;
		
		/**
		 * True only when the field chosen by kind is non-null. The default kind 32 always gives
		 * false.
		 */
		public boolean hasContent() {
			boolean has = false;
			switch (kind) {
			case 30:
				has = imageInfo == null ? false : true;
				break;
			case 31:
				has = upload == null ? false : true;
				break;
			}
			return has;
		}
}
