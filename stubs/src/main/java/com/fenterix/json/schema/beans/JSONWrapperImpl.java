// Small replacement for the outside package com.fenterix.json.schema.beans, which is published nowhere.
package com.fenterix.json.schema.beans;

import com.fenterix.json.schema.beans.helper.JSONHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/** The bean of an element typed JSONWrapper; it has no properties of its own. */
public class JSONWrapperImpl extends AbstractRdfBean implements JSONWrapper {

	public JSONWrapperImpl(RdfBeanSpace space, Element identity) {
		super(space, identity);
	}

	public Set<URIRef> getAssociatedTypes() {
		return Collections.singleton(getOneAssociatedType());
	}

	public URIRef getOneAssociatedType() {
		return JSONHelper.C_JSON_WRAPPER;
	}

	public boolean isValid() {
		return true;
	}

	public Validity getValidity() {
		return new Validity();
	}

	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}
}
