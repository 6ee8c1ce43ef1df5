package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractHasPersistent;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.LiteralRangeViolation;
import com.fenterix.sw.tools.r2b.LiteralRangeViolationType;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents the object properties associated with the type model:HasPersistent
 * <BR>
 * Use this class as a default implementation for the interface HasPersistent
 */
public class HasPersistentImpl extends AbstractHasPersistent {

  /** The associated RDF types of the current bean class */
  private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays
      .asList(new URIRef[] { R2bHelper.C_MODEL_HAS_PERSISTENT })));

  /** The associated RDF type of the current bean class */
  private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_HAS_PERSISTENT;

  /**
   * Creates default instance of HasPersistentImpl representing the given node in the given bean space
   * 
   * @param pBeanSpace
   *          the bean space in which the created HasPersistentImpl will represent the given node
   * @param pIdentity
   *          the node represented by the created HasPersistentImpl
   */
  public HasPersistentImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
    super(pBeanSpace, pIdentity);
  }

  /**
   * Creates default instance of HasPersistentImpl within the given bean space
   * 
   * @param pBeanSpace
   *          the bean space in which the created default instance of HasPersistentImpl will be available
   */
  public HasPersistentImpl(RdfBeanSpace pBeanSpace) {
    super(pBeanSpace);
  }

  /**
   * Returns all the types of the current rdf bean that are associatedTypes to an entity
   * 
   * @return all the types of the current rdf bean that are associatedTypes to an entity
   */
  public Set<URIRef> getAssociatedTypes() {
    return ASSOCIATED_TYPES;
  }

  /**
   * Returns one type of the current rdf bean that are associated to an entity
   * 
   * @return one type of the current rdf bean that are associated to an entity
   */
  public URIRef getOneAssociatedType() {
    return ONE_ASSOCIATED_TYPE;
  }

  @Override
  public void setPersistent(Boolean pPersistent) {
    // now set the new value
    removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    // Existing values are removed first, so the property holds a single value afterwards; without
    // the removal each call would add another literal.
    getModel().add(newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN));
  }

  @Override
  public Boolean getPersistent() {
    Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT);
    // Returns null when the property is absent; otherwise the stored value is read as a literal
    // and converted with the xsd:boolean mapping.
    return aux == null ? null : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
  }

  @Override
  public void removePersistent() {
    // now remove the triples associated with the property persistent
    removeTriples(R2bHelper.P_MODEL_PERSISTENT);
  }

  @Override
  public boolean hasPersistent() {
    return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PERSISTENT));
  }

  @Override
  public boolean isPersistentValid() {
    // An absent property counts as valid, because no cardinality is enforced. Each value must be a
    // literal that has a datatype, whose datatype is xsd:boolean, and whose lexical form passes
    // the mapping check. The loop stops at the first failing value.
    Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
    boolean result = true;
    for (Element value : values) {
      if (!value.isLiteral()) {
        result = false;
      } else {
        if (!value.asLiteral().hasDatatype() || !XSD.BOOLEAN.equals(value.asLiteral().getDatatype())
            || !getDtMappings().isValid(value.asLiteral())) {
          result = false;
        }
      }
      if (!result)
        break;
    }
    return result;
  }

  @Override
  public Collection<InvalidityReason> getPersistentInvalidityReasons() {
    // Reports at most one reason per offending value, using the first failing check in the order
    // literal, datatype present, xsd:boolean, lexical form. With no values the collection is
    // empty.
    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT);
    boolean result = true;
    for (Element value : values) {
      if (!value.isLiteral()) {
        reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN,
            LiteralRangeViolationType.NOT_A_LITERAL));
      } else {
        LiteralRangeViolationType type = null;
        if (!value.asLiteral().hasDatatype()) {
          type = LiteralRangeViolationType.NO_TYPE;
        } else if (!XSD.BOOLEAN.equals(value.asLiteral().getDatatype())) {
          type = LiteralRangeViolationType.WRONG_TYPE;
        } else if (!getDtMappings().isValid(value.asLiteral())) {
          type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
        }
        if (type != null)
          reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type));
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
    return isPersistentValid();
  }

  @Override
  public Validity getValidity() {
    // Holds every reason from the persistent property; it stays empty exactly when isValid() is
    // true.
    Validity validity = new Validity();
    for (InvalidityReason reason : getPersistentInvalidityReasons())
      validity.addInvalidityReason(reason);

    return validity;
  }

}
