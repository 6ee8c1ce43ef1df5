/*
 * A JSON class bean that adds no members. It inherits the icon choice, the typed name with its
 * document suffix, and the property queries from AbstractClass.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.JSONClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.JSONClass'
 * 
 */
public abstract class AbstractJSONClass extends AbstractClass implements JSONClass
{

	/**
	 * Default constructor
	 */
	protected AbstractJSONClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractJSONClass(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
