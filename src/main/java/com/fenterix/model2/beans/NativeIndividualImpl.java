/*
 * Represents one RDF resource as a Java bean: every property is stored as triples that have the
 * bean's identity as subject and a predicate constant from R2bHelper, so all state lives in the
 * shared model rather than in fields. Literal properties (id, name, description) are written and
 * checked as xsd:string literals. Object properties (type, values, i18n) link to other beans,
 * which are resolved through the bean space when validated. Each property's set, add and remove
 * methods edit triples, and its getters read them back. Per-property validity checks feed isValid,
 * which stops at the first failure, and getValidity, which gathers every reason.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractNativeIndividual;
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

/**
 * "An individual whose type is dynamically determinated."
 */
public class NativeIndividualImpl extends AbstractNativeIndividual {
    
    /**
     * Set of types associated with <em>NativeIndividual</em> and its 
     * superclasses directly or indirectly.
     */    
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(
        new URIRef[] {R2bHelper.C_MODEL_NATIVE_INDIVIDUAL, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_COMMONS_HAS_NAME, R2bHelper.C_MODEL_MODEL_INDIVIDUAL})));

    /**
     * URI associated with <em>NativeIndividual</em>.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_NATIVE_INDIVIDUAL; 
    /**
     * Creates a new instance of NativeIndividual.
     */
    public NativeIndividualImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        // Binds the bean to an existing identity element in the given space; all later reads and
        // writes use this identity as triple subject.
        super(pBeanSpace, pIdentity);
    }


    /**
     * Creates a new instance of NativeIndividual.
     */
    public NativeIndividualImpl(RdfBeanSpace pBeanSpace) {
        // Leaves choosing the identity to the superclass.
        super(pBeanSpace);
    }


    public Set<URIRef> getAssociatedTypes() {
      return ASSOCIATED_TYPES;
    }


    public URIRef getOneAssociatedType() {
      return ONE_ASSOCIATED_TYPE;
    }

    
    
    @Override
    public void setId(String pId) { 
        // Deleting every existing id triple before adding makes this a replacement: with ids
        // {"a","b"}, setId("c") leaves only "c".
        removeTriples(R2bHelper.P_MODEL_ID);
        getModel().add(
                newTriple(R2bHelper.P_MODEL_ID, pId, XSD.STRING));
    }


    @Override
    public void setId(Collection<String> pId) { 
        // Clears first, then adds each element through addId, so an empty collection leaves the
        // bean with no id; iterating a null collection throws NullPointerException after the old
        // ids are already gone.
        removeId();
        for (String aux : pId) {
            addId(aux);
        }
    }


    @Override
    public void addId(String pId) { 
        // Appends without removing anything, so the id property can hold several values.
        getModel().add(
                newTriple(R2bHelper.P_MODEL_ID,pId, XSD.STRING));
    }


    @Override
    public void removeId(String pId) { 
        // Removes only the triple whose object is this value as an xsd:string literal; other ids
        // stay.
        removeTriple(R2bHelper.P_MODEL_ID,pId, XSD.STRING);
    }


    @Override
    public void removeId() { 
        removeTriples(R2bHelper.P_MODEL_ID);
    }


    @Override
    public Collection<String> getId() {
        // Non-literal values are skipped silently, and each literal is converted through the
        // datatype mappings as xsd:string; collecting into a HashSet merges equal strings and
        // gives no defined order.
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_ID);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }


	@Override
    public String getOneId() {
        // Because getId returns a HashSet, the id chosen when several exist is not defined; null
        // means there are none.
        Collection<String> all = getId();
        if (all.isEmpty()) {
            return null;
        }
        else {
            return all.iterator().next();
        }
    }


    @Override
    public boolean hasId() {
        // Checks only that some id triple exists, without conversion, so this can be true while
        // getId is empty if every value is a non-literal.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ID));
    }


    @Override
    public boolean isIdValid() {
    	// A value passes only if it is a literal, its datatype is exactly xsd:string and the
    	// datatype mappings accept its lexical form; no values at all yields true.
    	Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			if (value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype())) {
    				if (getDtMappings().isValid(value.asLiteral())) {
    					 // All is right...
    				}
    				else {
    					result = false;
    				}
    			}
    			else {
    				result = false;
    			}
    		}
    		else {
    			result = false;
    		}
			
    		// Stops at the first failing value, since one failure already decides the result.
    		if (!result) {
    			break;
    		}
        }
		return result;
    }


    @Override
    public Collection<InvalidityReason> getIdInvalidityReasons() {
    	// Unlike isIdValid this does not stop early: it adds one reason for each bad value. For
    	// example, a literal typed xsd:int plus a URI value yield WRONG_TYPE and NOT_A_LITERAL.
    	Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

    	Collection<Element> values = getValues(R2bHelper.P_MODEL_ID);
    	
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			// Stays null when the literal passes every check, so valid values add no reason.
    			LiteralRangeViolationType type = null;
    			
    			if (value.asLiteral().hasDatatype()) {
    				if (XSD.STRING.equals(value.asLiteral().getDatatype())) {
    					if (getDtMappings().isValid(value.asLiteral())) {
    						 // All is right
    					}
    					else {
    						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
    					}
    				}
    				else {
    					type = LiteralRangeViolationType.WRONG_TYPE;
    				}
    			}
    			else { // No type
    				type = LiteralRangeViolationType.NO_TYPE;
    			}
    			
    			if (type != null) {
    				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, type));
    			}
    		}
    		else {
    			// A non-literal value cannot be checked for datatype, so it is reported as
    			// NOT_A_LITERAL.
    			reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ID, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
    		}
    	}
    	
        return reasons;
    }


    @Override
    public void setType(Class pType) { 
        // Single-valued: old type links are removed before the new triple pointing at the given
        // bean is added.
        removeTriples(R2bHelper.P_MODEL_TYPE);
        getModel().add(
                newTriple(R2bHelper.P_MODEL_TYPE, pType));
    }


    @Override
    public Class getType() {
        Collection<Class> values = null;
        // The typed getValues overload converts the property's values to Class beans; only one is
        // returned, and null when none exist.
        values = getValues(Class.class, R2bHelper.P_MODEL_TYPE);
        return values.isEmpty() ? null : values.iterator().next();
    }


    @Override
    public void removeType() { 
        removeTriples(R2bHelper.P_MODEL_TYPE);
    }


    @Override
    public boolean hasType() {
        // True when any type triple exists, whether or not its value resolves to a Class bean.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TYPE));
    }


    @Override
    public boolean isTypeValid() {
    	Collection<Element> values = getValues(R2bHelper.P_MODEL_TYPE);
    	boolean result = true;
    	for (Element value : values) {
    		try {
    			// Each value must resolve in the bean space to a bean whose runtime class is Class
    			// or a subtype; an unresolved value or any exception during lookup counts as
    			// invalid.
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				result = Class.class.isAssignableFrom(aux.getClass());
    			}
    			else {
    				result = false;
    			}
    		}
    		catch (Exception ex) {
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
    		// The value's RDF types are read from the model before resolution so the reported
    		// violation can show what the value actually is.
    		Collection<Element> types = getModel().getTypes(value);
    		
    		try {
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				// A mismatched class, a null lookup and a thrown exception all produce the
    				// same ObjectPropertyRangeViolation, one per bad value.
    				if (!Class.class.isAssignableFrom(aux.getClass())) {
    					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
    				}
    			}
    			else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
    			}
    		}
    		catch (Exception ex) {
   				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_TYPE, value, Class.class, types));
    		}
    	}
    	
        return reasons;
    }


    public void setName(String pName) { 
        // Same replace pattern as setId, applied to the name predicate.
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(
                newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
    }


    public void setName(Collection<String> pName) { 
        // Clears all names before adding each element, so the collection becomes the complete set
        // of names.
        removeName();
        for (String aux : pName) {
            addName(aux);
        }
    }


    /**
     * Appends a name without touching existing ones.
     */
    public void addName(String pName) { 
        getModel().add(
                newTriple(R2bHelper.P_COMMONS_NAME,pName, XSD.STRING));
    }


    public void removeName(String pName) { 
        // Removes only the name triple matching this value as an xsd:string literal.
        removeTriple(R2bHelper.P_COMMONS_NAME,pName, XSD.STRING);
    }


    public void removeName() { 
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }


    public Collection<String> getName() {
        // Non-literal names are dropped; the HashSet merges duplicates and gives no defined order.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }


	@Override
    public String getOneName() {
        // With several names the one returned is not defined; null when there are none.
        Collection<String> all = getName();
        if (all.isEmpty()) {
            return null;
        }
        else {
            return all.iterator().next();
        }
    }


    public boolean hasName() {
        // Existence check only, so it can be true even when every name value is invalid.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }


    public boolean isNameValid() {
    	// Same rules as isIdValid: each value must be a literal typed exactly xsd:string with a
    	// lexical form the mappings accept.
    	Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			if (value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype())) {
    				if (getDtMappings().isValid(value.asLiteral())) {
    					 // All is right...
    				}
    				else {
    					result = false;
    				}
    			}
    			else {
    				result = false;
    			}
    		}
    		else {
    			result = false;
    		}
			
    		if (!result) {
    			break;
    		}
        }
		return result;
    }


    public Collection<InvalidityReason> getNameInvalidityReasons() {
    	// Collects one reason for each failing name value, using the same four violation kinds as
    	// the id check.
    	Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

    	Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
    	
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			LiteralRangeViolationType type = null;
    			
    			if (value.asLiteral().hasDatatype()) {
    				if (XSD.STRING.equals(value.asLiteral().getDatatype())) {
    					if (getDtMappings().isValid(value.asLiteral())) {
    						 // All is right
    					}
    					else {
    						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
    					}
    				}
    				else {
    					type = LiteralRangeViolationType.WRONG_TYPE;
    				}
    			}
    			else { // No type
    				type = LiteralRangeViolationType.NO_TYPE;
    			}
    			
    			if (type != null) {
    				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
    			}
    		}
    		else {
    			reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
    		}
    	}
    	
        return reasons;
    }


    @Override
    public void setValues(ListValues pValues) { 
        // Single-valued object property: removes existing links, then adds one triple to the given
        // ListValues bean.
        removeTriples(R2bHelper.P_MODEL_VALUES);
        getModel().add(
                newTriple(R2bHelper.P_MODEL_VALUES, pValues));
    }


    @Override
    public ListValues getValues() {
        Collection<ListValues> values = null;
        // This no-argument getValues is the accessor for the values property; it calls the
        // inherited typed overload and returns its first element, or null.
        values = getValues(ListValues.class, R2bHelper.P_MODEL_VALUES);
        return values.isEmpty() ? null : values.iterator().next();
    }


    @Override
    public void removeValues() { 
        removeTriples(R2bHelper.P_MODEL_VALUES);
    }


    @Override
    public boolean hasValues() {
        // True when any values triple exists, regardless of what it points to.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VALUES));
    }


    @Override
    public boolean isValuesValid() {
    	Collection<Element> values = getValues(R2bHelper.P_MODEL_VALUES);
    	boolean result = true;
    	for (Element value : values) {
    		try {
    			// The value must resolve to a bean whose class is ListValues or a subtype; a null
    			// lookup or an exception marks it invalid and ends the loop.
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				result = ListValues.class.isAssignableFrom(aux.getClass());
    			}
    			else {
    				result = false;
    			}
    		}
    		catch (Exception ex) {
    			result = false;
    		}
    		
    		if (!result) {
    			break;
    		}
        }
		return result;
    }


    @Override
    public Collection<InvalidityReason> getValuesInvalidityReasons() {
    	Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    	
		Collection<Element> values = getValues(R2bHelper.P_MODEL_VALUES);
    	boolean result = true;
    	for (Element value : values) {
    		// RDF types are looked up before resolving, so every violation carries them even when
    		// resolution throws.
    		Collection<Element> types = getModel().getTypes(value);
    		
    		try {
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				// A wrong class, a null lookup and an exception each add the same kind of
    				// violation for this value.
    				if (!ListValues.class.isAssignableFrom(aux.getClass())) {
    					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
    				}
    			}
    			else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
    			}
    		}
    		catch (Exception ex) {
   				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VALUES, value, ListValues.class, types));
    		}
    	}
    	
        return reasons;
    }


    public void setDescription(String pDescription) { 
        // Replaces all descriptions with this one xsd:string literal.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(
                newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
    }


    public void setDescription(Collection<String> pDescription) { 
        // Clears, then adds each element through addDescription, so the collection becomes the
        // full set of descriptions.
        removeDescription();
        for (String aux : pDescription) {
            addDescription(aux);
        }
    }


    public void addDescription(String pDescription) { 
        // Appends a description without removing existing ones.
        getModel().add(
                newTriple(R2bHelper.P_COMMONS_DESCRIPTION,pDescription, XSD.STRING));
    }


    public void removeDescription(String pDescription) { 
        // Removes just the description triple matching this value as an xsd:string literal.
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION,pDescription, XSD.STRING);
    }


    @Override
    public void removeDescription() { 
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }


    public Collection<String> getDescription() {
        // Non-literal descriptions are skipped; equal strings merge in the HashSet, which has no
        // defined order.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }


	@Override
    public String getOneDescription() {
        // Which description is returned is not defined when several exist; null when none.
        Collection<String> all = getDescription();
        if (all.isEmpty()) {
            return null;
        }
        else {
            return all.iterator().next();
        }
    }


    @Override
    public boolean hasDescription() {
        // Existence check only, with no datatype or conversion check.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }


    public boolean isDescriptionValid() {
    	// Same literal rules as the id and name checks, stopping at the first invalid description.
    	Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			if (value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype())) {
    				if (getDtMappings().isValid(value.asLiteral())) {
    					 // All is right...
    				}
    				else {
    					result = false;
    				}
    			}
    			else {
    				result = false;
    			}
    		}
    		else {
    			result = false;
    		}
			
    		if (!result) {
    			break;
    		}
        }
		return result;
    }


    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
    	// Reports every bad description value with its violation kind instead of stopping early.
    	Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

    	Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
    	
    	boolean result = true;
    	for (Element value : values) {
    		if (value.isLiteral()) {
    			LiteralRangeViolationType type = null;
    			
    			if (value.asLiteral().hasDatatype()) {
    				if (XSD.STRING.equals(value.asLiteral().getDatatype())) {
    					if (getDtMappings().isValid(value.asLiteral())) {
    						 // All is right
    					}
    					else {
    						type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
    					}
    				}
    				else {
    					type = LiteralRangeViolationType.WRONG_TYPE;
    				}
    			}
    			else { // No type
    				type = LiteralRangeViolationType.NO_TYPE;
    			}
    			
    			if (type != null) {
    				reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
    			}
    		}
    		else {
    			reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
    		}
    	}
    	
        return reasons;
    }


    @Override
    public void setI18n(I18nData pI18n) { 
        // Removes all i18n links before adding one, turning the multi-valued property into a
        // single value.
        removeTriples(R2bHelper.P_MODEL_I18N);
        getModel().add(
                newTriple(R2bHelper.P_MODEL_I18N, pI18n));
    }


    @Override
    public void setI18n(Collection<I18nData> pI18n) { 
        // Clears all i18n links, then adds one per element, so an empty collection leaves none.
        removeI18n();
        for (I18nData aux : pI18n) {
            addI18n(aux);
        }
    }


    @Override
    public void addI18n(I18nData pI18n) { 
        // Adds one more i18n link; existing links stay.
        getModel().add(
                newTriple(R2bHelper.P_MODEL_I18N,pI18n));
    }


    @Override
    public void removeI18n(I18nData pI18n) { 
        // Removes only the triple linking to this particular I18nData bean.
        removeTriple(R2bHelper.P_MODEL_I18N,pI18n);
    }


    @Override
    public void removeI18n() { 
        removeTriples(R2bHelper.P_MODEL_I18N);
    }


    @Override
    public Collection<I18nData> getI18n() {
        // Converts every i18n value through the typed getValues overload and returns those results
        // as they are.
        return getValues(I18nData.class, R2bHelper.P_MODEL_I18N);
    }


	@Override
    public I18nData getOneI18n() {
        // Returns one arbitrary I18nData when several exist, null when none.
        Collection<I18nData> all = getI18n();
        if (all.isEmpty()) {
            return null;
        }
        else {
            return all.iterator().next();
        }
    }


    @Override
    public boolean hasI18n() {
        // True when at least one i18n triple exists, without resolving it.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_I18N));
    }


    @Override
    public boolean isI18nValid() {
    	// Each value must resolve to an I18nData bean; a null lookup or an exception fails the
    	// check and ends the loop.
    	Collection<Element> values = getValues(R2bHelper.P_MODEL_I18N);
    	boolean result = true;
    	for (Element value : values) {
    		try {
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				result = I18nData.class.isAssignableFrom(aux.getClass());
    			}
    			else {
    				result = false;
    			}
    		}
    		catch (Exception ex) {
    			result = false;
    		}
    		
    		if (!result) {
    			break;
    		}
        }
		return result;
    }


    @Override
    public Collection<InvalidityReason> getI18nInvalidityReasons() {
    	Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    	
		Collection<Element> values = getValues(R2bHelper.P_MODEL_I18N);
    	boolean result = true;
    	for (Element value : values) {
    		// The value's RDF types are fetched before the lookup so they can be attached to any
    		// violation.
    		Collection<Element> types = getModel().getTypes(value);
    		
    		try {
    			RdfBean aux = getSpace().get(value);
    			if (aux != null) {
    				// Mismatch, null lookup and exception each add one
    				// ObjectPropertyRangeViolation for this value.
    				if (!I18nData.class.isAssignableFrom(aux.getClass())) {
    					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
    				}
    			}
    			else {
					reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
    			}
    		}
    		catch (Exception ex) {
   				reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_I18N, value, I18nData.class, types));
    		}
    	}
    	
        return reasons;
    }


	protected Collection<URIRef> getRestrictedProperties() {
        // An immutable empty set, so this bean reports no restricted properties.
        return Collections.emptySet();
    }

    public boolean isValid() {
    	// The && chain short-circuits: once one property fails, the later checks are not run, in
    	// the order id, type, name, values, description, i18n.
    	return isIdValid() && isTypeValid() && isNameValid() && isValuesValid() && isDescriptionValid() && isI18nValid();
    }
    
    public Validity getValidity() {
    	// All six reason collectors run regardless of earlier failures, and their reasons are
    	// merged into one new Validity; when every property passes, nothing is added to it.
    	Validity validity = new Validity();
    	
    	for (InvalidityReason reason : getIdInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	for (InvalidityReason reason : getTypeInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	for (InvalidityReason reason : getNameInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	for (InvalidityReason reason : getValuesInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	for (InvalidityReason reason : getI18nInvalidityReasons()) {
   			validity.addInvalidityReason(reason);
    	}
    	
    	return validity;
    }

}
