// Plain stand-in for the host platform's service manager (com.fenterix.service), which is published nowhere.
package com.fenterix.service;

public enum Priority {
	HIGH
}
