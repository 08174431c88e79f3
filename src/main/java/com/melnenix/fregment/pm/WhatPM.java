/*
 * Presentation model for a menu list. init fills contents with six icon/text/action items. The
 * annotated getter tells RoboBinding to wrap each item in a WhatIPM made by getWhatIPM, and a row
 * click runs the item's Runnable. That Runnable calls one of the overridable click methods, which
 * send the user to a screen through AppNavigator.
 */
package com.melnenix.fregment.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class WhatPM extends AbstractPresentationModel {

    /**
     * Empty until init runs; each call to init appends six more items, so calling it twice shows
     * every entry twice.
     */
    List<ContentItem> contents = new ArrayList<WhatPM.ContentItem>();
    final AppNavigator commonUI;
    private final ResourceHelper androidRes;

    public WhatPM(ResourceHelper androidRes, AppNavigator commonUI) {
        this.androidRes = androidRes;
        this.commonUI = commonUI;
    }

    /**
     * RoboBinding uses factoryMethod to build one WhatIPM per list element, and then passes each
     * element to that model's updateData.
     */
    @ItemPresentationModel(factoryMethod = "getWhatIPM", value = WhatIPM.class)
    public List<ContentItem> getContents() {
        return this.contents;
    }

    /**
     * Returns a new instance on each call, so every row gets its own item model.
     */
    public WhatIPM getWhatIPM() {
        return new WhatIPM(androidRes);
    }

    /**
     * Items appear in insertion order: cloud album, local album, buy/sell, together, settings,
     * help.
     */
    public void init() {
        contents.add(new ContentItem(R.drawable.image_what_cloud, R.string.cloud_album,
                new Runnable() {

                    @Override
                    public void run() {
                        clickCloudImages();
                    }

                }));

        contents.add(new ContentItem(R.drawable.image_what_local, R.string.local_album,
                new Runnable() {

                    @Override
                    public void run() {
                        clickLocalImages();
                    }

                }));

        contents.add(new ContentItem(R.drawable.image_what_trading, R.string.buy_sell,
                new Runnable() {

                    @Override
                    public void run() {
                        clickMyDeal();
                    }

                }));

        contents.add(new ContentItem(R.drawable.image_what_show, R.string.together,
                new Runnable() {

                    @Override
                    public void run() {
                        clickPictureShow();
                    }

                }));

        contents.add(new ContentItem(R.drawable.image_what_setting, R.string.settings, new Runnable() {

            @Override
            public void run() {
                clickSetting();
            }

        }));

        contents.add(new ContentItem(R.drawable.image_what_help, R.string.help, new Runnable() {

            @Override
            public void run() {
                clickHelp();
            }

        }));

    }

    public void clickPictureShow() {
        commonUI.navigateToControlSelect();
    }

    public void clickMyDeal() {
        commonUI.navigateToMyBusiness();
    }

    public void clickLocalImages() {
        commonUI.navigateToLocalAlbum();
    }

    public void clickCloudImages() {
        commonUI.navigateToCloudAlbum();
    }

    public void clickSetting() {
        commonUI.navigateToSettings();
    }

    public void clickHelp() {
        commonUI.navigateToHelp();
    }

    /**
     * Empty: contents are not cleared and nothing is released.
     */
    public void deinit() {
    }

    /**
     * Inner class, so each instance holds a reference to its WhatPM. Fields are public so WhatIPM
     * can read them directly.
     */
    public class ContentItem {

        public int icon;
        public int textResId;
        public Runnable action;

        public ContentItem(int icon, int textResId, Runnable r) {
            this.icon = icon;
            this.textResId = textResId;
            this.action = r;
        }

    }
}
