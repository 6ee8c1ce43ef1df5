/*
 * An imported native individual bean that adds no members and inherits everything from
 * AbstractNativeIndividual. Both constructors forward the bean space, and the identity when one is
 * given, to that superclass.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ImportedNativeIndividual;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.ImportedNativeIndividual'
 * 
 */
public abstract class AbstractImportedNativeIndividual extends AbstractNativeIndividual implements ImportedNativeIndividual
{

	/**
	 * Default constructor
	 */
	protected AbstractImportedNativeIndividual(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractImportedNativeIndividual(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}


}
