/*
 * Defines the bean contract for an index model element, combining ModelElement, HasDbName and
 * RdfBean. Each of its four properties gets accessors to read, set, remove and test for presence,
 * plus a validity check and a collection of invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

public interface Index extends ModelElement, HasDbName, RdfBean {

    /**
     * Multi-valued and typed only as Object, so element types get no compile-time check.
     */
    java.util.Collection<Object> getDatatypeProperty_5();

    void addDatatypeProperty_5(Object rdfDatatypeProperty_5);

    void removeDatatypeProperty_5(Object rdfDatatypeProperty_5);

    void removeDatatypeProperty_5();

    void setDatatypeProperty_5(java.util.Collection<Object> rdfDatatypeProperty_5Col);

    void setDatatypeProperty_5(Object rdfDatatypeProperty_5);

    Object getOneDatatypeProperty_5();

    boolean hasDatatypeProperty_5();

    boolean isDatatypeProperty_5Valid();

    java.util.Collection<InvalidityReason> getDatatypeProperty_5InvalidityReasons();

    /**
     * Single-valued, unlike the datatype property, so there is no add method.
     */
    ListOrderProperties getIndexProperties();

    void setIndexProperties(ListOrderProperties rdfObjectProperty_IndexProperties);

    void removeIndexProperties();

    boolean hasIndexProperties();

    boolean isIndexPropertiesValid();

    java.util.Collection<InvalidityReason> getIndexPropertiesInvalidityReasons();

    /**
     * Returns a boxed Boolean, so the type allows null, while hasUnique gives a primitive answer.
     */
    Boolean getUnique();

    void setUnique(Boolean unique);

    void removeUnique();

    boolean hasUnique();

    boolean isUniqueValid();

    java.util.Collection<InvalidityReason> getUniqueInvalidityReasons();

    /**
     * Same accessor pattern as unique, for the add-primary-key flag.
     */
    Boolean getAddPrimaryKey();

    void setAddPrimaryKey(Boolean addPrimaryKey);

    void removeAddPrimaryKey();

    boolean hasAddPrimaryKey();

    boolean isAddPrimaryKeyValid();

    java.util.Collection<InvalidityReason> getAddPrimaryKeyInvalidityReasons();
}
