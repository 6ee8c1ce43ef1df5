/*
 * Presents one RDF resource, the identity Element inside an RdfBeanSpace, as a typed Java bean for
 * a legacy enumerated object property, reading and writing its triples in getModel() under
 * R2bHelper predicates with that identity as subject. String, boolean and int properties are
 * stored as typed literals; range, domain and visibility point to other resources that are
 * resolved back into beans through the bean space. Each property has two checks: a boolean one
 * that stops at the first bad value, and one that gathers a reason for every bad value. isValid
 * combines the eleven boolean checks, and getValidity gathers all eleven reason sets into one
 * Validity.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyEnumeratedObjectProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.AllValuesFromViolation;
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
 * Implementation of *.model2.beans.LegacyEnumeratedObjectProperty.
 *
 */
public class LegacyEnumeratedObjectPropertyImpl extends AbstractLegacyEnumeratedObjectProperty {
	
	
	
	/**
	 * Eight rdf:type URIs tied to this bean kind, held in an unmodifiable set so the one shared
	 * instance returned by getAssociatedTypes cannot be changed by callers; add or remove throws
	 * UnsupportedOperationException. The single type returned by getOneAssociatedType is also a
	 * member.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(

			new HashSet<URIRef>(Arrays.asList(new URIRef[] {

			R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY,
			R2bHelper.C_MODEL_HAS_PERSISTENT,
			R2bHelper.C_MODEL_HAS_DB_NAME,
			R2bHelper.C_MODEL_PROPERTY,
			R2bHelper.C_MODEL_HAS_VISIBILITY,
			R2bHelper.C_COMMONS_HAS_DESCRIPTION,
			R2bHelper.C_COMMONS_HAS_NAME,
			R2bHelper.C_MODEL_LEGACY_PROPERTY

			}))

			);
	
	/**
	 * The actual 'type' of this bean.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_ENUMERATED_OBJECT_PROPERTY;

	/**
	 * .ctor
	 * 
	 * @param pBeanSpace
	 *            The RdfBeanSpace this RdfBean lives in.
	 * 
	 * @param pIdentity
	 *            The Element representing this RdfBean inself.
	 */
	public LegacyEnumeratedObjectPropertyImpl(RdfBeanSpace pBeanSpace,
			Element pIdentity) {
		
		// Wraps an existing resource: pIdentity is passed through to the superclass, which holds
		// it as the subject of every triple this bean reads or writes.
		super(pBeanSpace, pIdentity);
		
	}
	
	/**
	 * .ctor
	 * 
	 * @param pBeanSpace
	 *            The RdfBeanSpace this RdfBean lives in.
	 */
	public LegacyEnumeratedObjectPropertyImpl(RdfBeanSpace pBeanSpace) {
		
		// No identity is given here, so how the subject resource is chosen is left wholly to the
		// superclass constructor.
		super(pBeanSpace);
		
	}
		
	/**
	 * @return All rdf:type values which are associated to this r2b.
	 */
	public Set<URIRef> getAssociatedTypes() {
		
		// Every instance returns the same static set, not a copy.
		return ASSOCIATED_TYPES;
		
	}

	/**
	 * @return the actual rdf:type value.
	 */
	public URIRef getOneAssociatedType() {
		
		// One type out of ASSOCIATED_TYPES, the specific legacy enumerated object property class
		// rather than its broader property types.
		return ONE_ASSOCIATED_TYPE;
		
	}
	
	/**
	 * Replace rather than append: all existing db-name triples are dropped first, so afterwards
	 * the property holds just pDbName as an xsd:string literal. Use addDbName to keep earlier
	 * values.
	 */
	public void setDbName(String pDbName){
		removeTriples(R2bHelper.P_MODEL_DB_NAME);
		getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
	}

		/**
		 * Clears first, then adds each element in turn, so the stored values end up as exactly the
		 * collection's contents; an empty collection leaves the property with no values at all.
		 */
		public void setDbName( Collection<String> pDbName ) {
			removeDbName();
			for( String aux: pDbName ) {
				addDbName(aux);
			}
		}
		
		/**
		 * Appends one more xsd:string value without touching existing ones, which is how the
		 * property becomes multi-valued.
		 */
		public void addDbName( String pDbName ) {
			getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
		}
		
		/**
		 * Removes just the triple whose object matches this string typed as xsd:string; other
		 * db-name values stay.
		 */
		public void removeDbName( String pDbName ) {
			removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
		}
		
		/**
		 * Drops every db-name triple, whatever their object type; setDbName(Collection) relies on
		 * this before re-adding.
		 */
		public void removeDbName(  ) {
			removeTriples(R2bHelper.P_MODEL_DB_NAME);
		}
		
	public Collection<String> getDbName(){
				
		// Raw objects of every db-name triple, literal or not; the loop below filters and converts
		// them.
		Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
	
		// A HashSet, so values that convert to equal strings collapse and iteration order is
		// undefined. Example: triples "A", "B" and a resource node give a set of two strings,
		// since the resource is skipped.
		Collection<String> values = new HashSet<String>(literals.size());
		
		for(Element l : literals){
			// Non-literal objects are dropped silently here; they surface only through
			// isDbNameValid and getDbNameInvalidityReasons.
			if(l.isLiteral()){
				values.add(
						(String)getDtMappings().toJava(
								l.asLiteral().getValue(),
								XSD.STRING));
			} 
		}
				
		return values;
		
	}
	
	/**
	 * Picks whichever element the HashSet yields first, so with several db names the one returned
	 * is not predictable; with none it returns null rather than throwing.
	 */
	public String getOneDbName() {
		
		Collection<String> all = getDbName();
		
		if(all.isEmpty()) {
			
			return null;
			
		} else {
			
			return all.iterator().next();
		
		}
		
	}	
	
	/**
	 * Asks the model directly for any triple with this subject and predicate, so it is true even
	 * when the only values are non-literals that getDbName would leave out.
	 */
	public boolean hasDbName() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME)

		);
		
	}

	/**
	 * True when every db-name value is a literal typed xsd:string whose lexical form the datatype
	 * mappings accept. No values at all also counts as valid, and the loop stops at the first
	 * failure.
	 */
	public boolean isDbNameValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				// The || chain short-circuits, so the datatype-mapping check only runs on literals
				// already known to be typed xsd:string.
				if( !value.asLiteral().hasDatatype() ||
					!XSD.STRING.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Gives at most one reason per bad value and an empty set exactly when isDbNameValid is true.
	 * Example: a resource node, an untyped "x" and "5"^^xsd:int yield three reasons:
	 * NOT_A_LITERAL, NO_TYPE and WRONG_TYPE.
	 */
	public Collection<InvalidityReason> getDbNameInvalidityReasons(){		
		
		// Initial capacity only; the set grows for any number of reasons.
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				// Skips the datatype tests, which call asLiteral and apply only to literals.
				continue;
				
			} 
			
			// Stays null for a well-formed value, so no reason is added for it; otherwise it takes
			// the first failing case in order: missing datatype, then a datatype other than
			// xsd:string, then a lexical form rejected by the mappings.
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.STRING.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type					
			));
									
		}
				
		return reasons;
				
	}
	

		/**
		 * Name follows the same single-replace, append and remove pattern as db name, under
		 * P_COMMONS_NAME with xsd:string literals.
		 */
		public void setName(String pName){
			removeTriples(R2bHelper.P_COMMONS_NAME);
			getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
		}

		/**
		 * Clears all names before adding each one, so the stored set mirrors the argument.
		 */
		public void setName( Collection<String> pName ) {
			removeName();
			for( String aux: pName ) {
				addName(aux);
			}
		}
		
		public void addName( String pName ) {
			getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
		}
		
		public void removeName( String pName ) {
			removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
		}
		
		public void removeName(  ) {
			removeTriples(R2bHelper.P_COMMONS_NAME);
		}
		
	/**
	 * Same conversion as getDbName: literals only, duplicates collapse, order undefined.
	 */
	public Collection<String> getName(){
				
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
	
		Collection<String> values = new HashSet<String>(literals.size());
		
		for(Element l : literals){
			if(l.isLiteral()){
				values.add(
						(String)getDtMappings().toJava(
								l.asLiteral().getValue(),
								XSD.STRING));
			} 
		}
				
		return values;
		
	}
	
	/**
	 * Arbitrary pick among several names; null when there are none.
	 */
	public String getOneName() {
		
		Collection<String> all = getName();
		
		if(all.isEmpty()) {
			
			return null;
			
		} else {
			
			return all.iterator().next();
		
		}
		
	}	
	
	/**
	 * Counts any object under P_COMMONS_NAME, literal or not.
	 */
	public boolean hasName() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME)

		);
		
	}

	/**
	 * Same three-part literal test as db name; empty means valid.
	 */
	public boolean isNameValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.STRING.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * One LiteralRangeViolation per bad name value, chosen with the same precedence as for db
	 * name.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.STRING.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type					
			));
									
		}
				
		return reasons;
				
	}
	
	
	/**
	 * Drops every existing range triple and links this resource to pRange, so range is
	 * single-valued through this setter.
	 */
	public void setRange(Range pRange){
		removeTriples(R2bHelper.P_MODEL_RANGE);
		getModel().add(newTriple(R2bHelper.P_MODEL_RANGE, pRange));
	}
	
	/**
	 * Values come back as Range beans resolved through getValues with the target class; with
	 * several, the first from the collection is returned, and null when there are none.
	 */
	public Range getRange(){
		
			Collection values = getValues(
					
					Range.class,
					R2bHelper.P_MODEL_RANGE
					
			);
			
			return values.isEmpty() ?
					
					(Range) null :
					(Range) values.iterator().next();
		
   	}			
	
	
	/**
	 * Removes all range links; the Range beans themselves are not touched here.
	 */
	public void removeRange() {
		
		removeTriples(R2bHelper.P_MODEL_RANGE);
		
	}
	
	/**
	 * Pattern lookup on the model, so true even if the linked resource would not resolve to a
	 * Range.
	 */
	public boolean hasRange() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE)

		);
		
	}
	
	/**
	 * First pass: each range value must resolve through the bean space to a bean whose class is
	 * Range or a subtype; a null bean or any exception counts as invalid. No values means valid.
	 */
	public boolean isRangeValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		
		boolean result = true;
		
		for(Element value : values){
			
			try {
				
				RdfBean aux = getSpace().get(value);
				
				if(aux != null) {
					
					result = Range.class.isAssignableFrom(aux.getClass());
					
				} else {
					
					result = false;
					
				}
				
			} catch(Exception ex) { result = false; }
			
			if(!result) break;
			
		}
		
		// A second pass runs only when every value already resolved to a Range. It asks the bean
		// space for each value as C_MODEL_LEGACY_ENUMERATED_CLASS, and any value that does not come
		// back as a LegacyEnumeratedClass makes the range invalid. So a valid range value is a Range
		// that is also a LegacyEnumeratedClass.
		if(result) {
			
			for(Element value : values) {
				
				// Lookup with an explicit type, unlike the untyped lookup in the first pass.
				Object aux = getSpace().get(value, R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS);
				
				if(!(aux instanceof LegacyEnumeratedClass)) {
					
					result = false;
					break;
					
				}
								
			}
			
		}
				
		return result;
			
	}
	
	/**
	 * Unlike isRangeValid, both passes always run, so one bad value can yield both an
	 * ObjectPropertyRangeViolation and the shared AllValuesFromViolation.
	 */
	public Collection<InvalidityReason> getRangeInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
		
		boolean result = true;
		
		for(Element value : values) {
			
			// rdf:types of the value are read before resolving it, so each violation records what
			// the resource claimed to be even when resolution fails.
			Collection<Element> types = getModel().getTypes(value);

			try {

				// Null, a non-Range bean and a thrown exception all lead to the same
				// ObjectPropertyRangeViolation; the reason does not tell them apart.
				RdfBean aux = getSpace().get(value);

				if (aux != null) {

					if (!Range.class.isAssignableFrom(aux
							.getClass())) {

						reasons
								.add(new ObjectPropertyRangeViolation(
										R2bHelper.P_MODEL_RANGE,
										value,
										Range.class,
										types));

					}

				} else {

					reasons
							.add(new ObjectPropertyRangeViolation(
									R2bHelper.P_MODEL_RANGE,
									value, Range.class,
									types));

				}

			} catch (Exception ex) {

				reasons
						.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_RANGE,
								value, Range.class,
								types));

			}
			
		}
		
		// Second pass, same type-qualified lookup as in isRangeValid; one failing value is enough
		// to flag the whole property.
		for(Element value : values) {
			
			Object aux = getSpace().get(value, R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS);
			
			if(!(aux instanceof LegacyEnumeratedClass)) {
				
				result = false;
				break;
				
			}
							
		}
		
		// Only one AllValuesFromViolation is added, however many values fail. It names the
		// property and the required class, not the offending value.
		if(!result) reasons.add(new AllValuesFromViolation(
				
				R2bHelper.P_MODEL_RANGE,
				LegacyEnumeratedClass.class
				
		));
				
		return reasons;
				
	}	
	
	
	/**
	 * Replaces any existing domain triples with one link to pDomain.
	 */
	public void setDomain(Class pDomain){
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
		getModel().add(newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain));
	}
	
	/**
	 * Resolved through getValues with the target class; first value or null, as for getRange.
	 */
	public Class getDomain(){
		
			Collection values = getValues(
					
					Class.class,
					R2bHelper.P_MODEL_DOMAIN
					
			);
			
			return values.isEmpty() ?
					
					(Class) null :
					(Class) values.iterator().next();
		
   	}			
	
	
	public void removeDomain() {
		
		removeTriples(R2bHelper.P_MODEL_DOMAIN);
		
	}
	
	/**
	 * True for any domain triple, whether or not its object resolves.
	 */
	public boolean hasDomain() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN)

		);
		
	}
	
	/**
	 * Each domain value must resolve to a bean whose class is assignable to the declared domain
	 * type; a null bean or any exception means invalid. There is no second type-qualified pass
	 * here, as domain is not in RESTRICTED_PROPERTIES.
	 */
	public boolean isDomainValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		
		boolean result = true;
		
		for(Element value : values){
			
			try {
				
				RdfBean aux = getSpace().get(value);
				
				if(aux != null) {
					
					result = Class.class.isAssignableFrom(aux.getClass());
					
				} else {
					
					result = false;
					
				}
				
			} catch(Exception ex) { result = false; }
			
			if(!result) break;
			
		}
				
		return result;
			
	}
	
	/**
	 * Mirrors the first half of getRangeInvalidityReasons: one ObjectPropertyRangeViolation per
	 * value that is unresolved, of the wrong class or fails with an exception.
	 */
	public Collection<InvalidityReason> getDomainInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
		
		boolean result = true;
		
		for(Element value : values) {
			
			Collection<Element> types = getModel().getTypes(value);

			try {

				RdfBean aux = getSpace().get(value);

				if (aux != null) {

					if (!Class.class.isAssignableFrom(aux
							.getClass())) {

						reasons
								.add(new ObjectPropertyRangeViolation(
										R2bHelper.P_MODEL_DOMAIN,
										value,
										Class.class,
										types));

					}

				} else {

					reasons
							.add(new ObjectPropertyRangeViolation(
									R2bHelper.P_MODEL_DOMAIN,
									value, Class.class,
									types));

				}

			} catch (Exception ex) {

				reasons
						.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_DOMAIN,
								value, Class.class,
								types));

			}
			
		}
				
		return reasons;
				
	}	
	

		/**
		 * Single-valued boolean stored as xsd:boolean; earlier values are removed first.
		 */
		public void setIsPrimaryKey(Boolean pIsPrimaryKey){
			removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
			getModel().add(newTriple(R2bHelper.P_MODEL_IS_PRIMARY_KEY, pIsPrimaryKey, XSD.BOOLEAN));
		}

	public Boolean getIsPrimaryKey(){
		
   		// getValue returns one object for the predicate; its lexical form is converted to Boolean
   		// through the datatype mappings. An absent triple gives null, not false, so callers must
   		// tell "unset" from "false".
   		Element aux = getValue(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
   		
   		return aux == null ?
   			
   			(Boolean) null :
   		
   			(Boolean) getDtMappings().toJava(
   				aux.asLiteral().getValue(),
					XSD.BOOLEAN);
   				
   	}
	
	public void removeIsPrimaryKey() {
		
		removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		
	}
	
	/**
	 * Presence test on the raw triple, independent of whether its literal parses.
	 */
	public boolean hasIsPrimaryKey() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PRIMARY_KEY)

		);
		
	}

	/**
	 * Checks datatype and lexical form only; it does not check how many values exist, so two valid
	 * booleans still pass.
	 */
	public boolean isIsPrimaryKeyValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Same literal precedence as the string properties, but the expected datatype is xsd:boolean.
	 * Example: "yes"^^xsd:boolean gives WRONG_LEXICAL_REPRESENTATION if the mappings reject it,
	 * while "true"^^xsd:string gives WRONG_TYPE.
	 */
	public Collection<InvalidityReason> getIsPrimaryKeyInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, type					
			));
									
		}
				
		return reasons;
				
	}
	

		/**
		 * Stored as an xsd:int literal after clearing earlier values.
		 */
		public void setMinMultiplicity(Integer pMinMultiplicity){
			removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
			getModel().add(newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT));
		}

	/**
	 * Converted through the datatype mappings as xsd:int; null when unset.
	 */
	public Integer getMinMultiplicity(){
		
   		Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
   		
   		return aux == null ?
   			
   			(Integer) null :
   		
   			(Integer) getDtMappings().toJava(
   				aux.asLiteral().getValue(),
					XSD.INT);
   				
   	}
	
	public void removeMinMultiplicity() {
		
		removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		
	}
	
	public boolean hasMinMultiplicity() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY)

		);
		
	}

	/**
	 * Checks only that each value is a well-formed xsd:int; min and max multiplicity are validated
	 * separately and nothing here compares them.
	 */
	public boolean isMinMultiplicityValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.INT.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * An xsd:integer or xsd:long literal holding a small number still gets WRONG_TYPE here,
	 * because the datatype must equal xsd:int exactly.
	 */
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.INT.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type					
			));
									
		}
				
		return reasons;
				
	}
	

		/**
		 * Single-valued xsd:boolean, replaced on each set.
		 */
		public void setPersistent(Boolean pPersistent){
			removeTriples(R2bHelper.P_MODEL_PERSISTENT);
			getModel().add(newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN));
		}

	/**
	 * Null when no persistent triple exists; otherwise the literal converted to Boolean.
	 */
	public Boolean getPersistent(){
		
   		Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
   		
   		return aux == null ?
   			
   			(Boolean) null :
   		
   			(Boolean) getDtMappings().toJava(
   				aux.asLiteral().getValue(),
					XSD.BOOLEAN);
   				
   	}
	
	public void removePersistent() {
		
		removeTriples(R2bHelper.P_MODEL_PERSISTENT);
		
	}
	
	public boolean hasPersistent() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT)

		);
		
	}

	/**
	 * Same boolean literal check as isIsPrimaryKeyValid, under P_MODEL_PERSISTENT.
	 */
	public boolean isPersistentValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Reasons follow the same precedence as for isPrimaryKey, naming xsd:boolean as the expected
	 * type.
	 */
	public Collection<InvalidityReason> getPersistentInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type					
			));
									
		}
				
		return reasons;
				
	}
	
	
	/**
	 * Replaces the visibility link with one pointing at the given enum bean.
	 */
	public void setVisibility(VisibilityPropertyTypeEnum pVisibility){
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
		getModel().add(newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility));
	}
	
	/**
	 * Visibility is held as a resource resolved into a VisibilityPropertyTypeEnum bean, not as a
	 * literal; first value or null.
	 */
	public VisibilityPropertyTypeEnum getVisibility(){
		
			Collection values = getValues(
					
					VisibilityPropertyTypeEnum.class,
					R2bHelper.P_MODEL_VISIBILITY
					
			);
			
			return values.isEmpty() ?
					
					(VisibilityPropertyTypeEnum) null :
					(VisibilityPropertyTypeEnum) values.iterator().next();
		
   	}			
	
	
	public void removeVisibility() {
		
		removeTriples(R2bHelper.P_MODEL_VISIBILITY);
		
	}
	
	public boolean hasVisibility() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY)

		);
		
	}
	
	/**
	 * Each value must resolve through the bean space to a VisibilityPropertyTypeEnum bean; a null
	 * bean or any exception makes the property invalid.
	 */
	public boolean isVisibilityValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		
		boolean result = true;
		
		for(Element value : values){
			
			try {
				
				RdfBean aux = getSpace().get(value);
				
				if(aux != null) {
					
					result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass());
					
				} else {
					
					result = false;
					
				}
				
			} catch(Exception ex) { result = false; }
			
			if(!result) break;
			
		}
				
		return result;
			
	}
	
	/**
	 * One ObjectPropertyRangeViolation per unresolved or wrongly typed visibility value, carrying
	 * its rdf:types.
	 */
	public Collection<InvalidityReason> getVisibilityInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
		
		boolean result = true;
		
		for(Element value : values) {
			
			Collection<Element> types = getModel().getTypes(value);

			try {

				RdfBean aux = getSpace().get(value);

				if (aux != null) {

					if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux
							.getClass())) {

						reasons
								.add(new ObjectPropertyRangeViolation(
										R2bHelper.P_MODEL_VISIBILITY,
										value,
										VisibilityPropertyTypeEnum.class,
										types));

					}

				} else {

					reasons
							.add(new ObjectPropertyRangeViolation(
									R2bHelper.P_MODEL_VISIBILITY,
									value, VisibilityPropertyTypeEnum.class,
									types));

				}

			} catch (Exception ex) {

				reasons
						.add(new ObjectPropertyRangeViolation(
								R2bHelper.P_MODEL_VISIBILITY,
								value, VisibilityPropertyTypeEnum.class,
								types));

			}
			
		}
				
		return reasons;
				
	}	
	

		/**
		 * Single-valued xsd:string; unlike db name there is no add or collection setter.
		 */
		public void setDbValuesField(String pDbValuesField){
			removeTriples(R2bHelper.P_MODEL_DB_VALUES_FIELD);
			getModel().add(newTriple(R2bHelper.P_MODEL_DB_VALUES_FIELD, pDbValuesField, XSD.STRING));
		}

	/**
	 * Reads one value through getValue and converts it as xsd:string; null when unset.
	 */
	public String getDbValuesField(){
		
   		Element aux = getValue(R2bHelper.P_MODEL_DB_VALUES_FIELD);
   		
   		return aux == null ?
   			
   			(String) null :
   		
   			(String) getDtMappings().toJava(
   				aux.asLiteral().getValue(),
					XSD.STRING);
   				
   	}
	
	public void removeDbValuesField() {
		
		removeTriples(R2bHelper.P_MODEL_DB_VALUES_FIELD);
		
	}
	
	public boolean hasDbValuesField() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_VALUES_FIELD)

		);
		
	}

	/**
	 * Same string literal check as db name; several values still pass as long as each is a
	 * well-formed xsd:string.
	 */
	public boolean isDbValuesFieldValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_VALUES_FIELD);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.STRING.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Reason collection mirrors getDbNameInvalidityReasons for P_MODEL_DB_VALUES_FIELD.
	 */
	public Collection<InvalidityReason> getDbValuesFieldInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_VALUES_FIELD);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_DB_VALUES_FIELD, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.STRING.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_DB_VALUES_FIELD, value, XSD.STRING, type					
			));
									
		}
				
		return reasons;
				
	}
	

		/**
		 * Stored as xsd:int, replacing any earlier max multiplicity.
		 */
		public void setMaxMultiplicity(Integer pMaxMultiplicity){
			removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
			getModel().add(newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT));
		}

	/**
	 * Null when unset; otherwise the xsd:int literal converted to Integer.
	 */
	public Integer getMaxMultiplicity(){
		
   		Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
   		
   		return aux == null ?
   			
   			(Integer) null :
   		
   			(Integer) getDtMappings().toJava(
   				aux.asLiteral().getValue(),
					XSD.INT);
   				
   	}
	
	public void removeMaxMultiplicity() {
		
		removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		
	}
	
	public boolean hasMaxMultiplicity() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY)

		);
		
	}

	/**
	 * Checks each value's datatype and lexical form only; it is not compared with min
	 * multiplicity.
	 */
	public boolean isMaxMultiplicityValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.INT.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Reasons for max multiplicity use the same precedence and xsd:int expectation as for min
	 * multiplicity.
	 */
	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.INT.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type					
			));
									
		}
				
		return reasons;
				
	}
	

		/**
		 * Description supports multiple string values like name; this overload collapses it to
		 * one.
		 */
		public void setDescription(String pDescription){
			removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
			getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
		}

		/**
		 * Clear first, then add each, so the stored values equal the collection's contents.
		 */
		public void setDescription( Collection<String> pDescription ) {
			removeDescription();
			for( String aux: pDescription ) {
				addDescription(aux);
			}
		}
		
		public void addDescription( String pDescription ) {
			getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
		}
		
		public void removeDescription( String pDescription ) {
			removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
		}
		
		public void removeDescription(  ) {
			removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
		}
		
	/**
	 * Literal-only, duplicate-collapsing conversion as in getDbName.
	 */
	public Collection<String> getDescription(){
				
		Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
	
		Collection<String> values = new HashSet<String>(literals.size());
		
		for(Element l : literals){
			if(l.isLiteral()){
				values.add(
						(String)getDtMappings().toJava(
								l.asLiteral().getValue(),
								XSD.STRING));
			} 
		}
				
		return values;
		
	}
	
	/**
	 * Arbitrary pick when several descriptions exist; null when none.
	 */
	public String getOneDescription() {
		
		Collection<String> all = getDescription();
		
		if(all.isEmpty()) {
			
			return null;
			
		} else {
			
			return all.iterator().next();
		
		}
		
	}	
	
	public boolean hasDescription() {
		
		return getModel().contains(

				MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION)

		);
		
	}

	/**
	 * Same xsd:string literal test; no values counts as valid.
	 */
	public boolean isDescriptionValid() {
						
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				result = false;
				
			} else {
				
				if( !value.asLiteral().hasDatatype() ||
					!XSD.STRING.equals(value.asLiteral().getDatatype()) ||
					!(getDtMappings().isValid(value.asLiteral()))
				) {
					result = false;
				}				
			} 
						
			if(!result) break;
			
		}
				
		return result;
				
	}	
	
	/**
	 * Reasons per description value, same precedence as the other string properties.
	 */
	public Collection<InvalidityReason> getDescriptionInvalidityReasons(){		
		
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		
		Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
		
		boolean result = true;
		
		for(Element value : values){
			
			if(!value.isLiteral()) {
				
				reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL
						
				));
				
				continue;
				
			} 
			
			LiteralRangeViolationType type = null;
			
			if(!value.asLiteral().hasDatatype()) {
				
				type = LiteralRangeViolationType.NO_TYPE;					
												
			} else if(!XSD.STRING.equals(value.asLiteral().getDatatype())) {				

				type = LiteralRangeViolationType.WRONG_TYPE;					
				
			} else if(!getDtMappings().isValid(value.asLiteral())) {
				
				type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				
			}
						
			if(type != null) reasons.add(new LiteralRangeViolation(
						
						R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type					
			));
									
		}
				
		return reasons;
				
	}
	
	/**
	 * Holds only P_MODEL_RANGE, the one property here whose values get the extra type-qualified
	 * LegacyEnumeratedClass check. Arrays.asList gives a fixed-size list, so callers cannot add to
	 * it.
	 */
	private static Collection<URIRef> RESTRICTED_PROPERTIES = 
		Arrays.asList(
				
			R2bHelper.P_MODEL_RANGE
			
		);

	/**
	 * Protected hook returning the shared static list that names the restricted properties.
	 */
	protected Collection<URIRef> getRestrictedProperties(){
		
		return RESTRICTED_PROPERTIES;
		
	}
  	
  
	
	
	/**
	 * The && chain short-circuits left to right, so once one property fails the later checks,
	 * including the bean-space lookups for range, domain and visibility, are never run.
	 */
	public boolean isValid() {
	
		return isDbNameValid() && isNameValid() && isRangeValid() && isDomainValid() && isIsPrimaryKeyValid() && isMinMultiplicityValid() && isPersistentValid() && isVisibilityValid() && isDbValuesFieldValid() && isMaxMultiplicityValid() && isDescriptionValid();
															
	}

	
	
	
	/**
	 * Unlike isValid, every reason collector runs no matter what earlier ones found, so the
	 * Validity lists all problems across the eleven properties, in the same order as isValid
	 * checks them. A bean with no problems yields a Validity to which nothing was added.
	 */
	public Validity getValidity() {
	
		Validity validity = new Validity();
		
		
		

		for(InvalidityReason reason : getDbNameInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getNameInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getRangeInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getDomainInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getIsPrimaryKeyInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getMinMultiplicityInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getPersistentInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getVisibilityInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getDbValuesFieldInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getMaxMultiplicityInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
		for(InvalidityReason reason : getDescriptionInvalidityReasons()) {
			
			validity.addInvalidityReason(reason);
			
		}
	
																																				
		return validity;
		
	}	
 
	  	
}
