// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw;

import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.RDF;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.TriplePattern;
import com.fenterix.sw.elements.TriplePos;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.epatterns.ElementPattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** An in-memory model: triples in insertion order, indexed by subject. */
public class MemoryModel implements Model {

	private final Map<Element, Set<Triple>> bySubject = new LinkedHashMap<Element, Set<Triple>>();
	private int count;

	public void add(Triple t) {
		if (bySubject.computeIfAbsent(t.getSubject(), k -> new LinkedHashSet<Triple>()).add(t)) {
			count++;
		}
	}

	public void add(Triple... ts) {
		add(Arrays.asList(ts));
	}

	public boolean add(Collection<Triple> ts) {
		int before = count;
		for (Triple t : new ArrayList<Triple>(ts)) {
			add(t);
		}
		return count != before;
	}

	/** The triples of a subject, in insertion order (a copy). */
	public List<Triple> getTriples(Element subject) {
		Set<Triple> ts = bySubject.get(subject);
		return ts == null ? new ArrayList<Triple>() : new ArrayList<Triple>(ts);
	}

	private Collection<Triple> candidates(MutablePattern p) {
		return p.getSubject() != null ? getTriples(p.getSubject()) : getTriples();
	}

	public boolean contains(MutablePattern p) {
		for (Triple t : candidates(p)) {
			if (p.matches(t, this)) {
				return true;
			}
		}
		return false;
	}

	public Collection<Element> getTypes(Element e) {
		List<Element> types = new ArrayList<Element>();
		for (Triple t : getTriples(e)) {
			if (RDF.TYPE.equals(t.getPredicate())) {
				types.add(t.getObject());
			}
		}
		return types;
	}

	public void setType(Element e, URIRef type) {
		add(new BasicTriple(e, RDF.TYPE, type));
	}

	public boolean hasType(Element e, URIRef type) {
		return getTypes(e).contains(type);
	}

	public void remove(Element e) {
		remove((TriplePattern) (t, m) -> t.getSubject().equals(e) || t.getObject().equals(e));
	}

	public void remove(TriplePattern p) {
		for (Triple t : getTriples()) {
			if (p.matches(t, this)) {
				Set<Triple> ts = bySubject.get(t.getSubject());
				ts.remove(t);
				count--;
				if (ts.isEmpty()) {
					bySubject.remove(t.getSubject());
				}
			}
		}
	}

	public Collection<Element> find(ElementPattern p) {
		Set<Element> nodes = new LinkedHashSet<Element>();
		for (Triple t : getTriples()) {
			nodes.add(t.getSubject());
			nodes.add(t.getObject());
		}
		List<Element> found = new ArrayList<Element>();
		for (Element e : nodes) {
			if (p.matches(e, this)) {
				found.add(e);
			}
		}
		return found;
	}

	public Triple findOne(Element s, URIRef p, Element o) {
		for (Triple t : s != null ? getTriples(s) : getTriples()) {
			if ((p == null || p.equals(t.getPredicate())) && (o == null || o.equals(t.getObject()))) {
				return t;
			}
		}
		return null;
	}

	public Element findOne(TriplePos pos, MutablePattern p) {
		for (Triple t : candidates(p)) {
			if (p.matches(t, this)) {
				return pos.of(t);
			}
		}
		return null;
	}

	public Collection<Triple> getTriples() {
		List<Triple> all = new ArrayList<Triple>(count);
		for (Set<Triple> ts : bySubject.values()) {
			all.addAll(ts);
		}
		return Collections.unmodifiableList(all);
	}

	public int getTripleCount() {
		return count;
	}
}
