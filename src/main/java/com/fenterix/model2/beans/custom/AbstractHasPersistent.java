/*
 * A bean for the HasPersistent interface that adds no members of its own. Both constructors
 * forward the bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.HasPersistent;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.HasPersistent'
 * 
 */
public abstract class AbstractHasPersistent extends AbstractRdfBean implements HasPersistent
{

	/**
	 * Default constructor
	 */
	protected AbstractHasPersistent(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractHasPersistent(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

	
	
}
