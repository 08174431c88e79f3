/*
 * Stores an image id; getImageInfo returns null whatever id is set.
 */
package com.melnenix.data2;

import com.melnenix.entity.ImageInfoExt;

public class ImageInfoHolder {
    private int imageId;

    public void setImageId(int imageId){
        this.imageId=imageId;
    }

    public ImageInfoExt getImageInfo(){
        return null;
    }
}
