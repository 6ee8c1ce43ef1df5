// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.api;

import com.fenterix.project.beans.Document;
import com.fenterix.sw.elements.Element;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Which document each outside element comes from. */
public class ExternalReferences {

	private final Map<Element, Document> references = new LinkedHashMap<Element, Document>();

	public void addReference(Element e, Document d) {
		references.put(e, d);
	}

	/** Null when e is unknown. */
	public Document getDocumentFromReference(Element e) {
		return references.get(e);
	}

	public boolean isValidReference(Element e) {
		return references.containsKey(e);
	}

	public Set<Element> getValidElements() {
		return new LinkedHashSet<Element>(references.keySet());
	}

	public void removeReference(Element e) {
		references.remove(e);
	}
}
