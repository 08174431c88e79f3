/*
 * Item presentation model for one entry of the picture-source picker, showing the catalog's name
 * and an icon chosen by its type. Types 0, 1 and 3 get fixed drawables decoded at once. Type 4
 * loads the catalog's icon URL through Universal Image Loader and falls back to the group drawable
 * on a null URL, failure, cancel or null result. Every icon change goes through setItemSrc, which
 * fires "itemSrc" so a late-loading icon still reaches the view.
 */
package com.melnenix.awesomecollage.pm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garretor.melnenix.R;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class CollagePickerItemPresentationModel extends AbstractPresentationModel implements ItemPresentationModel<PicPickerDialogPresentationModel.Catalog> {

    private PicPickerDialogPresentationModel.Catalog           item;
    Bitmap itemBitmap;
    Activity activity;

    public CollagePickerItemPresentationModel(Activity ctx) {
        activity = ctx;
    }


    public Bitmap getItemSrc() {
        return itemBitmap;
    }

    public String getItemTitle() {
        return item.name;
    }


    public void setItemSrc(Bitmap bitmap) {
        itemBitmap = bitmap;
        presentationModelChangeSupport.firePropertyChange("itemSrc");
    }

    @Override
    public void updateData(int index, final PicPickerDialogPresentationModel.Catalog catalog) {
        item = catalog;
        // Any other type, 2 included, sets no bitmap, so the row keeps whatever itemBitmap it held
        // before.
        if(item.type==0) {
            setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_photo_shot));
        } else if(item.type==1){
            setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_local_pic));
        } else if(item.type==3){
            setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_personal_pic));
        } else if(item.type==4){
            ImageLoader imageLoader=ImageLoader.getInstance();
            String groupIconUrl=item.iconUrl;
            // With no URL there is nothing to load, so the fallback is set straight away.
            if(groupIconUrl==null){
                setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_group_pic));
            }else {
                imageLoader.loadImage(groupIconUrl, new ImageLoadingListener() {
                    // Starting needs no action; any icon already set stays until a result arrives.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_group_pic));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                        // A completed load with no bitmap still falls back, so this path always
                        // ends with some group icon set.
                        if(loadedImage==null){
                            setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_group_pic));
                        }else {
                            setItemSrc(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setItemSrc(BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_group_pic));
                    }
                });
            }
        }
    }
}
