/*
 * Abstract typed list of LegacyIndividual references: it fixes the element type of AbstractRefList
 * and joins it to the ListLegacyIndividuals interface.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyIndividual;
import com.fenterix.model2.beans.ListLegacyIndividuals;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListLegacyIndividuals extends AbstractRefList<LegacyIndividual> implements ListLegacyIndividuals {

	
	/**
	 * Constructor
	 */
	protected AbstractListLegacyIndividuals(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// The bean space and identity pass unchanged to AbstractRefList.
		super(pBeanSpace,pIdentity);
	}
	
}
