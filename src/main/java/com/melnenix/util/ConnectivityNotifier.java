/*
 * Keeps one lazily created instance holding connectivity listeners and passes each connected or
 * disconnected change to every listener in registration order.
 */
package com.melnenix.util;

import com.melnenix.service.ConnectivityChangeReceiver;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityNotifier {

	List<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();
	static ConnectivityNotifier instance;

	ConnectivityNotifier() {

	}

	public interface ConnectivityListener {
		public void onConnectivityChanged(boolean connected);
	}

	public static ConnectivityNotifier getInstance() {
		if (instance == null) {
			instance = new ConnectivityNotifier();
		}
		return instance;
	}

	public void addListener(ConnectivityListener listerner) {
		// Duplicates, judged by equals, are ignored; a new listener is called at once with the
		// current network availability so it need not wait for the next change.
		if (!listeners.contains(listerner)) {
			listeners.add(listerner);
			listerner
					.onConnectivityChanged(ConnectivityChangeReceiver
							.isNetworkAvailable());
		}
	}

	public void notifyConnectivity(boolean connected) {
		for (ConnectivityListener listener : listeners) {
			listener.onConnectivityChanged(connected);
		}
	}

	public void removeListener(ConnectivityListener listerner) {
		if (listeners.contains(listerner)) {
			listeners.remove(listerner);
		}

	}
	
}
