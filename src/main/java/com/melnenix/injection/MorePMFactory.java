/*
 * Builds a MorePM for Dagger by taking one value from each of eight providers and handing them to
 * PresentationModule.provideMorePM. The constructor only stores the module and the providers, so
 * nothing is fetched until get(). Each get() fetches all eight values again and calls the module
 * exactly once. A null from the module becomes a NullPointerException instead of being returned to
 * the caller.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePMFactory implements Factory<MorePM> {
  private final PresentationModule module;
  /**
   * The field names do not describe their types. presenterContext supplies ImageActions,
   * applicationState a ResourceHelper, activityState an AppNavigator and dataStore a DataProvider,
   * so trace the wiring by type.
   */
  private final Provider<rx.subjects.BehaviorSubject<PhotoSource>> pmSubject;
  private final Provider<ImageActions> presenterContext;
  private final Provider<ResourceHelper> applicationState;
  private final Provider<rx.subjects.PublishSubject<Integer>> integerSubject;
  private final Provider<WebService> webService;
  private final Provider<GroupInfo> groupInfo;
  private final Provider<AppNavigator> activityState;
  private final Provider<DataProvider> dataStore;

  public MorePMFactory(
      PresentationModule module,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> pmSubject,
      Provider<ImageActions> presenterContext,
      Provider<ResourceHelper> applicationState,
      Provider<rx.subjects.PublishSubject<Integer>> integerSubject,
      Provider<WebService> webService,
      Provider<GroupInfo> groupInfo,
      Provider<AppNavigator> activityState,
      Provider<DataProvider> dataStore) {  
    // Java assert statements run only when assertions are enabled. With them off, a null provider
    // is stored anyway and only shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert pmSubject != null;
    this.pmSubject = pmSubject;
    assert presenterContext != null;
    this.presenterContext = presenterContext;
    assert applicationState != null;
    this.applicationState = applicationState;
    assert integerSubject != null;
    this.integerSubject = integerSubject;
    assert webService != null;
    this.webService = webService;
    assert groupInfo != null;
    this.groupInfo = groupInfo;
    assert activityState != null;
    this.activityState = activityState;
    assert dataStore != null;
    this.dataStore = dataStore;
  }

  @Override
  public MorePM get() {  
    // Java evaluates these arguments left to right, so the providers are queried in exactly this
    // order. Each of the eight arguments has a different type, so putting them in the wrong order
    // is a type error rather than a silent swap.
    MorePM result = module.provideMorePM(pmSubject.get(), presenterContext.get(), applicationState.get(), integerSubject.get(), webService.get(), groupInfo.get(), activityState.get(), dataStore.get());
    // Dagger requires a @Provides method without @Nullable to return non-null, so the result is
    // checked here before it can reach an injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MorePM> create(
      PresentationModule module,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> pmSubject,
      Provider<ImageActions> presenterContext,
      Provider<ResourceHelper> applicationState,
      Provider<rx.subjects.PublishSubject<Integer>> integerSubject,
      Provider<WebService> webService,
      Provider<GroupInfo> groupInfo,
      Provider<AppNavigator> activityState,
      Provider<DataProvider> dataStore) {  
    return new MorePMFactory(module, pmSubject, presenterContext, applicationState, integerSubject, webService, groupInfo, activityState, dataStore);
  }
}
