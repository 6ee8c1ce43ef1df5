// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;

/** Builds beans over the resources of one model. */
public interface RdfBeanSpace {

	/** The bean of the most specific registered class for e, or null. */
	RdfBean get(Element e);

	/** e viewed as type: null unless e has that type or a subtype of it. */
	RdfBean get(Element e, URIRef type);

	/** Creates and types a new resource, and answers its bean. */
	RdfBean newBean(URIRef type);

	Model getModel();
}
