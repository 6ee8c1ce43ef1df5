// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.facade;

import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.Datatype;
import com.fenterix.rules.ed.beans.custom.AbstractExtendedDatatype;

/** Answers a datatype's basic datatype and what follows from it. */
public final class GlobalExtendedDatatypeFacade {

	private GlobalExtendedDatatypeFacade() {
	}

	/** The basic datatype itself, or the one an extended datatype reduces to. */
	public static BasicDatatypeEnum getPrimitiveDT(Datatype d) {
		return d instanceof BasicDatatypeEnum ? (BasicDatatypeEnum) d : ((AbstractExtendedDatatype) d).getBasicDatatype();
	}

	public static String getBasicDatatypeName(Datatype d) {
		return getPrimitiveDT(d).getName();
	}

	public static boolean isNumeric(Datatype d) {
		return getPrimitiveDT(d).isNumeric();
	}
}
