// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jgrapht.Graph;
import org.jgrapht.Graphs;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;

/**
 * A vocabulary: which bean class each RDF type gets, which types are container lists, which
 * individuals are enum constants, and the type graph (edges run from parent to child). A helper
 * registers itself with the framework when constructed; every bean space reads all registered
 * helpers.
 */
public abstract class AbstractHelper {

	private static final Map<Class<?>, AbstractHelper> HELPERS = new LinkedHashMap<Class<?>, AbstractHelper>();

	protected Collection<URIRef> _lists = new HashSet<URIRef>();
	protected Map<URIRef, Class<?>> _element2Class = new HashMap<URIRef, Class<?>>();
	protected Map<Class<?>, URIRef> _class2Element = new HashMap<Class<?>, URIRef>();
	protected Map<URIRef, RdfBean> _individuals = new HashMap<URIRef, RdfBean>();
	protected Graph<URIRef, DefaultEdge> _hierarchy = new DefaultDirectedGraph<URIRef, DefaultEdge>(DefaultEdge.class);

	protected AbstractHelper() {
		initClasses();
		initIndividuals();
		initHierarchy();
		synchronized (HELPERS) {
			HELPERS.put(getClass(), this);
		}
	}

	protected abstract void initClasses();

	protected abstract void initIndividuals();

	protected abstract void initHierarchy();

	private static List<AbstractHelper> helpers() {
		synchronized (HELPERS) {
			return new ArrayList<AbstractHelper>(HELPERS.values());
		}
	}

	/** The enum constant registered for an individual, or null. */
	static RdfBean individual(Element e) {
		for (AbstractHelper h : helpers()) {
			RdfBean b = h._individuals.get(e);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** The bean class registered for a type, or null. */
	static Class<?> beanClass(Element type) {
		for (AbstractHelper h : helpers()) {
			Class<?> c = h._element2Class.get(type);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	static boolean isList(Element type) {
		for (AbstractHelper h : helpers()) {
			if (h._lists.contains(type)) {
				return true;
			}
		}
		return false;
	}

	/** The type and every type below it, in every helper's graph. */
	static Set<Element> subtypes(URIRef type) {
		Set<Element> found = new LinkedHashSet<Element>();
		List<URIRef> todo = new ArrayList<URIRef>();
		todo.add(type);
		while (!todo.isEmpty()) {
			URIRef t = todo.remove(todo.size() - 1);
			if (found.add(t)) {
				for (AbstractHelper h : helpers()) {
					if (h._hierarchy.containsVertex(t)) {
						todo.addAll(Graphs.successorListOf(h._hierarchy, t));
					}
				}
			}
		}
		return found;
	}
}
