package com.melnenix.Control.pm;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class  MorePMMyFavorite extends MorePM {
    public MorePMMyFavorite(rx.subjects.BehaviorSubject<PhotoSource> imageSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject) {
        super(imageSubject, uiService, androidRes,itemClickSubject);
    }

    /**
     * A fresh single-entry list is built on every call, so callers never share it. The details
     * entry opens the current image's details, whose delete takes it off the showcase.
     */
    @Override
    public List<OperateItem> createOperateItem() {
        List<OperateItem> buttonItems = new ArrayList();
        buttonItems.clear();
        buttonItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                uiService.openImageDetail(getImageInfo().imageInfo);
            }
        }));

        return buttonItems;
    }
}
