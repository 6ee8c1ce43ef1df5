/*
 * Abstract base for XSDClass, extending AbstractClass with constructors only.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.XSDClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractXSDClass extends AbstractClass implements XSDClass {

	/**
	 * Constructor
	 */
	protected AbstractXSDClass(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractXSDClass(RdfBeanSpace pBeanSpace){
		// No identity is passed; the superclass decides it.
		super(pBeanSpace);
	}

}
