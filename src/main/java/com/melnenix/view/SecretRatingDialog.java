/*
 * Lets the user choose one of five secrecy levels, or a sixth "show" row. It checks the box for
 * the current level and reports the choice as a position from 0 to 5. The constructor casts the
 * context to Activity and injects the navigator and the is_guest flag through a ViewComponent.
 * setupView runs on every start, inflating the layout, marking the current level and sizing the
 * window. onClick only dismisses when no listener is set, shows a guest prompt instead of
 * reporting for guests, and otherwise checks the tapped row, calls the listener and dismisses.
 */
package com.melnenix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melnenix.common.AppUtils;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.DaggerViewComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.ViewComponent;
import com.garretor.melnenix.R;

import javax.inject.Inject;
import javax.inject.Named;

public class SecretRatingDialog extends Dialog implements android.view.View.OnClickListener{
    
    /**
     * Used only to show the guest prompt in onClick.
     */
    @Inject
    AppNavigator guestPrompt;

    /**
     * Copied once during injection in the constructor, so a change in guest state after
     * construction is not seen by this dialog.
     */
    @Inject
    @Named("is_guest")
    boolean isGuest;

    ViewComponent component;

	private Context context;
	private int level;
	
	public SecretRatingDialog(Context context,int level) {
		super(context, R.style.PopupTheme);
		this.context = context;
		// Expected on the 0/10/20/80/100 scale that setupView tests against.
		this.level = level;
        initComponent();
	}
	
    private void initComponent() {
        // Throws ClassCastException unless the dialog is created with an Activity context.
        final Activity activity = (Activity) context;
        ApplicationComponent applicationComponent = UILApplication.from(context).getAppComponent();
        component = DaggerViewComponent.newBuilder()
                .applicationComponent(applicationComponent)
                .navigatorModule(new NavigatorModule(activity))
                .build();
        // Fills guestPrompt and isGuest; both are ready before the first click.
        component.injectView(this);
    }

	/**
	 * One check image per level row; each is assigned in setupView and is null until the dialog
	 * first starts.
	 */
	private ImageView ivOpen,ivClickSeePartOrAll,ivBottomRightSeeAll,ivSeePart,ivPerfectSecrecy;
	private void setupView() {
		View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.secret_rating_dialog, null);
		layoutView.findViewById(R.id.relayout_secret_open).setOnClickListener(this);
		layoutView.findViewById(R.id.relayout_secret_click_see_part_or_all).setOnClickListener(this);
		layoutView.findViewById(R.id.relayout_secret_click_bottom_right_corner_see_all).setOnClickListener(this);
		layoutView.findViewById(R.id.relayout_secret_see_part).setOnClickListener(this);
		layoutView.findViewById(R.id.relayout_secret_perfect).setOnClickListener(this);
		layoutView.findViewById(R.id.linelayout_secret_show).setOnClickListener(this);
		
		ivOpen = (ImageView) layoutView.findViewById(R.id.iv_select_open);
		ivClickSeePartOrAll = (ImageView) layoutView.findViewById(R.id.iv_select_click_see_part_or_all);
		ivBottomRightSeeAll = (ImageView) layoutView.findViewById(R.id.iv_select_click_bottom_right_corner_see_all);
		ivSeePart = (ImageView) layoutView.findViewById(R.id.iv_select_see_part);
		ivPerfectSecrecy = (ImageView) layoutView.findViewById(R.id.iv_select_perfect_secrecy);
		// The incoming level uses the 0/10/20/80/100 scale, while onClick reports positions 0–4.
		// For example, level 80 checks the see-part image, which onClick reports as 3; any other
		// level value leaves every box unchecked.
		if(level == 0){
			ivOpen.setImageResource(R.drawable.checkbox_pressed);
		}else if(level == 10){
			ivClickSeePartOrAll.setImageResource(R.drawable.checkbox_pressed);
		}else if(level == 20){
			ivBottomRightSeeAll.setImageResource(R.drawable.checkbox_pressed);
		}else if(level == 80){
			ivSeePart.setImageResource(R.drawable.checkbox_pressed);
		}else if(level == 100){
			ivPerfectSecrecy.setImageResource(R.drawable.checkbox_pressed);
		}
		
		setContentView(layoutView);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
    	getWindow().setGravity(Gravity.CENTER_VERTICAL);
    	int windowWidth = PhoneInfo.getPhoneWidth();
    	int windowHeight = PhoneInfo.getPhoneHeight();
    	
    	// The screen width minus dpToPx(60); if that is 180 on a 1080 px screen, the width is 900.
    	params.width = windowWidth -  AppUtils.dpToPx(60);
    	getWindow().setAttributes(params);
	}
	
	private SecretRatingListener listener;

	public void setListener(SecretRatingListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onClick(View v) {
		if(listener == null){
			dismiss();
		}else if(isGuest) {
            guestPrompt.showGuestPromptRes(R.string.guest_prompt_modify_secret_level_content);
			dismiss();
		} else {
			switch (v.getId()) {
			case R.id.relayout_secret_open:
				// Only the tapped image is set to checked and no other image is cleared; the
				// dialog closes right after.
				ivOpen.setImageResource(R.drawable.checkbox_pressed);
				listener.onSelect(0);
				break;
			case R.id.relayout_secret_click_see_part_or_all:
				ivClickSeePartOrAll.setImageResource(R.drawable.checkbox_pressed);
				listener.onSelect(1);
				break;
			case R.id.relayout_secret_click_bottom_right_corner_see_all:
				ivBottomRightSeeAll.setImageResource(R.drawable.checkbox_pressed);
				listener.onSelect(2);
				break;
			case R.id.relayout_secret_see_part:
				ivSeePart.setImageResource(R.drawable.checkbox_pressed);
				listener.onSelect(3);
				break;
			case R.id.relayout_secret_perfect:
				ivPerfectSecrecy.setImageResource(R.drawable.checkbox_pressed);
				listener.onSelect(4);
				break;
			case R.id.linelayout_secret_show:
				// The show row has no check image and reports position 5.
				listener.onSelect(5);
				break;
			default:
				break;
			}
			dismiss();
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the component once the window is detached; the injected fields keep their values.
        component = null;
    }
    
    protected void onStart() {
    	setupView();
    	super.onStart();
    }
    
    public interface SecretRatingListener {
		public void onSelect(int checkPosition);
	}
}
