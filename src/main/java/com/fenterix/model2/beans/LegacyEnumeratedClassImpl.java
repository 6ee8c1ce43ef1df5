/*
 * Wraps one resource of an RDF triple model as a bean: each property is read and written as
 * triples whose subject is the bean's identity and whose predicate is a constant from R2bHelper.
 * Single-valued setters remove the predicate's triples before adding one. Multi-valued properties
 * also have add and remove methods for one value, plus a collection setter that clears and then
 * adds. Literal properties are converted through getDtMappings as XSD.STRING or XSD.BOOLEAN, and
 * object properties are resolved through the bean space from getSpace. Every property has a
 * boolean check that stops at its first bad value and a reasons method that reports each bad
 * value; isValid and getValidity combine these over all properties in one fixed order.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyEnumeratedClass;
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
 * Declares no instance fields, so every property value read or written here lives in the model
 * returned by the inherited getModel and is found again by the inherited getIdentity.
 */
public class LegacyEnumeratedClassImpl extends AbstractLegacyEnumeratedClass {
    /**
     * Built once and shared by all instances. The HashSet drops any repeated constant, and
     * unmodifiableSet makes add or remove through this view throw UnsupportedOperationException,
     * so getAssociatedTypes can return it without copying.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] {
        R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS,
        R2bHelper.C_MODEL_MODEL_ELEMENT,
        R2bHelper.C_MODEL_HAS_PERSISTENT,
        R2bHelper.C_MODEL_HAS_DB_NAME,
        R2bHelper.C_ED_RANGE,
        R2bHelper.C_MODEL_HAS_VISIBILITY,
        R2bHelper.C_COMMONS_HAS_DESCRIPTION,
        R2bHelper.C_COMMONS_HAS_NAME,
        R2bHelper.C_MODEL_LEGACY_CLASS
    })));
    
    /**
     * The same constant as the first entry of ASSOCIATED_TYPES, kept apart so a caller wanting one
     * type gets a fixed answer instead of whatever the unordered set happens to yield first.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_ENUMERATED_CLASS;
    
    
    /**
     * Passes the bean space and the identity element straight to the superclass; nothing else is
     * set here.
     */
    public LegacyEnumeratedClassImpl (RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    
    
    /**
     * Only the bean space is passed on, so the superclass constructor decides the identity for
     * this form.
     */
    public LegacyEnumeratedClassImpl (RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    
    
    /**
     * Returns the shared unmodifiable constant, so repeated calls give the same instance and a
     * caller that needs to change it must copy it first.
     */
    public Set<URIRef> getAssociatedTypes () {
        return ASSOCIATED_TYPES;
    }

    
    
    /**
     * Constant answer that does not look at the triples in the model.
     */
    public URIRef getOneAssociatedType () {
        return ONE_ASSOCIATED_TYPE;
    }

    
    
    /**
     * Single-valued setter: removeTriples runs before the add, so the new range triple is written
     * after the predicate's existing triples have been cleared, not added alongside them.
     */
    @Override
    public void setRange (Range pRange) {
        removeTriples(R2bHelper.P_MODEL_RANGE);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_RANGE, pRange)
        });
    }

    
    
    /**
     * Asks getValues for values typed as Range and returns the first, or null when the collection
     * is empty; if several range triples exist, which one comes back follows the collection's
     * iteration order.
     */
    @Override
    public Range getRange () {
        Collection<Range> values = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
        
        return values.isEmpty() ? null : values.iterator().next();
    }

    
    
    /**
     * Performs the same predicate-wide removal that setRange runs before adding, but adds nothing
     * afterwards.
     */
    @Override
    public void removeRange () {
        removeTriples(R2bHelper.P_MODEL_RANGE);
    }

    
    
    /**
     * Matches any triple with this identity as subject and P_MODEL_RANGE as predicate, whatever
     * its object, so it can be true while isRangeValid is false for that same triple.
     */
    @Override
    public boolean hasRange () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
    }

    
    
    /**
     * Examines the raw elements rather than the typed view getRange uses, so a value that is not a
     * Range still gets checked. Returns true when there are no values at all.
     */
    @Override
    public boolean isRangeValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;
        
        for (Element value : values) {
            try {
                // Resolves the object element to a bean through the bean space; a null result and
                // a thrown exception are both treated as an invalid value.
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // Tests the runtime class of the resolved bean, so any class that implements
                    // or extends Range passes and every other bean class fails.
                    result = Range.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            // Stops at the first invalid value; with values A (valid) then B (invalid), the loop
            // ends on B and nothing after it is looked up.
            if (result == false) {
                break;
            }
        }
        
        return result;
    }

    
    
    /**
     * Unlike isRangeValid it does not stop early: each failing value adds one
     * ObjectPropertyRangeViolation, so three bad values normally give three reasons and an empty
     * model gives an empty set.
     */
    @Override
    public Collection<InvalidityReason> getRangeInvalidityReasons () {
        // A set, so two reasons equal by equals collapse into one entry.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;
        
        for (Element value : values) {
            // Types are read before the try block so the violation can carry them whatever the
            // lookup does; an exception thrown by getTypes is not caught here and leaves the
            // method.
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // A bean was found but its class is not assignable to Range.
                    if (!Range.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
                    }
                }
                
                else {
                    // No bean resolves for the element; this reason is built exactly like the
                    // wrong-class case, so the two cannot be told apart from the reason alone.
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
                }
            }
            
            catch (Exception ex) {
                // A lookup failure is reported with the same violation as a missing or wrong bean.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
            }
        }
        
        return reasons;
    }

    
    
    /**
     * Stores the list as one object triple pointing at pProperties after clearing the predicate;
     * the list items themselves are not written as separate triples of this identity.
     */
    @Override
    public void setProperties (ListProperties pProperties) {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties)
        });
    }

    
    
    /**
     * Returns null whenever getValues yields an empty collection for ListProperties; hasProperties
     * is the call that tells whether any triple exists at all.
     */
    @Override
    public ListProperties getProperties () {
        Collection<ListProperties> values = getValues(ListProperties.class, R2bHelper.P_MODEL_PROPERTIES);
        
        return values.isEmpty() ? null : values.iterator().next();
    }

    
    
    /**
     * Clears the predicate without adding a replacement, unlike setProperties.
     */
    @Override
    public void removeProperties () {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }

    
    
    /**
     * Pattern test on subject and predicate only; it does not resolve or type-check the object.
     */
    @Override
    public boolean hasProperties () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PROPERTIES));
    }

    
    
    /**
     * Requires every P_MODEL_PROPERTIES object to resolve to a ListProperties bean; no values
     * counts as valid.
     */
    @Override
    public boolean isPropertiesValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // Plain assignment is enough here because the loop breaks as soon as result
                    // turns false, so a later true can never overwrite an earlier failure.
                    result = ListProperties.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }

    
    
    /**
     * Collects a violation for every bad object; for example one value resolving to an Association
     * bean and one resolving to no bean give two reasons, both naming ListProperties.class as the
     * expected type.
     */
    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;
        
        for (Element value : values) {
            // Fetched outside the try so the reason can list the element's types even when
            // resolution throws.
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // Wrong bean class for a properties list.
                    if (!ListProperties.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
                }
            }
            
            catch (Exception ex) {
                // Exceptions from the bean space are turned into a violation instead of
                // propagating.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
            }
        }
        
        return reasons;
    }

    
    
    /**
     * The single-argument form clears every association and leaves only pAssociation, unlike
     * addAssociation, which keeps the existing ones.
     */
    @Override
    public void setAssociation (Association pAssociation) {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
        });
    }

    
    
    /**
     * Clears first, then adds each element in the collection's iteration order; an empty
     * collection leaves no associations, and a null collection throws NullPointerException in the
     * loop after the existing ones are already removed.
     */
    @Override
    public void setAssociation (Collection<Association> pAssociation) {
        // Removal runs before the loop so values already present are not kept beside the new ones.
        removeAssociation();
        
        for (Association aux : pAssociation) {
            addAssociation(aux);
        }
    }

    
    
    /**
     * Adds one more triple and leaves the existing associations in place; whether adding the same
     * association twice stores it twice is up to the model.
     */
    @Override
    public void addAssociation (Association pAssociation) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
        });
    }

    
    
    /**
     * Removes only the triple whose object is pAssociation; other associations stay.
     */
    @Override
    public void removeAssociation (Association pAssociation) {
        removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation);
    }

    
    
    /**
     * Predicate-wide removal used by the collection setter before it re-adds values.
     */
    @Override
    public void removeAssociation () {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    
    
    /**
     * Returns the typed collection from getValues directly, without copying it into a new set the
     * way the string getters do.
     */
    @Override
    public Collection<Association> getAssociation () {
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }



    /**
     * Built on getAssociation; returns the element the collection iterates first, or null when
     * empty, so with several associations the choice follows that collection's iteration order.
     */
    @Override
    public Association getOneAssociation () {
        Collection<Association> all = getAssociation();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    /**
     * True as soon as any association triple exists, even one whose object does not resolve to an
     * Association bean.
     */
    @Override
    public boolean hasAssociation () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASSOCIATION));
    }



    /**
     * Every association object must resolve to an Association bean; one that fails makes the whole
     * multi-valued property invalid.
     */
    @Override
    public boolean isAssociationValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // Assignability check on the resolved bean's runtime class.
                    result = Association.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                // Any exception during resolution counts as invalid and ends the loop.
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Reports each offending association separately; for example with five associations of which
     * two do not resolve, the set holds two violations.
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;
        
        for (Element value : values) {
            // The element's types are attached to the reason so a caller can see what the object
            // actually is.
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!Association.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Writes the string as an XSD.STRING literal after clearing all filter triples, leaving a
     * single filter value.
     */
    @Override
    public void setFilter (String pFilter) {
        removeTriples(R2bHelper.P_MODEL_FILTER);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING)
        });
    }



    /**
     * Goes through removeFilter and addFilter, so each element is written with the same XSD.STRING
     * typing as the single-value setter; a null collection throws in the loop after clearing.
     */
    @Override
    public void setFilter (Collection<String> pFilter) {
        removeFilter();
        
        for (String aux : pFilter) {
            addFilter(aux);
        }
    }



    /**
     * Appends one typed literal without touching existing filters.
     */
    @Override
    public void addFilter (String pFilter) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING)
        });
    }



    /**
     * Passes XSD.STRING along with the text so the triple is identified by the same typed literal
     * that addFilter writes.
     */
    @Override
    public void removeFilter (String pFilter) {
        removeTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING);
    }



    @Override
    public void removeFilter () {
        removeTriples(R2bHelper.P_MODEL_FILTER);
    }



    /**
     * Skips objects that are not literals instead of failing, and converts each literal through
     * getDtMappings as XSD.STRING whatever datatype it actually carries; isFilterValid is the way
     * to detect such entries.
     */
    @Override
    public Collection<String> getFilter () {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_FILTER);
        // Sized to the raw element count; being a HashSet, literals that convert to the same
        // string give one entry, so the result can be smaller than the number of triples.
        Collection<String> values = new HashSet<String>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        
        return values;
    }



    /**
     * HashSet iteration order is unspecified, so with several filters the returned one is
     * arbitrary; null when there are none, including when every object is a non-literal.
     */
    @Override
    public String getOneFilter () {
        Collection<String> all = getFilter();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    /**
     * Counts non-literal objects too, so it can be true while getFilter returns an empty set.
     */
    @Override
    public boolean hasFilter () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_FILTER));
    }



    /**
     * A value passes only if it is a literal, has a datatype, that datatype equals XSD.STRING, and
     * the data-type mappings accept its lexical form; the first value failing any of these ends
     * the loop.
     */
    @Override
    public boolean isFilterValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_FILTER);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                // The || chain short-circuits, so getDatatype is read only when a datatype exists
                // and isValid runs only on literals already typed XSD.STRING.
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Yields at most one LiteralRangeViolation per value, chosen by the first failing check in the
     * order literal, datatype present, datatype matches, lexical form accepted.
     */
    @Override
    public Collection<InvalidityReason> getFilterInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_FILTER);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // Non-literals are reported as NOT_A_LITERAL without any datatype check.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FILTER, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                // Stays null when the literal passes every check; only a non-null type produces a
                // reason.
                LiteralRangeViolationType type = null;
                
                // Example: an untyped literal ends as NO_TYPE, a literal typed XSD.BOOLEAN as
                // WRONG_TYPE, and an XSD.STRING literal rejected by isValid as
                // WRONG_LEXICAL_REPRESENTATION.
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                // Literals that passed all three checks add nothing.
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FILTER, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Writes the Boolean as an XSD.BOOLEAN literal after clearing the predicate, so at most the
     * new value is added for this flag.
     */
    @Override
    public void setLogicDelete (Boolean pLogicDelete) {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_LOGIC_DELETE, pLogicDelete, XSD.BOOLEAN)
        });
    }



    /**
     * Reads one element through getValue rather than a collection and converts it as XSD.BOOLEAN;
     * returns null when getValue yields null, which is how an unset flag appears to callers.
     */
    @Override
    public Boolean getLogicDelete () {
        Element aux = getValue(R2bHelper.P_MODEL_LOGIC_DELETE);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    /**
     * Clearing the flag makes getLogicDelete fall back to its null result.
     */
    @Override
    public void removeLogicDelete () {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
    }



    /**
     * Distinguishes a flag that is absent from one stored as false, which getLogicDelete alone
     * shows as null versus Boolean.FALSE.
     */
    @Override
    public boolean hasLogicDelete () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LOGIC_DELETE));
    }



    /**
     * Same four checks as the string properties, but against XSD.BOOLEAN; every stored value is
     * checked even though the getter reads only one, so one bad extra triple makes the flag
     * invalid.
     */
    @Override
    public boolean isLogicDeleteValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                // Short-circuit order again keeps isValid from running on a literal that is
                // untyped or typed with something other than XSD.BOOLEAN.
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Reasons name XSD.BOOLEAN as the expected datatype, so a literal typed XSD.STRING ends as
     * WRONG_TYPE even when its text looks like a boolean.
     */
    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;
        
        for (Element value : values) {
            // A resource object in place of a literal is reported once as NOT_A_LITERAL.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        // Only a correctly typed boolean literal reaches the lexical-form check.
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Single-valued boolean setter: old values for the predicate are cleared first, then one
     * XSD.BOOLEAN literal is written.
     */
    @Override
    public void setMassiveDeleteAllowed (Boolean pMassiveDeleteAllowed) {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, pMassiveDeleteAllowed, XSD.BOOLEAN)
        });
    }



    /**
     * Returns null when nothing is stored; otherwise the value of the one element getValue
     * returns, converted as XSD.BOOLEAN.
     */
    @Override
    public Boolean getMassiveDeleteAllowed () {
        Element aux = getValue(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeMassiveDeleteAllowed () {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
    }



    /**
     * Presence test on subject and predicate, independent of whether the stored literal is a valid
     * boolean.
     */
    @Override
    public boolean hasMassiveDeleteAllowed () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }



    /**
     * Returns true for an absent flag, so a missing value never makes the bean invalid on its own.
     */
    @Override
    public boolean isMassiveDeleteAllowedValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Example: one untyped literal and one resource object stored under this predicate give two
     * reasons, NO_TYPE and NOT_A_LITERAL.
     */
    @Override
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Points the predicate at one list resource; clearing first keeps a single list reference.
     */
    @Override
    public void setLegacyIndividuals (ListLegacyIndividuals pLegacyIndividuals) {
        removeTriples(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS, pLegacyIndividuals)
        });
    }



    /**
     * First value from getValues typed as ListLegacyIndividuals, or null when that collection is
     * empty.
     */
    @Override
    public ListLegacyIndividuals getLegacyIndividuals () {
        Collection<ListLegacyIndividuals> values = getValues(ListLegacyIndividuals.class, R2bHelper.P_MODEL_LEGACY_INDIVIDUALS);
        
        return values.isEmpty() ? null : values.iterator().next();
    }



    @Override
    public void removeLegacyIndividuals () {
        removeTriples(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS);
    }



    /**
     * True for any object under this predicate, resolvable or not.
     */
    @Override
    public boolean hasLegacyIndividuals () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LEGACY_INDIVIDUALS));
    }



    /**
     * The stored reference must resolve in the bean space to a ListLegacyIndividuals bean; absence
     * counts as valid.
     */
    @Override
    public boolean isLegacyIndividualsValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // The runtime class of the resolved bean decides, so subclasses pass.
                    result = ListLegacyIndividuals.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Missing beans, wrong bean classes and lookup exceptions each produce the same
     * ObjectPropertyRangeViolation naming ListLegacyIndividuals.class.
     */
    @Override
    public Collection<InvalidityReason> getLegacyIndividualsInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS);
        boolean result = true;
        
        for (Element value : values) {
            // Read before the try, so an exception from getTypes escapes the method instead of
            // becoming a reason.
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!ListLegacyIndividuals.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS, value, ListLegacyIndividuals.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS, value, ListLegacyIndividuals.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_INDIVIDUALS, value, ListLegacyIndividuals.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Stores the enumerated flag as a single XSD.BOOLEAN literal, replacing any earlier value.
     */
    @Override
    public void setEnumerated (Boolean pEnumerated) {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_ENUMERATED, pEnumerated, XSD.BOOLEAN)
        });
    }



    /**
     * Null means no value came back from getValue; otherwise the literal's value is converted by
     * getDtMappings.
     */
    @Override
    public Boolean getEnumerated () {
        Element aux = getValue(R2bHelper.P_MODEL_ENUMERATED);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeEnumerated () {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
    }



    @Override
    public boolean hasEnumerated () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ENUMERATED));
    }



    /**
     * The flag is valid when absent or when each stored literal is a well-formed XSD.BOOLEAN; the
     * loop ends at the first one that is not.
     */
    @Override
    public boolean isEnumeratedValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Collects one reason per bad literal instead of stopping, so it can report more than
     * isEnumeratedValid reveals.
     */
    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Despite being multi-valued, this form clears every stored value and leaves only the one
     * passed in.
     */
    @Override
    public void setIsStoredProcedureResult (Boolean pIsStoredProcedureResult) {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)
        });
    }



    /**
     * Clears all values, then adds each Boolean; passing both true and false leaves two literals
     * under the same predicate.
     */
    @Override
    public void setIsStoredProcedureResult (Collection<Boolean> pIsStoredProcedureResult) {
        removeIsStoredProcedureResult();
        
        for (Boolean aux : pIsStoredProcedureResult) {
            addIsStoredProcedureResult(aux);
        }
    }



    /**
     * Adds another XSD.BOOLEAN literal beside any already present.
     */
    @Override
    public void addIsStoredProcedureResult (Boolean pIsStoredProcedureResult) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)
        });
    }



    /**
     * Removes the literal matching both the Boolean and the XSD.BOOLEAN datatype; other values
     * stay.
     */
    @Override
    public void removeIsStoredProcedureResult (Boolean pIsStoredProcedureResult) {
        removeTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN);
    }



    @Override
    public void removeIsStoredProcedureResult () {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
    }



    /**
     * Non-literal objects are skipped and each literal is converted as XSD.BOOLEAN; the HashSet
     * collapses equal results, so several literals that all convert to true give one entry.
     */
    @Override
    public Collection<Boolean> getIsStoredProcedureResult () {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        Collection<Boolean> values = new HashSet<Boolean>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((Boolean)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN));
            }
        }
        
        return values;
    }



    /**
     * With both true and false stored, either may come back, because HashSet iteration order is
     * unspecified; null when nothing converts.
     */
    @Override
    public Boolean getOneIsStoredProcedureResult () {
        Collection<Boolean> all = getIsStoredProcedureResult();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasIsStoredProcedureResult () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }



    /**
     * Checks every stored literal, not only the one getOneIsStoredProcedureResult would return.
     */
    @Override
    public boolean isIsStoredProcedureResultValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                // The same short-circuit order as the other boolean checks: datatype presence,
                // then equality with XSD.BOOLEAN, then the lexical check.
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Reports each bad literal under this predicate separately; duplicates equal by equals
     * collapse in the set.
     */
    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Single-valued boolean setter; the removal runs before the add so one literal is written
     * after the old ones are cleared.
     */
    @Override
    public void setExportable (Boolean pExportable) {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_EXPORTABLE, pExportable, XSD.BOOLEAN)
        });
    }



    /**
     * Reads one element through getValue and converts it as XSD.BOOLEAN, returning null when none
     * is found.
     */
    @Override
    public Boolean getExportable () {
        Element aux = getValue(R2bHelper.P_MODEL_EXPORTABLE);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeExportable () {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
    }



    @Override
    public boolean hasExportable () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_EXPORTABLE));
    }



    /**
     * True when the flag is absent, or when every stored value is an XSD.BOOLEAN literal accepted
     * by the data-type mappings.
     */
    @Override
    public boolean isExportableValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Example: a literal typed XSD.STRING stored under this predicate yields one WRONG_TYPE reason
     * with XSD.BOOLEAN as the expected datatype.
     */
    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * The single-argument form replaces all names with one XSD.STRING literal; addName is the call
     * that keeps existing names.
     */
    @Override
    public void setName (String pName) {
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
        });
    }



    /**
     * Clears and re-adds, so afterwards the names are exactly the collection's elements with
     * duplicates left to the model.
     */
    @Override
    public void setName (Collection<String> pName) {
        removeName();
        
        for (String aux : pName) {
            addName(aux);
        }
    }



    /**
     * Appends a name literal typed XSD.STRING.
     */
    @Override
    public void addName (String pName) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
        });
    }



    /**
     * Matches the typed literal that addName or setName writes.
     */
    @Override
    public void removeName (String pName) {
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }



    @Override
    public void removeName () {
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }



    /**
     * Converts each literal as XSD.STRING and skips non-literals; equal strings collapse in the
     * HashSet, so the result can have fewer entries than there are name triples.
     */
    @Override
    public Collection<String> getName () {
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        
        return values;
    }



    /**
     * Arbitrary choice among several names, since HashSet order is unspecified; null when no
     * literal exists.
     */
    @Override
    public String getOneName () {
        Collection<String> all = getName();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasName () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }



    /**
     * A single non-literal or wrongly typed name makes the whole property invalid and ends the
     * loop.
     */
    @Override
    public boolean isNameValid () {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                // Requires the XSD.STRING datatype exactly, so an untyped literal fails even when
                // its text would otherwise be acceptable.
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Classifies each bad name by the first failing check, giving at most one reason per stored
     * value.
     */
    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Replaces every database name with one XSD.STRING literal.
     */
    @Override
    public void setDbName (String pDbName) {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
        });
    }



    /**
     * Clear-then-add over the collection; an empty collection leaves no database names at all.
     */
    @Override
    public void setDbName (Collection<String> pDbName) {
        removeDbName();
        
        for (String aux : pDbName) {
            addDbName(aux);
        }
    }



    /**
     * Adds another database name alongside the existing ones.
     */
    @Override
    public void addDbName (String pDbName) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
        });
    }



    /**
     * Removes only the literal equal to pDbName with type XSD.STRING.
     */
    @Override
    public void removeDbName (String pDbName) {
        removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }



    @Override
    public void removeDbName () {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }



    /**
     * Builds a new set on every call, so changing the returned collection does not change the
     * model.
     */
    @Override
    public Collection<String> getDbName () {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        
        return values;
    }



    /**
     * Picks an arbitrary element of the freshly built set, or null when empty.
     */
    @Override
    public String getOneDbName () {
        Collection<String> all = getDbName();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasDbName () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }



    /**
     * Empty is valid; otherwise each value must be a well-formed XSD.STRING literal.
     */
    @Override
    public boolean isDbNameValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Example: two names stored as plain untyped literals produce two NO_TYPE reasons unless the
     * two reasons compare equal.
     */
    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Sets a single parent reference; clearing first keeps the parent single-valued.
     */
    @Override
    public void setParent (Model pParent) {
        removeTriples(R2bHelper.P_MODEL_PARENT);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_PARENT, pParent)
        });
    }



    /**
     * First value typed as Model from getValues, or null when that collection is empty.
     */
    @Override
    public Model getParent () {
        Collection<Model> values = getValues(Model.class, R2bHelper.P_MODEL_PARENT);
        
        return values.isEmpty() ? null : values.iterator().next();
    }



    @Override
    public void removeParent () {
        removeTriples(R2bHelper.P_MODEL_PARENT);
    }



    /**
     * Presence only; the object is neither resolved nor type-checked.
     */
    @Override
    public boolean hasParent () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PARENT));
    }



    /**
     * The parent must resolve in the bean space to a bean whose class is assignable to Model;
     * failure or an exception ends the loop as invalid.
     */
    @Override
    public boolean isParentValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    result = Model.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Three distinct failure paths, wrong class, no bean and exception, all add the same kind of
     * violation with Model.class as the expected type.
     */
    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
        boolean result = true;
        
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!Model.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Stores the identifier as one XSD.STRING literal after clearing the predicate.
     */
    @Override
    public void setLegacyID (String pLegacyID) {
        removeTriples(R2bHelper.P_MODEL_LEGACY_ID);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_LEGACY_ID, pLegacyID, XSD.STRING)
        });
    }



    /**
     * Single-value read through getValue, converted as XSD.STRING; null when getValue yields null.
     */
    @Override
    public String getLegacyID () {
        Element aux = getValue(R2bHelper.P_MODEL_LEGACY_ID);
        
        return aux == null ? null : (String)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
    }



    @Override
    public void removeLegacyID () {
        removeTriples(R2bHelper.P_MODEL_LEGACY_ID);
    }



    @Override
    public boolean hasLegacyID () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LEGACY_ID));
    }



    /**
     * Every stored identifier literal is checked, so one extra malformed value invalidates the
     * property even though the getter reads only one.
     */
    @Override
    public boolean isLegacyIDValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_ID);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Non-literals become NOT_A_LITERAL; literals are classified as NO_TYPE, WRONG_TYPE or
     * WRONG_LEXICAL_REPRESENTATION in that order of precedence.
     */
    @Override
    public Collection<InvalidityReason> getLegacyIDInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_ID);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LEGACY_ID, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LEGACY_ID, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Single-valued XSD.BOOLEAN flag; the predicate is cleared before the new literal is added.
     */
    @Override
    public void setInternalClass (Boolean pInternalClass) {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS, pInternalClass, XSD.BOOLEAN)
        });
    }



    /**
     * Returns the converted Boolean or null; null covers only the case where getValue finds
     * nothing.
     */
    @Override
    public Boolean getInternalClass () {
        Element aux = getValue(R2bHelper.P_MODEL_INTERNAL_CLASS);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeInternalClass () {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
    }



    @Override
    public boolean hasInternalClass () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INTERNAL_CLASS));
    }



    /**
     * Absence is valid; any non-literal or non-XSD.BOOLEAN value makes the flag invalid.
     */
    @Override
    public boolean isInternalClassValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Gathers one reason per offending value instead of stopping at the first.
     */
    @Override
    public Collection<InvalidityReason> getInternalClassInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Replaces the stored flag with one XSD.BOOLEAN literal.
     */
    @Override
    public void setAuxiliarData (Boolean pAuxiliarData) {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA, pAuxiliarData, XSD.BOOLEAN)
        });
    }



    /**
     * Converts the element from getValue as XSD.BOOLEAN, or returns null when there is none.
     */
    @Override
    public Boolean getAuxiliarData () {
        Element aux = getValue(R2bHelper.P_MODEL_AUXILIAR_DATA);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeAuxiliarData () {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
    }



    @Override
    public boolean hasAuxiliarData () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUXILIAR_DATA));
    }



    /**
     * Short-circuits at the first bad literal; returns true when no literal is stored.
     */
    @Override
    public boolean isAuxiliarDataValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Example: one well-formed XSD.BOOLEAN literal plus one resource object yields a single
     * NOT_A_LITERAL reason.
     */
    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Writes the flag as one XSD.BOOLEAN literal, clearing earlier ones first.
     */
    @Override
    public void setPersistent (Boolean pPersistent) {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)
        });
    }



    /**
     * Null signals that getValue found no element for the predicate; otherwise the converted
     * Boolean is returned.
     */
    @Override
    public Boolean getPersistent () {
        Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removePersistent () {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    }



    @Override
    public boolean hasPersistent () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
    }



    /**
     * A stored literal whose datatype differs from XSD.BOOLEAN fails here even if its text is a
     * valid boolean.
     */
    @Override
    public boolean isPersistentValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Each stored value produces at most one reason, whichever check it fails first.
     */
    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * The enumeration value is stored as an object triple pointing at a resource, not as a
     * literal, so it is checked through the bean space like the other object properties.
     */
    @Override
    public void setVisibility (VisibilityPropertyTypeEnum pVisibility) {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)
        });
    }



    /**
     * First VisibilityPropertyTypeEnum from getValues, or null when that collection is empty.
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility () {
        Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
        
        return values.isEmpty() ? null : values.iterator().next();
    }



    @Override
    public void removeVisibility () {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }



    /**
     * True for any object under the predicate, including one that resolves to no enumeration bean.
     */
    @Override
    public boolean hasVisibility () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }



    /**
     * The stored resource must resolve to a bean assignable to VisibilityPropertyTypeEnum; a
     * missing bean or a thrown exception makes the property invalid.
     */
    @Override
    public boolean isVisibilityValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Reasons carry VisibilityPropertyTypeEnum.class and the element's types, so a caller can see
     * what the stored resource actually is.
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;
        
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Replaces the list reference with one triple pointing at pIndividuals.
     */
    @Override
    public void setIndividuals (ListNativeIndividuals pIndividuals) {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_INDIVIDUALS, pIndividuals)
        });
    }



    /**
     * Returns the first ListNativeIndividuals from getValues, or null when none is returned.
     */
    @Override
    public ListNativeIndividuals getIndividuals () {
        Collection<ListNativeIndividuals> values = getValues(ListNativeIndividuals.class, R2bHelper.P_MODEL_INDIVIDUALS);
        
        return values.isEmpty() ? null : values.iterator().next();
    }



    @Override
    public void removeIndividuals () {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
    }



    @Override
    public boolean hasIndividuals () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDIVIDUALS));
    }



    /**
     * Requires a resolvable ListNativeIndividuals bean for each stored reference; an empty
     * property is valid.
     */
    @Override
    public boolean isIndividualsValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    // Runtime class check; a ListLegacyIndividuals bean stored here passes only if
                    // its class is also assignable to ListNativeIndividuals.
                    result = ListNativeIndividuals.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Every reference that fails resolution or the class test adds one violation.
     */
    @Override
    public Collection<InvalidityReason> getIndividualsInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
        boolean result = true;
        
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!ListNativeIndividuals.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Leaves exactly one table name, typed XSD.STRING, after clearing the others.
     */
    @Override
    public void setTable (String pTable) {
        removeTriples(R2bHelper.P_MODEL_TABLE);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING)
        });
    }



    /**
     * Clears, then adds each string in turn; a null collection throws after the clear has already
     * run.
     */
    @Override
    public void setTable (Collection<String> pTable) {
        removeTable();
        
        for (String aux : pTable) {
            addTable(aux);
        }
    }



    /**
     * Adds one more table name.
     */
    @Override
    public void addTable (String pTable) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING)
        });
    }



    /**
     * Removes the single matching XSD.STRING literal and leaves other table names.
     */
    @Override
    public void removeTable (String pTable) {
        removeTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING);
    }



    @Override
    public void removeTable () {
        removeTriples(R2bHelper.P_MODEL_TABLE);
    }



    /**
     * Non-literal objects are dropped silently, and equal strings collapse into one set entry.
     */
    @Override
    public Collection<String> getTable () {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_TABLE);
        Collection<String> values = new HashSet<String>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        
        return values;
    }



    /**
     * With several tables the returned one is arbitrary; null when getTable is empty.
     */
    @Override
    public String getOneTable () {
        Collection<String> all = getTable();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasTable () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TABLE));
    }



    /**
     * Fails on the first non-literal, untyped, wrongly typed or lexically rejected value.
     */
    @Override
    public boolean isTableValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_TABLE);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Example: three table values where only the second is untyped give one NO_TYPE reason for
     * that value.
     */
    @Override
    public Collection<InvalidityReason> getTableInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_TABLE);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_TABLE, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_TABLE, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * The single-argument form leaves only pIndex; addIndex keeps existing indexes.
     */
    @Override
    public void setIndex (Index pIndex) {
        removeTriples(R2bHelper.P_MODEL_INDEX);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_INDEX, pIndex)
        });
    }



    /**
     * Clear-then-add over the collection, each element going through addIndex.
     */
    @Override
    public void setIndex (Collection<Index> pIndex) {
        removeIndex();
        
        for (Index aux : pIndex) {
            addIndex(aux);
        }
    }



    /**
     * Appends one index reference without touching the others.
     */
    @Override
    public void addIndex (Index pIndex) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_INDEX, pIndex)
        });
    }



    /**
     * Removes only the triple whose object is pIndex.
     */
    @Override
    public void removeIndex (Index pIndex) {
        removeTriple(R2bHelper.P_MODEL_INDEX, pIndex);
    }



    @Override
    public void removeIndex () {
        removeTriples(R2bHelper.P_MODEL_INDEX);
    }



    /**
     * Returns the typed collection from getValues as is, without copying.
     */
    @Override
    public Collection<Index> getIndex () {
        return getValues(Index.class, R2bHelper.P_MODEL_INDEX);
    }



    /**
     * Takes the first element of getIndex in its iteration order, or null when empty.
     */
    @Override
    public Index getOneIndex () {
        Collection<Index> all = getIndex();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasIndex () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDEX));
    }



    /**
     * Each stored index must resolve to a bean assignable to Index; the first failure ends the
     * loop.
     */
    @Override
    public boolean isIndexValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
        boolean result = true;
        
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    result = Index.class.isAssignableFrom(aux.getClass());
                }
                
                else {
                    result = false;
                }
            }
            
            catch (Exception ex) {
                result = false;
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Reports each failing index separately, so ten indexes with two unresolvable ones give two
     * violations.
     */
    @Override
    public Collection<InvalidityReason> getIndexInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
        boolean result = true;
        
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            
            try {
                RdfBean aux = getSpace().get(value);
                
                if (aux != null) {
                    if (!Index.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
                    }
                }
                
                else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
                }
            }
            
            catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
            }
        }
        
        return reasons;
    }



    /**
     * Replaces all descriptions with one XSD.STRING literal.
     */
    @Override
    public void setDescription (String pDescription) {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
        });
    }



    /**
     * Clears every description, then adds each element through addDescription.
     */
    @Override
    public void setDescription (Collection<String> pDescription) {
        removeDescription();
        
        for (String aux : pDescription) {
            addDescription(aux);
        }
    }



    /**
     * Appends a description without removing earlier ones.
     */
    @Override
    public void addDescription (String pDescription) {
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
        });
    }



    /**
     * Removes the matching typed literal only.
     */
    @Override
    public void removeDescription (String pDescription) {
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }



    @Override
    public void removeDescription () {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }



    /**
     * Converts each literal as XSD.STRING and drops non-literals; identical converted strings
     * collapse into one entry.
     */
    @Override
    public Collection<String> getDescription () {
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        Collection<String> values = new HashSet<String>(literals.size());
        
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        
        return values;
    }



    /**
     * Arbitrary element of the converted set, or null when it is empty.
     */
    @Override
    public String getOneDescription () {
        Collection<String> all = getDescription();
        
        return all.isEmpty() ? null : all.iterator().next();
    }



    @Override
    public boolean hasDescription () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }



    /**
     * True when no description is stored or when every stored value is a well-formed XSD.STRING
     * literal.
     */
    @Override
    public boolean isDescriptionValid () {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * At most one reason per description, chosen by the first failing check.
     */
    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Stores the audit flag as one XSD.BOOLEAN literal after clearing earlier values.
     */
    @Override
    public void setAudit (Boolean pAudit) {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_AUDIT, pAudit, XSD.BOOLEAN)
        });
    }



    /**
     * Null when getValue finds nothing; otherwise the literal converted as XSD.BOOLEAN.
     */
    @Override
    public Boolean getAudit () {
        Element aux = getValue(R2bHelper.P_MODEL_AUDIT);
        
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }



    @Override
    public void removeAudit () {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
    }



    @Override
    public boolean hasAudit () {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUDIT));
    }



    /**
     * Last check in isValid's chain, so it runs only when every earlier property is valid.
     */
    @Override
    public boolean isAuditValid () {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            }
            
            else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }
            
            if (result == false) {
                break;
            }
        }
        
        return result;
    }



    /**
     * Last group gathered by getValidity; like the others it adds one reason per bad literal.
     */
    @Override
    public Collection<InvalidityReason> getAuditInvalidityReasons () {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            
            else {
                LiteralRangeViolationType type = null;
                
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                
                else {
                    if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                        type = LiteralRangeViolationType.WRONG_TYPE;
                    }
                    
                    else {
                        if (!getDtMappings().isValid(value.asLiteral())) {
                            type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                        }
                    }
                }
                
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, type));
                }
            }
        }
        
        return reasons;
    }



    /**
     * Collections.emptySet() is immutable, so this class reports no restricted predicates and
     * callers cannot add to the result.
     */
    protected Collection<URIRef> getRestrictedProperties () {
        return Collections.emptySet();
    }



    /**
     * Joined with &&, so evaluation stops at the first invalid property; for example when
     * isRangeValid is false none of the later checks run. A bean with no triples for any of these
     * predicates is valid, because each check returns true on empty, and it checks the same
     * properties in the same order as getValidity.
     */
    public boolean isValid () {
        return isRangeValid() &&
            isPropertiesValid() &&
            isAssociationValid() &&
            isFilterValid() &&
            isLogicDeleteValid() &&
            isMassiveDeleteAllowedValid() &&
            isLegacyIndividualsValid() &&
            isEnumeratedValid() &&
            isIsStoredProcedureResultValid() &&
            isExportableValid() &&
            isNameValid() &&
            isDbNameValid() &&
            isParentValid() &&
            isLegacyIDValid() &&
            isInternalClassValid() &&
            isAuxiliarDataValid() &&
            isPersistentValid() &&
            isVisibilityValid() &&
            isIndividualsValid() &&
            isTableValid() &&
            isIndexValid() &&
            isDescriptionValid() &&
            isAuditValid();
    }



    /**
     * Unlike isValid it runs every reasons method, so violations from all properties end up
     * together; for example a bad name and a bad table both appear. A new Validity is built on
     * each call, and the loops follow the same property order as isValid.
     */
    public Validity getValidity () {
        Validity validity = new Validity();
        
        for (InvalidityReason reason : getRangeInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getPropertiesInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getFilterInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getLogicDeleteInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getMassiveDeleteAllowedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getLegacyIndividualsInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getEnumeratedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getIsStoredProcedureResultInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getExportableInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getDbNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getParentInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getLegacyIDInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getInternalClassInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAuxiliarDataInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getPersistentInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getVisibilityInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getIndividualsInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getTableInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getIndexInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAuditInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        return validity;
    }
}
