package uk.co.senab.photup.fragments.pm;

import java.util.List;

import uk.co.senab.photup.model.Album;

/**
 * The photo picker screen as its album loader and action bar see it.
 */
public interface PhotoListCallback {

    /** The albums found on the device, the "all photos" album first. */
    void setPhotos(List<Album> albums);

    /** Leaves the picker without uploading. */
    void finishSelection();
}
