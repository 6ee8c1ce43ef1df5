/*
 * Extends an XSD typed element with three properties: an XSD namespace, a nillable flag and an XSD
 * name. Each property has setter, getter, remover and presence methods, plus a boolean validity
 * check and a method that lists the reasons for invalidity. This lets callers either test a value
 * quickly or report every problem with it.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.xsd.beans.XSDTypedElement;

import java.util.Collection;

public interface XSDElement extends XSDTypedElement, RdfBean {
	

	/**
	* xsdNamespace
	*/
	
	public void setXsdNamespace(String pXsdNamespace);
	public String getXsdNamespace();
	public void removeXsdNamespace();
	public boolean hasXsdNamespace();
	public boolean isXsdNamespaceValid();
	public Collection<InvalidityReason> getXsdNamespaceInvalidityReasons();

	/**
	* nillable
	*/
	
	public void setNillable(Boolean pNillable);
	public Boolean getNillable();
	public void removeNillable();
	public boolean hasNillable();
	public boolean isNillableValid();
	public Collection<InvalidityReason> getNillableInvalidityReasons();

	/**
	* xsdName
	*/
	
	public void setXsdName(String pXsdName);
	public String getXsdName();
	public void removeXsdName();
	public boolean hasXsdName();
	public boolean isXsdNameValid();
	public Collection<InvalidityReason> getXsdNameInvalidityReasons();

}
