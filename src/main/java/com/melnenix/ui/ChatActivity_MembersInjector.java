/*
 * Dagger members injector for ChatActivity: injectMembers runs the injector supplied for
 * BaseFragmentActivity on the instance, then sets messageSender to the value returned by
 * chatProvider.get().
 */
package com.melnenix.ui;

import com.melnenix.injection.ControlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final MembersInjector<BaseFragmentActivity> baseInjector;
  private final Provider<ControlManager> chatProvider;

  /**
   * The asserts only trip when Java assertions are enabled; otherwise null arguments are stored
   * and fail later, on first use in injectMembers.
   */
  public ChatActivity_MembersInjector(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<ControlManager> chatProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
  }

  public static MembersInjector<ChatActivity> create(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<ControlManager> chatProvider) {
    return new ChatActivity_MembersInjector(baseInjector, chatProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the ChatActivity field is set.
    baseInjector.injectMembers(instance);
    instance.messageSender = chatProvider.get();
  }
}
