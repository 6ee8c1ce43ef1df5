/*
 * Declares the bean view of a model property. It combines the model element, visibility,
 * database-name and legacy union contracts with its own slots: a domain and integer minimum and
 * maximum multiplicities. Each slot follows the same pattern of get, set, remove and presence
 * accessors, plus a boolean validity check and a collection of invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface Property
        extends
                ModelElement,
                HasVisibility,
                HasDbName,
                LegacyEnumeratedClassPropertyUnion,
                RdfBean {

    public Class getDomain();

    public void setDomain(Class pDomain);

    public void removeDomain();

    public boolean hasDomain();

    public boolean isDomainValid();

    public Collection<InvalidityReason> getDomainInvalidityReasons();

    public Integer getMinMultiplicity();

    public void setMinMultiplicity(Integer pMinMultiplicity);

    public void removeMinMultiplicity();

    public boolean hasMinMultiplicity();

    public boolean isMinMultiplicityValid();

    public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons();

    public Integer getMaxMultiplicity();

    public void setMaxMultiplicity(Integer pMaxMultiplicity);

    public void removeMaxMultiplicity();

    public boolean hasMaxMultiplicity();

    public boolean isMaxMultiplicityValid();

    public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons();
}
