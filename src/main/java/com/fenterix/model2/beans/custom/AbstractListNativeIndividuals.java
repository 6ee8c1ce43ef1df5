/*
 * Abstract typed list of NativeIndividual references: it fixes the element type of AbstractRefList
 * and joins it to the ListNativeIndividuals interface.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ListNativeIndividuals;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.tools.r2b.AbstractRefList;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractListNativeIndividuals extends AbstractRefList<NativeIndividual> implements ListNativeIndividuals {

	
	/**
	 * Constructor
	 */
	protected AbstractListNativeIndividuals(RdfBeanSpace pBeanSpace,ElementContainer pIdentity){
		// The bean space and identity pass unchanged to AbstractRefList.
		super(pBeanSpace,pIdentity);
	}
	
}
