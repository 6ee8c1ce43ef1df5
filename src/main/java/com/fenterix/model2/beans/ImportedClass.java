package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * An imported class is itself a Class and refers to one other Class through referencedClass. Here
 * Class is the bean type in this package, which shadows java.lang.Class; java.lang.Class is final
 * and could not be extended by an interface.
 */
public interface ImportedClass extends Class, RdfBean {

  /**
   * Returns the referenced class of this imported class
   * 
   * @return the refrenced class of this imported class
   */
  public Class getReferencedClass();

  /**
   * Sets the referenced class of this imported class
   * 
   * @param referencedClass
   *          the new value for the referenced class
   */
  public void setReferencedClass(Class referencedClass);

  /**
   * Resets the reference of the referenced class of this imported class
   */
  public void removeReferencedClass();

  /**
   * Returns true if the property reference association referencedClass is present
   * 
   * @return true if the propery reference association referencedClass is present and otherwise false
   */
  public boolean hasReferencedClass();

  /**
   * Returns true if the reference associationreferencedClass is present and conforms the cardinality restrictions
   * regarding the current type.
   * 
   * @return true if the property reference association referencedClass is present and conforms the cardinality
   *         restrictions and otherwise false
   */
  public boolean isReferencedClassValid();

  /**
   * Returns a collection of invalidity reasons for the property reference association referencedClass
   * 
   * @return returns a collection of invalidity reasons fot the property reference association referencedClass
   */
  public Collection<InvalidityReason> getReferencedClassInvalidityReasons();

}
