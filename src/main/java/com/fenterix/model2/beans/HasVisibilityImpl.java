package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractHasVisibility;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.ObjectPropertyRangeViolation;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents the object properties associated with the type model:HasVisibility
 * <BR>
 * Use this class as a default implementation for the interface HasVisibility
 */
public class HasVisibilityImpl extends AbstractHasVisibility {

  /** The associated RDF types of the current bean class */
  private static final Set<URIRef> ASSOCIATED_TYPES = Collections
      .unmodifiableSet(new HashSet<URIRef>(
          Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_HAS_VISIBILITY })));

  /** The associated RDF type of the current bean class */
  private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_HAS_VISIBILITY;

  /**
   * Creates default instance of HasVisibilityImpl representing the given node in the given bean space
   * 
   * @param pBeanSpace
   *          the bean space in which the created HasVisibilityImpl will represent the given node
   * @param pIdentity
   *          the node represented by the created HasVisibilityImpl
   */
  public HasVisibilityImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
    super(pBeanSpace, pIdentity);
  }

  /**
   * Creates default instance of HasVisibilityImpl within the given bean space
   * 
   * @param pBeanSpace
   *          the bean space in which the created default instance of HasVisibilityImpl will be available
   */
  public HasVisibilityImpl(RdfBeanSpace pBeanSpace) {
    super(pBeanSpace);
  }

  /**
   * Returns all the types of the current rdf bean that are associatedTypes to an entity
   * 
   * @return all the types of the current rdf bean that are associatedTypes to an entity
   */
  @Override
  public Set<URIRef> getAssociatedTypes() {
    return ASSOCIATED_TYPES;
  }

  /**
   * Returns one type of the current rdf bean that are associated to an entity
   * 
   * @return one type of the current rdf bean that are associated to an entity
   */
  @Override
  public URIRef getOneAssociatedType() {
    return ONE_ASSOCIATED_TYPE;
  }

  @Override
  public void setVisibility(VisibilityPropertyTypeEnum pVisibility) {
    removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    // Existing values are removed first, so the property refers to a single enum bean afterwards;
    // without the removal each call would add another reference.
    getModel().add(newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility));
  }

  @Override
  public VisibilityPropertyTypeEnum getVisibility() {
    // Returns null when no value resolves to a VisibilityPropertyTypeEnum. If several do, the
    // collection's iteration order decides which one is returned.
    Collection<VisibilityPropertyTypeEnum> values = getValues(
        VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
    return values.isEmpty() ? null : values.iterator().next();
  }

  @Override
  public void removeVisibility() {
    // now remove the triples associated with the property visibility
    removeTriples(R2bHelper.P_MODEL_VISIBILITY);
  }

  @Override
  public boolean hasVisibility() {
    return getModel().contains(
        MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_VISIBILITY));
  }

  @Override
  public boolean isVisibilityValid() {
    Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
    boolean result = true;
    for (Element value : values) {
      try {
        // Each value must resolve in the bean space to a bean whose class is
        // VisibilityPropertyTypeEnum or a subtype. A null lookup result or any exception counts as
        // invalid. An absent property counts as valid.
        RdfBean aux = getSpace().get(value);
        if (aux != null) {
          result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux
              .getClass());
        } else {
          result = false;
        }
      } catch (Exception ex) {
        result = false;
      }
      if (!result) break;
    }
    return result;
  }

  @Override
  public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY);
    @SuppressWarnings("unused")
    boolean result = true;
    for (Element value : values) {
      // The RDF types are read before the lookup, so every violation, including one caused by an
      // exception, can report what the value was typed as.
      Collection<Element> types = getModel().getTypes(value);
      try {
        RdfBean aux = getSpace().get(value);
        if (aux != null) {
          if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) {
            reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value,
                VisibilityPropertyTypeEnum.class, types));
          }
        } else reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value,
            VisibilityPropertyTypeEnum.class, types));
      } catch (Exception ex) {
        // An exception thrown while resolving the value is reported as a range violation and is
        // not propagated.
        reasons.add(new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value,
            VisibilityPropertyTypeEnum.class, types));
      }
    }
    return reasons;
  }

  // ########## VALIDITY MANAGEMENT ###########
  @Override
  protected Collection<URIRef> getRestrictedProperties() {
    // No property of this type carries a cardinality restriction.
    return Collections.emptySet();
  }

  @Override
  public boolean isValid() {
    return isVisibilityValid();
  }

  @Override
  public Validity getValidity() {
    // Holds every reason from the visibility property; it stays empty exactly when isValid() is
    // true.
    Validity validity = new Validity();
    for (InvalidityReason reason : getVisibilityInvalidityReasons())
      validity.addInvalidityReason(reason);

    return validity;
  }

}
