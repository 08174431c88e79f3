/*
 * Wraps a Context to look up colours and strings and to classify a PhotoSource. A source counts as
 * public when its rating is 0, and as mine when its owner id equals the injected myId. Each
 * construction also writes two colours into static fields shared by every instance.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.pm.PhotoSource;
import com.garretor.melnenix.R;

import javax.inject.Inject;
import javax.inject.Named;

public class ResourceHelper {
    /**
     * These two statics are written by each constructor call and read as 0 until a ResourceHelper
     * has been created.
     */
    public static int transparentColor;
    public static int blackTransparentColor;
    /**
     * Three arrays of five drawables each; the entries line up by index across the arrays.
     */
    public static int[] seeIcons = {
            R.drawable.see_public_1, R.drawable.see_nothing_1, R.drawable.see_local_1,
            R.drawable.see_all_1, R.drawable.see_local_all_1};
    public static int[] seeDisabledIcons = {
            R.drawable.see_public_disable, R.drawable.see_nothing_disable, R.drawable.see_local_disable,
            R.drawable.see_all_disable, R.drawable.see_local_all_disable};
    public static int[] seeOtherIcons = {
            R.drawable.see_public_other, R.drawable.see_nothing_other, R.drawable.see_local_other,
            R.drawable.see_all_other, R.drawable.see_local_all_other};

    /**
     * Member injection assigns this after construction, so it is still 0 inside the constructor.
     */
    @Inject @Named("myId")
    long myId;

    @Inject @Named("myNickname")
    String myNickname;

    Context context;

    @Inject
    public ResourceHelper(Context context) {
        this.context = context;
        blackTransparentColor = context.getResources().getColor(R.color.black_transparant);
        transparentColor = context.getResources().getColor(R.color.transparent);
    }

    /**
     * Reads the colour resource on each call instead of returning the static transparentColor.
     */
    public int getTransparentColor() {
        return context.getResources().getColor(R.color.transparent);
    }

    public String getStringById(int id) {
        return context.getResources().getString(id);
    }

    public boolean isPublic(PhotoSource photoSource) {
        // A null source counts as not public.
        return photoSource != null && photoSource.getRating() == 0;
    }

    public int getBlackTransparentColor() {
        return context.getResources().getColor(R.color.black_transparant);
    }

    public boolean isMine(PhotoSource photoSource) {
        // If member injection has not run, myId is 0, and only a source with owner id 0 would
        // match.
        return photoSource != null && photoSource.getOwnerId() == myId;
    }
}
