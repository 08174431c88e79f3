/*
 * Two-way binding of an ItemView's scale to a Float model property. Model changes reach the view
 * through updateView, which calls ItemView.setScale. Scaling done on the view flows back through
 * the ScaleListener that observeChangesOnTheView installs.
 */
package com.melnenix.awesomecollage.binding.item;

import android.view.View;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class ScaleAttribute implements TwoWayPropertyViewAttribute<ItemView, Float> {
    public void setScale(ItemView view, Float value) {
        view.setScale(value);
    }

    public void observeScale(final ItemView view, final ValueModel<Float> valueModel) {
        view.setScaleListener(new ItemView.ScaleListener() {
            @Override
            public void onScale(View v, float scale) {
                // Each scale reported by the view replaces the model value, keeping the model in
                // step with the gesture.
                valueModel.setValue(scale);
            }
        });
    }

    @Override
    public void observeChangesOnTheView(ItemView view, ValueModel<Float> valueModel) {
        observeScale(view, valueModel);
    }

    @Override
    public void updateView(ItemView view, Float value) {
        setScale(view, value);
    }
}
