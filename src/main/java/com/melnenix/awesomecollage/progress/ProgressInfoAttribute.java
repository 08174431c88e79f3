/*
 * Pushes a bound IntPair into an UploadsActionBarView by passing its first and second values, in
 * that order, to updateProgress.
 */
package com.melnenix.awesomecollage.progress;

import com.melnenix.awesomecollage.geometry.IntPair;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

import uk.co.senab.photup.views.UploadsActionBarView;

public class ProgressInfoAttribute implements PropertyViewAttribute<UploadsActionBarView, IntPair> {
    @Override
    public void updateView(UploadsActionBarView view, IntPair progressInfo) {
        view.updateProgress(progressInfo.first,progressInfo.second);
    }
}
