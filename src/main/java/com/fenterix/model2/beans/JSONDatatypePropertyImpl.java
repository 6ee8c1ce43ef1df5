/*
 * Exposes the fields of a JSON datatype property as typed getters and setters over RDF triples
 * whose subject is this bean's identity. Each field has set, remove, has, a validity check and a
 * reasons method, and repeatable fields also have add and get-all. Every call reads or writes the
 * shared model from getModel(), and object-valued fields resolve their values through the bean
 * space from getSpace(). Literals are written with an explicit XSD datatype and read back through
 * getDtMappings(). isValid stops at the first failing field, while getValidity gathers the reasons
 * for all of them.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractJSONDatatypeProperty;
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

public class JSONDatatypePropertyImpl extends AbstractJSONDatatypeProperty {

	/**
	 * Eight class URIs that this bean reports as its types, fixed for the class and wrapped
	 * unmodifiable, so callers of getAssociatedTypes cannot change what every instance reports; an
	 * add or remove on it throws UnsupportedOperationException.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] {R2bHelper.C_MODEL_JSON_DATATYPE_PROPERTY, R2bHelper.C_MODEL_DATATYPE_PROPERTY, R2bHelper.C_MODEL_HAS_PERSISTENT, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_MODEL_PROPERTY, R2bHelper.C_MODEL_HAS_VISIBILITY, R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_COMMONS_HAS_NAME})));

	/**
	 * The single most specific type, which is also one of the eight entries in ASSOCIATED_TYPES.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_JSON_DATATYPE_PROPERTY;

	/**
	 * Binds the bean to an existing identity element in the given space, so the accessors read and
	 * write triples that may already be in the model.
	 */
	public JSONDatatypePropertyImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}

	/**
	 * Passes only the space, leaving the choice of identity to the superclass constructor.
	 */
	public JSONDatatypePropertyImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}

	/**
	 * Returns the same shared unmodifiable set on every call, for every instance.
	 */
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	/**
	 * Returns the JSON datatype property class URI, which is also in ASSOCIATED_TYPES.
	 */
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Range is single-valued: this replaces any existing range values with exactly one reference
	 * to the given bean.
	 */
	public void setRange(com.fenterix.rules.ed.beans.Range pRange) {
		// Removing before adding matters, because removing afterwards would also delete the triple
		// just written and leave no range at all.
		removeTriples(R2bHelper.P_MODEL_RANGE);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_RANGE, pRange)});
	}

	public com.fenterix.rules.ed.beans.Range getRange() {
		// Only values the helper can return as Range beans are collected, so a value of another
		// type is skipped here even though isRangeValid would report it.
		Collection values = getValues(com.fenterix.rules.ed.beans.Range.class, R2bHelper.P_MODEL_RANGE);
		// Returns null when no matching value exists; with several values, the iterator's first
		// one is returned.
		return values.isEmpty() ? null : (com.fenterix.rules.ed.beans.Range) values.iterator().next();
	}

	/**
	 * Deletes every range triple, whatever its object, so hasRange is false afterwards.
	 */
	public void removeRange() {
		removeTriples(R2bHelper.P_MODEL_RANGE);
	}

	public boolean hasRange() {
		// The pattern fixes only subject and predicate, so this is true for any stored value,
		// including one that isRangeValid rejects.
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
	}

	/**
	 * An empty value set counts as valid, so a bean with no range passes; a missing range is not
	 * an error here.
	 */
	public boolean isRangeValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		boolean result = true;
		for (Element value : values) {
			try {
				// Each value must resolve to a bean in the space; a null lookup or any exception
				// thrown by the lookup makes the value invalid instead of propagating.
				RdfBean aux = getSpace().get(value);
				// The check uses isAssignableFrom, so subclasses of Range are accepted as well.
				if (aux != null) result = com.fenterix.rules.ed.beans.Range.class.isAssignableFrom(aux.getClass()); else result = false;
			} catch (Exception ex) {
				result = false;
			}
			// Stops at the first bad value, since one failure already decides the result.
			if (!result) break;
		}
		return result;
	}

	/**
	 * Unlike isRangeValid, this checks every value, so two bad values give two violations (or one,
	 * if the HashSet treats them as equal).
	 */
	public Collection<InvalidityReason> getRangeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		boolean result = true;
		for (Element value : values) {
			// The types are read before the lookup, so each violation can still report what the
			// model says the value is even when the space lookup throws.
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					// A bean of the wrong class, a null lookup and a failing lookup (below) all
					// produce the same violation kind.
					if (!com.fenterix.rules.ed.beans.Range.class.isAssignableFrom(aux.getClass())) reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, com.fenterix.rules.ed.beans.Range.class, types));
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, com.fenterix.rules.ed.beans.Range.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, com.fenterix.rules.ed.beans.Range.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Stores the flag as an xsd:boolean literal after clearing any earlier value, so at most one
	 * multilanguage triple is left.
	 */
	public void setMultilanguage(Boolean pMultilanguage) {
		removeTriples(R2bHelper.P_MODEL_MULTILANGUAGE);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_MULTILANGUAGE, pMultilanguage, XSD.BOOLEAN)});
	}

	public Boolean getMultilanguage() {
		Element aux = getValue(R2bHelper.P_MODEL_MULTILANGUAGE);
		// Reads one stored value and converts its lexical form through the datatype mappings for
		// xsd:boolean; returns null when the property is absent.
		return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removeMultilanguage() {
		removeTriples(R2bHelper.P_MODEL_MULTILANGUAGE);
	}

	public boolean hasMultilanguage() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MULTILANGUAGE));
	}

	/**
	 * A value passes only if it is a literal, carries a datatype, that datatype is xsd:boolean and
	 * the mappings accept its lexical form; an absent value passes.
	 */
	public boolean isMultilanguageValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MULTILANGUAGE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Gives one violation per bad value, naming the most basic failure that applies to it.
	 */
	public Collection<InvalidityReason> getMultilanguageInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MULTILANGUAGE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MULTILANGUAGE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				// A null type after the checks means the literal is fine and nothing is added.
				LiteralRangeViolationType type = null;
				// The order decides which reason is reported: an untyped literal gets NO_TYPE, a
				// literal typed xsd:string gets WRONG_TYPE without any lexical check, and only an
				// xsd:boolean literal with a bad lexical form gets WRONG_LEXICAL_REPRESENTATION.
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MULTILANGUAGE, value, XSD.BOOLEAN, type));
			}
		}
		return reasons;
	}

	/**
	 * The enum value is stored as an object reference rather than a literal, so it is resolved
	 * through the bean space when read or checked.
	 */
	public void setAutogeneratedType(AutogeneratedTypeEnum pAutogeneratedType) {
		removeTriples(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, pAutogeneratedType)});
	}

	public AutogeneratedTypeEnum getAutogeneratedType() {
		Collection values = getValues(AutogeneratedTypeEnum.class, R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		return values.isEmpty() ? null : (AutogeneratedTypeEnum) values.iterator().next();
	}

	public void removeAutogeneratedType() {
		removeTriples(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
	}

	public boolean hasAutogeneratedType() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUTOGENERATED_TYPE));
	}

	public boolean isAutogeneratedTypeValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		boolean result = true;
		for (Element value : values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) result = AutogeneratedTypeEnum.class.isAssignableFrom(aux.getClass()); else result = false;
			} catch (Exception ex) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Reports an ObjectPropertyRangeViolation for each value that is unresolved, throws on lookup,
	 * or resolves to another class.
	 */
	public Collection<InvalidityReason> getAutogeneratedTypeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		boolean result = true;
		for (Element value : values) {
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!AutogeneratedTypeEnum.class.isAssignableFrom(aux.getClass())) reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Stores the minimum as an xsd:int literal, replacing any earlier minimum.
	 */
	public void setMinMultiplicity(Integer pMinMultiplicity) {
		removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT)});
	}

	public Integer getMinMultiplicity() {
		Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		// Converts through the mappings for xsd:int; null when the property is absent.
		return aux == null ? null : (Integer) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
	}

	public void removeMinMultiplicity() {
		removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
	}

	public boolean hasMinMultiplicity() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY));
	}

	/**
	 * Checks only that each value is a well-formed xsd:int literal; nothing here compares it with
	 * the maximum multiplicity.
	 */
	public boolean isMinMultiplicityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * For example, a value typed xsd:string yields WRONG_TYPE, and a value typed xsd:int whose
	 * lexical form the mappings reject yields WRONG_LEXICAL_REPRESENTATION.
	 */
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type));
			}
		}
		return reasons;
	}

	/**
	 * Stores the maximum as an xsd:int literal, replacing any earlier maximum; it is checked
	 * independently of the minimum.
	 */
	public void setMaxMultiplicity(Integer pMaxMultiplicity) {
		removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT)});
	}

	public Integer getMaxMultiplicity() {
		Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		return aux == null ? null : (Integer) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
	}

	public void removeMaxMultiplicity() {
		removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
	}

	public boolean hasMaxMultiplicity() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY));
	}

	/**
	 * Valid when every stored value is a well-formed xsd:int literal, and trivially valid when
	 * none is stored.
	 */
	public boolean isMaxMultiplicityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type));
			}
		}
		return reasons;
	}

	/**
	 * dbName is repeatable, but this single-value setter first removes every existing name, so
	 * exactly one remains afterwards.
	 */
	public void setDbName(String pDbName) {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
	}

	/**
	 * Clears, then adds each entry; an empty collection therefore just removes every database
	 * name.
	 */
	public void setDbName(Collection<String> pDbName) {
		removeDbName();
		for (String aux : pDbName) addDbName(aux);
	}

	/**
	 * Appends without removing, so repeated calls build up several database names.
	 */
	public void addDbName(String pDbName) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
	}

	public void removeDbName(String pDbName) {
		// Removes only the triple whose literal equals the given string typed xsd:string; other
		// names stay.
		removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
	}

	public void removeDbName() {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
	}

	/**
	 * Non-literal values are skipped silently here, while isDbNameValid would flag them; the
	 * HashSet also merges equal strings.
	 */
	public Collection<String> getDbName() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
		Collection<String> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}

	/**
	 * With several names, which one is returned depends on HashSet order and is not defined; null
	 * when there are none.
	 */
	public String getOneDbName() {
		Collection<String> all = getDbName();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasDbName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
	}

	/**
	 * Any number of database names is allowed; only the literal form of each is checked.
	 */
	public boolean isDbNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Collects one LiteralRangeViolation per bad value, with no cardinality reason, since the
	 * count is not restricted.
	 */
	public Collection<InvalidityReason> getDbNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
			}
		}
		return reasons;
	}

	/**
	 * Replaces every format value with exactly this one, which keeps the property within its limit
	 * of one.
	 */
	public void setFormat(String pFormat) {
		removeTriples(R2bHelper.P_MODEL_FORMAT);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING)});
	}

	/**
	 * Clears, then adds each entry; passing two formats leaves two triples, which isFormatValid
	 * then rejects.
	 */
	public void setFormat(Collection<String> pFormat) {
		removeFormat();
		for (String aux : pFormat) addFormat(aux);
	}

	/**
	 * Appending a second format makes the bean invalid under the count limit enforced below.
	 */
	public void addFormat(String pFormat) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING)});
	}

	public void removeFormat(String pFormat) {
		removeTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING);
	}

	public void removeFormat() {
		removeTriples(R2bHelper.P_MODEL_FORMAT);
	}

	public Collection<String> getFormat() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_FORMAT);
		Collection<String> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}

	public String getOneFormat() {
		Collection<String> all = getFormat();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasFormat() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_FORMAT));
	}

	/**
	 * Format is a restricted property: besides the literal checks, at most one value may be
	 * stored.
	 */
	public boolean isFormatValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_FORMAT);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		// The count is only checked once every literal passes; a single malformed value already
		// makes the result false.
		if (result) {
			int aux = values.size();
			result = aux <= 1;
		}
		return result;
	}

	/**
	 * Literal problems and count problems are both reported, so one bean can yield several reasons
	 * for format.
	 */
	public Collection<InvalidityReason> getFormatInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_FORMAT);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FORMAT, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FORMAT, value, XSD.STRING, type));
			}
		}
		// For example, with two well-typed formats stored, aux is 2, so an InvalidCardinality with
		// expected 1 and actual 2 is added; with zero or one value nothing is added.
		int aux = values.size();
		if (aux > 1) reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_FORMAT, Cardinality.EXACT, 1, aux));
		return reasons;
	}

	/**
	 * Replaces every name with this single xsd:string literal.
	 */
	public void setName(String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
	}

	/**
	 * Clears, then adds each entry in iteration order; names are repeatable and not count-limited.
	 */
	public void setName(Collection<String> pName) {
		removeName();
		for (String aux : pName) addName(aux);
	}

	public void addName(String pName) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
	}

	public void removeName(String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}

	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}

	/**
	 * Builds the names from literal values only, merging duplicates, so the size may be smaller
	 * than the number of stored triples.
	 */
	public Collection<String> getName() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		Collection<String> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}

	/**
	 * Picks an arbitrary name when several exist; returns null when there are none.
	 */
	public String getOneName() {
		Collection<String> all = getName();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
	}

	/**
	 * Valid when every stored name is a well-formed xsd:string literal.
	 */
	public boolean isNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	public Collection<InvalidityReason> getNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
			}
		}
		return reasons;
	}

	/**
	 * Domain is single-valued and stored as a reference to a Class bean, replacing any earlier
	 * domain.
	 */
	public void setDomain(Class pDomain) {
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain)});
	}

	public Class getDomain() {
		// Returns null unless a value can be returned as the Class type; the first one found is
		// returned.
		Collection values = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
		return values.isEmpty() ? null : (Class) values.iterator().next();
	}

	public void removeDomain() {
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
	}

	public boolean hasDomain() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN));
	}

	/**
	 * Every domain value must resolve in the bean space to an instance of the Class type; an
	 * absent domain passes.
	 */
	public boolean isDomainValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		boolean result = true;
		for (Element value : values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) result = Class.class.isAssignableFrom(aux.getClass()); else result = false;
			} catch (Exception ex) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Records a violation for each unresolved, failing or wrongly typed domain value, carrying the
	 * value's types from the model.
	 */
	public Collection<InvalidityReason> getDomainInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		boolean result = true;
		for (Element value : values) {
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!Class.class.isAssignableFrom(aux.getClass())) reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Although isPK is repeatable in its API, this setter removes all values first, leaving
	 * exactly one xsd:boolean literal.
	 */
	public void setIsPK(Boolean pIsPK) {
		removeTriples(R2bHelper.P_MODEL_IS_PK);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN)});
	}

	/**
	 * Clears, then adds each entry; passing both true and false leaves two values, which
	 * isIsPKValid rejects.
	 */
	public void setIsPK(Collection<Boolean> pIsPK) {
		removeIsPK();
		for (Boolean aux : pIsPK) addIsPK(aux);
	}

	/**
	 * Adding to an existing value breaks the one-value limit that the validity check enforces for
	 * isPK.
	 */
	public void addIsPK(Boolean pIsPK) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN)});
	}

	public void removeIsPK(Boolean pIsPK) {
		removeTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN);
	}

	public void removeIsPK() {
		removeTriples(R2bHelper.P_MODEL_IS_PK);
	}

	/**
	 * Non-literals are skipped and equal booleans merge, so at most two entries can come back.
	 */
	public Collection<Boolean> getIsPK() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_PK);
		Collection<Boolean> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((Boolean) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN));
		}
		return values;
	}

	/**
	 * With both true and false stored, which one is returned is not defined.
	 */
	public Boolean getOneIsPK() {
		Collection<Boolean> all = getIsPK();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasIsPK() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PK));
	}

	/**
	 * isPK is the second restricted property: each value must be a well-formed xsd:boolean and at
	 * most one may be stored.
	 */
	public boolean isIsPKValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PK);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		// Reached only when all literals pass; then two stored values turn the result false.
		if (result) {
			int aux = values.size();
			result = aux <= 1;
		}
		return result;
	}

	public Collection<InvalidityReason> getIsPKInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PK);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PK, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PK, value, XSD.BOOLEAN, type));
			}
		}
		// Adds an InvalidCardinality when more than one isPK value exists, for example expected 1
		// and actual 2 for both true and false.
		int aux = values.size();
		if (aux > 1) reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_IS_PK, Cardinality.EXACT, 1, aux));
		return reasons;
	}

	/**
	 * Stores the persistent flag as an xsd:boolean literal, replacing any earlier one.
	 */
	public void setPersistent(Boolean pPersistent) {
		removeTriples(R2bHelper.P_MODEL_PERSISTENT);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)});
	}

	public Boolean getPersistent() {
		Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
		// Converts through the mappings for xsd:boolean; null when unset.
		return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removePersistent() {
		removeTriples(R2bHelper.P_MODEL_PERSISTENT);
	}

	public boolean hasPersistent() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
	}

	/**
	 * Valid when every stored value is a well-formed xsd:boolean literal; an unset flag passes.
	 */
	public boolean isPersistentValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	public Collection<InvalidityReason> getPersistentInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
			}
		}
		return reasons;
	}

	/**
	 * Visibility is an object reference to a VisibilityPropertyTypeEnum bean, replacing any
	 * earlier value.
	 */
	public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)});
	}

	public VisibilityPropertyTypeEnum getVisibility() {
		// Returns null when no value resolves to the enum type; otherwise the first one found.
		Collection values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
		return values.isEmpty() ? null : (VisibilityPropertyTypeEnum) values.iterator().next();
	}

	public void removeVisibility() {
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
	}

	public boolean hasVisibility() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
	}

	/**
	 * Same rule as the other object-valued fields: each value must resolve in the space to the
	 * expected class, and lookup failures count as invalid.
	 */
	public boolean isVisibilityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		boolean result = true;
		for (Element value : values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass()); else result = false;
			} catch (Exception ex) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Reports an ObjectPropertyRangeViolation for every visibility value that fails, with the
	 * model's types for that value.
	 */
	public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		boolean result = true;
		for (Element value : values) {
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Replaces all descriptions with this single xsd:string literal.
	 */
	public void setDescription(String pDescription) {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
	}

	/**
	 * Clears, then adds each entry; descriptions are repeatable with no count limit.
	 */
	public void setDescription(Collection<String> pDescription) {
		removeDescription();
		for (String aux : pDescription) addDescription(aux);
	}

	public void addDescription(String pDescription) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
	}

	public void removeDescription(String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
	}

	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}

	/**
	 * Only literal values are converted; duplicates merge in the HashSet.
	 */
	public Collection<String> getDescription() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		Collection<String> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
		}
		return values;
	}

	/**
	 * Returns an arbitrary description when several exist, or null when none.
	 */
	public String getOneDescription() {
		Collection<String> all = getDescription();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasDescription() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
	}

	/**
	 * Valid when every stored description is a well-formed xsd:string literal.
	 */
	public boolean isDescriptionValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
			}
		}
		return reasons;
	}

	/**
	 * Stores the unique-items flag as an xsd:boolean literal after removing any earlier one.
	 */
	public void setUniqueItems(Boolean pUniqueItems) {
		removeTriples(R2bHelper.P_MODEL_UNIQUE_ITEMS);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_UNIQUE_ITEMS, pUniqueItems, XSD.BOOLEAN)});
	}

	public Boolean getUniqueItems() {
		Element aux = getValue(R2bHelper.P_MODEL_UNIQUE_ITEMS);
		// Converts through the mappings for xsd:boolean; null when unset.
		return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removeUniqueItems() {
		removeTriples(R2bHelper.P_MODEL_UNIQUE_ITEMS);
	}

	public boolean hasUniqueItems() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_UNIQUE_ITEMS));
	}

	/**
	 * Valid when every stored value is a well-formed xsd:boolean literal; an unset flag passes.
	 */
	public boolean isUniqueItemsValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_UNIQUE_ITEMS);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	public Collection<InvalidityReason> getUniqueItemsInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_UNIQUE_ITEMS);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_UNIQUE_ITEMS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_UNIQUE_ITEMS, value, XSD.BOOLEAN, type));
			}
		}
		return reasons;
	}

	/**
	 * The single-value setter clears every existing divisor first, so exactly one xsd:int value
	 * remains.
	 */
	public void setDivisibleBy(Integer pDivisibleBy) {
		removeTriples(R2bHelper.P_MODEL_DIVISIBLE_BY);
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_DIVISIBLE_BY, pDivisibleBy, XSD.INT)});
	}

	/**
	 * Clears first, then adds each entry. Any number of divisibleBy values is allowed.
	 */
	public void setDivisibleBy(Collection<Integer> pDivisibleBy) {
		removeDivisibleBy();
		for (Integer aux : pDivisibleBy) addDivisibleBy(aux);
	}

	/**
	 * Appends a divisor without touching the others.
	 */
	public void addDivisibleBy(Integer pDivisibleBy) {
		getModel().add(new Triple[] {newTriple(R2bHelper.P_MODEL_DIVISIBLE_BY, pDivisibleBy, XSD.INT)});
	}

	public void removeDivisibleBy(Integer pDivisibleBy) {
		// Removes only the literal equal to the given integer typed xsd:int.
		removeTriple(R2bHelper.P_MODEL_DIVISIBLE_BY, pDivisibleBy, XSD.INT);
	}

	public void removeDivisibleBy() {
		removeTriples(R2bHelper.P_MODEL_DIVISIBLE_BY);
	}

	/**
	 * Non-literal values are skipped, and equal integers collapse into one entry.
	 */
	public Collection<Integer> getDivisibleBy() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DIVISIBLE_BY);
		Collection<Integer> values = new HashSet<>(literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) values.add((Integer) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.INT));
		}
		return values;
	}

	/**
	 * With several values, which one is returned is not defined.
	 */
	public Integer getOneDivisibleBy() {
		Collection<Integer> all = getDivisibleBy();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}

	public boolean hasDivisibleBy() {
		// True as soon as any divisor triple exists, whether or not it is a valid literal.
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DIVISIBLE_BY));
	}

	/**
	 * Each divisor must be a well-formed xsd:int literal; the count is not limited.
	 */
	public boolean isDivisibleByValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DIVISIBLE_BY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Gives one LiteralRangeViolation per bad divisor and no cardinality reason.
	 */
	public Collection<InvalidityReason> getDivisibleByInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DIVISIBLE_BY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DIVISIBLE_BY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DIVISIBLE_BY, value, XSD.INT, type));
			}
		}
		return reasons;
	}

	/**
	 * Lists format and isPK, the only two properties whose checks above also cap the value count
	 * at one.
	 */
	private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays.asList(new URIRef[] {R2bHelper.P_MODEL_FORMAT, R2bHelper.P_MODEL_IS_PK});

	/**
	 * Returns the same shared list on every call.
	 */
	protected Collection<URIRef> getRestrictedProperties() {
		return RESTRICTED_PROPERTIES;
	}

	/**
	 * The && chain stops at the first failing property, so later checks are skipped; a bean with
	 * no values at all is valid, since every check passes on empty input.
	 */
	public boolean isValid() {
		return isRangeValid() && isMultilanguageValid() && isAutogeneratedTypeValid() && isMinMultiplicityValid() && isMaxMultiplicityValid() && isDbNameValid() && isFormatValid() && isNameValid() && isDomainValid() && isIsPKValid() && isPersistentValid() && isVisibilityValid() && isDescriptionValid() && isUniqueItemsValid() && isDivisibleByValid();
	}

	/**
	 * Gathers the reasons of all fifteen properties with no short-circuit, in the same property
	 * order as isValid.
	 */
	public Validity getValidity() {
		Validity validity = new Validity();
		// For example, a bean with two formats and a non-literal name ends with an
		// InvalidCardinality for format and a NOT_A_LITERAL violation for name.
		for (InvalidityReason reason : getRangeInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getMultilanguageInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getAutogeneratedTypeInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getMinMultiplicityInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getMaxMultiplicityInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getDbNameInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getFormatInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getNameInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getDomainInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getIsPKInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getPersistentInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getVisibilityInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getDescriptionInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getUniqueItemsInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getDivisibleByInvalidityReasons()) validity.addInvalidityReason(reason);
		// The returned Validity is new on each call and holds only the reasons gathered above.
		return validity;
	}

}
