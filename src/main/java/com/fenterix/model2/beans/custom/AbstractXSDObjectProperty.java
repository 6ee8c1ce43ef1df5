/*
 * Abstract base for XSDObjectProperty that inherits the typed name, icon path and inverse lookup
 * of AbstractObjectProperty.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.XSDObjectProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractXSDObjectProperty extends AbstractObjectProperty implements XSDObjectProperty {

	/**
	 * Constructor
	 */
	protected AbstractXSDObjectProperty(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractXSDObjectProperty(RdfBeanSpace pBeanSpace){
		// No identity is passed; the superclass chain decides it.
		super(pBeanSpace);
	}

}
