/*
 * Callback for a selection by position, with or without the chosen upload.
 */
package uk.co.senab.photup.adapter;

import uk.co.senab.photup.model.PhotoUpload;

public interface UploadSelectionListener {

    public void onPositionSelected(int position);

    public void onUploadSelected(int position, PhotoUpload upload);
}
