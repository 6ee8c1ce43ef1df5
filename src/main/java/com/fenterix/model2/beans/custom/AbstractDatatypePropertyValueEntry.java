/*
 * A value-entry bean for datatype properties that adds no members. Both constructors forward the
 * bean space, and the identity when one is given, to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.DatatypePropertyValueEntry;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.DatatypePropertyValueEntry'
 * 
 */
public abstract class AbstractDatatypePropertyValueEntry extends AbstractRdfBean implements DatatypePropertyValueEntry
{

	/**
	 * Default constructor
	 */
	protected AbstractDatatypePropertyValueEntry(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractDatatypePropertyValueEntry(RdfBeanSpace pBeanSpace)
	{
		// The lightweight form passes only the space.
		super(pBeanSpace);
	}

}
