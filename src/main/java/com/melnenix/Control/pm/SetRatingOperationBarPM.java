/*
 * Presentation model for a bar that shows an image's rating and lets the user change it, bound to
 * a view through RoboBinding getters and property change events. init subscribes to a shared
 * BehaviorSubject of PhotoSource on the Android main thread, and each value goes to setImageInfo.
 * setImageInfo fires "imageInfo", so every getter marked @DependsOnStateOf("imageInfo") is read
 * again. A rating click goes from a clickRating method to modifyRating and then to changeRating,
 * which subclasses override to save the change. uiLevel steps between a hidden bar, a title, and a
 * title with the rating editor; subclasses supply the icon arrays, the more icon, touchability and
 * whether the private button is enabled.
 */
package com.melnenix.Control.pm;

import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

import uk.co.senab.photup.model.PhotoUpload;

public abstract class SetRatingOperationBarPM extends AbstractPresentationModel {
    /**
     * Levels read by the visibility getters: at 0 the title and the editor are both GONE, at 1
     * only the title shows, and at 2 the title and the rating editor show; uiBack steps down one
     * level at a time.
     */
    public static final int UI_LEVEL_NULL = 0;
    public static final int UI_LEVEL_TITLE = 1;
    public static final int UI_LEVEL_TITLE_MORE = 2;

    /**
     * Null until the subject first emits; while it is null the helpers below fall back to rating
     * 0, not mine and a null image.
     */
    public PhotoSource imageInfo;
    public int uiLevel = UI_LEVEL_TITLE;

    /**
     * The button visibilities start VISIBLE, while price and separator start GONE; each changes
     * only through its setter, which fires the matching property name.
     */
    int moreVisibility = View.VISIBLE;
    int settingVisibility = View.VISIBLE;
    int privateVisibility = View.VISIBLE;

    int priceVisibility = View.GONE;
    int sepVisibility = View.GONE;

    /**
     * The base clickPrivateProperty emits 0 here on each click, and subclasses push a wrapper into
     * changeRatingSubject after they save a new rating; as a BehaviorSubject, changeRatingSubject
     * replays the last wrapper to a late subscriber.
     */
    public rx.subjects.PublishSubject<Integer> privatePropertyClieckedSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.BehaviorSubject<PhotoSource> changeRatingSubject = rx.subjects.BehaviorSubject.create();

    Subscription imageSubscription;

    ResourceHelper res;
    ImageActions uiService;
    PopupWindowManager uiWindowService;
    /**
     * The shared input subject; subclasses also push updated wrappers back into it, and these come
     * back through the init subscription into setImageInfo.
     */
    rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject;

    SetRatingOperationBarPM(rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject, ResourceHelper resources,
                            ImageActions imageActions, PopupWindowManager popupWindowManager) {
        this.infoBehaviorSubject = infoBehaviorSubject;
        this.res = resources;
        this.uiService = imageActions;
        this.uiWindowService = popupWindowManager;
    }

    public void init() {
        if (infoBehaviorSubject != null) {
            // observeOn makes setImageInfo, and the view updates it triggers, run on the UI thread
            // whatever thread calls onNext; because the subject is a BehaviorSubject, a value it
            // already holds arrives as soon as this subscribes.
            imageSubscription = infoBehaviorSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<PhotoSource>() {
                @Override
                public void call(PhotoSource imageInfo) {
                    setImageInfo(imageInfo);
                }
            });
        }
    }

    public void deinit() {
        // Releases the subscription opened in init, so the subject stops calling setImageInfo on
        // this model.
        ControlProtocol.closeQuietly(imageSubscription);
    }

    /**
     * Returns the ImageInfoExt only when sourceType is 30; any other type, or no imageInfo, gives
     * null, so callers must handle null.
     */
    ImageInfoExt getImageInfoExt() {
        if (imageInfo != null) {
            switch (imageInfo.sourceType) {
                case 30:
                    return imageInfo.imageInfo;
            }
        }
        return null;
    }

    /**
     * Mirror of getImageInfoExt for sourceType 31, which yields the PhotoUpload; any other case
     * gives null.
     */
    PhotoUpload getPhotoUpload() {
        if (imageInfo != null) {
            switch (imageInfo.sourceType) {
                case 31:
                    return imageInfo.upload;
            }
        }
        return null;
    }

    /**
     * Reads the rating from whichever object sourceType 30 or 31 selects; no imageInfo or any
     * other type gives 0, which isPublic then reports as true.
     */
    int getRating() {
        if (imageInfo != null) {
            switch (imageInfo.sourceType) {
                case 30:
                    return imageInfo.imageInfo.getRating();
                case 31:
                    return imageInfo.upload.getRating();
            }
        }
        return 0;
    }

    public PhotoSource getImageInfo() {
        return imageInfo;
    }

    /**
     * Each of these predicates tests one fixed rating (0, 20, 10, 80, 100); for any other value
     * all of them are false.
     */
    public boolean isPublic() {
        return getRating() == 0;
    }

    public boolean isAll() {
        return getRating() == 20;
    }

    public boolean isPartAll() {
        return getRating() == 10;
    }

    public boolean isPart() {
        return getRating() == 80;
    }

    public boolean isPrivate() {
        return getRating() == 100;
    }

    /**
     * For sourceType 30 the owner is compared with the current user id; sourceType 31 items always
     * count as mine.
     */
    public boolean isMine() {
        if (imageInfo != null) {
            switch (imageInfo.sourceType) {
                case 30:
                    return imageInfo.imageInfo.getOwner() == UILApplication.getCurrentUserId();
                case 31:
                    return true;
            }
        }
        return false;
    }

    abstract public int[] getResArray();

    /**
     * Maps the rating to an index into getResArray(): 100 gives 1, 80 gives 2, 20 gives 3, 10
     * gives 4, and 0 or anything else gives 0. For example, rating 80 makes getPrivateSrc return
     * getResArray()[2], so each array needs at least five entries.
     */
    public int getRatingIndex() {
        int property = getRating();

        switch (property) {
            case 80:
                return 2;
            case 20:
                return 3;
            case 10:
                return 4;
            case 100:
                return 1;
        }

        return 0;
    }

    /**
     * Clicks made before any imageInfo arrives are ignored. After changeRating runs, "imageInfo"
     * is fired so the rating icons are read again; a subclass that changes the rating
     * synchronously therefore shows it at once.
     */
    public void modifyRating(int property) {
        if (imageInfo == null) {
            return;
        }
        changeRating(imageInfo, property);
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    /**
     * Default is a no-op, so variants that do not override it leave the rating unchanged.
     */
    public void changeRating(PhotoSource wrapper, int rating) {}

    public void clickBack() {
        uiService.finishActivity();
    }

    public void clickSetting() {
        uiService.openSettings();
    }

    public void clickMore() {
        uiWindowService.showMoreWindow();
    }

    public void setMoreVisibility(int moreVisibility) {
        this.moreVisibility = moreVisibility;
        presentationModelChangeSupport.firePropertyChange("moreVisibility");
    }

    public int getMoreVisibility() {
        return moreVisibility;
    }

    public void clickPrivateProperty() {
        privatePropertyClieckedSubject.onNext(0);
    }

    public void setPrivateVisibility(int privateVisibility) {
        this.privateVisibility = privateVisibility;
        presentationModelChangeSupport.firePropertyChange("privateVisibility");
    }

    public int getPrivateVisibility() {
        return privateVisibility;
    }

    public void setSettingVisibility(int settingVisibility) {
        this.settingVisibility = settingVisibility;
        presentationModelChangeSupport.firePropertyChange("settingVisibility");
    }

    public int getSettingVisibility() {
        return settingVisibility;
    }

    public abstract boolean getPrivateEnable();

    /**
     * Picks this variant's icon for the current rating through getRatingIndex, and is read again
     * whenever "imageInfo" fires.
     */
    @DependsOnStateOf("imageInfo")
    public int getPrivateSrc() {
        int index = getRatingIndex();
        return getResArray()[index];
    }

    @DependsOnStateOf("uiLevel")
    public int getPrivateBg() {
        // UI_LEVEL_TITLE_MORE is the title-plus-rating-editor level.
        return (uiLevel == UI_LEVEL_TITLE_MORE) ? R.color.black_transparant : R.drawable.select_btn_login_register;
    }

    public float getPrivateAlpha() {
        return 1.0f;
    }

    /**
     * Both return 0, the value of View.VISIBLE.
     */
    public int getControlSecretVisibility() {
        return 0;
    }

    public int getControlSettingVisibility() {
        return 0;
    }

    /**
     * The title shows at level 1 or 2, and the editor below shows only at level 2.
     */
    @DependsOnStateOf("uiLevel")
    public int getTitleVisibility() {
        return uiLevel != UI_LEVEL_NULL ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("uiLevel")
    public int getEditRatingVisibility() {
        return uiLevel == UI_LEVEL_TITLE_MORE ? View.VISIBLE : View.GONE;
    }

    public int getUiLevel() {
        return uiLevel;
    }

    public abstract int getMoreSrc();

    public abstract boolean getMoreTouchable();

    public int getSettingSrc() {
        return R.drawable.set01;
    }

    public boolean getSettingEnabled() {
        return true;
    }

    /**
     * Fixed text in the base; variants that show a price override it together with the visibility
     * getters.
     */
    public String getPrice() {
        String priceStr = "$0.00";
        return priceStr;
    }

    public int getPriceVisibility() {
        return priceVisibility;
    }

    public int getSepVisibility() {
        return sepVisibility;
    }

    /**
     * Each option's pair of getters marks the option matching the current rating with its
     * _op_disable icon and a black-transparent background, and gives the rest the normal icon on a
     * transparent background.
     */
    @DependsOnStateOf("imageInfo")
    public int getRatingPublicSrc() {
        return isPublic() ? R.drawable.see_public_op_disable : R.drawable.see_public;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPublicBg() {
        // Only this getter reads its colours through the res instance; the other options use the
        // static ResourceHelper fields.
        return isPublic() ? res.getBlackTransparentColor() : res.getTransparentColor();
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingAllSrc() {
        return isAll() ? R.drawable.see_all_op_disable : R.drawable.see_all;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingAllBg() {
        return isAll() ? ResourceHelper.blackTransparentColor : ResourceHelper.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartAllSrc() {
        return isPartAll() ? R.drawable.see_local_all_op_disable : R.drawable.see_local_all;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartAllBg() {
        return isPartAll() ? ResourceHelper.blackTransparentColor : ResourceHelper.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartSrc() {
        return isPart() ? R.drawable.see_local_op_disable : R.drawable.see_local;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartBg() {
        return isPart() ? ResourceHelper.blackTransparentColor : ResourceHelper.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPrivateSrc() {
        return isPrivate() ? R.drawable.see_nothing_op_disable : R.drawable.see_nothing;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPrivateBg() {
        return isPrivate() ? ResourceHelper.blackTransparentColor : ResourceHelper.transparentColor;
    }

    public void setImageInfo(PhotoSource imageInfo) {
        this.imageInfo = imageInfo;
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    public void setUiLevel(int uiLevel) {
        this.uiLevel = uiLevel;
        presentationModelChangeSupport.firePropertyChange("uiLevel");
    }

    public void setPriceVisibility(int visibility) {
        this.priceVisibility = visibility;
        presentationModelChangeSupport.firePropertyChange("priceVisibility");
    }

    public void setSepVisibility(int visibility) {
        this.sepVisibility = visibility;
        presentationModelChangeSupport.firePropertyChange("sepVisibility");
    }

    /**
     * Each click passes the fixed value that the matching is* predicate tests, so the option
     * clicked becomes the one drawn as selected.
     */
    public void clickRatingPublic() {
        modifyRating(0);
    }

    public void clickRatingAll() {
        modifyRating(20);
    }

    public void clickRatingPartAll() {
        modifyRating(10);
    }

    public void clickRatingPart() {
        modifyRating(80);
    }

    public void clickRatingPrivate() {
        modifyRating(100);
    }

    /**
     * Flips between title and title-with-editor; at level 0 it does nothing, so a hidden bar stays
     * hidden.
     */
    void toggleBarAndSetting() {
        if (uiLevel == UI_LEVEL_TITLE) {
            setUiLevel(UI_LEVEL_TITLE_MORE);
        } else if (uiLevel == UI_LEVEL_TITLE_MORE) {
            setUiLevel(UI_LEVEL_TITLE);
        }
    }

    /**
     * The pre-decrement writes uiLevel before setUiLevel stores the same value and fires the
     * event: 2 becomes 1 and 1 becomes 0, while 0 wraps back to 1.
     */
    public void uiBack() {
        if (uiLevel != UI_LEVEL_NULL) {
            setUiLevel(--uiLevel);
        } else {
            setUiLevel(UI_LEVEL_TITLE);
        }
    }

    /**
     * VISIBLE brings back the title level, which also closes the editor; INVISIBLE, GONE or any
     * other value hides the bar at level 0.
     */
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            setUiLevel(UI_LEVEL_TITLE);
        } else {
            setUiLevel(UI_LEVEL_NULL);
        }

    }
}
