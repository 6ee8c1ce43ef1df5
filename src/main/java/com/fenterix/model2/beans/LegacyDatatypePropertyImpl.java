/*
 * Maps one legacy datatype property onto RDF triples whose subject is this bean's identity, with
 * one predicate from R2bHelper per property. Setters write to the model from getModel():
 * single-valued ones first remove every triple with their predicate, and multi-valued ones also
 * offer add and remove-one. Getters read those triples back, turning literals into Java values
 * through getDtMappings() or resolving object values to beans of a given class. Each property has
 * a validity test and a matching reason collector: literal values are checked against an XSD
 * datatype, and object values are resolved through getSpace() and checked by Java class. isValid
 * and getValidity combine these per-property checks, so the only state shared between methods is
 * the underlying model.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyDatatypeProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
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

	/**
	 * Bean implementation whose every property lives in the model and not in Java fields, so two
	 * instances built on the same space and identity see the same values.
	 */
	public class LegacyDatatypePropertyImpl extends AbstractLegacyDatatypeProperty {
	
		// ---- constants ----
		private static final Set<URIRef> ASSOCIATED_TYPES =
			Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { 
			R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY
				,R2bHelper.C_MODEL_HAS_PERSISTENT
				,R2bHelper.C_MODEL_DATATYPE_PROPERTY
				,R2bHelper.C_MODEL_HAS_DB_NAME
				,R2bHelper.C_MODEL_PROPERTY
				,R2bHelper.C_MODEL_HAS_VISIBILITY
				,R2bHelper.C_COMMONS_HAS_DESCRIPTION
				,R2bHelper.C_COMMONS_HAS_NAME
				,R2bHelper.C_MODEL_LEGACY_PROPERTY
			})));
		/**
		 * Single type reported by getOneAssociatedType; it is also the first entry listed in
		 * ASSOCIATED_TYPES.
		 */
		private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_DATATYPE_PROPERTY;
		
		// ---- constructors ----
		public LegacyDatatypePropertyImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
			// The identity given here is the subject that every has-check in this class matches
			// through getIdentity().
			super(pBeanSpace, pIdentity);
		}
		
		public LegacyDatatypePropertyImpl(RdfBeanSpace pBeanSpace) {
			// Only the space is passed, so how the identity is obtained rests with the superclass.
			super(pBeanSpace);
		}
		
		public Set<URIRef> getAssociatedTypes() {
			// Returns the shared unmodifiable set directly, with no copy.
			return ASSOCIATED_TYPES;
		}
		
		public URIRef getOneAssociatedType() {
			return ONE_ASSOCIATED_TYPE;
		}
	
		@Override
		public void setRange(Range pRange) {
			// Removal runs before the add so the property keeps at most one value; reversing the
			// two steps would remove the new triple as well.
			removeTriples(R2bHelper.P_MODEL_RANGE);
			// Passes no datatype to newTriple, so the range is stored as a reference to another
			// bean, not as a literal.
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_RANGE, pRange)
			});
		}
	
		@Override
		public Range getRange() {
			// getValues with a bean class returns resolved beans. If several range triples exist,
			// which one comes first depends on that collection's iteration order.
			Collection values = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
			return values.isEmpty() ? null : (Range)values.iterator().next();
		}
	
		@Override
		public void removeRange() {
			removeTriples(R2bHelper.P_MODEL_RANGE);
		}
	
		@Override
		public boolean hasRange() {
			// True when any triple with this predicate exists, whatever its object is, so hasRange
			// can be true while isRangeValid is false.
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
		}
		
		@Override
		public boolean isRangeValid() {
			// With no stored values the loop never runs and the result stays true, so an absent
			// range counts as valid.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
			boolean result = true;
			for (Element value : values) {
				try {
					// Each value must resolve to a bean in the space. A null result or any
					// exception from the lookup marks the property invalid.
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						// isAssignableFrom also accepts subclasses of Range.
						result = Range.class.isAssignableFrom(aux.getClass());
		 			} else {
		 				result = false;
		 			}
				} catch (Exception ex) {
					result = false;
				}
				// Stops at the first bad value, because one failure decides the result.
				if (!result)
					break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getRangeInvalidityReasons() {
			// Unlike isRangeValid this does not stop early: it records one
			// ObjectPropertyRangeViolation for each bad value. Three stored range values that all
			// fail to resolve give three reasons.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
			boolean result = true;
			for (Element value : values) {
				// The value's RDF types are read before the lookup, so the reason can report them
				// even when getSpace().get throws.
				Collection<Element> types = getModel().getTypes(value);
				try {
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						if (!Range.class.isAssignableFrom(aux.getClass()))
							reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
		 			} else {
		 				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
		 			}
				} catch (Exception ex) {
					// The exception is not rethrown; it is turned into the same violation as a
					// failed lookup.
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
				}
				}
			return reasons;
		}
		
	
		@Override
		public void setMultilanguage(Boolean pMultilanguage) {
			// Same replace-then-add order as setRange; here the value is written as an XSD.BOOLEAN
			// typed literal.
			removeTriples(R2bHelper.P_MODEL_MULTILANGUAGE);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_MULTILANGUAGE, pMultilanguage, XSD.BOOLEAN)
			});
		}
	
		@Override
		public Boolean getMultilanguage() {
			// getValue returns a single element or null. Null maps to a null Boolean, so callers
			// must tell "unset" apart from false.
			Element aux = getValue(R2bHelper.P_MODEL_MULTILANGUAGE);
			// Converts the literal's lexical value with the boolean mapping and casts the result
			// to Boolean.
			return (aux == null) ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
		}
	
		@Override
		public void removeMultilanguage() {
			removeTriples(R2bHelper.P_MODEL_MULTILANGUAGE);
		}
	
		@Override
		public boolean hasMultilanguage() {
			// Matches on subject and predicate only, so a value of the wrong datatype still counts
			// as present.
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MULTILANGUAGE));
		}
		
		@Override
		public boolean isMultilanguageValid() {
			// A value passes only if it is a literal, carries a datatype, that datatype is
			// XSD.BOOLEAN, and the mappings accept its lexical form. No values means valid.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MULTILANGUAGE);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  // The && chain short-circuits, so getDatatype is read only once hasDatatype holds,
			  // and isValid runs only on literals already typed xsd:boolean.
			  if (!(value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getMultilanguageInvalidityReasons() {
			// Collects every failure instead of stopping at the first one, and puts each into a
			// LiteralRangeViolation that names the expected datatype XSD.BOOLEAN.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MULTILANGUAGE);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				// A value that is a resource rather than a literal gets NOT_A_LITERAL, and none of
				// the later checks run for it.
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MULTILANGUAGE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			// Only the first failing check gives the reason type. An untyped literal
		   			// "true" gets NO_TYPE even though its text might convert, and a literal typed
		   			// XSD.STRING gets WRONG_TYPE before its lexical form is ever checked.
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		// type is still null only when all three checks passed, so valid values add
		  		// nothing.
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MULTILANGUAGE, value, XSD.BOOLEAN, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setAutogeneratedType(AutogeneratedTypeEnum pAutogeneratedType) {
			// The enum value is stored as an object reference, not a literal. Its validity is
			// therefore checked by resolving it to a bean, not by datatype.
			removeTriples(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, pAutogeneratedType)
			});
		}
	
		@Override
		public AutogeneratedTypeEnum getAutogeneratedType() {
			Collection values = getValues(AutogeneratedTypeEnum.class, R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
			return values.isEmpty() ? null : (AutogeneratedTypeEnum)values.iterator().next();
		}
	
		@Override
		public void removeAutogeneratedType() {
			removeTriples(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		}
	
		@Override
		public boolean hasAutogeneratedType() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUTOGENERATED_TYPE));
		}
		
		@Override
		public boolean isAutogeneratedTypeValid() {
			Collection<Element> values = getValues(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
			boolean result = true;
			for (Element value : values) {
				try {
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						result = AutogeneratedTypeEnum.class.isAssignableFrom(aux.getClass());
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
		
		@Override
		public Collection<InvalidityReason> getAutogeneratedTypeInvalidityReasons() {
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
			boolean result = true;
			for (Element value : values) {
				// Types are gathered before the try block so that every reason, including one
				// built in the catch branch, carries them.
				Collection<Element> types = getModel().getTypes(value);
				try {
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						if (!AutogeneratedTypeEnum.class.isAssignableFrom(aux.getClass()))
							reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
		 			} else {
		 				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
		 			}
				} catch (Exception ex) {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_AUTOGENERATED_TYPE, value, AutogeneratedTypeEnum.class, types));
				}
				}
			return reasons;
		}
		
	
		@Override
		public void setIsPrimaryKey(Boolean pIsPrimaryKey) {
			// Replaces any earlier primary-key flag with a single XSD.BOOLEAN literal.
			removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_IS_PRIMARY_KEY, pIsPrimaryKey, XSD.BOOLEAN)
			});
		}
	
		@Override
		public Boolean getIsPrimaryKey() {
			// Returns null when the flag was never set, and the converted Boolean otherwise.
			Element aux = getValue(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
			return (aux == null) ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
		}
	
		@Override
		public void removeIsPrimaryKey() {
			removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		}
	
		@Override
		public boolean hasIsPrimaryKey() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PRIMARY_KEY));
		}
		
		@Override
		public boolean isIsPrimaryKeyValid() {
			// Checks each stored value as a boolean literal in the same order as
			// isMultilanguageValid, and stops at the first failure.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getIsPrimaryKeyInvalidityReasons() {
			// One reason per failing value, classified NOT_A_LITERAL, NO_TYPE, WRONG_TYPE or
			// WRONG_LEXICAL_REPRESENTATION, with the earliest failing check deciding.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setMinMultiplicity(Integer pMinMultiplicity) {
			removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
			// The minimum is written as an XSD.INT literal, so the validity checks below expect
			// exactly that datatype.
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT)
			});
		}
	
		@Override
		public Integer getMinMultiplicity() {
			Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
			// The converted value is cast to Integer. A null result means no minimum triple
			// exists.
			return (aux == null) ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
		}
	
		@Override
		public void removeMinMultiplicity() {
			removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		}
	
		@Override
		public boolean hasMinMultiplicity() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY));
		}
		
		@Override
		public boolean isMinMultiplicityValid() {
			// Checks only the datatype and lexical form of each value. The minimum and maximum are
			// validated independently of each other.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  // A literal typed with any datatype other than XSD.INT fails here, even if its text
			  // is numeric.
			  if (!(value.asLiteral().hasDatatype() && XSD.INT.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons() {
			// A literal "5" with no datatype is reported as NO_TYPE, and a typed literal whose
			// text the mappings reject is reported as WRONG_LEXICAL_REPRESENTATION.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.INT.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setMaxMultiplicity(Integer pMaxMultiplicity) {
			removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
			// Same single-valued replace as setMinMultiplicity, also stored as XSD.INT.
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT)
			});
		}
	
		@Override
		public Integer getMaxMultiplicity() {
			Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
			return (aux == null) ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
		}
	
		@Override
		public void removeMaxMultiplicity() {
			removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		}
	
		@Override
		public boolean hasMaxMultiplicity() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY));
		}
		
		@Override
		public boolean isMaxMultiplicityValid() {
			// Validated on its own terms, exactly like the minimum: literal, typed, XSD.INT and
			// lexically valid.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.INT.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons() {
			// Reasons name P_MODEL_MAX_MULTIPLICITY as the property, so callers can tell them
			// apart from minimum violations.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.INT.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type));
		   		}
			}
			return reasons;
		}
	
		@Override
		public void setName(String pName) {
			// The single-string setter drops every existing name, including those added with
			// addName, and leaves exactly one.
			removeTriples(R2bHelper.P_COMMONS_NAME);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
			});
		}
	
		@Override
		public void setName(Collection<String> pName) {
			// Clearing first makes the collection the complete new set of names; an empty
			// collection leaves the bean with no names.
			removeName();
			for (String aux : pName) {
				addName(aux);
			}
		}
		
		@Override
		public void addName(String pName) {
			// Adds without removing, so this property can hold several values at once.
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
			});
		}
		
		@Override
		public void removeName(String pName) {
			// Removes only the triple whose object is this string as an XSD.STRING literal,
			// leaving the other names in place.
			removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
		}
		
		@Override
		public void removeName() {
			removeTriples(R2bHelper.P_COMMONS_NAME);
		}
		
		@Override
		public Collection<String> getName() {
			// Values that are not literals are skipped silently, so getName can be empty while
			// hasName is true.
			Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
			// Stored in a HashSet, so literals that convert to the same string appear once and
			// their order is not fixed.
			Collection<String> values = new HashSet<String>(literals.size());
			for (Element literal : literals) {
				if (literal.isLiteral())
					values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
			return values;
		}
		
		@Override
		public String getOneName() {
			// Because getName returns a HashSet, the name returned when several exist is not
			// predictable.
			Collection<String> all = getName();
			return (all.isEmpty()) ? null : all.iterator().next();
		}
		
		@Override
		public boolean hasName() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
		}
		
		@Override
		public boolean isNameValid() {
			// Every stored name must be an XSD.STRING literal with a valid lexical form; stops at
			// the first failure.
			Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getNameInvalidityReasons() {
			// Reports every bad name, with the first failing check deciding its reason type.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setFormat(String pFormat) {
			// Replaces all formats with one XSD.STRING literal. Use addFormat to keep existing
			// ones.
			removeTriples(R2bHelper.P_MODEL_FORMAT);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING)
			});
		}
	
		@Override
		public void setFormat(Collection<String> pFormat) {
			// removeFormat runs before the loop so that earlier values do not mix with the new
			// collection.
			removeFormat();
			for (String aux : pFormat) {
				addFormat(aux);
			}
		}
		
		@Override
		public void addFormat(String pFormat) {
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING)
			});
		}
		
		@Override
		public void removeFormat(String pFormat) {
			// Removes only the format triple that matches this exact string literal.
			removeTriple(R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING);
		}
		
		@Override
		public void removeFormat() {
			removeTriples(R2bHelper.P_MODEL_FORMAT);
		}
		
		@Override
		public Collection<String> getFormat() {
			// Non-literal format values are dropped, and repeated strings collapse in the HashSet.
			Collection<Element> literals = getValues(R2bHelper.P_MODEL_FORMAT);
			Collection<String> values = new HashSet<String>(literals.size());
			for (Element literal : literals) {
				if (literal.isLiteral())
					values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
			return values;
		}
		
		@Override
		public String getOneFormat() {
			// Returns an arbitrary format when several exist, or null when none convert.
			Collection<String> all = getFormat();
			return (all.isEmpty()) ? null : all.iterator().next();
		}
		
		@Override
		public boolean hasFormat() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_FORMAT));
		}
		
		@Override
		public boolean isFormatValid() {
			// Same string-literal test as isNameValid, applied to P_MODEL_FORMAT.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_FORMAT);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getFormatInvalidityReasons() {
			// Accumulates reasons for all failing format values without stopping early.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_FORMAT);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FORMAT, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FORMAT, value, XSD.STRING, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setDbName(String pDbName) {
			// Replaces every database name with one XSD.STRING literal.
			removeTriples(R2bHelper.P_MODEL_DB_NAME);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
			});
		}
	
		@Override
		public void setDbName(Collection<String> pDbName) {
			// Clear-then-add: the collection becomes the full set of database names.
			removeDbName();
			for (String aux : pDbName) {
				addDbName(aux);
			}
		}
		
		@Override
		public void addDbName(String pDbName) {
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
			});
		}
		
		@Override
		public void removeDbName(String pDbName) {
			// Targets a single literal; other database names stay.
			removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
		}
		
		@Override
		public void removeDbName() {
			removeTriples(R2bHelper.P_MODEL_DB_NAME);
		}
		
		@Override
		public Collection<String> getDbName() {
			// Same conversion as getName: literals only, duplicates collapsed, order not fixed.
			Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
			Collection<String> values = new HashSet<String>(literals.size());
			for (Element literal : literals) {
				if (literal.isLiteral())
					values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
			return values;
		}
		
		@Override
		public String getOneDbName() {
			// Picks an arbitrary element of the converted set, or null if it is empty.
			Collection<String> all = getDbName();
			return (all.isEmpty()) ? null : all.iterator().next();
		}
		
		@Override
		public boolean hasDbName() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
		}
		
		@Override
		public boolean isDbNameValid() {
			// Each database name must be a lexically valid XSD.STRING literal; an empty set
			// passes.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getDbNameInvalidityReasons() {
			// Gives one LiteralRangeViolation per bad database name, naming XSD.STRING as the
			// expected datatype.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setDomain(Class pDomain) {
			// The domain is stored as an object reference and validated by resolving it to a bean
			// of the Class type.
			removeTriples(R2bHelper.P_MODEL_DOMAIN);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain)
			});
		}
	
		@Override
		public Class getDomain() {
			// Returns the first resolved Class bean, or null when none is stored.
			Collection values = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
			return values.isEmpty() ? null : (Class)values.iterator().next();
		}
	
		@Override
		public void removeDomain() {
			removeTriples(R2bHelper.P_MODEL_DOMAIN);
		}
	
		@Override
		public boolean hasDomain() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN));
		}
		
		@Override
		public boolean isDomainValid() {
			// Valid only if every domain value resolves in the space to an instance of the Class
			// type; a failed lookup or an exception makes it invalid.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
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
				if (!result)
					break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getDomainInvalidityReasons() {
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
			boolean result = true;
			for (Element value : values) {
				// Types are read before the lookup so each violation can describe the offending
				// value.
				Collection<Element> types = getModel().getTypes(value);
				try {
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						if (!Class.class.isAssignableFrom(aux.getClass()))
							reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
		 			} else {
		 				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
		 			}
				} catch (Exception ex) {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
				}
				}
			return reasons;
		}
		
	
		@Override
		public void setIsPK(Boolean pIsPK) {
			// The single-value setter clears every stored flag and leaves exactly one XSD.BOOLEAN
			// literal.
			removeTriples(R2bHelper.P_MODEL_IS_PK);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN)
			});
		}
	
		@Override
		public void setIsPK(Collection<Boolean> pIsPK) {
			// Clears first and then adds each element, so the collection replaces all earlier
			// flags.
			removeIsPK();
			for (Boolean aux : pIsPK) {
				addIsPK(aux);
			}
		}
		
		@Override
		public void addIsPK(Boolean pIsPK) {
			// Adds another flag without touching existing ones, which lets both a true and a false
			// flag be stored.
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN)
			});
		}
		
		@Override
		public void removeIsPK(Boolean pIsPK) {
			// Removes only the triple matching this Boolean as an XSD.BOOLEAN literal.
			removeTriple(R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN);
		}
		
		@Override
		public void removeIsPK() {
			removeTriples(R2bHelper.P_MODEL_IS_PK);
		}
		
		@Override
		public Collection<Boolean> getIsPK() {
			// Only literal values are converted. The HashSet keeps each distinct converted value
			// once, so repeated true literals yield one true.
			Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_PK);
			Collection<Boolean> values = new HashSet<Boolean>(literals.size());
			for (Element literal : literals) {
				if (literal.isLiteral())
					values.add((Boolean)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN));
			}
			return values;
		}
		
		@Override
		public Boolean getOneIsPK() {
			// If both true and false are stored, which one is returned is not fixed by this code.
			Collection<Boolean> all = getIsPK();
			return (all.isEmpty()) ? null : all.iterator().next();
		}
		
		@Override
		public boolean hasIsPK() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PK));
		}
		
		@Override
		public boolean isIsPKValid() {
			// Every stored flag must be a lexically valid XSD.BOOLEAN literal.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PK);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getIsPKInvalidityReasons() {
			// Classifies each bad flag by its first failing check and records them all.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PK);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PK, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PK, value, XSD.BOOLEAN, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setField(String pField) {
			// Single-valued string property: any earlier field value is removed first.
			removeTriples(R2bHelper.P_MODEL_FIELD);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_FIELD, pField, XSD.STRING)
			});
		}
	
		@Override
		public String getField() {
			// Null when no field triple exists; otherwise the literal converted to a String.
			Element aux = getValue(R2bHelper.P_MODEL_FIELD);
			return (aux == null) ? null : (String)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
		}
	
		@Override
		public void removeField() {
			removeTriples(R2bHelper.P_MODEL_FIELD);
		}
	
		@Override
		public boolean hasField() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_FIELD));
		}
		
		@Override
		public boolean isFieldValid() {
			// The field value passes only as a lexically valid XSD.STRING literal.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_FIELD);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getFieldInvalidityReasons() {
			// Reports every invalid field value, not just the first one.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_FIELD);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FIELD, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FIELD, value, XSD.STRING, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setPersistent(Boolean pPersistent) {
			// Replaces the persistent flag with one XSD.BOOLEAN literal.
			removeTriples(R2bHelper.P_MODEL_PERSISTENT);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)
			});
		}
	
		@Override
		public Boolean getPersistent() {
			// A null return means no flag is stored, which is distinct from a stored false.
			Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
			return (aux == null) ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
		}
	
		@Override
		public void removePersistent() {
			removeTriples(R2bHelper.P_MODEL_PERSISTENT);
		}
	
		@Override
		public boolean hasPersistent() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
		}
		
		@Override
		public boolean isPersistentValid() {
			// Applies the same four boolean-literal conditions as the other Boolean properties.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getPersistentInvalidityReasons() {
			// Collects a classified LiteralRangeViolation for each bad persistent value.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
		   		}
			}
			return reasons;
		}
		
	
		@Override
		public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
			removeTriples(R2bHelper.P_MODEL_VISIBILITY);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)
			});
		}
	
		@Override
		public VisibilityPropertyTypeEnum getVisibility() {
			// Returns the first resolved VisibilityPropertyTypeEnum bean, or null.
			Collection values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
			return values.isEmpty() ? null : (VisibilityPropertyTypeEnum)values.iterator().next();
		}
	
		@Override
		public void removeVisibility() {
			removeTriples(R2bHelper.P_MODEL_VISIBILITY);
		}
	
		@Override
		public boolean hasVisibility() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
		}
		
		@Override
		public boolean isVisibilityValid() {
			// Each visibility value must resolve in the space to a VisibilityPropertyTypeEnum
			// bean; a null lookup or an exception fails it.
			Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
			boolean result = true;
			for (Element value : values) {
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
		
		@Override
		public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
			// Records an ObjectPropertyRangeViolation for every value that fails to resolve or
			// resolves to another class.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
			boolean result = true;
			for (Element value : values) {
				Collection<Element> types = getModel().getTypes(value);
				try {
					RdfBean aux = getSpace().get(value);
					if (aux != null) {
						if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass()))
							reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
		 			} else {
		 				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
		 			}
				} catch (Exception ex) {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
				}
				}
			return reasons;
		}
		
	
		@Override
		public void setDescription(String pDescription) {
			// Single-string form: clears all descriptions and stores one.
			removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
			});
		}
	
		@Override
		public void setDescription(Collection<String> pDescription) {
			// Clear-then-add, so the given collection is the complete new set of descriptions.
			removeDescription();
			for (String aux : pDescription) {
				addDescription(aux);
			}
		}
		
		@Override
		public void addDescription(String pDescription) {
			getModel().add(new Triple[] {
				newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
			});
		}
		
		@Override
		public void removeDescription(String pDescription) {
			// Removes only the description literal equal to this string.
			removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
		}
		
		@Override
		public void removeDescription() {
			removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		}
		
		@Override
		public Collection<String> getDescription() {
			// Converts literal descriptions only; repeated strings collapse in the HashSet.
			Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
			Collection<String> values = new HashSet<String>(literals.size());
			for (Element literal : literals) {
				if (literal.isLiteral())
					values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
			}
			return values;
		}
		
		@Override
		public String getOneDescription() {
			// Returns an arbitrary description when several exist.
			Collection<String> all = getDescription();
			return (all.isEmpty()) ? null : all.iterator().next();
		}
		
		@Override
		public boolean hasDescription() {
			return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
		}
		
		@Override
		public boolean isDescriptionValid() {
			// Every description must be a lexically valid XSD.STRING literal.
			Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
			boolean result = true;
			for (Element value : values) {
			  if (!value.isLiteral()) {
			  result = false;
			  } else {
			  if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
				result = false;
			  }
			  if (!result)
			  break;
			}
			return result;
		}
		
		@Override
		public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
			// Gathers a reason for each invalid description, with the first failing check deciding
			// its type.
			Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
			Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
			boolean result = true;
			for (Element value : values) {
			if (!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
		   		} else {
		   			LiteralRangeViolationType type = null;
		   			if (!(value.asLiteral().hasDatatype())) {
		  			type = LiteralRangeViolationType.NO_TYPE; 
		  			} else if (!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
		  			type = LiteralRangeViolationType.WRONG_TYPE; 
		  			} else if (!(getDtMappings().isValid(value.asLiteral()))) {
		  			type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION; 
		  		}
		  		if (type != null) 
		  			reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
		   		}
			}
			return reasons;
		}
	
		protected Collection<URIRef> getRestrictedProperties() {
			// No property is reported as restricted for this bean; the shared immutable empty set
			// is returned.
			return Collections.emptySet();
		}
	
		public boolean isValid() {
			// && short-circuits, so checking stops at the first invalid property and later lookups
			// never run. The trailing true lets every check line end the same way. Each check
			// rejects a value under the same conditions that its reason method reports, so for an
			// unchanged model this is false exactly when getValidity would hold at least one
			// reason.
			return isRangeValid() &&
				isMultilanguageValid() &&
				isAutogeneratedTypeValid() &&
				isIsPrimaryKeyValid() &&
				isMinMultiplicityValid() &&
				isMaxMultiplicityValid() &&
				isNameValid() &&
				isFormatValid() &&
				isDbNameValid() &&
				isDomainValid() &&
				isIsPKValid() &&
				isFieldValid() &&
				isPersistentValid() &&
				isVisibilityValid() &&
				isDescriptionValid() &&
				true;
		}
		
		public Validity getValidity() {
			// Unlike isValid this runs every reason method, so it costs a full pass over all
			// properties and returns an object with no reasons when everything is valid.
			Validity validity = new Validity();
			for (InvalidityReason reason : getRangeInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getMultilanguageInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getAutogeneratedTypeInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getIsPrimaryKeyInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getMinMultiplicityInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getMaxMultiplicityInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getNameInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getFormatInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getDbNameInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getDomainInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getIsPKInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getFieldInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getPersistentInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getVisibilityInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
				validity.addInvalidityReason(reason);
			}
			// The reasons are added in a fixed property order, from range through description.
			return validity;
		}	
	}
