/*
 * Adds a multi-valued integer divisibleBy property to a datatype property that also carries the
 * shared JSON property accessors, with add and remove for one value, set from a collection or a
 * single value, and a no-argument remove.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

@SuppressWarnings("javadoc")
public interface JSONDatatypeProperty extends DatatypeProperty, JSONDatatypePropertyJSONObjectPropertyUnion, RdfBean{

	public Collection<Integer> getDivisibleBy();

	public void addDivisibleBy(Integer pDivisibleBy);

	public void removeDivisibleBy(Integer pDivisibleBy);

	public void removeDivisibleBy();

	public void setDivisibleBy(Collection<Integer> pDivisibleBy);

	public void setDivisibleBy(Integer pDivisibleBy);

	/**
	 * Gives one Integer out of a property that may hold several; this signature does not fix which
	 * one, so use getDivisibleBy when all values matter.
	 */
	public Integer getOneDivisibleBy();

	public boolean hasDivisibleBy();

	public boolean isDivisibleByValid();

	public Collection<InvalidityReason> getDivisibleByInvalidityReasons();


}
