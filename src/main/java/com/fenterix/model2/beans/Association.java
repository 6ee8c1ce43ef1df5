package com.fenterix.model2.beans;

import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.Collection;

/**
 * Root interface for Association.
 */
public interface Association extends HasDbName, AssociationModelElementUnion, RdfBean
{
  /**
   * Sets op2.
   * <br/><b>Range type:</b> ObjectProperty
   * @param pOp2 the op2
   */
  public void setOp2(ObjectProperty pOp2);
  /**
   * Gets op2 (or <code>null</code> if non-existent).
   * <br/><b>Range type:</b> ObjectProperty
   * @return the op2 (or <code>null</code> if non-existent).
   */
  public ObjectProperty getOp2();
  /** Removes op2. */
  public void removeOp2();
  /**
   * Checks whether op2 exists.
   * <br/><b>Range type:</b> ObjectProperty
   * @return <code>true</code> if op2 exists, <code>false</code> otherwise.
   */
  public boolean hasOp2();
  /**
   * Checks whether op2 values have correct range type.
   * @return <code>true</code> if op2 values have correct range type, <code>false</code> otherwise.
   */
  public boolean isOp2Valid();
  /**
   * Gets the reasons why op2 values are not valid.
   * @return the reasons why op2 values are not valid,
   * an empty <code>Collection</code> if they are valid.
   */
  public Collection<InvalidityReason> getOp2InvalidityReasons();
  /**
   * Gets op1 (or <code>null</code> if non-existent).
   * <br/><b>Range type:</b> ObjectProperty
   * @return the op1 (or <code>null</code> if non-existent).
   */
  public ObjectProperty getOp1();
  /**
   * Sets op1.
   * <br/><b>Range type:</b> ObjectProperty
   * @param pOp1 the op1
   */
  public void setOp1(ObjectProperty pOp1);
  /** Removes op1. */
  public void removeOp1();
  /**
   * Checks whether op1 exists.
   * <br/><b>Range type:</b> ObjectProperty
   * @return <code>true</code> if op1 exists, <code>false</code> otherwise.
   */
  public boolean hasOp1();
  /**
   * Checks whether op1 values have correct range type.
   * @return <code>true</code> if op1 values have correct range type, <code>false</code> otherwise.
   */
  public boolean isOp1Valid();
  /**
   * Gets the reasons why op1 values are not valid.
   * @return the reasons why op1 values are not valid,
   * an empty <code>Collection</code> if they are valid.
   */
  public Collection<InvalidityReason> getOp1InvalidityReasons();
  /**
   * Gets class2 (or <code>null</code> if non-existent).
   * <br/><b>Range type:</b> Class
   * @return the class2 (or <code>null</code> if non-existent).
   */
  public Class getClass2();
  /**
   * Sets class2.
   * <br/><b>Range type:</b> Class
   * @param pClass2 the class2
   */
  public void setClass2(Class pClass2);
  /** Removes class2. */
  public void removeClass2();
  /**
   * Checks whether class2 exists.
   * <br/><b>Range type:</b> Class
   * @return <code>true</code> if class2 exists, <code>false</code> otherwise.
   */
  public boolean hasClass2();
  /**
   * Checks whether class2 values have correct range type.
   * @return <code>true</code> if class2 values have correct range type, <code>false</code> otherwise.
   */
  public boolean isClass2Valid();
  /**
   * Gets the reasons why class2 values are not valid.
   * @return the reasons why class2 values are not valid,
   * an empty <code>Collection</code> if they are valid.
   */
  public Collection<InvalidityReason> getClass2InvalidityReasons();
  /**
   * Gets class1 (or <code>null</code> if non-existent).
   * <br/><b>Range type:</b> Class
   * @return the class1 (or <code>null</code> if non-existent).
   */
  public Class getClass1();
  /**
   * Sets class1.
   * <br/><b>Range type:</b> Class
   * @param pClass1 the class1
   */
  public void setClass1(Class pClass1);
  /** Removes class1. */
  public void removeClass1();
  /**
   * Checks whether class1 exists.
   * <br/><b>Range type:</b> Class
   * @return <code>true</code> if class1 exists, <code>false</code> otherwise.
   */
  public boolean hasClass1();
  /**
   * Checks whether class1 values have correct range type.
   * @return <code>true</code> if class1 values have correct range type, <code>false</code> otherwise.
   */
  public boolean isClass1Valid();
  /**
   * Gets the reasons why class1 values are not valid.
   * @return the reasons why class1 values are not valid,
   * an empty <code>Collection</code> if they are valid.
   */
  public Collection<InvalidityReason> getClass1InvalidityReasons();
}
