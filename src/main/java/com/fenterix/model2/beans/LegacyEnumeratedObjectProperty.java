/*
 * Joins HasPersistent and LegacyProperty and adds one single-valued string property,
 * dbValuesField, with set, remove, has and validity accessors.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

@SuppressWarnings("javadoc")
public interface LegacyEnumeratedObjectProperty extends HasPersistent, LegacyProperty, RdfBean{

	public String getDbValuesField();

	public void setDbValuesField(String pDbValuesField);

	public void removeDbValuesField();

	public boolean hasDbValuesField();

	public boolean isDbValuesFieldValid();

	public Collection<InvalidityReason> getDbValuesFieldInvalidityReasons();


}
