/*
 * Implements a datatype property value entry as a stateless view over the bean space's triple
 * model, keyed by this bean's identity. String values are stored as XSD.STRING literals under
 * P_MODEL_LITERAL_VALUES, and the referenced property is stored as an object under
 * P_MODEL_PROPERTY. Every read and write goes straight to getModel(), so changes made through
 * other beans with the same identity are visible here. Validation requires at least one well-typed
 * literal and a property node that resolves to a Property bean. getValidity collects the detailed
 * reasons from both checks.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractDatatypePropertyValueEntry;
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

public class DatatypePropertyValueEntryImpl extends AbstractDatatypePropertyValueEntry
{

    /**
     * Wrapped unmodifiable because the same static set is returned to every caller of
     * getAssociatedTypes.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays
            .asList(com.fenterix.model2.beans.helper.R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY)));
    private static final URIRef ONE_ASSOCIATED_TYPE = com.fenterix.model2.beans.helper.R2bHelper.C_MODEL_DATATYPE_PROPERTY_VALUE_ENTRY;

    public DatatypePropertyValueEntryImpl(RdfBeanSpace pBeanSpace, Element pIdentity)
    {
        super(pBeanSpace, pIdentity);
    }

    public DatatypePropertyValueEntryImpl(RdfBeanSpace pBeanSpace)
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
     * Removes every existing literal-value triple before adding the new one, so the entry ends
     * with that single value. addLiteralValues, by contrast, keeps existing values.
     */
    public void setLiteralValues(String pLiteralValues)
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);
        getModel().add(
                new Triple[]{super.newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES,
                        pLiteralValues, XSD.STRING)});
    }

    public void setLiteralValues(Collection<String> pLiteralValues)
    {
        // Clearing happens first. If the collection is null, the loop throws NullPointerException
        // after the old values are already gone.
        removeLiteralValues();
        for (String aux : pLiteralValues)
        {
            addLiteralValues(aux);
        }
    }

    public void addLiteralValues(String pLiteralValues)
    {
        getModel().add(
                new Triple[]{super.newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES,
                        pLiteralValues, XSD.STRING)});
    }

    public void removeLiteralValues(String pLiteralValues)
    {
        // Removes only the triple whose literal equals this string typed XSD.STRING. Other values
        // stay.
        super.removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES, pLiteralValues, XSD.STRING);
    }

    public void removeLiteralValues()
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);
    }

    /**
     * Non-literal objects are skipped silently, and the rest are converted through the datatype
     * mappings. Collecting into a HashSet leaves order undefined and merges equal strings. For
     * example, objects "a", "a" and a URI yield {"a"}.
     */
    public Collection<String> getLiteralValues()
    {
        Collection<Element> literals = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);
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
     * Because the collection is a HashSet, the element returned is not tied to insertion order.
     * Returns null when there are no literal values.
     */
    public String getOneLiteralValues()
    {
        Collection<String> all = getLiteralValues();
        if (all.isEmpty())
        {
            return null;
        }
        return all.iterator().next();
    }

    /**
     * Matches any triple with this subject and predicate, whatever its object. It can therefore
     * return true while getLiteralValues is empty, when only non-literal objects are stored.
     */
    public boolean hasLiteralValues()
    {
        return getModel().contains(
                MutablePattern.newSP(this.getIdentity(), com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES));
    }

    /**
     * Each value must be a literal typed exactly XSD.STRING with a lexical form the mappings
     * accept, and the loop stops at the first failure. Only then is the minimum of one value
     * enforced. With zero values the loop never runs, result stays true, and the size check 0 >= 1
     * makes it false.
     */
    public boolean isLiteralValuesValid()
    {
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);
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
            result = ((aux >= 1));
        }
        return result;
    }

    /**
     * Unlike isLiteralValuesValid, this does not stop at the first bad value, so every offending
     * value produces its own reason. A literal is classified by the first check it fails: no
     * datatype, then a datatype other than XSD.STRING, then an invalid lexical form.
     */
    public Collection<InvalidityReason> getLiteralValuesInvalidityReasons()
    {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);
        boolean result = true;
        for (Element value : values)
        {
            if (!(value.isLiteral()))
            {
                reasons.add(new LiteralRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES,
                        value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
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
                    reasons.add(new LiteralRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES,
                            value, XSD.STRING, type));
                }
            }
        }
        // An empty entry adds one InvalidCardinality with Cardinality.MIN, expected 1 and actual
        // 0. Any non-empty set passes this check, even if all its values are malformed.
        int aux = values.size();
        if (aux < 1)
        {
            reasons.add(new InvalidCardinality(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES,
                    Cardinality.MIN, 1, aux));
        }
        return reasons;
    }

    /**
     * Replaces any existing property triples with one pointing at the given bean, so at most one
     * remains after the call.
     */
    public void setProperty(Property pProperty)
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY);
        getModel().add(
                new Triple[]{super.newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY, pProperty)});
    }

    public Property getProperty()
    {
        // The raw Collection comes from getValues with Property.class. When several property
        // triples exist, the first element its iterator yields is returned, and null when there
        // are none.
        Collection values = getValues(Property.class, com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY);
        return ((values.isEmpty()) ? null : ((Property) values.iterator().next()));
    }

    public void removeProperty()
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY);
    }

    public boolean hasProperty()
    {
        return getModel().contains(
                MutablePattern.newSP(this.getIdentity(), com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY));
    }

    /**
     * Each object must resolve through the bean space to a bean whose runtime class implements
     * Property. A null lookup or any exception counts as invalid. No cardinality is checked, so an
     * entry with no property triple passes.
     */
    public boolean isPropertyValid()
    {
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY);
        boolean result = true;
        for (Element value : values)
        {
            try
            {
                RdfBean aux = getSpace().get(value);
                if (aux != null)
                {
                    result = Property.class.isAssignableFrom(aux.getClass());
                }
                else
                {
                    result = false;
                }
            }
            catch (Exception ex)
            {
                result = false;
            }
            if (!result)
            {
                break;
            }
        }
        return result;
    }

    public Collection<InvalidityReason> getPropertyInvalidityReasons()
    {
        Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        Collection<Element> values = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY);
        boolean result = true;
        for (Element value : values)
        {
            // The RDF types are read before the bean lookup so that every violation, including the
            // one from a failed lookup, can report the node's types.
            Collection<Element> types = getModel().getTypes(value);
            try
            {
                RdfBean aux = getSpace().get(value);
                if (aux != null)
                {
                    if (!Property.class.isAssignableFrom(aux.getClass()))
                    {
                        reasons.add(new ObjectPropertyRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY,
                                value, Property.class, types));
                    }
                }
                else
                {
                    reasons.add(new ObjectPropertyRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY,
                            value, Property.class, types));
                }
            }
            catch (Exception ex)
            {
                reasons.add(new ObjectPropertyRangeViolation(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PROPERTY,
                        value, Property.class, types));
            }
        }
        return reasons;
    }

    /**
     * Lists only P_MODEL_LITERAL_VALUES; P_MODEL_PROPERTY is not included.
     */
    private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays
            .asList(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_LITERAL_VALUES);

    protected Collection<URIRef> getRestrictedProperties()
    {
        return (RESTRICTED_PROPERTIES);
    }

    /**
     * The && short-circuits, so the property check is skipped when the literal values are already
     * invalid.
     */
    public boolean isValid()
    {
        return (isLiteralValuesValid()) && (isPropertyValid());
    }

    /**
     * Both reason collections are gathered in full, so a Validity can report literal and property
     * problems together, unlike isValid.
     */
    public Validity getValidity()
    {
        Validity validity = new Validity();
        for (InvalidityReason reason : getLiteralValuesInvalidityReasons())
        {
            validity.addInvalidityReason(reason);
        }
        for (InvalidityReason reason : getPropertyInvalidityReasons())
        {
            validity.addInvalidityReason(reason);
        }
        return validity;
    }

}
