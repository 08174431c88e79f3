/*
 * Fills a ResourceHelper's myId and myNickname fields from two providers after the object has been
 * constructed.
 */
package com.melnenix.injection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceHelperMembersInjector implements MembersInjector<ResourceHelper> {
  private final Provider<Long> myIdProvider;
  private final Provider<String> myNicknameProvider;
  
  public ResourceHelperMembersInjector(Provider<Long> myIdProvider, Provider<String> myNicknameProvider) {  
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert myNicknameProvider != null;
    this.myNicknameProvider = myNicknameProvider;
  }

  @Override
  public void injectMembers(ResourceHelper instance) {  
    // A null target fails early with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Long from the provider is unboxed into a long field, so a null here would throw
    // NullPointerException.
    instance.myId = myIdProvider.get();
    // The nickname is assigned as given; null is not checked.
    instance.myNickname = myNicknameProvider.get();
  }

  public static MembersInjector<ResourceHelper> create(Provider<Long> myIdProvider, Provider<String> myNicknameProvider) {  
    return new ResourceHelperMembersInjector(myIdProvider, myNicknameProvider);
  }
}
