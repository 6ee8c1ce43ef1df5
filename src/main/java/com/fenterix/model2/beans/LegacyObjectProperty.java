/*
 * Declares an object-property bean that adds one bindings list, with get, set, remove, presence,
 * validity and invalidity-reason accessors, to ObjectProperty and LegacyProperty.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface LegacyObjectProperty extends ObjectProperty, LegacyProperty, RdfBean {

	ListLegacyObjectPropertyBindings getLegacyObjectPropertyBindings();
	void setLegacyObjectPropertyBindings(ListLegacyObjectPropertyBindings pBindings);
	void removeLegacyObjectPropertyBindings();
	boolean hasLegacyObjectPropertyBindings();
	boolean isLegacyObjectPropertyBindingsValid();
	Collection<InvalidityReason> getLegacyObjectPropertyBindingsInvalidityReasons();
}
