/*
 * Installs the given LayoutTransition on a ViewGroup so its child additions and removals animate;
 * passing null removes any transition.
 */
package com.melnenix.awesomecollage.layout;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class LayoutAnimAttribute implements PropertyViewAttribute<ViewGroup, LayoutTransition> {
    @Override
    public void updateView(ViewGroup viewGroup, LayoutTransition layoutAnim) {
        viewGroup.setLayoutTransition(layoutAnim);
    }
}
