// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

/** A position in a triple. */
public enum TriplePos {
	SUBJECT;

	public Element of(Triple t) {
		return t.getSubject();
	}
}
