// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

import com.fenterix.sw.Model;

/** Selects triples of a model. */
public interface TriplePattern {

	/** Matches every triple. */
	TriplePattern ALL = (triple, model) -> true;

	boolean matches(Triple triple, Model model);
}
