/*
 * Declares the accessors shared by JSON datatype and JSON object properties, which both extend it.
 * Name, dbName and description are multi-valued: they read as a Collection, change one value at a
 * time through add and remove, and can be set from a collection or a single string. Range, domain,
 * uniqueItems, minMultiplicity, persistent, visibility and maxMultiplicity hold one value each.
 * Every property also has a has test, a validity test and a collection of invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface JSONDatatypePropertyJSONObjectPropertyUnion extends RdfBean{

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: name
	// //////////////////////////////////////////////////////////////////////////

	public Collection<String> getName();    
	/**
	 * addName and removeName(String) act on one value, while the no-argument removeName cannot
	 * name a value and so applies to the property as a whole.
	 */
	public void addName(String pName);
	public void removeName(String pName);
	public void removeName();
	public void setName(Collection<String> pName);
	public void setName(String pName);
	/**
	 * Returns a single String from a property that may hold several; the signature does not say
	 * which one, so callers needing every name should use getName.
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
	 * Follows the same multi-valued pattern as name, held as a separate collection of strings.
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
	 * Range is com.fenterix.rules.ed.beans.Range, imported from another package, not a type of this
	 * one.
	 */
	public void setRange(Range pRange);
	/**
	 * Range is single-valued, so unlike name there is no add or per-value remove, only set and
	 * this no-argument remove.
	 */
	public void removeRange();
	public boolean hasRange();
	public boolean isRangeValid();
	public Collection<InvalidityReason> getRangeInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: domain
	// //////////////////////////////////////////////////////////////////////////

	public Class getDomain();    
	/**
	 * Unqualified Class resolves to com.fenterix.model2.beans.Class in this package, which shadows
	 * java.lang.Class.
	 */
	public void setDomain(Class pDomain);
	public void removeDomain();
	public boolean hasDomain();
	public boolean isDomainValid();
	public Collection<InvalidityReason> getDomainInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: uniqueItems
	// //////////////////////////////////////////////////////////////////////////

	public Boolean getUniqueItems();    
	/**
	 * The getter returns a boxed Boolean; if an implementation returns null when the value is
	 * unset, unboxing it into a boolean throws NullPointerException, so check hasUniqueItems
	 * first.
	 */
	public void setUniqueItems(Boolean pUniqueItems);
	public void removeUniqueItems();
	public boolean hasUniqueItems();
	public boolean isUniqueItemsValid();
	public Collection<InvalidityReason> getUniqueItemsInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: minMultiplicity
	// //////////////////////////////////////////////////////////////////////////

	public Integer getMinMultiplicity();    
	/**
	 * minMultiplicity and maxMultiplicity are separate Integer properties, and nothing in these
	 * signatures relates one to the other, so a rule such as min not exceeding max is not
	 * expressed here.
	 */
	public void setMinMultiplicity(Integer pMinMultiplicity);
	public void removeMinMultiplicity();
	public boolean hasMinMultiplicity();
	public boolean isMinMultiplicityValid();
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: persistent
	// //////////////////////////////////////////////////////////////////////////

	public Boolean getPersistent();    
	/**
	 * Also a boxed Boolean, so consult hasPersistent before unboxing the getter's result.
	 */
	public void setPersistent(Boolean pPersistent);
	public void removePersistent();
	public boolean hasPersistent();
	public boolean isPersistentValid();
	public Collection<InvalidityReason> getPersistentInvalidityReasons();

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: visibility
	// //////////////////////////////////////////////////////////////////////////

	public VisibilityPropertyTypeEnum getVisibility();    
	/**
	 * Typed as VisibilityPropertyTypeEnum rather than a free string.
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

	// //////////////////////////////////////////////////////////////////////////
	// interface methods: maxMultiplicity
	// //////////////////////////////////////////////////////////////////////////

	public Integer getMaxMultiplicity();    
	public void setMaxMultiplicity(Integer pMaxMultiplicity);
	public void removeMaxMultiplicity();
	public boolean hasMaxMultiplicity();
	public boolean isMaxMultiplicityValid();
	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons();


}
