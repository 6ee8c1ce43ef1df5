/*
 * A bean for internationalized data that adds no members of its own. Both constructors forward the
 * bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.I18nData;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.I18nData'
 * 
 */
public abstract class AbstractI18nData extends AbstractRdfBean implements I18nData
{

	/**
	 * Default constructor
	 */
	protected AbstractI18nData(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractI18nData(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

}
