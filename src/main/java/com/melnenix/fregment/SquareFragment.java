/*
 * Shows a grid of square images under an action bar, with a first-run guide overlay and navigation
 * to a pager or an upload screen. onCreate builds a component from the application component and
 * fragment-level modules, passing this fragment both as the fragment and as the activity-result
 * starter, and injects the presenters, adapter, navigator, data set and action bar view.
 * onCreateView binds the nested layouts once and reuses them afterwards. Tapping an item opens the
 * pager at that item's position in the injected data set, and a successful result for request code
 * 101 hands the upload presenter's photo file to the upload screen.
 */
package com.melnenix.fregment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.adapter.AlbumHost;
import com.melnenix.adapter.ImageGridAdapter4;
import com.melnenix.common.AppPrefs;
import com.melnenix.data2.ImageItem;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.SquareActivityPM;
import com.melnenix.fregment.pm.SquareCatalogPM;
import com.melnenix.fregment.pm.SquareGridViewPM;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ActivityResultModule;
import com.melnenix.injection.ActivityResultStarter;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.EmptyModule;
import com.melnenix.injection.FragmentModule;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SquareComponent;
import com.melnenix.injection.SquareFragmentComponent;
import com.melnenix.injection.SquareImagesModule;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import org.robobinding.InternalViewBinder;

import uk.co.senab.photup.util.PhotoUtils;

public class SquareFragment extends Fragment  implements MediaScannerConnection.OnScanCompletedListener, ActivityResultStarter {

    @Inject
    SquareActivityPM activityPM;

    @Inject
    SquareActionBarPM actionBarPM;

    @Inject
    SquareUploadSelectPM uploadSelectPM;

    @Inject
    SquareGridViewPM gridViewPM;

    @Inject
    AppNavigator navigator;

    @Inject
    SquareImageController squareManager;

    @Inject
    SquareCatalogPM catalogPM;

    @Inject
    ImageGridAdapter4 gridAdapter;

    @Inject
    @Named("pic_actionbar")
    View actionBarView;

    @Inject
    SortedSquareImageDataSet imageDataSet;



    SquareFragmentComponent component;

    ViewGroup rootView;
    GridView gridView;

    Subscription subscription;

    File photoFile;

    private UILApplication getApp() {
        return (UILApplication) getActivity().getApplicationContext();
    }

    void injectDependencies() {
        ApplicationComponent applicationComponent = UILApplication.from(getActivity()).getAppComponent();
        // Must run from onCreate: onCreateView and the click listener read the injected fields,
        // and every module that takes the activity needs the fragment attached.
        component = SquareComponent.builder()
                .applicationComponent(applicationComponent)
                .squareImagesModule(new SquareImagesModule(getActivity()))
                .navigatorModule(new NavigatorModule(getActivity()))
                .activityModule(new ActivityModule(getActivity()))
                .contextModule(new ContextModule(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .emptyModule(new EmptyModule())
                .presentationModule(new PresentationModule(getActivity()))
                .actionBarModule(new ActionBarModule(getActivity(), null))
                .activityResultModule(new ActivityResultModule(this))
                .build();
        component.inject(this);
    }


    /**
     * The item's own position is used as the index into imageDataSet for the pager.
     */
    AlbumHost.AlbumActionListener albumClickListener = new AlbumHost.AlbumActionListener() {
        @Override
        public void albumItemClicked(ImageItem imageItem) {
            int position = imageItem.getPosition();
            navigator.navigateToSquareViewPager(imageDataSet, position);
        }
    };

    /**
     * Needs rootView built and square_grid_view inflated into it, since the grid is looked up
     * there.
     */
    void initGridView() {
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setListener(albumClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            InternalViewBinder binder = ((UILApplication) getActivity().getApplicationContext()).getBinderFactory().createInternalViewBinder(getActivity());
            // control_container becomes the root, bound to activityPM, and square_layout is added
            // into it. The root's last child is then taken as the container for the action bar and
            // grid, so that child must be a LinearLayout.
            rootView = (ViewGroup) binder.inflateAndBind(R.layout.control_container, activityPM);
            binder.inflateAndBind(R.layout.square_layout, activityPM, rootView);
            ViewGroup mainContainer = (LinearLayout) rootView.getChildAt(rootView.getChildCount() - 1);

             {
                final String guideKey = "Guide_Square_main";
                // The overlay is added only while the pref for guideKey is true; releasing a touch
                // hides it and resets that pref. As rootView's last child it is drawn above the
                // earlier children.
                if (AppPrefs.getBooleanPref(guideKey)) {
                    LayoutInflater guideInflater
                            = LayoutInflater.from(getActivity());
                    final View guideLayout = guideInflater.inflate(R.layout.guide_layout_01, null);
                    guideLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                guideLayout.setVisibility(View.GONE);
                                AppPrefs.resetBooleanPref(guideKey);
                            }
                            //处理该消息，不传给下层View
                            return true;
                        }
                    });

                    rootView.addView(guideLayout);

                }
            }

            // The action bar is added before the grid layout is inflated, so it comes ahead of the
            // grid in mainContainer.
            mainContainer.addView(actionBarView);

            binder.inflateAndBind(R.layout.square_grid_view, gridViewPM, mainContainer);
            initGridView();
        }

        // A reused rootView may still sit in the previous container; a view can have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    void unsubscribe() {
        ControlProtocol.closeQuietly(subscription);
    }

    void releasePresenters() {
        actionBarPM.deinit();
        activityPM.deinit();
        gridViewPM.deinit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are released first, then the subscription and the adapter's own unsubscribe;
        // the component is dropped last, while injected fields stay set.
        releasePresenters();
        unsubscribe();
        gridAdapter.unsubscribe();
        component = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoFile is read from uploadSelectPM. A successful result scans it with this fragment
        // as listener and opens the upload screen for it; any other result deletes it, and the
        // field is then cleared. Other request codes are ignored, and nothing is passed on to
        // super or to child fragments.
        switch (requestCode) {
            case 101:
                photoFile = uploadSelectPM.getPhotoFile();
                if (photoFile != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        PhotoUtils.scanFile(getApp(), photoFile, this);
                        navigator.navigateToSquareUploadFromFile(photoFile);
                    } else {
                        photoFile.delete();
                    }
                    photoFile = null;
                }
                break;
        }



    }
}
