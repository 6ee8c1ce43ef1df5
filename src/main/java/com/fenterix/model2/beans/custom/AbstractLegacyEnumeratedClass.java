package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyEnumeratedClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyEnumeratedClass'
 * 
 */
public abstract class AbstractLegacyEnumeratedClass extends AbstractRdfBean implements LegacyEnumeratedClass
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyEnumeratedClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		// Extends AbstractRdfBean directly, not AbstractClass, so the class icon, typed name and
		// property helpers do not apply.
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyEnumeratedClass(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
