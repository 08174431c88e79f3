/*
 * Rating bar for favourites with the same shown behaviour as the other favourites variant: private
 * and setting buttons hidden from construction, rating changes and private clicks ignored, and the
 * private button disabled. The more button keeps the more icon and is not touchable.
 */
package com.melnenix.Control.pm;

import android.view.View;

import com.melnenix.data.DataProvider;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class SetRatingOperationBarPMOtherFavorite extends SetRatingOperationBarPM {
    final private WebService webService;
    final private DataProvider dataProvider;

    public SetRatingOperationBarPMOtherFavorite(rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject,
                                        ResourceHelper resources, ImageActions imageActions,
                                        WebService webService, DataProvider dataProvider,
                                        PopupWindowManager popupWindowManager) {
        super(infoBehaviorSubject, resources, imageActions, popupWindowManager);
        this.webService = webService;
        this.dataProvider = dataProvider;
        // These setters run before any binding, so the hidden state is already in place for the
        // view's first read.
        setPrivateVisibility(View.GONE);
        setSettingVisibility(View.GONE);
    }

    @Override
    public void changeRating(final PhotoSource wrapper, final int rating) {
    }

    @Override
    public void clickPrivateProperty() {
    }

    @Override
    public boolean getPrivateEnable() {
        return false;
    }

    @Override
    public boolean getMoreTouchable() {
        return false;
    }

    public int getMoreSrc() {
        return R.drawable.more;
    }

    public int[] getResArray() {
        return ResourceHelper.seeIcons;
    }

}
