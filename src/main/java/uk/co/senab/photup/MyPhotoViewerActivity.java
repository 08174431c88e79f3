/*
 * Shows photos in a swipeable pager: either the images of one media-store bucket, loaded through a
 * cursor loader, or all photos through a tag pager adapter. A rating bar is kept in step with the
 * photo on screen. onCreate injects the presentation models and subjects, subscribes to rating
 * events, inflates the views, picks the adapter by mode and jumps to the requested position. Each
 * time a page is selected, and once after the first layout pass, the current upload is pushed as a
 * PhotoSource into eventSubject, which is handed to the presentation module. onDestroy unregisters
 * from the event bus and releases subscriptions, presentation models and the adapter's
 * subscriptions.
 */
package uk.co.senab.photup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import rx.Subscription;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.DaggerPhotoViewerComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PhotoViewerComponent;
import com.melnenix.injection.PresentationModule;
import com.melnenix.view.GuideImageEditFrament;
import com.melnenix.view.MyViewPager;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.senab.photup.adapter.PhotoTagAdapter;
import uk.co.senab.photup.adapter.TagPagerAdapter;
import uk.co.senab.photup.events.PhotoSelectionRemovedEvent;
import uk.co.senab.photup.util.MediaStoreQuery;
import uk.co.senab.photup.cursor.PhotoCursorAdapter;
import uk.co.senab.photup.util.PhotoCursorLoader;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.pm.MyPhotoViewerActivityPM;
import uk.co.senab.photup.views.MyPhotoTagItemLayout;

public class MyPhotoViewerActivity extends AbstractFragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener {

	/**
	 * Mode values read from the "extra_mode" intent extra.
	 */
	public static int MODE_BUCKET = 100;
	public static int MODE_ALL_PHOTOS = 101;
	
	private MyViewPager mViewPager;
	private PagerAdapter mAdapter;
	
	private Animation mFadeOutAnimation;
	private UploadSelectionManager mSelectionManager;
	private String bucketId;
	
	private boolean mAnimating = false;
	
	/**
	 * This default is overwritten in onCreate, where a missing "extra_mode" extra yields
	 * MODE_BUCKET rather than this value.
	 */
	private int mMode = MODE_ALL_PHOTOS;
	/**
	 * Position requested through "extra_position", or -1 when none is pending; onCursorLoaded
	 * applies it once and resets it to -1.
	 */
	private int mPendingPosition = -1;

	@Inject
	SetRatingOperationBarPM ratingOperationBarPM;

	@Inject
	rx.subjects.BehaviorSubject<ControlAttribute> ratingSubject;
	Subscription ratingSubscription;
	Subscription changeRatingSubscription;
	Subscription privatePropertySubscription;

	@Inject
	MyPhotoViewerActivityPM viewerPM;

	@Inject
	@Named("lock_subject")
	rx.subjects.BehaviorSubject<Boolean> lockSubject;
	
	/**
	 * Created here rather than injected because setupInjection passes it into the
	 * PresentationModule; being a BehaviorSubject, a later subscriber still receives the most
	 * recent photo.
	 */
	rx.subjects.BehaviorSubject<PhotoSource> eventSubject = rx.subjects.BehaviorSubject.create();

	ViewGroup contentLayout;

	boolean showCheckbox;
	PhotoViewerComponent component;
	private GuideImageEditFrament guideFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must precede subscribeEvents, which dereferences the injected ratingSubject
		// and ratingOperationBarPM.
		setupInjection();
		subscribeEvents();

		// Android rejects window features requested after content has been set, so this comes
		// before any view is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		showCheckbox = getIntent().getBooleanExtra("show_checkbox", false);
		contentLayout = (ViewGroup) inflateView(R.layout.activity_photo_viewer, viewerPM);
		// The rating bar is inflated into the same container as the viewer, so both share
		// contentLayout.
		inflateViewInto(R.layout.controller_title, ratingOperationBarPM, contentLayout);

		mRootLayout = (ViewGroup) findViewById(R.id.fl_root);
		mSelectionManager = UploadSelectionManager.fromContext(this);
		
		EventBus.getDefault().register(this);

		Intent startIntent = getIntent();
		// bucketId stays null outside bucket mode, and onCreateLoader then runs its query without
		// a bucket filter.
		mMode = startIntent.getIntExtra("extra_mode", MODE_BUCKET);
		if(mMode == MODE_BUCKET){
			bucketId = startIntent.getStringExtra("extra_bucket_id");
		}
		
		mViewPager = (MyViewPager) findViewById(R.id.vp_photos);
		// Two pages on each side stay attached, and these are the children that getCurrentLayout
		// scans.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_margin));
		mViewPager.setOnPageChangeListener(this);
		
		
		// Bucket mode pairs the cursor-backed PhotoTagAdapter with loader id 0; the other mode
		// uses TagPagerAdapter and starts no loader.
		if(mMode == MODE_BUCKET){
			mAdapter = new PhotoTagAdapter(this, showCheckbox, ratingSubject, lockSubject);
			getSupportLoaderManager().initLoader(0, null, this);
		}else{
			mAdapter = new TagPagerAdapter(this, showCheckbox, ratingSubject, lockSubject);
		}
		
		mViewPager.setAdapter(mAdapter);
		
		
		// In bucket mode the cursor may not have arrived yet, so mPendingPosition is kept and set
		// again in onCursorLoaded.
		if (startIntent.hasExtra("extra_position")) {
			mPendingPosition = startIntent.getIntExtra("extra_position", 0);
			mViewPager.setCurrentItem(mPendingPosition);
		}

		// Gives the rating bar a photo before any page is laid out; nothing is emitted when the
		// adapter returns null.
		PhotoUpload upload = null;
		if(mMode == MODE_BUCKET){
			upload = ((PhotoTagAdapter) mAdapter).getCurrentUpload();
		}else{
			upload = ((TagPagerAdapter)mAdapter).getUploadAt(mPendingPosition);
		}
		if(upload != null){
			PhotoSource event = new PhotoSource();
			event.sourceType = 31;
			event.upload = upload;
			eventSubject.onNext(event);
		}
		
		mViewPager.setTapListener(new MyViewPager.OnTapListener() {

			@Override
			public void onTap() {
				viewerPM.clickImage();
			}
			
		});
		
		// Loaded once and reused; animateOutPhoto attaches a fresh listener before each run.
		mFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.photo_fade_out);
		
		// Pager children exist only after layout, so the first onPageSelected is deferred to the
		// first global layout; the listener removes itself so it fires once.
		final ViewTreeObserver vto = mViewPager.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				onPageSelected(mViewPager.getCurrentItem());
			}
		});

		// Added hidden; it is shown only when privatePropertyClieckedSubject emits.
		guideFragment = new GuideImageEditFrament(this);
		contentLayout.addView(guideFragment);
		guideFragment.hide();

	}

	/**
	 * Queries media-store images newest first by date_added, filtered by a bound argument when
	 * bucketId is set; for bucketId "123" the selection is "bucket_id = ?" with args {"123"}.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String selection = null;
		String[] selectionArgs = null;
		if(bucketId != null){
			selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
			selectionArgs = new String[] { bucketId };
		}
		
		return new PhotoCursorLoader(this, MediaStoreQuery.CONTENT_URI, MediaStoreQuery.PROJECTION, selection, selectionArgs, "date_added desc", false);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		onCursorLoaded(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Passing a null cursor lets the adapter drop its reference to the cursor being reset.
		onCursorLoaded(loader, null);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int scrollPosition) {
		// The position argument is ignored: the page is resolved from the pager's current item,
		// and an event is emitted only when that page's view is attached and carries an upload.
		MyPhotoTagItemLayout layout = getCurrentLayout();
		
		if(layout != null && layout.getUpload() != null ){
			PhotoSource event = new PhotoSource();
			event.sourceType = 31;
			event.upload = getCurrentUpload();;
			
			eventSubject.onNext(event);
		}
	}
	
	private PhotoUpload getCurrentUpload(){
		MyPhotoTagItemLayout currentLayout = getCurrentLayout();
		return currentLayout != null ? currentLayout.getUpload() : null;
	}
	
	/**
	 * Pager children are not kept in adapter order, so this scans the attached children for the
	 * one whose selection index equals the current item; it returns null when the pager is absent
	 * or that page is not attached. Every child is cast to MyPhotoTagItemLayout.
	 */
	private MyPhotoTagItemLayout getCurrentLayout(){
		if(mViewPager != null){
			int currentPosition = mViewPager.getCurrentItem();
			int childCount = mViewPager.getChildCount();
			for(int i = 0; i < childCount; i++){
				MyPhotoTagItemLayout layout = (MyPhotoTagItemLayout) mViewPager.getChildAt(i);
				if(layout != null && layout.getSelectionIndex() == currentPosition){
					return layout;
				}
			}
		}
		
		return null;
	}

	/**
	 * EventBus calls this through the registration in onCreate; animated removals fade the page
	 * out first, while the others refresh the pager immediately.
	 */
	public void onEvent(PhotoSelectionRemovedEvent event) {
		if (event.shouldAnimate()) {
			animateOutPhoto(event.getUpload());
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The swap happens only when the adapter is a PhotoCursorAdapter; the pending position is then
	 * applied without smooth scrolling and cleared so later loads keep the user's page.
	 */
	public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
		if (mAdapter instanceof PhotoCursorAdapter) {
			((PhotoCursorAdapter) mAdapter).swapCursor(data);
		}

		if (mPendingPosition != -1) {
			mViewPager.setCurrentItem(mPendingPosition, false);

			// ViewPager fires onPageSelected only when the item changes, and a fresh pager already
			// sits at 0, so position 0 needs a direct call.
			if (mPendingPosition == 0) {
				onPageSelected(mPendingPosition);
			}

			mPendingPosition = -1;
		}
	}

	/**
	 * Only all-photos mode animates, and only when the removed upload is the one on screen; any
	 * other removal does nothing here.
	 */
	private void animateOutPhoto(PhotoUpload photoUpload) {
		if (mMode == MODE_ALL_PHOTOS) {
			MyPhotoTagItemLayout currentLayout = getCurrentLayout();
			if (currentLayout != null && photoUpload.equals(currentLayout.getUpload())) {
				mFadeOutAnimation.setAnimationListener(new PhotoFadeOutListener(currentLayout));
				currentLayout.startAnimation(mFadeOutAnimation);
			}
		}
	}

	void refreshAdapter() {
		// A BehaviorSubject replays its latest value on subscribe, so this can run during
		// subscribeEvents before mAdapter is assigned.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void setupInjection() {
		final ApplicationComponent applicationComponent = UILApplication.from(this).getAppComponent();

		component = DaggerPhotoViewerComponent.builder()
				.applicationComponent(applicationComponent)
				.activityModule(new ActivityModule(MyPhotoViewerActivity.this))
				.navigatorModule(new NavigatorModule(MyPhotoViewerActivity.this))
				.presentationModule(new PresentationModule(MyPhotoViewerActivity.this, eventSubject, null,  0))
				.actionBarModule(new ActionBarModule(MyPhotoViewerActivity.this, contentLayout))
				.contextModule(new ContextModule(MyPhotoViewerActivity.this))
				.build();

		component.inject(this);
	}

	/**
	 * Rating changes from either subject redraw the pages so their ratings stay current; a
	 * private-property click reveals the guide view.
	 */
	void subscribeEvents()
	{
		ratingSubscription = ratingSubject.subscribe(new rx.functions.Action1<ControlAttribute>() {
			public void call(ControlAttribute event) {
				refreshAdapter();
			}
		});

		changeRatingSubscription = ratingOperationBarPM.changeRatingSubject.subscribe(new rx.functions.Action1<PhotoSource>() {
			public void call(PhotoSource event) {
				refreshAdapter();
			}
		});

		privatePropertySubscription = ratingOperationBarPM.privatePropertyClieckedSubject.subscribe(new rx.functions.Action1<Integer>() {
			@Override
			public void call(Integer overrideMode) {
				guideFragment.show();
			}
		});
	}

	void unsubscribeEvents() {
		ControlProtocol.closeQuietly(ratingSubscription);
		ControlProtocol.closeQuietly(changeRatingSubscription);
		ControlProtocol.closeQuietly(privatePropertySubscription);
	}

	void deinitModules() {
		ratingOperationBarPM.deinit();
		viewerPM.deinit();
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops removal events from reaching the activity while it tears down.
		EventBus.getDefault().unregister(this);
		mSelectionManager.hook();
		super.onDestroy();

		unsubscribeEvents();
		deinitModules();

		// Only one adapter type exists per mode, so at most one branch runs.
		if(mAdapter instanceof PhotoTagAdapter)
			((PhotoTagAdapter)mAdapter).unsubscribe();
		else if(mAdapter instanceof TagPagerAdapter)
			((TagPagerAdapter)mAdapter).unsubscribe();

		// Dropping the component releases the graph built in setupInjection.
		component = null;
	}

	/**
	 * After the fade it hides the page; the activity finishes when no selection remains, and
	 * otherwise a refresh is posted to the pager so it runs after this animation callback returns.
	 */
	class PhotoFadeOutListener implements Animation.AnimationListener {

		private final View itemView;

		public PhotoFadeOutListener(View view) {
			this.itemView = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			itemView.setVisibility(View.GONE);
			// Cleared because mFadeOutAnimation is shared and reused for the next removal.
			animation.setAnimationListener(null);

			if (!mSelectionManager.hasSelection()) {
				// If we have no selected items, lets finish...
				finish();
			} else {
				((View) itemView.getParent()).post(new Runnable() {
					@Override
					public void run() {
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}	

	private ViewGroup mRootLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 200 with RESULT_OK refreshes the pager; other results are ignored.
		switch(requestCode) {
		case 200:
			if (resultCode == Activity.RESULT_OK) {
				onLayoutUpdated(this.getCurrentLayout());
			}
			break;
		}
	}

	/**
	 * The layout argument is unused and the whole adapter is refreshed.
	 */
	private void onLayoutUpdated(MyPhotoTagItemLayout layout) {
		mAdapter.notifyDataSetChanged();
	}
}
