/*
 * Extends the model Class bean with three legacy mapping properties: filter and table,
 * multi-valued strings with add and remove for one value, and legacyID, a single string. Each
 * comes with a has test, a validity test and invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/** Interface for the bean LegacyClass. */
@SuppressWarnings("javadoc")
public interface LegacyClass extends Class, RdfBean{

	public Collection<String> getFilter();

	public void addFilter(String pFilter);

	public void removeFilter(String pFilter);

	public void removeFilter();

	public void setFilter(Collection<String> pFilter);

	public void setFilter(String pFilter);

	public String getOneFilter();

	public boolean hasFilter();

	public boolean isFilterValid();

	public Collection<InvalidityReason> getFilterInvalidityReasons();

	/**
	 * legacyID is single-valued, so it has no add, per-value remove or getOne variant, unlike
	 * filter and table.
	 */
	public String getLegacyID();

	public void setLegacyID(String pLegacyID);

	public void removeLegacyID();

	public boolean hasLegacyID();

	public boolean isLegacyIDValid();

	public Collection<InvalidityReason> getLegacyIDInvalidityReasons();

	public Collection<String> getTable();

	public void addTable(String pTable);

	public void removeTable(String pTable);

	public void removeTable();

	public void setTable(Collection<String> pTable);

	public void setTable(String pTable);

	public String getOneTable();

	public boolean hasTable();

	public boolean isTableValid();

	public Collection<InvalidityReason> getTableInvalidityReasons();


}
