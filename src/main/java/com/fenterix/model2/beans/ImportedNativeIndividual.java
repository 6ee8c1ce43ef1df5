package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * An imported native individual is itself a NativeIndividual and refers to one other
 * NativeIndividual through referencedIndividual. Since this type extends NativeIndividual, that
 * reference may point to another imported individual, so chains of references are possible.
 */
public interface ImportedNativeIndividual extends NativeIndividual,
    RdfBean {

  /**
   * Returns the referenced individual of this imported native individual
   * 
   * @return the refrenced individual of this imported native individual
   */
  public NativeIndividual getReferencedIndividual();

  /**
   * Sets the referenced indiudal of this imported native individual
   * 
   * @param referencedIndividual
   *          the new value for the referenced indiudal
   */
  public void setReferencedIndividual(NativeIndividual referencedIndividual);

  /**
   * Resets the reference of the referenced indiudal of this imported native
   * individual
   */
  public void removeReferencedIndividual();

  /**
   * Returns true if the property reference association referencedIndividual is
   * present
   * 
   * @return true if the propery reference association referencedIndividual is
   *         present and otherwise false
   */
  public boolean hasReferencedIndividual();

  /**
   * Returns true if the reference associationreferencedIndividual is present and
   * conforms the cardinality restrictions regarding the current type.
   * 
   * @return true if the property reference association referencedIndividual is
   *         present and conforms the cardinality restrictions and otherwise
   *         false
   */
  public boolean isReferencedIndividualValid();

  /**
   * Returns a collection of invalidity reasons for the property reference
   * association referencedIndividual
   * 
   * @return returns a collection of invalidity reasons fot the property
   *         reference association referencedIndividual
   */
  public Collection<InvalidityReason> getReferencedIndividualInvalidityReasons();

}
