/*
 * An imported class bean that inherits all of AbstractClass's behavior. getTypedName there checks
 * for ImportedClass and shows the referenced class's name instead of this bean's own name.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ImportedClass;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.ImportedClass'
 * 
 */
public abstract class AbstractImportedClass extends AbstractClass implements ImportedClass
{

	/**
	 * Default constructor
	 */
	protected AbstractImportedClass(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractImportedClass(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}


}
