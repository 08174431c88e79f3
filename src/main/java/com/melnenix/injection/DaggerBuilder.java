package com.melnenix.injection;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melnenix.fregment.MyWhatFragment;
import com.melnenix.fregment.MyWhatFragmentInjector;
import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatActionBarPMGuest;
import com.melnenix.fregment.pm.WhatPM;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

/**
 * Object graph of the "what" (me) tab of MainActivity: its PM and action bar view.
 */
public final class DaggerBuilder implements MyWhatFragmentComponent {
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<InternalViewBinder> viewBinderProvider;
  private Provider<WhatPM> whatPMProvider;
  private Provider<WhatActionBarPM> whatActionBarPMProvider;
  private Provider<WhatActionBarPMGuest> whatActionBarPMGuestProvider;
  private Provider<View> whatActionBarProvider;
  private MembersInjector<MyWhatFragment> myWhatFragmentMembersInjector;

  private DaggerBuilder(Builder builder) {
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
    this.viewBinderProvider = ScopedProvider.create(ViewBinderFactory.create(builder.activityModule, binderFactoryProvider));
    this.whatPMProvider = ScopedProvider.create(WhatPMFactory.create(builder.pMModule, resourceHelperProvider, navigatorProvider));
    // Scoped, so the bound action bar view and the fragment hold the same PM.
    this.whatActionBarPMProvider = ScopedProvider.create(WhatActionBarPMFactory.create(builder.pMModule, navigatorProvider, resourceHelperProvider));
    this.whatActionBarPMGuestProvider = ScopedProvider.create(WhatActionBarPMGuestFactory.create(builder.pMModule, navigatorProvider, resourceHelperProvider));
    this.whatActionBarProvider = WhatActionBarFactory.create(builder.uIModule, viewBinderProvider, whatActionBarPMProvider, whatActionBarPMGuestProvider);
    this.myWhatFragmentMembersInjector = MyWhatFragmentInjector.create(MembersInjectors.<Fragment>noOp(), whatPMProvider, whatActionBarPMProvider, whatActionBarProvider);
  }

  @Override
  public void injectMyWhatFragment(MyWhatFragment myWhatFragment) {
    myWhatFragmentMembersInjector.injectMembers(myWhatFragment);
  }

  public static final class Builder {
    private PresentationModule pMModule;
    private NavigatorModule commonUIModule;
    private ContextModule contextModule;
    private ActionBarModule uIModule;
    private ActivityModule activityModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public MyWhatFragmentComponent build() {
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerBuilder(this);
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

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder actionBarModule(ActionBarModule uIModule) {
      if (uIModule == null) {
        throw new NullPointerException("uIModule");
      }
      this.uIModule = uIModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
