/*
 * Binds one row of an operation list: updateData sets the row's position and item, the getters
 * return the item's iconRes and title values, and the separator is hidden only after the last row.
 */
package com.melnenix.ui.pm;

import android.view.View;

import com.melnenix.Control.pm.MorePM;

import java.util.List;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class OperateItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<MorePM.OperateItem> {

    int position;
    int totalCount;

    MorePM.OperateItem item;
    List<MorePM.OperateItem> items;

    public OperateItemPresentationModel(List<MorePM.OperateItem> items){
        this.items = items;
    }

    @Override
    public void updateData(int position, MorePM.OperateItem item) {

        this.position = position;
        this.item = item;
    }

    public int getOpSrc(){
        return item.iconRes;
    }

    public int getOpText(){
        return item.title;
    }

    public int getSepratorVisibility() {
        // The size is read on every call, so a changed list is reflected: with 3 items, position 2
        // gets GONE while positions 0 and 1 get VISIBLE.
        totalCount = items.size();
        return (totalCount-1 == position) ? View.GONE : View.VISIBLE;
    }

}
