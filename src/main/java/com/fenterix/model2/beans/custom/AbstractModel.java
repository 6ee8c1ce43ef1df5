/*
 * Abstract RDF bean base for Model, adding only constructors over AbstractRdfBean.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.Model;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractModel extends AbstractRdfBean implements Model {

	
	/**
	 * Constructor
	 */
	protected AbstractModel(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}
	
	/**
	 * Constructor
	 */
	protected AbstractModel(RdfBeanSpace pBeanSpace){
		// No identity is passed here, so AbstractRdfBean decides it.
		super(pBeanSpace);
	}
	
}
