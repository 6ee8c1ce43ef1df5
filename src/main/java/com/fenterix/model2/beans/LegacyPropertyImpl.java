/*
 * Exposes a legacy property as an RDF-backed bean: each accessor reads or writes triples whose
 * subject is this bean's identity, using predicates from R2bHelper. String values (db name, name,
 * description), the boolean primary-key flag and the int min and max multiplicity are stored as
 * typed literals and converted through getDtMappings(). Range, domain and visibility are object
 * values that are resolved into beans through getSpace(). Each property has a boolean check and a
 * collector of reasons that apply the same tests; isValid chains the checks, and getValidity
 * gathers reasons from all nine properties. The class declares no instance fields, so every call
 * goes back to getModel().
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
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

/**
 * The accessors are built only from inherited helpers (newTriple, removeTriples, removeTriple,
 * getValues, getValue, getModel, getSpace, getDtMappings), so a change to how triples are stored
 * or matched belongs in those helpers rather than here.
 */
public class LegacyPropertyImpl extends AbstractLegacyProperty {

	/**
	 * Six type URIs that this bean reports, including ONE_ASSOCIATED_TYPE. The set is wrapped as
	 * unmodifiable because getAssociatedTypes hands out this same instance on every call.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] {R2bHelper.C_MODEL_LEGACY_PROPERTY, R2bHelper.C_MODEL_PROPERTY, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_MODEL_HAS_VISIBILITY, R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_COMMONS_HAS_NAME })));
	
	/**
	 * The single representative type, which is also a member of ASSOCIATED_TYPES.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_PROPERTY;

	/**
	 * Binds the bean to an existing identity element in the given bean space.
	 */
	public LegacyPropertyImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);

	}

	/**
	 * Takes no identity; how one is obtained is left to the superclass constructor.
	 */
	public LegacyPropertyImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);

	}

	/**
	 * Returns the shared set rather than a copy, so a caller that tries to add or remove entries
	 * gets UnsupportedOperationException.
	 */
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}
	
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * removeTriples runs before the add, so this setter replaces every stored db name with one
	 * XSD.STRING literal instead of appending; use addDbName to keep the existing values.
	 */
	public void setDbName(String pDbName) {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
		getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
	}

	/**
	 * Clears first and then adds each element, so an empty collection simply clears the property.
	 * A null collection throws NullPointerException at the loop, after the old values are already
	 * gone.
	 */
	public void setDbName(Collection<String> pDbName) {
		removeDbName();
		for (String aux: pDbName) {
			addDbName(aux);
		}
	}

	public void addDbName(String pDbName) {
		getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
	}

	/**
	 * Matches on both the string and XSD.STRING, so a value stored under another datatype or as a
	 * resource is left in place.
	 */
	public void removeDbName(String pDbName) {
		removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
	}

	public void removeDbName() {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
	}

	/**
	 * Converts each literal to a Java String through the datatype mappings and silently skips
	 * non-literal values. Because the result is a HashSet, duplicates collapse and order is lost;
	 * two stored names "A" and "B" may come back in either order.
	 */
	public Collection<String> getDbName() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal: literals) {
			if (literal.isLiteral()) {
				values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * Takes the first element of getDbName's HashSet, so with several stored names, which one is
	 * returned is unspecified. It returns null when nothing is stored or when every stored value
	 * is a non-literal.
	 */
	public String getOneDbName() {
		Collection<String> all = getDbName();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	/**
	 * Matches any triple with this subject and predicate, whatever its value, so it can return
	 * true while getOneDbName returns null, for instance when the only value is a resource.
	 */
	public boolean hasDbName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
	}

	/**
	 * An empty property counts as valid. A value fails if it is not a literal, has no datatype,
	 * has a datatype other than XSD.STRING, or has a lexical form that the mappings reject. The
	 * loop stops at the first failing value.
	 */
	public boolean isDbNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Applies the same tests as isDbNameValid, but to every value, and records at most one reason
	 * per bad value. The tests run in this order: not a literal, no datatype, wrong datatype, bad
	 * lexical form. An untyped literal therefore yields NO_TYPE and is not tested further.
	 */
	public Collection<InvalidityReason> getDbNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value: values) {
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
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Uses the same replace-then-add pattern as setDbName, applied to the name predicate.
	 */
	public void setName(String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
	}

	/**
	 * An empty collection only clears the names; a null collection throws NullPointerException
	 * after the clear.
	 */
	public void setName(Collection<String> pName) {
		removeName();
		for (String aux: pName) {
			addName(aux);
		}
	}

	public void addName(String pName) {
		getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
	}

	/**
	 * Removes only the value that matches this exact string with XSD.STRING.
	 */
	public void removeName(String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}

	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}

	/**
	 * Skips non-literal values; the HashSet merges duplicate names and gives no order.
	 */
	public Collection<String> getName() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal: literals) {
			if (literal.isLiteral()) {
				values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * Returns an arbitrary element when several names exist, and null when none convert.
	 */
	public String getOneName() {
		Collection<String> all = getName();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	/**
	 * True for any stored value, including ones that getName would skip.
	 */
	public boolean hasName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
	}

	/**
	 * Same rules as isDbNameValid: empty means valid, and the loop exits at the first non-literal
	 * or non-XSD.STRING value.
	 */
	public boolean isNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Adds one reason per failing value, picking the first test that fails in the order literal,
	 * datatype present, datatype equal to XSD.STRING, lexically valid.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value: values) {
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
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Stores the bean through the two-argument newTriple form used for object values, after
	 * clearing any earlier range, so at most the new value is added here.
	 */
	public void setRange(Range pRange) {
		removeTriples(R2bHelper.P_MODEL_RANGE);
		getModel().add(newTriple(R2bHelper.P_MODEL_RANGE, pRange));
	}

	/**
	 * getValues with Range.class yields bean objects. If several ranges are stored, the first one
	 * from the raw collection is returned; if none, null.
	 */
	public Range getRange() {
		Collection values = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
		return values.isEmpty() ? null : (Range)values.iterator().next();
	}

	public void removeRange() {
		removeTriples(R2bHelper.P_MODEL_RANGE);
	}

	public boolean hasRange() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
	}

	/**
	 * Each value must resolve through the bean space to an instance of Range or a subclass. A null
	 * lookup or any exception thrown during lookup counts as invalid. An empty property is valid,
	 * and the loop stops at the first failure.
	 */
	public boolean isRangeValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		boolean result = true;
		for (Element value: values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					result = Range.class.isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch (Exception ex) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Produces one ObjectPropertyRangeViolation per bad value. The three failure cases (no bean
	 * found, wrong class, exception during lookup) produce the same kind of reason and cannot be
	 * told apart.
	 */
	public Collection<InvalidityReason> getRangeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		boolean result = true;
		for (Element value: values) {
			// The value's types are read outside the try block so that each reason can carry them;
			// an exception from getTypes itself therefore reaches the caller instead of becoming a
			// reason.
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!Range.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Replaces any earlier domain with the given object, in the same way as setRange.
	 */
	public void setDomain(Class pDomain) {
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
		getModel().add(newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain));
	}

	/**
	 * Returns the first resolved value of type Class, or null when none is stored.
	 */
	public Class getDomain() {
		Collection values = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
		return values.isEmpty() ? null : (Class)values.iterator().next();
	}

	public void removeDomain() {
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
	}

	public boolean hasDomain() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN));
	}

	/**
	 * Valid only when every stored value resolves to a bean assignable to Class; a missing bean or
	 * a lookup exception makes it invalid.
	 */
	public boolean isDomainValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		boolean result = true;
		for (Element value: values) {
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
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Mirrors getRangeInvalidityReasons with Class as the expected type; types are fetched before
	 * the guarded lookup.
	 */
	public Collection<InvalidityReason> getDomainInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		boolean result = true;
		for (Element value: values) {
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!Class.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
					}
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
	 * Stores the flag as an XSD.BOOLEAN literal after clearing the previous value.
	 */
	public void setIsPrimaryKey(Boolean pIsPrimaryKey) {
		removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		getModel().add(newTriple(R2bHelper.P_MODEL_IS_PRIMARY_KEY, pIsPrimaryKey, XSD.BOOLEAN));
	}

	/**
	 * Reads one value with getValue and converts it to Boolean through the mappings; null when the
	 * flag is absent.
	 */
	public Boolean getIsPrimaryKey() {
		Element aux = getValue(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removeIsPrimaryKey() {
		removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
	}

	public boolean hasIsPrimaryKey() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PRIMARY_KEY));
	}

	/**
	 * Requires the datatype to be exactly XSD.BOOLEAN; a literal "true" typed as XSD.STRING fails
	 * here.
	 */
	public boolean isIsPrimaryKeyValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * The "true"-as-string example above yields WRONG_TYPE, while an untyped "true" yields
	 * NO_TYPE.
	 */
	public Collection<InvalidityReason> getIsPrimaryKeyInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if (!value.asLiteral().hasDatatype()) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if (!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Stores the value as an XSD.INT literal, replacing any earlier one.
	 */
	public void setMinMultiplicity(Integer pMinMultiplicity) {
		removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		getModel().add(newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT));
	}

	/**
	 * Converts the single stored literal to Integer; null when absent.
	 */
	public Integer getMinMultiplicity() {
		Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		return aux == null ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
	}

	public void removeMinMultiplicity() {
		removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
	}

	public boolean hasMinMultiplicity() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY));
	}

	/**
	 * Accepts only literals typed exactly XSD.INT; a literal typed with any other numeric datatype
	 * counts as invalid even if its text is a number.
	 */
	public boolean isMinMultiplicityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Collects NOT_A_LITERAL, NO_TYPE, WRONG_TYPE or WRONG_LEXICAL_REPRESENTATION per value,
	 * checked in that order with XSD.INT as the expected datatype.
	 */
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		boolean result = true;
		for (Element value: values) {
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
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Stores the enum bean as an object value after clearing the previous one.
	 */
	public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
		getModel().add(newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility));
	}

	/**
	 * Returns the first resolved VisibilityPropertyTypeEnum, or null when none is stored.
	 */
	public VisibilityPropertyTypeEnum getVisibility() {
		Collection values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
		return values.isEmpty() ? null : (VisibilityPropertyTypeEnum)values.iterator().next();
	}

	public void removeVisibility() {
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
	}

	public boolean hasVisibility() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
	}

	/**
	 * Each value must resolve to a bean assignable to VisibilityPropertyTypeEnum; an unresolved
	 * value or a lookup exception makes the property invalid.
	 */
	public boolean isVisibilityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		boolean result = true;
		for (Element value: values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch (Exception ex) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Reports every value that fails resolution or the class test, attaching its model types as
	 * read before the lookup.
	 */
	public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		boolean result = true;
		for (Element value: values) {
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
					}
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
	 * Stored independently of the minimum; nothing in this class compares the two multiplicities.
	 */
	public void setMaxMultiplicity(Integer pMaxMultiplicity) {
		removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		getModel().add(newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT));
	}

	/**
	 * Converts the single stored literal to Integer; null when absent.
	 */
	public Integer getMaxMultiplicity() {
		Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		return aux == null ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
	}

	public void removeMaxMultiplicity() {
		removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
	}

	public boolean hasMaxMultiplicity() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY));
	}

	/**
	 * Uses the same exact-XSD.INT rule as isMinMultiplicityValid.
	 */
	public boolean isMaxMultiplicityValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Applies the same ordered tests as the minimum's collector, on the maximum's predicate.
	 */
	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		boolean result = true;
		for (Element value: values) {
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
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Replaces every stored description with one XSD.STRING literal.
	 */
	public void setDescription(String pDescription) {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
	}

	/**
	 * Clears and then re-adds; an empty collection leaves no description.
	 */
	public void setDescription(Collection<String> pDescription) {
		removeDescription();
		for (String aux: pDescription) {
			addDescription(aux);
		}
	}

	public void addDescription(String pDescription) {
		getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
	}

	/**
	 * Only a value equal to this string and typed XSD.STRING is removed.
	 */
	public void removeDescription(String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
	}

	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}

	/**
	 * Skips non-literals; the HashSet merges duplicates and loses order.
	 */
	public Collection<String> getDescription() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		Collection<String> values = new HashSet<String>(literals.size());
		for (Element literal: literals) {
			if (literal.isLiteral()) {
				values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * An arbitrary description when several exist; null when none convert.
	 */
	public String getOneDescription() {
		Collection<String> all = getDescription();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	public boolean hasDescription() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
	}

	/**
	 * Empty means valid; stops at the first value that is not a well-formed XSD.STRING literal.
	 */
	public boolean isDescriptionValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value: values) {
			if (!value.isLiteral()) {
				result = false;
			} else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if (!result) 
				break;
		}
		return result;
	}

	/**
	 * Adds at most one reason per bad description value.
	 */
	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value: values) {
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
				if (type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Returns the shared immutable empty set, so this bean reports no restricted properties.
	 */
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}

	/**
	 * The && chain stops at the first invalid property, in this order: db name, name, range,
	 * domain, primary key, min multiplicity, visibility, max multiplicity, description. Properties
	 * after the failing one are not evaluated.
	 */
	public boolean isValid() {
		return isDbNameValid() && isNameValid() && isRangeValid() && isDomainValid() && isIsPrimaryKeyValid() && isMinMultiplicityValid() && isVisibilityValid() && isMaxMultiplicityValid() && isDescriptionValid();
	}

	/**
	 * Unlike isValid, this runs all nine collectors and keeps every reason, so it costs a full
	 * pass over every value. Because each check and its collector apply the same tests, a false
	 * from isValid corresponds to at least one reason added here.
	 */
	public Validity getValidity() {
		Validity validity = new Validity();
		for (InvalidityReason reason: getDbNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getRangeInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getDomainInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getIsPrimaryKeyInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getMinMultiplicityInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getVisibilityInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getMaxMultiplicityInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for (InvalidityReason reason: getDescriptionInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		return validity;
	}

}
