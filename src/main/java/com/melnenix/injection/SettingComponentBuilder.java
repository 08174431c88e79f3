package com.melnenix.injection;

import android.content.Context;

import com.melnenix.ui.SettingActivity;
import com.melnenix.ui.SettingActivityMembersInjector;
import com.melnenix.ui.pm.SettingActivityActionBarPM;
import com.melnenix.ui.pm.SettingActivityPM;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Object graph of the settings home screen. ActivityModule is required by the interface though
 * no binding here reads it.
 */
public final class SettingComponentBuilder implements SettingActivityComponent {
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<SettingActivityPM> settingActivityPMProvider;
  private Provider<SettingActivityActionBarPM> settingActivityActionBarPMProvider;
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private SettingComponentBuilder(Builder builder) {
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
    this.navigatorProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUIModule));
    this.settingActivityPMProvider = SettingActivityPMFactory.create(builder.pMModule, navigatorProvider);
    this.settingActivityActionBarPMProvider = SettingActivityActionBarPMFactory.create(builder.pMModule, navigatorProvider, resourceHelperProvider);
    // noOp: AbstractActivity declares no injected members.
    this.settingActivityMembersInjector = SettingActivityMembersInjector.create(MembersInjectors.noOp(), settingActivityPMProvider, settingActivityActionBarPMProvider);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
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
    public SettingActivityComponent build() {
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
      return new SettingComponentBuilder(this);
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
