// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.TriplePattern;
import com.fenterix.sw.elements.TriplePos;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.epatterns.ElementPattern;

import java.util.Collection;

/** The triple store of one space; bean writes go straight into it. */
public interface Model {

	void add(Triple t);

	void add(Triple... ts);

	/** True if the model changed. */
	boolean add(Collection<Triple> ts);

	boolean contains(MutablePattern p);

	/** The rdf:type objects of e; empty for a literal. */
	Collection<Element> getTypes(Element e);

	/** Adds an rdf:type triple, keeping the types e already has. */
	void setType(Element e, URIRef type);

	boolean hasType(Element e, URIRef type);

	/** Removes the resource: every triple with e as subject or as object. */
	void remove(Element e);

	/** Removes every matching triple. */
	void remove(TriplePattern p);

	/** The subjects and objects of the model that the pattern matches. */
	Collection<Element> find(ElementPattern p);

	/** The first triple matching; a null argument matches anything. Null when none does. */
	Triple findOne(Element s, URIRef p, Element o);

	/** The element at pos in the first matching triple, or null when none matches. */
	Element findOne(TriplePos pos, MutablePattern p);

	/** A snapshot of every triple. */
	Collection<Triple> getTriples();

	int getTripleCount();
}
