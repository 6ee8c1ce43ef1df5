/*
 * A legacy object property bean that adds no members and inherits everything from
 * AbstractObjectProperty. Both constructors forward the bean space, and the identity when one is
 * given, unchanged.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyObjectProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyObjectProperty'
 * 
 */
public abstract class AbstractLegacyObjectProperty extends AbstractObjectProperty implements LegacyObjectProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyObjectProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyObjectProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}



}
