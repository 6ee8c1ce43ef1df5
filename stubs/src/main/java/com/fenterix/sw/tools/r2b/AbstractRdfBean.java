// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.MemoryModel;
import com.fenterix.sw.Model;
import com.fenterix.sw.dt.DatatypeMappings;
import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Literal;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.TriplePattern;
import com.fenterix.sw.elements.URIRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Base of the generated beans: reads and writes the triples of its identity in its space's model. */
public abstract class AbstractRdfBean implements RdfBean {

	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	private final RdfBeanSpace space;
	private final Element identity;

	protected AbstractRdfBean(RdfBeanSpace space, Element identity) {
		this.space = space;
		this.identity = identity;
	}

	/** "Lightweight": a new, not yet described node as identity. */
	protected AbstractRdfBean(RdfBeanSpace space) {
		this(space, BasicRdfBeanSpace.mint());
	}

	public Element getIdentity() {
		return identity;
	}

	public RdfBeanSpace getSpace() {
		return space;
	}

	protected Model getModel() {
		return space.getModel();
	}

	protected DatatypeMappings getDtMappings() {
		return DatatypeMappings.getInstance();
	}

	public Set<Triple> getTriples() {
		if (getModel() instanceof MemoryModel) {
			return new LinkedHashSet<Triple>(((MemoryModel) getModel()).getTriples(identity));
		}
		Set<Triple> ts = new LinkedHashSet<Triple>();
		for (Triple t : getModel().getTriples()) {
			if (identity.equals(t.getSubject())) {
				ts.add(t);
			}
		}
		return ts;
	}

	/** Every object of (identity, p, *), literal or not. */
	protected Collection<Element> getValues(URIRef p) {
		Collection<Element> values = new ArrayList<Element>();
		for (Triple t : getTriples()) {
			if (p.equals(t.getPredicate())) {
				values.add(t.getObject());
			}
		}
		return values;
	}

	/** The objects of (identity, p, *) whose beans are instances of c; others are dropped. */
	protected <T> Collection<T> getValues(Class<T> c, URIRef p) {
		Collection<T> beans = new ArrayList<T>();
		for (Element value : getValues(p)) {
			try {
				RdfBean b = space.get(value);
				if (c.isInstance(b)) {
					beans.add(c.cast(b));
				}
			} catch (RuntimeException ex) {
				LOG.debug("Value {} of {} has no bean", value, p, ex);
			}
		}
		return beans;
	}

	/** One object of (identity, p, *), or null. */
	protected Element getValue(URIRef p) {
		Collection<Element> values = getValues(p);
		return values.isEmpty() ? null : values.iterator().next();
	}

	protected Triple newTriple(URIRef p, RdfBean v) {
		return new BasicTriple(identity, p, v.getIdentity());
	}

	/** A literal of v's lexical form, typed datatype (untyped when null). */
	protected Triple newTriple(URIRef p, Object v, URIRef datatype) {
		return new BasicTriple(identity, p, new Literal(String.valueOf(v), datatype));
	}

	protected void removeTriple(URIRef p, RdfBean v) {
		Triple gone = new BasicTriple(identity, p, v.getIdentity());
		getModel().remove((TriplePattern) (t, m) -> gone.equals(t));
	}

	protected void removeTriple(URIRef p, Object v, URIRef datatype) {
		Triple gone = new BasicTriple(identity, p, new Literal(String.valueOf(v), datatype));
		getModel().remove((TriplePattern) (t, m) -> gone.equals(t));
	}

	protected void removeTriples(URIRef p) {
		getModel().remove(MutablePattern.newSP(identity, p));
	}

	public abstract Set<URIRef> getAssociatedTypes();

	public abstract URIRef getOneAssociatedType();

	/** The properties with a cardinality limit. */
	protected abstract Collection<URIRef> getRestrictedProperties();

	@Override
	public boolean equals(Object o) {
		return o instanceof RdfBean && identity.equals(((RdfBean) o).getIdentity());
	}

	@Override
	public int hashCode() {
		return identity.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + identity + ")";
	}
}
