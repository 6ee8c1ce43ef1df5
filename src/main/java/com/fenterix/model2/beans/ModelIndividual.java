package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * Interface for model beans of type ModelIndividual
 */
public interface ModelIndividual extends ModelElement, RdfBean
{

    /////////////////////////////////
    //  P R O P E R T Y
    //        name  : type
    //  Datatypes
    //        Class

    /**
        * Gets the value of the type property.
        * @return The value of the type property, or null, if none exists.
        */
    Class getType();

    /**
        * Sets the value of the type property, replacing any previous value.
        * @param pType The value for the type property.
        */
    void setType(Class pType);

    /**
        * Removes all values of the type property.
        */
    void removeType();

    /**
        * Returns true if the type property has a value.
        * @return True if the type property has a value.
        */
    boolean hasType();

    /**
        * Returns true if type occurrence has according to its range only valid instances.
        * @return True if type occurrence has according to its range only valid instances.
        */
    boolean isTypeValid();

    /**
        * Returns a collection of InvalidityReason instances for all instances of this occurrence.
        * If the occurrence is valid, this collection is empty.
        * @return A collection of InvalidityReason instances for all instances of this occurrence.
        */
    Collection<InvalidityReason> getTypeInvalidityReasons();

    /////////////////////////////////
    //  P R O P E R T Y
    //        name  : id
    //  Datatypes
    //        String
    /**
        * Gets all values of the id property.
        * @return All values of the id property.
        */
    Collection<String> getId();

    /**
        * Adds a value for the id property.
        * @param pId The value to add to the id property.
        */
    void addId(String pId);

    /**
        * Removes a value of the id property.
        * @param pId The value to remove from the id property.
        */
    void removeId(String pId);

    /**
        * Removes all values of the id property.
        */
    void removeId();

    /**
        * Replaces all values of the id property with the given values.
        * @param pId The new values for the id property.
        */
    void setId(Collection<String> pId);

    /**
        * Replaces all values of the id property with the given value.
        * @param pId The new value for the id property.
        */
    void setId(String pId);

    /**
        * Gets the first element returned when all values of the id property are iterated.
        * @return The first element returned when all values of the id property are iterated.
        */
    String getOneId();

    /**
        * Returns true if the id property has a value.
        * @return True if the id property has a value.
        */
    boolean hasId();

    /**
        * Returns true if id occurrence has according to its range only valid instances.
        * @return True if id occurrence has according to its range only valid instances.
        */
    boolean isIdValid();

    /**
        * Returns a collection of InvalidityReason instances for all instances of this occurrence.
        * If the occurrence is valid, this collection is empty.
        * @return A collection of InvalidityReason instances for all instances of this occurrence.
        */
    Collection<InvalidityReason> getIdInvalidityReasons();

////////////////////////////////////////////////////////////////////////////
//
////////////////////////////////////////////////////////////////////////////

    } // end :: interface ModelIndividual
