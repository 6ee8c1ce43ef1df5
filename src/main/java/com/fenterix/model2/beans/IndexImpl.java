/*
 * Maps one RDF resource, the bean's identity element, to Java accessors for seven index
 * properties: names, database names, datatypeProperty_5, an index-properties bean, the unique and
 * add-primary-key flags, and descriptions. Each property is held as triples in the model from
 * getModel(). Setters clear the property with removeTriples before adding, adders only append, and
 * getters read through getValues or getValue and convert literals with getDtMappings().toJava.
 * Each property has a boolean isXValid check that stops at the first bad value and a
 * getXInvalidityReasons method that collects every violation. isValid and getValidity combine
 * these two kinds of check across all seven properties.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractIndex;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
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

public class IndexImpl extends AbstractIndex {

	/**
	 * Type URIs reported by getAssociatedTypes, four entries built once and shared by every
	 * instance; the unmodifiable wrapper makes mutation through the returned set throw instead of
	 * altering the static state.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections
			.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] {
					R2bHelper.C_MODEL_INDEX,
					R2bHelper.C_MODEL_MODEL_ELEMENT,
					R2bHelper.C_MODEL_HAS_DB_NAME,
					R2bHelper.C_COMMONS_HAS_NAME, })));

	/**
	 * Returned by getOneAssociatedType; it is also one of the four members of ASSOCIATED_TYPES.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_INDEX;

	/**
	 * Binds the bean to an existing identity element in the given space; the one-argument
	 * constructor below leaves identity handling to AbstractIndex.
	 */
	public IndexImpl(final RdfBeanSpace pBeanSpace, final Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}

	public IndexImpl(final RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}

	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Clearing all name triples before adding means that afterwards the only name is this
	 * xsd:string literal; without the removal, older names would remain and getOneName could
	 * return any of them.
	 */
	public void setName(final String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
	}

	/**
	 * Replaces the whole name set with the collection's contents by clearing first and then adding
	 * each entry; an empty collection leaves the bean with no name at all.
	 */
	public void setName(final Collection<String> pName) {
		removeName();
		for (String aux : pName) {
			addName(aux);
		}
	}

	/**
	 * Appends without clearing, so names are multi-valued; after setName("a") then addName("b"),
	 * getName returns both "a" and "b".
	 */
	public void addName(final String pName) {
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
	}

	/**
	 * Removes only the name triple built from pName with datatype xsd:string, leaving any other
	 * names in place.
	 */
	public void removeName(final String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}

	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}

	/**
	 * Non-literal values are skipped silently, so the result can hold fewer entries than there are
	 * name triples; being a HashSet, it has no defined order.
	 */
	public Collection<String> getName() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		Collection<String> values = new java.util.HashSet<String>(
				literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * Picks the first element of getName's HashSet, so with several names the one returned does
	 * not follow insertion order; returns null when there are no literal names.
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
	 * Tests for any triple with this identity as subject and the name predicate, so it is true
	 * even when the only values are non-literals that getName would skip.
	 */
	public boolean hasName() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(),
						R2bHelper.P_COMMONS_NAME));
	}

	/**
	 * A value fails when it is not a literal, has no datatype, has a datatype other than
	 * xsd:string, or is rejected by getDtMappings().isValid; the loop stops at the first failure,
	 * and an empty value set counts as valid.
	 */
	public boolean isNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if ((!value.asLiteral().hasDatatype())
						|| (!XSD.STRING.equals(value.asLiteral()
								.getDatatype()))
						|| (!getDtMappings().isValid(
								value.asLiteral()))) {
					result = false;
				}
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Unlike isNameValid, this visits every value and adds at most one reason per value, taking
	 * the first check that applies in the order NO_TYPE, WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION;
	 * a literal typed xsd:integer therefore yields only WRONG_TYPE, and isValid is never consulted
	 * for it.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_COMMONS_NAME, value, XSD.STRING,
						LiteralRangeViolationType.NOT_A_LITERAL));
				// Skipping to the next value is required because the checks below call asLiteral,
				// which only makes sense for a literal.
				continue;
			}
			// Stays null when the value passes all three checks, in which case no reason is added.
			LiteralRangeViolationType type = null;
			if (!value.asLiteral().hasDatatype()) {
				type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.STRING.equals(value.asLiteral()
					.getDatatype())) {
				type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_COMMONS_NAME, value, XSD.STRING,
						type));
			}
		}
		return reasons;
	}

	/**
	 * Same replace-then-add pattern as setName, on the database-name predicate: afterwards exactly
	 * this xsd:string value is present.
	 */
	public void setDbName(final String pDbName) {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_DB_NAME, pDbName,
						XSD.STRING) });
	}

	/**
	 * Clears all database names first, then adds each entry; an empty collection leaves none.
	 */
	public void setDbName(final Collection<String> pDbName) {
		removeDbName();
		for (String aux : pDbName) {
			addDbName(aux);
		}
	}

	/**
	 * Appends a further database name, keeping any that are already stored.
	 */
	public void addDbName(final String pDbName) {
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_DB_NAME, pDbName,
						XSD.STRING) });
	}

	public void removeDbName(final String pDbName) {
		removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName,
				XSD.STRING);
	}

	public void removeDbName() {
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
	}

	/**
	 * Converts each literal database-name value to a String via getDtMappings and ignores
	 * non-literal values; the HashSet collapses equal strings.
	 */
	public Collection<String> getDbName() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
		Collection<String> values = new java.util.HashSet<String>(
				literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * Null when no literal database name exists; otherwise an arbitrary element of getDbName's
	 * set.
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
	 * Pattern match on identity and predicate, so non-literal values also make this true.
	 */
	public boolean hasDbName() {
		return getModel().contains(
				MutablePattern.newSP(getIdentity(),
						R2bHelper.P_MODEL_DB_NAME));
	}

	/**
	 * Same four-way check as isNameValid against xsd:string, stopping at the first bad value; no
	 * values means valid.
	 */
	public boolean isDbNameValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if ((!value.asLiteral().hasDatatype())
						|| (!XSD.STRING.equals(value.asLiteral()
								.getDatatype()))
						|| (!getDtMappings().isValid(
								value.asLiteral()))) {
					result = false;
				}
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * One LiteralRangeViolation per bad database-name value, with NOT_A_LITERAL taking precedence
	 * and then the first of the three datatype checks that fails.
	 */
	public Collection<InvalidityReason> getDbNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING,
						LiteralRangeViolationType.NOT_A_LITERAL));
				continue;
			}
			LiteralRangeViolationType type = null;
			if (!value.asLiteral().hasDatatype()) {
				type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.STRING.equals(value.asLiteral()
					.getDatatype())) {
				type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING,
						type));
			}
		}
		return reasons;
	}

	/**
	 * Passes null as the datatype to newTriple, so unlike the other literal properties no fixed
	 * XSD type is attached when storing this value.
	 */
	public void setDatatypeProperty_5(final Object pDatatypeProperty_5) {
		removeTriples(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_DATATYPE_PROPERTY__5,
						pDatatypeProperty_5, null) });
	}

	/**
	 * Clears the property, then adds each object through addDatatypeProperty_5.
	 */
	public void setDatatypeProperty_5(
			final Collection<Object> pDatatypeProperty_5) {
		removeDatatypeProperty_5();
		for (Object aux : pDatatypeProperty_5) {
			addDatatypeProperty_5(aux);
		}
	}

	public void addDatatypeProperty_5(final Object pDatatypeProperty_5) {
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_DATATYPE_PROPERTY__5,
						pDatatypeProperty_5, null) });
	}

	public void removeDatatypeProperty_5(final Object pDatatypeProperty_5) {
		removeTriple(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5,
				pDatatypeProperty_5, null);
	}

	public void removeDatatypeProperty_5() {
		removeTriples(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5);
	}

	/**
	 * toJava is called with a null target type, so the Java type of each element depends on
	 * getDtMappings and the literal itself; the result is typed only as Object.
	 */
	public Collection<Object> getDatatypeProperty_5() {
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5);
		Collection<Object> values = new java.util.HashSet<Object>(
				literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add(getDtMappings().toJava(
						literal.asLiteral().getValue(), null));
			}
		}
		return values;
	}

	/**
	 * Null when there are no literal values; otherwise an arbitrary element of the HashSet.
	 */
	public Object getOneDatatypeProperty_5() {
		Collection<Object> all = getDatatypeProperty_5();
		if (all.isEmpty()) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	public boolean hasDatatypeProperty_5() {
		return getModel()
				.contains(
						MutablePattern
								.newSP(
										getIdentity(),
										R2bHelper.P_MODEL_DATATYPE_PROPERTY__5));
	}

	/**
	 * With no expected datatype, the only check is that each value is a literal; datatype and
	 * lexical form are not examined.
	 */
	public boolean isDatatypeProperty_5Valid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Can report only NOT_A_LITERAL, and it passes null as the expected datatype because the
	 * property has none.
	 */
	public Collection<InvalidityReason> getDatatypeProperty_5InvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DATATYPE_PROPERTY__5);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons
						.add(new LiteralRangeViolation(
								R2bHelper.P_MODEL_DATATYPE_PROPERTY__5,
								value, null,
								LiteralRangeViolationType.NOT_A_LITERAL));
				continue;
			}
		}
		return reasons;
	}

	/**
	 * Object-valued property: newTriple receives the bean itself rather than a literal, and
	 * clearing first keeps at most one value.
	 */
	public void setIndexProperties(final ListOrderProperties pIndexProperties) {
		removeTriples(R2bHelper.P_MODEL_INDEX_PROPERTIES);
		getModel()
				.add(
						new Triple[] { newTriple(
								R2bHelper.P_MODEL_INDEX_PROPERTIES,
								pIndexProperties) });
	}

	/**
	 * getValues with a class argument yields beans in a raw Collection, hence the unchecked
	 * suppression; the first one is cast, and null is returned when none exists.
	 */
	@SuppressWarnings("unchecked")
	public ListOrderProperties getIndexProperties() {
		Collection values = getValues(ListOrderProperties.class,
				R2bHelper.P_MODEL_INDEX_PROPERTIES);
		return values.isEmpty() ? null : (ListOrderProperties) values
				.iterator().next();
	}

	/**
	 * Removes every index-properties triple for this identity, not only the one set last.
	 */
	public void removeIndexProperties() {
		removeTriples(R2bHelper.P_MODEL_INDEX_PROPERTIES);
	}

	public boolean hasIndexProperties() {
		return getModel()
				.contains(
						MutablePattern.newSP(
								getIdentity(),
								R2bHelper.P_MODEL_INDEX_PROPERTIES));
	}

	/**
	 * A value is valid only if getSpace().get resolves it to a bean whose class is
	 * ListOrderProperties or a subclass; a null bean or any exception from the lookup counts as
	 * invalid, and the loop stops at the first failure.
	 */
	public boolean isIndexPropertiesValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX_PROPERTIES);
		boolean result = true;
		for (Element value : values) {
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					result = ListOrderProperties.class
							.isAssignableFrom(aux.getClass());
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
	 * Collects a reason for each value that fails the same three ways as isIndexPropertiesValid:
	 * wrong bean class, no bean, or an exception from the lookup. All three produce the same
	 * ObjectPropertyRangeViolation.
	 */
	public Collection<InvalidityReason> getIndexPropertiesInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX_PROPERTIES);
		boolean result = true;
		for (Element value : values) {
			// Types are read before the try block so that they are available to the reason built
			// on every failure path, including the exception path.
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					if (!ListOrderProperties.class.isAssignableFrom(aux.getClass())) {
						reasons
								.add(new ObjectPropertyRangeViolation(
										R2bHelper.P_MODEL_INDEX_PROPERTIES,
										value, ListOrderProperties.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(
							R2bHelper.P_MODEL_INDEX_PROPERTIES,
							value, ListOrderProperties.class, types));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(
						R2bHelper.P_MODEL_INDEX_PROPERTIES, value,
						ListOrderProperties.class, types));
			}
		}
		return reasons;
	}

	/**
	 * Stores the flag as an xsd:boolean literal; this property is single-valued, with no add or
	 * collection setters.
	 */
	public void setUnique(final Boolean pUnique) {
		removeTriples(R2bHelper.P_MODEL_UNIQUE);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_UNIQUE, pUnique,
						XSD.BOOLEAN) });
	}

	/**
	 * getValue supplies at most one element; asLiteral is applied without an isLiteral check, so
	 * the stored value is expected to be a literal, and the method returns null when the property
	 * is absent.
	 */
	public Boolean getUnique() {
		Element aux = getValue(R2bHelper.P_MODEL_UNIQUE);
		return aux == null ? null : (Boolean) getDtMappings().toJava(
				aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removeUnique() {
		removeTriples(R2bHelper.P_MODEL_UNIQUE);
	}

	/**
	 * True when any unique triple exists for this identity, whatever its value.
	 */
	public boolean hasUnique() {
		return getModel()
				.contains(
						MutablePattern.newSP(getIdentity(),
								R2bHelper.P_MODEL_UNIQUE));
	}

	/**
	 * Each value must be a literal typed xsd:boolean whose lexical form getDtMappings accepts;
	 * stops at the first failure.
	 */
	public boolean isUniqueValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_UNIQUE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if ((!value.asLiteral().hasDatatype())
						|| (!XSD.BOOLEAN.equals(value.asLiteral()
								.getDatatype()))
						|| (!getDtMappings().isValid(
								value.asLiteral()))) {
					result = false;
				}
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Same precedence as the other literal reason methods (NOT_A_LITERAL, then NO_TYPE,
	 * WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION), checked against xsd:boolean.
	 */
	public Collection<InvalidityReason> getUniqueInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_UNIQUE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_UNIQUE, value, XSD.BOOLEAN,
						LiteralRangeViolationType.NOT_A_LITERAL));
				continue;
			}
			LiteralRangeViolationType type = null;
			if (!value.asLiteral().hasDatatype()) {
				type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.BOOLEAN.equals(value.asLiteral()
					.getDatatype())) {
				type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_UNIQUE, value, XSD.BOOLEAN,
						type));
			}
		}
		return reasons;
	}

	/**
	 * Replace-then-add, storing the flag as a single xsd:boolean literal.
	 */
	public void setAddPrimaryKey(final Boolean pAddPrimaryKey) {
		removeTriples(R2bHelper.P_MODEL_ADD_PRIMARY_KEY);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_MODEL_ADD_PRIMARY_KEY,
						pAddPrimaryKey, XSD.BOOLEAN) });
	}

	/**
	 * Null when absent; otherwise the literal is converted to Boolean, again assuming the stored
	 * value is a literal.
	 */
	public Boolean getAddPrimaryKey() {
		Element aux = getValue(R2bHelper.P_MODEL_ADD_PRIMARY_KEY);
		return aux == null ? null : (Boolean) getDtMappings().toJava(
				aux.asLiteral().getValue(), XSD.BOOLEAN);
	}

	public void removeAddPrimaryKey() {
		removeTriples(R2bHelper.P_MODEL_ADD_PRIMARY_KEY);
	}

	public boolean hasAddPrimaryKey() {
		return getModel()
				.contains(
						MutablePattern.newSP(getIdentity(),
								R2bHelper.P_MODEL_ADD_PRIMARY_KEY));
	}

	/**
	 * Same xsd:boolean checks as isUniqueValid, applied to the add-primary-key values.
	 */
	public boolean isAddPrimaryKeyValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ADD_PRIMARY_KEY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if ((!value.asLiteral().hasDatatype())
						|| (!XSD.BOOLEAN.equals(value.asLiteral()
								.getDatatype()))
						|| (!getDtMappings().isValid(
								value.asLiteral()))) {
					result = false;
				}
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Collects one violation per bad add-primary-key value, using the same ordering of checks as
	 * the other boolean property.
	 */
	public Collection<InvalidityReason> getAddPrimaryKeyInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_ADD_PRIMARY_KEY);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_ADD_PRIMARY_KEY, value,
						XSD.BOOLEAN,
						LiteralRangeViolationType.NOT_A_LITERAL));
				continue;
			}
			LiteralRangeViolationType type = null;
			if (!value.asLiteral().hasDatatype()) {
				type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.BOOLEAN
					.equals(value.asLiteral().getDatatype())) {
				type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
						R2bHelper.P_MODEL_ADD_PRIMARY_KEY, value,
						XSD.BOOLEAN, type));
			}
		}
		return reasons;
	}

	/**
	 * Replaces all descriptions with this single xsd:string literal.
	 */
	public void setDescription(final String pDescription) {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_COMMONS_DESCRIPTION,
						pDescription, XSD.STRING) });
	}

	/**
	 * Clears descriptions, then adds each string in turn; an empty collection leaves none.
	 */
	public void setDescription(final Collection<String> pDescription) {
		removeDescription();
		for (String aux : pDescription) {
			addDescription(aux);
		}
	}

	/**
	 * Adds one more description without touching the existing ones.
	 */
	public void addDescription(final String pDescription) {
		getModel().add(
				new Triple[] { newTriple(
						R2bHelper.P_COMMONS_DESCRIPTION,
						pDescription, XSD.STRING) });
	}

	public void removeDescription(final String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription,
				XSD.STRING);
	}

	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}

	/**
	 * Literal values only, converted to String; non-literals are dropped without notice.
	 */
	public Collection<String> getDescription() {
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		Collection<String> values = new java.util.HashSet<String>(
				literals.size());
		for (Element literal : literals) {
			if (literal.isLiteral()) {
				values.add((String) getDtMappings().toJava(
						literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	/**
	 * Null when no literal description exists; otherwise an arbitrary element of the set.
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
		return getModel().contains(
				MutablePattern.newSP(getIdentity(),
						R2bHelper.P_COMMONS_DESCRIPTION));
	}

	/**
	 * Checks descriptions against xsd:string with the same rules as names, stopping at the first
	 * failure.
	 */
	public boolean isDescriptionValid() {
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				result = false;
			} else {
				if ((!value.asLiteral().hasDatatype())
						|| (!XSD.STRING.equals(value.asLiteral()
								.getDatatype()))
						|| (!getDtMappings().isValid(
								value.asLiteral()))) {
					result = false;
				}
			}
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * Gathers all description violations rather than stopping, with at most one reason per value.
	 */
	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		Collection<InvalidityReason> reasons = new java.util.HashSet<InvalidityReason>(
				3);
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) {
				reasons
						.add(new LiteralRangeViolation(
								R2bHelper.P_COMMONS_DESCRIPTION,
								value, XSD.STRING,
								LiteralRangeViolationType.NOT_A_LITERAL));
				continue;
			}
			LiteralRangeViolationType type = null;
			if (!value.asLiteral().hasDatatype()) {
				type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.STRING.equals(value.asLiteral()
					.getDatatype())) {
				type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons
						.add(new LiteralRangeViolation(
								R2bHelper.P_COMMONS_DESCRIPTION,
								value, XSD.STRING, type));
			}
		}
		return reasons;
	}

	/**
	 * No properties are restricted for this bean; the returned set is empty and cannot be
	 * modified.
	 */
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}

	/**
	 * Short-circuits: the first property that fails stops evaluation, so the checks after it do
	 * not run. Each check mirrors the per-value tests of its reason method.
	 */
	public boolean isValid() {
		return isNameValid() && isDbNameValid() && isDatatypeProperty_5Valid()
				&& isIndexPropertiesValid() && isUniqueValid()
				&& isAddPrimaryKeyValid() && isDescriptionValid();
	}

	/**
	 * Runs all seven reason methods in a fixed order without stopping early, so the Validity lists
	 * every violation across all properties; the semicolons after each loop are empty statements
	 * with no effect.
	 */
	public Validity getValidity() {
		Validity validity = new Validity();
		for (InvalidityReason reason : getNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getDbNameInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getDatatypeProperty_5InvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getIndexPropertiesInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getUniqueInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getAddPrimaryKeyInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		;
		return validity;
	}
}
