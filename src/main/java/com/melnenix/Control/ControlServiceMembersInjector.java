/*
 * Dagger members injector that fills ControlService's dependency fields. The constructor, or the
 * static create factory, stores a Service injector and six providers. injectMembers hands off to
 * injectFields, which runs the Service injector on the instance before assigning each of its own
 * fields from a provider.
 */
package com.melnenix.Control;

import android.app.Service;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.injection.ControlManager;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.injection.SocketMessageHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlServiceMembersInjector implements MembersInjector<ControlService> {
	private final Provider<ControlStreams> controlStreamProvider;

	private final Provider<Long> userIdProvider;

	private final Provider<SocketMessageHandler> messageHandlerProvider;

	private final Provider<ControlManager> controlManagerProvider;

	private final Provider<NotificationHelper> notifierProvider;

	private final MembersInjector<Service> serviceInjector;

	private final Provider<WatchManager> watchManagerProvider;

	public ControlServiceMembersInjector(MembersInjector<Service> serviceInjector, Provider<ControlStreams> controlStreamProvider, Provider<SocketMessageHandler> messageHandlerProvider,
			Provider<WatchManager> watchManagerProvider, Provider<Long> userIdProvider, Provider<ControlManager> controlManagerProvider, Provider<NotificationHelper> notifierProvider) {
		// These null checks are asserts, so they run only when assertions are enabled.
		assert serviceInjector != null;
		this.serviceInjector = serviceInjector;
		assert controlStreamProvider != null;
		this.controlStreamProvider = controlStreamProvider;
		assert messageHandlerProvider != null;
		this.messageHandlerProvider = messageHandlerProvider;
		assert watchManagerProvider != null;
		this.watchManagerProvider = watchManagerProvider;
		assert userIdProvider != null;
		this.userIdProvider = userIdProvider;
		assert controlManagerProvider != null;
		this.controlManagerProvider = controlManagerProvider;
		assert notifierProvider != null;
		this.notifierProvider = notifierProvider;
	}

	public static MembersInjector<ControlService> create(MembersInjector<Service> serviceInjector, Provider<ControlStreams> controlStreamProvider, Provider<SocketMessageHandler> messageHandlerProvider,
			Provider<WatchManager> watchManagerProvider, Provider<Long> userIdProvider, Provider<ControlManager> controlManagerProvider, Provider<NotificationHelper> notifierProvider) {
		return new ControlServiceMembersInjector(serviceInjector, controlStreamProvider, messageHandlerProvider, watchManagerProvider, userIdProvider, controlManagerProvider, notifierProvider);
	}

	@Override
	public void injectMembers(ControlService instance) {
		injectFields(instance);
	}

	/**
	 * Throws NullPointerException for a null instance before anything is injected; the inherited
	 * Service members are filled first so the fields below are set on an already injected service.
	 */
	public void injectFields(ControlService instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		serviceInjector.injectMembers(instance);
		// Each provider is queried once per injection.
		instance.controlStream = controlStreamProvider.get();
		instance.messageHandler = messageHandlerProvider.get();
		instance.watchManager = watchManagerProvider.get();
		// The Long from the provider is unboxed, so a null value throws NullPointerException here,
		// after the three earlier fields are already assigned.
		instance.userId = userIdProvider.get().longValue();
		instance.controlManager = controlManagerProvider.get();
		instance.notifier = notifierProvider.get();
	}
}
