/*
 * Base for a full-screen image pager whose overlays (rating bar, cancel bar, audio and description
 * panels) are driven by injected presentation models. onCreate reads the image list and start
 * position from the intent extras, lets the subclass handle the intent, builds the Dagger
 * component, injects fields, wires the Rx subscriptions, inflates the overlay layouts and then
 * attaches the pager. Page changes flow through showImageAt into currentImageSubject and
 * changePageSubject, and each current image is wrapped as a PhotoSource on controlSubject for the
 * controls. Subclasses supply the presentation module, intent handling and the action run when
 * deletion is confirmed. onDestroy closes the subscriptions and deinitializes the presentation
 * models.
 */
package com.melnenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import rx.Subscription;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.awesomecollage.model2.CollageManager;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.DaggerViewerComponent;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.ToastHelper;
import com.melnenix.injection.ViewerComponent;
import com.melnenix.ui.pm.CloudAlbumViewerActivityPM;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.GuideImageEditFrament;
import com.melnenix.view.MyViewPager;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class ViewerActivityBase extends AbstractActivity implements ViewPager.OnPageChangeListener, MyViewPager.OnTapListener {
    @Inject
    @Named("actionbar_height")
    int actionbarHeight;

    @Inject
    @Named("rating_setting_action_bar_height")
    int ratingActionbarHeight;

    @Inject
    MorePMForGroup morePMForGroup;
    @Inject
    PopupWindowManager dataHelper;
    @Inject
    SquareImageController dataManager;

    /**
     * Receives every touch that touchListener forwards from pager pages; subscribeAll reacts to
     * its release and cancel events.
     */
    rx.subjects.PublishSubject<MotionEvent> motionEventSubject = rx.subjects.PublishSubject.create();
    Subscription motionSubscription;
    Subscription extraSubscription;
    Subscription ratingPMSubscription;
    Subscription morePMSubscription;
    Subscription imageSubscription;
    Subscription controlDisplaySubscription;
    Subscription descriptionSubscription;

    ViewerComponent component;

    ViewGroup containerView;
    MyViewPager viewPager;
    @Inject
    ImagePagerAdapter pagerAdapter;

    /**
     * initialPosition comes from the intent. currentPosition is the index last set by showImageAt,
     * and currentImage reads it.
     */
    int initialPosition;
    int currentPosition;

    @Inject
    ImageActions imageActions;

    @Inject
    WebService webService;

    @Inject
    ToastHelper toastHelper;

    @Inject
    DataProvider dataService;

    @Inject
    rx.subjects.BehaviorSubject<List<ImageInfoExt>> imageListSubject;

    @Inject
    @Named("back_pressed")
    rx.subjects.PublishSubject<Integer> backPressedSubject;
    @Inject
    @Named("viewpager_tap")
    rx.subjects.PublishSubject<Integer> viewpagerTapSubject;
    @Inject
    @Named("change_page_subject")
    rx.subjects.PublishSubject<Integer> changePageSubject;

    @Inject
    rx.subjects.BehaviorSubject<ControlAttribute> controlDisplaySubject;

    @Inject
    @Named("control_display_attribute")
    Lazy<ControlAttribute> controlDisplayAttributeLazy;

    @Inject
    @Named("lock")
    Lazy<Boolean> lockLazy;

    /**
     * The image currently shown by the pager.
     */
    rx.subjects.BehaviorSubject<ImageInfoExt> currentImageSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Feeds the control container with the image to show controls for.
     */
    rx.subjects.BehaviorSubject<PhotoSource> controlSubject = rx.subjects.BehaviorSubject.create();

    @Inject
    SetRatingOperationBarPM ratingPM;

    @Inject
    ImageAudioAndDescriptionPM audioDescriptionPM;

    @Inject
    AudioEditPM audioEditPM;

    @Inject
    MorePM morePM;

    @Inject
    DescriptionEditPM descriptionEditPM;

    @Inject
    AudioDescriptionEditEnterPM audioDescriptionEditEnterPM;

    @Inject
    CancelPM cancelPM;

    @Inject
    CloudAlbumViewerActivityPM cloudAlbumPM;

    /**
     * onCreate replaces this with the parcelable list from the extras before initComponent runs,
     * so createPresentationModule receives that list.
     */
    List<ImageInfoExt> imageList = new ArrayList<ImageInfoExt>();

    abstract public void handleIntent(Intent intent);

    /**
     * Posts to the main thread so that callers on network threads can show errors through the
     * toast helper.
     */
    protected void showErrorAsync(final String info) {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                showToast(info);
            }
        });
    }

    private void showToast(String info) {
        toastHelper.show(info);
    }

    protected void initComponent() {
        ApplicationComponent appComponent = UILApplication.from(this).getAppComponent();
        component = DaggerViewerComponent.builder()
                .applicationComponent(appComponent)
                .navigatorModule(new NavigatorModule(this))
                .presentationModule(createPresentationModule())
                .actionBarModule(new ActionBarModule(this, containerView))
                .activityModule(new ActivityModule(this))
                .contextModule(new ContextModule(this))
                .build();

        component.inject(this);
    }

    public abstract PresentationModule createPresentationModule();

    /**
     * Uses injected fields, so it is valid only after initComponent. Each subscription handle is
     * kept so that unsubscribeAll can close it.
     */
    public void subscribeAll() {
        pagerAdapter.setListener(touchListener);

        // Each new current image is wrapped as a PhotoSource with source type 30 and pushed to
        // controlSubject, which the presentation module received when it was built.
        imageSubscription = currentImageSubject.subscribe(new rx.functions.Action1<ImageInfoExt>() {
            @Override
            public void call(ImageInfoExt imageInfo) {
                PhotoSource source = new PhotoSource();
                source.sourceType = 30;
                source.imageInfo = imageInfo;
                controlSubject.onNext(source);
            }
        });

        descriptionSubscription = controlSubject.subscribe(new rx.functions.Action1<PhotoSource>() {
            @Override
            public void call(PhotoSource photoSource) {
            }
        });

        // Both the rating and the more presentation models announce rating changes. Null items are
        // dropped, and any other item refreshes the current cell.
        ratingPMSubscription = ratingPM.changeRatingSubject
                .filter(new rx.functions.Func1<PhotoSource, Boolean>() {
                    @Override
                    public Boolean call(PhotoSource p) {
                        return p != null;
                    }
                })
                .subscribe(new rx.functions.Action1<PhotoSource>() {
                    @Override
                    public void call(PhotoSource p) {
                        ViewerActivityBase.this.updateControlRating();
                    }
                });

        morePMSubscription = morePM.changeRatingSubject
                .filter(new rx.functions.Func1<PhotoSource, Boolean>() {
                    @Override
                    public Boolean call(PhotoSource p) {
                        return p != null;
                    }
                })
                .subscribe(new rx.functions.Action1<PhotoSource>() {
                    @Override
                    public void call(PhotoSource p) {
                        ViewerActivityBase.this.updateControlRating();
                    }
                });

        // A BehaviorSubject replays its latest value on subscribe, so a cell that already exists
        // gets the latest display attribute at once.
        controlDisplaySubscription = controlDisplaySubject.subscribe(new rx.functions.Action1<ControlAttribute>() {
            @Override
            public void call(ControlAttribute attribute) {
                ControlCell cell = currentCell();
                if (cell != null) {
                    cell.applyAttribute(attribute);
                }
            }
        });

        // Touch released or cancelled
        extraSubscription = motionEventSubject
                .filter(new rx.functions.Func1<MotionEvent, Boolean>() {
                    @Override
                    public Boolean call(MotionEvent event) {
                        return (event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP);
                    }
                })
                .subscribe(new rx.functions.Action1<MotionEvent>() {
                    @Override
                    public void call(MotionEvent result) {
                        // The corner radius follows the rating model's UI level: level 1 uses the
                        // action bar height, level 2 the rating bar height, and any other level
                        // gives square corners (0).
                        ControlCell cell = currentCell();
                        if (cell != null) {
                            float radius = 0.0f;
                            if (ratingPM.getUiLevel() == 1) {
                                radius = actionbarHeight;
                            } else if (ratingPM.getUiLevel() == 2) {
                                radius = ratingActionbarHeight;
                            }
                            cell.setCornerRadius(radius);
                        }
                    }
                });
    }

    /**
     * Expects currentPosition to be a valid index; showImageAt keeps it inside the list.
     */
    public ImageInfoExt currentImage() {
        return imageList.get(currentPosition);
    }

    public void updateControlRating() {
        ControlCell cell = currentCell();
        if (cell == null) {
            return;
        }
        // Clamps the pager item to the last index. For example, item 4 with 3 images uses index 2.
        int i = viewPager.getCurrentItem();
        if (i >= imageList.size()) {
            i = imageList.size() - 1;
        }
        ImageInfoExt image = imageList.get(i);

        if (image.getOwner() == UILApplication.getCurrentUserId()) {

        }

        // With the lock flag on and no rating on the image, the order comes from
        // ControlProtocol.toImageOrder with the value 10; otherwise the image's own order is used.
        if (lockLazy.get() && image.getRating() == 0) {
            cell.setImageOrder(ControlProtocol.toImageOrder(image, 10));
        } else {
            cell.setImageOrder(ControlProtocol.imageOrderOf(image));
        }

        if (controlDisplayAttributeLazy.get() != null) {
            cell.applyAttribute(controlDisplayAttributeLazy.get());
        }
    }

    /**
     * Finds a page view by a view id equal to its page index. Returns null before the pager exists
     * or when no such child is found.
     */
    ControlCell currentCell() {
        ControlCell cell = null;
        if (viewPager != null) {
            int i = viewPager.getCurrentItem();
            cell = (ControlCell) viewPager.findViewById(i);
        }
        return cell;
    }

    public abstract void onDeleteConfirmed();

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            // The selected people arrive as a long array, which is boxed into a list for the
            // collage manager.
            case 65:
                if (resultCode == Activity.RESULT_OK) {
                    long[] users = data
                            .getLongArrayExtra("selected_people");

                    List<Long> list = new ArrayList<Long>();
                    for (int i = 0; i < users.length; i++) {
                        list.add(users[i]);
                    }
                    CollageManager.getInstance(this).onTablesChanged(list, null);

                }
                break;
            // A confirmed result hands off to the subclass's delete action.
            case 4230: {
                if (resultCode == Activity.RESULT_OK) {
                    onDeleteConfirmed();
                }
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; the subscribers of
        // backPressedSubject decide what happens.
        backPressedSubject.onNext(0);
    }

    ControlCell.TouchListener touchListener = new ControlCell.TouchListener() {
        @Override
        public void onTouch(MotionEvent e) {
            motionEventSubject.onNext(e);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Bundle extra = getIntent().getExtras();
        imageList = extra
                .getParcelableArrayList("ImageList");
        initialPosition = extra.getInt("com.melnenix.IMAGE_POSITION", 0);
        // handleIntent runs before injection, so subclasses cannot rely on injected fields inside
        // it.
        handleIntent(getIntent());

        // The order is component, then subscriptions, then layout, because inflation binds the
        // injected presentation models.
        initComponent();
        subscribeAll();

        containerView = (ViewGroup) inflateView(R.layout.control_container, cloudAlbumPM);
        inflateViewInto(R.layout.activity_photo_viewer, cloudAlbumPM, containerView);

        ViewGroup titleContainer = (ViewGroup) inflateViewInto(R.layout.framelayout_top, cloudAlbumPM, containerView);
        inflateViewInto(R.layout.controller_title, ratingPM, titleContainer);
        inflateViewInto(R.layout.upper_cancel_layout, cancelPM, titleContainer);

        ViewGroup innerContainer = (ViewGroup) inflateViewInto(R.layout.framelayout, cloudAlbumPM, containerView);
        inflateViewInto(R.layout.play_and_description_layout, audioDescriptionPM, innerContainer);
        inflateViewInto(R.layout.edit_audio_and_des, audioDescriptionEditEnterPM, innerContainer);

        // Publishes the starting image before the pager is attached. currentCell returns null
        // until then, so cell updates are skipped.
        showImageAt(initialPosition);

        viewPager = (MyViewPager) findViewById(R.id.vp_photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);
        viewPager.setOnPageChangeListener(this);
        viewPager.setTapListener(this);

        /* Guide Layout */
        GuideImageEditFrament mGuideFrament = new GuideImageEditFrament(this);
        containerView.addView(mGuideFrament);
    }

    /**
     * Clamps positions past the end to the last index; for example, 5 with 3 images becomes 2. The
     * list must be non-empty for the get to succeed.
     */
    void showImageAt(int position) {
        int imageSize = imageList.size();
        if (position >= imageSize) {
            position = imageList.size() - 1;
        }
        currentPosition = position;
        ImageInfoExt image = imageList.get(currentPosition);
        currentImageSubject.onNext(image);
        // The clamped position is what page subscribers receive.
        changePageSubject.onNext(position);
    }

    @Override
    public void onDestroy() {
        // Subscriptions and presentation models are released after the superclass teardown, and
        // the adapter closes its own streams.
        super.onDestroy();
        unsubscribeAll();
        deinitPms();
        pagerAdapter.unsubscribe();

        component = null;
    }

    void unsubscribeAll() {
        ControlProtocol.closeQuietly(ratingPMSubscription);
        ControlProtocol.closeQuietly(morePMSubscription);
        ControlProtocol.closeQuietly(imageSubscription);
        ControlProtocol.closeQuietly(descriptionSubscription);
        ControlProtocol.closeQuietly(controlDisplaySubscription);
        ControlProtocol.closeQuietly(motionSubscription);
        ControlProtocol.closeQuietly(extraSubscription);
    }

    void deinitPms() {
        ratingPM.deinit();
        audioDescriptionPM.deinit();
        audioEditPM.deinit();
        morePM.deinit();
        descriptionEditPM.deinit();
        audioDescriptionEditEnterPM.deinit();
        cancelPM.deinit();
        morePMForGroup.deinit();
        cloudAlbumPM.deinit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Each page selection goes through showImageAt so that the control overlay and the page
        // subject follow the swipe.
        showImageAt(pos);
    }

    @Override
    public void onTap() {
        // Taps are only broadcast; the subscribers of viewpagerTapSubject decide how the overlays
        // react.
        viewpagerTapSubject.onNext(0);
    }
}
