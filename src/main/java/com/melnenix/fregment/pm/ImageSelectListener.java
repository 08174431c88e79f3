/*
 * Callback that receives a list of selected images together with an integer copy argument.
 */
package com.melnenix.fregment.pm;

import com.melnenix.entity.ImageInfoExt;

import java.util.ArrayList;

public interface ImageSelectListener {
    public void onImagesSelected(ArrayList<ImageInfoExt> images, int copy);
}
