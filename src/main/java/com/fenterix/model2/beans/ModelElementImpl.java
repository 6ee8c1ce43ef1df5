package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractModelElement;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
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

/**
 * Custom implementation class for model beans of type ModelElement
 */
public class ModelElementImpl extends AbstractModelElement
{

////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
        new HashSet<URIRef>(Arrays.asList(new URIRef[]{R2bHelper.C_MODEL_MODEL_ELEMENT,R2bHelper.C_COMMONS_HAS_DESCRIPTION})));

    /**
     * Only the model element type is reported as the single type, although the associated set also
     * holds the has-description class.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_MODEL_ELEMENT;


////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new instance of the bean class.
     *
     * @param pBeanSpace The bean space proxy.
     */
    public ModelElementImpl(RdfBeanSpace pBeanSpace, Element pIdentity)
        {
        super(pBeanSpace, pIdentity);
        }


    /**
     * Creates a new instance of the bean class using a blank node element as identity.
     *
     * @param pBeanSpace The bean space proxy.
     */
    public ModelElementImpl(RdfBeanSpace pBeanSpace)
        {
        super(pBeanSpace);
        }


    /**
     * Get the class types associated with the model which this class with bean represent.
     *
     * @return The class types associated with the model which this class with bean represent.
     */
    @Override
    public Set<URIRef> getAssociatedTypes()
        {
        // The set is unmodifiable and shared by every instance, so callers cannot add types
        // through it.
        return ASSOCIATED_TYPES;
        }


    /**
     * Get the one class type associated with the model which this class with bean represent.
     *
     * @return One class type associated with the model which this class with bean represent.
     */
    @Override
    public URIRef getOneAssociatedType()
        {
        return ONE_ASSOCIATED_TYPE;
        }


    /////////////////////////////////
    //  P R O P E R T Y
    //        name  : name
    //  Datatypes
    //        String
    // Occurrence
    //        Exactly one
    /**
     * Sets the value for the name property, paired with a string with xsd:string datatype.<br>
     * Remove any other values previously associated with this property.
     *
     * @param pName The value for the name property.
     */
    public void setName(final String pName)
        {
        // Removal must come first, because adding before it would let removeTriples delete the new
        // value too. After this call the name has exactly one value, which meets the exact-one
        // rule checked in isNameValid.
        removeTriples(R2bHelper.P_COMMONS_NAME);
        this.getModel().add(newTriple(R2bHelper.P_COMMONS_NAME,pName,XSD.STRING));
        }


    /**
     * Sets the values for the name property, paired with a string with xsd:string datatype.<br>
     * Remove any other values previously associated with this property.
     *
     * @param pName The values for the name property.
     */
    public void setName(final Collection<String> pName)
        {
        // All old values are dropped before the loop. An empty collection leaves no name at all,
        // which isNameValid then reports as invalid. A null collection throws in the loop only
        // after the old values are already gone.
        removeName();
        for(String aux : pName)
            {
            addName(aux);
            }
        }


    /**
     * Adds a value for the name property, paired with a string with xsd:string datatype.
     *
     * @param pName The value for the name property.
     */
    public void addName(final String pName)
        {
        this.getModel().add(newTriple(R2bHelper.P_COMMONS_NAME,pName,XSD.STRING));
        }


    /**
     * Removes a value for the name property, paired with a string with xsd:string datatype.
     *
     * @param pName The value for the name property.
     */
    public void removeName(final String pName)
        {
        removeTriple(R2bHelper.P_COMMONS_NAME,pName,XSD.STRING);
        }


    /**
     * Removes all values of the name property.
     */
    public void removeName()
        {
        removeTriples(R2bHelper.P_COMMONS_NAME);
        }


    /**
     * Get all values for the name property.
     *
     * @return All values for the name property.
     */
    public Collection<String> getName()
        {
        // Values that are not literals are skipped without notice, and the HashSet merges equal
        // strings. The result can therefore be smaller than the number of stored values.
        final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
        final Collection<String> values = new HashSet<String>(literals.size());

        for(Element literal: literals)
            {
            if (literal.isLiteral())
                values.add(((String)getDtMappings().toJava(literal.asLiteral().getValue(),XSD.STRING)));
            }
        return values;
        }


    /**
     * Get the first element returned when all values of name property are iterated.
     *
     * @return The first element returned when all values of name property are iterated.
     */
    public String getOneName()
        {
        // Because getName returns a HashSet, "first" has no defined order, and with several names
        // any one may come back. Null means no literal value exists, even if non-literal values
        // are stored.
        final Collection<String> all = getName();

        if (all.isEmpty())
            return null;

        return all.iterator().next();
        }


    /**
     * Returns true if the name property has a value.
     *
     * @return True if the name property has a value.
     */
    public boolean hasName()
        {
        // This matches any object, literal or not, so it can return true while getName is empty.
        return this.getModel().contains(MutablePattern.newSP(this.getIdentity(), R2bHelper.P_COMMONS_NAME));
        }


    /**
     * Returns true if name property has according to its range only valid values.
     *
     * @return True if name property has according to its range only valid values.
     */
    public boolean isNameValid()
        {
        // Each value must be a literal typed exactly xsd:string whose lexical form the datatype
        // mappings accept. The loop stops at the first bad one.
        final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for(Element value: values)
            {
            if (!(value.isLiteral()))
                result = false;
            else if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
                result = false;

            if (!result)
                break;
            }

        // The count is checked only when every value passed, and it must be exactly one. Zero
        // values and two valid names both give false.
        if (result)
            {
            int aux = values.size();

            result = (aux==1);
            }

        return result;
        }

    /**
     * Returns a collection of InvalidityReason instances for all values of this property.
     * If the property is valid, this collection is empty.
     *
     * @return A collection of InvalidityReason instances for all values of this property.
     */
    public Collection<InvalidityReason> getNameInvalidityReasons()
        {
        // Unlike isNameValid, this does not stop early. Every bad value adds its own reason, and
        // the count check runs regardless of value errors.
        final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
        boolean result = true;

        for(Element value: values)
            {
            if (!(value.isLiteral()))
                {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME,
                                                       value,
                                                       XSD.STRING,
                                                       LiteralRangeViolationType.NOT_A_LITERAL));
                }
            else
                {
                LiteralRangeViolationType type = null;

                // The checks run in this order and only the first failure is recorded. An untyped
                // literal is reported as NO_TYPE and never also as a lexical error.
                if (!(value.asLiteral().hasDatatype()))
                    type = LiteralRangeViolationType.NO_TYPE;
                else if (!(XSD.STRING.equals(value.asLiteral().getDatatype())))
                    type = LiteralRangeViolationType.WRONG_TYPE;
                else if (!(getDtMappings().isValid(value.asLiteral())))
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

                if (type != null)
                    {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME,
                                                           value,
                                                           XSD.STRING,
                                                           type));
                    }
                }
            }

        // The count includes invalid values. Two stored names yield InvalidCardinality(EXACT, 1,
        // 2), and none yields expected 1, found 0.
        int aux = values.size();

        if (!(aux==1))
            reasons.add(new InvalidCardinality(R2bHelper.P_COMMONS_NAME,
                                               Cardinality.EXACT,
                                               1,
                                               aux));

        return reasons;

        }


    /////////////////////////////////
    //  P R O P E R T Y
    //        name  : description
    //  Datatypes
    //        String
    // Occurrence
    //        Optional, Multiple
    /**
     * Sets the value for the description property, paired with a string with xsd:string datatype.<br>
     * Remove any other values previously associated with this property.
     *
     * @param pDescription The value for the description property.
     */
    public void setDescription(final String pDescription)
        {
        // Same order as setName: remove first, then add the single value.
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        this.getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION,pDescription,XSD.STRING));
        }


    /**
     * Sets the values for the description property, paired with a string with xsd:string datatype.<br>
     * Remove any other values previously associated with this property.
     *
     * @param pDescription The values for the description property.
     */
    public void setDescription(final Collection<String> pDescription)
        {
        // An empty collection leaves no description, which is still valid since this property has
        // no occurrence limit.
        removeDescription();
        for(String aux : pDescription)
            {
            addDescription(aux);
            }
        }


    /**
     * Adds a value for the description property, paired with a string with xsd:string datatype.
     *
     * @param pDescription The value for the description property.
     */
    public void addDescription(final String pDescription)
        {
        this.getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION,pDescription,XSD.STRING));
        }


    /**
     * Removes a value for the description property, paired with a string with xsd:string datatype.
     *
     * @param pDescription The value for the description property.
     */
    public void removeDescription(final String pDescription)
        {
        removeTriple(R2bHelper.P_COMMONS_DESCRIPTION,pDescription,XSD.STRING);
        }


    /**
     * Removes all values of the description property.
     */
    public void removeDescription()
        {
        removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
        }


    /**
     * Get all values for the description property.
     *
     * @return All values for the description property.
     */
    public Collection<String> getDescription()
        {
        // Same filtering as getName: non-literals are dropped and equal strings merge.
        final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        final Collection<String> values = new HashSet<String>(literals.size());

        for(Element literal: literals)
            {
            if (literal.isLiteral())
                values.add(((String)getDtMappings().toJava(literal.asLiteral().getValue(),XSD.STRING)));
            }
        return values;
        }


    /**
     * Get the first element returned when all values of description property are iterated.
     *
     * @return The first element returned when all values of description property are iterated.
     */
    public String getOneDescription()
        {
        final Collection<String> all = getDescription();

        if (all.isEmpty())
            return null;

        return all.iterator().next();
        }


    /**
     * Returns true if the description property has a value.
     *
     * @return True if the description property has a value.
     */
    public boolean hasDescription()
        {
        return this.getModel().contains(MutablePattern.newSP(this.getIdentity(), R2bHelper.P_COMMONS_DESCRIPTION));
        }


    /**
     * Returns true if description property has according to its range only valid values.
     *
     * @return True if description property has according to its range only valid values.
     */
    public boolean isDescriptionValid()
        {
        // No count check follows the loop. Zero or many descriptions are valid as long as each is
        // a well-typed xsd:string literal.
        final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for(Element value: values)
            {
            if (!(value.isLiteral()))
                result = false;
            else if (!(value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && getDtMappings().isValid(value.asLiteral())))
                result = false;

            if (!result)
                break;
            }

        return result;
        }

    /**
     * Returns a collection of InvalidityReason instances for all values of this property.
     * If the property is valid, this collection is empty.
     *
     * @return A collection of InvalidityReason instances for all values of this property.
     */
    public Collection<InvalidityReason> getDescriptionInvalidityReasons()
        {
        // Only range violations are collected here; there is never an InvalidCardinality for
        // description.
        final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
        boolean result = true;

        for(Element value: values)
            {
            if (!(value.isLiteral()))
                {
                reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION,
                                                       value,
                                                       XSD.STRING,
                                                       LiteralRangeViolationType.NOT_A_LITERAL));
                }
            else
                {
                LiteralRangeViolationType type = null;

                if (!(value.asLiteral().hasDatatype()))
                    type = LiteralRangeViolationType.NO_TYPE;
                else if (!(XSD.STRING.equals(value.asLiteral().getDatatype())))
                    type = LiteralRangeViolationType.WRONG_TYPE;
                else if (!(getDtMappings().isValid(value.asLiteral())))
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

                if (type != null)
                    {
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION,
                                                           value,
                                                           XSD.STRING,
                                                           type));
                    }
                }
            }

        return reasons;

        }


    //////////////////////////////////////////////////
    // conformity checks
    //////////////////////////////////////////////////

    private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays.asList(
       // R 2 B : Properties with a restricted total number of occurrences
        R2bHelper.P_COMMONS_NAME
        );

    /**
     * Only the name property is listed, matching the exact-one check in isNameValid. Description
     * is absent because it may occur any number of times.
     */
    @Override
    protected Collection<URIRef> getRestrictedProperties()
        {
        return RESTRICTED_PROPERTIES;
        }

    /**
     * Returns true if all properties of the associated rdf resource contain only valid values.
     *
     * @return True if all properties of the associated rdf resource contain only valid values.
     */
    public boolean isValid()
        {
        // The && short-circuits, so description is not checked once name fails. Use getValidity
        // for the full list.
        return (isNameValid() &&
                isDescriptionValid());
        }

    /**
     * Returns a Validity object of this instance, holding the invalidity reasons of all its properties.
     *
     * @return A validity object of this instance.
     */
    public Validity getValidity()
        {
        // Both reason sets are gathered in full, so the result may list name and description
        // problems together.
        final Validity validity = new Validity();

        for (InvalidityReason reason : getNameInvalidityReasons())
            validity.addInvalidityReason(reason);
        for (InvalidityReason reason : getDescriptionInvalidityReasons())
            validity.addInvalidityReason(reason);

        return validity;
        }

////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    } // end :: class ModelElementImpl
