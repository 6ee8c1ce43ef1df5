/*
 * Declares a property-value entry whose values are string literals. It adds multi-valued
 * accessors, a validity check and invalidity reasons for those literals on top of
 * PropertyValueEntry.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface DatatypePropertyValueEntry extends PropertyValueEntry, RdfBean
{

    public Collection<String> getLiteralValues();
    public void addLiteralValues(String pLiteralValues);
    public void removeLiteralValues(String pLiteralValues);
    public void removeLiteralValues();
    public void setLiteralValues(Collection<String> pLiteralValues);
    public void setLiteralValues(String pLiteralValues);
    public String getOneLiteralValues();
    public boolean hasLiteralValues();
    public boolean isLiteralValuesValid();
    public Collection<InvalidityReason> getLiteralValuesInvalidityReasons();

}
