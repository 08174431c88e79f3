/*
 * Dagger module that supplies activity-level values, all derived from the one Activity passed to
 * its constructor: the activity itself, two bar heights in pixels, a view binder bound to that
 * activity, and a CursorProvider built on the activity's LoaderManager.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.app.LoaderManager;
import android.graphics.Rect;

import com.garretor.melnenix.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

@Module
public class ActivityModule {
		// the activity we are binding to
		Activity activity;

		public ActivityModule(Activity activity) {
			this.activity = activity;
		}

		@Provides Activity provideActivity() { return this.activity; }

        /**
         * The status bar height, read as the top of the window's visible display frame.
         */
        @Provides
        @Named("status_bar_height")
        public Integer provideStatusBarHeight(Activity activity) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            return rect.top;
        }

        @Provides InternalViewBinder provideViewBinder(BinderFactory viewBinderFactory) {
            // Uses the module's own activity field, so the binder targets the activity given to
            // the constructor.
            return viewBinderFactory.createInternalViewBinder(activity);
        }

        @Provides
        @Named("upper_bar_height")
        public int provideUpperBarHeight() {
            // getDimensionPixelOffset truncates to whole pixels; for example, a dimension of
            // 48.7px yields 48.
            return activity.getResources().getDimensionPixelOffset(R.dimen.upper_bar_height);
        }

        @Provides
        public CursorProvider provideLoaderHelper(Activity activity) {
            LoaderManager loaderManager = activity.getLoaderManager();
            // There is no scope annotation, so each injection point receives its own
            // CursorProvider.
            CursorProvider cursorProvider = new  CursorProvider(activity, loaderManager);
            return cursorProvider;
        }
}
