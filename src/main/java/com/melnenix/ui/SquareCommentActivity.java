/*
 * Shows the comment screen for one square image. onCreate reads the SquareImage from the image
 * extra and builds a Dagger component from the app component and presentation, navigator and
 * square-image modules. The component injects commentPM, and the comment layout is then inflated
 * and bound to that presentation model. onDestroy releases the model and drops the component.
 */
package com.melnenix.ui;

import android.os.Bundle;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.DaggerSquareCommentComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SquareCommentActivityComponent;
import com.melnenix.injection.SquareImageModule;
import com.melnenix.ui.pm.SquareCommentActivityPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;

public class SquareCommentActivity extends AbstractActivity {

    /**
     * Held for the activity's lifetime and set to null in onDestroy.
     */
    SquareCommentActivityComponent component;

    @Inject
    SquareCommentActivityPM commentPM;
    /**
     * Must be read from the intent before initComponent, because SquareImageModule is built from
     * it.
     */
    SquareImage squareImage;

    void initComponent() {
        component = DaggerSquareCommentComponent
                .builder()
                .appComponent(UILApplication.from(this).getAppComponent())
                .presentationModule(new PresentationModule(this))
                .navigatorModule(new NavigatorModule(this))
                .squareImageModule(new SquareImageModule(squareImage))
                .build();
        // commentPM is null until this injection runs, so inflateView must come after
        // initComponent.
        component.inject(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the image is needed by initComponent, and the injected commentPM is
        // needed by inflateView.
        squareImage = getIntent().getParcelableExtra("image");
        initComponent();
        inflateView(R.layout.comment, commentPM);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        // The presentation model is torn down before the component is released and before
        // super.onDestroy runs.
        commentPM.deinit();
        component = null;
        super.onDestroy();
    }

}
