/*
 * Menu for a cloud image with five entries: friend selection by page position, share, privacy
 * rating, edit and details. Each action first emits 0 on itemClickSubject, then acts through
 * uiService or clickEditSubject. A changed rating is re-wrapped and published on
 * changeRatingSubject.
 */
package com.melnenix.Control.pm;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MorePMCloud extends MorePM {
    public MorePMCloud(rx.subjects.BehaviorSubject<PhotoSource> infoStream, ImageActions uiService, ResourceHelper res, rx.subjects.PublishSubject<Integer> pageSubject) {
        super(infoStream, uiService, res, pageSubject);
    }

    /**
     * Ignores the position argument and publishes only the rated image, wrapped as a PhotoSource.
     */
    ImageActions.RatingCallback mOnRatingChangedListener = new ImageActions.RatingCallback() {
        @Override
        public void onRatingChanged(ImageInfoExt imageInfoExt, int position) {
            changeRatingSubject.onNext(ControlProtocol.wrapImageInfo(imageInfoExt));
        }
    };

    @Override
    public List<OperateItem> createOperateItem() {
        List<OperateItem> operateItems = new ArrayList<>();
        operateItems.clear();
        operateItems.add(new OperateItem(R.string.picture_show, R.drawable.ic_op_control, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                // Passes the page position from pageSubject rather than the image.
                uiService.openFriendsSelection(getCurrentPosition());
            }
        }));
        operateItems.add(new OperateItem(R.string.share, R.drawable.ic_op_share, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                uiService.shareToSquare(getImageInfo().imageInfo);
            }
        }));
        operateItems.add(new OperateItem(R.string.view_privacy, R.drawable.ic_op_private, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                uiService.showRatingDialog(getImageInfo().imageInfo, mOnRatingChangedListener);
            }
        }));

        operateItems.add(new OperateItem(R.string.edit, R.drawable.ic_op_edit, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                // Editing is left to whoever subscribes to clickEditSubject; this model only
                // signals it.
                clickEditSubject.onNext(0);
            }
        }));

        operateItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);
                uiService.openImageDetail(getImageInfo().imageInfo);
            }
        }));
        return operateItems;
    }


}
