// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The reasons a bean is invalid; none means valid. */
public class Validity {

	private final List<InvalidityReason> reasons = new ArrayList<InvalidityReason>();

	public void addInvalidityReason(InvalidityReason r) {
		reasons.add(r);
	}

	public boolean isValid() {
		return reasons.isEmpty();
	}

	public Collection<InvalidityReason> getInvalidityReasons() {
		return reasons;
	}
}
