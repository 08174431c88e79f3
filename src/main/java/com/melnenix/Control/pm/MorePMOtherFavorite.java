/*
 * Builds the one-entry operation menu for a favorite image shown from another user's list.
 * Choosing the entry reports a click on itemClickSubject, then opens the current image's details
 * through the variant without a delete action.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class  MorePMOtherFavorite extends MorePM {
    public MorePMOtherFavorite(rx.subjects.BehaviorSubject<PhotoSource> imageSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject) {
        super(imageSubject, uiService, androidRes,itemClickSubject);
    }

    @Override
    public List<OperateItem> createOperateItem() {
        // A fresh list is built on every call, so callers never share it.
        List<OperateItem> buttonItems = new ArrayList();
        buttonItems.clear();
        buttonItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                // Index 0 is published before the detail request, so subscribers see the click
                // before the detail screen is asked for.
                itemClickSubject.onNext(0);
                uiService.openImageDetailNoDelete(getImageInfo().imageInfo);
            }
        }));

        return buttonItems;
    }
}
