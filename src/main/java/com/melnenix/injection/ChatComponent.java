package com.melnenix.injection;

import com.melnenix.ui.ChatActivity;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = ControlModule.class
)
public interface ChatComponent {

    /**
     * Shares ControlModule with ControlComponent. Being unscoped, each component builds its own
     * ControlManager.
     */
    void injectChatActivity(ChatActivity chatActivity);
}
