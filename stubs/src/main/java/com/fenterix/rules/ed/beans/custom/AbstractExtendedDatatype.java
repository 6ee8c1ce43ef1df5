// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans.custom;

import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.Datatype;
import com.fenterix.rules.ed.beans.ExtendedDatatype;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.elements.Element;

import java.util.Collection;
import java.util.Collections;

/** A datatype derived, through ed:base, from another datatype and in the end from a basic one. */
public abstract class AbstractExtendedDatatype extends AbstractRdfBean implements ExtendedDatatype {

	public static final URIRef P_BASE = new URIRef(BasicDatatypeEnum.NS, "base");

	protected AbstractExtendedDatatype(RdfBeanSpace space, Element identity) {
		super(space, identity);
	}

	public void setBase(Datatype base) {
		removeTriples(P_BASE);
		getModel().add(newTriple(P_BASE, base));
	}

	/** Follows ed:base down to the basic datatype; null when the chain ends elsewhere. */
	public BasicDatatypeEnum getBasicDatatype() {
		Collection<Datatype> bases = getValues(Datatype.class, P_BASE);
		Datatype base = bases.isEmpty() ? null : bases.iterator().next();
		if (base instanceof AbstractExtendedDatatype) {
			return ((AbstractExtendedDatatype) base).getBasicDatatype();
		}
		return base instanceof BasicDatatypeEnum ? (BasicDatatypeEnum) base : null;
	}

	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.singleton(P_BASE);
	}
}
