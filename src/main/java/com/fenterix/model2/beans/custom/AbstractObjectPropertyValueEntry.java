/*
 * Abstract RDF bean base for ObjectPropertyValueEntry, adding only constructors over
 * AbstractRdfBean.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ObjectPropertyValueEntry;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractObjectPropertyValueEntry extends AbstractRdfBean implements ObjectPropertyValueEntry {

	/**
	 * Constructor
	 */
	protected AbstractObjectPropertyValueEntry(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractObjectPropertyValueEntry(RdfBeanSpace pBeanSpace){
		// No identity is passed; AbstractRdfBean decides it.
		super(pBeanSpace);
	}

}
