package com.melnenix.awesomecollage.event;

/**
 * the list of collage has been modified
 */
public class CollageListChanged {
    /**
     * No fields; receiving this type alone triggers a collageList refresh.
     */
    public CollageListChanged() {
        super();
    }
}
