package com.melnenix.injection;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.activity.ChatControlActivity;
import com.melnenix.Control.activity.ControlledActivity;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.Control.activity.QuickControlActivity;
import com.melnenix.ui.FriendsPrepareControlActivity;
import com.melnenix.ui.GroupPrepareControlActivity;
import com.melnenix.view.PartnersPopWindow;

import dagger.Component;

/**
 * ControlModule has no default constructor. The component's builder must therefore receive a
 * ControlModule instance.
 */
@Component(
        dependencies = ApplicationComponent.class,
        modules = {ControlModule2.class, ControlModule.class}
)
public interface ControlComponent {

    // Dagger matches inject methods by declared parameter type. Only fields of that type and its
    // supertypes are filled.
    void injectControlService(ControlService controlService);

    void injectChatControlActivity(ChatControlActivity chatControlActivity);

    void injectControlledActivity(ControlledActivity controlledActivity);

    void injectControllerControllingActivity(ControllerControllingActivity controllerControllingActivity);

    void injectQuickControlActivity(QuickControlActivity quickControlActivity);

    void injectFriendsPrepareControlActivity(FriendsPrepareControlActivity friendsPrepareControlActivity);

    void injectGroupPrepareControlActivity(GroupPrepareControlActivity groupPrepareControlActivity);

    void injectControlView(PartnersPopWindow partnersPopWindow);
}
