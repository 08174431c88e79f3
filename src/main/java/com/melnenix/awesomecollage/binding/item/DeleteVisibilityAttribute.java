/*
 * One-way property attribute that applies a bound Integer to the visibility of the ItemView's
 * deleteButton; the value goes straight to setVisibility, so it should be an Android View
 * visibility constant.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class DeleteVisibilityAttribute implements PropertyViewAttribute<ItemView, Integer> {
    public void setDeleteVisibility(ItemView view, Integer value) {
        view.deleteButton.setVisibility(value);
    }

    @Override
    public void updateView(ItemView view, Integer value) {
        setDeleteVisibility(view, value);
    }
}
