/*
 * Declares, as an RDF bean and a PropertyValueEntry, an entry whose individual values are a
 * ListNativeIndividuals object, with accessors to read, replace, remove, test, validate and
 * explain invalidity for that link.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * "An object property value entry."
 */
public interface ObjectPropertyValueEntry extends PropertyValueEntry, RdfBean {

    public ListNativeIndividuals getIndividualValues();

    public void setIndividualValues(ListNativeIndividuals pIndividualValues);

    public void removeIndividualValues();

    public boolean hasIndividualValues();

    public boolean isIndividualValuesValid();

    public Collection<InvalidityReason> getIndividualValuesInvalidityReasons();

}
