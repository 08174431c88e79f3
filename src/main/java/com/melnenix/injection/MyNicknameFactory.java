/*
 * Dagger factory that derives a String nickname from a UserInfo through the module's
 * provideNickName and throws NullPointerException on null.
 */
package com.melnenix.injection;

import com.melnenix.entity.UserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyNicknameFactory implements Factory<String> {
  private final AppModule module;
  private final Provider<UserInfo> userInfoProvider;
  
  public MyNicknameFactory(AppModule module, Provider<UserInfo> userInfoProvider) {  
    assert module != null;
    this.module = module;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public String get() {  
    // UserInfo is taken from its provider on every call, so the nickname follows that provider's
    // current value.
    String provided = module.provideNickName(userInfoProvider.get());
    // An empty string passes this check; only null is rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(AppModule module, Provider<UserInfo> userInfoProvider) {  
    return new MyNicknameFactory(module, userInfoProvider);
  }
}
