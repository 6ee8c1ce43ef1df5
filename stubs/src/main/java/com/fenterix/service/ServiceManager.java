// Plain stand-in for the host platform's service manager (com.fenterix.service), which is published nowhere.
package com.fenterix.service;

import com.fenterix.service.events.ServiceEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The registry of services, and the delivery of events to their subscribers. */
public enum ServiceManager {
	INSTANCE;

	private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();
	private final Map<String, Set<IServiceListener>> listeners = new ConcurrentHashMap<String, Set<IServiceListener>>();

	/** The host's call: registers a service under the type it is looked up by. */
	public <T> void registerService(Class<T> type, T service) {
		services.put(type, service);
	}

	/** The service registered under that type, or null. */
	public Object getService(Class<?> type) {
		return services.get(type);
	}

	public void subscribeToEvent(String eventId, IServiceListener listener) {
		listeners.computeIfAbsent(eventId, k -> new LinkedHashSet<IServiceListener>()).add(listener);
	}

	public void unsubscribeToEvent(String eventId, IServiceListener listener) {
		Set<IServiceListener> subscribed = listeners.get(eventId);
		if (subscribed != null) {
			subscribed.remove(listener);
		}
	}

	/** The host's call: delivers the event to the subscribers of its id. */
	public void fireEvent(ServiceEvent event) {
		Set<IServiceListener> subscribed = listeners.get(event.getId());
		if (subscribed != null) {
			for (IServiceListener l : new ArrayList<IServiceListener>(subscribed)) {
				l.handler(event);
			}
		}
	}
}
