// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.elements.RDF;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.TriplePattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An ordered list of beans kept as an RDF container: its members hang from the container node
 * under rdf:_1 ... rdf:_n, and are built as beans of the content type.
 */
public abstract class AbstractRefList<T extends RdfBean> extends AbstractRdfBean {

	protected AbstractRefList(RdfBeanSpace space, ElementContainer identity) {
		super(space, identity);
	}

	/** The type of the members. */
	protected abstract Element getContentType();

	/** The member elements in order; gaps left by removed members are closed. */
	private List<Element> members() {
		Map<Integer, Element> byIndex = new TreeMap<Integer, Element>();
		for (Triple t : getTriples()) {
			int i = RDF.memberIndex(t.getPredicate());
			if (i >= 0) {
				byIndex.put(i, t.getObject());
			}
		}
		return new ArrayList<Element>(byIndex.values());
	}

	private void write(List<Element> members) {
		getModel().remove((TriplePattern) (t, m) -> getIdentity().equals(t.getSubject())
				&& RDF.memberIndex(t.getPredicate()) >= 0);
		for (int i = 0; i < members.size(); i++) {
			getModel().add(new BasicTriple(getIdentity(), RDF.member(i + 1), members.get(i)));
		}
	}

	@SuppressWarnings("unchecked")
	private T bean(Element member) {
		return (T) getSpace().get(member, getContentType().asURIRef());
	}

	/** A snapshot of the members as beans; members with no bean are left out. */
	public List<T> getElements() {
		List<T> beans = new ArrayList<T>();
		for (Element member : members()) {
			T b = bean(member);
			if (b != null) {
				beans.add(b);
			}
		}
		return beans;
	}

	public int size() {
		return members().size();
	}

	/** Appends e. */
	public void add(T e) {
		List<Element> members = members();
		members.add(e.getIdentity());
		write(members);
	}

	public void add(int i, T e) {
		List<Element> members = members();
		members.add(i, e.getIdentity());
		write(members);
	}

	public void replace(int i, T e) {
		List<Element> members = members();
		members.set(i, e.getIdentity());
		write(members);
	}

	public T remove(int i) {
		List<Element> members = members();
		Element gone = members.remove(i);
		write(members);
		return bean(gone);
	}

	/** Removes the first occurrence of e; true if it was there. */
	public boolean remove(T e) {
		List<Element> members = members();
		boolean found = members.remove(e.getIdentity());
		if (found) {
			write(members);
		}
		return found;
	}

	public T get(int i) {
		return bean(members().get(i));
	}

	public boolean contains(T e) {
		return members().contains(e.getIdentity());
	}
}
