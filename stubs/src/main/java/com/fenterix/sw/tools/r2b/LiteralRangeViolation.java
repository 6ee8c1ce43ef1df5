// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;

/** A literal value that is not one of the expected datatype (null: no datatype is named). */
public record LiteralRangeViolation(URIRef property, Element value, URIRef expectedDatatype,
		LiteralRangeViolationType type) implements InvalidityReason {
}
