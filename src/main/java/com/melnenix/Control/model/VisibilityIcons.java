package com.melnenix.Control.model;

import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ResourceHelper;

/**
 * The icon of an image's visibility level, from ResourceHelper.seeIcons.
 */
public class VisibilityIcons {

    /**
     * Same index as SetRatingOperationBarPM.getRatingIndex: 100 -> 1, 80 -> 2, 20 -> 3, 10 -> 4,
     * 0 and anything else -> 0 (public).
     */
    public static int getVisibilityIcon(ImageInfoExt image) {
        int index = 0;
        switch (image.getRating()) {
            case 100:
                index = 1;
                break;
            case 80:
                index = 2;
                break;
            case 20:
                index = 3;
                break;
            case 10:
                index = 4;
                break;
        }
        return ResourceHelper.seeIcons[index];
    }
}
