package com.melnenix.injection;

import android.app.Activity;
import android.widget.PopupWindow;

import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.GroupActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

/**
 * Object graph of the group album screen: the share popup (camera or album upload) and the
 * navigator.
 */
public final class DaggerGroupComponent implements GroupComponent {
  private Provider<Activity> activityProvider;
  private Provider<Integer> screenWidthProvider;
  private Provider<Integer> screenHeightProvider;
  private Provider<ToastHelper> toastHelperProvider;
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<ActivityResultStarter> activityResultStarterProvider;
  private Provider<SquareUploadSelectPM> squareUploadSelectPMProvider;
  private Provider<InternalViewBinder> viewBinderProvider;
  private Provider<PopupWindow> squareSelectWindowProvider;
  private MembersInjector<SquarePopup> squarePopupMembersInjector;
  private Provider<SquarePopup> squarePopupProvider;
  private MembersInjector<GroupActivity> groupActivityMembersInjector;

  private DaggerGroupComponent(Builder builder) {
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
    this.navigatorProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUIModule));
    this.activityResultStarterProvider = ActivityResultStarterFactory.create(builder.activityResultModule);
    // Scoped: the upload-select popup binds the PM the activity reads the photo file from.
    this.squareUploadSelectPMProvider = ScopedProvider.create(SquareUploadSelectPMFactory.create(builder.pMModule, navigatorProvider, toastHelperProvider, activityResultStarterProvider));
    this.viewBinderProvider = ScopedProvider.create(ViewBinderFactory.create(builder.activityModule, binderFactoryProvider));
    this.squareSelectWindowProvider = ScopedProvider.create(UploadSelectPopupWindowFactory.create(builder.pMModule, viewBinderProvider, squareUploadSelectPMProvider, screenWidthProvider));
    this.squarePopupMembersInjector = SquarePopupInjector.create(screenWidthProvider, screenHeightProvider, squareSelectWindowProvider);
    this.squarePopupProvider = ScopedProvider.create(SquarePopupFactory.create(squarePopupMembersInjector, activityProvider));
    // noOp: AbstractActivity declares no injected members.
    this.groupActivityMembersInjector = GroupActivityMembersInjector.create(MembersInjectors.noOp(), squarePopupProvider, navigatorProvider, squareUploadSelectPMProvider);
  }

  @Override
  public void inject(GroupActivity activity) {
    groupActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityResultModule activityResultModule;
    private ActivityModule activityModule;
    private ContextModule contextModule;
    private PresentationModule pMModule;
    private NavigatorModule commonUIModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public GroupComponent build() {
      if (activityResultModule == null) {
        throw new IllegalStateException("activityResultModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerGroupComponent(this);
    }

    public Builder activityResultModule(ActivityResultModule activityResultModule) {
      if (activityResultModule == null) {
        throw new NullPointerException("activityResultModule");
      }
      this.activityResultModule = activityResultModule;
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

    public Builder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
