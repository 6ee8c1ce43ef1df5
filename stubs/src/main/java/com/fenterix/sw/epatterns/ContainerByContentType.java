// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.epatterns;

/** How a container's members are compared with the given content. */
public enum ContainerByContentType {
	/** The container holds every given element. */
	ALL
}
