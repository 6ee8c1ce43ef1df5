/*
 * Joins DatatypeProperty and LegacyProperty and adds one single-valued string property, field,
 * with set, remove, has and validity accessors.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

@SuppressWarnings("javadoc")
public interface LegacyDatatypeProperty extends DatatypeProperty, LegacyProperty, RdfBean{

	public String getField();

	public void setField(String pField);

	public void removeField();

	public boolean hasField();

	public boolean isFieldValid();

	public Collection<InvalidityReason> getFieldInvalidityReasons();


}
