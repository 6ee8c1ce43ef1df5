// Small replacement for the outside RDF framework com.fenterix.sw, which is published nowhere.
package com.fenterix.sw.tools.r2b;

import com.fenterix.sw.MemoryModel;
import com.fenterix.sw.Model;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.ElementContainer;
import com.fenterix.sw.elements.RDF;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A bean space over one model, with the vocabularies of every registered helper. An element that
 * the model does not describe is handed to the missing-bean resolver, if one is set.
 */
public class BasicRdfBeanSpace implements RdfBeanSpace {

	/** Namespace of the URIs minted for new beans. */
	public static final String GENERATED_NS = "http://fenterix.com/r2b/generated#";

	private final Model model;
	private MissingBeanResolver missingBeanResolver;

	public BasicRdfBeanSpace() {
		this(new MemoryModel());
	}

	public BasicRdfBeanSpace(Model model) {
		this.model = model;
	}

	static URIRef mint() {
		return new URIRef(GENERATED_NS, "g" + UUID.randomUUID().toString().replace("-", ""));
	}

	public Model getModel() {
		return model;
	}

	/** A null resolver detaches the current one. */
	public void setMissingBeanResolver(MissingBeanResolver resolver) {
		this.missingBeanResolver = resolver;
	}

	public RdfBean get(Element e) {
		return get(e, null);
	}

	public RdfBean get(Element e, URIRef type) {
		if (e == null || e.isLiteral()) {
			return null;
		}
		RdfBean individual = AbstractHelper.individual(e);
		if (individual != null) {
			return individual;
		}
		Collection<Element> types = model.getTypes(e);
		if (types.isEmpty()) {
			return resolveMissing(e, type);
		}
		Set<Element> allowed = type == null ? null : AbstractHelper.subtypes(type);
		Element best = null;
		for (Element t : types) {
			if ((allowed == null || allowed.contains(t)) && AbstractHelper.beanClass(t) != null
					&& (best == null || AbstractHelper.subtypes(best.asURIRef()).contains(t))) {
				best = t;
			}
		}
		return best == null ? null : build(e, best);
	}

	private RdfBean resolveMissing(Element e, URIRef type) {
		if (missingBeanResolver == null) {
			return null;
		}
		RdfBean b = missingBeanResolver.resolve(e);
		if (b != null && type != null
				&& b.getSpace().getModel().getTypes(e).stream().noneMatch(AbstractHelper.subtypes(type)::contains)) {
			return null;
		}
		return b;
	}

	private RdfBean build(Element e, Element type) {
		Class<?> c = AbstractHelper.beanClass(type);
		try {
			if (AbstractHelper.isList(type)) {
				return (RdfBean) c.getConstructor(RdfBeanSpace.class, ElementContainer.class)
						.newInstance(this, e instanceof ElementContainer ? e : new ElementContainer(e.asURIRef().getURI()));
			}
			return (RdfBean) c.getConstructor(RdfBeanSpace.class, Element.class).newInstance(this, e);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("Cannot build a " + c.getName() + " for " + e, ex);
		}
	}

	/** A new resource with a minted URI, typed type (and rdf:Seq for a list type). */
	public RdfBean newBean(URIRef type) {
		URIRef id = mint();
		if (AbstractHelper.isList(type)) {
			id = new ElementContainer(id.getURI());
			model.setType(id, RDF.SEQ);
		}
		model.setType(id, type);
		return build(id, type);
	}

	/** Beans of the elements typed type or any subtype. */
	public <T extends RdfBean> Set<T> getBeansByType(URIRef type) {
		return beans(AbstractHelper.subtypes(type), type);
	}

	/** Beans of the elements typed exactly type. */
	public <T extends RdfBean> Set<T> getBeansByStrictType(URIRef type) {
		Set<Element> only = new LinkedHashSet<Element>();
		only.add(type);
		return beans(only, null);
	}

	@SuppressWarnings("unchecked")
	private <T extends RdfBean> Set<T> beans(Set<Element> types, URIRef viewedAs) {
		Set<Element> subjects = new LinkedHashSet<Element>();
		for (Triple t : model.getTriples()) {
			if (RDF.TYPE.equals(t.getPredicate()) && types.contains(t.getObject())) {
				subjects.add(t.getSubject());
			}
		}
		Set<T> beans = new LinkedHashSet<T>();
		for (Element s : subjects) {
			RdfBean b = get(s, viewedAs);
			if (b != null) {
				beans.add((T) b);
			}
		}
		return beans;
	}

	/** Whether the model holds b's resource. */
	public boolean contains(RdfBean b) {
		return model.findOne(b.getIdentity(), null, null) != null;
	}
}
