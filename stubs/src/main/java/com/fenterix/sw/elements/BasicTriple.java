// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

import java.util.Objects;

/** A triple compared by its three parts. */
public class BasicTriple implements Triple {

	private final Element subject;
	private final URIRef predicate;
	private final Element object;

	public BasicTriple(Element subject, URIRef predicate, Element object) {
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public Element getSubject() {
		return subject;
	}

	public Element getPredicate() {
		return predicate;
	}

	public Element getObject() {
		return object;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Triple)) {
			return false;
		}
		Triple t = (Triple) o;
		return subject.equals(t.getSubject()) && predicate.equals(t.getPredicate()) && object.equals(t.getObject());
	}

	@Override
	public int hashCode() {
		return Objects.hash(subject, predicate, object);
	}

	@Override
	public String toString() {
		return subject + " " + predicate + " " + object;
	}
}
