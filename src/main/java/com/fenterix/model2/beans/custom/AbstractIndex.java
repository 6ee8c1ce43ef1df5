/*
 * An index bean that adds no members of its own. Both constructors forward the bean space, and the
 * identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.Index;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.Index'
 * 
 */
public abstract class AbstractIndex extends AbstractRdfBean implements Index
{

	/**
	 * Default constructor
	 */
	protected AbstractIndex(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractIndex(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
