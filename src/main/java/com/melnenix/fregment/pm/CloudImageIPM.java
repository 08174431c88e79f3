/*
 * Binds one cloud image to a grid cell. updateData subscribes the cell to the global lock state,
 * sets the image, and works out whether the image has audio and a description. The four visibility
 * getters depend on "imageInfo", so they are read again when it changes. getSrcData depends on
 * "lock", so a lock change swaps the cell between the thumbnail URL and a placeholder.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.awesomecollage.model.ImageSpec;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.codec.Strings;

import rx.Subscription;
import rx.functions.Action1;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CloudImageIPM extends AbstractPresentationModel implements
        ItemPresentationModel<ImageInfoExt> {

    boolean hasAudio = false;
    boolean hasDes = false;

    ImageInfoExt imageInfo;

    private Subscription lockSubscription;

    /**
     * The cell starts locked, so it shows the placeholder until the lock subject emits false.
     */
    public boolean lock = true;

    /**
     * At most one of the first three getters is VISIBLE. With audio only, the play icon shows;
     * with both audio and a description, the combined icon shows.
     */
    @DependsOnStateOf("imageInfo")
    public int getPlayAndDesVisibility() {
        return hasAudio && hasDes ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getPlayVisibility() {
        return hasAudio && !hasDes ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getDesVisibility() {
        return hasDes && !hasAudio ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getAudioOrDesBgVisibility() {
        return hasAudio || hasDes ? View.VISIBLE : View.GONE;
    }

    public ImageInfoExt getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfoExt imageInfo) {
        this.imageInfo = imageInfo;
        this.presentationModelChangeSupport.firePropertyChange("imageInfo");
    }

    public String getImageUrl() {
        return imageInfo.getSmallImageURL();
    }

    @Override
    public void updateData(int index, ImageInfoExt item) {
        // Cells are rebound as the grid scrolls, so the previous subscription is dropped to keep
        // one lock listener per cell.
        if (lockSubscription != null) {
            lockSubscription.unsubscribe();
        }
        lockSubscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean t) {
                setLock(t);
            }
        });
        setImageInfo(item);
        long audioId = imageInfo.getAudioId();
        String description = imageInfo.getDescription();

        // Any positive audio id counts as having audio; an empty description counts as none.
        hasAudio = audioId > 0;
        hasDes = !Strings.isEmpty(description);
    }

    @DependsOnStateOf("lock")
    public ImageSpec getSrcData() {
        // unlocked images without a rating show the thumbnail URL, all others a placeholder drawable
        if (!lock && imageInfo.getRating() == 0) {
            ImageSpec imageSpec = new ImageSpec();
            imageSpec.kind = 11;
            imageSpec.label = imageInfo.getSmallImageURL();
            return imageSpec;
        } else {
            ImageSpec imageSpec = new ImageSpec();
            imageSpec.kind = 12;
            imageSpec.number = R.drawable.small_bg;
            return imageSpec;
        }
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        presentationModelChangeSupport.firePropertyChange("lock");
    }

    /**
     * @return the lock
     */
    public boolean getLock() {
        return lock;
    }

}
