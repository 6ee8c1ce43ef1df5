// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/**
 * The node of an RDF container (rdf:Seq): its members hang from it under rdf:_1, rdf:_2, ... It
 * is a URI reference, so it equals a plain URIRef with the same URI.
 */
public class ElementContainer extends URIRef {

	public ElementContainer(String uri) {
		super(uri);
	}
}
