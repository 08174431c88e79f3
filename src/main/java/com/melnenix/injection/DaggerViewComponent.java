/*
 * Builds the injector for SecretRatingDialog. Builder collects a NavigatorModule and an
 * ApplicationComponent, and build() rejects either one missing. The constructor then wires the
 * providers once. Each injectView call hands the dialog this component's cached AppNavigator and
 * the guest flag read from the ApplicationComponent.
 */
package com.melnenix.injection;

import com.melnenix.view.SecretRatingDialog;
import com.melnenix.view.SecretRatingDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerViewComponent implements ViewComponent {
  private Provider<AppNavigator> presenterProvider;
  private Provider<Boolean> booleanValue;
  private MembersInjector<SecretRatingDialog> viewInjector;
  private DaggerViewComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {      
    // Cached per component. Another component keeps its own cached navigator built from its own
    // NavigatorModule.
    this.presenterProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUiModule));
    // The guest flag is not cached, so each injectView reads the ApplicationComponent's current
    // isGuest value. A null result throws NullPointerException during injection, not at build().
    this.booleanValue = new Factory<Boolean>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Boolean get() {      
          Boolean provided = appComponent.isGuest();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // The no-op supertype injector means only the dialog's own members are filled. The two
    // provider fields are read when this line runs, so they must be assigned above it or the
    // injector would hold null.
    this.viewInjector = SecretRatingDialog_MembersInjector.create(MembersInjectors.noOp(), presenterProvider, booleanValue);
  }
  
  @Override
  public void injectView(SecretRatingDialog view) {
    viewInjector.injectMembers(view);
  }

  public static final class Builder {
    private NavigatorModule commonUiModule;
    private ApplicationComponent androidComponent;
    
    private Builder() {  
    }
    
    /**
     * The setters may be called in any order, so completeness is checked only here. The first
     * unset value found raises IllegalStateException.
     */
    public ViewComponent build() {
      if (commonUiModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerViewComponent(this);
    }
    
    /**
     * Null is refused at once with NullPointerException, and a second call replaces the earlier
     * module.
     */
    public Builder navigatorModule(NavigatorModule commonUiModule) {
      if (commonUiModule == null) {
        throw new NullPointerException("commonUIModule");
      }
      this.commonUiModule = commonUiModule;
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
