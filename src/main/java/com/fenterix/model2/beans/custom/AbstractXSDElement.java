/*
 * Abstract RDF bean base for XSDElement, adding only constructors over AbstractRdfBean.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.XSDElement;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractXSDElement extends AbstractRdfBean implements XSDElement {

	/**
	 * Constructor
	 */
	protected AbstractXSDElement(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractXSDElement(RdfBeanSpace pBeanSpace){
		// No identity is passed; AbstractRdfBean decides it.
		super(pBeanSpace);
	}

}
