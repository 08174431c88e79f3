package com.melnenix.ui.pm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melnenix.entity.OrderInfo;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

/**
 * Checkout screen model: the order's picture, seller and price, and the pay button. Paying and
 * leaving are handed to the PaymentListener.
 */
public class BuyImageProcessActivityPM extends UniversalActionBarPM {
	Activity activity;
	PaymentListener listener;
	OrderInfo orderInfo;
	Bitmap image;

	public BuyImageProcessActivityPM(Activity activity, int style, PaymentListener listener, OrderInfo orderInfo) {
		super(style);
		this.activity = activity;
		this.listener = listener;
		this.orderInfo = orderInfo;
		image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.small_bg);
		loadImage();
	}

	@Override
	public CharSequence getCaption() {
		return activity.getString(R.string.purchase);
	}

	@Override
	public int getLeftSrc() {
		return R.drawable.back_button;
	}

	@Override
	public void clickLeft() {
		if (listener != null) {
			listener.onComplete();
		}
	}

	public void clickPay() {
		if (listener != null) {
			listener.clickPayButton();
		}
	}

	public String getPrice() {
		return activity.getString(R.string.order_price, orderInfo.getPrice());
	}

	public String getOwnerName() {
		return orderInfo.getOwnerName();
	}

	public String getDescription() {
		return orderInfo.getDescription();
	}

	public Bitmap getImageSrc() {
		return image;
	}

	public void setImageSrc(Bitmap bitmap) {
		image = bitmap;
		presentationModelChangeSupport.firePropertyChange("imageSrc");
	}

	void loadImage() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().loadImage(orderInfo.getSmallImageURL(), options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setImageSrc(loadedImage);
					}
				});
	}
}
