/*
 * Exposes one property node of an RDF model as a typed bean with eight properties: name, database
 * name, range, domain, minimum and maximum multiplicity, visibility and description. Each property
 * is a set of triples whose subject is the bean's identity and whose predicate is a fixed
 * R2bHelper constant. Getters read those triples and convert literals to Java values through
 * getDtMappings, or resolve related beans through typed getValues. Each property pairs a boolean
 * validity check with a reason collector, and isValid and getValidity combine all eight of them.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractProperty;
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

public class PropertyImpl extends AbstractProperty {

    /**
     * The five types this bean answers to. The set is static and shared by every instance, so it
     * is wrapped with Collections.unmodifiableSet; a caller that tries to change the set returned
     * by getAssociatedTypes gets an UnsupportedOperationException.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[]{R2bHelper.C_MODEL_PROPERTY, R2bHelper.C_MODEL_MODEL_ELEMENT, R2bHelper.C_MODEL_HAS_DB_NAME, R2bHelper.C_COMMONS_HAS_NAME, R2bHelper.C_MODEL_HAS_VISIBILITY})));

    /**
     * The one type picked from ASSOCIATED_TYPES when a single type is wanted; it is also a member
     * of that set.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_PROPERTY;

    /**
     * Wraps an existing node: pIdentity is passed to the superclass and becomes the subject of
     * every triple this bean reads or writes.
     */
    public PropertyImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    /**
     * Builds the bean with no identity argument; the superclass decides what identity it gets.
     */
    public PropertyImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    @Override
    public void setName(String pName) {
        // Single-value setter: removeTriples for the name predicate runs before the add, so a name
        // set earlier is not kept next to the new one, unlike addName.
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
    }

    @Override
    public void setName(Collection<String> pName) {
        // removeName runs before the loop, so an empty collection leaves the bean with no names. A
        // null collection throws NullPointerException in the for-each, but only after the old
        // names have been removed.
        removeName();
        for (String aux : pName) addName(aux);
    }

    @Override
    public void addName(String pName) {
        // Adds without removing, so repeated calls build up several name triples, each typed as
        // XSD.STRING.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
    }

    @Override
    public void removeName(String pName) {
        // Removes only the triple whose object is this string typed as XSD.STRING; a literal with
        // the same text but another datatype has to be removed through removeName().
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }

    @Override
    public void removeName() {
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    @Override
    public Collection<String> getName() {
        // Values that are not literals are skipped here rather than reported, so a bad value makes
        // getName return fewer names instead of failing. The HashSet merges equal strings: two
        // triples that both convert to the same string give one entry.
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
        Collection<String> all = getName();
        // getName returns a HashSet, so with several names the one returned depends on hash
        // iteration order, not on the order they were added. Returns null when there are no name
        // literals, including when every value is a non-literal.
        if (all.isEmpty()) return null;
        else return all.iterator().next();
    }

    @Override
    public boolean hasName() {
        // Matches on subject and predicate only, so this can be true while getName is empty, for
        // example when the only value is not a literal.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }

    @Override
    public boolean isNameValid() {
        // A bean with no name triples is valid, because the loop never runs and result stays true.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        for (Element value : values) {
            // Checks run in order: the value must be a literal, must carry a datatype equal to
            // XSD.STRING, and must pass getDtMappings().isValid. The break stops at the first
            // failing value.
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
        // Unlike isNameValid this does not stop early, so every failing value adds a reason. The 3
        // is only the set's starting capacity.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // Each literal gets at most one reason type, picked by the first failing check.
                // For example, a literal with no datatype is reported as NO_TYPE and is not also
                // checked for WRONG_TYPE or its lexical form.
                LiteralRangeViolationType type = null;
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(value.asLiteral())) {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type));
            }
        }
        return reasons;
    }

    /**
     * Works like setName but on the database-name predicate: the existing values are removed
     * first, then one XSD.STRING literal is added.
     */
    @Override
    public void setDbName(String pDbName) {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
    }

    @Override
    public void setDbName(Collection<String> pDbName) {
        // Clear-then-add as in setName(Collection): an empty collection clears all database names,
        // and a null one fails after the clearing.
        removeDbName();
        for (String aux : pDbName) addDbName(aux);
    }

    @Override
    public void addDbName(String pDbName) {
        // Appends another database-name triple without removing any that exist.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
    }

    @Override
    public void removeDbName(String pDbName) {
        // Matches only a literal typed XSD.STRING with exactly this text.
        removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }

    @Override
    public void removeDbName() {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }

    @Override
    public Collection<String> getDbName() {
        // Non-literal values are dropped silently, and equal strings collapse into one entry of
        // the HashSet.
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    @Override
    public String getOneDbName() {
        // Arbitrary choice among several values, following HashSet order; returns null when none
        // convert.
        Collection<String> all = getDbName();
        if (all.isEmpty()) return null;
        else return all.iterator().next();
    }

    @Override
    public boolean hasDbName() {
        // True for any object on this predicate, including values that getDbName skips.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }

    @Override
    public boolean isDbNameValid() {
        // Same three literal checks as isNameValid, applied to the database-name predicate; an
        // empty property counts as valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
        // Reports every failing value with one reason each, picked in the order NOT_A_LITERAL,
        // NO_TYPE, WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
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
                if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
            }
        }
        return reasons;
    }

    @Override
    public void setRange(Range pRange) {
        // Range holds a related bean, not a literal, so newTriple takes the bean with no datatype.
        // Earlier range triples are removed first, which keeps this property to one value when it
        // is only written here.
        removeTriples(R2bHelper.P_MODEL_RANGE);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_RANGE, pRange)});
    }

    @Override
    public Range getRange() {
        // Typed lookup of the related beans; the raw Collection is cast per element. If several
        // range triples exist, the first element the collection yields is returned; if none, null.
        Collection values = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
        return values.isEmpty() ? null : ((Range) values.iterator().next());
    }

    @Override
    public void removeRange() {
        // Removes every range triple, whatever kind of object each one has.
        removeTriples(R2bHelper.P_MODEL_RANGE);
    }

    @Override
    public boolean hasRange() {
        // True whenever any object is attached under the range predicate, even one that getRange
        // cannot turn into a Range.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
    }

    @Override
    public boolean isRangeValid() {
        // Each value is resolved through the bean space. It is valid only if a bean comes back and
        // that bean is a Range (isAssignableFrom on its class works like instanceof).
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;
        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = Range.class.isAssignableFrom(aux.getClass());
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

    @Override
    public Collection<InvalidityReason> getRangeInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;
        for (Element value : values) {
            // The value's RDF types are read before the lookup so that the reason can report them
            // even when the lookup throws.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                // Three separate paths (a bean of the wrong class, no bean, an exception) all add
                // the same ObjectPropertyRangeViolation naming Range as the expected class.
                if (aux != null) {
                    if (!Range.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_RANGE, value, Range.class, types));
            }
        }
        return reasons;
    }

    @Override
    public void setDomain(Class pDomain) {
        // Same replace-then-add pattern as setRange, on the domain predicate, with a Class bean as
        // the object.
        removeTriples(R2bHelper.P_MODEL_DOMAIN);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain)});
    }

    @Override
    public Class getDomain() {
        // Returns the first Class bean the typed lookup yields, or null when the domain predicate
        // has none.
        Collection values = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
        return values.isEmpty() ? null : ((Class) values.iterator().next());
    }

    @Override
    public void removeDomain() {
        // Removes every domain triple.
        removeTriples(R2bHelper.P_MODEL_DOMAIN);
    }

    @Override
    public boolean hasDomain() {
        // Matches subject and predicate only, so a value that cannot be resolved still counts as
        // present.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN));
    }

    @Override
    public boolean isDomainValid() {
        // Valid only if each domain value resolves to a bean whose class is Class or a subclass of
        // it; a null lookup or an exception makes it invalid, and no domain at all is valid.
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
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDomainInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
        boolean result = true;
        for (Element value : values) {
            // Types are captured first so that each of the three failure paths below can put them
            // in its violation.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!Class.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_DOMAIN, value, Class.class, types));
                    }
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
    public void setMinMultiplicity(Integer pMinMultiplicity) {
        // The count is stored as a literal typed XSD.INT after any earlier minimum is removed.
        removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT)});
    }

    @Override
    public Integer getMinMultiplicity() {
        Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        // getValue returns a single element, and the literal's value is converted with the XSD.INT
        // mapping and cast to Integer; when no triple exists the result is null rather than zero.
        return aux == null ? null : (Integer) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
    }

    @Override
    public void removeMinMultiplicity() {
        // Removes every minimum-multiplicity triple.
        removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
    }

    @Override
    public boolean hasMinMultiplicity() {
        // True for any object under this predicate, even one that is not a literal.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY));
    }

    @Override
    public boolean isMinMultiplicityValid() {
        // Same literal checks as the string properties, but the datatype must be XSD.INT. For
        // example, a string-typed literal fails the datatype test before its lexical form is
        // checked.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons() {
        // Collects one reason for each failing value, checking datatype presence and equality with
        // XSD.INT before lexical validity.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                LiteralRangeViolationType type = null;
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(value.asLiteral())) {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type));
            }
        }
        return reasons;
    }

    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        // Visibility is a related bean of type VisibilityPropertyTypeEnum, written after the old
        // visibility triples are removed.
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)});
    }

    @Override
    public VisibilityPropertyTypeEnum getVisibility() {
        // Typed lookup that returns the first VisibilityPropertyTypeEnum bean found, or null when
        // there is none.
        Collection values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
        return values.isEmpty() ? null : ((VisibilityPropertyTypeEnum) values.iterator().next());
    }

    @Override
    public void removeVisibility() {
        // Removes every visibility triple.
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    @Override
    public boolean hasVisibility() {
        // Matches on subject and predicate alone.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }

    @Override
    public boolean isVisibilityValid() {
        // Resolves each value through the bean space; a missing bean, a bean of another class, or
        // any exception marks the property invalid.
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
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;
        for (Element value : values) {
            // Reading the types before the try lets a failed lookup still report what the value
            // was declared as.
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

    @Override
    public void setMaxMultiplicity(Integer pMaxMultiplicity) {
        // Mirrors setMinMultiplicity on the maximum predicate: earlier values are removed, then
        // one XSD.INT literal is added.
        removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT)});
    }

    @Override
    public Integer getMaxMultiplicity() {
        Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        // Returns null when no maximum is stored; otherwise the XSD.INT literal is converted to an
        // Integer.
        return aux == null ? null : (Integer) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
    }

    @Override
    public void removeMaxMultiplicity() {
        // Removes every maximum-multiplicity triple.
        removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
    }

    @Override
    public boolean hasMaxMultiplicity() {
        // True for any object on the maximum predicate.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY));
    }

    @Override
    public boolean isMaxMultiplicityValid() {
        // Stops at the first value that is not an XSD.INT literal with a valid lexical form; an
        // absent maximum is valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.INT.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons() {
        // Reports each failing maximum value with the first violation type that applies.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                LiteralRangeViolationType type = null;
                if (!value.asLiteral().hasDatatype()) {
                    type = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(value.asLiteral())) {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type));
            }
        }
        return reasons;
    }

    @Override
    public void setDescription(String pDescription) {
        // Replace-then-add as for the name: earlier descriptions are removed before one XSD.STRING
        // literal is stored.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
    }

    @Override
    public void setDescription(Collection<String> pDescription) {
        // Clears every description before adding the given ones; a null collection fails only
        // after the clearing.
        removeDescription();
        for (String aux : pDescription) addDescription(aux);
    }

    @Override
    public void addDescription(String pDescription) {
        // Appends a further description triple without touching the existing ones.
        getModel().add(new Triple[]{newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
    }

    @Override
    public void removeDescription(String pDescription) {
        // Removes only the XSD.STRING literal with this exact text.
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }

    @Override
    public void removeDescription() {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    @Override
    public Collection<String> getDescription() {
        // Non-literal descriptions are skipped, and equal strings merge in the HashSet.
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
        // Picks whichever description the HashSet iterates first; returns null when there is none.
        Collection<String> all = getDescription();
        if (all.isEmpty()) return null;
        else return all.iterator().next();
    }

    @Override
    public boolean hasDescription() {
        // True for any object on the description predicate, including values that getDescription
        // skips.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }

    @Override
    public boolean isDescriptionValid() {
        // String-literal checks as for the name; an empty description set is valid.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                result = false;
            }
            if (!result) break;
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
        // Collects every failing description value rather than stopping at the first one.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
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
                if (type != null) reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type));
            }
        }
        return reasons;
    }

    /**
     * Returns the shared immutable empty set, so this bean declares no restricted properties and
     * callers cannot add any to it.
     */
    protected Collection<URIRef> getRestrictedProperties() {
        return Collections.emptySet();
    }

    public boolean isValid() {
        // The && stops at the first invalid property, so the later checks do not run; the order
        // only affects how much work is done, not the result. Each isXValid tests the same
        // conditions as its reason collector.
        return this.isNameValid() && this.isDbNameValid() && this.isRangeValid() && this.isDomainValid() && this.isMinMultiplicityValid() && this.isVisibilityValid() && this.isMaxMultiplicityValid() && this.isDescriptionValid();
    }

    public Validity getValidity() {
        // Unlike isValid, this runs all eight reason collectors and adds their reasons to one
        // Validity in property order, so a caller sees every problem at once.
        Validity validity = new Validity();
        for (InvalidityReason reason : this.getNameInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getDbNameInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getRangeInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getDomainInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getMinMultiplicityInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getVisibilityInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getMaxMultiplicityInvalidityReasons()) validity.addInvalidityReason(reason);
        for (InvalidityReason reason : this.getDescriptionInvalidityReasons()) validity.addInvalidityReason(reason);
        return validity;
    }
}
