// Plain stand-in for the host platform's service manager (com.fenterix.service), which is published nowhere.
package com.fenterix.service;

/** A service the host loads, starts, stops and unloads. */
public interface Service {

	void load();

	void unload();

	void start();

	void stop();

	Priority getPriority();
}
