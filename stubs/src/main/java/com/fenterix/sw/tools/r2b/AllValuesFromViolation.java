// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.URIRef;

/** A property whose values must all be beans of the given class. */
public record AllValuesFromViolation(URIRef property, Class<?> cls) implements InvalidityReason {
}
