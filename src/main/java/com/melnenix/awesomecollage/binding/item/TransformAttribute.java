/*
 * Two-way binding of an ItemView's whole placement to an ItemData model value. updateView copies
 * position, pivot, rotation angle and scale from the ItemData onto the view in one pass. In the
 * other direction, observeChangesOnTheView installs a SelectListener. Whenever the view reports a
 * selection, the ItemData it supplies becomes the model value.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.geometry.ItemData;
import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class TransformAttribute implements TwoWayPropertyViewAttribute<ItemView, ItemData> {
    /**
     * data must not be null, because each of its fields is read without a check.
     */
    public void setTransform(ItemView view, ItemData data) {
        view.setX(data.x);
        view.setY(data.y);
        view.setPivotX(data.pivotX);
        view.setPivotY(data.pivotY);
        view.setRotationAngle(data.rotation);
        view.setScale(data.scale);
    }

    public void observeTransform(final ItemView view, final ValueModel<ItemData> valueModel) {
        view.setSelectListener(new ItemView.SelectListener() {
            @Override
            public void onSelect(ItemData data) {
                valueModel.setValue(data);
            }
        });
    }

    @Override
    public void observeChangesOnTheView(ItemView view, ValueModel<ItemData> valueModel) {
        observeTransform(view, valueModel);
    }

    @Override
    public void updateView(ItemView view, ItemData value) {
        setTransform(view, value);
    }
}
