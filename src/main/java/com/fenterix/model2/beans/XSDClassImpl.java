/*
 * Exposes one resource in an RDF model as a typed bean: every property of that resource is held as
 * triples whose subject is the bean's identity, and each getter, setter, adder, remover and
 * presence test reads or edits those triples through helpers inherited from AbstractXSDClass.
 * Boolean and string properties are stored as typed literals and read back through the datatype
 * mappings. Bean-valued properties are stored as object references and resolved through the bean
 * space. A pair of checks goes with each property: a boolean test that stops at the first bad
 * value and a collector that lists every bad value. isValid combines the boolean tests with
 * short-circuit AND, while getValidity gathers all reasons from the collectors into one Validity.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractXSDClass;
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
import com.fenterix.xsd.beans.XSDTypesEnum;
import com.fenterix.xsd.beans.XSDWrapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete bean for the class resource; most members override abstract accessors, and all state
 * lives in the shared model rather than in Java fields.
 */
public class XSDClassImpl extends AbstractXSDClass {

    /**
     * Ten type URIs gathered once and wrapped unmodifiable, so the set returned by
     * getAssociatedTypes is shared by every instance and cannot be changed by callers.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(
            Arrays.asList(R2bHelper.C_MODEL_XSD_CLASS, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_MODEL_HAS_PERSISTENT, R2bHelper.C_MODEL_XSD_ELEMENT, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_ED_RANGE, R2bHelper.C_MODEL_HAS_VISIBILITY, R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_XSDW_XSD_TYPED_ELEMENT, R2bHelper.C_COMMONS_HAS_NAME)));
    /**
     * Single representative type, one of the ten entries in ASSOCIATED_TYPES, for callers that
     * need just one.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_XSD_CLASS;

    /**
     * Binds the bean to an existing identity element inside the given bean space.
     */
    public XSDClassImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    /**
     * Variant without an identity; choosing an identity is left entirely to the superclass
     * constructor.
     */
    public XSDClassImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    /**
     * Returns the shared constant itself, not a copy; it is already unmodifiable, so handing it
     * out directly is enough.
     */
    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    /**
     * Always the same constant, independent of the triples stored for this bean.
     */
    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    /**
     * Replace semantics: removeTriples clears every wrapper triple on this subject before one new
     * triple is added, so after the call the property holds only pXsdWrapper even if the model had
     * several values.
     */
    @Override
    public void setXsdWrapper(XSDWrapper pXsdWrapper) {
        removeTriples(R2bHelper.P_MODEL_XSD_WRAPPER);
        getModel().add(newTriple(R2bHelper.P_MODEL_XSD_WRAPPER, pXsdWrapper));
    }

    /**
     * Takes the first element of the typed value collection, or null when none is stored; if
     * outside edits left several wrappers, the one returned is whichever the iterator yields
     * first.
     */
    @Override
    public XSDWrapper getXsdWrapper() {
        Collection<XSDWrapper> values = getValues(XSDWrapper.class, R2bHelper.P_MODEL_XSD_WRAPPER);
        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Only whole-property removal exists here because the wrapper is handled as single-valued.
     */
    @Override
    public void removeXsdWrapper() {
        removeTriples(R2bHelper.P_MODEL_XSD_WRAPPER);
    }

    /**
     * Matches on subject and predicate only, so it reports true even when the stored object fails
     * isXsdWrapperValid.
     */
    @Override
    public boolean hasXsdWrapper() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_XSD_WRAPPER));
    }

    /**
     * Every stored object must resolve through the bean space to a bean whose runtime class is
     * XSDWrapper or a subtype. A null lookup or any exception from it counts as invalid, the loop
     * stops at the first failure, and an absent property counts as valid.
     */
    @Override
    public boolean isXsdWrapperValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_WRAPPER);
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    // result is overwritten for each value, which only works because the break
                    // below leaves the loop as soon as it turns false.
                    result = XSDWrapper.class.isAssignableFrom(aux.getClass());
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
     * Applies the same three failure cases as isXsdWrapperValid but never stops early, adding an
     * ObjectPropertyRangeViolation for each bad value, so two unresolvable objects give two
     * reasons.
     */
    @Override
    public Collection<InvalidityReason> getXsdWrapperInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_WRAPPER);
        for (Element value : values) {
            // Types are fetched before the lookup so the violation can still report them when
            // getSpace().get throws.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!XSDWrapper.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_XSD_WRAPPER, value, XSDWrapper.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_XSD_WRAPPER, value, XSDWrapper.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_XSD_WRAPPER, value, XSDWrapper.class, types));
            }
        }
        return reasons;
    }

    /**
     * Single-value form of a multi-valued setter: every existing association triple is dropped,
     * leaving pAssociation as the only one.
     */
    @Override
    public void setAssociation(Association pAssociation) {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation));
    }

    /**
     * Bulk replace: removeAssociation runs before the loop, so an empty collection just clears the
     * property. A null collection throws NullPointerException from the for-each after the old
     * values are already gone.
     */
    @Override
    public void setAssociation(Collection<Association> pAssociation) {
        removeAssociation();
        for (Association aux : pAssociation) {
            addAssociation(aux);
        }
    }

    /**
     * Appends without clearing, so repeated calls build up several association triples on the same
     * subject.
     */
    @Override
    public void addAssociation(Association pAssociation) {
        getModel().add(newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation));
    }

    /**
     * Drops only the triple pointing at pAssociation; other associations stay in place.
     */
    @Override
    public void removeAssociation(Association pAssociation) {
        removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation);
    }

    @Override
    public void removeAssociation() {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns an empty collection rather than null when nothing is stored, which is what
     * getOneAssociation relies on.
     */
    @Override
    public Collection<Association> getAssociation() {
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns whichever association the iterator yields first; nothing here fixes an order, so
     * with several associations callers should not depend on which one comes back.
     */
    @Override
    public Association getOneAssociation() {
        Collection<Association> all = getAssociation();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasAssociation() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASSOCIATION));
    }

    /**
     * Uses isAssignableFrom on the resolved bean's class, so subclasses and implementers of
     * Association pass. Example: a value that resolves to an Index bean fails unless that bean's
     * class also implements Association.
     */
    @Override
    public boolean isAssociationValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        for (Element value : values) {
            try {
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
     * Keeps going past the first bad association and adds one violation per offender, which lets
     * getValidity report every problem where isAssociationValid reports only true or false.
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Association.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types));
                    }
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
     * Stores the Boolean as a literal typed XSD.BOOLEAN after clearing old values, which is
     * exactly the datatype the validity checks below demand.
     */
    @Override
    public void setMassiveDeleteAllowed(Boolean pMassiveDeleteAllowed) {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        getModel().add(newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, pMassiveDeleteAllowed, XSD.BOOLEAN));
    }

    /**
     * getValue yields one element or null. A present element is read as a literal and converted
     * with toJava using XSD.BOOLEAN, whatever datatype it actually carries, so an untyped literal
     * is still converted here while the validity check rejects it.
     */
    @Override
    public Boolean getMassiveDeleteAllowed() {
        Element aux = getValue(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeMassiveDeleteAllowed() {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
    }

    /**
     * Presence only; it says nothing about whether the stored object is a well-formed boolean
     * literal.
     */
    @Override
    public boolean hasMassiveDeleteAllowed() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }

    /**
     * A value passes only if it is a literal, carries a datatype, that datatype equals
     * XSD.BOOLEAN, and the datatype mappings accept it. The OR chain short-circuits, so
     * getDatatype is read only when hasDatatype is true, and isValid is consulted only for
     * boolean-typed literals.
     */
    @Override
    public boolean isMassiveDeleteAllowedValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Classifies each bad value by the first failing check, in the order NOT_A_LITERAL, NO_TYPE,
     * WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION. Example: a literal typed XSD.STRING yields
     * WRONG_TYPE and is never passed to getDtMappings().isValid.
     */
    @Override
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // type stays null only when all three literal checks pass, and in that case no
                // reason is added.
                LiteralRangeViolationType type = null;
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(value.asLiteral())) {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Same replace-then-add pattern as the other single-valued boolean setters; the value is
     * always typed XSD.BOOLEAN.
     */
    @Override
    public void setEnumerated(Boolean pEnumerated) {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
        getModel().add(newTriple(R2bHelper.P_MODEL_ENUMERATED, pEnumerated, XSD.BOOLEAN));
    }

    /**
     * Returns null when no triple exists, so callers must tell "unset" apart from false.
     */
    @Override
    public Boolean getEnumerated() {
        Element aux = getValue(R2bHelper.P_MODEL_ENUMERATED);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeEnumerated() {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
    }

    /**
     * True as soon as any enumerated triple exists, even one that getEnumerated could not convert.
     */
    @Override
    public boolean hasEnumerated() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ENUMERATED));
    }

    /**
     * Example: with two values, the first valid and the second a resource, result turns false on
     * the second and the loop breaks; any third value is never looked at.
     */
    @Override
    public boolean isEnumeratedValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * A resource stored here yields NOT_A_LITERAL and skips the datatype tests, because asLiteral
     * is only called in the else branch.
     */
    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Clears all stored flags first, so passing true leaves exactly one flag on this subject.
     */
    @Override
    public void setIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        getModel().add(newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN));
    }

    /**
     * Replaces the whole list: removeIsStoredProcedureResult runs, then each element is added with
     * addIsStoredProcedureResult. Example: passing [true, false] leaves two typed triples.
     */
    @Override
    public void setIsStoredProcedureResult(Collection<Boolean> pIsStoredProcedureResult) {
        removeIsStoredProcedureResult();
        for (Boolean aux : pIsStoredProcedureResult) {
            addIsStoredProcedureResult(aux);
        }
    }

    /**
     * Adds another boolean triple without touching existing ones.
     */
    @Override
    public void addIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        getModel().add(newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN));
    }

    /**
     * Passes XSD.BOOLEAN along with the value so the triple to remove is described the same way
     * add builds it.
     */
    @Override
    public void removeIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        removeTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN);
    }

    @Override
    public void removeIsStoredProcedureResult() {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
    }

    /**
     * Collects converted values into a HashSet, skipping non-literal objects and collapsing equal
     * results. Example: two literals that both convert to true give a single entry.
     */
    @Override
    public Collection<Boolean> getIsStoredProcedureResult() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        Collection<Boolean> values = new HashSet<Boolean>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((Boolean) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN));
            }
        }
        return values;
    }

    /**
     * The source is a HashSet, so with both true and false stored, which one comes back depends on
     * hash iteration order, not on insertion order.
     */
    @Override
    public Boolean getOneIsStoredProcedureResult() {
        Collection<Boolean> all = getIsStoredProcedureResult();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasIsStoredProcedureResult() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }

    /**
     * Each stored flag is checked in turn; an empty property passes because the loop never runs.
     */
    @Override
    public boolean isIsStoredProcedureResultValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Gives one reason for each bad flag; a flag that is a resource is reported as NOT_A_LITERAL.
     */
    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * String setter: clears every name triple, then stores pName typed XSD.STRING.
     */
    @Override
    public void setName(String pName) {
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
    }

    /**
     * Bulk replace for names; an empty collection leaves the bean with no name at all.
     */
    @Override
    public void setName(Collection<String> pName) {
        removeName();
        for (String aux : pName) {
            addName(aux);
        }
    }

    /**
     * Adds a further name triple; names already stored stay.
     */
    @Override
    public void addName(String pName) {
        getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
    }

    /**
     * Targets the triple with this exact string and XSD.STRING datatype; other names are left
     * alone.
     */
    @Override
    public void removeName(String pName) {
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }

    @Override
    public void removeName() {
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    /**
     * Non-literal objects are silently left out, and duplicate strings collapse in the HashSet, so
     * the size can be smaller than the number of name triples.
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
     * Returns null when no literal name exists, even if hasName is true because only non-literal
     * objects are stored.
     */
    @Override
    public String getOneName() {
        Collection<String> all = getName();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    /**
     * Example: if the only name triple points at a resource, this returns true while getName
     * returns an empty set and isNameValid returns false.
     */
    @Override
    public boolean hasName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }

    /**
     * Requires XSD.STRING as the exact datatype; a literal that carries a different datatype fails
     * here even when its text would pass as a name.
     */
    @Override
    public boolean isNameValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Example: one untyped name and one resource give two reasons, NO_TYPE and NOT_A_LITERAL.
     */
    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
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
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Single-valued string: any earlier namespace is removed before the new literal is added.
     */
    @Override
    public void setXsdNamespace(String pXsdNamespace) {
        removeTriples(R2bHelper.P_MODEL_XSD_NAMESPACE);
        getModel().add(newTriple(R2bHelper.P_MODEL_XSD_NAMESPACE, pXsdNamespace, XSD.STRING));
    }

    /**
     * Converts the stored literal with XSD.STRING and casts the result to String; null when
     * nothing is stored.
     */
    @Override
    public String getXsdNamespace() {
        Element aux = getValue(R2bHelper.P_MODEL_XSD_NAMESPACE);
        return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
    }

    @Override
    public void removeXsdNamespace() {
        removeTriples(R2bHelper.P_MODEL_XSD_NAMESPACE);
    }

    /**
     * Pattern match on subject and predicate; the namespace text itself is not inspected.
     */
    @Override
    public boolean hasXsdNamespace() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_XSD_NAMESPACE));
    }

    /**
     * Same literal rules as the other string properties; it returns on the first value that fails.
     */
    @Override
    public boolean isXsdNamespaceValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_NAMESPACE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * A literal whose datatype is XSD.BOOLEAN lands in the WRONG_TYPE branch here, since only
     * XSD.STRING is accepted.
     */
    @Override
    public Collection<InvalidityReason> getXsdNamespaceInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_NAMESPACE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_XSD_NAMESPACE, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_XSD_NAMESPACE, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * The enum value is stored as an object reference, not as a literal, so the validity checks
     * resolve it as a bean.
     */
    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility));
    }

    /**
     * Takes the first visibility the typed collection returns, or null.
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility() {
        Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeVisibility() {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    /**
     * Reports presence only, even if the stored object does not resolve to a
     * VisibilityPropertyTypeEnum bean.
     */
    @Override
    public boolean hasVisibility() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }

    /**
     * Valid only when the bean space resolves the object to a bean whose class is
     * VisibilityPropertyTypeEnum or a subtype; a plain literal stored here normally fails, through
     * a null lookup or an exception.
     */
    @Override
    public boolean isVisibilityValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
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
     * Uses ObjectPropertyRangeViolation rather than a literal violation, in keeping with the
     * reference storage used by setVisibility.
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        for (Element value : values) {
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
     * Boolean flag with replace semantics; stored typed XSD.BOOLEAN.
     */
    @Override
    public void setNillable(Boolean pNillable) {
        removeTriples(R2bHelper.P_MODEL_NILLABLE);
        getModel().add(newTriple(R2bHelper.P_MODEL_NILLABLE, pNillable, XSD.BOOLEAN));
    }

    /**
     * null means no flag is stored at all, not false.
     */
    @Override
    public Boolean getNillable() {
        Element aux = getValue(R2bHelper.P_MODEL_NILLABLE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeNillable() {
        removeTriples(R2bHelper.P_MODEL_NILLABLE);
    }

    @Override
    public boolean hasNillable() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_NILLABLE));
    }

    /**
     * The third test, getDtMappings().isValid, is the only check that looks at the lexical form;
     * the first two look at node kind and datatype alone.
     */
    @Override
    public boolean isNillableValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_NILLABLE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * At most one reason per stored value, because the else-if chain picks a single violation
     * type.
     */
    @Override
    public Collection<InvalidityReason> getNillableInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_NILLABLE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_NILLABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_NILLABLE, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Replaces every index with this single one.
     */
    @Override
    public void setIndex(Index pIndex) {
        removeTriples(R2bHelper.P_MODEL_INDEX);
        getModel().add(newTriple(R2bHelper.P_MODEL_INDEX, pIndex));
    }

    /**
     * Clears the indexes first, then adds each element in iteration order.
     */
    @Override
    public void setIndex(Collection<Index> pIndex) {
        removeIndex();
        for (Index aux : pIndex) {
            addIndex(aux);
        }
    }

    /**
     * Accumulates; calling it twice with different indexes leaves two triples.
     */
    @Override
    public void addIndex(Index pIndex) {
        getModel().add(newTriple(R2bHelper.P_MODEL_INDEX, pIndex));
    }

    /**
     * Removes one index reference; the others and the rest of the bean stay untouched.
     */
    @Override
    public void removeIndex(Index pIndex) {
        removeTriple(R2bHelper.P_MODEL_INDEX, pIndex);
    }

    @Override
    public void removeIndex() {
        removeTriples(R2bHelper.P_MODEL_INDEX);
    }

    /**
     * Typed lookup of all index references; empty when none is stored.
     */
    @Override
    public Collection<Index> getIndex() {
        return getValues(Index.class, R2bHelper.P_MODEL_INDEX);
    }

    /**
     * First index from the collection's iterator, or null when there are none.
     */
    @Override
    public Index getOneIndex() {
        Collection<Index> all = getIndex();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasIndex() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDEX));
    }

    /**
     * Stops at the first index that fails to resolve to an Index bean.
     */
    @Override
    public boolean isIndexValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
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
     * Reports each failing index separately, including those whose lookup threw.
     */
    @Override
    public Collection<InvalidityReason> getIndexInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Index.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types));
                    }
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
     * Single reference to a properties list; any earlier reference is dropped first.
     */
    @Override
    public void setProperties(ListProperties pProperties) {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
        getModel().add(newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties));
    }

    /**
     * Returns the first typed value or null, matching the other single-valued references.
     */
    @Override
    public ListProperties getProperties() {
        Collection<ListProperties> values = getValues(ListProperties.class, R2bHelper.P_MODEL_PROPERTIES);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeProperties() {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }

    @Override
    public boolean hasProperties() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PROPERTIES));
    }

    /**
     * Resolution through getSpace().get decides validity; a lookup that throws is caught and
     * treated as invalid rather than passed on.
     */
    @Override
    public boolean isPropertiesValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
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
     * Types are collected before the lookup so each violation records what the model says the
     * object is.
     */
    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!ListProperties.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types));
                    }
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
     * Stores the logical-delete flag as a boolean literal after clearing old ones.
     */
    @Override
    public void setLogicDelete(Boolean pLogicDelete) {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
        getModel().add(newTriple(R2bHelper.P_MODEL_LOGIC_DELETE, pLogicDelete, XSD.BOOLEAN));
    }

    /**
     * Reads with getValue and converts through toJava using XSD.BOOLEAN, which presumes the stored
     * element is a literal.
     */
    @Override
    public Boolean getLogicDelete() {
        Element aux = getValue(R2bHelper.P_MODEL_LOGIC_DELETE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeLogicDelete() {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
    }

    @Override
    public boolean hasLogicDelete() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LOGIC_DELETE));
    }

    /**
     * Passes vacuously when the property is absent, so it cannot tell "unset" from "valid".
     */
    @Override
    public boolean isLogicDeleteValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Example: a flag literal with no datatype yields NO_TYPE, and the WRONG_TYPE and lexical
     * tests are skipped for it.
     */
    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Replace-then-add for the ordered-class flag.
     */
    @Override
    public void setIsOrderedClass(Boolean pIsOrderedClass) {
        removeTriples(R2bHelper.P_MODEL_IS_ORDERED_CLASS);
        getModel().add(newTriple(R2bHelper.P_MODEL_IS_ORDERED_CLASS, pIsOrderedClass, XSD.BOOLEAN));
    }

    /**
     * Boolean or null; null when no flag triple exists.
     */
    @Override
    public Boolean getIsOrderedClass() {
        Element aux = getValue(R2bHelper.P_MODEL_IS_ORDERED_CLASS);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeIsOrderedClass() {
        removeTriples(R2bHelper.P_MODEL_IS_ORDERED_CLASS);
    }

    @Override
    public boolean hasIsOrderedClass() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_ORDERED_CLASS));
    }

    /**
     * Short-circuits both inside the OR chain and through the break, so at most one failing value
     * is examined.
     */
    @Override
    public boolean isIsOrderedClassValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_ORDERED_CLASS);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Lists every bad flag, unlike the boolean check above.
     */
    @Override
    public Collection<InvalidityReason> getIsOrderedClassInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_ORDERED_CLASS);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_ORDERED_CLASS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_ORDERED_CLASS, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Single boolean, typed XSD.BOOLEAN, previous values cleared.
     */
    @Override
    public void setExportable(Boolean pExportable) {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
        getModel().add(newTriple(R2bHelper.P_MODEL_EXPORTABLE, pExportable, XSD.BOOLEAN));
    }

    /**
     * Conversion goes through the shared datatype mappings, so the Boolean returned is whatever
     * toJava produces for XSD.BOOLEAN.
     */
    @Override
    public Boolean getExportable() {
        Element aux = getValue(R2bHelper.P_MODEL_EXPORTABLE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeExportable() {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
    }

    @Override
    public boolean hasExportable() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_EXPORTABLE));
    }

    /**
     * Same three literal conditions as the other boolean flags; failure on any one ends the scan.
     */
    @Override
    public boolean isExportableValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Collects one violation per offending value; an empty set means every stored value passed.
     */
    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Clears every database name triple, then stores one string literal.
     */
    @Override
    public void setDbName(String pDbName) {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
    }

    /**
     * Bulk replace; removeDbName runs before any element is added.
     */
    @Override
    public void setDbName(Collection<String> pDbName) {
        removeDbName();
        for (String aux : pDbName) {
            addDbName(aux);
        }
    }

    /**
     * Adds another database name alongside the existing ones.
     */
    @Override
    public void addDbName(String pDbName) {
        getModel().add(newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING));
    }

    /**
     * Removes the triple whose object is this string typed XSD.STRING.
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
     * Non-literal objects are skipped and duplicates collapse; example: two triples holding the
     * same string give a one-element set.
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
     * Picks an arbitrary element from the HashSet when several names exist.
     */
    @Override
    public String getOneDbName() {
        Collection<String> all = getDbName();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasDbName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * Requires each database name to be an XSD.STRING literal that the mappings accept.
     */
    @Override
    public boolean isDbNameValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Each bad name yields a LiteralRangeViolation naming P_MODEL_DB_NAME and XSD.STRING as the
     * expected range.
     */
    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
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
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Single parent reference; an earlier parent is removed before the new one is linked.
     */
    @Override
    public void setParent(Model pParent) {
        removeTriples(R2bHelper.P_MODEL_PARENT);
        getModel().add(newTriple(R2bHelper.P_MODEL_PARENT, pParent));
    }

    /**
     * Returns the first parent in the typed collection, or null.
     */
    @Override
    public Model getParent() {
        Collection<Model> values = getValues(Model.class, R2bHelper.P_MODEL_PARENT);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeParent() {
        removeTriples(R2bHelper.P_MODEL_PARENT);
    }

    @Override
    public boolean hasParent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PARENT));
    }

    /**
     * The parent must resolve to a Model bean; a lookup that returns null, such as for an identity
     * with no bean, fails.
     */
    @Override
    public boolean isParentValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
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
     * One violation per parent reference that fails to resolve to a Model.
     */
    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Model.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types));
                    }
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
     * Boolean flag with replace semantics, typed XSD.BOOLEAN.
     */
    @Override
    public void setInternalClass(Boolean pInternalClass) {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
        getModel().add(newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS, pInternalClass, XSD.BOOLEAN));
    }

    /**
     * null when absent; a stored literal is converted whatever its actual datatype.
     */
    @Override
    public Boolean getInternalClass() {
        Element aux = getValue(R2bHelper.P_MODEL_INTERNAL_CLASS);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeInternalClass() {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
    }

    @Override
    public boolean hasInternalClass() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INTERNAL_CLASS));
    }

    /**
     * Stops at the first bad internal-class value.
     */
    @Override
    public boolean isInternalClassValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reason collection mirrors the other boolean flags, with P_MODEL_INTERNAL_CLASS recorded as
     * the property.
     */
    @Override
    public Collection<InvalidityReason> getInternalClassInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Single string; any previous XSD name is cleared first.
     */
    @Override
    public void setXsdName(String pXsdName) {
        removeTriples(R2bHelper.P_MODEL_XSD_NAME);
        getModel().add(newTriple(R2bHelper.P_MODEL_XSD_NAME, pXsdName, XSD.STRING));
    }

    /**
     * Reads one value through getValue and converts it with XSD.STRING.
     */
    @Override
    public String getXsdName() {
        Element aux = getValue(R2bHelper.P_MODEL_XSD_NAME);
        return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
    }

    @Override
    public void removeXsdName() {
        removeTriples(R2bHelper.P_MODEL_XSD_NAME);
    }

    @Override
    public boolean hasXsdName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_XSD_NAME));
    }

    /**
     * Datatype must be XSD.STRING exactly; untyped literals fail.
     */
    @Override
    public boolean isXsdNameValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_NAME);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Example: a resource stored as the XSD name gives NOT_A_LITERAL with XSD.STRING as the
     * expected range.
     */
    @Override
    public Collection<InvalidityReason> getXsdNameInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_XSD_NAME);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_XSD_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_XSD_NAME, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Boolean flag, replace semantics.
     */
    @Override
    public void setAuxiliarData(Boolean pAuxiliarData) {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
        getModel().add(newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA, pAuxiliarData, XSD.BOOLEAN));
    }

    /**
     * Returns null rather than false when the flag is absent.
     */
    @Override
    public Boolean getAuxiliarData() {
        Element aux = getValue(R2bHelper.P_MODEL_AUXILIAR_DATA);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAuxiliarData() {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
    }

    @Override
    public boolean hasAuxiliarData() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUXILIAR_DATA));
    }

    /**
     * A single bad value makes the whole property invalid.
     */
    @Override
    public boolean isAuxiliarDataValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Gathers every bad value, with the violation type chosen by the first failing check.
     */
    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Single string; earlier WSDL namespaces are cleared before the new one is stored.
     */
    @Override
    public void setWsdlNamespace(String pWsdlNamespace) {
        removeTriples(R2bHelper.P_MODEL_WSDL_NAMESPACE);
        getModel().add(newTriple(R2bHelper.P_MODEL_WSDL_NAMESPACE, pWsdlNamespace, XSD.STRING));
    }

    /**
     * Casts the converted value to String; null when nothing is stored.
     */
    @Override
    public String getWsdlNamespace() {
        Element aux = getValue(R2bHelper.P_MODEL_WSDL_NAMESPACE);
        return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
    }

    @Override
    public void removeWsdlNamespace() {
        removeTriples(R2bHelper.P_MODEL_WSDL_NAMESPACE);
    }

    @Override
    public boolean hasWsdlNamespace() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_WSDL_NAMESPACE));
    }

    /**
     * Same string rules as the other string properties, including the lexical check by the
     * datatype mappings.
     */
    @Override
    public boolean isWsdlNamespaceValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_WSDL_NAMESPACE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * One LiteralRangeViolation per bad namespace value.
     */
    @Override
    public Collection<InvalidityReason> getWsdlNamespaceInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_WSDL_NAMESPACE);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_WSDL_NAMESPACE, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_WSDL_NAMESPACE, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Boolean persistence flag, stored typed XSD.BOOLEAN after clearing old values.
     */
    @Override
    public void setPersistent(Boolean pPersistent) {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
        getModel().add(newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN));
    }

    /**
     * Returns the converted flag, or null when it is unset.
     */
    @Override
    public Boolean getPersistent() {
        Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removePersistent() {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    }

    @Override
    public boolean hasPersistent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
    }

    /**
     * Fails fast on the first value that is not an accepted XSD.BOOLEAN literal.
     */
    @Override
    public boolean isPersistentValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Lists each bad value; an absent property gives an empty set.
     */
    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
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
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Stores the type enum as an object reference under P_XSDW_XSD_TYPE, replacing every earlier
     * type.
     */
    public void setXsdType(XSDTypesEnum pXsdType) {
        removeTriples(R2bHelper.P_XSDW_XSD_TYPE);
        getModel().add(newTriple(R2bHelper.P_XSDW_XSD_TYPE, pXsdType));
    }

    /**
     * Bulk replace of the XSD types; old values are removed before any new one is added.
     */
    public void setXsdType(Collection<XSDTypesEnum> pXsdType) {
        removeXsdType();
        for (XSDTypesEnum aux : pXsdType) {
            addXsdType(aux);
        }
    }

    /**
     * Adds a further type reference without clearing.
     */
    public void addXsdType(XSDTypesEnum pXsdType) {
        getModel().add(newTriple(R2bHelper.P_XSDW_XSD_TYPE, pXsdType));
    }

    /**
     * Removes the one triple referring to pXsdType.
     */
    public void removeXsdType(XSDTypesEnum pXsdType) {
        removeTriple(R2bHelper.P_XSDW_XSD_TYPE, pXsdType);
    }

    public void removeXsdType() {
        removeTriples(R2bHelper.P_XSDW_XSD_TYPE);
    }

    /**
     * All type references converted to XSDTypesEnum through the typed getValues.
     */
    public Collection<XSDTypesEnum> getXsdType() {
        return getValues(XSDTypesEnum.class, R2bHelper.P_XSDW_XSD_TYPE);
    }

    /**
     * First type from the collection's iterator, or null.
     */
    public XSDTypesEnum getOneXsdType() {
        Collection<XSDTypesEnum> all = getXsdType();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    /**
     * Presence of any type triple, checked on subject and predicate only.
     */
    public boolean hasXsdType() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_XSDW_XSD_TYPE));
    }

    /**
     * Each type reference must resolve to a bean assignable to XSDTypesEnum; exceptions during
     * lookup count as invalid.
     */
    public boolean isXsdTypeValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_XSDW_XSD_TYPE);
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = XSDTypesEnum.class.isAssignableFrom(aux.getClass());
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
     * Reports every unresolvable or mistyped type reference, carrying the model's types for each
     * value.
     */
    public Collection<InvalidityReason> getXsdTypeInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_XSDW_XSD_TYPE);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!XSDTypesEnum.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_XSDW_XSD_TYPE, value, XSDTypesEnum.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_XSDW_XSD_TYPE, value, XSDTypesEnum.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_XSDW_XSD_TYPE, value, XSDTypesEnum.class, types));
            }
        }
        return reasons;
    }

    /**
     * Single reference to an individuals list; replaces any earlier reference.
     */
    @Override
    public void setIndividuals(ListNativeIndividuals pIndividuals) {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
        getModel().add(newTriple(R2bHelper.P_MODEL_INDIVIDUALS, pIndividuals));
    }

    /**
     * First typed value or null.
     */
    @Override
    public ListNativeIndividuals getIndividuals() {
        Collection<ListNativeIndividuals> values = getValues(ListNativeIndividuals.class, R2bHelper.P_MODEL_INDIVIDUALS);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeIndividuals() {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
    }

    @Override
    public boolean hasIndividuals() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDIVIDUALS));
    }

    /**
     * Requires resolution to a ListNativeIndividuals bean; stops at the first failure.
     */
    @Override
    public boolean isIndividualsValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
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
     * Violations name ListNativeIndividuals as the expected class for each bad reference.
     */
    @Override
    public Collection<InvalidityReason> getIndividualsInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
        for (Element value : values) {
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!ListNativeIndividuals.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types));
                    }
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
     * Audit flag stored as a boolean literal after clearing old values.
     */
    @Override
    public void setAudit(Boolean pAudit) {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
        getModel().add(newTriple(R2bHelper.P_MODEL_AUDIT, pAudit, XSD.BOOLEAN));
    }

    /**
     * null when unset; otherwise the value produced by the datatype mappings for XSD.BOOLEAN.
     */
    @Override
    public Boolean getAudit() {
        Element aux = getValue(R2bHelper.P_MODEL_AUDIT);
        return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAudit() {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
    }

    @Override
    public boolean hasAudit() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_AUDIT));
    }

    /**
     * An absent audit flag passes; only stored values are checked.
     */
    @Override
    public boolean isAuditValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * One reason per bad audit value.
     */
    @Override
    public Collection<InvalidityReason> getAuditInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Clears every description, then stores one XSD.STRING literal.
     */
    @Override
    public void setDescription(String pDescription) {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
    }

    /**
     * Replaces all descriptions with the given ones; an empty collection leaves none.
     */
    @Override
    public void setDescription(Collection<String> pDescription) {
        removeDescription();
        for (String aux : pDescription) {
            addDescription(aux);
        }
    }

    /**
     * Appends a description without removing existing ones.
     */
    @Override
    public void addDescription(String pDescription) {
        getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
    }

    /**
     * Removes only the matching description literal.
     */
    @Override
    public void removeDescription(String pDescription) {
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }

    @Override
    public void removeDescription() {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    /**
     * Literal descriptions converted to strings in a HashSet; non-literals are skipped and
     * duplicates collapse.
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
     * Arbitrary element when several descriptions exist, since the source is a HashSet.
     */
    @Override
    public String getOneDescription() {
        Collection<String> all = getDescription();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasDescription() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }

    /**
     * Last term in isValid, so it runs only when every other property has already passed.
     */
    @Override
    public boolean isDescriptionValid() {
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Last collector run by getValidity; its reasons are added after all the others.
     */
    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        boolean result = true;
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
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
                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
                }
            }
        }
        return reasons;
    }

    /**
     * Returns an immutable empty set, so callers cannot add to it, and no property is marked
     * restricted for this bean.
     */
    protected Collection<URIRef> getRestrictedProperties() {
        return Collections.emptySet();
    }

    /**
     * Short-circuit AND over the 25 per-property checks in a fixed order. Example: if isNameValid
     * is false, the checks from isXsdNamespaceValid through isDescriptionValid never run. With no
     * properties stored every check passes and the result is true.
     */
    public boolean isValid() {
        return isXsdWrapperValid()
                && isAssociationValid()
                && isMassiveDeleteAllowedValid()
                && isEnumeratedValid()
                && isIsStoredProcedureResultValid()
                && isNameValid()
                && isXsdNamespaceValid()
                && isVisibilityValid()
                && isNillableValid()
                && isIndexValid()
                && isPropertiesValid()
                && isLogicDeleteValid()
                && isIsOrderedClassValid()
                && isExportableValid()
                && isDbNameValid()
                && isParentValid()
                && isInternalClassValid()
                && isXsdNameValid()
                && isAuxiliarDataValid()
                && isWsdlNamespaceValid()
                && isPersistentValid()
                && isXsdTypeValid()
                && isIndividualsValid()
                && isAuditValid()
                && isDescriptionValid();
    }

    /**
     * Unlike isValid, runs all 25 reason collectors whatever earlier ones found, in the same
     * property order, and copies each reason into a new Validity. A bean whose name and parent are
     * both bad therefore reports both problems.
     */
    public Validity getValidity() {
        Validity validity = new Validity();
        for (InvalidityReason reason : getXsdWrapperInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getMassiveDeleteAllowedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getEnumeratedInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getIsStoredProcedureResultInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getXsdNamespaceInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getVisibilityInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getNillableInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getIndexInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getPropertiesInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getLogicDeleteInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getIsOrderedClassInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getExportableInvalidityReasons()) {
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
        for (InvalidityReason reason : getXsdNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getAuxiliarDataInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getWsdlNamespaceInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getPersistentInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getXsdTypeInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getIndividualsInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getAuditInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        return validity;
    }
}
