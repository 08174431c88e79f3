/*
 * Presentation model for comments on a group image that adds nothing to SquareCommentActivityPM.
 * Its one constructor passes every argument to the parent in the same order, so all of its
 * behaviour comes from that class.
 */
package com.melnenix.ui.pm;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;

public class GroupImageCommentActivityPM extends SquareCommentActivityPM {
    public GroupImageCommentActivityPM(rx.subjects.PublishSubject<SquareImage> clickSubject,
                                       SquareImageController imageController, AppNavigator commonUI,
                                       SquareImage initData, SquareApi squareApi,
                                       ToastHelper toastHelper, ImageLoader imageLoader, MainThreadExecutor executor,
                                       DisplayImageOptions picassoOption, rx.subjects.BehaviorSubject<SquareImage> dataSubject) {
        // The order here must match the parent constructor; clickSubject and dataSubject are
        // shared with the parent, and picassoOption is the DisplayImageOptions used with
        // imageLoader.
        super(clickSubject, imageController, commonUI, initData, squareApi, toastHelper, imageLoader, executor, picassoOption, dataSubject);
    }
}
