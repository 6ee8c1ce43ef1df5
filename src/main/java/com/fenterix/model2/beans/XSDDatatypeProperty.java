/*
 * Declares a datatype property that also carries the XSD element properties, and adds an attribute
 * flag that uses the same set, get, remove, has and validity method pattern.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface XSDDatatypeProperty extends DatatypeProperty, XSDElement, RdfBean {
	

	/**
	* attribute
	*/
	
	public void setAttribute(Boolean pAttribute);
	public Boolean getAttribute();
	public void removeAttribute();
	public boolean hasAttribute();
	public boolean isAttributeValid();
	public Collection<InvalidityReason> getAttributeInvalidityReasons();

}
