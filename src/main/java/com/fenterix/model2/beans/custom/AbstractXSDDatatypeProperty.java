/*
 * Abstract base for XSDDatatypeProperty, extending AbstractDatatypeProperty with constructors
 * only.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.XSDDatatypeProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractXSDDatatypeProperty extends AbstractDatatypeProperty implements XSDDatatypeProperty {

	/**
	 * Constructor
	 */
	protected AbstractXSDDatatypeProperty(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractXSDDatatypeProperty(RdfBeanSpace pBeanSpace){
		// No identity is passed; the superclass chain decides it.
		super(pBeanSpace);
	}

}
