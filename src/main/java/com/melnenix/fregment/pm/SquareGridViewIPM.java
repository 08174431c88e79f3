/*
 * Binds one grid cell to a SquareImage: updateData stores the item, and the getters derive the
 * cell's label from the image id and build an ImageInfoExt from the image's fields.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareGridViewIPM extends AbstractPresentationModel implements ItemPresentationModel<SquareImage> {
    SquareImage image;

    /**
     * The id, audio id, rating, owner, times and description come from the image; the remaining
     * ImageInfoExt arguments are fixed values of -1 or an empty string. The getter needs
     * updateData to have run first.
     */
    public ImageInfoExt getImageInfo() {
        return new ImageInfoExt(image.id, -1l, -1, image.audioid, image.getRating(), -1,
                image.getOwner(), image.getCreatTime(), image.getUpdateTime(), "",
                image.getDescription());
    }

    public String getText() {
        return Long.toString(image.id);
    }

    public int getTextVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void updateData(int currentPosition, SquareImage data) {
        image = data;
    }
}
