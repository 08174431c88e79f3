/*
 * Builds a SetRatingOperationBarPM by pulling one value from each of nine providers and passing
 * them to PresentationModule.provideSetRatingOperationBarPM. Nothing is fetched at construction.
 * Each get() resolves all nine again in argument order, calls the module once and rejects a null
 * result with NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.senab.cache.BitmapCache;

public final class SetRatingOperationBarPMFactory
    implements Factory<SetRatingOperationBarPM> {
  private final PresentationModule module;
  /**
   * Field names differ from their types. applicationState supplies a ResourceHelper,
   * presenterContext ImageActions, dataStore a DataProvider, activityState an AppNavigator and
   * selectionState a PopupWindowManager.
   */
  private final Provider<ResourceHelper> applicationState;
  /**
   * This has the same BehaviorSubject<PhotoSource> type as MorePMFactory's pmSubject. Only the
   * field names differ, so match the two by type when tracing.
   */
  private final Provider<rx.subjects.BehaviorSubject<PhotoSource>> widgetSubject;
  /**
   * senabAdapter supplies a BitmapCache, which is the one input here that the MorePM factory does
   * not take.
   */
  private final Provider<BitmapCache> senabAdapter;
  private final Provider<WebService> webService;
  private final Provider<ImageActions> presenterContext;
  private final Provider<GroupInfo> groupInfo;
  private final Provider<DataProvider> dataStore;
  private final Provider<AppNavigator> activityState;
  private final Provider<PopupWindowManager> selectionState;

  public SetRatingOperationBarPMFactory(
      PresentationModule module,
      Provider<ResourceHelper> applicationState,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> widgetSubject,
      Provider<BitmapCache> senabAdapter,
      Provider<WebService> webService,
      Provider<ImageActions> presenterContext,
      Provider<GroupInfo> groupInfo,
      Provider<DataProvider> dataStore,
      Provider<AppNavigator> activityState,
      Provider<PopupWindowManager> selectionState) {  
    // These asserts run only with Java assertions enabled. Otherwise null providers pass through
    // and fail on the first get().
    assert module != null;
    this.module = module;
    assert applicationState != null;
    this.applicationState = applicationState;
    assert widgetSubject != null;
    this.widgetSubject = widgetSubject;
    assert senabAdapter != null;
    this.senabAdapter = senabAdapter;
    assert webService != null;
    this.webService = webService;
    assert presenterContext != null;
    this.presenterContext = presenterContext;
    assert groupInfo != null;
    this.groupInfo = groupInfo;
    assert dataStore != null;
    this.dataStore = dataStore;
    assert activityState != null;
    this.activityState = activityState;
    assert selectionState != null;
    this.selectionState = selectionState;
  }

  @Override
  public SetRatingOperationBarPM get() {  
    // Arguments are fetched left to right in this order. All nine types differ, so a misordered
    // argument would not type-check.
    SetRatingOperationBarPM result = module.provideSetRatingOperationBarPM(applicationState.get(), widgetSubject.get(), senabAdapter.get(), webService.get(), presenterContext.get(), groupInfo.get(), dataStore.get(), activityState.get(), selectionState.get());
    // Dagger forbids a null return from a @Provides method without @Nullable, and this check
    // enforces that at runtime.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * This builds the same factory as the constructor, with the arguments in the same order.
   */
  public static Factory<SetRatingOperationBarPM> create(
      PresentationModule module,
      Provider<ResourceHelper> applicationState,
      Provider<rx.subjects.BehaviorSubject<PhotoSource>> widgetSubject,
      Provider<BitmapCache> senabAdapter,
      Provider<WebService> webService,
      Provider<ImageActions> presenterContext,
      Provider<GroupInfo> groupInfo,
      Provider<DataProvider> dataStore,
      Provider<AppNavigator> activityState,
      Provider<PopupWindowManager> selectionState) {  
    return new SetRatingOperationBarPMFactory(module, applicationState, widgetSubject, senabAdapter, webService, presenterContext, groupInfo, dataStore, activityState, selectionState);
  }
}
