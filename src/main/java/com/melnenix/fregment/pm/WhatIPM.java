/*
 * Item presentation model for one WhatPM.ContentItem row. RoboBinding calls updateData to attach
 * the item; then the caption resolves the item's string resource, the icon returns its drawable
 * id, and clickItem runs the item's action.
 */
package com.melnenix.fregment.pm;

import com.melnenix.injection.ResourceHelper;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class WhatIPM extends AbstractPresentationModel implements
        ItemPresentationModel<WhatPM.ContentItem> {

    WhatPM.ContentItem item;
    ResourceHelper androidRes;

    public WhatIPM(ResourceHelper androidRes) {
        this.androidRes = androidRes;
    }

    /**
     * item is null until updateData has run, so the getters depend on that call coming first.
     */
    public String getCaption() {
        return androidRes.getStringById(this.item.textResId);
    }

    public int getIcon() {
        return this.item.icon;
    }

    public void clickItem(){
        // An item without an action makes the click do nothing.
        if(item.action != null){
            item.action.run();
        }
    }

    @Override
    public void updateData(int index, WhatPM.ContentItem item) {
        this.item = item;
    }
}
