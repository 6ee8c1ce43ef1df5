/*
 * Keeps the name, id, description and type of a model individual as RDF triples in the bean
 * space's model, with this bean's identity as the subject. Setters remove the old triples for one
 * property before adding new ones; add methods only append. Getters read the values back through
 * the datatype mappings, and each getOne variant picks one element of the result. Each property
 * has a boolean check that stops at the first bad value and a reasons method that lists every
 * violation; isValid and getValidity combine all four. Id is the only property limited to at most
 * one value.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractModelIndividual;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.Cardinality;
import com.fenterix.sw.tools.r2b.InvalidCardinality;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.LiteralRangeViolation;
import com.fenterix.sw.tools.r2b.LiteralRangeViolationType;
import com.fenterix.sw.tools.r2b.ObjectPropertyRangeViolation;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ModelIndividualImpl extends
		AbstractModelIndividual {
	/**
	 * Unmodifiable, so callers of getAssociatedTypes cannot change this shared static set.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections
			.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(
					R2bHelper.C_MODEL_MODEL_INDIVIDUAL,
					R2bHelper.C_MODEL_MODEL_ELEMENT,
					R2bHelper.C_COMMONS_HAS_NAME)));
	/**
	 * Also a member of ASSOCIATED_TYPES.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_MODEL_INDIVIDUAL;

	public ModelIndividualImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}

	public ModelIndividualImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}

	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Removing first makes this a replace: afterwards the only name triple is the new one, typed
	 * as xsd:string.
	 */
	public void setName(String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName,
						XSD.STRING) });
	}

	/**
	 * All names are cleared before the loop, so an empty collection leaves the individual with no
	 * name at all.
	 */
	public void setName(Collection<String> pName) {
		removeName();
		for (String aux : pName) {
			addName(aux);
		}
	}

	/**
	 * Appends without removing, so one individual can hold several names.
	 */
	public void addName(String pName) {
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName,
						XSD.STRING) });
	}

	/**
	 * The literal to remove is described by both its value and the xsd:string datatype.
	 */
	public void removeName(String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}

	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}

	/**
	 * Non-literal values are skipped without error. The result is a HashSet, so two literals that
	 * map to the same string end up as one entry and insertion order is lost.
	 */
	public Collection<String> getName() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneName() {
		// With several names, the one returned is whichever the hash set iterates first, not the
		// first one added. Returns null when there are none.
		Collection<String> all = getName();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	/**
	 * Matches any object for this subject and predicate. It can therefore be true while getName is
	 * empty, for example when every stored value is a resource rather than a literal.
	 */
	public boolean hasName() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
	}

	/**
	 * A value passes only if it is a literal, its datatype equals xsd:string and the datatype
	 * mappings accept it. The loop breaks at the first failure, and an individual with no names
	 * counts as valid.
	 */
	public boolean isNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value
						.asLiteral().getDatatype()))) {
					result = false;
				} else {
					if (!getDtMappings().isValid(value.asLiteral())) {
						result = false;
					}
				}
			}
			if (!result) {
				break;
			}
		}
		return result;
	}

	/**
	 * Unlike isNameValid, this does not stop early: each bad value adds its own
	 * LiteralRangeViolation. The checks run in a fixed order, NOT_A_LITERAL, then NO_TYPE, then
	 * WRONG_TYPE, then WRONG_LEXICAL_REPRESENTATION, and the first failing check decides the type.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_COMMONS_NAME, value, XSD.STRING,
						LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				// Stays null when the literal passes every check, and in that case no reason is
				// added.
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else {
					if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
						type = LiteralRangeViolationType.WRONG_TYPE;
					} else if (!getDtMappings().isValid(value.asLiteral())) {
						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
					}
				}
				if (type != null) {
					reasons.add(new LiteralRangeViolation(
							R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	@Override
	public void setType(Class pType) {
		// Replaces any earlier type triple with one that points at pType.
		removeTriples(R2bHelper.P_MODEL_TYPE);
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_MODEL_TYPE, pType) });
	}

	@Override
	public Class getType() {
		// With several type values, the first one the collection yields is returned. Returns null
		// when there are none.
		Collection<Class> values = getValues(Class.class,
				R2bHelper.P_MODEL_TYPE);
		return values.isEmpty() ? null : values.iterator().next();
	}

	@Override
	public void removeType() {
		removeTriples(R2bHelper.P_MODEL_TYPE);
	}

	@Override
	public boolean hasType() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TYPE));
	}

	@Override
	public boolean isTypeValid() {
		// Each value must resolve through the bean space to a bean that is an instance of Class.
		// An unresolved value, or any exception thrown during the lookup, counts as invalid.
		Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		boolean result = true;
		for (Element value : values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					result = Class.class.isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch (Exception ex) {
				result = false;
			}
			if (!result) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getTypeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		boolean result = true;
		for (Element value : values) {
			// The types are read before the lookup, so the violation can carry them even when the
			// lookup throws.
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					// A wrong bean class, a missing bean and a failed lookup all produce the same
					// kind of ObjectPropertyRangeViolation.
					if (!Class.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_TYPE, value, Class.class,
								types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(
							R2bHelper.P_MODEL_TYPE, value, Class.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(
						R2bHelper.P_MODEL_TYPE, value, Class.class, types));
			}
		}
		return reasons;
	}

	@Override
	public void setId(String pId) {
		// Same replace pattern as setName, on the id property.
		removeTriples(R2bHelper.P_MODEL_ID);
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING) });
	}

	@Override
	public void setId(Collection<String> pId) {
		removeId();
		for (String aux : pId) {
			addId(aux);
		}
	}

	@Override
	public void addId(String pId) {
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING) });
	}

	@Override
	public void removeId(String pId) {
		removeTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING);
	}

	@Override
	public void removeId() {
		removeTriples(R2bHelper.P_MODEL_ID);
	}

	@Override
	public Collection<String> getId() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_ID);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneId() {
		Collection<String> all = getId();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	@Override
	public boolean hasId() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ID));
	}

	/**
	 * Applies the same literal checks as isNameValid and then a cardinality rule. Zero or one id
	 * passes; two well-formed ids give aux = 2, so the method returns false.
	 */
	@Override
	public boolean isIdValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value
						.asLiteral().getDatatype()))) {
					result = false;
				} else {
					if (!getDtMappings().isValid(value.asLiteral())) {
						result = false;
					}
				}
			}
			if (!result) {
				break;
			}
		}
		// The count is checked only when every value passed, because result is already false
		// otherwise.
		if (result) {
			int aux = values.size();
			result = ((aux <= 1));
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getIdInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID,
						value, XSD.STRING,
						LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else {
					if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
						type = LiteralRangeViolationType.WRONG_TYPE;
					} else if (!getDtMappings().isValid(value.asLiteral())) {
						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
					}
				}
				if (type != null) {
					reasons.add(new LiteralRangeViolation(
							R2bHelper.P_MODEL_ID, value, XSD.STRING, type));
				}
			}
		}
		// Runs whether or not literal violations were found. Two malformed ids therefore give two
		// range violations plus one InvalidCardinality (EXACT, expected 1, actual 2).
		int aux = values.size();
		if (aux > 1) {
			reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_ID,
					Cardinality.EXACT, 1, aux));
		}
		return reasons;
	}

	public void setDescription(String pDescription) {
		// Replaces all descriptions with the single given one.
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION,
						pDescription, XSD.STRING) });
	}

	public void setDescription(Collection<String> pDescription) {
		removeDescription();
		for (String aux : pDescription) {
			addDescription(aux);
		}
	}

	public void addDescription(String pDescription) {
		getModel().add(
				new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION,
						pDescription, XSD.STRING) });
	}

	public void removeDescription(String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
	}

	@Override
	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}

	public Collection<String> getDescription() {
		// Same conversion as getName: non-literals are dropped, and values that map to equal
		// strings merge into one entry.
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneDescription() {
		Collection<String> all = getDescription();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	@Override
	public boolean hasDescription() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(),
						R2bHelper.P_COMMONS_DESCRIPTION));
	}

	/**
	 * Same literal checks as isNameValid, with no limit on how many descriptions there may be.
	 */
	public boolean isDescriptionValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value
						.asLiteral().getDatatype()))) {
					result = false;
				} else {
					if (!getDtMappings().isValid(value.asLiteral())) {
						result = false;
					}
				}
			}
			if (!result) {
				break;
			}
		}
		return result;
	}

	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING,
						LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else {
					if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
						type = LiteralRangeViolationType.WRONG_TYPE;
					} else if (!getDtMappings().isValid(value.asLiteral())) {
						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
					}
				}
				if (type != null) {
					reasons.add(new LiteralRangeViolation(
							R2bHelper.P_COMMONS_DESCRIPTION, value,
							XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Id is the only restricted property, and it is also the only property here with a cardinality
	 * check.
	 */
	private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays
			.asList(new URIRef[] { R2bHelper.P_MODEL_ID });

	protected Collection<URIRef> getRestrictedProperties() {
		return RESTRICTED_PROPERTIES;
	}

	public boolean isValid() {
		// Short-circuits, so once one property fails the checks after it are not run.
		return (isNameValid() && isTypeValid() && isIdValid() && isDescriptionValid());
	}

	public Validity getValidity() {
		// Gathers reasons from all four properties with no short-circuit, so it reports every
		// problem, including those that isValid would never reach.
		Validity validity = new Validity();
		for (InvalidityReason reason : getNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason : getTypeInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason : getIdInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		return validity;
	}

}
