/*
 * Declares a bean with two single-valued string fields, range field and domain field, each with
 * get, set, remove, presence and validity accessors and a collection of invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface LegacyObjectPropertyBinding extends RdfBean {

	String getRangeField();
	void setRangeField(String pRangeField);
	void removeRangeField();
	boolean hasRangeField();
	boolean isRangeFieldValid();
	Collection<InvalidityReason> getRangeFieldInvalidityReasons();
	String getDomainField();
	void setDomainField(String pDomainField);
	void removeDomainField();
	boolean hasDomainField();
	boolean isDomainFieldValid();
	Collection<InvalidityReason> getDomainFieldInvalidityReasons();
}
