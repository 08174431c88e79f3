/*
 * Two-way binding of an ItemView's position to a FloatPair model value holding x and y. updateView
 * sets the view's x and y from the pair. observeChangesOnTheView installs a TransformListener, and
 * on each callback it wraps the reported left and top in a new FloatPair and stores that pair in
 * the value model.
 */
package com.melnenix.awesomecollage.binding.item;

import android.view.View;

import com.melnenix.awesomecollage.geometry.FloatPair;
import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class XyAttribute implements TwoWayPropertyViewAttribute<ItemView, FloatPair> {
    public void setXy(ItemView view, FloatPair xy) {
        view.setX(xy.x);
        view.setY(xy.y);
    }

    public void observeXy(final ItemView view, final ValueModel<FloatPair> xy) {
        view.setTransformListener(new ItemView.TransformListener() {
            @Override
            public void onTransform(View v, float left, float top) {
                xy.setValue(new FloatPair(left, top));
            }
        });
    }

    @Override
    public void observeChangesOnTheView(ItemView view, ValueModel<FloatPair> xy) {
        observeXy(view, xy);
    }

    @Override
    public void updateView(ItemView view, FloatPair xy) {
        setXy(view, xy);
    }
}
