/*
 * Binds one bill record to a list row. updateData stores the record and starts an asynchronous
 * 60×60 avatar load, and the getters derive visibility flags, a label, a formatted time and a
 * signed amount from that record. Text that depends on direction comes from the parent
 * BillMsgFramentPM's isRight flag. The parent's activity supplies resources for the placeholder
 * image.
 */
package com.melnenix.fregment.pm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.entity.BillEntity;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class BillMsgItemPresentationModel extends AbstractPresentationModel implements
        ItemPresentationModel<BillEntity> {

    BillEntity messageInfo;
    Bitmap headPic;
    Bitmap rightPic;
    BillMsgFramentPM pm;


    /**
     * The parent must not be null, because getPayer, getShowReply, getHeadPic and getBillPrice all
     * dereference it.
     */
    public BillMsgItemPresentationModel(BillMsgFramentPM pm) {
        this.pm = pm;

    }

    @Override
    public void updateData(int i, BillEntity billEntity) {
         messageInfo= billEntity;
        loadHeadPic();
    }

    private void loadHeadPic() {

        String url = AppUtils.getImageUrl(messageInfo.getImageId());
        // The record is captured so the listener can tell whether this model has since been
        // rebound to another record.
        final BillEntity entity = messageInfo;
        // NonViewAware loads to a target size without attaching to a view, so the bitmap arrives
        // only through the listener.
        ImageAware imageAware = new NonViewAware(url,
                new ImageSize(60, 60),
                ViewScaleType.CROP);
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Item models are reused across rows. A bitmap for a record that is no longer
                // bound is dropped so it does not appear on the wrong row.
                if (entity != messageInfo) {
                    return;
                }
                headPic = loadedImage;
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        presentationModelChangeSupport.refreshPresentationModel();
                    }
                });
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Logger.debug("############onLoadingCancelled#########");
            }
        };

        ImageLoader.getInstance().displayImage(url, imageAware, null,
                listener, null);

    }
    public int getPicVisby(){
        // Returns GONE for pay_type 3 and VISIBLE otherwise. getWithdrawVisby returns the opposite pair.
        return messageInfo.getPay_type()==3?View.GONE:0;
    }
    public int getWithdrawVisby(){
        return messageInfo.getPay_type()==3?0:View.GONE;
    }
    public String getTime() {


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // operate_time is read as milliseconds since the epoch and formatted to the minute in the
        // device's default time zone.
        return formatter.format(new Date(messageInfo.getOperate_time()));
    }
    public String getPayer() {
      // pay_type 2 and 3 get fixed top-up and withdrawal labels. Any other type names the payee
      // when isRight is set and the payer otherwise.
      return   messageInfo.getPay_type() ==2?"充值":       (
                messageInfo.getPay_type() ==3?"提现":(
              pm.isRight ? ("收款人：" + messageInfo.getPayeeName()) : ("付款人：" + messageInfo.getPayerName()))
      );
    }
    public  int getShowReply(){
      // Returns GONE for the isRight direction and VISIBLE (0) otherwise.
      return   pm.isRight? View.GONE:0;
    }

    public Bitmap getHeadPic() {
        // Until the download completes, the stub drawable is decoded again on every call.
        return headPic!=null?headPic: BitmapFactory
                .decodeResource(pm.getContext().getResources(), R.drawable.ic_stub);
    }


    public String getBillPrice() {


        // isRight rows are shown as outgoing with a minus sign and other rows as incoming with a
        // plus sign, so a fund of 25 renders as "-25" or "+25".
        return  pm.isRight?("-"+messageInfo.getFund()):("+"+ messageInfo.getFund());
    }

    public void onClickHead() {

    }
}
