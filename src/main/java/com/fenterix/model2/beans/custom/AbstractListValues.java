/*
 * Abstract typed list of PropertyValueEntry references behind the ListValues interface, declaring
 * no list behaviour of its own beyond AbstractRefList.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ListValues;
import com.fenterix.model2.beans.PropertyValueEntry;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListValues extends AbstractRefList<PropertyValueEntry> implements ListValues {

	
	/**
	 * Constructor
	 */
	protected AbstractListValues(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// The bean space and identity pass unchanged to the superclass.
		super(pBeanSpace,pIdentity);
	}
	
}
