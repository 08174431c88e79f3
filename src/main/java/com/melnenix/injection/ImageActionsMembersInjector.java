/*
 * Fills every @Inject field of ImageActions from one Provider per field, which is passed in
 * through the constructor or the static create method. injectMembers assigns the fields in
 * declaration order. Most fields get a value right away from Provider.get(), while the three Lazy
 * fields are wrapped so that their value is produced only on first use.
 */
package com.melnenix.injection;

import android.app.Activity;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds the nineteen providers, one for each injected field of ImageActions, in the same order the
 * fields are declared.
 */
public final class ImageActionsMembersInjector implements MembersInjector<ImageActions> {
  private final Provider<Activity> activityProvider;
  private final Provider<Integer> screenWidthProvider;
  private final Provider<Integer> screenHeightProvider;
  private final Provider<Integer> upperBarHeightProvider;
  private final Provider<Integer> statusBarHeightProvider;
  private final Provider<rx.subjects.BehaviorSubject<PhotoSource>> imageChangeSubjectProvider;
  private final Provider<List<ImageInfoExt>> imageListProvider;
  private final Provider<Long> myIdProvider;
  private final Provider<String> myNicknameProvider;
  private final Provider<ControlAttribute> controlDisplayAttributeProvider;
  private final Provider<com.melnenix.injection.ControlStreams> controlStreamProvider;
  private final Provider<WebService> webServiceProvider;
  private final Provider<SquareApi> squareApiProvider;
  private final Provider<ToastHelper> toastHelperProvider;
  private final Provider<DataProvider> dataProviderProvider;
  private final Provider<Boolean> isGuestProvider;
  private final Provider<com.melnenix.injection.AppNavigator> appNavigatorProvider;
  private final Provider<SquareImageController> squareServiceProvider;
  private final Provider<WatchManager> watchManagerProvider;

  /**
   * The parameters must be given in field order, because every provider has a generic type and
   * several share the same type. Swapping screenWidthProvider and screenHeightProvider, for
   * example, would still compile.
   */
  public ImageActionsMembersInjector(
      Provider<Activity> activityProvider,
      Provider<Integer> screenWidthProvider,
      Provider<Integer> screenHeightProvider,
      Provider<Integer> upperBarHeightProvider,
      Provider<Integer> statusBarHeightProvider,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> imageChangeSubjectProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<Long> myIdProvider,
      Provider<String> myNicknameProvider,
      Provider<ControlAttribute> controlDisplayAttributeProvider,
      Provider<com.melnenix.injection.ControlStreams> controlStreamProvider,
      Provider<WebService> webServiceProvider,
      Provider<SquareApi> squareApiProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<DataProvider> dataProviderProvider,
      Provider<Boolean> isGuestProvider,
      Provider<com.melnenix.injection.AppNavigator> appNavigatorProvider,
      Provider<SquareImageController> squareServiceProvider,
      Provider<WatchManager> watchManagerProvider) {
    // Each assert runs only when assertions are enabled. Without them, a null provider is stored
    // and fails with a NullPointerException at injectMembers.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert screenWidthProvider != null;
    this.screenWidthProvider = screenWidthProvider;
    assert screenHeightProvider != null;
    this.screenHeightProvider = screenHeightProvider;
    assert upperBarHeightProvider != null;
    this.upperBarHeightProvider = upperBarHeightProvider;
    assert statusBarHeightProvider != null;
    this.statusBarHeightProvider = statusBarHeightProvider;
    assert imageChangeSubjectProvider != null;
    this.imageChangeSubjectProvider = imageChangeSubjectProvider;
    assert imageListProvider != null;
    this.imageListProvider = imageListProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert myNicknameProvider != null;
    this.myNicknameProvider = myNicknameProvider;
    assert controlDisplayAttributeProvider != null;
    this.controlDisplayAttributeProvider = controlDisplayAttributeProvider;
    assert controlStreamProvider != null;
    this.controlStreamProvider = controlStreamProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert squareApiProvider != null;
    this.squareApiProvider = squareApiProvider;
    assert toastHelperProvider != null;
    this.toastHelperProvider = toastHelperProvider;
    assert dataProviderProvider != null;
    this.dataProviderProvider = dataProviderProvider;
    assert isGuestProvider != null;
    this.isGuestProvider = isGuestProvider;
    assert appNavigatorProvider != null;
    this.appNavigatorProvider = appNavigatorProvider;
    assert squareServiceProvider != null;
    this.squareServiceProvider = squareServiceProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  /**
   * Static entry point that only forwards the same nineteen providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<ImageActions> create(
      Provider<Activity> activityProvider,
      Provider<Integer> screenWidthProvider,
      Provider<Integer> screenHeightProvider,
      Provider<Integer> upperBarHeightProvider,
      Provider<Integer> statusBarHeightProvider,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> imageChangeSubjectProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<Long> myIdProvider,
      Provider<String> myNicknameProvider,
      Provider<ControlAttribute> controlDisplayAttributeProvider,
      Provider<com.melnenix.injection.ControlStreams> controlStreamProvider,
      Provider<WebService> webServiceProvider,
      Provider<SquareApi> squareApiProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<DataProvider> dataProviderProvider,
      Provider<Boolean> isGuestProvider,
      Provider<com.melnenix.injection.AppNavigator> appNavigatorProvider,
      Provider<SquareImageController> squareServiceProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new ImageActionsMembersInjector(
        activityProvider,
        screenWidthProvider,
        screenHeightProvider,
        upperBarHeightProvider,
        statusBarHeightProvider,
        imageChangeSubjectProvider,
        imageListProvider,
        myIdProvider,
        myNicknameProvider,
        controlDisplayAttributeProvider,
        controlStreamProvider,
        webServiceProvider,
        squareApiProvider,
        toastHelperProvider,
        dataProviderProvider,
        isGuestProvider,
        appNavigatorProvider,
        squareServiceProvider,
        watchManagerProvider);
  }

  @Override
  public void injectMembers(ImageActions instance) {
    // Rejects a null target before reading any provider, so no provider is called for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = activityProvider.get();
    // Provider<Integer>.get() is unboxed into the int field, so a provider that returns null
    // throws NullPointerException here. The same holds for myId and isGuest.
    instance.screenWidth = screenWidthProvider.get();
    instance.screenHeight = screenHeightProvider.get();
    instance.upperBarHeight = upperBarHeightProvider.get();
    // DoubleCheckLazy defers statusBarHeightProvider.get() until the first Lazy.get() and then
    // returns that same value on every later call. imageList and controlDisplayAttribute are
    // handled the same way.
    instance.statusBarHeight = DoubleCheckLazy.create(statusBarHeightProvider);
    // Eager fields read their provider once per injection. Whether two ImageActions share one
    // object depends on how the provider is scoped.
    instance.imageChangeSubject = imageChangeSubjectProvider.get();
    instance.imageList = DoubleCheckLazy.create(imageListProvider);
    instance.myId = myIdProvider.get();
    instance.myNickname = myNicknameProvider.get();
    instance.controlDisplayAttribute = DoubleCheckLazy.create(controlDisplayAttributeProvider);
    instance.controlStream = controlStreamProvider.get();
    instance.webService = webServiceProvider.get();
    instance.squareApi = squareApiProvider.get();
    instance.toastHelper = toastHelperProvider.get();
    instance.dataProvider = dataProviderProvider.get();
    instance.isGuest = isGuestProvider.get();
    instance.appNavigator = appNavigatorProvider.get();
    instance.squareService = squareServiceProvider.get();
    instance.watchManager = watchManagerProvider.get();
  }
}
