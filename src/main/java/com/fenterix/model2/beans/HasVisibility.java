package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * Represents the object properties associated with the type model:HasVisibility
 */
public interface HasVisibility extends RdfBean {

  /**
   * Returns the value of the property visibility
   * 
   * @return the value of the property visibility
   */
  public VisibilityPropertyTypeEnum getVisibility();

  /**
   * Sets the property visibility
   * 
   * @param visibility
   *          the new value for the property visibility
   */
  public void setVisibility(VisibilityPropertyTypeEnum visibility);

  /**
   * Resets the property association visibility
   */
  public void removeVisibility();

  /**
   * Returns true if the property association visibility is present
   * 
   * @return true if the property association visibility is present and otherwise false
   */
  public boolean hasVisibility();

  /**
   * Returns true if every value of the property visibility refers to a VisibilityPropertyTypeEnum bean.
   * 
   * @return true if every value of the property visibility refers to a VisibilityPropertyTypeEnum bean and
   *         otherwise false
   */
  public boolean isVisibilityValid();

  /**
   * Returns a collection of invalidity reasons for the property association visibility
   * 
   * @return returns a collection of invalidity reasons for the property association visibility
   */
  public Collection<InvalidityReason> getVisibilityInvalidityReasons();

}
