/*
 * Presentation model for a bar over a square image that shows the title, the rating (visibility)
 * options and the price. init subscribes to the image subject, which is delivered on the main
 * thread, and to the current-position subject; deinit closes both subscriptions. uiLevel (0 to 2)
 * controls whether the title and the edit-rating panel show. The image's rating code (0, 10, 20,
 * 80 or 100) chooses the icons and highlighted backgrounds. Setters fire property changes through
 * presentationModelChangeSupport, and every getter annotated with @DependsOnStateOf is re-read
 * when its named property fires.
 */
package com.melnenix.Control.pm;

import android.view.View;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.SquareImageSource;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.text.DecimalFormat;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SetRatingOperationBarPMSquare extends AbstractPresentationModel {
    public static final int UI_LEVEL_NULL = 0;
    public static final int UI_LEVEL_TITLE = 1;
    public static final int UI_LEVEL_TITLE_MORE = 2;
    /**
     * Index into dataSet.getImages() used by clickMore. It follows curPosSubject once init has
     * run.
     */
    public int position;
    /**
     * Ranges from UI_LEVEL_NULL (0) to UI_LEVEL_TITLE_MORE (2) and starts at the title level.
     */
    public int uiLevel = UI_LEVEL_TITLE;
    public rx.subjects.BehaviorSubject<PhotoSource> changeRatingSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Plain visibility values; each setter fires its own property name so bound views refresh.
     */
    int moreVisibility = View.VISIBLE;
    int settingVisibility = View.VISIBLE;
    int privateVisibility = View.VISIBLE;
    SquareImageController squareManager;
    Subscription imageSubscription;
    Subscription positionSubscription;
    /**
     * Null until the first image arrives. getRating turns null into 0, so with no image the model
     * behaves as public and not owned.
     */
    private SquareImage imageInfo;
    rx.subjects.BehaviorSubject<SquareImage> infoBehaviorSubject;
    ResourceHelper res;
    ImageActions uiService;
    PopupWindowManager uiWindowService;
    SquareImageSource moreWindowSquareService;
    SortedSquareImageDataSet dataSet;
    rx.subjects.BehaviorSubject<Integer> curPosSubject;


    /**
     * Only stores its collaborators; nothing is subscribed until init().
     */
    public SetRatingOperationBarPMSquare(SquareImageController squareManager, rx.subjects.BehaviorSubject<SquareImage> infoBehaviorSubject, ResourceHelper res
            , ImageActions uiService, PopupWindowManager uiWindowService
            , SquareImageSource moreWindowSquareService, SortedSquareImageDataSet dataSet
            , rx.subjects.BehaviorSubject<Integer> curPosSubject) {

        this.squareManager = squareManager;
        this.infoBehaviorSubject = infoBehaviorSubject;
        this.res = res;
        this.uiService = uiService;
        this.uiWindowService = uiWindowService;
        this.moreWindowSquareService = moreWindowSquareService;
        this.dataSet = dataSet;
        this.curPosSubject = curPosSubject;
    }

    /**
     * infoBehaviorSubject may be null and is then skipped, but curPosSubject is subscribed without
     * a check and must not be null. Image updates are moved to the Android main thread, while
     * position updates arrive on whichever thread emits them.
     */
    public void init() {
        if (infoBehaviorSubject != null) {
            imageSubscription = infoBehaviorSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<SquareImage>() {
                @Override
                public void call(SquareImage squareImage) {
                    setImageInfo(squareImage);
                }
            });
        }
        positionSubscription = curPosSubject.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                position = integer;
            }
        });
    }

    public void deinit() {
        // Counterpart to init; after it runs, image and position changes no longer reach this
        // model.
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(positionSubscription);
    }

    public int getControlSecretVisibility() {
        return View.VISIBLE;
    }

    public int getControlSettingVisibility() {
        return View.VISIBLE;
    }

    public float getPrivateAlpha() {
        return 1f;
    }

    @DependsOnStateOf("uiLevel")
    public int getEditRatingVisibility() {
        // The edit-rating panel shows only at UI_LEVEL_TITLE_MORE.
        return uiLevel == UI_LEVEL_TITLE_MORE ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("uiLevel")
    public int getPrivateBg() {
        // Returns a color resource at the title-more level and a drawable resource otherwise, so
        // the bound attribute must accept either kind.
        return uiLevel == UI_LEVEL_TITLE_MORE ? R.color.black_transparant : R.drawable.select_btn_login_register;
    }

    @DependsOnStateOf("imageInfo")
    public boolean getPrivateEnable() {
        // Enabled only for another user's image that is not public. With no image, isPublic is
        // true, so it is disabled.
        return !isMine() && !isPublic();
    }


    @DependsOnStateOf("imageInfo")
    public int getPrivateSrc() {
        // getResArray is non-null whenever imageInfo is set. For example, rating 80 gives index 2
        // of the ownership-specific icon array.
        if (imageInfo != null) {
            int ratingIndex = getRatingIndex();
            return getResArray()[ratingIndex];
        } else
            return R.drawable.see_public_other;
    }

    int getRating() {
        return imageInfo != null ? imageInfo.getRating() : 0;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPrivateBg() {
        // Each rating background getter highlights only the option equal to the current rating
        // code.
        return isPrivate() ? res.blackTransparentColor : res.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartAllBg() {
        return isPartAll() ? res.blackTransparentColor : res.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartBg() {
        return isPart() ? res.blackTransparentColor : res.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingAllBg() {
        return isAll() ? res.blackTransparentColor : res.transparentColor;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPublicBg() {
        return isPublic() ? res.getBlackTransparentColor() : res.getTransparentColor();
    }

    // Maps the current rating to its position in getResArray()
    public int getRatingIndex() {
        // Ratings not listed, for example 50, keep index 0, the same as public. Example: rating 20
        // maps to index 3.
        int index = 0;
        switch (getRating()) {
            case 0:
                index = 0;
                break;
            case 10:
                index = 4;
                break;
            case 20:
                index = 3;
                break;
            case 80:
                index = 2;
                break;
            case 100:
                index = 1;
                break;
        }
        return index;
    }

    public int[] getResArray() {
        // Returns null with no image. Own images use seeOtherIcons, another user's non-public
        // images use seeIcons, and another user's public images use seeDisabledIcons.
        int[] icons = null;
        if (imageInfo != null) {
            if (isMine()) {
                icons = res.seeOtherIcons;
            } else if (!isPublic()) {
                icons = res.seeIcons;
            } else {
                icons = res.seeDisabledIcons;
            }
        }
        return icons;
    }

    public boolean isPublic() {
        // Also true when imageInfo is null, because getRating falls back to 0.
        return getRating() == 0;
    }

    public boolean isPrivate() {
        return getRating() == 100;
    }

    public boolean isPartAll() {
        return getRating() == 10;
    }

    public boolean isPart() {
        return getRating() == 80;
    }

    public boolean isAll() {
        return getRating() == 20;
    }

    public boolean isMine() {
        // Compares the image's supplier id with the application's current user id; returns false
        // when there is no image.
        return imageInfo != null && imageInfo.getSupplierId() == UILApplication.getCurrentUserId();
    }

    /**
     * Fetches fresh info for the image, merges it into the current SquareImage, then lets the user
     * choose a permission; after a choice the image is refreshed through squareManager. imageInfo
     * must be non-null here because imageInfo.id is read before the call. Inside the callbacks,
     * imageInfo is read when each callback runs, so if setImageInfo replaced it in the meantime,
     * the newer image is the one updated. The chosen permission value is not read, and a failed
     * fetch changes nothing.
     */
    void askForGrant() {
        squareManager.fetchImageInfo(0L, imageInfo.id, new SquareImageController.ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo result) {
                imageInfo.updateFromSquareImageInfo(result);
                uiService.applySquarePermission(imageInfo, new ImageActions.PermissionCallback() {
                    @Override
                    public void onPermissionChoice(int permission) {
                        squareManager.refreshImage(imageInfo);
                    }
                });
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public int getPrivateVisibility() {
        return privateVisibility;
    }

    public void setPrivateVisibility(int privateVisibility) {
        this.privateVisibility = privateVisibility;
        presentationModelChangeSupport.firePropertyChange("privateVisibility");
    }

    public int getSettingVisibility() {
        return settingVisibility;
    }

    public void setSettingVisibility(int settingVisibility) {
        this.settingVisibility = settingVisibility;
        presentationModelChangeSupport.firePropertyChange("settingVisibility");
    }

    public void clickBack() {
        uiService.finishActivity();
    }

    void toggleBarAndSetting() {
        if (uiLevel == UI_LEVEL_TITLE) {
            setUiLevel(UI_LEVEL_TITLE_MORE);
        } else if (uiLevel == UI_LEVEL_TITLE_MORE) {
            setUiLevel(UI_LEVEL_TITLE);
        }
    }

    // Steps back one UI level; from the hidden level it returns to the title bar
    public void uiBack() {
        if (uiLevel != UI_LEVEL_NULL) {
            // The pre-decrement changes the field before setUiLevel stores it again, so the change
            // still fires. For example, 2 becomes 1, and 1 becomes 0.
            setUiLevel(--uiLevel);
        } else {
            setUiLevel(UI_LEVEL_TITLE);
        }
    }

    public void changeRating(PhotoSource from, int newRating) {
    }

    public void modifyRating(final int newRating) {
    }

    /**
     * The rating codes used by the click handlers match getRatingIndex: 20 all, 10 part-all, 80
     * part, 100 private and 0 public.
     */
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

    public void clickRatingPublic() {
        modifyRating(0);
    }

    public void clickSetting() {
        uiService.openSettings();
    }


    public void clickMore() {
        // position must be a valid index into dataSet.getImages(); it is the last value received
        // from curPosSubject.
        moreWindowSquareService.showMore(dataSet.getImages().get(position), position);
    }

    public void clickPrivateProperty() {
        // The guest subclass overrides this to show a prompt instead of starting the grant flow.
        askForGrant();
    }

    public void setImageInfo(SquareImage imageInfo) {
        this.imageInfo = imageInfo;
        // Firing "imageInfo" refreshes every getter that declares a dependency on it.
        presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    public SquareImage getImageInfo() {
        return imageInfo;
    }

    public int getMoreSrc() {
        return R.drawable.more;
    }

    public int getSettingSrc() {
        return R.drawable.set01;
    }

    public boolean getMoreTouchable() {
        return false;
    }

    public boolean getSettingEnabled() {
        return true;
    }

    @DependsOnStateOf("uiLevel")
    public int getTitleVisibility() {
        // The title is hidden only at UI_LEVEL_NULL.
        int visible = uiLevel == UI_LEVEL_NULL ? View.GONE : View.VISIBLE;
        return visible;
    }

    public int getMoreVisibility() {
        return moreVisibility;
    }

    public void setMoreVisibility(int visibility) {
        this.moreVisibility = visibility;
        presentationModelChangeSupport.firePropertyChange("moreVisibility");
    }

    public void setVisibility(int v) {
        // VISIBLE resets to the title level even from title-more; INVISIBLE and GONE both go to
        // UI_LEVEL_NULL.
        if (v == View.VISIBLE) {
            setUiLevel(UI_LEVEL_TITLE);
        } else {
            setUiLevel(UI_LEVEL_NULL);
        }

    }

    public int getUiLevel() {
        return uiLevel;
    }

    public void setUiLevel(int uiLevel) {
        this.uiLevel = uiLevel;
        presentationModelChangeSupport.firePropertyChange("uiLevel");
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPublicSrc() {
        // Each rating source getter shows the disabled icon for the option that is already the
        // current rating.
        return isPublic() ? R.drawable.see_public_op_disable : R.drawable.see_public;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPrivateSrc() {
        return isPrivate() ? R.drawable.see_nothing_op_disable : R.drawable.see_nothing;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartAllSrc() {
        return isPartAll() ? R.drawable.see_local_all_op_disable : R.drawable.see_local_all;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingAllSrc() {
        return isAll() ? R.drawable.see_all_op_disable : R.drawable.see_all;
    }

    @DependsOnStateOf("imageInfo")
    public int getRatingPartSrc() {
        return isPart() ? R.drawable.see_local_op_disable : R.drawable.see_local;
    }

    @DependsOnStateOf("imageInfo")
    public String getPrice() {
        // With the "#.00" pattern, a price of 0.5 formats as ".50", so a "0" is prefixed to give
        // "0.50元"; 12.3 gives "12.30元". The price goes through floatValue before formatting, and
        // DecimalFormat uses the default locale's separator. An image not on sale, or no image at
        // all, yields the fixed not-for-sale text.
        String p = "";
        if (imageInfo != null) {
            if (imageInfo.isOnsale == 1) {
                double price = imageInfo.price.floatValue();
                DecimalFormat df = new DecimalFormat("#.00");
                if (price < 1) {
                    p = "0" + df.format(price) + "元";
                } else {
                    p = df.format(price) + "元";
                }
            } else {
                p = "非卖品";
            }
        } else {
            p = "非卖品";
        }
        return p;
    }

    @DependsOnStateOf("imageInfo")
    public int getPriceVisibility() {
        // The price and the separator share the same on-sale test, so they appear and disappear
        // together.
        return imageInfo != null && imageInfo.isOnsale == 1 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getSepVisibility() {
        return imageInfo != null && imageInfo.isOnsale == 1 ? View.VISIBLE : View.GONE;
    }
}
