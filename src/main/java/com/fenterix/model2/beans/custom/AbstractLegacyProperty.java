package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyProperty'
 * 
 */
public abstract class AbstractLegacyProperty extends AbstractProperty implements LegacyProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		// Inherits from AbstractProperty; the constructors only forward and add no behavior.
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
