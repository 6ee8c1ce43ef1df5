/*
 * A JSON datatype property bean that adds no members. It inherits the "name :: type" display name,
 * the range helpers and the visibility-based icon from AbstractDatatypeProperty.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.JSONDatatypeProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.JSONDatatypeProperty'
 * 
 */
public abstract class AbstractJSONDatatypeProperty extends AbstractDatatypeProperty implements JSONDatatypeProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractJSONDatatypeProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractJSONDatatypeProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
