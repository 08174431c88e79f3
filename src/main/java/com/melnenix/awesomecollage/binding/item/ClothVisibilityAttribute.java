/*
 * One-way property attribute that applies a bound Integer to the visibility of the ItemView's
 * clothButton; the value goes straight to setVisibility, so it should be an Android View
 * visibility constant.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class ClothVisibilityAttribute implements PropertyViewAttribute<ItemView, Integer> {
    public void setClothVisibility(ItemView view, Integer value) {
        view.clothButton.setVisibility(value);
    }

    @Override
    public void updateView(ItemView view, Integer value) {
        setClothVisibility(view, value);
    }
}
