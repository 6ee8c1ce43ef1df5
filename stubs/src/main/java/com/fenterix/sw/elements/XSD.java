// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/** XML Schema datatypes. */
public final class XSD {
	public static final String NS = "http://www.w3.org/2001/XMLSchema#";
	public static final URIRef STRING = new URIRef(NS, "string");
	public static final URIRef BOOLEAN = new URIRef(NS, "boolean");
	public static final URIRef INT = new URIRef(NS, "int");
	public static final URIRef LANGUAGE = new URIRef(NS, "language");

	private XSD() {
	}
}
