package com.melnenix.injection;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Fragment get() {
    Fragment provided = module.provideFragment();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Fragment> create(FragmentModule module) {
    return new FragmentFactory(module);
  }
}
