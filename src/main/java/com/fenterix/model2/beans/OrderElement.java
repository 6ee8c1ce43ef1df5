/*
 * Declares the bean view of an order element. It has a Property to order by and a Boolean
 * ascending flag, each with get, set, remove and presence accessors. Each also has a pair of
 * checks, one returning a verdict and one returning invalidity reasons.
 */
package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

public interface OrderElement
        extends
                RdfBean {

    public Property getOrderProperty();

    public void setOrderProperty(Property pOrderProperty);

    public void removeOrderProperty();

    public boolean hasOrderProperty();

    public boolean isOrderPropertyValid();

    public Collection<InvalidityReason> getOrderPropertyInvalidityReasons();

    public Boolean getAscendingOrder();

    public void setAscendingOrder(Boolean pAscendingOrder);

    public void removeAscendingOrder();

    public boolean hasAscendingOrder();

    public boolean isAscendingOrderValid();

    public Collection<InvalidityReason> getAscendingOrderInvalidityReasons();
}
