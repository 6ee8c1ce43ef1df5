// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.epatterns;

import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;

/** URI references in one namespace. */
public class FixedNS implements ElementPattern {

	private final String namespace;

	public FixedNS(String namespace) {
		this.namespace = namespace;
	}

	public boolean matches(Element e, Model model) {
		return !e.isLiteral() && e.asURIRef().getURI().startsWith(namespace);
	}
}
