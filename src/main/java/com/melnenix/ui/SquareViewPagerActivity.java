/*
 * Pages through the images of a sorted square image data set, starting at the index given by the
 * "pos" extra. onCreate injects the adapter, presentation models and Rx subjects, then builds a
 * nested control layout whose panels are bound to different presentation models, and then wires
 * the pager. Each page change pushes the new image into currentImageSubject and its index into
 * currentPosSubject, where injected models can observe them; taps go out through tapSubject.
 * currentImage is also kept locally so onStart and the 4231 result branch can ask the controller
 * to refresh it. onDestroy deinitialises the models and releases the adapter.
 */
package com.melnenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.adapter.SquareImageAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SquareListModule;
import com.melnenix.injection.SquareViewPagerComponent;
import com.melnenix.injection.SquareViewPagerComponentBuilder;
import com.melnenix.ui.pm.SquareViewPagerActivityPM;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.view.MyViewPager;
import com.melnenix.view.NotifyDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;
import javax.inject.Named;

public class SquareViewPagerActivity extends AbstractActivity implements
		ViewPager.OnPageChangeListener, MyViewPager.OnTapListener {

    SquareViewPagerComponent viewPagerComponent;

    @Inject
	SquareImageAdapter pagerAdapter;
    @Inject
	SquareViewPagerActivityPM pagePM;
    /**
     * Holds the image on screen. As a BehaviorSubject it replays its latest value to new
     * subscribers, so the value pushed in initViewPager also reaches models that subscribe later.
     */
    @Inject
    rx.subjects.BehaviorSubject<SquareImage> currentImageSubject;
    @Inject
    SetRatingOperationBarPMSquare ratingBarPM;
    @Inject
    MorePMSquare morePM;
    @Inject
	SquareImageAudioAndDescriptionPM audioDescriptionPM;
    @Inject
    @Named("square_cur_pos")
    rx.subjects.BehaviorSubject<Integer> currentPosSubject;
    /**
     * Receives one item per tap, emitted from onTap.
     */
    @Inject
    @Named("viewpager_tap")
    rx.subjects.PublishSubject<Integer> tapSubject;
    @Inject
    BackgroundExecutor updateChecker;
    @Inject
    SquareImageController imageViewRecorder;
    @Inject
    SortedSquareImageDataSet imageDataSet;

    ViewGroup controlContainer;
    MyViewPager viewPager;

	/**
	 * Index of the page shown at start, read from the "pos" extra with a default of 0.
	 */
	int position;
    SquareImage currentImage;

    void initComponent(SortedSquareImageDataSet dataSet, int startPos) {
        viewPagerComponent = SquareViewPagerComponentBuilder.builder()
                .appComponent(UILApplication.from(this).getAppComponent())
                .presentationModule(new PresentationModule(this))
                .squareListModule(new SquareListModule(dataSet, startPos))
                .actionBarModule(new ActionBarModule(this, null))
                .navigatorModule(new NavigatorModule(this))
                .activityModule(new ActivityModule(this))
                .contextModule(new ContextModule(this))
                .build();
        viewPagerComponent.inject(this);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		position = getIntent().getIntExtra("pos", 0);
        initComponent(imageDataSet, position);

        controlContainer = (ViewGroup)inflateView(R.layout.control_container, pagePM);
        inflateViewInto(R.layout.activity_photo_viewer, pagePM, controlContainer);
        // goodGroup and mainLayout are frame layouts inside the control container. The title bar
        // with rating and the play and description panel are inflated into them so that each panel
        // binds to its own presentation model.
        ViewGroup goodGroup = (ViewGroup)inflateViewInto(R.layout.framelayout_top, pagePM, controlContainer);
        inflateViewInto(R.layout.controller_title, ratingBarPM, goodGroup);

        //播放，描述
        ViewGroup mainLayout = (ViewGroup) inflateViewInto(R.layout.framelayout, pagePM, controlContainer);
        inflateViewInto(R.layout.play_and_description_layout, audioDescriptionPM, mainLayout);

        initViewPager();
	}

    /**
     * Must run after the layouts are inflated, because vp_photos is looked up from them.
     * setCurrentItem is called before the page change listener is attached, so onPageSelected does
     * not fire for the first page; that is why the starting image and index are published here by
     * hand.
     */
    public void initViewPager() {
		viewPager = (MyViewPager) findViewById(R.id.vp_photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setTapListener(this);
        // get(position) requires that the "pos" extra is a valid index into the data set's image
        // list.
        currentImage = imageDataSet.getImages().get(position);
        currentImageSubject.onNext(currentImage);
        currentPosSubject.onNext(position);
        viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
        SquareImage image = imageDataSet.getImages().get(position);
		currentImageSubject.onNext(image);
        currentPosSubject.onNext(position);
        currentImage = image;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that were not cancelled are handled. Request code 4231 shows a dialog that
		// opens MyBusinessActivity on confirm, then asks the controller to refresh the image
		// currently shown.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 4231://调用支付界面后
				String payResult = getString(R.string.pay_success);
				String promptStr = getString(R.string.pay_success_prompt);
				String affirmStr = getString(R.string.ok);
				String cancelStr = getString(R.string.cancel);
                NotifyDialog dialog = new NotifyDialog(this, payResult, promptStr, affirmStr, cancelStr);
				dialog.setListener(new NotifyDialog.OnConfirmListener() {

					@Override
					public void onConfirm() {
						Intent intent = new Intent(SquareViewPagerActivity.this,MyBusinessActivity.class);
						startActivity(intent);
					}
				});
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
				SquareImage image = currentImage;
				imageViewRecorder.refreshImage(image);
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onTap() {
        tapSubject.onNext(0);
	}


	@Override
	public void onStart() {
		super.onStart();
        // currentImage is null until initViewPager runs. By the first onStart it is already set,
        // and when the screen is shown again it holds the last page shown.
        if (currentImage != null) {
            imageViewRecorder.refreshImage(currentImage);
        }
	}


    /**
     * Deinitialises all four presentation model fields injected here. A new model field should be
     * added to this list so it is released too.
     */
    void deinitPresentationModels() {
        pagePM.deinit();
        ratingBarPM.deinit();
        morePM.deinit();
        audioDescriptionPM.deinit();
    }

    public void unsubscribeAll() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
        deinitPresentationModels();
        // The adapter is released after the models are deinitialised and before the component
        // reference is dropped.
        pagerAdapter.release();
        viewPagerComponent = null;
    }
}
