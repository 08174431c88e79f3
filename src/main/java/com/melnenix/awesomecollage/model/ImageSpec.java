/*
 * Plain holder describing an image source, where kind says which field is meaningful: number holds
 * a gallery id and label holds a custom URL. The no-argument constructor leaves kind at EMPTY.
 */
package com.melnenix.awesomecollage.model;

public class ImageSpec {
    public static final int CUSTOM_URL = 11;
    public static final int GALLERY_ID = 12;
    public static final int EMPTY      = 13;

    public int kind = EMPTY;
    public String label;
    public int number;

    public ImageSpec() {
    }

    public ImageSpec(int galleryId) {
        kind = GALLERY_ID;
        number = galleryId;
    }

    public ImageSpec(String url) {
        kind = CUSTOM_URL;
        label = url;
    }
}
