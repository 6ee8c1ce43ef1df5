// Small replacement for the outside package com.fenterix.xsd.beans, which is published nowhere.
package com.fenterix.xsd.beans;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;
import com.fenterix.xsd.beans.helper.XSDHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/** The bean of an element typed XSDWrapper; it has no properties of its own. */
public class XSDWrapperImpl extends AbstractRdfBean implements XSDWrapper {

	public XSDWrapperImpl(RdfBeanSpace space, Element identity) {
		super(space, identity);
	}

	public Set<URIRef> getAssociatedTypes() {
		return Collections.singleton(getOneAssociatedType());
	}

	public URIRef getOneAssociatedType() {
		return XSDHelper.C_XSD_WRAPPER;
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
