/*
 * Maps one RDF subject, a model class description, onto typed Java accessors: each property is a
 * predicate whose triples are read from and written to the model given by getModel(), with
 * getIdentity() as subject. Boolean and String properties are stored as datatyped literals and
 * turned back into Java values through getDtMappings(), while object properties point to other
 * beans that are resolved through getSpace(). Every property has a fast boolean validity check
 * that stops at its first bad value and a reasons method that reports every violation. isValid and
 * getValidity combine those checks across all eighteen properties, and only the
 * stored-procedure-result flag also carries a limit of one value.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractClass;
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

/**
 * Keeps no per-property Java fields, only static constants, so every getter reads the current
 * triples in the model and sees changes made through other beans sharing that model.
 */
public class ClassImpl extends AbstractClass {

    /**
     * Seven type URIs this bean is associated with, wrapped with Collections.unmodifiableSet so
     * any add or remove on the returned set throws UnsupportedOperationException instead of
     * changing the shared static value.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(R2bHelper.C_MODEL_CLASS, R2bHelper.C_MODEL_HAS_PERSISTENT, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_ED_RANGE, R2bHelper.C_MODEL_HAS_VISIBILITY, R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_COMMONS_HAS_NAME)));
    
    /**
     * Single representative type, C_MODEL_CLASS, which is also a member of ASSOCIATED_TYPES.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_CLASS;

    /**
     * Passes the bean space and an existing subject element straight to the superclass; this class
     * adds no state of its own.
     */
    public ClassImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    /**
     * Same as the two-argument constructor but without an identity; how the subject is then chosen
     * is left entirely to the superclass.
     */
    public ClassImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    /**
     * Returns the same shared unmodifiable instance on every call, so callers needing a mutable
     * set must copy it first.
     */
    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    /**
     * Returns the constant rather than picking from ASSOCIATED_TYPES, whose HashSet iteration
     * order is unspecified.
     */
    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    /**
     * Single-valued object setter: clears this predicate and then writes one triple whose object
     * is the pProperties bean.
     */
    @Override
    public void setProperties(ListProperties pProperties) {
        // Removal comes first so that whatever removeTriples clears cannot include the triple
        // written just below.
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);

        // The add takes an array, here with one element; newTriple gets no datatype, unlike the
        // literal setters, because the object is a bean reference.
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties)
                });
    }

    /**
     * Returns the first ListProperties bean that getValues yields for this predicate, or null when
     * there is none; with several stored values the one chosen depends on the collection's
     * iteration order.
     */
    @Override
    public ListProperties getProperties() {
        Collection<ListProperties> values = getValues(ListProperties.class, R2bHelper.P_MODEL_PROPERTIES);
        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Drops every triple for this predicate; afterwards getProperties returns null if getValues
     * yields nothing.
     */
    @Override
    public void removeProperties() {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }

    /**
     * The subject-predicate pattern leaves the object open, so this is true as soon as any triple
     * exists, even one whose object does not resolve to a ListProperties bean; hasProperties can
     * be true while isPropertiesValid is false.
     */
    @Override
    public boolean hasProperties() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PROPERTIES));
    }

    /**
     * Starts from true, so a bean without this property counts as valid; the loop stops at the
     * first value that fails.
     */
    @Override
    public boolean isPropertiesValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;
        for (Element value : values) {
            try {
                // Each stored element is resolved to a bean through the bean space; a null result
                // or any Exception thrown here marks the value invalid instead of propagating.
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    // isAssignableFrom also accepts subclasses or implementations of
                    // ListProperties, not just that exact type.
                    result = ListProperties.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Unlike isPropertiesValid it never stops early: each failing value adds its own
     * ObjectPropertyRangeViolation, and no values yields an empty set.
     */
    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);

        boolean result = true;
        for (Element value : values) {
            // Types are looked up before the try so that the catch branch can still put them in
            // its report next to the expected class.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    // A bean of the wrong class, a null bean and an exception all produce the same
                    // violation, so a report cannot tell these three causes apart.
                    if (!ListProperties.class.isAssignableFrom(aux.getClass()))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
            }
        }

        return reasons;
    }

    /**
     * Single-value form of a multi-valued property: after it runs, this association is the only
     * one written since the clear.
     */
    @Override
    public void setAssociation(Association pAssociation) {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
                });
    }

    /**
     * Clears first and then adds each element; an empty collection leaves no associations, and a
     * null collection throws NullPointerException at the loop after the old values are already
     * gone.
     */
    @Override
    public void setAssociation(Collection<Association> pAssociation) {
        removeAssociation();
        for (Association aux : pAssociation) {
            addAssociation(aux);
        }
    }

    /**
     * Appends without clearing, so earlier associations stay; this is the path the collection
     * setter uses for each element.
     */
    @Override
    public void addAssociation(Association pAssociation) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
                });
    }

    /**
     * Removes only the triple whose object is pAssociation; other associations remain.
     */
    @Override
    public void removeAssociation(Association pAssociation) {
        removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation);
    }

    /**
     * Clears every association triple for this subject.
     */
    @Override
    public void removeAssociation() {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns every object of this predicate as an Association bean, as typed by getValues.
     */
    @Override
    public Collection<Association> getAssociation() {
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns null for an empty result, otherwise whichever Association the collection's iterator
     * gives first.
     */
    @Override
    public Association getOneAssociation() {
        Collection<Association> all = getAssociation();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    /**
     * True when at least one association triple exists, without checking what its object resolves
     * to.
     */
    @Override
    public boolean hasAssociation() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASSOCIATION));
    }

    /**
     * Example: with two stored associations, where the first resolves to an Association and the
     * second to null, result is true after the first pass, false after the second, and the loop
     * ends there.
     */
    @Override
    public boolean isAssociationValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;
        for (Element value : values) {
            try {
                // Resolution goes through the shared bean space, so the outcome depends on which
                // beans that space can build for the element.
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = Association.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Collects every bad association; for the two-value example above only the second value adds a
     * violation.
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);

        boolean result = true;
        for (Element value : values) {
            // The reported types come from the model, so a value the bean space cannot resolve is
            // still described by the types stored for it.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Association.class.isAssignableFrom(aux.getClass()))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
            }
        }

        return reasons;
    }

    /**
     * Writes one literal with datatype XSD.BOOLEAN after clearing the predicate; the same datatype
     * is what isLogicDeleteValid later requires.
     */
    @Override
    public void setLogicDelete(Boolean pLogicDelete) {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_LOGIC_DELETE, pLogicDelete, XSD.BOOLEAN)
                });
    }

    /**
     * Returns null when getValue yields no element; otherwise the literal's lexical value is
     * converted by the datatype mappings for XSD.BOOLEAN and cast to Boolean.
     */
    @Override
    public Boolean getLogicDelete() {
        Element aux = getValue(R2bHelper.P_MODEL_LOGIC_DELETE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * After this, getLogicDelete returns null whenever getValue finds nothing, which is how an
     * absent flag is told apart from an explicit false.
     */
    @Override
    public void removeLogicDelete() {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
    }

    /**
     * Reports only that a triple exists; a literal that would fail validation still makes this
     * true.
     */
    @Override
    public boolean hasLogicDelete() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LOGIC_DELETE));
    }

    /**
     * A value passes only when it is a literal, carries a datatype, that datatype equals
     * XSD.BOOLEAN, and the mappings accept it; no values means valid.
     */
    @Override
    public boolean isLogicDeleteValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;
        for (Element value : values) {
            // The || chain short-circuits, so getDtMappings().isValid is only consulted for
            // literals already typed as XSD.BOOLEAN.
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Gives each bad value exactly one reason, naming the first check it fails.
     */
    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);

        boolean result = true;
        for (Element value : values) {
            // Non-literals are reported as NOT_A_LITERAL and skipped with continue, because the
            // asLiteral checks below only apply to literals.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // First failing check wins: an untyped literal gives NO_TYPE, one typed XSD.STRING
            // gives WRONG_TYPE without its lexical form being checked, and a boolean-typed literal
            // the mappings reject gives WRONG_LEXICAL_REPRESENTATION.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            // A null type means all three checks passed, so that value adds nothing.
            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Clears and writes one boolean literal; the Java Boolean is handed to newTriple together with
     * XSD.BOOLEAN.
     */
    @Override
    public void setMassiveDeleteAllowed(Boolean pMassiveDeleteAllowed) {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, pMassiveDeleteAllowed, XSD.BOOLEAN)
                });
    }

    /**
     * Reads the single element from getValue, so with several stored literals only the one
     * getValue picks is converted.
     */
    @Override
    public Boolean getMassiveDeleteAllowed() {
        Element aux = getValue(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Removes every massive-delete literal for this subject.
     */
    @Override
    public void removeMassiveDeleteAllowed() {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
    }

    /**
     * Pattern match on subject and predicate only; the literal's value and datatype are not
     * examined.
     */
    @Override
    public boolean hasMassiveDeleteAllowed() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }

    /**
     * No cardinality limit applies here, so several well-typed boolean literals all pass; only
     * IsStoredProcedureResult also counts its values.
     */
    @Override
    public boolean isMassiveDeleteAllowedValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;
        for (Element value : values) {
            // Any one of the four conditions failing sets result to false, and the break below
            // then ends the scan.
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reports every offending literal with the datatype it should have had, XSD.BOOLEAN, next to
     * the violation type.
     */
    @Override
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Same first-match order as the other literal properties: missing datatype, then wrong
            // datatype, then a lexical form the mappings reject.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            // Only failing values add a reason, so a clean property gives an empty set.
            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * setEnumerated(false) stores an explicit false literal, so hasEnumerated becomes true even
     * though the value is false.
     */
    @Override
    public void setEnumerated(Boolean pEnumerated) {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_ENUMERATED, pEnumerated, XSD.BOOLEAN)
                });
    }

    /**
     * Three outcomes: null when getValue yields nothing, otherwise Boolean.TRUE or Boolean.FALSE
     * from the XSD.BOOLEAN conversion.
     */
    @Override
    public Boolean getEnumerated() {
        Element aux = getValue(R2bHelper.P_MODEL_ENUMERATED);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Clearing brings back the null outcome of getEnumerated that is used for an unset flag.
     */
    @Override
    public void removeEnumerated() {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
    }

    /**
     * Tests presence, not truth: a stored false still makes this true.
     */
    @Override
    public boolean hasEnumerated() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ENUMERATED));
    }

    /**
     * Each value must be a boolean-typed literal the mappings accept; the first failure ends the
     * loop with false.
     */
    @Override
    public boolean isEnumeratedValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Produces one LiteralRangeViolation per failing literal, tagged with P_MODEL_ENUMERATED.
     */
    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);

        boolean result = true;
        for (Element value : values) {
            // A bean reference or other non-literal stored under this predicate is caught here
            // before any datatype test.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Example: a literal typed XSD.STRING skips the NO_TYPE branch and becomes WRONG_TYPE;
            // its lexical form is never checked.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Single-value form: clears the predicate and writes one boolean literal, which leaves the
     * property within its one-value limit.
     */
    @Override
    public void setIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)
                });
    }

    /**
     * Clears and then adds each element; a collection holding true and false writes two literals,
     * which isIsStoredProcedureResultValid then rejects on count.
     */
    @Override
    public void setIsStoredProcedureResult(Collection<Boolean> pIsStoredProcedureResult) {
        removeIsStoredProcedureResult();
        for (Boolean aux : pIsStoredProcedureResult) {
            addIsStoredProcedureResult(aux);
        }
    }

    /**
     * Appends without clearing, so calling it after a set can push the count above the allowed
     * one.
     */
    @Override
    public void addIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)
                });
    }

    /**
     * Matches the literal by value and datatype XSD.BOOLEAN, the same datatype
     * addIsStoredProcedureResult writes.
     */
    @Override
    public void removeIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        removeTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN);
    }

    /**
     * Removes every value of this predicate, bringing the count back to zero.
     */
    @Override
    public void removeIsStoredProcedureResult() {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
    }

    /**
     * Converts each literal to a Boolean and silently skips non-literals; collecting into a
     * HashSet means at most two distinct entries, true and false.
     */
    @Override
    public Collection<Boolean> getIsStoredProcedureResult() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        // Sized to the raw value count, which is only an upper bound on the number of distinct
        // Booleans kept.
        Collection<Boolean> values = new HashSet<Boolean>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((Boolean) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN));
            }
        }
        return values;
    }

    /**
     * Returns null when no literal converted; with both true and false present, which one comes
     * first depends on HashSet iteration order.
     */
    @Override
    public Boolean getOneIsStoredProcedureResult() {
        Collection<Boolean> all = getIsStoredProcedureResult();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    /**
     * True if any triple exists, even a non-literal that getIsStoredProcedureResult would skip.
     */
    @Override
    public boolean hasIsStoredProcedureResult() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }

    /**
     * The only validity check here that also enforces a count: every value must pass the boolean
     * literal checks, and then at most one value may exist.
     */
    @Override
    public boolean isIsStoredProcedureResultValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }

        // The count is checked only when every literal passed, so a bad literal already yields
        // false without being counted.
        if (result) {
            // Example: two well-typed literals give aux 2, so result becomes false; zero or one
            // give true.
            int aux = values.size();
            result = aux <= 1;
        }

        return result;
    }

    /**
     * Collects literal problems for every value and then, separately, a cardinality reason when
     * more than one value is present.
     */
    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                // Non-literals are reported and skipped, but they still count toward the size
                // checked after the loop.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Checks run in the order missing datatype, wrong datatype, rejected lexical form;
            // only the first failure is recorded.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, type));
        }

        // Counts all values, literal or not. Example: one boolean literal plus one non-literal
        // give NOT_A_LITERAL and then InvalidCardinality with expected 1 and actual 2.
        int aux = values.size();
        // Zero values add no cardinality reason, because only counts above one are reported.
        if (aux > 1)
            reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, Cardinality.EXACT, 1, aux));

        return reasons;
    }

    /**
     * Replaces the exportable flag with one boolean literal.
     */
    @Override
    public void setExportable(Boolean pExportable) {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_EXPORTABLE, pExportable, XSD.BOOLEAN)
                });
    }

    /**
     * Converts the lexical value of the one element getValue returns; null when there is none.
     */
    @Override
    public Boolean getExportable() {
        Element aux = getValue(R2bHelper.P_MODEL_EXPORTABLE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * After removal the flag reads as null, not as false.
     */
    @Override
    public void removeExportable() {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
    }

    /**
     * Presence test on subject and predicate.
     */
    @Override
    public boolean hasExportable() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_EXPORTABLE));
    }

    /**
     * Passes only if every stored value is a boolean literal accepted by the mappings; an empty
     * property passes.
     */
    @Override
    public boolean isExportableValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reports each bad exportable value independently, so two malformed literals give two reasons.
     */
    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);

        boolean result = true;
        for (Element value : values) {
            // Must come first: the datatype checks below call asLiteral, which is only meaningful
            // once isLiteral has held.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // The same three-way classification used by the other boolean properties, here tagged
            // with P_MODEL_EXPORTABLE.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Single-value form of the multi-valued name: clears every name and writes one XSD.STRING
     * literal.
     */
    @Override
    public void setName(String pName) {
        removeTriples(R2bHelper.P_COMMONS_NAME);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
                });
    }

    /**
     * Clears and then adds each string; an empty collection leaves the bean without names, and a
     * null collection fails at the loop after clearing.
     */
    @Override
    public void setName(Collection<String> pName) {
        removeName();
        for (String aux : pName) {
            addName(aux);
        }
    }

    /**
     * Appends one string literal without touching existing names, so a class can carry several
     * names.
     */
    @Override
    public void addName(String pName) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
                });
    }

    /**
     * Removes only the name literal matching pName with datatype XSD.STRING.
     */
    @Override
    public void removeName(String pName) {
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }

    /**
     * Removes all names for this subject.
     */
    @Override
    public void removeName() {
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    /**
     * Converts each literal to a String and skips non-literals; the HashSet collapses equal
     * strings, so two literals both converting to "Customer" give one entry.
     */
    @Override
    public Collection<String> getName() {
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    /**
     * Returns null when there are no names, otherwise an arbitrary one, since HashSet order is
     * unspecified.
     */
    @Override
    public String getOneName() {
        Collection<String> all = getName();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    /**
     * True when any name triple exists, even one getName would skip as a non-literal.
     */
    @Override
    public boolean hasName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }

    /**
     * Same literal rule as the boolean properties but with XSD.STRING as the required datatype;
     * several names are allowed.
     */
    @Override
    public boolean isNameValid() {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * One reason per failing name, each naming XSD.STRING as the expected datatype.
     */
    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Example: a name literal typed XSD.BOOLEAN is classified WRONG_TYPE; an untyped name
            // literal is NO_TYPE.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.STRING.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
        }

        return reasons;
    }

    /**
     * Replaces all database names with one XSD.STRING literal.
     */
    @Override
    public void setDbName(String pDbName) {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
                });
    }

    /**
     * Rebuilds the db-name values from the collection through removeDbName and addDbName.
     */
    @Override
    public void setDbName(Collection<String> pDbName) {
        removeDbName();
        for (String aux : pDbName) {
            addDbName(aux);
        }
    }

    /**
     * Adds one more db-name literal alongside any existing ones.
     */
    @Override
    public void addDbName(String pDbName) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
                });
    }

    /**
     * Removal matches value and XSD.STRING datatype, mirroring what addDbName writes.
     */
    @Override
    public void removeDbName(String pDbName) {
        removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }

    @Override
    public void removeDbName() {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }

    /**
     * Builds a fresh HashSet on each call, so changing the returned set does not change the model.
     */
    @Override
    public Collection<String> getDbName() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    /**
     * null when getDbName is empty; otherwise the first element the set's iterator gives.
     */
    @Override
    public String getOneDbName() {
        Collection<String> all = getDbName();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    @Override
    public boolean hasDbName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * Every db-name must be a string literal the mappings accept; no count limit applies.
     */
    @Override
    public boolean isDbNameValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Lists each invalid db-name with its violation type.
     */
    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Order of checks decides the reported type; a literal with no datatype never reaches
            // the XSD.STRING comparison.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.STRING.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
        }

        return reasons;
    }

    /**
     * Single-valued object setter: clears and then links this subject to the parent Model bean.
     */
    @Override
    public void setParent(Model pParent) {
        removeTriples(R2bHelper.P_MODEL_PARENT);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_PARENT, pParent)
                });
    }

    /**
     * First Model bean from getValues, or null when there is none.
     */
    @Override
    public Model getParent() {
        Collection<Model> values = getValues(Model.class, R2bHelper.P_MODEL_PARENT);
        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Removes the parent link; the parent bean itself is not touched here.
     */
    @Override
    public void removeParent() {
        removeTriples(R2bHelper.P_MODEL_PARENT);
    }

    /**
     * Presence of any parent triple, resolvable or not.
     */
    @Override
    public boolean hasParent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PARENT));
    }

    /**
     * Each parent value must resolve through the bean space to a Model bean; null or an exception
     * during lookup fails the check.
     */
    @Override
    public boolean isParentValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
        boolean result = true;
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = Model.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reports every parent value that does not resolve to a Model, with the types the model
     * records for it.
     */
    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);

        boolean result = true;
        for (Element value : values) {
            // Types are gathered before resolution so they are available even when resolution
            // throws.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Model.class.isAssignableFrom(aux.getClass()))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
            }
        }

        return reasons;
    }

    /**
     * Writes one boolean literal for the internal-class flag after clearing older ones.
     */
    @Override
    public void setInternalClass(Boolean pInternalClass) {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS, pInternalClass, XSD.BOOLEAN)
                });
    }

    /**
     * null when unset; otherwise the converted Boolean of the element getValue returns.
     */
    @Override
    public Boolean getInternalClass() {
        Element aux = getValue(R2bHelper.P_MODEL_INTERNAL_CLASS);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Clears the internal-class flag so it reads as null again.
     */
    @Override
    public void removeInternalClass() {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
    }

    /**
     * True even for a stored false.
     */
    @Override
    public boolean hasInternalClass() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INTERNAL_CLASS));
    }

    /**
     * Returns false at the first value that is not a valid boolean literal.
     */
    @Override
    public boolean isInternalClassValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Collects one violation for each bad internal-class value.
     */
    @Override
    public Collection<InvalidityReason> getInternalClassInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Literals already known to be literals are graded as NO_TYPE, WRONG_TYPE or
            // WRONG_LEXICAL_REPRESENTATION, first match only.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Replaces the auxiliary-data flag with one boolean literal.
     */
    @Override
    public void setAuxiliarData(Boolean pAuxiliarData) {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA, pAuxiliarData, XSD.BOOLEAN)
                });
    }

    /**
     * Reads the single value back through the XSD.BOOLEAN mapping; null when getValue yields
     * nothing.
     */
    @Override
    public Boolean getAuxiliarData() {
        Element aux = getValue(R2bHelper.P_MODEL_AUXILIAR_DATA);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Drops the auxiliary-data literals for this subject.
     */
    @Override
    public void removeAuxiliarData() {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
    }

    /**
     * Presence check only.
     */
    @Override
    public boolean hasAuxiliarData() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUXILIAR_DATA));
    }

    /**
     * Valid when empty or when every value is a boolean-typed literal accepted by getDtMappings.
     */
    @Override
    public boolean isAuxiliarDataValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * No early exit: each failing value adds its own reason.
     */
    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);

        boolean result = true;
        for (Element value : values) {
            // Non-literal values get NOT_A_LITERAL and skip the datatype checks.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Replaces the persistent flag with one boolean literal.
     */
    @Override
    public void setPersistent(Boolean pPersistent) {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)
                });
    }

    /**
     * Converts the stored lexical value to Boolean; null distinguishes an unset flag from false.
     */
    @Override
    public Boolean getPersistent() {
        Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Clears the persistent flag.
     */
    @Override
    public void removePersistent() {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    }

    /**
     * True for any stored persistent triple, whatever its value.
     */
    @Override
    public boolean hasPersistent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
    }

    /**
     * First invalid value ends the scan with false.
     */
    @Override
    public boolean isPersistentValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Gathers every persistent-flag problem with the boolean datatype it expected.
     */
    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Example: a persistent literal typed XSD.STRING is reported as WRONG_TYPE.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Visibility is stored as an object reference to a VisibilityPropertyTypeEnum bean, not as a
     * literal, so no datatype is passed.
     */
    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)
                });
    }

    /**
     * First VisibilityPropertyTypeEnum bean from getValues, or null.
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility() {
        Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Removes the visibility link.
     */
    @Override
    public void removeVisibility() {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    /**
     * Presence of any visibility triple, whether or not its object resolves.
     */
    @Override
    public boolean hasVisibility() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }

    /**
     * Each visibility value must resolve through the bean space to a VisibilityPropertyTypeEnum
     * bean.
     */
    @Override
    public boolean isVisibilityValid() {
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
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * One ObjectPropertyRangeViolation for each visibility value that is unresolvable, of another
     * class, or throws during lookup.
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);

        boolean result = true;
        for (Element value : values) {
            // Types are captured before lookup so that even a failing lookup still reports them.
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

    /**
     * Replaces the individuals link with one reference to a ListNativeIndividuals bean.
     */
    @Override
    public void setIndividuals(ListNativeIndividuals pIndividuals) {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_INDIVIDUALS, pIndividuals)
                });
    }

    /**
     * First ListNativeIndividuals bean or null.
     */
    @Override
    public ListNativeIndividuals getIndividuals() {
        Collection<ListNativeIndividuals> values = getValues(ListNativeIndividuals.class, R2bHelper.P_MODEL_INDIVIDUALS);
        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Removes the individuals link.
     */
    @Override
    public void removeIndividuals() {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
    }

    /**
     * Presence check on the individuals predicate.
     */
    @Override
    public boolean hasIndividuals() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDIVIDUALS));
    }

    /**
     * Valid only if every individuals value resolves to a ListNativeIndividuals bean; an empty
     * property is valid.
     */
    @Override
    public boolean isIndividualsValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
        boolean result = true;
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = ListNativeIndividuals.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reports each individuals value that fails to resolve to the expected class.
     */
    @Override
    public Collection<InvalidityReason> getIndividualsInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);

        boolean result = true;
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!ListNativeIndividuals.class.isAssignableFrom(aux.getClass()))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
            }
        }

        return reasons;
    }

    /**
     * Single-value form: clears descriptions and writes one XSD.STRING literal.
     */
    @Override
    public void setDescription(String pDescription) {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
                });
    }

    /**
     * Clears and re-adds each description from the collection.
     */
    @Override
    public void setDescription(Collection<String> pDescription) {
        removeDescription();
        for (String aux : pDescription) {
            addDescription(aux);
        }
    }

    /**
     * Appends a description literal, allowing several per subject.
     */
    @Override
    public void addDescription(String pDescription) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
                });
    }

    /**
     * Removes the description literal matching pDescription with datatype XSD.STRING.
     */
    @Override
    public void removeDescription(String pDescription) {
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }

    /**
     * Removes all descriptions.
     */
    @Override
    public void removeDescription() {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    /**
     * Converts each description literal to String, skipping non-literals; equal strings collapse
     * in the HashSet.
     */
    @Override
    public Collection<String> getDescription() {
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    /**
     * null on no descriptions, otherwise an arbitrary one from the set.
     */
    @Override
    public String getOneDescription() {
        Collection<String> all = getDescription();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    /**
     * True if any description triple exists.
     */
    @Override
    public boolean hasDescription() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }

    /**
     * Every description must be an XSD.STRING literal the mappings accept.
     */
    @Override
    public boolean isDescriptionValid() {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * One reason per bad description.
     */
    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Same first-failure grading as for names.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.STRING.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
        }

        return reasons;
    }

    /**
     * Replaces the audit flag with one boolean literal.
     */
    @Override
    public void setAudit(Boolean pAudit) {
        removeTriples(R2bHelper.P_MODEL_AUDIT);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_AUDIT, pAudit, XSD.BOOLEAN)
                });
    }

    /**
     * null when unset, otherwise the converted Boolean.
     */
    @Override
    public Boolean getAudit() {
        Element aux = getValue(R2bHelper.P_MODEL_AUDIT);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    /**
     * Clears the audit flag.
     */
    @Override
    public void removeAudit() {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
    }

    /**
     * True for any stored audit triple.
     */
    @Override
    public boolean hasAudit() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUDIT));
    }

    /**
     * Stops at the first audit value that is not a valid boolean literal.
     */
    @Override
    public boolean isAuditValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral())
                result = false;
            else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral()))
                result = false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Collects every audit violation.
     */
    @Override
    public Collection<InvalidityReason> getAuditInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);

        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            // Grades each literal as NO_TYPE, WRONG_TYPE or WRONG_LEXICAL_REPRESENTATION, first
            // failure only.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype())
                type = LiteralRangeViolationType.NO_TYPE;
            else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                type = LiteralRangeViolationType.WRONG_TYPE;
            else if (!getDtMappings().isValid(value.asLiteral()))
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

            if (type != null)
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, type));
        }

        return reasons;
    }

    /**
     * Single-value form of the multi-valued index: after it runs, only this index is linked.
     */
    @Override
    public void setIndex(Index pIndex) {
        removeTriples(R2bHelper.P_MODEL_INDEX);

        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_INDEX, pIndex)
                });
    }

    /**
     * Clears and then adds each Index; an empty collection leaves no indexes.
     */
    @Override
    public void setIndex(Collection<Index> pIndex) {
        removeIndex();
        for (Index aux : pIndex) {
            addIndex(aux);
        }
    }

    /**
     * Adds one index link without removing the others.
     */
    @Override
    public void addIndex(Index pIndex) {
        getModel().add(new Triple[]{
                    newTriple(R2bHelper.P_MODEL_INDEX, pIndex)
                });
    }

    /**
     * Removes only the link to pIndex.
     */
    @Override
    public void removeIndex(Index pIndex) {
        removeTriple(R2bHelper.P_MODEL_INDEX, pIndex);
    }

    /**
     * Removes all index links.
     */
    @Override
    public void removeIndex() {
        removeTriples(R2bHelper.P_MODEL_INDEX);
    }

    /**
     * Every index object typed as Index by getValues.
     */
    @Override
    public Collection<Index> getIndex() {
        return getValues(Index.class, R2bHelper.P_MODEL_INDEX);
    }

    /**
     * null when there are no indexes, otherwise the first one the iterator yields.
     */
    @Override
    public Index getOneIndex() {
        Collection<Index> all = getIndex();
        if (all.isEmpty())
            return null;
        return all.iterator().next();
    }

    /**
     * True if any index triple exists.
     */
    @Override
    public boolean hasIndex() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDEX));
    }

    /**
     * Each index value must resolve through the bean space to an Index bean; null or an exception
     * fails it.
     */
    @Override
    public boolean isIndexValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
        boolean result = true;
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = Index.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reports each index value that does not resolve to an Index.
     */
    @Override
    public Collection<InvalidityReason> getIndexInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);

        boolean result = true;
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Index.class.isAssignableFrom(aux.getClass()))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
            }
        }

        return reasons;
    }
    /**
     * Lists the one predicate here with a count limit, matching the size check in the
     * IsStoredProcedureResult validation; Arrays.asList gives a fixed-size list.
     */
    private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays.asList(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);

    /**
     * Exposes the restricted-property list to subclasses and the package without copying it.
     */
    protected Collection<URIRef> getRestrictedProperties() {
        return RESTRICTED_PROPERTIES;
    }

    /**
     * Combines all eighteen property checks with &&, so evaluation stops at the first invalid
     * property and later lookups are skipped; a bean with no properties set is valid.
     */
    public boolean isValid() {
        return isPropertiesValid()
                && isAssociationValid()
                && isLogicDeleteValid()
                && isMassiveDeleteAllowedValid()
                && isEnumeratedValid()
                && isIsStoredProcedureResultValid()
                && isExportableValid()
                && isNameValid()
                && isDbNameValid()
                && isParentValid()
                && isInternalClassValid()
                && isAuxiliarDataValid()
                && isPersistentValid()
                && isVisibilityValid()
                && isIndividualsValid()
                && isDescriptionValid()
                && isAuditValid()
                && isIndexValid();
    }

    /**
     * Unlike isValid it runs every reasons method, so the returned Validity holds all violations
     * across properties; a property added to this class must be added both here and in isValid to
     * keep the two consistent.
     */
    public Validity getValidity() {
        Validity validity = new Validity();

        // Reasons are added property by property in the same order that isValid checks them.
        for (InvalidityReason reason : getPropertiesInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getLogicDeleteInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getMassiveDeleteAllowedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getEnumeratedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        // This is the only group that can contain an InvalidCardinality besides literal
        // violations.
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

        for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAuditInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getIndexInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }


        // An empty Validity means every reasons method returned an empty collection, the same
        // condition under which isValid returns true.
        return validity;
    }
}
