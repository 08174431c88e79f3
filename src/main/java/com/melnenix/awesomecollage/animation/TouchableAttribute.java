/*
 * Installs a touch listener that returns the bound value, replacing any earlier one on each
 * update. true consumes every touch so the view's own handling never sees it, and false passes
 * touches on.
 */
package com.melnenix.awesomecollage.animation;

import android.view.MotionEvent;
import android.view.View;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class TouchableAttribute implements PropertyViewAttribute<View, Boolean> {
    @Override
    public void updateView(View view, final Boolean touchable) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchable;
            }
        });
    }
}
