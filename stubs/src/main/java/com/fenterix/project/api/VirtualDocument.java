// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.api;

import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.MissingBeanResolver;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

import java.util.Set;

/** A bean space with the table of the documents its outside elements come from. */
public interface VirtualDocument extends RdfBeanSpace {

	ExternalReferences getReferences();

	/** Beans typed type or any subtype of it. */
	<T extends RdfBean> Set<T> getBeansByType(URIRef type);

	/** Beans typed exactly type. */
	<T extends RdfBean> Set<T> getBeansByStrictType(URIRef type);

	/** Null detaches the resolver. */
	void setMissingBeanResolver(MissingBeanResolver r);

	/** Whether b's element is held here. */
	boolean contains(RdfBean b);
}
