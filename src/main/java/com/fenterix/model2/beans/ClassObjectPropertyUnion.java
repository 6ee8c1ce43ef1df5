/*
 * Declares the attributes shared by class and object-property beans: database names, names,
 * associations, descriptions, a persistence flag and a visibility enum. String and Association
 * attributes are Collection-valued with add, remove-one and getOne. Persistent and visibility are
 * single-valued. Every group also exposes a validity flag and the reasons behind it.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface ClassObjectPropertyUnion extends RdfBean
{
    
    /**
     * These db-name signatures match HasDbName's exactly. A type extending both interfaces, as
     * Class does, is satisfied by one implementation of each method.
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
    
    
    public Collection<String> getName();
    public void addName(String pName);
    public void removeName(String pName);
    public void removeName();
    public void setName(Collection<String> pName);
    public void setName(String pName);
    public String getOneName();
    public boolean hasName();
    public boolean isNameValid();
    public Collection<InvalidityReason> getNameInvalidityReasons();
    
    
    /**
     * Associations are multi-valued. Removing without an argument is declared separately from
     * removing a single association.
     */
    public Collection<Association> getAssociation();
    public void addAssociation(Association pAssociation);
    public void removeAssociation(Association pAssociation);
    public void removeAssociation();
    public void setAssociation(Collection<Association> pAssociation);
    public void setAssociation(Association pAssociation);
    public Association getOneAssociation();
    public boolean hasAssociation();
    public boolean isAssociationValid();
    public Collection<InvalidityReason> getAssociationInvalidityReasons();
    
    
    /**
     * Boolean wrapper return, so the result may be null.
     */
    public Boolean getPersistent();
    public void setPersistent(Boolean pPersistent);
    public void removePersistent();
    public boolean hasPersistent();
    public boolean isPersistentValid();
    public Collection<InvalidityReason> getPersistentInvalidityReasons();
    
    
    /**
     * Visibility is restricted to the values of VisibilityPropertyTypeEnum.
     */
    public VisibilityPropertyTypeEnum getVisibility();
    public void setVisibility(VisibilityPropertyTypeEnum pVisibility);
    public void removeVisibility();
    public boolean hasVisibility();
    public boolean isVisibilityValid();
    public Collection<InvalidityReason> getVisibilityInvalidityReasons();
    
    
    /**
     * Descriptions are multi-valued strings, so one element can carry several.
     */
    public Collection<String> getDescription();
    public void addDescription(String pDescription);
    public void removeDescription(String pDescription);
    public void removeDescription();
    public void setDescription(Collection<String> pDescription);
    public void setDescription(String pDescription);
    public String getOneDescription();
    public boolean hasDescription();
    public boolean isDescriptionValid();
    public Collection<InvalidityReason> getDescriptionInvalidityReasons();
    
    
    

}
