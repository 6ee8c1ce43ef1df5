// Plain stand-in for the host platform's service manager (com.fenterix.service), which is published nowhere.
package com.fenterix.service.events;

/** An event: its id, what it is about (a document for project events) and the action taken. */
public class ServiceEvent {

	private final String id;
	private final Object source;
	private final String action;

	public ServiceEvent(String id, Object source, String action) {
		this.id = id;
		this.source = source;
		this.action = action;
	}

	public String getId() {
		return id;
	}

	public Object getSource() {
		return source;
	}

	public String getAction() {
		return action;
	}
}
