/*
 * Abstract typed list of LegacyObjectPropertyBinding references: it fixes the element type of
 * AbstractRefList and joins it to the ListLegacyObjectPropertyBindings interface.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyObjectPropertyBinding;
import com.fenterix.model2.beans.ListLegacyObjectPropertyBindings;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListLegacyObjectPropertyBindings extends AbstractRefList<LegacyObjectPropertyBinding> implements ListLegacyObjectPropertyBindings {

	
	/**
	 * Constructor
	 */
	protected AbstractListLegacyObjectPropertyBindings(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// Adds no state; the bean space and container identity go unchanged to AbstractRefList.
		super(pBeanSpace,pIdentity);
	}
	
}
