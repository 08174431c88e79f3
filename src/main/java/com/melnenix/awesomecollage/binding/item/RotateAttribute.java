/*
 * Two-way binding of an ItemView's rotation to a Float model property. Model changes reach the
 * view through updateView, which calls setRotation. Rotations made on the view flow back through
 * the RotateListener that observeChangesOnTheView installs.
 */
package com.melnenix.awesomecollage.binding.item;

import android.view.View;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class RotateAttribute implements TwoWayPropertyViewAttribute<ItemView, Float> {
    public void setRotate(ItemView view, Float value) {
        view.setRotation(value);
    }

    public void observeRotate(final ItemView view, final ValueModel<Float> rotation) {
        view.setRotateListener(new ItemView.RotateListener() {
            @Override
            public void onRotate(View v, float rotationAngle) {
                // The angle reported by the view is boxed into the Float value model, so the
                // presentation model sees the same rotation the user produced.
                rotation.setValue(rotationAngle);
            }
        });
    }

    @Override
    public void observeChangesOnTheView(ItemView view, ValueModel<Float> valueModel) {
        observeRotate(view, valueModel);
    }

    @Override
    public void updateView(ItemView view, Float value) {
        setRotate(view, value);
    }
}
