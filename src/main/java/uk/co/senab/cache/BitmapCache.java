package uk.co.senab.cache;

import uk.co.senab.photup.model.PhotoUpload;

/**
 * Keeps what the user set on a local photo (its rating) across runs.
 */
public interface BitmapCache {

    void saveUpload(PhotoUpload upload);
}
