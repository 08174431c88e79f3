package com.melnenix.Control.pm;

import com.melnenix.injection.DescriptionRepository;
import com.melnenix.injection.ResourceHelper;

import java.util.List;

/**
 * Local images get no operate items.
 */
public class MorePMLocal extends MorePM {
    public MorePMLocal(c.h.a_2<PhotoSource> imageInfoSubject, DescriptionRepository uiService, ResourceHelper androidRes, c.h.b_2<Integer> itemClickSubject) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);
    }

    @Override
    public List<OperateItem> createOperateItem() {
        // Returns null, not an empty list, so callers of createOperateItem need a null check.
        return null;
    }
}
