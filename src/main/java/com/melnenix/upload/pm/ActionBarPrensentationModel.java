/*
 * Drives an action bar through view bindings: left, middle and right clicks run Runnables supplied
 * by the owner, and a two-value mode picks which of two tab-like buttons looks pressed. Setting
 * mode or selectCount fires a property change, and each getter marked DependsOnStateOf that
 * property is then re-read by the binding, so state must change through setMode and setSelectCount
 * rather than by direct field writes. A click whose action was never set does nothing.
 */
package com.melnenix.upload.pm;

import android.app.Activity;
import android.content.Context;

import com.melnenix.fregment.pm.TouchBottonPresentationModel;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public  class ActionBarPrensentationModel extends TouchBottonPresentationModel {
	
	/**
	 * Mode values; any other mode value makes both tab backgrounds transparent and both text
	 * colors white.
	 */
	final static int ALLMODE=0;
	final static int SELECTMODE=1;
	/**
	 * Opaque ARGB colors returned as plain color ints rather than resource ids.
	 */
	final static int white=0xffffffff;
	final static int green_text=0xff28a7a1;
	Runnable back,ok,select,all;
	Context mContext;
	int mode;
	
	int selectCount;
	
	public ActionBarPrensentationModel(Activity context){
		super(context);
		mContext=context;
	}
	
	
	public void setBackAction(Runnable action){
		back=action;
	}
	public void setSelectAction(Runnable action){
		select=action;
	}
	public void setAllAction(Runnable action){
		all=action;
	}
	public void setOkAction(Runnable action){
		ok=action;
	}
	
	public void clickOk(){
		if(ok!=null){
			ok.run();
		}
	}
	
	public void clickAll(){
		if(all!=null){
			all.run();
		}
	}
	public void clickSelect(){
		if(select!=null){
			select.run();
		}
	}

	public void clickSelectAll(){
		if(select!=null){
			select.run();
		}
	}
	
	public void clickBack(){
		if(back!=null){
			back.run();
		}
	}
	
	/**
	 * setMode already fires "mode"; the extra "allMode" event serves bindings on that name.
	 */
	public void setAllMode(){
		setMode(ALLMODE);
		presentationModelChangeSupport.firePropertyChange("allMode");
	}
	
	
	public void setSelectMode(){
		setMode(SELECTMODE);
		presentationModelChangeSupport.firePropertyChange("selectMode");
	}

	
@DependsOnStateOf("mode")
public boolean getAllEnable(){
		return mode!=ALLMODE;
	}
@DependsOnStateOf("mode")
public int getAllbg(){
	return (mode==ALLMODE?R.drawable.search_press:(mode==SELECTMODE?R.drawable.search_normal:R.color.transparent));
}

@DependsOnStateOf("mode")
public int getAllTextColor(){
	if(mode==ALLMODE)return white;
	if(mode==SELECTMODE)return green_text;
	return white;
}


	@DependsOnStateOf("mode")
public boolean getSelectEnable(){
		return mode!=SELECTMODE;
	}
@DependsOnStateOf("mode")
public int getSelectbg(){
	return (mode==ALLMODE?R.drawable.create_normal:(mode==SELECTMODE?R.drawable.create_press:R.color.transparent));
}

@DependsOnStateOf("mode") 
public int getSelectTextColor(){
	if(mode==ALLMODE)return green_text;
	if(mode==SELECTMODE)return white;
	return white;
}
@DependsOnStateOf("selectCount") 
public String getSelectText(){
	return mContext.getString(R.string.activity_selected)+"("+selectCount+")";
}
	public void setMode(int mode) {
		this.mode = mode;
		presentationModelChangeSupport.firePropertyChange("mode");
	}

	public void setSelectCount(int selectCount){
		this.selectCount=selectCount;
		presentationModelChangeSupport.firePropertyChange("selectCount");
	}

	public void clickLeft() {
		clickBack();
	}


	/**
	 * Runs the select action through clickSelectAll; the action given to setAllAction is reached
	 * only through clickAll.
	 */
	public void clickRight() {
		clickSelectAll();
	}


	public void clickMiddle() {
		clickOk();
	}


	public int getLeftSrc() {
		return R.drawable.back_button;
	}


	public int getMiddleSrc() {
		return R.drawable.upload;
	}


	public int getRightSrc() {
		return R.drawable.upload_pick_select;
	}


	
	
}
