/*
 * Dagger factory that builds a UserInfo by passing the UILApplication from its provider to the
 * module's provideUserInfo, rejecting a null result.
 */
package com.melnenix.injection;

import com.melnenix.entity.UserInfo;
import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoFactory implements Factory<UserInfo> {
  private final AppModule module;
  private final Provider<UILApplication> uiApplicationProvider;
  
  public UserInfoFactory(AppModule module, Provider<UILApplication> uiApplicationProvider) {  
    assert module != null;
    this.module = module;
    assert uiApplicationProvider != null;
    this.uiApplicationProvider = uiApplicationProvider;
  }

  @Override
  public UserInfo get() {  
    // The application object is requested on every call and the module is asked again each time,
    // so nothing is cached here.
    UserInfo provided = module.provideUserInfo(uiApplicationProvider.get());
    // A null UserInfo throws here, so dependents such as the id and nickname factories never
    // receive null from this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserInfo> create(AppModule module, Provider<UILApplication> uiApplicationProvider) {  
    return new UserInfoFactory(module, uiApplicationProvider);
  }
}
