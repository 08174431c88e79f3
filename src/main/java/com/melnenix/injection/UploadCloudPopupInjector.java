/*
 * Fills an UploadCloudPopup's injected fields. The screen width and height are read once, and the
 * upload window is wrapped in a lazy that calls its provider on first use and reuses the result.
 * The popup's bar offsets are not injected, since show measures them itself.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UploadCloudPopupInjector implements MembersInjector<UploadCloudPopup> {
    private final Provider<Integer> screenWidthProvider;
    private final Provider<Integer> screenHeightProvider;
    private final Provider<PopupWindow> uploadWindowProvider;


    /**
     * Width and height providers have the same type, so they must be passed in this order. The
     * asserts check only when assertions are enabled.
     */
    public UploadCloudPopupInjector(Provider<Integer> screenWidthProvider,Provider<Integer> screenHeightProvider,
                                    Provider<PopupWindow> uploadWindowProvider) {
        assert screenWidthProvider != null;
        this.screenWidthProvider = screenWidthProvider;
        assert screenHeightProvider != null;
        this.screenHeightProvider = screenHeightProvider;
        assert uploadWindowProvider != null;
        this.uploadWindowProvider = uploadWindowProvider;
    }


    public static MembersInjector<UploadCloudPopup> create(
            Provider<Integer> screenWidthProvider,Provider<Integer> screenHeightProvider,
            Provider<PopupWindow> uploadWindowProvider) {
        return new UploadCloudPopupInjector(screenWidthProvider,
                screenHeightProvider,uploadWindowProvider);
    }

    @Override
    public void injectMembers(UploadCloudPopup instance) {
        injectFields(instance);
    }

    /**
     * Rejects a null instance before calling any provider.
     */
    public void injectFields(UploadCloudPopup instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
       // The sizes are unboxed into int fields, so a null from either provider throws here.
       instance.screenWidth = screenWidthProvider.get();
               instance.screenHeight = screenHeightProvider.get();
       // Each popup gets its own lazy, so windows are not shared between UploadCloudPopup
       // instances.
       instance.uploadWindow = DoubleCheckLazy.create(uploadWindowProvider);
    }

}
