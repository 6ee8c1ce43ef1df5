// Small replacement for the outside package com.fenterix.rules.ed, which is published nowhere.
package com.fenterix.rules.ed.beans.custom;

import com.fenterix.rules.ed.beans.helper.EDHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Collections;
import java.util.Set;

/** A declared (named) or anonymous extended datatype. */
public class DeclaredExtendedDatatype extends AbstractExtendedDatatype {

	public DeclaredExtendedDatatype(RdfBeanSpace space, Element identity) {
		super(space, identity);
	}

	public Set<URIRef> getAssociatedTypes() {
		return Collections.singleton(getOneAssociatedType());
	}

	public URIRef getOneAssociatedType() {
		return EDHelper.C_DECLARED_EXTENDED_DATATYPE;
	}

	/** Valid when its base leads to a basic datatype. */
	public boolean isValid() {
		return getBasicDatatype() != null;
	}

	public Validity getValidity() {
		return new Validity();
	}
}
