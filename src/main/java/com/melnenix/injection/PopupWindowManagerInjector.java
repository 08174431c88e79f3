/*
 * Fills the injected fields of a PopupWindowManager from nine providers. injectFields reads the
 * width, height, upper bar height and binder factory once, at injection. The status bar height and
 * the four popup windows are wrapped in DoubleCheckLazy, so each is resolved on its first get and
 * then reused by that manager. The factory calls this right after construction, so by the time any
 * show method runs, all fields are set.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

import org.robobinding.binder.BinderFactory;

public final class PopupWindowManagerInjector implements MembersInjector<PopupWindowManager> {
    private final Provider<Integer> widthProvider;
    private final Provider<Integer> heightProvider;
    private final Provider<Integer> upperBarProvider;
    private final Provider<Integer> statusBarProvider;
    private final Provider<PopupWindow> moreWindowProvider;
    private final Provider<PopupWindow> moreWindowForGroupProvider;
    private final Provider<PopupWindow> desEditWindowProvider;
    private final Provider<PopupWindow> audioEditWindowProvider;
    private final Provider<BinderFactory> binderFactoryProvider;


    /**
     * The four Integer providers and the four PopupWindow providers share types, so passing them
     * out of order compiles but puts sizes or windows in the wrong fields. The asserts check only
     * when assertions are enabled; otherwise a null provider fails later, in injectFields.
     */
    public PopupWindowManagerInjector(Provider<Integer> widthProvider,Provider<Integer> heightProvider,Provider<Integer> upperBarProvider, Provider<Integer> statusBarProvider, Provider<PopupWindow> moreWindowProvider,
    Provider<PopupWindow> moreWindowForGroupProvider,Provider<PopupWindow> desEditWindowProvider,Provider<PopupWindow> audioEditWindowProvider,Provider<BinderFactory> binderFactoryProvider) {
        assert widthProvider != null;
        this.widthProvider = widthProvider;
        assert heightProvider != null;
        this.heightProvider= heightProvider;
        assert upperBarProvider != null;
        this.upperBarProvider= upperBarProvider;
        assert statusBarProvider != null;
        this.statusBarProvider= statusBarProvider;
        assert moreWindowProvider != null;
        this.moreWindowProvider= moreWindowProvider;
        assert moreWindowForGroupProvider != null;
        this.moreWindowForGroupProvider = moreWindowForGroupProvider;
        assert desEditWindowProvider != null;
        this.desEditWindowProvider = desEditWindowProvider;
        assert audioEditWindowProvider != null;
        this.audioEditWindowProvider = audioEditWindowProvider;
        assert binderFactoryProvider != null;
        this.binderFactoryProvider= binderFactoryProvider;

    }


    /**
     * Forwards its arguments to the constructor in the same order, so the two parameter lists must
     * stay aligned.
     */
    public static MembersInjector<PopupWindowManager> create(Provider<Integer> widthProvider,Provider<Integer> heightProvider,Provider<Integer> upperBarProvider, Provider<Integer> statusBarProvider, Provider<PopupWindow> moreWindowProvider,
                                                              Provider<PopupWindow> moreWindowForGroupProvider,Provider<PopupWindow> desEditWindowProvider,Provider<PopupWindow> audioEditWindowProvider,Provider<BinderFactory> binderFactoryProvider) {
        return
                new PopupWindowManagerInjector(widthProvider, heightProvider,upperBarProvider, statusBarProvider, moreWindowProvider, moreWindowForGroupProvider,desEditWindowProvider,audioEditWindowProvider,binderFactoryProvider);
    }

    @Override
    public void injectMembers(PopupWindowManager instance) {
        injectFields(instance);
    }

    /**
     * A null instance throws before any provider is called, so no partial injection happens.
     */
    public void injectFields(PopupWindowManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Width, height and upper bar height are unboxed into int fields, so a provider returning
        // null would throw here.
        instance.screenWidth = widthProvider.get();
        instance.screenHeight = heightProvider.get();
        instance.upperBarHeight = upperBarProvider.get();
        // The status bar height stays lazy, so it is read the first time a more window is shown,
        // not at injection.
        instance.statusBarHeight = DoubleCheckLazy.create(statusBarProvider);
        // Each DoubleCheckLazy calls its provider once on the first get and returns that window
        // afterwards, so every manager keeps its own four windows.
        instance.moreWindow = DoubleCheckLazy.create(moreWindowProvider);
        instance.moreWindowForGroup = DoubleCheckLazy.create(moreWindowForGroupProvider);
        instance.desEditWindow = DoubleCheckLazy.create(desEditWindowProvider);
        instance.audioEditWindow = DoubleCheckLazy.create(audioEditWindowProvider);
        // The binder factory is read eagerly, unlike the windows.
        instance.binderFactory = binderFactoryProvider.get();
    }

}
