// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;

/** Answers the beans of elements that a space does not describe. */
public interface MissingBeanResolver {

	/** The bean for the element, or null. */
	<T extends RdfBean> T resolve(Element reference);
}
