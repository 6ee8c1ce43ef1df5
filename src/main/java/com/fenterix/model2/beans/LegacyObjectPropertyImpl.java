/*
 * Presents one RDF resource, named by an identity Element inside an RdfBeanSpace, as a legacy
 * object property bean whose twelve attributes are stored as triples with that identity as
 * subject. Every attribute uses one predicate from R2bHelper and follows the same pattern. Setters
 * clear all triples for the predicate before adding, getters read values back through getValues
 * and the datatype mappings, and has-methods look for any triple with that subject and predicate.
 * Literal attributes are checked against one XSD datatype, and object attributes are checked by
 * resolving the value to a bean in the space and testing its class. isValid stops at the first
 * failing attribute, while getValidity gathers the reasons from all twelve.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyObjectProperty;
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
 * Declares no instance fields of its own, so all reads and writes go through the model returned by
 * the inherited getModel(). Two instances built on the same space and identity therefore see each
 * other's changes at once.
 */
public class LegacyObjectPropertyImpl extends AbstractLegacyObjectProperty {

    /**
     * The nine type URIs reported for this bean, wrapped as unmodifiable so callers of
     * getAssociatedTypes cannot change the shared static set; an attempt to add or remove throws
     * UnsupportedOperationException.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES =
        Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(
            R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY,
            R2bHelper.C_MODEL_HAS_PERSISTENT,
            R2bHelper.C_MODEL_HAS_DB_NAME,
            R2bHelper.C_MODEL_PROPERTY,
            R2bHelper.C_MODEL_HAS_VISIBILITY,
            R2bHelper.C_COMMONS_HAS_DESCRIPTION,
            R2bHelper.C_COMMONS_HAS_NAME,
            R2bHelper.C_MODEL_OBJECT_PROPERTY,
            R2bHelper.C_MODEL_LEGACY_PROPERTY)));
            
    /**
     * The single type returned by getOneAssociatedType; it is also one of the members of
     * ASSOCIATED_TYPES.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE =
        R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY;

    // Constructors

    public LegacyObjectPropertyImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        // Hands the space and an existing identity to the superclass, which owns them; the
        // accessors below read them back through getModel(), getIdentity() and getSpace().
        super(pBeanSpace, pIdentity);
    }

    public LegacyObjectPropertyImpl(RdfBeanSpace pBeanSpace) {
        // Same as the two-argument form, except that no identity is given here, so the superclass
        // decides which identity this bean gets.
        super(pBeanSpace);
    }

    /**
     * Returns the shared static set itself rather than a copy, which is fine because the set
     * cannot be modified.
     */
    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }
    
    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    /**
     * Collections.emptySet() is immutable and shared, so a caller that tries to add to the result
     * gets UnsupportedOperationException.
     */
    protected Collection<URIRef> getRestrictedProperties() {
        return Collections.emptySet();
    }

    
    @Override
    public void setDbName(String pDbName) {
        // Removing first makes the attribute hold exactly one value afterwards, even if several db
        // names were stored; without it the new triple would only be added to the old ones.
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
        });
    }

    @Override
    public void setDbName(Collection<String> pDbName) {
        // Clears and then adds each element, so an empty collection leaves no db name at all. A
        // null collection throws NullPointerException in the loop, after the existing values are
        // already gone.
        removeDbName();
        for (String aux : pDbName ) {
            addDbName(aux);
        }
    }

    @Override
    public void addDbName(String pDbName) {
        // Adds beside whatever values exist, unlike setDbName(String); this is what makes db name
        // multi-valued.
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)
        });
    }

    @Override
    public void removeDbName(String pDbName) {
        // Passes the same predicate, value and XSD.STRING datatype that addDbName writes, so it
        // targets the triple that addDbName produced for this string.
        removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }

    @Override
    public void removeDbName() {
        removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }

    @Override
    public Collection<String> getDbName() {
        // Reads the raw stored elements, which may include non-literals or literals of other
        // datatypes; the loop below decides which of them become strings.
        Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
        // A HashSet merges equal strings, so two triples whose literals convert to the same string
        // yield one entry.
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            // Non-literal values are skipped silently, so the result can hold fewer entries than
            // there are triples; isDbNameValid and the reasons method are where such values show
            // up.
            if (literal.isLiteral()) {
                // Each literal's value is converted with XSD.STRING as the target datatype,
                // whatever datatype it was stored with, and the result is cast to String.
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    @Override
    public String getOneDbName() {
        // Builds the full set first, so this costs as much as getDbName.
        Collection<String> all = getDbName();
        if (all.isEmpty()) {
            return null;
        }
        // HashSet order is not defined, so with values {"A","B"} either one may come back; only
        // with a single value is the result fixed.
        return all.iterator().next();
    }

    @Override
    public boolean hasDbName() {
        // Tests for any triple with this subject and predicate without looking at the object, so a
        // stored non-literal makes this true even though getDbName returns an empty set.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DB_NAME));
    }

    @Override
    public boolean isDbNameValid() {
        // With no stored values the loop never runs and the result stays true, so an absent db
        // name counts as valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;

        // Checks run in order: literal, then datatype present and equal to XSD.STRING, then the
        // mapping's own isValid. For the values "x"^^xsd:string and a URI resource, the first
        // passes and the second fails the literal test.
        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                // Stops at the first bad value, because one failure already decides the answer.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
        // The capacity of 3 is only an initial size; the set grows as needed and can hold one
        // reason per stored value.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        
        // Unlike isDbNameValid, this goes through every value, so the caller sees all problems at
        // once.
        for (Element value : values) {
            if (!value.isLiteral()) {
                // A non-literal cannot be asked about datatypes, so it gets its own reason and
                // continue skips the literal checks.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }
            // At most one reason per literal: the first failing check sets the type and the later
            // ones are not reached. For example, "abc" with no datatype gives NO_TYPE, and
            // "abc"^^xsd:int gives WRONG_TYPE.
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            // A null type means the literal passed all three checks, so nothing is recorded for
            // it.
            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type));
            }
        }
        return reasons;
    }
    /**
     * Name works like db name, using P_COMMONS_NAME in place of P_MODEL_DB_NAME; this setter
     * leaves exactly one name.
     */
    @Override
    public void setName(String pName) {
        removeTriples(R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
        });
    }

    @Override
    public void setName(Collection<String> pName) {
        // The old names are removed before the loop, so a failing element midway leaves only the
        // names added so far.
        removeName();
        for (String aux : pName ) {
            addName(aux);
        }
    }

    @Override
    public void addName(String pName) {
        // Adds one more name without touching existing ones.
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)
        });
    }

    @Override
    public void removeName(String pName) {
        // Removes only the name triple built from this string and XSD.STRING; other names stay.
        removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
    }

    @Override
    public void removeName() {
        // Removes every name triple, after which hasName returns false.
        removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    @Override
    public Collection<String> getName() {
        // Only literal values are converted; anything else stored under the name predicate is
        // ignored here.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                // The conversion targets XSD.STRING for every literal and casts the result to
                // String.
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    @Override
    public String getOneName() {
        // Empty set gives null; otherwise an arbitrary member, because HashSet iteration order is
        // not defined.
        Collection<String> all = getName();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasName() {
        // True as soon as any name triple exists, valid or not.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_NAME));
    }

    @Override
    public boolean isNameValid() {
        // Valid means every stored name is an XSD.STRING literal that the datatype mappings
        // accept; no names at all also counts as valid.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                // Stops at the first failing name.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
        // Lists one reason for each failing name value, with the same order of checks as
        // isNameValid.
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // A non-literal name is reported as NOT_A_LITERAL, and continue skips the datatype
                // checks, which need a literal.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }
            // The checks run from NO_TYPE to WRONG_TYPE to WRONG_LEXICAL_REPRESENTATION, and the
            // first failing one names the reason.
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


    @Override
    public void setRange(Range pRange) {
        // Range is single-valued: the old range triples are dropped before the new object triple
        // is added. newTriple here takes no datatype because the value is a bean, not a literal.
        removeTriples(R2bHelper.P_MODEL_RANGE);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_RANGE, pRange)
        });
    }

    @Override
    public Range getRange() {
        // getValues with a class returns only values that come out as Range beans; when several
        // exist, the first one in iteration order is returned.
        Collection<Range> values = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeRange() {
        removeTriples(R2bHelper.P_MODEL_RANGE);
    }

    @Override
    public boolean hasRange() {
        // Matches any object, so a stored value that is not a Range still makes this true while
        // getRange may return null.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE));
    }

    @Override
    public boolean isRangeValid() {
        // An object value counts as valid only if the space resolves it to a bean whose class is
        // Range or a subtype of it; no values at all counts as valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;

        for (Element value : values) {
            try {
                // Lookup failures are folded into validity: a null bean and any exception both set
                // result to false instead of escaping the method.
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    // isAssignableFrom accepts subclasses and implementations, so any bean class
                    // that extends or implements Range passes.
                    result = Range.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                // Stops at the first value that is not a Range.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getRangeInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE);
        boolean result = true;
        
        for (Element value : values) {
            // The value's rdf types are fetched outside the try, so they can be put into whichever
            // violation is recorded below; an exception from getTypes is not caught here.
            Collection<Element> types = getModel().getTypes(value);
            try {
                // Three cases lead to the same ObjectPropertyRangeViolation: the bean has the
                // wrong class, the space returns null, or the lookup throws. Each failing value
                // adds one reason carrying its types.
                RdfBean aux = getSpace().get(value);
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
        // Domain is single-valued; removing first ensures getDomain afterwards sees only the new
        // value.
        removeTriples(R2bHelper.P_MODEL_DOMAIN);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_DOMAIN, pDomain)
        });
    }

    @Override
    public Class getDomain() {
        // Only values that come out as Class beans are collected, and the first one is returned;
        // null when none is stored.
        Collection<Class> values = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeDomain() {
        // Drops every domain triple, so hasDomain turns false.
        removeTriples(R2bHelper.P_MODEL_DOMAIN);
    }

    @Override
    public boolean hasDomain() {
        // Looks for any triple with this subject and the domain predicate, whatever its object is.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN));
    }

    @Override
    public boolean isDomainValid() {
        // Each domain value must resolve in the space to a bean assignable to Class; a null bean
        // or an exception during lookup makes it invalid.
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
            if (!result) {
                // Stops at the first value that fails.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDomainInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN);
        boolean result = true;
        
        for (Element value : values) {
            // Types are read before the lookup so the violation can report what the value actually
            // is. A value that resolves to some other bean class, for example, is reported with
            // its own rdf types.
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
    public void setAssociation(Association pAssociation) {
        // Replaces every stored association with this single one. Use addAssociation to keep
        // existing values.
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
        });
    }

    @Override
    public void setAssociation(Collection<Association> pAssociation) {
        // Clears all associations and then adds each element; an empty collection leaves none.
        removeAssociation();
        for (Association aux : pAssociation ) {
            addAssociation(aux);
        }
    }

    @Override
    public void addAssociation(Association pAssociation) {
        // Adds one association triple without removing others, which makes association
        // multi-valued.
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)
        });
    }

    @Override
    public void removeAssociation(Association pAssociation) {
        // Removes only the triple whose object is this association, using the overload without a
        // datatype that object values use.
        removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation);
    }

    @Override
    public void removeAssociation() {
        removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    @Override
    public Collection<Association> getAssociation() {
        // Unlike the string getters there is no conversion loop; getValues with a class returns
        // the Association values directly.
        return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION);
    }

    @Override
    public Association getOneAssociation() {
        // Returns null when there are none, otherwise the first value in the collection's
        // iteration order.
        Collection<Association> all = getAssociation();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasAssociation() {
        // Checks only that some association triple exists, without checking what the value is.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASSOCIATION));
    }

    @Override
    public boolean isAssociationValid() {
        // Valid only if every association value resolves in the space to an Association bean; an
        // empty attribute is valid.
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

    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION);
        boolean result = true;
        
        for (Element value : values) {
            // Collects one ObjectPropertyRangeViolation for each association value that is not an
            // Association, resolves to null, or throws on lookup.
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


    @Override
    public void setIsPrimaryKey(Boolean pIsPrimaryKey) {
        // Stores the flag as one literal typed XSD.BOOLEAN after removing earlier values, so at
        // most one primary-key triple is left afterwards.
        removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_IS_PRIMARY_KEY, pIsPrimaryKey, XSD.BOOLEAN)
        });
    }

    @Override
    public Boolean getIsPrimaryKey() {
        Element aux = getValue(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
        // getValue stands for the single stored element, and a null from it means unset, which is
        // returned as null. Otherwise the literal is converted with XSD.BOOLEAN and cast to
        // Boolean.
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeIsPrimaryKey() {
        // After this, getIsPrimaryKey returns null and hasIsPrimaryKey returns false.
        removeTriples(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
    }

    @Override
    public boolean hasIsPrimaryKey() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_IS_PRIMARY_KEY));
    }

    @Override
    public boolean isIsPrimaryKeyValid() {
        // The same three literal checks as for strings, but the expected datatype is XSD.BOOLEAN;
        // a literal typed xsd:string fails the second check.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                // Stops at the first failure.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getIsPrimaryKeyInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_PRIMARY_KEY);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // Reasons follow the same precedence as the string attributes, checked against
                // XSD.BOOLEAN. A plain literal "true" with no datatype gives NO_TYPE, not
                // WRONG_TYPE.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL));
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
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_IS_PRIMARY_KEY, value, XSD.BOOLEAN, type));
            }
        }
        return reasons;
    }


    @Override
    public void setLegacyObjectPropertyBindings(ListLegacyObjectPropertyBindings pLegacyObjectPropertyBindings) {
        // Bindings are single-valued: existing triples are removed, then one object triple
        // pointing at the list bean is added.
        removeTriples(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS, pLegacyObjectPropertyBindings)
        });
    }

    @Override
    public ListLegacyObjectPropertyBindings getLegacyObjectPropertyBindings() {
        // Returns the first ListLegacyObjectPropertyBindings value, or null when none is stored or
        // none comes out as that type.
        Collection<ListLegacyObjectPropertyBindings> values = getValues(ListLegacyObjectPropertyBindings.class, R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeLegacyObjectPropertyBindings() {
        removeTriples(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS);
    }

    @Override
    public boolean hasLegacyObjectPropertyBindings() {
        // True for any bindings triple, even one whose object does not resolve to a bindings list.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS));
    }

    @Override
    public boolean isLegacyObjectPropertyBindingsValid() {
        // Each value must resolve in the space to a bean assignable to
        // ListLegacyObjectPropertyBindings; a null bean or an exception during lookup counts as
        // invalid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS);
        boolean result = true;

        for (Element value : values) {
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    result = ListLegacyObjectPropertyBindings.class.isAssignableFrom(aux.getClass());
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
            }
            if (!result) {
                // Stops at the first value that fails.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getLegacyObjectPropertyBindingsInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS);
        boolean result = true;
        
        for (Element value : values) {
            // Types are gathered first so that each of the three failure paths can report them in
            // its violation.
            Collection<Element> types = getModel().getTypes(value);
            try {
                RdfBean aux = getSpace().get(value);
                if (aux != null) {
                    if (!ListLegacyObjectPropertyBindings.class.isAssignableFrom(aux.getClass())) {
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS, value, ListLegacyObjectPropertyBindings.class, types));
                    }
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS, value, ListLegacyObjectPropertyBindings.class, types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_LEGACY_OBJECT_PROPERTY_BINDINGS, value, ListLegacyObjectPropertyBindings.class, types));
            }
        }
        return reasons;
    }


    @Override
    public void setMinMultiplicity(Integer pMinMultiplicity) {
        // Minimum multiplicity is written as one XSD.INT literal, replacing any earlier value.
        removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT)
        });
    }

    @Override
    public Integer getMinMultiplicity() {
        Element aux = getValue(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        // A null from getValue comes back as null; otherwise the stored literal is converted with
        // XSD.INT as the target and cast to Integer.
        return aux == null ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
    }

    @Override
    public void removeMinMultiplicity() {
        // Removes every minimum-multiplicity triple.
        removeTriples(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
    }

    @Override
    public boolean hasMinMultiplicity() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MIN_MULTIPLICITY));
    }

    @Override
    public boolean isMinMultiplicityValid() {
        // Each stored value must be a literal typed XSD.INT that getDtMappings().isValid accepts.
        // If the mappings reject a literal such as "many"^^xsd:int, the result is false.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.INT.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                // Stops at the first failure.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // One reason per bad value. A resource gets NOT_A_LITERAL, a literal with no
                // datatype gets NO_TYPE, any datatype other than XSD.INT gets WRONG_TYPE, and a
                // rejected int literal gets WRONG_LEXICAL_REPRESENTATION.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MIN_MULTIPLICITY, value, XSD.INT, type));
            }
        }
        return reasons;
    }


    @Override
    public void setPersistent(Boolean pPersistent) {
        // Stores the persistent flag as one XSD.BOOLEAN literal, removing earlier values first.
        removeTriples(R2bHelper.P_MODEL_PERSISTENT);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)
        });
    }

    @Override
    public Boolean getPersistent() {
        Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
        // Returns null when nothing is stored; otherwise the literal converted through the
        // mappings with XSD.BOOLEAN and cast to Boolean.
        return aux == null ? null : (Boolean)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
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
        // Every persistent value must be a literal typed XSD.BOOLEAN that the mappings accept;
        // none at all is valid.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // Records one reason per failing value, with NOT_A_LITERAL taking priority because
                // the other checks need a literal.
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


    @Override
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
        // Visibility is stored as an object triple pointing at the enum bean rather than as a
        // literal, so its checks below resolve beans instead of checking datatypes.
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)
        });
    }

    @Override
    public VisibilityPropertyTypeEnum getVisibility() {
        // Returns the first value that comes out as VisibilityPropertyTypeEnum, or null when there
        // is none.
        Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
        return values.isEmpty() ? null : values.iterator().next();
    }

    @Override
    public void removeVisibility() {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    @Override
    public boolean hasVisibility() {
        // Matches any visibility triple, whatever its object.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
    }

    @Override
    public boolean isVisibilityValid() {
        // A value is valid only when the space resolves it to a bean assignable to
        // VisibilityPropertyTypeEnum; a null or an exception counts as invalid.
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
                // Stops at the first value that fails.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;
        
        for (Element value : values) {
            // For each failing value, one violation records the predicate, the value, the expected
            // enum class and the value's rdf types.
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
        // Writes maximum multiplicity as one XSD.INT literal after clearing the old ones. This
        // mirrors setMinMultiplicity, and nothing here compares the two.
        removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT)
        });
    }

    @Override
    public Integer getMaxMultiplicity() {
        Element aux = getValue(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        // Converts the stored literal with XSD.INT and casts to Integer; null when getValue finds
        // nothing.
        return aux == null ? null : (Integer)getDtMappings().toJava(aux.asLiteral().getValue(), XSD.INT);
    }

    @Override
    public void removeMaxMultiplicity() {
        // Removes every maximum-multiplicity triple, leaving the minimum untouched.
        removeTriples(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
    }

    @Override
    public boolean hasMaxMultiplicity() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_MAX_MULTIPLICITY));
    }

    @Override
    public boolean isMaxMultiplicityValid() {
        // Only the datatype and lexical form are checked here; nothing relates the value to the
        // minimum multiplicity.
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.INT.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                // Stops at the first failure.
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // A non-literal value is reported and skipped at once; literals are then checked
                // for a datatype, for XSD.INT and for lexical validity.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL));
                continue;
            }
            LiteralRangeViolationType type = null;
            if (!value.asLiteral().hasDatatype()) {
                type = LiteralRangeViolationType.NO_TYPE;
            } else if (!XSD.INT.equals(value.asLiteral().getDatatype())) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            } else if (!getDtMappings().isValid(value.asLiteral())) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            if (type != null) {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_MAX_MULTIPLICITY, value, XSD.INT, type));
            }
        }
        return reasons;
    }

    @Override
    public void setDescription(String pDescription) {
        // Leaves exactly one description, replacing all existing ones.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
        });
    }

    @Override
    public void setDescription(Collection<String> pDescription) {
        // All descriptions are removed before the loop, so the stored set ends up equal to the
        // given collection.
        removeDescription();
        for (String aux : pDescription ) {
            addDescription(aux);
        }
    }

    @Override
    public void addDescription(String pDescription) {
        // Adds a description next to any existing ones.
        getModel().add(new Triple[] {
            newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)
        });
    }

    @Override
    public void removeDescription(String pDescription) {
        // Removes the single description triple built from this string and XSD.STRING.
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
    }

    @Override
    public void removeDescription() {
        // Removes every description, after which getDescription returns an empty set and
        // getOneDescription returns null.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    @Override
    public Collection<String> getDescription() {
        // Only literal values are kept; each is converted with XSD.STRING as the target datatype,
        // and the HashSet merges equal results.
        Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals) {
            if (literal.isLiteral()) {
                values.add((String)getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    @Override
    public String getOneDescription() {
        // With several descriptions, the one returned depends on HashSet order and is not fixed.
        Collection<String> all = getDescription();
        if (all.isEmpty()) {
            return null;
        }
        return all.iterator().next();
    }

    @Override
    public boolean hasDescription() {
        // True for any description triple, even one that getDescription would skip as a
        // non-literal.
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
    }

    @Override
    public boolean isDescriptionValid() {
        // Valid when every description is an XSD.STRING literal accepted by the datatype mappings;
        // an empty attribute is valid.
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for (Element value : values) {
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype() || 
                       !XSD.STRING.equals(value.asLiteral().getDatatype())) {
                result = false;
            } else if (!getDtMappings().isValid(value.asLiteral())) { 
                result = false;
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);        
        Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;
        
        for (Element value : values) {
            if (!value.isLiteral()) {
                // Same precedence as the other string attributes: NOT_A_LITERAL, then NO_TYPE,
                // then WRONG_TYPE, then WRONG_LEXICAL_REPRESENTATION, with at most one reason per
                // value.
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


    public boolean isValid() {
        // The && chain stops at the first attribute that fails, in the order listed, so later
        // attributes are not checked at all. For example, a bad db name means the object lookups
        // for range and domain never run.
        return
            isDbNameValid() &&
            isNameValid() &&
            isRangeValid() &&
            isDomainValid() &&
            isAssociationValid() &&
            isIsPrimaryKeyValid() &&
            isLegacyObjectPropertyBindingsValid() &&
            isMinMultiplicityValid() &&
            isPersistentValid() &&
            isVisibilityValid() &&
            isMaxMultiplicityValid() &&
            isDescriptionValid()
        ;
    }

    public Validity getValidity() {
        // Unlike isValid, this calls all twelve reason methods without stopping and copies every
        // reason into one new Validity object. That shows every problem, but costs a full pass
        // with a space lookup for each object value.
        Validity validity = new Validity();
        // Reasons are added attribute by attribute in the same order as in isValid, so they reach
        // the Validity in that order, one attribute after another.
        for (InvalidityReason reason : getDbNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getNameInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getRangeInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getDomainInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getAssociationInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getIsPrimaryKeyInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getLegacyObjectPropertyBindingsInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getMinMultiplicityInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getPersistentInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getVisibilityInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getMaxMultiplicityInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getDescriptionInvalidityReasons()) {
            validity.addInvalidityReason(reason);
        }
        return validity;
    }
}
