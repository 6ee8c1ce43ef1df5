/*
 * Maps one subject in a triple model to a bean with typed accessors, one group of methods per
 * property, covering object links (lists, associations, parent, visibility, individuals, indexes)
 * and string or boolean literals. Every accessor works on the same state: the triples reached
 * through getModel() with this bean's identity as subject, so writes from one method are at once
 * seen by the others. Setters for single-valued properties clear the predicate before adding one
 * triple, while multi-valued ones also offer add and remove. Each property has a boolean validity
 * check and a matching reasons method that lists every fault. isValid and getValidity combine
 * them, in the same fixed order, for the whole bean.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyClass;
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

public class LegacyClassImpl extends AbstractLegacyClass {
    /**
     * The type set this bean reports as its own, built from eight constants with the legacy-class
     * type first among them. It is wrapped unmodifiable because getAssociatedTypes hands out this
     * one shared static instance, and a caller that edited it would change the result for every
     * bean of this class.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_LEGACY_CLASS, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_MODEL_HAS_PERSISTENT, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_ED_RANGE, R2bHelper.C_MODEL_HAS_VISIBILITY, R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_COMMONS_HAS_NAME })));

    /**
     * The single type picked out of ASSOCIATED_TYPES for callers that want just one; it is the
     * same constant that opens that set.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_CLASS;

    /**
     * Both constructors only pass their arguments on to the superclass. This class declares no
     * instance fields, so a bean holds no state of its own beyond what the superclass keeps; every
     * value is read from and written to the model.
     */
    public LegacyClassImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    public LegacyClassImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }
    
	/**
	 * Returns the shared unmodifiable set, not a copy, so repeated calls give the same instance
	 * and any attempt to add or remove throws UnsupportedOperationException.
	 */
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	/**
	 * Always returns the legacy-class type constant, whatever triples the model holds for this
	 * identity.
	 */
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}



    /**
     * Single-valued object property: the existing triples for the predicate are cleared first, so
     * after the call exactly the new link stays under this predicate instead of piling up next to
     * older ones.
     */
    @Override
    public void setProperties(ListProperties pProperties) {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties) });
    }

    /**
     * Takes the first element getValues yields for the list type, or null when it yields none. If
     * the model holds several values, for example written by another writer, which one comes back
     * depends on that collection's iteration order.
     */
    @Override
    public ListProperties getProperties() {
        Collection<ListProperties> values = getValues(ListProperties.class, R2bHelper.P_MODEL_PROPERTIES);

        return values.isEmpty() ? null : values.iterator().next();
    }

    /**
     * Clears every value of the predicate at once; there is no per-value remove for this
     * single-valued property.
     */
    @Override
    public void removeProperties() {
        removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }

    /**
     * Asks the model for a match on the subject/predicate pattern built from this bean's identity
     * and the predicate. It reports presence only, so it can be true while getProperties returns
     * null or isPropertiesValid returns false.
     */
    @Override
    public boolean hasProperties() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PROPERTIES));
    }

    /**
     * Starts at true, so a missing property counts as valid; each stored value must resolve in the
     * bean space to a bean assignable to the list type. The first value that fails ends the loop,
     * so the result is false as soon as one value is bad.
     */
    @Override
    public boolean isPropertiesValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);
        boolean result = true;

        for (Element value : values) {

            try {
                // Resolves the raw model element to a bean through the shared bean space; a null
                // result means the element has no bean there and is treated as a range failure.
                RdfBean aux = getSpace().get(value);

                if (aux != null) {
                    // Uses the runtime class of the resolved bean, so a subclass or any
                    // implementation of the list type passes, and a bean of an unrelated type
                    // fails.
                    result = ListProperties.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                // Any exception from the lookup is turned into a plain invalid result instead of
                // being thrown to the caller, so validation never fails with an exception from
                // this step.
                result = false;
            }

            // Stops at the first invalid value; later values are not looked up, since the boolean
            // answer cannot change.
            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Unlike isPropertiesValid it visits every value and never stops early, adding one range
     * violation per bad value. The HashSet keeps one copy of violations that compare equal, and an
     * empty result means the property is valid.
     */
    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES);

        boolean result = true;

        for (Element value : values) {
            // The element's types are read before the lookup, so they are at hand for the
            // violation even when the lookup throws.
            Collection<Element> types = getModel().getTypes(value);

            try {
                RdfBean aux = getSpace().get(value);

                if (aux != null) {

                    if (!ListProperties.class.isAssignableFrom(aux.getClass())) {
                        // Resolved to a bean of the wrong kind; the same violation shape is used
                        // for a missing bean and for a failed lookup below, so callers can't tell
                        // the three cases apart from the reason alone.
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
     * Although associations are multi-valued, this overload replaces all of them with a single
     * link rather than appending; use addAssociation to keep the existing ones.
     */
    @Override
    public void setAssociation(Association pAssociation) {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation) });
    }

    /**
     * Clears first, then adds each element in turn. An empty collection therefore leaves no
     * association at all, and a null collection throws only after the old values are gone.
     */
    @Override
    public void setAssociation(Collection<Association> pAssociation) {
        removeAssociation();

        for (Association aux : pAssociation) {
            addAssociation(aux);
        }
    }

    /**
     * Appends a link without touching existing ones; whether adding a link that is already there
     * creates a second triple is up to the model.
     */
    @Override
    public void addAssociation(Association pAssociation) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation) });
    }

    /**
     * Removes just the one triple linking to the given association and keeps the others.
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
     * Returns whatever getValues produces for the association type, with no further filtering or
     * copying here.
     */
    @Override
    public Collection<Association> getAssociation() {
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns null for an empty result, otherwise the first element in the collection's iteration
     * order, which need not be the one added first.
     */
    @Override
    public Association getOneAssociation() {
        Collection<Association> all = getAssociation();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    @Override
    public boolean hasAssociation() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASSOCIATION));
    }

    /**
     * Same resolution rule as for properties, but with no limit on how many values there are; any
     * number of valid associations, including none, passes.
     */
    @Override
    public boolean isAssociationValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;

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
     * Collects one range violation per association that is missing from the bean space, of the
     * wrong class, or throws on lookup; the element's types are attached to each.
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);

        boolean result = true;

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
     * The single-value overload clears the predicate and stores the string as a literal typed
     * xsd:string, giving the one value that isFilterValid allows.
     */
    @Override
    public void setFilter(String pFilter) {
        removeTriples(R2bHelper.P_MODEL_FILTER);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING) });
    }

    /**
     * Calling this with more than one string stores them all, which leaves the filter invalid
     * because isFilterValid and getFilterInvalidityReasons accept at most one value.
     */
    @Override
    public void setFilter(Collection<String> pFilter) {
        removeFilter();

        for (String aux : pFilter) {
            addFilter(aux);
        }
    }

    /**
     * Appends without clearing; a second call on a bean that already has a filter makes the
     * property break its at-most-one rule.
     */
    @Override
    public void addFilter(String pFilter) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING) });
    }

    /**
     * Removes the triple whose object is this exact xsd:string literal; a literal stored with
     * another datatype for the same text is not matched.
     */
    @Override
    public void removeFilter(String pFilter) {
        removeTriple(R2bHelper.P_MODEL_FILTER, pFilter, XSD.STRING);
    }

    @Override
    public void removeFilter() {
        removeTriples(R2bHelper.P_MODEL_FILTER);
    }

    /**
     * Converts each literal value to a Java String through the datatype mappings and collects the
     * results into a HashSet, so repeated strings collapse and the order is undefined.
     */
    @Override
    public Collection<String> getFilter() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_FILTER);
        Collection<String> values = new HashSet<String>(literals.size());

        for (Element literal : literals) {

            // Values that are not literals are skipped silently, so hasFilter can be true while
            // this returns an empty set.
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }

    /**
     * Picks an arbitrary element of the HashSet; when several filters are stored, successive calls
     * on changed data give no stable choice.
     */
    @Override
    public String getOneFilter() {
        Collection<String> all = getFilter();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    /**
     * Pattern match on subject and predicate only, so any stored value, even a non-literal, makes
     * this true.
     */
    @Override
    public boolean hasFilter() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_FILTER));
    }

    /**
     * A value passes only if it is a literal with a datatype, that datatype equals xsd:string, and
     * the datatype mappings accept its lexical form. After that, at most one value may be stored.
     */
    @Override
    public boolean isFilterValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_FILTER);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                // The checks run left to right and stop at the first failure, so getDatatype and
                // isValid are only called on literals that already have a datatype.
                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        // The count check runs only when every value passed; with two valid strings the loop
        // leaves result true and this step turns it false, since 2 is greater than 1.
        if (result) {
            int aux = values.size();
            result =  aux <= 1;
        }

        return result;
    }

    /**
     * Reports each faulty value with the first check it fails, then a cardinality fault if more
     * than one value is stored; zero values yield no reason at all.
     */
    @Override
    public Collection<InvalidityReason> getFilterInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_FILTER);

        boolean result = true;

        for (Element value : values) {

            // A non-literal gets NOT_A_LITERAL and skips the datatype checks, which need a
            // literal.
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FILTER, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            LiteralRangeViolationType type = null;

            // The branches mirror the order in isFilterValid, so one value produces at most one
            // literal reason: a literal with no datatype is NO_TYPE even though its text might
            // also be malformed.
            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }

            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_FILTER, value, XSD.STRING, type));
            }
        }

        // The count includes non-literal and faulty values too; for example three stored values,
        // two of them untyped, give two NO_TYPE reasons plus a cardinality reason with an expected
        // count of 1 and an actual count of 3.
        int aux = values.size();

        if (aux > 1) {
            reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_FILTER, Cardinality.EXACT, 1, aux));
        }

        return reasons;
    }

    /**
     * Clears the predicate and adds one literal typed xsd:boolean, so this setter always leaves at
     * most one value behind it.
     */
    @Override
    public void setLogicDelete(Boolean pLogicDelete) {
        removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_LOGIC_DELETE, pLogicDelete, XSD.BOOLEAN) });
    }

    /**
     * Reads a single element through getValue and converts its lexical value through the datatype
     * mappings; it returns null only when getValue returns null, and a stored non-literal reaches
     * asLiteral without a check here.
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
     * Checks each value for being a literal typed xsd:boolean with a lexical form the mappings
     * accept; unlike the filter and table checks, it puts no limit on how many values there are.
     */
    @Override
    public boolean isLogicDeleteValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Gives each failing value one reason, picked in the order not a literal, no datatype, wrong
     * datatype, bad lexical form; no cardinality reason is ever produced for this property.
     */
    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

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

        return reasons;
    }

    /**
     * Replaces any stored values with one xsd:boolean literal; passing null still goes through
     * newTriple after the old values are cleared.
     */
    @Override
    public void setMassiveDeleteAllowed(Boolean pMassiveDeleteAllowed) {
        removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, pMassiveDeleteAllowed, XSD.BOOLEAN) });
    }

    /**
     * Returns null when there is no value; otherwise the mapped Boolean of the element getValue
     * picks.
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
     * True for any value under the predicate, valid or not; use isMassiveDeleteAllowedValid to
     * check its form.
     */
    @Override
    public boolean hasMassiveDeleteAllowed() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }

    /**
     * An empty property is valid; a value typed as something other than xsd:boolean, or untyped,
     * makes the result false and ends the loop.
     */
    @Override
    public boolean isMassiveDeleteAllowedValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * The same per-value reason rules as the other boolean properties, with the predicate and
     * xsd:boolean recorded on each violation.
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

        return reasons;
    }

    /**
     * Single-value write: old triples for the predicate go first, then one boolean literal is
     * added.
     */
    @Override
    public void setEnumerated(Boolean pEnumerated) {
        removeTriples(R2bHelper.P_MODEL_ENUMERATED);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ENUMERATED, pEnumerated, XSD.BOOLEAN) });
    }

    /**
     * Casts the mapped value to Boolean; the cast assumes the mappings turn an xsd:boolean lexical
     * value into a Boolean.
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

    @Override
    public boolean hasEnumerated() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ENUMERATED));
    }

    /**
     * Same literal checks as the other boolean flags, with no count limit.
     */
    @Override
    public boolean isEnumeratedValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Each bad value yields exactly one LiteralRangeViolation; well-formed values add nothing.
     */
    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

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

        return reasons;
    }

    /**
     * Although this property is multi-valued, this overload replaces every stored value with the
     * single given one.
     */
    @Override
    public void setIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN) });
    }

    /**
     * Clears first, then calls addIsStoredProcedureResult once per element. For example true,
     * true, false read back through getIsStoredProcedureResult as a two-element set, since the
     * getter's HashSet collapses the repeat.
     */
    @Override
    public void setIsStoredProcedureResult(Collection<Boolean> pIsStoredProcedureResult) {
        removeIsStoredProcedureResult();

        for (Boolean aux : pIsStoredProcedureResult) {
            addIsStoredProcedureResult(aux);
        }
    }

    /**
     * Adds one more xsd:boolean literal and keeps the existing ones.
     */
    @Override
    public void addIsStoredProcedureResult(Boolean pIsStoredProcedureResult) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN) });
    }

    /**
     * Removes only the triple holding this exact boolean literal.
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
     * Non-literal values are dropped and the rest are mapped to Boolean in a HashSet, so at most
     * the distinct mapped values are returned, in no set order.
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
     * Returns null when the set is empty, else an arbitrary member; with both true and false
     * stored, either may come back.
     */
    @Override
    public Boolean getOneIsStoredProcedureResult() {
        Collection<Boolean> all = getIsStoredProcedureResult();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    @Override
    public boolean hasIsStoredProcedureResult() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }

    /**
     * No cardinality rule: several valid boolean literals pass together.
     */
    @Override
    public boolean isIsStoredProcedureResultValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Lists one reason per faulty value; an empty property and a property with any number of
     * well-formed booleans both return an empty set.
     */
    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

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

        return reasons;
    }

    /**
     * Clears the predicate, then writes one xsd:boolean literal.
     */
    @Override
    public void setExportable(Boolean pExportable) {
        removeTriples(R2bHelper.P_MODEL_EXPORTABLE);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_EXPORTABLE, pExportable, XSD.BOOLEAN) });
    }

    /**
     * Null when getValue finds nothing; otherwise the Boolean produced by the datatype mappings.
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
     * Valid when every stored value is a well-formed xsd:boolean literal; an empty property is
     * valid.
     */
    @Override
    public boolean isExportableValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Reasons follow the usual order, checking for a literal, then a datatype, then xsd:boolean,
     * then the lexical form, with one reason per failing value.
     */
    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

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

        return reasons;
    }

    /**
     * This overload keeps a single name by clearing all name triples before adding the new
     * xsd:string literal.
     */
    @Override
    public void setName(String pName) {
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
    }

    /**
     * Replaces all names with the given collection, one add per element; an empty collection
     * leaves the bean with no name.
     */
    @Override
    public void setName(Collection<String> pName) {
        removeName();

        for (String aux : pName) {
            addName(aux);
        }
    }

    /**
     * Appends another name; there is no limit on the number of names here or in isNameValid.
     */
    @Override
    public void addName(String pName) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING) });
    }

    /**
     * Only an xsd:string literal equal to the argument is removed.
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
     * Collects the Java strings of all literal values into a HashSet, so equal names appear once
     * and non-literals are skipped.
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
     * With several names stored, the name returned is whichever the HashSet yields first, not the
     * one most recently set.
     */
    @Override
    public String getOneName() {
        Collection<String> all = getName();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    /**
     * Presence test on subject and predicate; true even when only non-literal values are stored.
     */
    @Override
    public boolean hasName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }

    /**
     * Each value must be a literal typed xsd:string whose lexical form the mappings accept; the
     * number of names is not checked.
     */
    @Override
    public boolean isNameValid() {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * One reason per faulty name, chosen by the first check it fails; unlike the filter and table
     * reasons there is no cardinality reason.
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

        return reasons;
    }

    /**
     * Clears every stored database name, then adds one xsd:string literal.
     */
    @Override
    public void setDbName(String pDbName) {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING) });
    }

    /**
     * Removes all database names first, then adds each given one through addDbName.
     */
    @Override
    public void setDbName(Collection<String> pDbName) {
        removeDbName();

        for (String aux : pDbName) {
            addDbName(aux);
        }
    }

    /**
     * Appends without clearing, so several database names can coexist.
     */
    @Override
    public void addDbName(String pDbName) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING) });
    }

    /**
     * Removes the one literal with this text and the xsd:string datatype.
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
     * Maps each literal value to a String; non-literals are left out and repeated strings collapse
     * in the HashSet.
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
     * Null for none, otherwise an arbitrary member of getDbName's set.
     */
    @Override
    public String getOneDbName() {
        Collection<String> all = getDbName();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    @Override
    public boolean hasDbName() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * The same xsd:string checks as for names, with no limit on how many values there are.
     */
    @Override
    public boolean isDbNameValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Builds one violation per bad database-name value and never a cardinality reason.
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

        return reasons;
    }

    /**
     * Single-valued link to the parent model: old links are cleared before the new one is added.
     */
    @Override
    public void setParent(Model pParent) {
        removeTriples(R2bHelper.P_MODEL_PARENT);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_PARENT, pParent) });
    }

    /**
     * First element getValues returns for the model type, or null if there is none.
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

    /**
     * Reports whether any parent triple exists, without resolving it in the bean space.
     */
    @Override
    public boolean hasParent() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PARENT));
    }

    /**
     * The parent must resolve through the bean space to a bean whose class is assignable to the
     * model type; a lookup that returns null or throws counts as invalid.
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
     * Adds a range violation, carrying the stored element's types, for each parent value that is
     * missing, of the wrong kind, or fails to resolve.
     */
    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons() {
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
     * Clears the predicate, then stores one xsd:string literal.
     */
    @Override
    public void setLegacyID(String pLegacyID) {
        removeTriples(R2bHelper.P_MODEL_LEGACY_ID);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_LEGACY_ID, pLegacyID, XSD.STRING) });
    }

    /**
     * Null when getValue finds nothing; otherwise the literal's value mapped to a String.
     */
    @Override
    public String getLegacyID() {
        Element aux = getValue(R2bHelper.P_MODEL_LEGACY_ID);

        return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
    }

    @Override
    public void removeLegacyID() {
        removeTriples(R2bHelper.P_MODEL_LEGACY_ID);
    }

    @Override
    public boolean hasLegacyID() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LEGACY_ID));
    }

    /**
     * Every stored value must be a well-formed xsd:string literal; the count is not limited, even
     * though the setter only ever writes one.
     */
    @Override
    public boolean isLegacyIDValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_ID);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * The usual literal reason order for xsd:string: not a literal, no type, wrong type, then
     * wrong lexical form.
     */
    @Override
    public Collection<InvalidityReason> getLegacyIDInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_ID);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LEGACY_ID, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            LiteralRangeViolationType type = null;

            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }

            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LEGACY_ID, value, XSD.STRING, type));
            }
        }

        return reasons;
    }

    /**
     * Replaces the stored flag with one xsd:boolean literal.
     */
    @Override
    public void setInternalClass(Boolean pInternalClass) {
        removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS, pInternalClass, XSD.BOOLEAN) });
    }

    /**
     * Returns null when unset; otherwise the mapped Boolean.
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
     * Checks only the literal form of each value; an empty property passes.
     */
    @Override
    public boolean isInternalClassValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * One LiteralRangeViolation per faulty value, with the boolean datatype recorded as the
     * expected range.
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

        return reasons;
    }

    /**
     * Clears the predicate before adding, so only one value is written by this setter.
     */
    @Override
    public void setAuxiliarData(Boolean pAuxiliarData) {
        removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA, pAuxiliarData, XSD.BOOLEAN) });
    }

    /**
     * Null when getValue returns null; a stored value is turned into a Boolean through the
     * datatype mappings.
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
     * Each value must be a typed xsd:boolean literal whose lexical form the mappings accept.
     */
    @Override
    public boolean isAuxiliarDataValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Lists every faulty value, not just the first, since this method does not stop early the way
     * the validity check does.
     */
    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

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

        return reasons;
    }

    /**
     * One-value write: clear, then add an xsd:boolean literal.
     */
    @Override
    public void setPersistent(Boolean pPersistent) {
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN) });
    }

    /**
     * Null when no value exists; otherwise the mapped Boolean.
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
     * Stops at the first faulty value; an empty property is valid.
     */
    @Override
    public boolean isPersistentValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Produces the same kinds of literal reasons as the other boolean flags, tagged with this
     * predicate.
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

        return reasons;
    }

    /**
     * Stored as an object link to a bean rather than as a literal, and single-valued: old links
     * are cleared first.
     */
    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility) });
    }

    /**
     * Returns the first value getValues gives for the visibility type, or null.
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

    @Override
    public boolean hasVisibility() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }

    /**
     * The stored value must resolve in the bean space to a bean assignable to the visibility type;
     * a null bean or an exception during lookup makes it invalid.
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
     * Reports a range violation for each visibility value that does not resolve to the expected
     * type, along with the element's types read from the model.
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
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
     * Replaces any existing link with a single link to the given list of individuals.
     */
    @Override
    public void setIndividuals(ListNativeIndividuals pIndividuals) {
        removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_INDIVIDUALS, pIndividuals) });
    }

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
     * Resolves each value through the bean space and needs it to be assignable to the
     * individuals-list type; there is no count check.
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
     * Collects a violation for every unresolvable or wrongly typed value, with no early exit.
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
     * Replaces all table values with one xsd:string literal, the only shape isTableValid accepts
     * when non-empty.
     */
    @Override
    public void setTable(String pTable) {
        removeTriples(R2bHelper.P_MODEL_TABLE);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING) });
    }

    /**
     * Stores every element; a collection with two or more tables makes the property invalid under
     * the at-most-one rule in isTableValid.
     */
    @Override
    public void setTable(Collection<String> pTable) {
        removeTable();

        for (String aux : pTable) {
            addTable(aux);
        }
    }

    /**
     * Appends without clearing; on a bean that already has a table this breaks the cardinality
     * rule.
     */
    @Override
    public void addTable(String pTable) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING) });
    }

    /**
     * Removes the triple whose object is this exact xsd:string literal.
     */
    @Override
    public void removeTable(String pTable) {
        removeTriple(R2bHelper.P_MODEL_TABLE, pTable, XSD.STRING);
    }

    @Override
    public void removeTable() {
        removeTriples(R2bHelper.P_MODEL_TABLE);
    }

    /**
     * Literal values only, mapped to Java strings and collected into a HashSet.
     */
    @Override
    public Collection<String> getTable() {
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_TABLE);
        Collection<String> values = new HashSet<String>(literals.size());

        for (Element literal : literals) {

            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }

        return values;
    }

    /**
     * Arbitrary member of getTable's set, or null when it is empty.
     */
    @Override
    public String getOneTable() {
        Collection<String> all = getTable();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    /**
     * Subject/predicate presence test; it ignores the value's form and count.
     */
    @Override
    public boolean hasTable() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_TABLE));
    }

    /**
     * Same literal checks as the filter: each value must be an xsd:string literal with a valid
     * lexical form, and at most one value may be stored.
     */
    @Override
    public boolean isTableValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_TABLE);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        // Reached only if all values passed; one value or none keeps true, two or more give false.
        if (result) {
            int aux = values.size();
            result =  aux <= 1;
        }

        return result;
    }

    /**
     * Per-value literal reasons first, then one cardinality reason if the count exceeds one; with
     * no table stored the result is empty.
     */
    @Override
    public Collection<InvalidityReason> getTableInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_TABLE);

        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_TABLE, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }

            LiteralRangeViolationType type = null;

            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }

            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_TABLE, value, XSD.STRING, type));
            }
        }

        // Counts all values, including those that already got literal reasons; two valid tables
        // give no literal reason but one cardinality reason with an actual count of 2.
        int aux = values.size();

        if (aux > 1) {
            reasons.add(new InvalidCardinality(R2bHelper.P_MODEL_TABLE, Cardinality.EXACT, 1, aux));
        }

        return reasons;
    }

    /**
     * This overload replaces every index link with a single one.
     */
    @Override
    public void setIndex(Index pIndex) {
        removeTriples(R2bHelper.P_MODEL_INDEX);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_INDEX, pIndex) });
    }

    /**
     * Clears all index links, then adds each element through addIndex.
     */
    @Override
    public void setIndex(Collection<Index> pIndex) {
        removeIndex();

        for (Index aux : pIndex) {
            addIndex(aux);
        }
    }

    /**
     * Adds one more index link and keeps the existing ones.
     */
    @Override
    public void addIndex(Index pIndex) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_INDEX, pIndex) });
    }

    /**
     * Removes only the link to this index.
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
     * Passes through what getValues returns for the index type.
     */
    @Override
    public Collection<Index> getIndex() {
        return getValues(Index.class, R2bHelper.P_MODEL_INDEX);
    }

    /**
     * Null for no indexes; otherwise whichever element iterates first.
     */
    @Override
    public Index getOneIndex() {
        Collection<Index> all = getIndex();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    @Override
    public boolean hasIndex() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_INDEX));
    }

    /**
     * Every value must resolve through the bean space to a bean assignable to the index type; any
     * number of indexes is allowed.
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
     * One range violation per index value that is missing, of the wrong class, or whose lookup
     * throws.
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
     * This overload clears all descriptions and stores one xsd:string literal.
     */
    @Override
    public void setDescription(String pDescription) {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING) });
    }

    /**
     * Replaces all descriptions with the given ones, adding each in turn after clearing.
     */
    @Override
    public void setDescription(Collection<String> pDescription) {
        removeDescription();

        for (String aux : pDescription) {
            addDescription(aux);
        }
    }

    /**
     * Appends another description with no count limit.
     */
    @Override
    public void addDescription(String pDescription) {
        getModel().add(new Triple[] { newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING) });
    }

    /**
     * Removes just the description literal that matches this text and the xsd:string type.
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
     * Maps every literal description to a Java string; duplicates collapse and non-literals are
     * skipped.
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
     * Returns an arbitrary description when several are stored, or null when there are none.
     */
    @Override
    public String getOneDescription() {
        Collection<String> all = getDescription();

        if (all.isEmpty()) {
            return null;
        } else {
            return all.iterator().next();
        }
    }

    @Override
    public boolean hasDescription() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }

    /**
     * Same per-value xsd:string checks as for names, with no cardinality rule.
     */
    @Override
    public boolean isDescriptionValid() {
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * One reason per faulty description; a bean without descriptions gets an empty set.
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

        return reasons;
    }

    /**
     * Clears the flag's triples and adds one xsd:boolean literal.
     */
    @Override
    public void setAudit(Boolean pAudit) {
        removeTriples(R2bHelper.P_MODEL_AUDIT);

        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_AUDIT, pAudit, XSD.BOOLEAN) });
    }

    /**
     * Null when unset; otherwise the Boolean from the datatype mappings.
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
     * Literal-form check for each stored value; an empty property is valid.
     */
    @Override
    public boolean isAuditValid() {
        Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT);
        boolean result = true;

        for (Element value : values) {

            if (!value.isLiteral()) {
                result = false;
            } else {

                if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) || !getDtMappings().isValid(value.asLiteral())) {
                    result =  false;
                }
            }

            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Lists literal faults for this flag in the usual order; nothing for a well-formed or missing
     * value.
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

        return reasons;
    }



    /**
     * Names the two properties, filter and table, whose checks in this class also cap them at one
     * value. Arrays.asList gives a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays.asList(new URIRef[] { R2bHelper.P_MODEL_FILTER, R2bHelper.P_MODEL_TABLE });

    /**
     * Hands out the shared list itself rather than a copy.
     */
    protected Collection<URIRef> getRestrictedProperties() {
        return RESTRICTED_PROPERTIES;
    }

    /**
     * Short-circuits left to right, so the first invalid property stops the chain and the later
     * checks are not run. An empty bean passes, since every property check accepts zero values.
     */
    public boolean isValid() {
        return isPropertiesValid() && isAssociationValid() && isFilterValid() && isLogicDeleteValid() && isMassiveDeleteAllowedValid() && isEnumeratedValid() && isIsStoredProcedureResultValid() && isExportableValid() && isNameValid() && isDbNameValid() && isParentValid() && isLegacyIDValid() && isInternalClassValid() && isAuxiliarDataValid() && isPersistentValid() && isVisibilityValid() && isIndividualsValid() && isTableValid() && isIndexValid() && isDescriptionValid() && isAuditValid();
    }

    /**
     * Unlike isValid, it runs every reasons method, with none skipped, and adds all their reasons
     * to a new Validity in the same property order as isValid.
     */
    public Validity getValidity() {
        Validity validity = new Validity();

        for (InvalidityReason reason : getPropertiesInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }

        // The filter's reasons may include a cardinality fault besides the per-value literal
        // faults.
        for (InvalidityReason reason : getFilterInvalidityReasons()) {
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

        // Parent reasons come from resolving the stored element through the bean space, so this
        // step can do lookups for unresolved links.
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

        // Like the filter, the table can add a cardinality reason when more than one value is
        // stored.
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

        // A new Validity is returned on each call, built from the model as it stands at that
        // moment.
        return validity;
    }
}
