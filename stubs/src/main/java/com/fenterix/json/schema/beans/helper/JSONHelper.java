// Small replacement for the outside package com.fenterix.json.schema.beans, which is published nowhere.
package com.fenterix.json.schema.beans.helper;

import com.fenterix.json.schema.beans.JSONWrapperImpl;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.AbstractHelper;

/** Gives JSON schema wrappers a bean class in every bean space. */
public class JSONHelper extends AbstractHelper {

	public static final String NS = "http://ontologies.ptbsl.com/clerk/pim/json/1.0/jsonWrapper.owl#";
	public static final URIRef C_JSON_WRAPPER = new URIRef(NS, "JSONWrapper");

	protected void initClasses() {
		_element2Class.put(C_JSON_WRAPPER, JSONWrapperImpl.class);
	}

	protected void initIndividuals() {
	}

	protected void initHierarchy() {
	}
}
