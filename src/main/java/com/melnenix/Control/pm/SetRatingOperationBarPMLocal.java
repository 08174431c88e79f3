/*
 * Rating bar for PhotoUpload items, whose rating is changed and saved at once with no server call.
 * changeRating sets the rating on the upload, saves it through the BitmapCache store, and
 * republishes the wrapper on both subjects. The more button is touchable but uses the
 * ic_more_disable icon.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import uk.co.senab.photup.model.PhotoUpload;

public class SetRatingOperationBarPMLocal extends SetRatingOperationBarPM {
    uk.co.senab.cache.BitmapCache store;

    public SetRatingOperationBarPMLocal(rx.subjects.BehaviorSubject<PhotoSource> behaviorSubject,
                                        ResourceHelper resources,
                                        ImageActions imageActions, uk.co.senab.cache.BitmapCache store,
                                        PopupWindowManager popupWindowManager) {
        super(behaviorSubject, resources, imageActions, popupWindowManager);
        this.store = store;
    }

    public void changeRating(PhotoSource wrapper, int rating) {
        // The wrapper must carry a PhotoUpload; the value is changed on that object before it is
        // saved, so the modifyRating refresh that follows already sees the new rating.
        PhotoUpload photo = wrapper.upload;
        photo.setRating(rating);
        store.saveUpload(wrapper.upload);
        changeRatingSubject.onNext(wrapper);
        // This goes back through the init subscription on the main thread and calls setImageInfo
        // with the same wrapper.
        infoBehaviorSubject.onNext(wrapper);
    }

    @Override
    public boolean getPrivateEnable() {
        return true;
    }

    @Override
    public boolean getMoreTouchable() {
        return true;
    }

    @Override
    public void clickPrivateProperty() {
        // Emits on privatePropertyClieckedSubject first, then toggles the rating editor.
        super.clickPrivateProperty();
        toggleBarAndSetting();
    }

    public int getMoreSrc() {
        return R.drawable.ic_more_disable;
    }

    public int[] getResArray() {
        return ResourceHelper.seeIcons;
    }
}
