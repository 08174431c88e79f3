/*
 * Action bar model for choosing uploads: the caption counts selected items pushed through an Rx
 * subject, the right button starts uploads and closes the activity, and the left button is
 * forwarded to a listener. The subscription made in the constructor lasts until deinit is called.
 */
package com.melnenix.upload.pm;

import android.app.Activity;

import rx.functions.Action1;
import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.upload.UploadManager;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public  class UploadSelectOperationBarPM extends UniversalActionBarPM {
	


	Activity activity;
	UploadManager mPhotoUploadManager;
	String handleTitle;
	rx.subjects.BehaviorSubject<Integer> selectCountSubject;
	Subscription selectSubscription;
	int selectCount;
	LeftClickListener view;
	 public interface LeftClickListener{
		  public void onLeftClick();
	  }
	public UploadSelectOperationBarPM(int height,Activity a,rx.subjects.BehaviorSubject<Integer> sub,LeftClickListener l) {
		super(height);
		activity = a;
		mPhotoUploadManager = UploadManager.getInstance(a);
		selectCountSubject=sub;
		
		// A BehaviorSubject replays its latest value to a new subscriber, so the count is set at
		// once when one was already emitted; each later value reaches setSelectCount on the main
		// thread.
		selectSubscription = selectCountSubject
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {

					@Override
					public void call(Integer o) {
						setSelectCount(o);
					}
				});
		view = l;
	
	}
	
	public void setSelectCount(int count){
		selectCount=count;
		presentationModelChangeSupport.firePropertyChange("selectCount");
	}
	
	@Override
	public int getLeftSrc(){
		return R.drawable.back_button;
	}
	
	@Override
	public int getRightSrc(){
		return R.drawable.upload;
	}
	@Override
	public void clickLeft() {
	   if(view!=null)view.onLeftClick();
	}
	
	@Override
	public void clickRight() {
		// Asks the shared UploadManager to start uploads, then closes the activity.
		mPhotoUploadManager.startUploads();
		activity.finish();
	}

	
	
	@Override
	@DependsOnStateOf("selectCount")
	public CharSequence getCaption() {
		// For a count of 3 this yields the activity_selected string followed by "(3)".
		return activity.getString(R.string.activity_selected)+"("+selectCount+")";
	}
	
	public void setHandleTitile(String handle) {
		handleTitle = handle;
		presentationModelChangeSupport.firePropertyChange("handleTitle");

	}

	public String getHandleTitle() {
		return handleTitle;
	}
	
	void unsubscribe() {
		ControlProtocol.closeQuietly(selectSubscription);

	}

	public void deinit() {
		unsubscribe();
	}

}
