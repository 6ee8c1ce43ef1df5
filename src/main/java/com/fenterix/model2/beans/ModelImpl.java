package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractModel;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.InvalidityReason;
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
 * Custom implementation class for model beans of type Model
 */
public class ModelImpl extends AbstractModel
{

////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
        new HashSet<URIRef>(Arrays.asList(new URIRef[]{R2bHelper.C_MODEL_MODEL})));

    /**
     * This is the same URI as the only entry in ASSOCIATED_TYPES, so the single type and the set
     * agree.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_MODEL;


////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////


    /**
     * Creates a new instance of the bean class.
     *
     * @param pBeanSpace The bean space proxy.
     */
    public ModelImpl(RdfBeanSpace pBeanSpace, Element pIdentity)
        {
        super(pBeanSpace, pIdentity);
        }


    /**
     * Creates a new instance of the bean class using a blank node element as identity.
     *
     * @param pBeanSpace The bean space proxy.
     */
    public ModelImpl(RdfBeanSpace pBeanSpace)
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


    /**
     * Sets the value for the visibility property, paired with a rdf bean.<br>
     * Removes any other instance of this property.
     *
     * @param pVisibility The value for the visibility property.
     */
    public void setVisibility(final VisibilityPropertyTypeEnum pVisibility)
        {
        // Removing before adding leaves exactly one visibility triple. The order matters because
        // removeTriples would also delete a value added first.
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        this.getModel().add(newTriple(R2bHelper.P_MODEL_VISIBILITY,pVisibility));
        }


    /**
     * Get the value for the visibility property.
     *
     * @return The value for the visibility property.
     */
    public VisibilityPropertyTypeEnum getVisibility()
        {
        // Returns null when no value is stored. If several are stored, which one is returned
        // depends on the iteration order of getValues.
        final Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class,R2bHelper.P_MODEL_VISIBILITY);

        return (values.isEmpty() ? null : values.iterator().next());
        }


    /**
     * Removes all instances of the visibility property.
     */
    public void removeVisibility()
        {
        removeTriples(R2bHelper.P_MODEL_VISIBILITY);
        }


    /**
     * Returns true if the visibility property has a value.
     *
     * @return True if the visibility property has a value.
     */
    public boolean hasVisibility()
        {
        // True for any object of this property, even one that does not resolve to a
        // VisibilityPropertyTypeEnum bean.
        return this.getModel().contains(MutablePattern.newSP(this.getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
        }


    /**
     * Returns true if visibility property has according to its range only valid instances.
     *
     * @return True if visibility property has according to its range only valid instances.
     */
    public boolean isVisibilityValid()
        {
        // Each value must resolve in the bean space to a bean whose class is
        // VisibilityPropertyTypeEnum or a subtype. A null lookup or any exception counts as
        // invalid, and the loop stops at the first failure. There is no count check, so no values
        // means valid.
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;

        for(Element value: values)
            {
            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    result = (VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass()));
                else
                    result = false;
                }
            catch (Exception ex)
                {
                result = false;
                }

            if (!result)
                break;
            }

        return result;
        }

    /**
     * Returns a collection of InvalidityReason instances for all instances of this property.
     * If the property is valid, this collection is empty.
     *
     * @return A collection of InvalidityReason instances for all instances of this property.
     */
    public Collection<InvalidityReason> getVisibilityInvalidityReasons()
        {
        // This does not stop early. Each failing value adds one range violation, whether the
        // lookup returned a bean of the wrong class, returned null, or threw.
        final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
        boolean result = true;

        for(Element value: values)
            {
            // The types are read outside the try so the reason can carry them even when the lookup
            // throws. An exception from getTypes itself is not caught here.
            final Collection<Element> types = getModel().getTypes(value);

            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    {
                    if(!(VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,value,VisibilityPropertyTypeEnum.class,types));
                    }
                else
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,value,VisibilityPropertyTypeEnum.class,types));
                }
            catch (Exception ex)
                {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY,value,VisibilityPropertyTypeEnum.class,types));
                }
            }

        return reasons;

        }


    /**
     * Sets the value for the classInModel property, paired with a java class.<br>
     * Removes any other instance of this property.
     *
     * @param pClassInModel The value for the classInModel property.
     */
    public void setClassInModel(final Class pClassInModel)
        {
        // Replaces every current class value with this single one; remove must precede add for the
        // same reason as in setVisibility.
        removeTriples(R2bHelper.P_MODEL_CLASS_IN_MODEL);
        this.getModel().add(newTriple(R2bHelper.P_MODEL_CLASS_IN_MODEL,pClassInModel));
        }


    /**
     * Sets the values for the classInModel property, paired with java classes.<br>
     * Removes any other instance of this property.
     *
     * @param pClassInModel The values for the classInModel property.
     */
    public void setClassInModel(final Collection<Class> pClassInModel)
        {
        // Old values are removed before the loop. An empty collection clears the property, and a
        // null collection throws only after the clear.
        removeClassInModel();
        for(Class aux : pClassInModel)
            {
            addClassInModel(aux);
            }
        }


     /**
     * Adds an instance for the classInModel property, paired with a java class.
     *
     * @param pClassInModel The instance for the classInModel property.
     */
    public void addClassInModel(final Class pClassInModel)
        {
        this.getModel().add(newTriple(R2bHelper.P_MODEL_CLASS_IN_MODEL,pClassInModel));
        }


    /**
     * Removes an instance of the classInModel property, paired with a java class.
     *
     * @param pClassInModel The instance for the classInModel property.
     */
    public void removeClassInModel(final Class pClassInModel)
        {
        removeTriple(R2bHelper.P_MODEL_CLASS_IN_MODEL,pClassInModel);
        }


    /**
     * Removes all instances for the classInModel property.
     */
    public void removeClassInModel()
        {
        removeTriples(R2bHelper.P_MODEL_CLASS_IN_MODEL);
        }


    /**
     * Get the values for the classInModel property.
     *
     * @return The values for the classInModel property.
     */
    public Collection<Class> getClassInModel()
        {
        return getValues(Class.class,R2bHelper.P_MODEL_CLASS_IN_MODEL);
        }


    /**
     * Get the first element returned when all instances of classInModel property are iterated.
     *
     * @return The first element returned when all instances of classInModel property are iterated.
     */
    public Class getOneClassInModel()
        {
        // "First" follows the iteration order of getClassInModel. Returns null when nothing is
        // stored.
        final Collection<Class> all = getClassInModel();
        if (all.isEmpty())
            return null;

        return all.iterator().next();
        }


    /**
     * Returns true if the classInModel property has a instance.
     *
     * @return True if the classInModel property has a instance.
     */
    public boolean hasClassInModel()
        {
        // Matches any object of this property regardless of its type.
        return this.getModel().contains(MutablePattern.newSP(this.getIdentity(), R2bHelper.P_MODEL_CLASS_IN_MODEL));
        }


    /**
     * Returns true if classInModel property has according to its range only valid instances.
     *
     * @return True if classInModel property has according to its range only valid instances.
     */
    public boolean isClassInModelValid()
        {
        // Same rule as isVisibilityValid with Class as the required type. Null lookups and
        // exceptions count as invalid, and an empty property counts as valid.
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_CLASS_IN_MODEL);
        boolean result = true;

        for(Element value: values)
            {
            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    result = (Class.class.isAssignableFrom(aux.getClass()));
                else
                    result = false;
                }
            catch (Exception ex)
                {
                result = false;
                }

            if (!result)
                break;
            }

        return result;
        }

    /**
     * Returns a collection of InvalidityReason instances for all instances of this property.
     * If the property is valid, this collection is empty.
     *
     * @return A collection of InvalidityReason instances for all instances of this property.
     */
    public Collection<InvalidityReason> getClassInModelInvalidityReasons()
        {
        // Adds one reason per failing value. The types are read before the try so they appear in
        // the reason even when the lookup throws.
        final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_CLASS_IN_MODEL);
        boolean result = true;

        for(Element value: values)
            {
            final Collection<Element> types = getModel().getTypes(value);

            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    {
                    if(!(Class.class.isAssignableFrom(aux.getClass())))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_CLASS_IN_MODEL,value,Class.class,types));
                    }
                else
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_CLASS_IN_MODEL,value,Class.class,types));
                }
            catch (Exception ex)
                {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_CLASS_IN_MODEL,value,Class.class,types));
                }
            }

        return reasons;

        }


    /**
     * Sets the value for the objectPropertyInModel property, paired with a rdf bean.<br>
     * Removes any other instance of this property.
     *
     * @param pObjectPropertyInModel The value for the objectPropertyInModel property.
     */
    public void setObjectPropertyInModel(final ObjectProperty pObjectPropertyInModel)
        {
        // Remove then add, so exactly one object property remains linked after this call.
        removeTriples(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL);
        this.getModel().add(newTriple(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,pObjectPropertyInModel));
        }


    /**
     * Sets the values for the objectPropertyInModel property, paired with rdf beans.<br>
     * Removes any other instance of this property.
     *
     * @param pObjectPropertyInModel The values for the objectPropertyInModel property.
     */
    public void setObjectPropertyInModel(final Collection<ObjectProperty> pObjectPropertyInModel)
        {
        // Old values go first. An empty collection leaves none, which is valid because no count is
        // enforced for this property.
        removeObjectPropertyInModel();
        for(ObjectProperty aux : pObjectPropertyInModel)
            {
            addObjectPropertyInModel(aux);
            }
        }


     /**
     * Adds an instance for the objectPropertyInModel property, paired with a rdf bean.
     *
     * @param pObjectPropertyInModel The instance for the objectPropertyInModel property.
     */
    public void addObjectPropertyInModel(final ObjectProperty pObjectPropertyInModel)
        {
        this.getModel().add(newTriple(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,pObjectPropertyInModel));
        }


    /**
     * Removes an instance of the objectPropertyInModel property, paired with a rdf bean.
     *
     * @param pObjectPropertyInModel The instance for the objectPropertyInModel property.
     */
    public void removeObjectPropertyInModel(final ObjectProperty pObjectPropertyInModel)
        {
        removeTriple(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,pObjectPropertyInModel);
        }


    /**
     * Removes all instances for the objectPropertyInModel property.
     */
    public void removeObjectPropertyInModel()
        {
        removeTriples(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL);
        }


    /**
     * Get the values for the objectPropertyInModel property.
     *
     * @return The values for the objectPropertyInModel property.
     */
    public Collection<ObjectProperty> getObjectPropertyInModel()
        {
        return getValues(ObjectProperty.class,R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL);
        }


    /**
     * Get the first element returned when all instances of objectPropertyInModel property are iterated.
     *
     * @return The first element returned when all instances of objectPropertyInModel property are iterated.
     */
    public ObjectProperty getOneObjectPropertyInModel()
        {
        // Returns null when none is stored; otherwise returns whichever element
        // getObjectPropertyInModel yields first.
        final Collection<ObjectProperty> all = getObjectPropertyInModel();
        if (all.isEmpty())
            return null;

        return all.iterator().next();
        }


    /**
     * Returns true if the objectPropertyInModel property has a instance.
     *
     * @return True if the objectPropertyInModel property has a instance.
     */
    public boolean hasObjectPropertyInModel()
        {
        // Any object counts, even one that is not an ObjectProperty bean.
        return this.getModel().contains(MutablePattern.newSP(this.getIdentity(), R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL));
        }


    /**
     * Returns true if objectPropertyInModel property has according to its range only valid instances.
     *
     * @return True if objectPropertyInModel property has according to its range only valid instances.
     */
    public boolean isObjectPropertyInModelValid()
        {
        // A value is valid only if the bean space returns an ObjectProperty bean for it. Null
        // results and exceptions are treated as invalid, and the loop stops at the first failure.
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL);
        boolean result = true;

        for(Element value: values)
            {
            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    result = (ObjectProperty.class.isAssignableFrom(aux.getClass()));
                else
                    result = false;
                }
            catch (Exception ex)
                {
                result = false;
                }

            if (!result)
                break;
            }

        return result;
        }

    /**
     * Returns a collection of InvalidityReason instances for all instances of this property.
     * If the property is valid, this collection is empty.
     *
     * @return A collection of InvalidityReason instances for all instances of this property.
     */
    public Collection<InvalidityReason> getObjectPropertyInModelInvalidityReasons()
        {
        // Collects every failing value instead of stopping at the first. It uses the same three
        // failure paths as the visibility check: wrong class, null lookup, or exception.
        final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
        final Collection<Element> values = getValues(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL);
        boolean result = true;

        for(Element value: values)
            {
            final Collection<Element> types = getModel().getTypes(value);

            try
                {
                final RdfBean aux = getSpace().get(value);

                if((aux != null))
                    {
                    if(!(ObjectProperty.class.isAssignableFrom(aux.getClass())))
                        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,value,ObjectProperty.class,types));
                    }
                else
                    reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,value,ObjectProperty.class,types));
                }
            catch (Exception ex)
                {
                reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_OBJECT_PROPERTY_IN_MODEL,value,ObjectProperty.class,types));
                }
            }

        return reasons;

        }


    //////////////////////////////////////////////////
    // conformity checks
    //////////////////////////////////////////////////

    @Override
    protected Collection<URIRef> getRestrictedProperties()
        {
        // No property of this bean has an occurrence limit, so nothing is reported as restricted.
        // The empty set returned is immutable.
        return Collections.emptySet();
        }


    /**
     * Returns true if all properties of the associated rdf resource contain only valid values.
     *
     * @return True if all properties of the associated rdf resource contain only valid values.
     */
    public boolean isValid()
        {
        // The check short-circuits, so later properties are not checked once one fails. Use
        // getValidity to see all problems.
        return (isVisibilityValid() &&
                isClassInModelValid() &&
                isObjectPropertyInModelValid());
        }

    /**
     * Returns a Validity object of this instance, holding the invalidity reasons of all its properties.
     *
     * @return A validity object of this instance.
     */
    public Validity getValidity()
        {
        // Gathers reasons from all three properties without stopping at the first invalid one.
        final Validity validity = new Validity();

        for (InvalidityReason reason : getVisibilityInvalidityReasons())
            validity.addInvalidityReason(reason);
        for (InvalidityReason reason : getClassInModelInvalidityReasons())
            validity.addInvalidityReason(reason);
        for (InvalidityReason reason : getObjectPropertyInModelInvalidityReasons())
            validity.addInvalidityReason(reason);

        return validity;
        }

////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    } // end :: class ModelImpl
