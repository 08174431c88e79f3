/*
 * Two-way binding of an ItemView's stacking order to an Integer model value. updateView passes the
 * value to setSortIndex. observeChangesOnTheView installs a TapListener, and when the view reports
 * a tap, the maxSortIndex it supplies becomes the new model value.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class ZAttribute implements TwoWayPropertyViewAttribute<ItemView, Integer> {
    public void setZ(ItemView view, Integer value) {
        view.setSortIndex(value);
    }

    public void observeZ(final ItemView view, final ValueModel<Integer> valueModel) {
        view.setTapListener(new ItemView.TapListener() {
            @Override
            public void onTap(int maxSortIndex) {
                valueModel.setValue(maxSortIndex);
            }
        });
    }

    @Override
    public void observeChangesOnTheView(ItemView view, ValueModel<Integer> valueModel) {
        observeZ(view, valueModel);
    }

    @Override
    public void updateView(ItemView view, Integer value) {
        setZ(view, value);
    }
}
