/*
 * Fills the two injectable fields of a DisplayImageInChatActivity after the BaseActivity injector
 * has filled the inherited ones. create and the constructor only store the base injector and two
 * providers. injectMembers calls each provider's get once per injection.
 */
package com.melnenix.ui;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayImageInChatActivityMembersInjector implements MembersInjector<DisplayImageInChatActivity> {
  private final MembersInjector<BaseActivity> superInjector;
  /**
   * Supplies the ControlStreams stored in the activity's dataService field.
   */
  private final Provider<ControlStreams> chatImageProvider;
  /**
   * Supplies the WatchManager stored in the activity's controlManager field.
   */
  private final Provider<WatchManager> chatImageSupport;

  public DisplayImageInChatActivityMembersInjector(
      MembersInjector<BaseActivity> superInjector,
      Provider<ControlStreams> chatImageProvider,
      Provider<WatchManager> chatImageSupport) {
    // These asserts only take effect when assertions are enabled at runtime.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert chatImageProvider != null;
    this.chatImageProvider = chatImageProvider;
    assert chatImageSupport != null;
    this.chatImageSupport = chatImageSupport;
  }

  public static MembersInjector<DisplayImageInChatActivity> create(
      MembersInjector<BaseActivity> superInjector,
      Provider<ControlStreams> chatImageProvider,
      Provider<WatchManager> chatImageSupport) {
    return new DisplayImageInChatActivityMembersInjector(superInjector, chatImageProvider, chatImageSupport);
  }

  @Override
  public void injectMembers(DisplayImageInChatActivity activity) {
    // A null target fails immediately, before any injector or provider runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseActivity members are injected before this class's two fields.
    superInjector.injectMembers(activity);
    activity.dataService = chatImageProvider.get();
    activity.controlManager = chatImageSupport.get();
  }
}
