// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.elements;

import com.fenterix.sw.Model;
import com.fenterix.sw.epatterns.ElementPattern;

/** A triple pattern; a null part matches anything. */
public class MutablePattern implements TriplePattern {

	private final Element subject;
	private final URIRef predicate;
	private final ElementPattern predicatePattern;
	private final Element object;

	private MutablePattern(Element subject, URIRef predicate, ElementPattern predicatePattern, Element object) {
		this.subject = subject;
		this.predicate = predicate;
		this.predicatePattern = predicatePattern;
		this.object = object;
	}

	public static MutablePattern newSP(Element subject, URIRef predicate) {
		return new MutablePattern(subject, predicate, null, null);
	}

	public static MutablePattern newO(Element object) {
		return new MutablePattern(null, null, null, object);
	}

	public static MutablePattern newPO(URIRef predicate, Element object) {
		return new MutablePattern(null, predicate, null, object);
	}

	/** Triples whose predicate the element pattern matches. */
	public static MutablePattern newP(ElementPattern predicatePattern) {
		return new MutablePattern(null, null, predicatePattern, null);
	}

	public Element getSubject() {
		return subject;
	}

	public boolean matches(Triple t, Model model) {
		return (subject == null || subject.equals(t.getSubject()))
				&& (predicate == null || predicate.equals(t.getPredicate()))
				&& (predicatePattern == null || predicatePattern.matches(t.getPredicate(), model))
				&& (object == null || object.equals(t.getObject()));
	}
}
