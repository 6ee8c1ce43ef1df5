/*
 * Declares a bean view holding one Property slot, with get, set, remove and presence accessors and
 * checks returning a verdict or invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface PropertyValueEntry
        extends
                RdfBean {

    public Property getProperty();

    public void setProperty(Property pProperty);

    public void removeProperty();

    public boolean hasProperty();

    public boolean isPropertyValid();

    public Collection<InvalidityReason> getPropertyInvalidityReasons();
}
