// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Triple;

import java.util.Set;

/** A Java view of one RDF resource. */
public interface RdfBean {

	Element getIdentity();

	RdfBeanSpace getSpace();

	/** The triples with this bean as subject. */
	Set<Triple> getTriples();

	boolean isValid();

	Validity getValidity();
}
