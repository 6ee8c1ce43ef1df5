// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Triple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class EnumUtils {

	private EnumUtils() {
	}

	/** The objects of the triples with that subject and predicate. */
	public static Collection<Element> get(Set<Triple> ts, Element subject, Element predicate) {
		Collection<Element> objects = new ArrayList<Element>();
		for (Triple t : ts) {
			if (subject.equals(t.getSubject()) && predicate.equals(t.getPredicate())) {
				objects.add(t.getObject());
			}
		}
		return objects;
	}
}
