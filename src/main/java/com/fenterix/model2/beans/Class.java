/*
 * Declares the contract for a model class element as an RDF bean, combining several inherited
 * contracts with the class's own attributes. Most attributes get get, set, remove, has,
 * validity-check and invalidity-reason methods. Attributes backed by a Collection also get add,
 * remove-one, a single-value set overload and getOne. Validity can be checked per attribute or
 * read as detailed reasons, and the reason methods return InvalidityReason objects rather than
 * throwing.
 */
package com.fenterix.model2.beans;

import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface Class extends HasPersistent, Range, ModelElement, HasVisibility, HasDbName, ClassObjectPropertyUnion, RdfBean
{
    
    /**
     * Properties and individuals are held as list beans (ListProperties, ListNativeIndividuals)
     * rather than Java collections, so they follow the single-valued accessor pattern.
     */
    public ListProperties getProperties();
    public void setProperties(ListProperties pProperties);
    public void removeProperties();
    public boolean hasProperties();
    public boolean isPropertiesValid();
    public Collection<InvalidityReason> getPropertiesInvalidityReasons();
    
    
    /**
     * Flags such as this one use the Boolean wrapper, so the getter may return null. Unboxing a
     * null result into boolean throws NullPointerException.
     */
    public Boolean getLogicDelete();
    public void setLogicDelete(Boolean pLogicDelete);
    public void removeLogicDelete();
    public boolean hasLogicDelete();
    public boolean isLogicDeleteValid();
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons();
    
    
    public Boolean getMassiveDeleteAllowed();
    public void setMassiveDeleteAllowed(Boolean pMassiveDeleteAllowed);
    public void removeMassiveDeleteAllowed();
    public boolean hasMassiveDeleteAllowed();
    public boolean isMassiveDeleteAllowedValid();
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons();
    
    
    public Boolean getEnumerated();
    public void setEnumerated(Boolean pEnumerated);
    public void removeEnumerated();
    public boolean hasEnumerated();
    public boolean isEnumeratedValid();
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons();
    
    
    /**
     * One of only two multi-valued attributes declared here, alongside index. The setter takes
     * either a Collection or a single Boolean.
     */
    public Collection<Boolean> getIsStoredProcedureResult();
    public void addIsStoredProcedureResult(Boolean pIsStoredProcedureResult);
    public void removeIsStoredProcedureResult(Boolean pIsStoredProcedureResult);
    public void removeIsStoredProcedureResult();
    public void setIsStoredProcedureResult(Collection<Boolean> pIsStoredProcedureResult);
    public void setIsStoredProcedureResult(Boolean pIsStoredProcedureResult);
    public Boolean getOneIsStoredProcedureResult();
    public boolean hasIsStoredProcedureResult();
    public boolean isIsStoredProcedureResultValid();
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons();
    
    
    public Boolean getExportable();
    public void setExportable(Boolean pExportable);
    public void removeExportable();
    public boolean hasExportable();
    public boolean isExportableValid();
    public Collection<InvalidityReason> getExportableInvalidityReasons();
    
    
    /**
     * Links the class to the owning Model bean.
     */
    public Model getParent();
    public void setParent(Model pParent);
    public void removeParent();
    public boolean hasParent();
    public boolean isParentValid();
    public Collection<InvalidityReason> getParentInvalidityReasons();
    
    
    public Boolean getInternalClass();
    public void setInternalClass(Boolean pInternalClass);
    public void removeInternalClass();
    public boolean hasInternalClass();
    public boolean isInternalClassValid();
    public Collection<InvalidityReason> getInternalClassInvalidityReasons();
    
    
    public Boolean getAuxiliarData();
    public void setAuxiliarData(Boolean pAuxiliarData);
    public void removeAuxiliarData();
    public boolean hasAuxiliarData();
    public boolean isAuxiliarDataValid();
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons();
    
    
    public ListNativeIndividuals getIndividuals();
    public void setIndividuals(ListNativeIndividuals pIndividuals);
    public void removeIndividuals();
    public boolean hasIndividuals();
    public boolean isIndividualsValid();
    public Collection<InvalidityReason> getIndividualsInvalidityReasons();
    
    
    public Boolean getAudit();
    public void setAudit(Boolean pAudit);
    public void removeAudit();
    public boolean hasAudit();
    public boolean isAuditValid();
    public Collection<InvalidityReason> getAuditInvalidityReasons();
    
    
    /**
     * Indexes are multi-valued. getOneIndex returns a single element from the collection without
     * naming which one.
     */
    public Collection<Index> getIndex();
    public void addIndex(Index pIndex);
    public void removeIndex(Index pIndex);
    public void removeIndex();
    public void setIndex(Collection<Index> pIndex);
    public void setIndex(Index pIndex);
    public Index getOneIndex();
    public boolean hasIndex();
    public boolean isIndexValid();
    public Collection<InvalidityReason> getIndexInvalidityReasons();
    
    
    

}
