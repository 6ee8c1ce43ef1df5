/*
 * Abstract typed list of OrderElement references behind the ListOrderProperties interface,
 * declaring no list behaviour of its own beyond AbstractRefList.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ListOrderProperties;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListOrderProperties extends AbstractRefList<OrderElement> implements ListOrderProperties {

	
	/**
	 * Constructor
	 */
	protected AbstractListOrderProperties(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// The bean space and identity pass unchanged to AbstractRefList.
		super(pBeanSpace,pIdentity);
	}
	
}
