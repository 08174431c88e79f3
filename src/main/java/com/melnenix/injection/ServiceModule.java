package com.melnenix.injection;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Bindings of the background control service: the control event streams and the socket message
 * handler it sends through.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public ControlStreams provideControlStreams() {
        return new ControlStreams();
    }

    @Provides
    @Singleton
    public SocketMessageHandler provideSocketMessageHandler() {
        return new SocketMessageDispatcher();
    }
}
