/*
 * Local images get no operate items from this model: createOperateItem returns null rather than a
 * list, so callers receive null instead of an empty list.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;

import java.util.List;

public class MorePMLocal extends MorePM {
    public MorePMLocal(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);
    }

    @Override
    public List<OperateItem> createOperateItem() {
        return null;
    }
}
