package com.melnenix.injection;

import com.melnenix.Control.model.WatchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls fresh values from the three providers and calls the module. Nothing is cached.
 */
public final class ControlModuleFactory implements Factory<ControlManager> {
    private final ControlModule module;
    private final Provider<WatchManager> sessionManagerProvider;
    private final Provider<ControlStreams> messengerProvider;
    private final Provider<DataStoreHolder> repositoryProvider;

    public ControlModuleFactory(ControlModule module, Provider<WatchManager> sessionManagerProvider, Provider<ControlStreams>
            messengerProvider, Provider<DataStoreHolder> repositoryProvider) {
        // These asserts run only with assertions enabled. Otherwise a null provider passes here
        // and fails later, inside get().
        assert module != null;
        this.module = module;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert messengerProvider != null;
        this.messengerProvider = messengerProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ControlManager get() {
        return provideControlManager();
    }

    public ControlManager provideControlManager() {
        // Provider order must match the module's parameters: session manager, messenger, then
        // repository.
        ControlManager provided = module.provideControlManager(
                sessionManagerProvider.get(), messengerProvider.get(), repositoryProvider.get());
        // Enforces the rule for non-@Nullable providers. A null result fails right here.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ControlManager> create(ControlModule module,
                                                 Provider<WatchManager> sessionManagerProvider, Provider<ControlStreams> messengerProvider,
                                                 Provider<DataStoreHolder> repositoryProvider) {
        // Static entry point that generated component code uses to build this factory. It is the
        // same as calling the constructor.
        return new ControlModuleFactory(module, sessionManagerProvider, messengerProvider, repositoryProvider);
    }
}
