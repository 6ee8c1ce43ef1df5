/*
 * Declares the contract for beans carrying database names as multi-valued strings. It covers add,
 * remove, replace, read-one, presence and validity reporting.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface HasDbName extends RdfBean
{
    
    /**
     * Returns every stored name, so callers needing a single name should use getOneDbName.
     */
    public Collection<String> getDbName();
    public void addDbName(String pDbName);
    public void removeDbName(String pDbName);
    public void removeDbName();
    public void setDbName(Collection<String> pDbName);
    public void setDbName(String pDbName);
    public String getOneDbName();
    public boolean hasDbName();
    public boolean isDbNameValid();
    public Collection<InvalidityReason> getDbNameInvalidityReasons();
    
    
    

}
