/*
 * Declares the name, dbName, range, visibility and description accessors that
 * LegacyEnumeratedClass takes on. Their signatures match the same-named methods in
 * JSONDatatypePropertyJSONObjectPropertyUnion, without its domain, uniqueItems, persistent or
 * multiplicity groups. Name, dbName and description are multi-valued collections of strings; range
 * and visibility hold one value each.
 */
package com.fenterix.model2.beans;

import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface LegacyEnumeratedClassPropertyUnion extends RdfBean{

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: name
	// //////////////////////////////////////////////////////////////////////////

	public Collection<String> getName();    
	/**
	 * addName and removeName(String) change one value; setName takes either a whole collection or
	 * a single string, and removeName() takes no value.
	 */
	public void addName(String pName);
	public void removeName(String pName);
	public void removeName();
	public void setName(Collection<String> pName);
	public void setName(String pName);
	/**
	 * Returns one name out of possibly several; which one is not fixed by this signature.
	 */
	public String getOneName();
	public boolean hasName();
	public boolean isNameValid();
	public Collection<InvalidityReason> getNameInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: dbName
	// //////////////////////////////////////////////////////////////////////////

	public Collection<String> getDbName();    
	/**
	 * Same multi-valued pattern as name, kept as a separate collection.
	 */
	public void addDbName(String pDbName);
	public void removeDbName(String pDbName);
	public void removeDbName();
	public void setDbName(Collection<String> pDbName);
	public void setDbName(String pDbName);
	public String getOneDbName();
	public boolean hasDbName();
	public boolean isDbNameValid();
	public Collection<InvalidityReason> getDbNameInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: range
	// //////////////////////////////////////////////////////////////////////////

	public Range getRange();    
	/**
	 * Range comes from com.fenterix.rules.ed.beans, not from this package.
	 */
	public void setRange(Range pRange);
	/**
	 * Range holds one value, so there is no add or per-value remove here.
	 */
	public void removeRange();
	public boolean hasRange();
	public boolean isRangeValid();
	public Collection<InvalidityReason> getRangeInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: visibility
	// //////////////////////////////////////////////////////////////////////////

	public VisibilityPropertyTypeEnum getVisibility();    
	/**
	 * Typed as VisibilityPropertyTypeEnum, the same type the JSON union uses.
	 */
	public void setVisibility(VisibilityPropertyTypeEnum pVisibility);
	public void removeVisibility();
	public boolean hasVisibility();
	public boolean isVisibilityValid();
	public Collection<InvalidityReason> getVisibilityInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: description
	// //////////////////////////////////////////////////////////////////////////

	public Collection<String> getDescription();    
	/**
	 * Multi-valued like name, with the same add, remove, set and getOne forms.
	 */
	public void addDescription(String pDescription);
	public void removeDescription(String pDescription);
	public void removeDescription();
	public void setDescription(Collection<String> pDescription);
	public void setDescription(String pDescription);
	public String getOneDescription();
	public boolean hasDescription();
	public boolean isDescriptionValid();
	public Collection<InvalidityReason> getDescriptionInvalidityReasons();


}
