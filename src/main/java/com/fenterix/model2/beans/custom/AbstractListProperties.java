/*
 * Abstract typed list of Property references behind the ListProperties interface, declaring no
 * list behaviour of its own beyond AbstractRefList.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ListProperties;
import com.fenterix.model2.beans.Property;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListProperties extends AbstractRefList<Property> implements ListProperties {

	
	/**
	 * Constructor
	 */
	protected AbstractListProperties(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// The bean space and identity pass unchanged to the superclass.
		super(pBeanSpace,pIdentity);
	}
	
}
