/*
 * Fills the injectable fields of a GroupControlActivity. It runs the BaseActivity injector first,
 * then sets adapterProvider to a Dagger DoubleCheckLazy over the ImagePagerAdapter provider, so
 * the adapter is fetched on the first get() and that same instance is returned on every later
 * get().
 */
package com.melnenix.Control.activity;

import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.ui.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class GroupControlActivityMembersInjector implements MembersInjector<GroupControlActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<ImagePagerAdapter> lazyProvider;
  
  public GroupControlActivityMembersInjector(MembersInjector<BaseActivity> membersInjector, Provider<ImagePagerAdapter> adapterProvider)
  {
    assert (membersInjector != null);
    this.baseMembersInjector = membersInjector;
    assert (adapterProvider != null);
    this.lazyProvider = adapterProvider;
  }
  
  public static MembersInjector<GroupControlActivity> create(MembersInjector<BaseActivity> membersInjector, Provider<ImagePagerAdapter> adapterProvider)
  {
    return new GroupControlActivityMembersInjector(membersInjector, adapterProvider);
  }
  
  public void injectGroupControlActivity(GroupControlActivity activity)
  {
    // A null activity is rejected before either injector runs, so no field is ever set on a
    // partial injection.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.baseMembersInjector.injectMembers(activity);
    activity.adapterProvider = DoubleCheckLazy.create(this.lazyProvider);
  }
  
  @Override
  public void injectMembers(GroupControlActivity activity)
  {
    injectGroupControlActivity(activity);
  }
}
