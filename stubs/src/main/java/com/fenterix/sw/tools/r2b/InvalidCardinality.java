// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.URIRef;

/** A property holding a number of values that breaks its cardinality. */
public record InvalidCardinality(URIRef property, Cardinality cardinality, int expected, int found)
		implements InvalidityReason {
}
