/*
 * Extends RoboBinding's standard View binding with seven custom property attributes, so layouts
 * can bind spin, blink, endlessBlink, height, touchable, rotateAnim and rotateBackAnim on any
 * View.
 */
package com.melnenix.awesomecollage.animation;

import android.view.View;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.view.ViewBindingImpl;

public class AnimViewBinding extends ViewBindingImpl {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<View> mapping) {
        // The super call keeps the built-in View attributes available next to the custom ones.
        super.mapBindingAttributes(mapping);
        mapping.mapProperty(SpinAttribute.class, "spin");
        mapping.mapProperty(BlinkAttribute.class, "blink");
        mapping.mapProperty(EndlessBlinkAttribute.class, "endlessBlink");
        mapping.mapProperty(HeightAttribute.class, "height");
        mapping.mapProperty(TouchableAttribute.class, "touchable");
        mapping.mapProperty(RotateAnimAttribute.class, "rotateAnim");
        mapping.mapProperty(RotateBackAttribute.class, "rotateBackAnim");
    }
}
