/*
 * Image viewer for a list handed over by another screen. When the intent's type is other_favorite,
 * handleIntent takes the parcelled ImageList, keeps only each entry's id and rebuilds the list as
 * OtherImageInfo entries paired with the friendId extra. createPresentationModule passes that list
 * on with 7, and confirming a delete does nothing.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnenix.entity.OtherImageInfo;
import com.melnenix.injection.PresentationModule;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager（查看大图）界面
 */
public class ViewerActivityOtherFavorite extends ViewerActivityBase {


    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        // For any other type imageList is not touched here; a null or empty parcelled list is kept
        // as it is.
        if (type.equals("other_favorite")) {
            final long friendId = bundle.getLong("friendId");
            List<Long> ids = new ArrayList<Long>();
            imageList = bundle.getParcelableArrayList("ImageList");
            if (imageList != null && !imageList.isEmpty()) {
                for (int i = 0; i < imageList.size(); i++) {
                    ids.add(imageList.get(i).getId());
                }
                imageList.clear();
                for (int i = 0; i < ids.size(); i++) {
                    OtherImageInfo tempImageInfo = new OtherImageInfo(friendId, ids.get(i));
                    imageList.add(tempImageInfo);
                }
            }
        }
    }

    @Override
    public PresentationModule createPresentationModule() {
        return new PresentationModule(this, controlSubject, imageList, 7);
    }

    @Override
    public void onDeleteConfirmed() {
    }


}
