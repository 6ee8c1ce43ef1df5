/*
 * A bean for the HasDbName interface that adds no members of its own. The two constructors forward
 * the bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.HasDbName;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.HasDbName'
 * 
 */
public abstract class AbstractHasDbName extends AbstractRdfBean implements HasDbName
{

	/**
	 * Default constructor
	 */
	protected AbstractHasDbName(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractHasDbName(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
