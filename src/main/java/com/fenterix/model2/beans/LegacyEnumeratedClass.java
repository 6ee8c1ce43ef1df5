/*
 * A legacy class that also takes on the name, dbName, range, visibility and description accessors
 * of LegacyEnumeratedClassPropertyUnion, plus one single-valued legacyIndividuals property of type
 * ListLegacyIndividuals.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

@SuppressWarnings("javadoc")
public interface LegacyEnumeratedClass extends LegacyClass, LegacyEnumeratedClassPropertyUnion, RdfBean{

	public ListLegacyIndividuals getLegacyIndividuals();

	public void setLegacyIndividuals(ListLegacyIndividuals pLegacyIndividuals);

	public void removeLegacyIndividuals();

	public boolean hasLegacyIndividuals();

	public boolean isLegacyIndividualsValid();

	public Collection<InvalidityReason> getLegacyIndividualsInvalidityReasons();


}
