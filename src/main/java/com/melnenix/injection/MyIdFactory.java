/*
 * Dagger factory that turns a UserInfo into a Long id through the module's provideMyId, refusing a
 * null result.
 */
package com.melnenix.injection;

import com.melnenix.entity.UserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyIdFactory implements Factory<Long> {
  private final AppModule module;
  private final Provider<UserInfo> userInfoProvider;
  
  public MyIdFactory(AppModule module, Provider<UserInfo> userInfoProvider) {  
    assert module != null;
    this.module = module;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public Long get() {  
    // UserInfo is requested from its provider on each get(), so the id reflects whatever that
    // provider returns at the time.
    Long provided = module.provideMyId(userInfoProvider.get());
    // A null id throws here instead of being unboxed later by a caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(AppModule module, Provider<UserInfo> userInfoProvider) {  
    return new MyIdFactory(module, userInfoProvider);
  }
}
