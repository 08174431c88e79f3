/*
 * Shows the detail screen for one SquareImage taken from the launching intent's "image" extra.
 * onCreate builds a Dagger component around that image and injects the detail and action bar
 * presentation models. It then inflates a container bound to the detail model and places the
 * universal action bar and the detail layout inside it. onDestroy drops the component reference.
 */
package com.melnenix.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.DaggerSquareImageDetailComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SquareImageDetailActivityComponent;
import com.melnenix.injection.SquareImageDetailModule;
import com.melnenix.ui.pm.SquareImageDetailActivityActionBarPM;
import com.melnenix.ui.pm.SquareImageDetailActivityPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;

public class SquareImageDetailActivity extends AbstractActivity {

    SquareImageDetailActivityComponent diComponent;

    @Inject
    SquareImageDetailActivityPM squareImageDetailPM;
    @Inject
    SquareImageDetailActivityActionBarPM actionBarPM;

    ViewGroup contentContainer;

    void initComponent(SquareImage image) {
        diComponent = DaggerSquareImageDetailComponent.builder()
                .appComponent(UILApplication.from(this).getAppComponent())
                .squareImageDetailModule(new SquareImageDetailModule(image))
                .presentationModule(new PresentationModule(this))
                .actionBarModule(new ActionBarModule(this, null))
                .navigatorModule(new NavigatorModule(this))
                .activityModule(new ActivityModule(this))
                .contextModule(new ContextModule(this))
                .build();
        diComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image is read before initComponent because SquareImageDetailModule takes it as a
        // constructor argument; if the extra is absent, getParcelableExtra returns null and the
        // module receives null.
        SquareImage image = getIntent().getParcelableExtra("image");
        initComponent(image);

        contentContainer = (ViewGroup)inflateView(R.layout.linear_layout_container, squareImageDetailPM);
        // The action bar is inflated into the container before the detail layout, so it comes
        // first among the container's children.
        inflateViewInto(R.layout.actionbar_universal, actionBarPM, contentContainer);
        inflateViewInto(R.layout.activity_square_image_detail, squareImageDetailPM, contentContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        diComponent = null;
        releaseResources();
    }

    void releaseResources() {
    }

}
