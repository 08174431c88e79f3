/*
 * Sets a view's height to a fraction of the phone height: 0.25 on a screen 1920 pixels tall gives
 * 480 pixels. The view must already have layout params.
 */
package com.melnenix.awesomecollage.animation;

import android.view.View;

import com.melnenix.entity.PhoneInfo;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class HeightAttribute implements PropertyViewAttribute<View, Float> {
    @Override
    public void updateView(View view, Float value) {
        view.getLayoutParams().height = (int) (PhoneInfo.getPhoneHeight()*value);
        view.requestLayout();
    }
}
