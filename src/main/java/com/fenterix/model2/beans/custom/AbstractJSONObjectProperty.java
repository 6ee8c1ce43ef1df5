/*
 * A JSON object property bean that adds no members and inherits everything from
 * AbstractObjectProperty. Both constructors forward the bean space, and the identity when one is
 * given, unchanged.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.JSONObjectProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.JSONObjectProperty'
 * 
 */
public abstract class AbstractJSONObjectProperty extends AbstractObjectProperty implements JSONObjectProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractJSONObjectProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractJSONObjectProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}


}
