/*
 * Maps one RDF resource to a bean with four properties: name, id and description, each a
 * multi-valued xsd:string literal, and type, an object value resolved through the bean space.
 * Every property has set, add or remove, get, has and check methods that read and write triples on
 * the model around the bean's identity. Each property has two checks: a boolean one that stops at
 * the first bad value, and one that collects a reason for every bad value. isValid chains the four
 * boolean checks, and getValidity merges all four reason sets into one Validity.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyIndividual;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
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

public class LegacyIndividualImpl extends AbstractLegacyIndividual {

	/**
	 * Unmodifiable set of the four RDF class URIs this bean answers to, returned as-is by
	 * getAssociatedTypes, so a caller that tries to add to it gets UnsupportedOperationException.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_LEGACY_INDIVIDUAL, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_COMMONS_HAS_NAME, R2bHelper.C_MODEL_MODEL_INDIVIDUAL })));

	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_INDIVIDUAL;

	public LegacyIndividualImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}
	public LegacyIndividualImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Replaces rather than appends: removeTriples runs first, so the new literal is meant to be
	 * the only name; addName keeps the existing names.
	 */
	public void setName(String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
	}
	/**
	 * Clears all names, then adds each element in turn; an empty collection leaves no name, and a
	 * null collection throws NullPointerException only after the old names are already gone.
	 */
	public void setName(Collection<String> pName) {
		removeName();
		for(String aux: pName) {
			addName(aux);
		}
	}
	public void addName(String pName) {
		getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
	}
	/**
	 * Removes only the triple whose literal equals pName typed as xsd:string; other names stay.
	 */
	public void removeName(String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}
	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}
	/**
	 * Non-literal values are skipped, and the result is a HashSet, so a resource plus two literals
	 * that convert to the same string yield a one-element set.
	 */
	public Collection<String> getName() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		Collection<String> values = new HashSet<String>(literals.size());
		for(Element literal: literals) {
			if(literal.isLiteral()) 
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}
	/**
	 * Returns null when there is no literal name; otherwise whichever element the HashSet iterator
	 * gives first, which is not tied to insertion order.
	 */
	public String getOneName() {
		Collection<String> all = getName();
		if(all.isEmpty()) {
			return null;
		}
		else {
			return all.iterator().next();
		}
	}
	/**
	 * Matches any object on the name property, so it can be true while getName returns an empty
	 * set.
	 */
	public boolean hasName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
	}
	/**
	 * No values means valid; the first value that is not a literal, is untyped, is typed other
	 * than xsd:string or fails the mapping check ends the loop with false.
	 */
	public boolean isNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				result = false;
			}
			else if(!(value.asLiteral().hasDatatype()) || !(XSD.STRING.equals(value.asLiteral().getDatatype())) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	/**
	 * Visits every value without stopping early and reports at most one reason per value; an empty
	 * result means valid.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			}
			else {
				// Checks run in order, so an untyped literal gets NO_TYPE only, a literal typed as
				// an integer gets WRONG_TYPE, and the lexical check is reached only by xsd:string
				// literals.
				LiteralRangeViolationType type = null;
				if(!(value.asLiteral().hasDatatype())) {
					type = LiteralRangeViolationType.NO_TYPE;
				}
				else if(!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				}
				else if(!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if(type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}
	/**
	 * Stored as an object triple, not a literal, after removing any earlier type.
	 */
	public void setType(Class pType) {
		removeTriples(R2bHelper.P_MODEL_TYPE);
		getModel().add(newTriple(R2bHelper.P_MODEL_TYPE, pType));
	}
	/**
	 * Returns the first value mapped to Class, or null when there is none.
	 */
	public Class getType() {
		Collection values = getValues(Class.class, R2bHelper.P_MODEL_TYPE);
		return values.isEmpty() ? null : (Class) (values.iterator().next());
	}
	public void removeType() {
		removeTriples(R2bHelper.P_MODEL_TYPE);
	}
	public boolean hasType() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TYPE));
	}
	/**
	 * A value passes only if the space resolves it to a bean whose runtime class is assignable to
	 * Class; a null lookup or any exception counts as invalid, and the loop stops at the first
	 * failure.
	 */
	public boolean isTypeValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		boolean result = true;
		for(Element value: values) {
			try{
				RdfBean aux = getSpace().get(value);
				if(aux != null) {
					result = Class.class.isAssignableFrom(aux.getClass());
				}
				else {
					result = false;
				}
			}
			catch(Exception ex) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	/**
	 * Reads the value's RDF types before the lookup so each violation can carry them; unresolved,
	 * wrongly typed and throwing values all add the same kind of ObjectPropertyRangeViolation.
	 */
	public Collection<InvalidityReason> getTypeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		boolean result = true;
		for(Element value: values) {
			Collection<Element> types = getModel().getTypes(value);
			try{
				RdfBean aux = getSpace().get(value);
				if(aux != null) {
					if(!Class.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
					}
				}
				else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
				}
			}
			catch(Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
			}
		}
		return reasons;
	}
	public void setId(String pId) {
		removeTriples(R2bHelper.P_MODEL_ID);
		getModel().add(newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING));
	}
	/**
	 * Same clear-then-add order as setName, so a null collection throws after the old ids are
	 * removed.
	 */
	public void setId(Collection<String> pId) {
		removeId();
		for(String aux: pId) {
			addId(aux);
		}
	}
	public void addId(String pId) {
		getModel().add(newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING));
	}
	public void removeId(String pId) {
		removeTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING);
	}
	public void removeId() {
		removeTriples(R2bHelper.P_MODEL_ID);
	}
	/**
	 * Same conversion as getName: literals only, merged in a HashSet.
	 */
	public Collection<String> getId() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_ID);
		Collection<String> values = new HashSet<String>(literals.size());
		for(Element literal: literals) {
			if(literal.isLiteral()) 
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}
	public String getOneId() {
		Collection<String> all = getId();
		if(all.isEmpty()) {
			return null;
		}
		else {
			return all.iterator().next();
		}
	}
	public boolean hasId() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ID));
	}
	public boolean isIdValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				result = false;
			}
			else if(!(value.asLiteral().hasDatatype()) || !(XSD.STRING.equals(value.asLiteral().getDatatype())) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	public Collection<InvalidityReason> getIdInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			}
			else {
				LiteralRangeViolationType type = null;
				if(!(value.asLiteral().hasDatatype())) {
					type = LiteralRangeViolationType.NO_TYPE;
				}
				else if(!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				}
				else if(!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if(type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}
	/**
	 * Descriptions follow the same multi-valued string pattern as names and ids.
	 */
	public void setDescription(String pDescription) {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
	}
	public void setDescription(Collection<String> pDescription) {
		removeDescription();
		for(String aux: pDescription) {
			addDescription(aux);
		}
	}
	public void addDescription(String pDescription) {
		getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
	}
	public void removeDescription(String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
	}
	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}
	public Collection<String> getDescription() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		Collection<String> values = new HashSet<String>(literals.size());
		for(Element literal: literals) {
			if(literal.isLiteral()) 
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}
	public String getOneDescription() {
		Collection<String> all = getDescription();
		if(all.isEmpty()) {
			return null;
		}
		else {
			return all.iterator().next();
		}
	}
	public boolean hasDescription() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
	}
	public boolean isDescriptionValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				result = false;
			}
			else if(!(value.asLiteral().hasDatatype()) || !(XSD.STRING.equals(value.asLiteral().getDatatype())) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			}
			else {
				LiteralRangeViolationType type = null;
				if(!(value.asLiteral().hasDatatype())) {
					type = LiteralRangeViolationType.NO_TYPE;
				}
				else if(!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				}
				else if(!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if(type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}
	/**
	 * Short-circuits from left to right, so once the names fail, the type lookups and later checks
	 * do not run.
	 */
	public boolean isValid() {
		return isNameValid() && isTypeValid() && isIdValid() && isDescriptionValid();
	}
	/**
	 * Unlike isValid, this runs all four collectors, so every violation lands in one Validity.
	 */
	public Validity getValidity() {
		Validity validity = new Validity();
		for(InvalidityReason reason: getNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for(InvalidityReason reason: getTypeInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for(InvalidityReason reason: getIdInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for(InvalidityReason reason: getDescriptionInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		return validity;
	}
}
