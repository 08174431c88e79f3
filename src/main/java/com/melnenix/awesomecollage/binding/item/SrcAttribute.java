/*
 * One-way property attribute that hands a bound CharSequence to ItemView.loadImage each time the
 * model value changes, so the view loads its picture from that source.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SrcAttribute implements PropertyViewAttribute<ItemView, CharSequence> {
    public void setSrc(ItemView view, CharSequence value) {
        view.loadImage(value);
    }

    @Override
    public void updateView(ItemView view, CharSequence value) {
        setSrc(view, value);
    }
}
