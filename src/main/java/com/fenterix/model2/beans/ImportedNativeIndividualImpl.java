/*
 * A bean whose state lives entirely as triples in an RDF model, all with the bean's identity as
 * subject, and whose properties read and write those triples through the inherited helpers.
 * Setters call removeTriples for the predicate and then add one new triple, adders only append,
 * and getters read the current objects through getValues, so nothing is cached in fields. The
 * name, id and description properties hold xsd:string literals; i18n, referencedIndividual, type
 * and values point at other resources that are resolved through the bean space. Per-property
 * checks feed isValid, which stops at the first failure, and getValidity, which collects every
 * reason.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractImportedNativeIndividual;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImportedNativeIndividualImpl extends AbstractImportedNativeIndividual {

	/**
	 * Types reported by getAssociatedTypes; one static, unmodifiable set is shared by every
	 * instance, so callers get the same object and cannot change it.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES;

	static {
		List<URIRef> types = Arrays.asList( new URIRef[] { R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL, R2bHelper.C_MODEL_NATIVE_INDIVIDUAL, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_COMMONS_HAS_NAME, R2bHelper.C_MODEL_MODEL_INDIVIDUAL } );
		// The HashSet drops any repeated URI from the list, and the unmodifiable wrapper lets
		// getAssociatedTypes return the field itself without handing out a mutable set.
		ASSOCIATED_TYPES = Collections.unmodifiableSet( new HashSet<URIRef>( types ) );
	}

	/**
	 * The same URI as the first list entry, returned when only one type is wanted.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_IMPORTED_NATIVE_INDIVIDUAL;

	/**
	 * Wraps the resource given as identity in the given bean space; the superclass does all the
	 * setup.
	 */
	public ImportedNativeIndividualImpl(final RdfBeanSpace pBeanSpace, final Element pIdentity) {
		super( pBeanSpace, pIdentity );
	}

	public ImportedNativeIndividualImpl(final RdfBeanSpace pBeanSpace) {
		super( pBeanSpace );
	}

	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Replaces rather than appends: every existing name triple is removed first, so the given
	 * string becomes the only name value in the model.
	 */
	public void setName(String pName) {
		removeTriples(R2bHelper.P_COMMONS_NAME);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
	}

	/**
	 * Clears all names and then adds each element in turn; an empty collection leaves the bean
	 * with no name at all.
	 */
	public void setName(Collection<String> pName) {
		removeName();
		for ( String aux : pName ) {
			addName( aux );
		}
	}

	/**
	 * Unlike setName, this keeps the names already present.
	 */
	public void addName(String pName) {
		getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
	}

	/**
	 * Removes only the triple whose literal matches both this string and the xsd:string datatype;
	 * other names are kept.
	 */
	public void removeName(String pName) {
		removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
	}

	public void removeName() {
		removeTriples(R2bHelper.P_COMMONS_NAME);
	}

	/**
	 * Objects that are not literals are skipped without error, and each literal is converted
	 * through the datatype mappings. Collecting into a HashSet merges equal strings and gives no
	 * defined order.
	 */
	public Collection<String> getName() {
		final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
		final Collection<String> values = new HashSet<String>(literals.size());
		for ( Element literal : literals ) {
			if ( literal.isLiteral() ) {
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneName() {
		// The result comes from a HashSet, so with two or more names the returned one is arbitrary
		// and may differ between calls; null means no literal name exists.
		final Collection<String> all = getName();
		if ( all.isEmpty() ) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	public boolean hasName() {
		// Matches any object for the predicate, so this can be true even when getName returns an
		// empty set because every stored value is a non-literal.
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
	}

	/**
	 * Each name value must be a literal that has a datatype, and that datatype must equal
	 * xsd:string and pass the mapping's lexical check. A value typed as some other datatype fails
	 * on the second test. The loop stops at the first bad value, and an empty property counts as
	 * valid.
	 */
	public boolean isNameValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				result = false;
			} else if ( (!(value.asLiteral().hasDatatype())) || (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) || (!(getDtMappings().isValid(value.asLiteral()))) ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	/**
	 * Unlike isNameValid, this does not stop early: every bad value adds its own reason, so two
	 * bad literals give two reasons.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		boolean result = true;
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				// The else-if chain records only the first check that fails, so a literal with no
				// datatype is reported as NO_TYPE and never also as WRONG_TYPE.
				LiteralRangeViolationType type = null;
				if ( !value.asLiteral().hasDatatype() ) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if ( !(XSD.STRING.equals(value.asLiteral().getDatatype())) ) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if ( !(getDtMappings().isValid(value.asLiteral())) ) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( type != null ) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	@Override
	public void setI18n(I18nData pI18n) {
		removeTriples(R2bHelper.P_MODEL_I18N);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_I18N, pI18n) });
	}

	@Override
	public void setI18n(Collection<I18nData> pI18n) {
		// Clears first and then adds each element through addI18n; an empty collection removes
		// every link.
		removeI18n();
		for ( I18nData aux : pI18n ) {
			addI18n( aux );
		}
	}

	@Override
	public void addI18n(I18nData pI18n) {
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_I18N, pI18n) });
	}

	@Override
	public void removeI18n(I18nData pI18n) {
		removeTriple(R2bHelper.P_MODEL_I18N, pI18n);
	}

	@Override
	public void removeI18n() {
		removeTriples(R2bHelper.P_MODEL_I18N);
	}

	@Override
	public Collection<I18nData> getI18n() {
		// Uses the typed overload of getValues, which yields I18nData beans rather than raw
		// elements.
		return getValues(I18nData.class, R2bHelper.P_MODEL_I18N);
	}

	@Override
	public I18nData getOneI18n() {
		// Same rule as getOneName: an arbitrary element of the collection, or null when it is
		// empty.
		final Collection<I18nData> all = getI18n();
		if ( all.isEmpty() ) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	@Override
	public boolean hasI18n() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_I18N));
	}

	@Override
	public boolean isI18nValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_I18N);
		for ( Element value : values ) {
			try {
				final RdfBean aux = getSpace().get(value);
				if ( aux != null ) {
					result = (I18nData.class).isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch ( Exception ex ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getI18nInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_I18N);
		boolean result = true;
		Element value;
		Collection<Element> types;
		RdfBean aux;
		for ( Iterator<Element> iterator1 = values.iterator(); iterator1.hasNext(); ) {
			value = iterator1.next();
			types = getModel().getTypes(value);
			try {
				aux = getSpace().get(value);
				if ( aux != null ) {
					if ( (!((I18nData.class).isAssignableFrom(aux.getClass()))) ) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
				}
			} catch ( Exception ex ) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
			}

		}
		return reasons;
	}

	@Override
	public void setReferencedIndividual(NativeIndividual pReferencedIndividual) {
		removeTriples(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL, pReferencedIndividual) });
	}

	@Override
	public NativeIndividual getReferencedIndividual() {
		// The typed getValues call gives a raw collection, so the first element is cast; null when
		// no link exists.
		final Collection values = getValues(NativeIndividual.class, R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL);
		return values.isEmpty() ? null : (NativeIndividual) values.iterator().next();
	}

	@Override
	public void removeReferencedIndividual() {
		removeTriples(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL);
	}

	@Override
	public boolean hasReferencedIndividual() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL));
	}

	@Override
	public boolean isReferencedIndividualValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL);
		for ( Element value : values ) {
			try {
				final RdfBean aux = getSpace().get(value);
				if ( aux != null ) {
					result = (NativeIndividual.class).isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch ( Exception ex ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getReferencedIndividualInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL);
		boolean result = true;
		Element value;
		Collection<Element> types;
		RdfBean aux;
		for ( Iterator<Element> iterator1 = values.iterator(); iterator1.hasNext(); ) {
			value = iterator1.next();
			types = getModel().getTypes(value);
			try {
				aux = getSpace().get(value);
				if ( aux != null ) {
					if ( (!((NativeIndividual.class).isAssignableFrom(aux.getClass()))) ) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL, value, NativeIndividual.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL, value, NativeIndividual.class, types));
				}
			} catch ( Exception ex ) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_INDIVIDUAL, value, NativeIndividual.class, types));
			}

		}
		return reasons;
	}

	@Override
	public void setType(Class pType) {
		removeTriples(R2bHelper.P_MODEL_TYPE);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_TYPE, pType) });
	}

	@Override
	public Class getType() {
		// The first object of the required type, or null when none exists.
		final Collection values = getValues(Class.class, R2bHelper.P_MODEL_TYPE);
		return values.isEmpty() ? null : (Class) values.iterator().next();
	}

	@Override
	public void removeType() {
		removeTriples(R2bHelper.P_MODEL_TYPE);
	}

	@Override
	public boolean hasType() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TYPE));
	}

	@Override
	public boolean isTypeValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		for ( Element value : values ) {
			try {
				final RdfBean aux = getSpace().get(value);
				if ( aux != null ) {
					result = (Class.class).isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch ( Exception ex ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getTypeInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
		boolean result = true;
		Element value;
		Collection<Element> types;
		RdfBean aux;
		for ( Iterator<Element> iterator1 = values.iterator(); iterator1.hasNext(); ) {
			value = iterator1.next();
			types = getModel().getTypes(value);
			try {
				aux = getSpace().get(value);
				if ( aux != null ) {
					if ( (!((Class.class).isAssignableFrom(aux.getClass()))) ) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
				}
			} catch ( Exception ex ) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
			}

		}
		return reasons;
	}

	@Override
	public void setId(String pId) {
		removeTriples(R2bHelper.P_MODEL_ID);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING) });
	}

	@Override
	public void setId(Collection<String> pId) {
		// Clearing first means the result holds exactly the collection's ids, or none if it is
		// empty.
		removeId();
		for ( String aux : pId ) {
			addId( aux );
		}
	}

	@Override
	public void addId(String pId) {
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING) });
	}

	@Override
	public void removeId(String pId) {
		// Removes only the matching xsd:string literal.
		removeTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING);
	}

	@Override
	public void removeId() {
		removeTriples(R2bHelper.P_MODEL_ID);
	}

	@Override
	public Collection<String> getId() {
		// Non-literal objects are ignored; equal strings collapse in the HashSet.
		final Collection<Element> literals = getValues(R2bHelper.P_MODEL_ID);
		final Collection<String> values = new HashSet<String>(literals.size());
		for ( Element literal : literals ) {
			if ( literal.isLiteral() ) {
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneId() {
		// Arbitrary choice when there are several ids; null when there are none.
		final Collection<String> all = getId();
		if ( all.isEmpty() ) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	@Override
	public boolean hasId() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ID));
	}

	@Override
	public boolean isIdValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				result = false;
			} else if ( (!(value.asLiteral().hasDatatype())) || (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) || (!(getDtMappings().isValid(value.asLiteral()))) ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getIdInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
		boolean result = true;
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if ( !value.asLiteral().hasDatatype() ) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if ( !(XSD.STRING.equals(value.asLiteral().getDatatype())) ) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if ( !(getDtMappings().isValid(value.asLiteral())) ) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( type != null ) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	@Override
	public void setValues(ListValues pValues) {
		removeTriples(R2bHelper.P_MODEL_VALUES);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_VALUES, pValues) });
	}

	@Override
	public ListValues getValues() {
		final Collection values = getValues(ListValues.class, R2bHelper.P_MODEL_VALUES);
		return values.isEmpty() ? null : (ListValues) values.iterator().next();
	}

	@Override
	public void removeValues() {
		removeTriples(R2bHelper.P_MODEL_VALUES);
	}

	@Override
	public boolean hasValues() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VALUES));
	}

	@Override
	public boolean isValuesValid() {
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_VALUES);
		for ( Element value : values ) {
			try {
				final RdfBean aux = getSpace().get(value);
				if ( aux != null ) {
					result = (ListValues.class).isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch ( Exception ex ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	@Override
	public Collection<InvalidityReason> getValuesInvalidityReasons() {
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_MODEL_VALUES);
		boolean result = true;
		Element value;
		Collection<Element> types;
		RdfBean aux;
		for ( Iterator<Element> iterator1 = values.iterator(); iterator1.hasNext(); ) {
			value = iterator1.next();
			types = getModel().getTypes(value);
			try {
				aux = getSpace().get(value);
				if ( aux != null ) {
					if ( (!((ListValues.class).isAssignableFrom(aux.getClass()))) ) {
						reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
				}
			} catch ( Exception ex ) {
				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
			}

		}
		return reasons;
	}

	/**
	 * Replaces every description literal with the given one.
	 */
	public void setDescription(String pDescription) {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING) });
	}

	/**
	 * An empty collection leaves the bean with no description.
	 */
	public void setDescription(Collection<String> pDescription) {
		removeDescription();
		for ( String aux : pDescription ) {
			addDescription( aux );
		}
	}

	public void addDescription(String pDescription) {
		getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING) });
	}

	public void removeDescription(String pDescription) {
		removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
	}

	@Override
	public void removeDescription() {
		removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	}

	public Collection<String> getDescription() {
		// Non-literals are skipped, so this may be empty even when hasDescription is true.
		final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		final Collection<String> values = new HashSet<String>(literals.size());
		for ( Element literal : literals ) {
			if ( literal.isLiteral() ) {
				values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
		}
		return values;
	}

	@Override
	public String getOneDescription() {
		// Arbitrary pick among several descriptions; null when there are none.
		final Collection<String> all = getDescription();
		if ( all.isEmpty() ) {
			return null;
		} else {
			return all.iterator().next();
		}
	}

	@Override
	public boolean hasDescription() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
	}

	public boolean isDescriptionValid() {
		// Stops at the first description that is not a well-formed xsd:string literal.
		boolean result = true;
		final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				result = false;
			} else if ( (!(value.asLiteral().hasDatatype())) || (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) || (!(getDtMappings().isValid(value.asLiteral()))) ) {
				result = false;
			}
			if ( result == false ) {
				break;
			}
		}
		return result;
	}

	public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
		// Gathers a violation for each bad description, choosing the first failing check.
		final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		boolean result = true;
		for ( Element value : values ) {
			if ( !(value.isLiteral()) ) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			} else {
				LiteralRangeViolationType type = null;
				if ( !value.asLiteral().hasDatatype() ) {
					type = LiteralRangeViolationType.NO_TYPE;
				} else if ( !(XSD.STRING.equals(value.asLiteral().getDatatype())) ) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				} else if ( !(getDtMappings().isValid(value.asLiteral())) ) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( type != null ) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}

	/**
	 * Reports no restricted properties for this bean; the empty set cannot be changed by callers.
	 */
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}

	public boolean isValid() {
		// The && chain short-circuits in the order written, so later checks are skipped once one
		// fails; the trailing true does not change the result. A bean with none of the seven
		// properties is valid.
		return isNameValid() && isI18nValid() && isReferencedIndividualValid() && isTypeValid() && isIdValid() && isValuesValid() && isDescriptionValid() && true;
	}

	public Validity getValidity() {
		// Unlike isValid, this runs every per-property reason method in full, so the result lists
		// all problems across name, i18n, referencedIndividual, type, id, values and description,
		// in that order.
		final Validity validity = new Validity();
		for ( InvalidityReason reason : getNameInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getI18nInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getReferencedIndividualInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getTypeInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getIdInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getValuesInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}
		for ( InvalidityReason reason : getDescriptionInvalidityReasons() ) {
			validity.addInvalidityReason(reason);
		}

		return validity;
	}

}
