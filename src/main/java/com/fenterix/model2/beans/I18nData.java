package com.fenterix.model2.beans;

import com.fenterix.commons.beans.HasDescription;
import com.fenterix.commons.beans.HasName;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * Represents the object properties associated with the type model:I18nData
 */
public interface I18nData extends HasDescription, HasName, RdfBean {

  /**
   * Returns the value of the property lang
   * 
   * @return the value of the property lang
   */
  public String getLang();

  /**
   * Sets the property lang
   * 
   * @param lang
   *          the new value for the property lang
   */
  public void setLang(String lang);

  /**
   * Resets the property association lang
   */
  public void removeLang();

  /**
   * Returns true if the property association lang is present
   * 
   * @return true if the property association lang is present and otherwise false
   */
  public boolean hasLang();

  /**
   * Returns true if every value of the property lang is a valid xsd:language literal.
   * 
   * @return true if every value of the property lang is a valid xsd:language literal and otherwise false
   */
  public boolean isLangValid();

  /**
   * Returns a collection of invalidity reasons for the property association lang
   * 
   * @return returns a collection of invalidity reasons for the property association lang
   */
  public Collection<InvalidityReason> getLangInvalidityReasons();

}
