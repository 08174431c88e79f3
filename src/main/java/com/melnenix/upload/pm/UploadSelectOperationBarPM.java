package com.melnenix.upload.pm;

import android.app.Activity;

import c.c.b_2;
import c.g_2;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.melnenix.upload.UploadManager;
import com.garretor.melnenix.R;

import org.robobinding.annotation.DependsOnStateOf;

/**
 * Action bar for picking uploads. Its caption follows the selection count pushed through the
 * subject passed in.
 */
public  class UploadSelectOperationBarPM extends UniversalActionBarPM {
	


	Activity activity;
	UploadManager mPhotoUploadManager;
	String handleTitle;
	c.h.a_2<Integer> selectCountSubject;
	g_2 selectSubscription;
	int selectCount;
	LeftClickListener view;
	 public interface LeftClickListener{
		  public void onLeftClick();
	  }
	public UploadSelectOperationBarPM(int height,Activity a,c.h.a_2<Integer> sub,LeftClickListener l) {
		super(height);
		activity = a;
		mPhotoUploadManager = UploadManager.getInstance(a);
		selectCountSubject=sub;
		
		// The subscription is kept so that deinit can close it. Call deinit when the bar is
		// discarded.
		selectSubscription = selectCountSubject
				.a(c.a.a.a_2.a())
				.b(c.a.a.a_2.a())
				.a(new b_2<Integer>() {

					@Override
					public void call(Integer o) {
						setSelectCount(o);
					}
				});
		view = l;
	
	}
	
	public void setSelectCount(int count){
		selectCount=count;
		firePropertyChange("selectCount");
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
	
	/**
	 * Starts all queued uploads, then closes the screen.
	 */
	@Override
	public void clickRight() {
		mPhotoUploadManager.startUploads();
		activity.finish();
	}

	
	
	/**
	 * For example, a count of 4 gives the selected string followed by "(4)".
	 */
	@Override
	@DependsOnStateOf("selectCount")
	public CharSequence getCaption() {
		return activity.getString(R.string.activity_selected)+"("+selectCount+")";
	}
	
	public void setHandleTitile(String handle) {
		handleTitle = handle;
		firePropertyChange("handleTitle");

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
