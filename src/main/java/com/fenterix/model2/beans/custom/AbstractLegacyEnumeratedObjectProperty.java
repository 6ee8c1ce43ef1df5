package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyEnumeratedObjectProperty;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyEnumeratedObjectProperty'
 * 
 */
public abstract class AbstractLegacyEnumeratedObjectProperty extends AbstractRdfBean implements LegacyEnumeratedObjectProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyEnumeratedObjectProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		// Extends AbstractRdfBean directly, not AbstractObjectProperty or AbstractProperty, so
		// none of their helpers apply to this bean.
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
