package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * Represents the object properties associated with the type model:HasPersistent
 */
public interface HasPersistent extends RdfBean {

  /**
   * Returns the value of the property persistent
   * 
   * @return the value of the property persistent
   */
  public Boolean getPersistent();

  /**
   * Sets the property persistent
   * 
   * @param persistent
   *          the new value for the property persistent
   */
  public void setPersistent(Boolean persistent);

  /**
   * Resets the property association persistent
   */
  public void removePersistent();

  /**
   * Returns true if the property association persistent is present
   * 
   * @return true if the property association persistent is present and otherwise false
   */
  public boolean hasPersistent();

  /**
   * Returns true if every value of the property persistent is a valid xsd:boolean literal.
   * 
   * @return true if every value of the property persistent is a valid xsd:boolean literal and otherwise false
   */
  public boolean isPersistentValid();

  /**
   * Returns a collection of invalidity reasons for the property association persistent
   * 
   * @return returns a collection of invalidity reasons for the property association persistent
   */
  public Collection<InvalidityReason> getPersistentInvalidityReasons();

}
