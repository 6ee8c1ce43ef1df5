/*
 * Abstract RDF bean base for PropertyValueEntry, adding only constructors over AbstractRdfBean.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.PropertyValueEntry;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractPropertyValueEntry extends AbstractRdfBean implements PropertyValueEntry {

	/**
	 * Constructor
	 */
	protected AbstractPropertyValueEntry(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractPropertyValueEntry(RdfBeanSpace pBeanSpace){
		// No identity is passed; AbstractRdfBean decides it.
		super(pBeanSpace);
	}

}
