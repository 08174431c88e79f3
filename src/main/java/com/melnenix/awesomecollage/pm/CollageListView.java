package com.melnenix.awesomecollage.pm;

/**
 * The screen hosting the saved-collages list: it closes on back and confirms a delete.
 */
public interface CollageListView {
    void onBackPressed();

    void onCollageDeleted(long collageId);
}
