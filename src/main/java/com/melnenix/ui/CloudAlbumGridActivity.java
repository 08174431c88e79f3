/*
 * Shows the current user's images in a three-column grid. On creation it reads those images from
 * the app component's data provider and builds an injection component around them. It then
 * inflates the container, the universal action bar and the grid layout with their presentation
 * models, and attaches the injected adapter to the GridView. Tapping a grid item passes it, cast
 * to ImageInfoExt, to the injected ImageActions to edit its secret level. Destruction releases the
 * adapter and drops the component.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnenix.adapter.AlbumHost;
import com.melnenix.data2.ImageItem;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityComponent;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.AppComponent;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.ui.pm.CloudAlbumGridActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumSelecActivityPM;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.List;

import javax.inject.Inject;

public class CloudAlbumGridActivity extends com.melnenix.awesomecollage.activity.AbstractActivity {

    @Inject
    CloudAlbumSelecActivityPM selectPM;

    @Inject
    CloudAlbumGridActivityActionBarPM actionBarPM;



    @Inject
    AlbumHost adapter;

    @Inject
    EmptyPM emptyPM;

    @Inject
    ImageActions itemPresenter;


    ViewGroup container;

    AppComponent injector;
    /**
     * Must run after grid_view_layout is inflated, because findViewById(R.id.grid_view) returns
     * null before then.
     */
    void initGridView(){
        adapter.setAlbumActionListener(new AlbumHost.AlbumActionListener() {
            @Override
            public void albumItemClicked(ImageItem item) {
                // Assumes every item the adapter reports is an ImageInfoExt; any other ImageItem
                // subtype would throw ClassCastException.
                ImageInfoExt imageInfo = (ImageInfoExt)item;
                itemPresenter.editSecretLevel(imageInfo);
            }
        });
        gridView = ((GridView)findViewById(R.id.grid_view));
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
    }

    /**
     * Called from onDestroy; holds nothing to release here.
     */
    public void releasePresentationModels(){

    }

    public void initInjector(){
        // The image list is read once, when the activity is created, and passed into
        // PresentationModule.
        List<ImageInfoExt> imageInfoList = UILApplication.from(this).getAppComponent().getDataProvider().getCurrentUserImages();
        injector = ActivityComponent.builder().appComponent(UILApplication.from(this).getAppComponent())
                .presentationModule(new PresentationModule(this,imageInfoList))
                .activityModule(new ActivityModule(this))
                .navigatorModule(new NavigatorModule(this))
                .actionBarModule(new ActionBarModule(this,null))
                .contextModule(new ContextModule(this))
                .build();
        injector.inject(this);
    }

    GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjector();
        container = (ViewGroup) inflateView(R.layout.linear_layout_container,selectPM);
        inflateViewInto(R.layout.actionbar_universal, actionBarPM, container);
        inflateViewInto(R.layout.grid_view_layout, emptyPM, container);
        // The grid is wired last, after all three layouts are in place.
        initGridView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePresentationModels();
        // The injected adapter is released after the presentation models and before the component
        // reference is cleared.
        adapter.release();
        injector = null;
    }
}
