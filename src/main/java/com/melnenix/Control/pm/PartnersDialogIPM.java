/*
 * Row model for one participant in the partners dialog. updateData stores the participant, shows a
 * default avatar and starts an asynchronous head picture load. The nickname and picture URL come
 * from the current user when the peer id matches the logged-in user; otherwise they come from the
 * friend record in DataProvider. The loaded picture is cropped to a circle and published as
 * headSrc, but only if the row still shows the same participant.
 */
package com.melnenix.Control.pm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.Control.model.Participant;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class  PartnersDialogIPM extends AbstractPresentationModel implements ItemPresentationModel<Participant> {
    Bitmap headBitmap;
    Participant people;
    private DisplayImageOptions options;

    public PartnersDialogIPM() {
    }

    void fetchHeadingBitmap() {
        String url = null;
        // Rows can be reused, so updateData may replace people before the load finishes. Comparing
        // against this snapshot drops a picture that arrives for an earlier participant.
        final Participant requested = people;
        if (UILApplication.getCurrentUserId() == people.peerId) {
            url = UILApplication.getCurrentUser().getHeadPicURL();

        } else {
            url = com.melnenix.data.DataProvider.getInstance().getFriendById(people.peerId).getHeadPicURL();
        }
        // With no URL, the default avatar set by updateData stays.
        if (url != null) {
            ImageLoader.getInstance().loadImage(url,
                    options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        // Failures and cancellations leave the current bitmap unchanged.
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (people == requested) {
                                setHeadSrc(AppUtils.toCircleBitmap(bitmap));
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
    }

    public Bitmap getHeadSrc() {
        return headBitmap;
    }

    public String getNickName() {
        return UILApplication.getCurrentUserId() == people.peerId ?
                UILApplication.getCurrentUser().getNickName() :
                DataProvider.getInstance().getFriendById(people.peerId).getNickName();
    }

    /**
     * Fires "headSrc" so the bound image view picks up the new bitmap; both the default and the
     * loaded picture pass through here.
     */
    public void setHeadSrc(Bitmap b) {
        headBitmap = b;
        presentationModelChangeSupport.firePropertyChange("headSrc");
    }

    @Override
    public void updateData(int position, Participant item) {
        //Avater相关
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_48) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.user_48)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_stub) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Order matters. people must be set before fetchHeadingBitmap reads it. The default avatar
        // is published first, so a reused row does not keep the previous participant's picture
        // while loading.
        people = item;
        headBitmap = BitmapFactory.decodeResource(com.melnenix.view.UILApplication.getAppContext().getResources(), R.drawable.user_48);
        setHeadSrc(headBitmap);
        fetchHeadingBitmap();
    }
}
