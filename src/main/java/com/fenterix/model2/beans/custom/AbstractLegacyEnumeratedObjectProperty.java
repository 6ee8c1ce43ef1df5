package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyEnumeratedObjectProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyEnumeratedObjectProperty'
 * 
 */
public abstract class AbstractLegacyEnumeratedObjectProperty extends AbstractLegacyProperty implements LegacyEnumeratedObjectProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyEnumeratedObjectProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		// Extends AbstractLegacyProperty, not AbstractObjectProperty, so only the AbstractProperty
		// helpers apply to this bean.
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyEnumeratedObjectProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
