/*
 * Stores the properties of one bean as triples in its enclosing model, so the model, not Java
 * fields, holds all the state, keyed on the bean's identity. Single-valued setters clear every
 * stored value of a predicate before adding one, while the collection setters, add and remove
 * methods keep several values. Boolean and string properties are written and checked as typed
 * literals; the rest are references that must resolve through the bean space to a bean of the
 * expected class. For each property, a yes-or-no check stops at the first bad value and a reasons
 * method lists every bad value; isValid chains the checks and getValidity gathers all the reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractImportedClass;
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
 * <p>Description: Bean to represent an imported class.</p>
 */
public class ImportedClassImpl extends AbstractImportedClass {

    /**
     * Every type URI this bean reports through getAssociatedTypes: eight constants collected in a
     * HashSet, so any repeat would collapse, then wrapped unmodifiable so that the one shared
     * static instance cannot be changed by any caller. Changing the members here changes what
     * every instance of this class reports.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
            new HashSet<URIRef>(
            Arrays.asList(
                    R2bHelper.C_MODEL_IMPORTED_CLASS,
                    R2bHelper.C_MODEL_MODEL_ELEMENT,
                    R2bHelper.C_MODEL_HAS_PERSISTENT,
                    R2bHelper.C_MODEL_HAS_DB_NAME,
                    R2bHelper.C_ED_RANGE,
                    R2bHelper.C_MODEL_HAS_VISIBILITY,
                    R2bHelper.C_COMMONS_HAS_DESCRIPTION,
                    R2bHelper.C_COMMONS_HAS_NAME)));
    /**
     * The single type returned by getOneAssociatedType. It is also a member of ASSOCIATED_TYPES,
     * so the two methods agree on the imported-class type.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_IMPORTED_CLASS;

    /**
     * Class constructor.
     * @param pBeanSpace Enclosing bean space.
     * @param pIdentity Element identifying the newly created bean.
     */
    public ImportedClassImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        // Binds the bean to an existing identity element in the given space. Every accessor below
        // reads and writes triples matched on getIdentity(), so the instance keeps no property
        // values of its own.
        super(pBeanSpace, pIdentity);
    }

    /**
     * Class constructor.
     * @param pBeanSpace Enclosing bean space.
     */
    public ImportedClassImpl(RdfBeanSpace pBeanSpace) {
        // Passes only the space, so whatever getIdentity() later returns, and therefore which
        // triples the accessors touch, comes from the superclass constructor.
        super(pBeanSpace);
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. A caller that tries to add or remove
     * elements gets an UnsupportedOperationException.
     */
    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    /**
     * A constant lookup with no model access, so it answers even before any triple about this bean
     * exists.
     */
    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    @Override
    public void setProperties(ListProperties pProperties) {
        // Clearing first keeps this property single-valued. If the model held two values, both go
        // before the new one is added, leaving one triple for the predicate.
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
        // The model's add takes an array of triples, so the one new triple is wrapped in a
        // one-element array.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties)});
    }

    @Override
    public ListProperties getProperties() {
        // getValues converts the stored elements to ListProperties beans. With no value the
        // collection is empty and the getter answers null instead of throwing. With more than one
        // value, which may happen if the model was edited outside setProperties, only the first
        // element the collection yields is returned.
        Collection<ListProperties> values = getValues(ListProperties.class,
                R2bHelper.P_MODEL_PROPERTIES);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeProperties() {
        // Drops every triple of this predicate, not only the one the getter would return, so
        // hasProperties is false afterwards.
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }

    @Override
    public boolean hasProperties() {
        // Tests only for presence, through a subject-predicate pattern on this bean's identity. It
        // is true even when the stored value would fail isPropertiesValid.
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_PROPERTIES));
    }

    @Override
    public boolean isPropertiesValid() {
        // Object-valued check: each stored element must resolve in the bean space to an instance
        // of ListProperties. An empty value list leaves result at true, so a missing property
        // counts as valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;

        for (Element value : values) {
            try {
                // The lookup goes through the space, not the model, so a value is valid only if
                // the space can supply a bean for it.
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    // isAssignableFrom also accepts subclasses and implementations of
                    // ListProperties. A null bean is handled as a failure in the else branch.
                    result = ListProperties.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                result = false;
            }

            // Stops at the first failing value, and later values are not resolved. The answer is
            // yes or no and tells nothing of how many values are bad.
            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons() {
        // Unlike the boolean check, this walks every value and adds a reason for each one that
        // fails. The HashSet starts with capacity 3 and grows as needed.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;

        for (Element value : values) {
            // The types are read before the try so that every reason can carry them. Because this
            // call sits outside the try, an exception from getTypes propagates instead of becoming
            // a violation.
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                // A bean of the wrong class, no bean at all, and an exception during resolution
                // all produce the same ObjectPropertyRangeViolation. A caller cannot tell these
                // three cases apart from the reason alone.
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!ListProperties.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES,
                                value, ListProperties.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES,
                            value, ListProperties.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES,
                        value, ListProperties.class, types));
            }
        }

        // Empty when the property is absent or when every value resolves to a ListProperties bean.
        return reasons;
    }

    /**
     * Association can hold several values, but this overload replaces all of them with the single
     * given association.
     */
    @Override
    public void setAssociation(Association pAssociation) {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_ASSOCIATION,
                pAssociation)});
    }

    @Override
    public void setAssociation(Collection<Association> pAssociation) {
        // Clearing before the loop makes this overload a full replacement. An empty collection
        // leaves the property with no values.
        removeAssociation();

        for (Association aux : pAssociation) {
            // Each element goes through addAssociation, so elements are added in the collection's
            // iteration order.
            addAssociation(aux);
        }
    }

    @Override
    public void addAssociation(Association pAssociation) {
        // Adds without removing, so existing associations stay. This is what lets the property
        // hold several values.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_ASSOCIATION,
                pAssociation)});
    }

    @Override
    public void removeAssociation(Association pAssociation) {
        // Removes only the triple that pairs this bean with the given association. Other
        // associations stay.
        removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation);
    }

    @Override
    public void removeAssociation() {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    @Override
    public Collection<Association> getAssociation() {
        // Returns every stored association, converted by getValues. getOneAssociation calls
        // isEmpty on this result, so it relies on the result not being null.
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }

    @Override
    public Association getOneAssociation() {
        Collection<Association> all = getAssociation();
        // Picks whichever association the collection yields first. With several values, which one
        // that is depends on the order getValues produces.
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasAssociation() {
        // True as soon as one association triple exists, even if that value fails
        // isAssociationValid.
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_ASSOCIATION));
    }

    @Override
    public boolean isAssociationValid() {
        // The same resolve-and-check loop as for properties, here requiring Association beans. A
        // multi-valued property is valid only if every value passes, not just one.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;

        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    // Each value overwrites result, but the break below stops on the first false.
                    // A later good value therefore can never hide an earlier bad one.
                    result = Association.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
        // Collects an ObjectPropertyRangeViolation for each failing association, naming the
        // predicate, the offending element, the expected class and the element's types from the
        // model.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;

        for (Element value : values) {
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!Association.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION,
                                value, Association.class, types));
                    }
                } else {
                    // A null bean means the space had nothing for this element. It gets the same
                    // reason as a bean of the wrong class.
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION,
                            value, Association.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION,
                        value, Association.class, types));
            }
        }

        return reasons;
    }

    @Override
    public void setLogicDelete(Boolean pLogicDelete) {
        // Boolean flags are written as literals typed xsd:boolean through newTriple. The removal
        // first keeps the logic-delete flag to one value.
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_LOGIC_DELETE,
                pLogicDelete, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getLogicDelete() {
        // getValue gives one stored element or null. Only when an element exists is its lexical
        // value converted as xsd:boolean by the datatype mappings and cast to Boolean.
        Element aux = getValue(R2bHelper.P_MODEL_LOGIC_DELETE);
        // Precondition: the stored element is a literal whose lexical form the mappings accept for
        // xsd:boolean. isLogicDeleteValid tests exactly these conditions.
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeLogicDelete() {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
    }

    @Override
    public boolean hasLogicDelete() {
        // True for any stored triple of this predicate, whatever its datatype, so hasLogicDelete
        // can be true while getLogicDelete cannot convert the value.
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_LOGIC_DELETE));
    }

    @Override
    public boolean isLogicDeleteValid() {
        // Literal check in three steps per value: the value must be a literal, carry a datatype
        // equal to xsd:boolean, and have a lexical form the datatype mappings accept. The || chain
        // stops at the first failing test, so isValid only runs on a literal already typed
        // xsd:boolean.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;

        for (Element value : values) {
            // A non-literal, such as a URI reference stored under this predicate, fails at once
            // without any datatype test.
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons() {
        // Gives each bad value one LiteralRangeViolationType, tested in the same order as
        // isLogicDeleteValid, so the reported kind is the first test the value fails.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                // Example: a URI reference stored under this predicate gives NOT_A_LITERAL, and
                // the datatype tests are skipped.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // Stays null only when all three tests pass, which is the one case that adds no
                // reason.
                LiteralRangeViolationType type = null;

                // Example: an untyped literal true gives NO_TYPE. A literal true typed xsd:string
                // gives WRONG_TYPE. A literal typed xsd:boolean whose text the mappings reject
                // gives WRONG_LEXICAL_REPRESENTATION.
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(value.asLiteral())) {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }

                if (type != null) {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setReferencedClass(Class pReferencedClass) {
        // Referenced class is single-valued and object-valued: the given bean replaces any
        // reference stored before.
        removeTriples(R2bHelper.P_MODEL_REFERENCED_CLASS);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_REFERENCED_CLASS,
                pReferencedClass)});
    }

    @Override
    public Class getReferencedClass() {
        // getValues converts the stored elements to the Class type of this property. The getter
        // answers null when nothing is stored.
        Collection<Class> values = getValues(Class.class,
                R2bHelper.P_MODEL_REFERENCED_CLASS);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeReferencedClass() {
        removeTriples(R2bHelper.P_MODEL_REFERENCED_CLASS);
    }

    @Override
    public boolean hasReferencedClass() {
        // Presence only, as for the other properties. Whether the reference resolves is left to
        // isReferencedClassValid.
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_REFERENCED_CLASS));
    }

    @Override
    public boolean isReferencedClassValid() {
        // Requires each stored element to resolve to a bean whose class is assignable to Class.
        // Any element that cannot be resolved, or whose lookup throws, makes the whole property
        // invalid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_REFERENCED_CLASS);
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
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getReferencedClassInvalidityReasons() {
        // Each reason names the predicate, the element, Class as the expected range and the
        // element's types. The types show what the element was declared as instead.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_REFERENCED_CLASS);
        boolean result = true;

        for (Element value : values) {
            // getTypes reads from this bean's model, not from the space, so the types reflect the
            // stored triples even when resolution fails.
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!Class.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_CLASS,
                                value, Class.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_CLASS,
                            value, Class.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_REFERENCED_CLASS,
                        value, Class.class, types));
            }
        }

        return reasons;
    }

    @Override
    public void setMassiveDeleteAllowed(Boolean pMassiveDeleteAllowed) {
        // Replacing any earlier flag means that a repeated call with the same value still leaves
        // one triple.
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED,
                pMassiveDeleteAllowed, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getMassiveDeleteAllowed() {
        // A missing flag gives null, not Boolean.FALSE, so an unset flag and a false flag are
        // different results.
        Element aux = getValue(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeMassiveDeleteAllowed() {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
    }

    @Override
    public boolean hasMassiveDeleteAllowed() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }

    @Override
    public boolean isMassiveDeleteAllowedValid() {
        // For every literal check here the expected datatype is fixed per property: xsd:boolean
        // for the flags, and xsd:string for name, database name and description.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons() {
        // Reports every failing value, whereas isMassiveDeleteAllowedValid stops after the first.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setEnumerated(Boolean pEnumerated) {
        // Single-valued boolean flag, written the same way as the other flags under its own
        // predicate.
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_ENUMERATED,
                pEnumerated, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getEnumerated() {
        Element aux = getValue(R2bHelper.P_MODEL_ENUMERATED);
        // The cast to Boolean relies on toJava returning a Boolean when asked for XSD.BOOLEAN.
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeEnumerated() {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);
    }

    @Override
    public boolean hasEnumerated() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_ENUMERATED));
    }

    @Override
    public boolean isEnumeratedValid() {
        // An empty value set is valid, so this check does not require the enumerated flag to be
        // present.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons() {
        // Returns an empty set for a missing flag or a single well-formed xsd:boolean literal.
        // Anything else yields a LiteralRangeViolation for each bad value.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        // Although this flag can hold several values, this overload leaves only the given value.
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT,
                pIsStoredProcedureResult, XSD.BOOLEAN)});
    }

    @Override
    public void setIsStoredProcedureResult(Collection<Boolean> pIsStoredProcedureResult) {
        // Full replacement: it clears, then adds each Boolean through addIsStoredProcedureResult.
        // An empty collection leaves no value.
        removeIsStoredProcedureResult();

        for (Boolean aux : pIsStoredProcedureResult) {
            addIsStoredProcedureResult(aux);
        }
    }

    @Override
    public void addIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        // Adds another xsd:boolean literal without removing earlier ones, so the model can hold
        // several values for this flag at once.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT,
                pIsStoredProcedureResult, XSD.BOOLEAN)});
    }

    @Override
    public void removeIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        // Passes the datatype along, so the triple to remove is the one holding this value as an
        // xsd:boolean literal.
        removeTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN);
    }

    @Override
    public void removeIsStoredProcedureResult() {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
    }

    @Override
    public Collection<Boolean> getIsStoredProcedureResult() {
        // Elements that are not literals are skipped silently here. They show up only in the
        // validity check and its reasons method.
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        // Sized to the number of stored elements. As a HashSet it collapses values that convert to
        // equal Booleans, so the result can be smaller than the number of triples.
        Collection<Boolean> values = new HashSet<Boolean>(literals.size());

        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((Boolean) getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.BOOLEAN));
            }
        }

        return values;
    }

    @Override
    public Boolean getOneIsStoredProcedureResult() {
        // HashSet iteration order is unspecified, so when both true and false are stored, the code
        // does not define which one is returned.
        Collection<Boolean> all = getIsStoredProcedureResult();
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasIsStoredProcedureResult() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }

    @Override
    public boolean isIsStoredProcedureResultValid() {
        // Every stored value must pass, so a single badly typed literal among good ones makes the
        // flag invalid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons() {
        // Walks all values, so a mix of good and bad literals yields reasons only for the bad
        // ones.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setExportable(Boolean pExportable) {
        // Single-valued boolean: any earlier exportable values are removed before the new literal
        // is added.
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_EXPORTABLE,
                pExportable, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getExportable() {
        // Returns null when nothing is stored. Otherwise it returns the converted value of the
        // element getValue yields.
        Element aux = getValue(R2bHelper.P_MODEL_EXPORTABLE);
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeExportable() {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
    }

    @Override
    public boolean hasExportable() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_EXPORTABLE));
    }

    @Override
    public boolean isExportableValid() {
        // Same three-step literal check as the other boolean flags, applied to the exportable
        // predicate.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons() {
        // With no exportable triple the loop never runs and the set comes back empty.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setName(String pName) {
        // Names are stored as xsd:string literals, and this overload leaves the given name as the
        // only one.
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_NAME,
                pName, XSD.STRING)});
    }

    @Override
    public void setName(Collection<String> pName) {
        // Replaces all names with the given collection. Passing an empty collection removes every
        // name.
        removeName();

        for (String aux : pName) {
            addName(aux);
        }
    }

    @Override
    public void addName(String pName) {
        // Adds one more xsd:string literal and keeps the existing names.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_NAME,
                pName, XSD.STRING)});
    }

    @Override
    public void removeName(String pName) {
        // Removes only the triple for this name as an xsd:string literal. Other names remain.
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }

    @Override
    public void removeName() {
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    @Override
    public Collection<String> getName() {
        // Non-literal name values are dropped from the result rather than converted.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        Collection<String> values = new HashSet<String>(literals.size());

        for (Element literal : literals) {
            if (literal.isLiteral()) {
                // getName checks only isLiteral before converting as xsd:string, so an untyped
                // literal is still returned here, although isNameValid rejects it.
                values.add((String) getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }

    @Override
    public String getOneName() {
        Collection<String> all = getName();
        // With several names, the one returned depends on HashSet order, not on the order they
        // were added.
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_COMMONS_NAME));
    }

    @Override
    public boolean isNameValid() {
        // Example: a name stored as an untyped literal fails here because hasDatatype is false,
        // even though getName still converts and returns it.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
        // The reasons use XSD.STRING as the expected datatype, matching the test that decided
        // them.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME,
                        value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME,
                            value, XSD.STRING, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setDbName(String pDbName) {
        // The database name follows the same string-literal rules as the name, under its own
        // predicate, so the two are stored and validated independently.
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_DB_NAME,
                pDbName, XSD.STRING)});
    }

    @Override
    public void setDbName(Collection<String> pDbName) {
        // Clears all database names before adding the given ones, so the result holds exactly the
        // collection's values.
        removeDbName();

        for (String aux : pDbName) {
            addDbName(aux);
        }
    }

    @Override
    public void addDbName(String pDbName) {
        // Adds without clearing, allowing several database names on one bean.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_DB_NAME,
                pDbName, XSD.STRING)});
    }

    @Override
    public void removeDbName(String pDbName) {
        removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }

    @Override
    public void removeDbName() {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }

    @Override
    public Collection<String> getDbName() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
        // Equal strings from different triples appear once in the returned set.
        Collection<String> values = new HashSet<String>(literals.size());

        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }

    @Override
    public String getOneDbName() {
        Collection<String> all = getDbName();
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasDbName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_DB_NAME));
    }

    @Override
    public boolean isDbNameValid() {
        // Each database-name value must be a literal typed xsd:string that the mappings accept;
        // the first failure ends the loop.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
        // Collects one LiteralRangeViolation for each bad database-name value, with the kind taken
        // from the first test that value fails.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME,
                        value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME,
                            value, XSD.STRING, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setParent(Model pParent) {
        // The parent is a single reference to a Model bean; setting it replaces any earlier
        // parent.
        removeTriples(R2bHelper.P_MODEL_PARENT);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_PARENT,
                pParent)});
    }

    @Override
    public Model getParent() {
        // Returns null when no parent is stored. With several stored, it returns the first the
        // collection yields.
        Collection<Model> values = getValues(Model.class,
                R2bHelper.P_MODEL_PARENT);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeParent() {
        removeTriples(R2bHelper.P_MODEL_PARENT);
    }

    @Override
    public boolean hasParent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_PARENT));
    }

    @Override
    public boolean isParentValid() {
        // Valid only when every parent element resolves in the space to a bean assignable to
        // Model.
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
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons() {
        // An element whose lookup throws is still reported, with Model as the expected range,
        // because the exception is caught inside the loop.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT);
        boolean result = true;

        for (Element value : values) {
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!Model.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT,
                                value, Model.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT,
                            value, Model.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT,
                        value, Model.class, types));
            }
        }

        return reasons;
    }

    @Override
    public void setInternalClass(Boolean pInternalClass) {
        // Single-valued boolean written as an xsd:boolean literal, replacing any earlier
        // internal-class values.
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS,
                pInternalClass, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getInternalClass() {
        Element aux = getValue(R2bHelper.P_MODEL_INTERNAL_CLASS);
        // Null when unset. Otherwise the stored literal's value is converted as xsd:boolean.
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeInternalClass() {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
    }

    @Override
    public boolean hasInternalClass() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_INTERNAL_CLASS));
    }

    @Override
    public boolean isInternalClassValid() {
        // Follows the same literal rules as the other boolean flags. An empty value set passes.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getInternalClassInvalidityReasons() {
        // Reasons are collected per value, with at most one reason for each stored element.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setAuxiliarData(Boolean pAuxiliarData) {
        // Single-valued boolean flag, replaced on each call.
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA,
                pAuxiliarData, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getAuxiliarData() {
        Element aux = getValue(R2bHelper.P_MODEL_AUXILIAR_DATA);
        // Null means no value is stored, which is distinct from a stored false.
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAuxiliarData() {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
    }

    @Override
    public boolean hasAuxiliarData() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_AUXILIAR_DATA));
    }

    @Override
    public boolean isAuxiliarDataValid() {
        // A URI reference stored under this predicate fails immediately, as with every literal
        // property here.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons() {
        // Reports the first failing test for each value: missing literal, missing datatype, wrong
        // datatype, then lexical form.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setPersistent(Boolean pPersistent) {
        // Single-valued boolean flag, cleared and rewritten as an xsd:boolean literal.
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_PERSISTENT,
                pPersistent, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getPersistent() {
        Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
        // The conversion relies on the stored element being a literal typed xsd:boolean, as
        // isPersistentValid requires.
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removePersistent() {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    }

    @Override
    public boolean hasPersistent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_PERSISTENT));
    }

    @Override
    public boolean isPersistentValid() {
        // Stops at the first persistent value that is not a valid xsd:boolean literal.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons() {
        // Gives an empty set when the flag is absent or well formed.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        // Visibility is stored as a reference, not a literal: newTriple gets the bean itself, and
        // validity resolves it through the space.
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_VISIBILITY,
                pVisibility)});
    }

    @Override
    public VisibilityPropertyTypeEnum getVisibility() {
        // Converted by getValues to VisibilityPropertyTypeEnum. The getter returns null when no
        // value is stored.
        Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class,
                R2bHelper.P_MODEL_VISIBILITY);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeVisibility() {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    @Override
    public boolean hasVisibility() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_VISIBILITY));
    }

    @Override
    public boolean isVisibilityValid() {
        // Valid only if each stored element resolves to a bean assignable to
        // VisibilityPropertyTypeEnum. A literal stored here cannot pass unless the space supplies
        // such a bean for it.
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
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
        // Each failing element yields one violation with VisibilityPropertyTypeEnum as the
        // expected class.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;

        for (Element value : values) {
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,
                                value, VisibilityPropertyTypeEnum.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,
                            value, VisibilityPropertyTypeEnum.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,
                        value, VisibilityPropertyTypeEnum.class, types));
            }
        }

        return reasons;
    }

    @Override
    public void setIndividuals(ListNativeIndividuals pIndividuals) {
        // Single reference to a ListNativeIndividuals bean; any earlier value is removed first.
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_INDIVIDUALS,
                pIndividuals)});
    }

    @Override
    public ListNativeIndividuals getIndividuals() {
        // Returns null when unset, and otherwise the first converted value.
        Collection<ListNativeIndividuals> values = getValues(ListNativeIndividuals.class,
                R2bHelper.P_MODEL_INDIVIDUALS);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeIndividuals() {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
    }

    @Override
    public boolean hasIndividuals() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_INDIVIDUALS));
    }

    @Override
    public boolean isIndividualsValid() {
        // Resolves each element through the space and requires a ListNativeIndividuals bean. An
        // exception during the lookup counts as invalid.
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
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getIndividualsInvalidityReasons() {
        // Reports every element that fails to resolve to ListNativeIndividuals, including those
        // whose lookup throws.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS);
        boolean result = true;

        for (Element value : values) {
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!ListNativeIndividuals.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS,
                                value, ListNativeIndividuals.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS,
                            value, ListNativeIndividuals.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS,
                        value, ListNativeIndividuals.class, types));
            }
        }

        return reasons;
    }

    @Override
    public void setDescription(String pDescription) {
        // Descriptions are multi-valued xsd:string literals. This overload leaves only the given
        // description.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_DESCRIPTION,
                pDescription, XSD.STRING)});
    }

    @Override
    public void setDescription(Collection<String> pDescription) {
        // Replaces all descriptions with the collection's values, added one at a time.
        removeDescription();

        for (String aux : pDescription) {
            addDescription(aux);
        }
    }

    @Override
    public void addDescription(String pDescription) {
        // Adds a description and keeps the existing ones.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_DESCRIPTION,
                pDescription, XSD.STRING)});
    }

    @Override
    public void removeDescription(String pDescription) {
        // Removes only the matching xsd:string literal.
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }

    @Override
    public void removeDescription() {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    @Override
    public Collection<String> getDescription() {
        // Collects the string values of all literal descriptions. Non-literal values are left out.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        Collection<String> values = new HashSet<String>(literals.size());

        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }

    @Override
    public String getOneDescription() {
        Collection<String> all = getDescription();
        // An arbitrary one of the stored descriptions, since the set is a HashSet; null when there
        // are none.
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasDescription() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_COMMONS_DESCRIPTION));
    }

    @Override
    public boolean isDescriptionValid() {
        // Each description must be a literal typed xsd:string with a lexical form the mappings
        // accept.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
        // One reason for each bad description, of the kind of the first failing test.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION,
                        value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION,
                            value, XSD.STRING, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setAudit(Boolean pAudit) {
        // Single-valued boolean flag, replaced on each call.
        removeTriples(R2bHelper.P_MODEL_AUDIT);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_AUDIT,
                pAudit, XSD.BOOLEAN)});
    }

    @Override
    public Boolean getAudit() {
        // Null when unset. Otherwise the converted xsd:boolean value.
        Element aux = getValue(R2bHelper.P_MODEL_AUDIT);
        return aux == null ? null : (Boolean) getDtMappings().toJava(
                aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAudit() {
        removeTriples(R2bHelper.P_MODEL_AUDIT);
    }

    @Override
    public boolean hasAudit() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_AUDIT));
    }

    @Override
    public boolean isAuditValid() {
        // Same three-step boolean literal check, applied to the audit predicate.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else {
                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(
                        value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result = false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getAuditInvalidityReasons() {
        // Collects reasons for every bad audit value rather than stopping at the first.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT,
                        value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT,
                            value, XSD.BOOLEAN, type));
                }
            }

        }

        return reasons;
    }

    @Override
    public void setIndex(Index pIndex) {
        // Index is multi-valued, but this overload leaves only the given index.
        removeTriples(R2bHelper.P_MODEL_INDEX);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_INDEX,
                pIndex)});
    }

    @Override
    public void setIndex(Collection<Index> pIndex) {
        // Full replacement by the collection's indexes. An empty collection clears them all.
        removeIndex();

        for (Index aux : pIndex) {
            addIndex(aux);
        }
    }

    @Override
    public void addIndex(Index pIndex) {
        // Adds another index reference and keeps the earlier ones.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_INDEX,
                pIndex)});
    }

    @Override
    public void removeIndex(Index pIndex) {
        // Removes the single triple pairing this bean with the given index.
        removeTriple(R2bHelper.P_MODEL_INDEX, pIndex);
    }

    @Override
    public void removeIndex() {
        removeTriples(R2bHelper.P_MODEL_INDEX);
    }

    @Override
    public Collection<Index> getIndex() {
        // Every stored index, converted by getValues to Index beans.
        return getValues(Index.class, R2bHelper.P_MODEL_INDEX);
    }

    @Override
    public Index getOneIndex() {
        Collection<Index> all = getIndex();
        // Returns the first index the collection yields, or null when there is none.
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public boolean hasIndex() {
        return getModel().contains(MutablePattern.newSP(getIdentity(),
                R2bHelper.P_MODEL_INDEX));
    }

    @Override
    public boolean isIndexValid() {
        // Every index element must resolve in the space to an Index bean.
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
                // If there is an exception put en invalid result.
                result = false;
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    @Override
    public Collection<InvalidityReason> getIndexInvalidityReasons() {
        // Reports each index element that is missing from the space, of the wrong class, or whose
        // lookup throws.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);

        Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX);
        boolean result = true;

        for (Element value : values) {
            Collection<Element> types = this.getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    if (!Index.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX,
                                value, Index.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX,
                            value, Index.class, types));
                }
            } catch (Exception ex) {
                // If there is an exception put en invalid result.
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX,
                        value, Index.class, types));
            }
        }

        return reasons;
    }

    protected Collection<URIRef> getRestrictedProperties() {
        // No property is reported as restricted for this bean. Collections.emptySet is immutable,
        // so callers cannot add to it.
        return Collections.emptySet();
    }

    public boolean isValid() {
        // Runs the checks in a fixed order joined by &&, so evaluation stops at the first invalid
        // property and later properties are not examined. An absent property passes, because each
        // check accepts an empty value set.
        return isPropertiesValid()
                && isAssociationValid()
                && isLogicDeleteValid()
                && isReferencedClassValid()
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

    public Validity getValidity() {
        // Unlike isValid, this runs all nineteen reasons methods, so one call reports every bad
        // value of every property. When nothing is wrong, no reason is added to the new Validity.
        Validity validity = new Validity();

        // The order of these loops sets the order in which reasons are handed to the Validity.
        // Within one property, the order is that of the reasons method's HashSet.
        for (InvalidityReason reason : getPropertiesInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getLogicDeleteInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getReferencedClassInvalidityReasons()) {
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

        return validity;
    }

}
