// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.epatterns;

import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.RDF;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;

import java.util.HashSet;
import java.util.Set;

/**
 * Containers holding the given content. A non-null type also requires the container to have that
 * rdf:type; exact also requires the container to hold nothing else.
 */
public class ContainerByContent implements ElementPattern {

	private final URIRef type;
	private final Set<Element> content;
	private final boolean exact;

	public ContainerByContent(URIRef type, Set<Element> content, ContainerByContentType mode, boolean exact) {
		this.type = type;
		this.content = content;
		this.exact = exact;
	}

	public boolean matches(Element e, Model model) {
		if (!ContainerPattern.INSTANCE.matches(e, model) || (type != null && !model.hasType(e, type))) {
			return false;
		}
		Set<Element> members = new HashSet<Element>();
		for (Triple t : model.getTriples()) {
			if (t.getSubject().equals(e) && RDF.memberIndex(t.getPredicate()) >= 0) {
				members.add(t.getObject());
			}
		}
		return members.containsAll(content) && (!exact || content.containsAll(members));
	}
}
