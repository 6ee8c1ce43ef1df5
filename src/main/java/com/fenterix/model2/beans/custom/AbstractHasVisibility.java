/*
 * A bean for the HasVisibility interface that adds no members of its own. Both constructors
 * forward the bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.HasVisibility;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.HasVisibility'
 * 
 */
public abstract class AbstractHasVisibility extends AbstractRdfBean implements HasVisibility
{

	/**
	 * Default constructor
	 */
	protected AbstractHasVisibility(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractHasVisibility(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
