/*
 * Presentation model for the detail screen of one square image: it shows metadata from a fetched
 * SquareImageInfo, tracks the pager position and deletes the image. init fetches the info and
 * subscribes to curPosSubject. The info arrives on a callback and is applied on uiThread, which
 * refreshes each getter marked DependsOnStateOf("squareImageInfo"). delete uses the latest
 * position stored by that subscription, so it relies on init having run. deinit ends the
 * subscription.
 */
package com.melnenix.ui.pm;

import android.view.View;

import rx.Subscription;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.AppUtils;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareImageDetailActivityPM extends AbstractPresentationModel {

	MainThreadExecutor uiThread;
	ImageLoader imageLoader;
	ToastHelper toastHelper;
	DisplayImageOptions options;
	SquareApi squareAPI;
	SquareImageController squareManager;

	SquareImage squareImage;
	SquareImageInfo info;
	int curPos;
	rx.subjects.BehaviorSubject<Integer> curPosSubject;
	SortedSquareImageDataSet dataSet;
	ImageActions uiService;
	AppNavigator commonUI;
	Subscription posSubscription;

	public SquareImageDetailActivityPM(SquareImageController squareManager, SquareImage squareImage,MainThreadExecutor uiThread, ToastHelper toastHelper, ImageLoader imageLoader, DisplayImageOptions options,
			SquareApi squareAPI,SortedSquareImageDataSet dataSet,rx.subjects.BehaviorSubject<Integer> curPosSubject

			,ImageActions uiService,AppNavigator commonUI) {
		// Runs before the other fields are set and fires a "squareImage" change from the
		// constructor.
		this.setSquareImage(squareImage);
		this.squareManager = squareManager;
		this.uiThread = uiThread;
		this.toastHelper = toastHelper;
		this.imageLoader = imageLoader;
		this.options = options;
		this.squareAPI = squareAPI;
		this.dataSet = dataSet;
		this.curPosSubject = curPosSubject;
		this.uiService = uiService;
		this.commonUI=commonUI;

	}

	public void deinit() {
		
		// Releases the position subscription made in init.
		ControlProtocol.closeQuietly(posSubscription);
		
	}

	public void delete() {
		
		uiService.showProgress(R.string.ImagePagerActivity_ProgressDialog_delPic);
		
		// curPos comes from the position subscription and stays 0 until a value arrives.
		squareManager.deleteImage(squareImage,curPos,new SquareImageController.DeleteCallback() {
			
			@Override
			public void onDeleted(boolean success) {
				// onDeleted closes the screen whatever the success flag says; onFailure only
				// dismisses the progress and keeps the screen open with no message.
				uiService.dismissProgressLater();
				
				commonUI.closeScreen();
				
			}
			
			@Override
			public void onFailure(String err) {
				uiService.dismissProgressLater();
		
				
			}
		});
		
	}

	@DependsOnStateOf("squareImageInfo")
	public String getDate() {
		if(info!=null)
		return AppUtils.formatDate(info.getCreatTime());
		else
			return "";
	}

	public int getDeleteVisibility() {
		// Delete shows only when the image's supplier equals the current user id; for any other id
		// it is GONE.
		if(squareImage.supplier==UILApplication.getCurrentUserId())
			return View.VISIBLE;
		else
			return View.GONE;
	}

	@DependsOnStateOf("squareImageInfo")
	public String getDimen() {
		// Width and height joined by "x", so 1920 and 1080 give "1920x1080".
		if(info!=null)
		return info.getWidth()+"x"+info.getHeight();
		else
			return "";
	}

	@DependsOnStateOf("squareImageInfo")
	public String getPublisherHeadSrc() {
		// Returns null rather than an empty string while info is missing, so the bound image gets
		// no URL.
		if(info!=null)
		return AppConfig.ServerAddress.baseUrl+"image/download/"+info.getSupplierHeadPic()+"?type=small";
		else
			return null;
	}

	@DependsOnStateOf("squareImageInfo")
	public String getPublisherName() {
		if(info!=null)
		return info.getSupplierName();
		else
			return "";
	}

	@DependsOnStateOf("squareImageInfo")
	public String getSize() {
		
		if(info!=null)
		return AppUtils.formatFileSize(info.getLength());
		else
			return "";
	}

	public SquareImage getSquareImage() {
		return squareImage;
	}
	public SquareImageInfo getSquareImageInfo(){
		return info;
	}

	public void init() {
		
		// Fetches with user id 0; a failure shows the error text as a toast.
		squareManager.fetchImageInfo(0,squareImage.id,new SquareImageController.ImageInfoCallback() {
			
			@Override
			public void onSuccess(SquareImageInfo info) {
				
				setSquareImageInfo(info);
				
			}
			
			@Override
			public void onFailure(String err) {

			
				toastHelper.showToast(err);
				
				
			}
		});
		
		// call hands the position to onPosition, which stores it.
		this.posSubscription = curPosSubject.subscribe(new rx.functions.Action1<Integer>() {

			// A BehaviorSubject hands a new subscriber its latest value at once, so curPos is set
			// right after subscribing if a position was already published.
			public void onPosition(Integer pos) {
				curPos=pos;
			}

			@Override
			public void call(Integer value) {
				onPosition(value);
			}

		});
		
	}

	/**
	 * Fires "squareImage" so bound views reread the image; getDeleteVisibility reads this field.
	 */
	public void setSquareImage(SquareImage squareImage) {

		this.squareImage = squareImage;

		presentationModelChangeSupport.firePropertyChange("squareImage");
	}

	/**
	 * Posted to uiThread because the info callback may run off the main thread.
	 */
	void setSquareImageInfo(final SquareImageInfo _info) {
		uiThread.execute(new Runnable() {

			@Override
			public void run() {

				info = _info;
				presentationModelChangeSupport.firePropertyChange("squareImageInfo");

			}
		});
	}
}
