/*
 * Shows a vertically centred popup whose layout is bound to an injected PartnersDialogPM. The
 * constructor builds a ControlComponent from the application component and the session token, then
 * injects partnersPm into this object. It then passes partnersPm with the layout to inflateView,
 * so injection must come before inflation. Dismissing calls partnersPm.deinit, detaching from the
 * window sets component to null, and onStart sets the window width to itemWidth.
 */
package com.melnenix.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.PartnersDialogPM;
import com.melnenix.awesomecollage.activity.BaseDialog;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.garretor.melnenix.R;

import javax.inject.Inject;

public class PartnersPopWindow extends BaseDialog {
	
	/**
	 * Computed once at class load: the screen width minus dpToPx(60), shared by all instances.
	 */
	public static int itemWidth = PhoneInfo.getPhoneWidth()  - AppUtils.dpToPx(60);
	public static int selectedPosition = 0;
	
    @Inject
    PartnersDialogPM partnersPm;
    
    ControlComponent component;
    private GridView gridView = null;
    Context context;
    
	public PartnersPopWindow(Context context,ControlSession controlSession) {
		super(context, R.style.PopupTheme);
		this.context = context;
		// Must run before inflateView, because partnersPm is null until injectControlView fills
		// it.
		initComponent(controlSession);
		inflateView(R.layout.control_popwindow, partnersPm);
		
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Calls deinit each time the popup is dismissed, however it was closed.
				partnersPm.deinit();
			}
		});
	}
	
	private void setupWindow() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.CENTER_VERTICAL);
		
    	params.width = itemWidth;
    	getWindow().setAttributes(params);
	}
	
	private void initComponent(ControlSession controlSession) {
        // Reads controlSession.token, so a null session throws a NullPointerException here.
        final ControlModule2 controlModule2 = new ControlModule2(context,controlSession.token);
        ApplicationComponent applicationComponent = UILApplication.from(context).getAppComponent();
        
        component = ControlComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .controlModule2(controlModule2)
                .controlModule(new ControlModule(context))
                .build();
        // This call fills the @Inject partnersPm field through the component's members injection.
        component.injectControlView(this);
    }
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the component reference is cleared; partnersPm stays assigned.
		component = null;
	}
	
    protected void onStart() {
    	setupWindow();
    	super.onStart();
    }
    
}
