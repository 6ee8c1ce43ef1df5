// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/** A node of an RDF graph: a URI reference (a container node is one too) or a literal. */
public interface Element {

	boolean isLiteral();

	/** Throws ClassCastException when this is not a literal. */
	Literal asLiteral();

	/** Throws ClassCastException when this is not a URI reference. */
	URIRef asURIRef();
}
