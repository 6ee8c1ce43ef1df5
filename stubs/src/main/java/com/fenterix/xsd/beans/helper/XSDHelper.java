// Small replacement for the outside package com.fenterix.xsd.beans, which is published nowhere.
package com.fenterix.xsd.beans.helper;

import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractHelper;
import com.fenterix.xsd.beans.XSDTypesEnum;
import com.fenterix.xsd.beans.XSDWrapperImpl;

/**
 * Makes the XSD type individuals resolve to the XSDTypesEnum constants in every bean space, and
 * gives XSD wrappers a bean class.
 */
public class XSDHelper extends AbstractHelper {

	public static final URIRef C_XSD_WRAPPER = new URIRef(XSDTypesEnum.NS, "XSDWrapper");

	protected void initClasses() {
		_element2Class.put(C_XSD_WRAPPER, XSDWrapperImpl.class);
	}

	protected void initIndividuals() {
		for (XSDTypesEnum t : XSDTypesEnum.values()) {
			_individuals.put((URIRef) t.getIdentity(), t);
		}
	}

	protected void initHierarchy() {
	}
}
