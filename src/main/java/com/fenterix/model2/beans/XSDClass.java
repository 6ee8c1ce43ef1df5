/*
 * Declares a bean that is both a model Class and an XSDElement, and adds three properties: an XSD
 * wrapper, an ordered-class flag and a WSDL namespace. Each property follows the same pattern of
 * set, get, remove and has, plus a boolean validity check and a method that collects the reasons
 * for invalidity.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.xsd.beans.XSDWrapper;

import java.util.Collection;

public interface XSDClass extends Class, XSDElement, RdfBean {
	

	/**
	* xsdWrapper
	*/
	
	public void setXsdWrapper(XSDWrapper pXsdWrapper);
	public XSDWrapper getXsdWrapper();
	public void removeXsdWrapper();
	public boolean hasXsdWrapper();
	public boolean isXsdWrapperValid();
	public Collection<InvalidityReason> getXsdWrapperInvalidityReasons();

	/**
	* isOrderedClass
	*/
	
	public void setIsOrderedClass(Boolean pIsOrderedClass);
	/**
	 * The Boolean wrapper type lets the getter return null, which a primitive boolean could not.
	 */
	public Boolean getIsOrderedClass();
	public void removeIsOrderedClass();
	public boolean hasIsOrderedClass();
	public boolean isIsOrderedClassValid();
	public Collection<InvalidityReason> getIsOrderedClassInvalidityReasons();

	/**
	* wsdlNamespace
	*/
	
	public void setWsdlNamespace(String pWsdlNamespace);
	public String getWsdlNamespace();
	public void removeWsdlNamespace();
	public boolean hasWsdlNamespace();
	public boolean isWsdlNamespaceValid();
	public Collection<InvalidityReason> getWsdlNamespaceInvalidityReasons();

}
