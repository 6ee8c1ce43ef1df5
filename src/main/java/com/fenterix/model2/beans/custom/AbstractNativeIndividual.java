/*
 * Abstract base for NativeIndividual, a ModelIndividual subtype that adds only constructors
 * forwarding to AbstractModelIndividual.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractNativeIndividual extends AbstractModelIndividual implements NativeIndividual {

	/**
	 * Constructor
	 */
	protected AbstractNativeIndividual(RdfBeanSpace pBeanSpace,Element pIdentity){
		// Wraps an existing identity element.
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractNativeIndividual(RdfBeanSpace pBeanSpace){
		// No identity is passed; the superclass chain decides it.
		super(pBeanSpace);
	}

}
