// Small replacement for the outside package com.fenterix.xsd.beans, which is published nowhere.
package com.fenterix.xsd.beans.helper;

import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractHelper;
import com.fenterix.xsd.beans.XSDTypesEnum;

/** Makes the XSD type individuals resolve to the XSDTypesEnum constants in every bean space. */
public class XSDHelper extends AbstractHelper {

	protected void initClasses() {
	}

	protected void initIndividuals() {
		for (XSDTypesEnum t : XSDTypesEnum.values()) {
			_individuals.put((URIRef) t.getIdentity(), t);
		}
	}

	protected void initHierarchy() {
	}
}
