/*
 * Item model for one row of a list of ActionItem values, exposing its label, icon and a separator
 * that is hidden on the last row.
 */
package com.melnenix.Control.pm;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MoreIPMForGroup extends AbstractPresentationModel implements ItemPresentationModel<ActionItem> {
    List<ActionItem> items = new ArrayList<ActionItem>();
    ActionItem info;
    int position;
    int totalCount;

    public MoreIPMForGroup(List<ActionItem> items) {
        this.items = items;
    }

    public String getopText() {
        return info.label;
    }

    public int getOpSrc() {
        return info.kind;
    }

    /**
     * Re-reads the list size on each call. With 3 items, position 2 returns GONE and positions 0
     * and 1 return VISIBLE.
     */
    public int getSepratorVisibility() {
        totalCount = items.size();
        if (totalCount - 1 == position) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Must run before the getters, which read info. A reused row is refreshed here, or it keeps
     * showing its earlier item.
     */
    @Override
    public void updateData(int position, ActionItem info) {
        this.info = info;
        this.position = position;
        presentationModelChangeSupport.refreshPresentationModel();
    }
}
