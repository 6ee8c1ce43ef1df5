/*
 * Abstract RDF bean base for OrderElement, adding only constructors over AbstractRdfBean.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.OrderElement;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractOrderElement extends AbstractRdfBean implements OrderElement {

	/**
	 * Constructor
	 */
	protected AbstractOrderElement(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractOrderElement(RdfBeanSpace pBeanSpace){
		// No identity is passed; AbstractRdfBean decides it.
		super(pBeanSpace);
	}

}
