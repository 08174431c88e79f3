package com.melnenix.injection;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melnenix.fregment.ContactFragment;
import com.melnenix.fregment.ContactFragmentInjector;
import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

/**
 * Object graph of the contacts tab of MainActivity: its action bar view and PMs.
 */
public final class ContactComponentBuilder implements ContactFragmentComponent {
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<InternalViewBinder> viewBinderProvider;
  private Provider<WeActionBarPM> weActionBarPMProvider;
  private Provider<WeActionBarPMGuest> weActionBarPMGuestProvider;
  private Provider<View> weActionBarProvider;
  private MembersInjector<ContactFragment> contactFragmentMembersInjector;

  private ContactComponentBuilder(Builder builder) {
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
    // Both PMs are scoped, so the bound action bar view and the fragment hold the same ones.
    this.weActionBarPMProvider = ScopedProvider.create(WeActionBarPMFactory.create(builder.pMModule, resourceHelperProvider, navigatorProvider));
    this.weActionBarPMGuestProvider = ScopedProvider.create(WeActionBarPMGuestFactory.create(builder.pMModule, resourceHelperProvider, navigatorProvider));
    this.weActionBarProvider = WeActionBarFactory.create(builder.uIModule, viewBinderProvider, weActionBarPMProvider, weActionBarPMGuestProvider);
    this.contactFragmentMembersInjector = ContactFragmentInjector.create(MembersInjectors.<Fragment>noOp(), weActionBarPMProvider, weActionBarPMGuestProvider, weActionBarProvider);
  }

  @Override
  public void injectContactFragment(ContactFragment contactFragment) {
    contactFragmentMembersInjector.injectMembers(contactFragment);
  }

  public static final class Builder {
    private PresentationModule pMModule;
    private ActionBarModule uIModule;
    private ContextModule contextModule;
    private NavigatorModule commonUIModule;
    private ActivityModule activityModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public ContactFragmentComponent build() {
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new ContactComponentBuilder(this);
    }

    public Builder presentationModule(PresentationModule pMModule) {
      if (pMModule == null) {
        throw new NullPointerException("pMModule");
      }
      this.pMModule = pMModule;
      return this;
    }

    public Builder actionBarModule(ActionBarModule uIModule) {
      if (uIModule == null) {
        throw new NullPointerException("uIModule");
      }
      this.uIModule = uIModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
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

    public Builder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
