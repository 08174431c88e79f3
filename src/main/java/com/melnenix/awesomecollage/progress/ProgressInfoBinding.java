/*
 * Registers the progressInfo property on UploadsActionBarView and maps it to
 * ProgressInfoAttribute, so a model's IntPair drives the view's upload progress.
 */
package com.melnenix.awesomecollage.progress;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

import uk.co.senab.photup.views.UploadsActionBarView;

public class ProgressInfoBinding implements ViewBinding<UploadsActionBarView> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<UploadsActionBarView> mappings) {
        mappings.mapProperty(ProgressInfoAttribute.class, "progressInfo");
    }
}
