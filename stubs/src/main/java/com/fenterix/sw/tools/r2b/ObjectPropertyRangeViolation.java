// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;

import java.util.Collection;

/** A value that is no bean of the expected class; valueTypes are its rdf:types. */
public record ObjectPropertyRangeViolation(URIRef property, Element value, Class<?> expected,
		Collection<Element> valueTypes) implements InvalidityReason {
}
