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
	private final Provider<ControlStreams> connectionProvider;

	private final Provider<Long> userIdProvider;

	private final Provider<SocketMessageHandler> userProvider;

	private final Provider<ControlManager> preferencesProvider;

	private final Provider<NotificationHelper> statusProvider;

	private final MembersInjector<Service> serviceInjector;

	private final Provider<WatchManager> settingsProvider;

	/**
	 * The asserts only run when assertions are enabled. Otherwise a null provider is accepted here
	 * and fails later in injectFields.
	 */
	public ControlServiceMembersInjector(MembersInjector<Service> serviceInjector, Provider<ControlStreams> connectionProvider, Provider<SocketMessageHandler> userProvider,
			Provider<WatchManager> settingsProvider, Provider<Long> userIdProvider, Provider<ControlManager> preferencesProvider, Provider<NotificationHelper> statusProvider) {
		assert serviceInjector != null;
		this.serviceInjector = serviceInjector;
		assert connectionProvider != null;
		this.connectionProvider = connectionProvider;
		assert userProvider != null;
		this.userProvider = userProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert userIdProvider != null;
		this.userIdProvider = userIdProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
		assert statusProvider != null;
		this.statusProvider = statusProvider;
	}

	/**
	 * Static factory equivalent to calling the constructor.
	 */
	public static MembersInjector<ControlService> create(MembersInjector<Service> serviceInjector, Provider<ControlStreams> connectionProvider, Provider<SocketMessageHandler> userProvider,
			Provider<WatchManager> settingsProvider, Provider<Long> userIdProvider, Provider<ControlManager> preferencesProvider, Provider<NotificationHelper> statusProvider) {
		return new ControlServiceMembersInjector(serviceInjector, connectionProvider, userProvider, settingsProvider, userIdProvider, preferencesProvider, statusProvider);
	}

	@Override
	public void injectMembers(ControlService instance) {
		injectFields(instance);
	}

	public void injectFields(ControlService instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Service members are injected before this class's own fields.
		serviceInjector.injectMembers(instance);
		// Each provider is queried once per injection. The target fields are set as the code maps
		// them, whatever the provider names suggest.
		instance.repository = connectionProvider.get();
		instance.coreBinder = userProvider.get();
		instance.controlManager = settingsProvider.get();
		// Unboxed, so a provider returning null throws here.
		instance.userId = userIdProvider.get().longValue();
		instance.controlHandler = preferencesProvider.get();
		instance.notifier = statusProvider.get();
	}
}
