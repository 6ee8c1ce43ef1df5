/*
 * Stores an XSD element's properties as triples in the bean space's model, with this bean's
 * identity as subject and the R2bHelper constants as predicates. Namespace, nillable and name are
 * single-valued typed literals. Setting one removes the existing triples before adding one new
 * triple, and reading one converts the stored literal to a Java value through the datatype
 * mappings. xsdType can hold several values, each pointing to an XSDTypesEnum bean. For each
 * property, the boolean check stops at the first bad value, while the reasons method records every
 * bad value. isValid and getValidity combine the results for all four properties.
 */
package com.fenterix.model2.beans;

import static com.fenterix.model2.beans.helper.R2bHelper.*;

import com.fenterix.model2.beans.custom.AbstractXSDElement;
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
import com.fenterix.xsd.beans.XSDTypesEnum;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class XSDElementImpl extends AbstractXSDElement {
	
    /**
     * This set has exactly one member, the XSD element class URI, and ONE_ASSOCIATED_TYPE below
     * repeats it.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES =
            Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(
                    C_MODEL_XSD_ELEMENT
            )));
    
    private static final URIRef ONE_ASSOCIATED_TYPE = C_MODEL_XSD_ELEMENT;
	
	public XSDElementImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}

    public XSDElementImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}
	
    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }


	/**
	* xsdNamespace
	*/
	
	public void setXsdNamespace(String pXsdNamespace) {
		// Removing the old triples first keeps the property single-valued: setting "a" and then
		// "b" leaves only "b" stored.
		removeTriples(P_MODEL_XSD_NAMESPACE);
		getModel().add(new Triple[]{
			newTriple(
				P_MODEL_XSD_NAMESPACE,
				pXsdNamespace,
				XSD.STRING
			)
		});
	}
	
	public String getXsdNamespace() {
		Element aux = getValue(P_MODEL_XSD_NAMESPACE);
		// When getValue finds no triple it returns null, and the getter returns null without
		// converting. Otherwise the literal's lexical value is converted as xsd:string and cast to
		// String.
		return (aux == null ? null : (String)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING));
	}
	
	public void removeXsdNamespace() {
		removeTriples(P_MODEL_XSD_NAMESPACE);
	}
	
	public boolean hasXsdNamespace() {
		// The pattern matches the subject and predicate with any object, so this returns true even
		// when the stored value would fail isXsdNamespaceValid.
		return getModel().contains(MutablePattern.newSP(getIdentity(),P_MODEL_XSD_NAMESPACE));
	}
	
	public boolean isXsdNamespaceValid() {
		// A value passes only if it is a literal, has a datatype, that datatype is exactly
		// xsd:string, and the mappings accept its lexical form. With no values the loop never runs
		// and the result is true.
		Collection<Element> values = getValues(P_MODEL_XSD_NAMESPACE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				result = false;
			} else if (!( value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral()) )) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}
	
	public Collection<InvalidityReason> getXsdNamespaceInvalidityReasons() {
		// The initial capacity of 3 is only a sizing hint; the set grows to hold one reason per
		// bad value.
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(P_MODEL_XSD_NAMESPACE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				reasons.add(new LiteralRangeViolation(
					P_MODEL_XSD_NAMESPACE,
					value,
					XSD.STRING,
                    LiteralRangeViolationType.NOT_A_LITERAL
				));
                // A non-literal value is recorded once and skipped, because the datatype checks
                // below need asLiteral().
                continue;
			} 
			// The checks run in a fixed order: missing datatype, then wrong datatype, then invalid
			// lexical form. Only the first failure is recorded for each value. For example, a
			// literal typed xsd:boolean yields WRONG_TYPE, and its lexical form is never checked.
			LiteralRangeViolationType type = null;
			if (! value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
					P_MODEL_XSD_NAMESPACE,
					value,
					XSD.STRING,
                    type
				));
			}
		}
		return reasons;
	}

	/**
	* nillable
	*/
	
	public void setNillable(Boolean pNillable) {
		// As with the namespace, any existing nillable triples are removed before exactly one
		// xsd:boolean literal is added.
		removeTriples(P_MODEL_NILLABLE);
		getModel().add(new Triple[]{
			newTriple(
				P_MODEL_NILLABLE,
				pNillable,
				XSD.BOOLEAN
			)
		});
	}
	
	public Boolean getNillable() {
		Element aux = getValue(P_MODEL_NILLABLE);
		// The cast assumes that the mappings convert an xsd:boolean lexical value to a Boolean.
		return (aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN));
	}
	
	public void removeNillable() {
		removeTriples(P_MODEL_NILLABLE);
	}
	
	public boolean hasNillable() {
		return getModel().contains(MutablePattern.newSP(getIdentity(),P_MODEL_NILLABLE));
	}
	
	public boolean isNillableValid() {
		Collection<Element> values = getValues(P_MODEL_NILLABLE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				result = false;
			} else if (!( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral()) )) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}
	
	public Collection<InvalidityReason> getNillableInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(P_MODEL_NILLABLE);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				reasons.add(new LiteralRangeViolation(
					P_MODEL_NILLABLE,
					value,
					XSD.BOOLEAN,
                    LiteralRangeViolationType.NOT_A_LITERAL
				));
                continue;
			} 
			LiteralRangeViolationType type = null;
			// This uses the same order as for the namespace, so each bad value produces exactly
			// one reason: NO_TYPE, WRONG_TYPE or WRONG_LEXICAL_REPRESENTATION.
			if (! value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
					P_MODEL_NILLABLE,
					value,
					XSD.BOOLEAN,
                    type
				));
			}
		}
		return reasons;
	}

	/**
	* xsdType
	*/
	
	public void setXsdType(XSDTypesEnum pXsdType) {
		// The single-value setter first clears every xsdType triple, so afterwards exactly one
		// type is stored.
		removeTriples(P_XSDW_XSD_TYPE);
		getModel().add(new Triple[]{
			newTriple(
				P_XSDW_XSD_TYPE,
				pXsdType
			)
		});
	}
        
	/**
	 * The property is cleared before each element is added. An empty collection therefore leaves
	 * no xsdType at all, and a collection of three adds three triples.
	 */
	public void setXsdType(Collection<XSDTypesEnum> pXsdType) {
		removeXsdType();
                for (XSDTypesEnum aux : pXsdType) {
                    addXsdType(aux);
                }
	}
        
	/**
	 * Unlike setXsdType, this method adds a triple without removing any, so the property can
	 * accumulate several types.
	 */
	public void addXsdType(XSDTypesEnum pXsdType) {
		getModel().add(new Triple[]{
			newTriple(
				P_XSDW_XSD_TYPE,
				pXsdType
			)
		});
	}
        
	/**
	 * Removes only the triple whose object is pXsdType and leaves any other types in place.
	 */
	public void removeXsdType(XSDTypesEnum pXsdType) {
		removeTriple(
			P_XSDW_XSD_TYPE,
			pXsdType
		);
	}
        
	public void removeXsdType() {
		removeTriples(P_XSDW_XSD_TYPE);
	}
	
	public Collection<XSDTypesEnum> getXsdType() {
		return getValues(XSDTypesEnum.class, P_XSDW_XSD_TYPE);
	}
	
	/**
	 * Returns the first value in the collection's iteration order. When several types are stored,
	 * this code does not determine which one comes first.
	 */
	public XSDTypesEnum getOneXsdType() {
		Collection<XSDTypesEnum> all = getXsdType();
		if (all.isEmpty()) return null;
		return all.iterator().next();
	}
	
	public boolean hasXsdType() {
		return getModel().contains(MutablePattern.newSP(getIdentity(),P_XSDW_XSD_TYPE));
	}
	
	public boolean isXsdTypeValid() {
		Collection<Element> values = getValues(P_XSDW_XSD_TYPE);
		boolean result = true;
		for (Element value : values) {
			try {
				// A value is valid only when the bean space resolves it to a bean whose class is
				// XSDTypesEnum or a subtype. A null result or any exception during lookup counts
				// as invalid and ends the loop.
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					result = XSDTypesEnum.class.isAssignableFrom(aux.getClass());
				} else {
					result = false;
				}
			} catch (Exception ex) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}
	
    public Collection<InvalidityReason> getXsdTypeInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(P_XSDW_XSD_TYPE);
		boolean result = true;
		for (Element value : values) {
			// The value's types are read before the lookup, so every violation below can report
			// them.
			Collection<Element> types = getModel().getTypes(value);
			try {
				RdfBean aux = getSpace().get(value);
				if (aux != null) {
					// All three failure paths (wrong bean class, no bean, or an exception) record
					// the same kind of ObjectPropertyRangeViolation for the value.
					if (!XSDTypesEnum.class.isAssignableFrom(aux.getClass())) {
						reasons.add(new ObjectPropertyRangeViolation(
							P_XSDW_XSD_TYPE,
							value,
							XSDTypesEnum.class,
							types
						));
					}
				} else {
					reasons.add(new ObjectPropertyRangeViolation(
						P_XSDW_XSD_TYPE,
						value,
						XSDTypesEnum.class,
						types
					));
				}
			} catch (Exception ex) {
				reasons.add(new ObjectPropertyRangeViolation(
						P_XSDW_XSD_TYPE,
						value,
						XSDTypesEnum.class,
						types
					));
			}
		}
    	return reasons;
    }
	

	/**
	* xsdName
	*/
	
	public void setXsdName(String pXsdName) {
		// The name follows the same replace-on-set rule: old name triples are removed and then one
		// xsd:string literal is added.
		removeTriples(P_MODEL_XSD_NAME);
		getModel().add(new Triple[]{
			newTriple(
				P_MODEL_XSD_NAME,
				pXsdName,
				XSD.STRING
			)
		});
	}
	
	public String getXsdName() {
		Element aux = getValue(P_MODEL_XSD_NAME);
		return (aux == null ? null : (String)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING));
	}
	
	public void removeXsdName() {
		removeTriples(P_MODEL_XSD_NAME);
	}
	
	public boolean hasXsdName() {
		return getModel().contains(MutablePattern.newSP(getIdentity(),P_MODEL_XSD_NAME));
	}
	
	public boolean isXsdNameValid() {
		Collection<Element> values = getValues(P_MODEL_XSD_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				result = false;
			} else if (!( value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral()) )) {
				result = false;
			}
			if (!result) break;
		}
		return result;
	}
	
	public Collection<InvalidityReason> getXsdNameInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(P_MODEL_XSD_NAME);
		boolean result = true;
		for (Element value : values) {
			if (!value.isLiteral()) { 
				reasons.add(new LiteralRangeViolation(
					P_MODEL_XSD_NAME,
					value,
					XSD.STRING,
                    LiteralRangeViolationType.NOT_A_LITERAL
				));
                continue;
			} 
			// As for the other literal properties, each bad name value yields one reason, chosen
			// in the order no datatype, wrong datatype, then invalid lexical form.
			LiteralRangeViolationType type = null;
			if (! value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
			} else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
			} else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
			}
			if (type != null) {
				reasons.add(new LiteralRangeViolation(
					P_MODEL_XSD_NAME,
					value,
					XSD.STRING,
                    type
				));
			}
		}
		return reasons;
	}

    protected Collection<URIRef> getRestrictedProperties() {
        // This class declares no restricted properties and returns an empty set.
        return Collections.emptySet();
    }
    
	public boolean isValid() {
		// The && chain stops at the first invalid property. For example, if the namespace is
		// invalid, xsdType is never looked up in the bean space.
		return isXsdNamespaceValid() && isNillableValid() && isXsdTypeValid() && isXsdNameValid();		
	}

    public Validity getValidity() {
		Validity validity = new Validity();
		// Unlike isValid, getValidity runs all four reason methods, so a single Validity collects
		// the problems from every property.
		for (InvalidityReason reason : getXsdNamespaceInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getNillableInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getXsdTypeInvalidityReasons()) validity.addInvalidityReason(reason);
		for (InvalidityReason reason : getXsdNameInvalidityReasons()) validity.addInvalidityReason(reason);
		return validity;
	}
}
