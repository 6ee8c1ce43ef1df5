/*
 * Abstract base for ModelIndividual, inheriting the runtime URI and document lookup of
 * AbstractModelElement and adding only constructors.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ModelIndividual;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractModelIndividual extends AbstractModelElement implements ModelIndividual {

	/**
	 * Constructor
	 */
	protected AbstractModelIndividual(RdfBeanSpace pBeanSpace,Element pIdentity){
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractModelIndividual(RdfBeanSpace pBeanSpace){
		// No identity is passed here; the superclass chain decides it.
		super(pBeanSpace);
	}

}
