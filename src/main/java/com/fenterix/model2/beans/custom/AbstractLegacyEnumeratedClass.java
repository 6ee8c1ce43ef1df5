package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyEnumeratedClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyEnumeratedClass'
 * 
 */
public abstract class AbstractLegacyEnumeratedClass extends AbstractLegacyClass implements LegacyEnumeratedClass
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyEnumeratedClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		// Inherits the class icon, typed name and property helpers through AbstractLegacyClass.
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
