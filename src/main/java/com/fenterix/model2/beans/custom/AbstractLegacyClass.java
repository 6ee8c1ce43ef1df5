/*
 * A legacy class bean that adds no members. It inherits the icon choice, the typed name with its
 * document suffix, and the property queries from AbstractClass.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyClass'
 * 
 */
public abstract class AbstractLegacyClass extends AbstractClass implements LegacyClass
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyClass(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}



}
