/*
 * Implements the database-name bean as a view over triples in the bean space's model. Names are
 * stored as XSD.STRING literals under P_MODEL_DB_NAME on this bean's identity. The accessors are
 * multi-valued, but validation allows at most one name. Having no name at all is valid. isValid
 * and getValidity depend only on the db-name checks.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractHasDbName;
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
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HasDbNameImpl extends AbstractHasDbName
{

    /**
     * Unmodifiable because this static set is shared with every caller of getAssociatedTypes.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays
            .asList(com.fenterix.model2.beans.helper.R2bHelper.C_MODEL_HAS_DB_NAME)));
    private static final URIRef ONE_ASSOCIATED_TYPE = com.fenterix.model2.beans.helper.R2bHelper.C_MODEL_HAS_DB_NAME;

    public HasDbNameImpl(RdfBeanSpace pBeanSpace, Element pIdentity)
    {
        super(pBeanSpace, pIdentity);
    }

    public HasDbNameImpl(RdfBeanSpace pBeanSpace)
    {
        super(pBeanSpace);
    }

    public Set<URIRef> getAssociatedTypes()
    {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType()
    {
        return ONE_ASSOCIATED_TYPE;
    }

    /**
     * Clears all existing name triples first, so after the call exactly one name is stored and the
     * at-most-one rule holds.
     */
    public void setDbName(String pDbName)
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        getModel().add(
                new Triple[]{super.newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, pDbName,
                        XSD.STRING)});
    }

    public void setDbName(Collection<String> pDbName)
    {
        // The old names are removed before iterating. A collection with two or more distinct names
        // leaves the bean invalid under isDbNameValid.
        removeDbName();
        for (String aux : pDbName)
        {
            addDbName(aux);
        }
    }

    /**
     * Appends without removing, so calling it on a bean that already has a name takes it past the
     * one-name limit.
     */
    public void addDbName(String pDbName)
    {
        getModel().add(
                new Triple[]{super.newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, pDbName,
                        XSD.STRING)});
    }

    public void removeDbName(String pDbName)
    {
        // Only the triple whose literal equals this string typed XSD.STRING is removed.
        super.removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
    }

    public void removeDbName()
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
    }

    public Collection<String> getDbName()
    {
        // Objects that are not literals are ignored, and the HashSet merges equal strings and
        // leaves order undefined.
        Collection<Element> literals = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        Collection<String> values = new HashSet<String>(literals.size());
        for (Element literal : literals)
        {
            if (literal.isLiteral())
            {
                values.add((String) getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING));
            }
        }
        return values;
    }

    /**
     * Returns null when no names are stored. With several names, which one comes back depends on
     * HashSet iteration order.
     */
    public String getOneDbName()
    {
        Collection<String> all = getDbName();
        if (all.isEmpty())
        {
            return null;
        }
        return all.iterator().next();
    }

    /**
     * True for any object under the db-name predicate, including non-literals that getDbName would
     * skip.
     */
    public boolean hasDbName()
    {
        return getModel().contains(
                MutablePattern.newSP(this.getIdentity(), com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * Each value must be an XSD.STRING literal with a valid lexical form, and the loop stops at
     * the first failure. The cardinality check allows 0 or 1 name. For example, zero names gives
     * true, while two well-formed names fail 2 <= 1.
     */
    public boolean isDbNameValid()
    {
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        for (Element value : values)
        {
            if (!(value.isLiteral()))
            {
                result = false;
            }
            else
            {
                if ((!value.asLiteral().hasDatatype()) || (!XSD.STRING.equals(value.asLiteral().getDatatype()))
                        || !getDtMappings().isValid(value.asLiteral()))
                {
                    result = false;
                }
            }
            if (!result)
            {
                break;
            }
        }
        if (result)
        {
            int aux = values.size();
            result = ((aux <= 1));
        }
        return result;
    }

    public Collection<InvalidityReason> getDbNameInvalidityReasons()
    {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        boolean result = true;
        // Reports every bad value, not just the first. Each literal is classified as NO_TYPE,
        // WRONG_TYPE or WRONG_LEXICAL_REPRESENTATION, in that order of precedence.
        for (Element value : values)
        {
            if (!(value.isLiteral()))
            {
                reasons.add(new LiteralRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, value,
                        XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
            }
            else
            {
                LiteralRangeViolationType type = null;
                if (!value.asLiteral().hasDatatype())
                {
                    type = LiteralRangeViolationType.NO_TYPE;
                }
                else if (!XSD.STRING.equals(value.asLiteral().getDatatype()))
                {
                    type = LiteralRangeViolationType.WRONG_TYPE;
                }
                else if (!getDtMappings().isValid(value.asLiteral()))
                {
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if (type != null)
                {
                    reasons.add(new LiteralRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, value,
                            XSD.STRING, type));
                }
            }
        }
        int aux = values.size();
        // Only more than one name is reported, using Cardinality.EXACT with expected 1 and the
        // actual count. Two names give (EXACT, 1, 2). An empty bean gets no cardinality reason,
        // matching isDbNameValid.
        if (aux > 1)
        {
            reasons.add(new InvalidCardinality(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME, Cardinality.EXACT,
                    1, aux));
        }
        return reasons;
    }

    /**
     * Contains only the db-name predicate.
     */
    private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays
            .asList(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);

    protected Collection<URIRef> getRestrictedProperties()
    {
        return (RESTRICTED_PROPERTIES);
    }

    public boolean isValid()
    {
        return (isDbNameValid());
    }

    /**
     * Collects every db-name reason into a new Validity, so an empty Validity corresponds to
     * isValid returning true.
     */
    public Validity getValidity()
    {
        Validity validity = new Validity();
        for (InvalidityReason reason : getDbNameInvalidityReasons())
        {
            validity.addInvalidityReason(reason);
        }
        return validity;
    }

}
