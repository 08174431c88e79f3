/*
 * Dagger factory that constructs a ResourceHelper with a Context and then fills its injected
 * fields through the members injector.
 */
package com.melnenix.injection;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory<ResourceHelper> {
  private final MembersInjector<ResourceHelper> membersInjector;
  private final Provider<Context> contextProvider;
  
  public ResourceHelperFactory(MembersInjector<ResourceHelper> membersInjector, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelper get() {  
    // A Context is requested anew for each instance.
    ResourceHelper instance = new ResourceHelper(contextProvider.get());
    // This must come after construction. The constructor sets only the context and colours, and
    // without this step myId stays 0 and myNickname stays null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResourceHelper> create(MembersInjector<ResourceHelper> membersInjector, Provider<Context> contextProvider) {  
    return new ResourceHelperFactory(membersInjector, contextProvider);
  }
}
