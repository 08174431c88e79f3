package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.CloudAlbumActivityMembersInjector;
import com.melnenix.ui.LocalAlbumActivity;
import com.melnenix.ui.LocalAlbumActivityMembersInjector;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumActivityPM;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumActionBarPM;
import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;

import rx.subjects.BehaviorSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

/**
 * Object graph of the cloud album screen (upload popup, catalogue popup) and the local album
 * screen.
 */
public final class ActivityComponentBuilder implements CloudAndLocalAlbumComponent {
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<Activity> activityProvider;
  private Provider<Integer> screenWidthProvider;
  private Provider<Integer> screenHeightProvider;
  private Provider<ToastHelper> toastHelperProvider;
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<BehaviorSubject<Boolean>> lockSubjectProvider;
  private Provider<LockManager> lockManagerProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<InternalViewBinder> viewBinderProvider;
  private Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPMProvider;
  private Provider<PopupWindow> uploadCatalogWindowProvider;
  private MembersInjector<UploadCloudPopup> uploadCloudPopupMembersInjector;
  private Provider<UploadCloudPopup> uploadCloudPopupProvider;
  private Provider<CloudAlbumActivityActionBarPM> cloudAlbumActionBarPMProvider;
  private Provider<CloudAlbumActivityPM> cloudAlbumActivityPMProvider;
  private MembersInjector<CloudAlbumActivity> cloudAlbumActivityMembersInjector;
  private Provider<EmptyPM> emptyPMProvider;
  private Provider<LocalAlbumActionBarPM> localAlbumActionBarPMProvider;
  private MembersInjector<LocalAlbumActivity> localAlbumActivityMembersInjector;

  private ActivityComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider field must be assigned above its first use, or its consumer is handed null.
   */
  private void initialize(final Builder builder) {
    this.myIdProvider = new Factory<Long>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Long get() {
          Long provided = appComponent.getMyId();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.myNicknameProvider = new Factory<String>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public String get() {
          String provided = appComponent.getMyNickname();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.resourceHelperMembersInjector = ResourceHelperMembersInjector.create(myIdProvider, myNicknameProvider);
    this.contextProvider = ScopedProvider.create(ContextProvider.create(builder.contextModule));
    this.resourceHelperProvider = ResourceHelperFactory.create(resourceHelperMembersInjector, contextProvider);
    this.activityProvider = ScopedProvider.create(ActivityFactory.create(builder.activityModule));
    this.screenWidthProvider = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Integer get() {
          Integer provided = appComponent.getScreenWidth();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.screenHeightProvider = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Integer get() {
          Integer provided = appComponent.getScreenHeight();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.toastHelperProvider = new Factory<ToastHelper>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public ToastHelper get() {
          ToastHelper provided = appComponent.getToastHelper();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.binderFactoryProvider = new Factory<BinderFactory>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BinderFactory get() {
          BinderFactory provided = appComponent.getBinderFactory();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.lockSubjectProvider = new Factory<BehaviorSubject<Boolean>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BehaviorSubject<Boolean> get() {
          BehaviorSubject<Boolean> provided = appComponent.getLockSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.lockManagerProvider = new Factory<LockManager>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public LockManager get() {
          LockManager provided = appComponent.getLockManager();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.navigatorProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUIModule));
    this.viewBinderProvider = ScopedProvider.create(ViewBinderFactory.create(builder.activityModule, binderFactoryProvider));
    // Scoped, so the upload popup binds the very PM the activity holds.
    this.uploadCatalogPMProvider = ScopedProvider.create(UploadCatalogPopupPMFactory.create(builder.pMModule, activityProvider, navigatorProvider, toastHelperProvider));
    this.uploadCatalogWindowProvider = ScopedProvider.create(UploadCatalogPopupWindowFactory.create(builder.pMModule, viewBinderProvider, uploadCatalogPMProvider, screenWidthProvider));
    this.uploadCloudPopupMembersInjector = UploadCloudPopupInjector.create(screenWidthProvider, screenHeightProvider, uploadCatalogWindowProvider);
    this.uploadCloudPopupProvider = ScopedProvider.create(UploadCloudPopupFactory.create(uploadCloudPopupMembersInjector, activityProvider));
    // Scoped: CloudAlbumActivityPM and the activity share this action bar PM.
    this.cloudAlbumActionBarPMProvider = ScopedProvider.create(CloudAlbumActionBarPMFactory.create(builder.pMModule, resourceHelperProvider, lockSubjectProvider, lockManagerProvider, navigatorProvider, uploadCloudPopupProvider));
    this.cloudAlbumActivityPMProvider = ScopedProvider.create(CloudAlbumActivityPMFactory.create(builder.pMModule, uploadCloudPopupProvider, cloudAlbumActionBarPMProvider, uploadCatalogPMProvider));
    // noOp: AbstractFragmentActivity declares no injected members.
    this.cloudAlbumActivityMembersInjector = CloudAlbumActivityMembersInjector.create(MembersInjectors.noOp(), cloudAlbumActivityPMProvider, cloudAlbumActionBarPMProvider, uploadCatalogPMProvider, navigatorProvider);
    this.emptyPMProvider = EmptyPMFactory.create(builder.pMModule);
    this.localAlbumActionBarPMProvider = ScopedProvider.create(LocalAlbumActionBarPMFactory.create(builder.pMModule, resourceHelperProvider, lockSubjectProvider, lockManagerProvider, navigatorProvider));
    this.localAlbumActivityMembersInjector = LocalAlbumActivityMembersInjector.create(MembersInjectors.noOp(), emptyPMProvider, localAlbumActionBarPMProvider);
  }

  @Override
  public void inject(CloudAlbumActivity activity) {
    cloudAlbumActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LocalAlbumActivity activity) {
    localAlbumActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PresentationModule pMModule;
    private NavigatorModule commonUIModule;
    private ActivityModule activityModule;
    private ContextModule contextModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public CloudAndLocalAlbumComponent build() {
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new ActivityComponentBuilder(this);
    }

    public Builder presentationModule(PresentationModule pMModule) {
      if (pMModule == null) {
        throw new NullPointerException("pMModule");
      }
      this.pMModule = pMModule;
      return this;
    }

    public Builder navigatorModule(NavigatorModule commonUIModule) {
      if (commonUIModule == null) {
        throw new NullPointerException("commonUIModule");
      }
      this.commonUIModule = commonUIModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder appComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
