// Plain stand-in for the host platform's service manager (com.fenterix.service), which is published nowhere.
package com.fenterix.service;

import com.fenterix.service.events.ServiceEvent;

/** Receives the events it subscribed to. */
public interface IServiceListener {

	void handler(ServiceEvent e);
}
