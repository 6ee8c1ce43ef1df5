// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

public final class RDFS {
	public static final String NS = "http://www.w3.org/2000/01/rdf-schema#";
	public static final URIRef RANGE = new URIRef(NS, "range");

	private RDFS() {
	}
}
