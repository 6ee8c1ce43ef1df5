/*
 * A legacy object property binding bean that adds no members of its own. Both constructors forward
 * the bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyObjectPropertyBinding;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyObjectPropertyBinding'
 * 
 */
public abstract class AbstractLegacyObjectPropertyBinding extends AbstractRdfBean implements LegacyObjectPropertyBinding
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyObjectPropertyBinding(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyObjectPropertyBinding(RdfBeanSpace pBeanSpace)
	{
		// The lightweight form passes only the space.
		super(pBeanSpace);
	}

}
