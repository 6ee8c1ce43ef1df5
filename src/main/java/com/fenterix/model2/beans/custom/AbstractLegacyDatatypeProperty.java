/*
 * A legacy datatype property bean that adds no members. It inherits the "name :: type" display
 * name, the range helpers and the visibility-based icon from AbstractDatatypeProperty.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyDatatypeProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyDatatypeProperty'
 * 
 */
public abstract class AbstractLegacyDatatypeProperty extends AbstractDatatypeProperty implements LegacyDatatypeProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyDatatypeProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyDatatypeProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
