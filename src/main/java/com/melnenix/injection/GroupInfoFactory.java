/*
 * Supplies GroupInfo from provideGroupInfo. Unlike the other factories here, get() has no null
 * check, so a null from the module reaches the caller as is.
 */
package com.melnenix.injection;

import com.melnenix.entity.GroupInfo;

import dagger.internal.Factory;

public final class GroupInfoFactory implements Factory<GroupInfo> {
  private final PresentationModule module;

  public GroupInfoFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<GroupInfo> create(PresentationModule module) {  
    return new GroupInfoFactory(module);
  }

  @Override
  public GroupInfo get() {  
    return module.provideGroupInfo();
  }
}
