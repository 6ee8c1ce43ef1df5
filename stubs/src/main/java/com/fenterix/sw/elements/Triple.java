// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

public interface Triple {

	Element getSubject();

	Element getPredicate();

	Element getObject();
}
