/*
 * One-way property attribute that passes a bound Integer to ItemView.setTouchMode each time the
 * model value changes; the view never reports mode changes back.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class ModeAttribute implements PropertyViewAttribute<ItemView, Integer> {
    public void setMode(ItemView view, Integer value) {
        view.setTouchMode(value);
    }

    @Override
    public void updateView(ItemView view, Integer value) {
        setMode(view, value);
    }
}
