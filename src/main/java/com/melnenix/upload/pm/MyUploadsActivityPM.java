/*
 * Action bar model for the uploads screen, whose left button closes the activity and whose caption
 * shows a progress pair.
 */
package com.melnenix.upload.pm;

import android.app.Activity;

import com.melnenix.awesomecollage.geometry.IntPair;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public  class MyUploadsActivityPM extends UniversalActionBarPM {
      Activity activity;
	  IntPair info;
	  public MyUploadsActivityPM(int height,Activity a) {
	 	super(height);
	 	activity = a;
	 }
	  
	  @Override
	  public void clickLeft() {
		  activity.finish();
	  }
	  
	  /**
	   * Firing progressInfo makes the binding re-read getCaption: for an IntPair of 2 and 5 the
	   * caption is the waiting-list text plus "(2/5)", and with null only the text.
	   */
	  public void setProgressInfo(IntPair info){
			
			this.info = info;
			presentationModelChangeSupport.firePropertyChange("progressInfo");
	}
	
	@Override
	@DependsOnStateOf("progressInfo")
	public CharSequence getCaption(){
		
		return activity.getResources().getText(R.string.upload_waitting_list).toString()+(info!=null?"("+info.first+"/"+info.second+")":"");
	}
	 
  
}
