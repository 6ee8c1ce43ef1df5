/*
 * Stores and reads an association's two object-property links, its two class links and its
 * database names as triples in the bean's model, with this bean's identity as the subject. Each
 * single-valued setter clears its predicate's triples and then adds one new triple. Each getter
 * reads the values back and returns the first one. The dbName predicate holds several xsd:string
 * literals. Every predicate gets two checks: a boolean one that stops at the first bad value, and
 * a collector that visits every value and records a reason for each bad one; isValid and
 * getValidity combine these across all five predicates.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractAssociation;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.InvalidityReason;
import com.fenterix.sw.tools.r2b.LiteralRangeViolation;
import com.fenterix.sw.tools.r2b.LiteralRangeViolationType;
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
 * Default implementation of Association.
 */
public class AssociationImpl extends AbstractAssociation
{
  /**
   * Binds the bean to the given space and to an identity element that already exists.
   */
  public AssociationImpl
  (
    RdfBeanSpace pBeanSpace,
    Element pIdentity
  )
  {
    super (pBeanSpace, pIdentity);
  }

  /**
   * Passes only the space, so the superclass decides what identity the bean gets.
   */
  public AssociationImpl(RdfBeanSpace pBeanSpace)
  {
    super (pBeanSpace);
  }

  /**
   * Returns the shared unmodifiable set itself, not a copy, so callers cannot change the
   * association's type list.
   */
  public Set<com.fenterix.sw.elements.URIRef> getAssociatedTypes()
  {
    return ASSOCIATED_TYPES;
  }

  public URIRef getOneAssociatedType()
  {
    return ONE_ASSOCIATED_TYPE;
  }

  /**
   * The old op2 triples are removed before the new one is added, which makes this a replace;
   * without the removal a second call would leave two op2 values, and getOp2 would return
   * whichever one the collection yields first.
   */
  public void setOp2(ObjectProperty pOp2)
  {
    removeTriples (R2bHelper.P_MODEL_OP2);
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_OP2, pOp2)});
  }

  public ObjectProperty getOp2()
  {
    final Collection<ObjectProperty> sOp2s = getValues (ObjectProperty.class, R2bHelper.P_MODEL_OP2);
    // With no op2 value this returns null; with several, the one returned depends on the iteration
    // order of the collection from getValues.
    return sOp2s.isEmpty()? null : sOp2s.iterator().next();
  }

  public void removeOp2()
  {
    removeTriples (R2bHelper.P_MODEL_OP2);
  }

  /**
   * This is true when any op2 statement exists, even if its object fails isOp2Valid.
   */
  public boolean hasOp2()
  {
    return getModel().contains
    (
      MutablePattern.newSP (getIdentity(), R2bHelper.P_MODEL_OP2)
    );
  }

  /**
   * With no op2 values the loop never runs and the result is true, so a missing op2 counts as
   * valid.
   */
  public boolean isOp2Valid()
  {
    final Collection<Element> sOp2s = getValues (R2bHelper.P_MODEL_OP2);
    boolean result = true;
    for (final Element vOp2: sOp2s)
    {
      try
      {
        // Each value must resolve to a bean in the space; an unresolved value (null) or a lookup
        // that throws makes the value invalid rather than letting the error propagate.
        final RdfBean aux = getSpace().get (vOp2);
        if (aux != null)
        {
          // Uses the bean's runtime class, so any subclass or implementation of ObjectProperty
          // passes.
          result = ObjectProperty.class.isAssignableFrom (aux.getClass());
        }
        else
        {
          result = false;
        }
      }
      catch (final Exception ex)
      {
        result = false;
      }
      if (!result)
      {
        // Stops at the first failure; getOp2InvalidityReasons is the method that reports every bad
        // value.
        break;
      }
    }
    return result;
  }

  public Collection<InvalidityReason> getOp2InvalidityReasons()
  {
    // A HashSet, so reasons that are equal are kept only once.
    final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason> (3);
    final Collection<Element> sOp2s = getValues (R2bHelper.P_MODEL_OP2);
    boolean result = true;
    for (final Element vOp2: sOp2s)
    {
      // The types are read before the try block so that all three failure branches can put them in
      // the violation they report.
      final Collection<Element> vOp2Types = getModel().getTypes (vOp2);
      try
      {
        final RdfBean aux = getSpace().get (vOp2);
        if (aux != null)
        {
          if (!ObjectProperty.class.isAssignableFrom (aux.getClass()))
          {
            reasons.add
            (
              new ObjectPropertyRangeViolation
              (
                R2bHelper.P_MODEL_OP2, vOp2, ObjectProperty.class, vOp2Types
              )
            );
          }
        }
        else
        {
          reasons.add
          (
            new ObjectPropertyRangeViolation
            (
              R2bHelper.P_MODEL_OP2, vOp2, ObjectProperty.class, vOp2Types
            )
          );
        }
      }
      catch (final Exception ex)
      {
        // A lookup that throws is reported as the same range violation as a wrong type, so callers
        // cannot tell the two apart.
        reasons.add
        (
          new ObjectPropertyRangeViolation
          (
            R2bHelper.P_MODEL_OP2, vOp2, ObjectProperty.class, vOp2Types
          )
        );
      }
    }
    return reasons;
  }

  /**
   * Replaces every existing name with one literal typed as XSD.STRING.
   */
  public void setDbName (final String pDbName)
  {
    removeTriples (R2bHelper.P_MODEL_DB_NAME);
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
  }

  /**
   * Removal happens before the loop, so an empty collection leaves no names; a null collection
   * throws at the for-each after the old names are already gone.
   */
  public void setDbName (final Collection<String> pDbName)
  {
    removeDbName();
    for (final String aux: pDbName)
    {
      addDbName (aux);
    }
  }

  /**
   * Adds a name without clearing the others, so the predicate can hold many values.
   */
  public void addDbName (final String pDbName)
  {
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
  }

  /**
   * Removes only the triple whose literal matches this string with the XSD.STRING datatype.
   */
  public void removeDbName (final String pDbName)
  {
    removeTriple (R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING);
  }

  public void removeDbName()
  {
    removeTriples (R2bHelper.P_MODEL_DB_NAME);
  }

  /**
   * Values that are not literals are skipped without notice, and the HashSet merges names that
   * convert to equal strings, so the result can be smaller than the number of triples.
   */
  public Collection<String> getDbName()
  {
    final Collection<Element> sValues = getValues (R2bHelper.P_MODEL_DB_NAME);
    final Collection<String> sResult = new HashSet<String> (sValues.size());
    for (final Element value: sValues)
    {
      if (value.isLiteral())
      {
        // Converts the literal's lexical value through the datatype mappings for XSD.STRING and
        // casts the result to String.
        sResult.add ((String) getDtMappings().toJava (value.asLiteral().getValue(), XSD.STRING));
      }
    }
    return sResult;
  }

  /**
   * Returns null when there are no names; with several names the choice follows HashSet iteration
   * order and is not fixed.
   */
  public String getOneDbName()
  {
    final Collection<String> all = getDbName();
    if (all.isEmpty())
    {
      return null;
    }
    else
    {
      return all.iterator().next();
    }
  }

  public boolean hasDbName()
  {
    return getModel().contains
    (
      MutablePattern.newSP (getIdentity(), R2bHelper.P_MODEL_DB_NAME)
    );
  }

  /**
   * A value passes only when it is a literal, has a datatype, that datatype is XSD.STRING, and the
   * mappings accept its lexical form; the checks short-circuit in that order.
   */
  public boolean isDbNameValid()
  {
    final Collection<Element> sData = getValues (R2bHelper.P_MODEL_DB_NAME);
    boolean result = true;
    for (final Element vData: sData)
    {
      if (!vData.isLiteral())
      {
        result = false;
      }
      else if
      (
        !vData.asLiteral().hasDatatype() ||
        !XSD.STRING.equals (vData.asLiteral().getDatatype()) ||
        !getDtMappings().isValid (vData.asLiteral())
      )
      {
        result = false;
      }
      if (!result)
      {
        break;
      }
    }
    return result;
  }

  public Collection<InvalidityReason> getDbNameInvalidityReasons()
  {
    // Unlike isDbNameValid, this visits every value and adds at most one reason per value.
    final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason> (3);
    final Collection<Element> sData = getValues (R2bHelper.P_MODEL_DB_NAME);
    boolean result = true;
    for (final Element vData: sData)
    {
      if (!vData.isLiteral())
      {
        reasons.add
        (
          new LiteralRangeViolation
          (
            R2bHelper.P_MODEL_DB_NAME, vData, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL
          )
        );
      }
      else
      {
        // Stays null when the literal passes every check, so no reason is added for it.
        LiteralRangeViolationType type = null;
        if (!vData.asLiteral().hasDatatype())
        {
          type = LiteralRangeViolationType.NO_TYPE;
        }
        else if
        (
          !XSD.STRING.equals (vData.asLiteral().getDatatype())
        )
        {
          // The checks run in order, so a literal typed as, for example, xsd:int gets WRONG_TYPE
          // and its lexical form is never checked; NO_TYPE comes first for an untyped literal.
          type = LiteralRangeViolationType.WRONG_TYPE;
        }
        else if
        (
          !getDtMappings().isValid (vData.asLiteral())
        )
        {
          type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
        }
        if (type != null)
        {
          reasons.add
          (
            new LiteralRangeViolation
            (
              R2bHelper.P_MODEL_DB_NAME, vData, XSD.STRING,
              type
            )
          );
        }
      }
    }
    return reasons;
  }

  /**
   * Replaces op1 in the same way setOp2 replaces op2: the old op1 triples are removed, then one
   * new triple is added.
   */
  public void setOp1(ObjectProperty pOp1)
  {
    removeTriples (R2bHelper.P_MODEL_OP1);
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_OP1, pOp1)});
  }

  /**
   * Returns null when there is no op1; with several values it returns the first one from the
   * collection.
   */
  public ObjectProperty getOp1()
  {
    final Collection<ObjectProperty> sOp1s = getValues (ObjectProperty.class, R2bHelper.P_MODEL_OP1);
    return sOp1s.isEmpty()? null : sOp1s.iterator().next();
  }

  public void removeOp1()
  {
    removeTriples (R2bHelper.P_MODEL_OP1);
  }

  public boolean hasOp1()
  {
    return getModel().contains
    (
      MutablePattern.newSP (getIdentity(), R2bHelper.P_MODEL_OP1)
    );
  }

  /**
   * Returns true when there are no op1 values and false at the first value whose bean is missing,
   * has the wrong type, or fails to load.
   */
  public boolean isOp1Valid()
  {
    final Collection<Element> sOp1s = getValues (R2bHelper.P_MODEL_OP1);
    boolean result = true;
    for (final Element vOp1: sOp1s)
    {
      try
      {
        final RdfBean aux = getSpace().get (vOp1);
        if (aux != null)
        {
          result = ObjectProperty.class.isAssignableFrom (aux.getClass());
        }
        else
        {
          result = false;
        }
      }
      catch (final Exception ex)
      {
        result = false;
      }
      if (!result)
      {
        break;
      }
    }
    return result;
  }

  /**
   * Collects one ObjectPropertyRangeViolation for each bad op1 value instead of stopping at the
   * first.
   */
  public Collection<InvalidityReason> getOp1InvalidityReasons()
  {
    final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason> (3);
    final Collection<Element> sOp1s = getValues (R2bHelper.P_MODEL_OP1);
    boolean result = true;
    for (final Element vOp1: sOp1s)
    {
      final Collection<Element> vOp1Types = getModel().getTypes (vOp1);
      try
      {
        final RdfBean aux = getSpace().get (vOp1);
        if (aux != null)
        {
          if (!ObjectProperty.class.isAssignableFrom (aux.getClass()))
          {
            reasons.add
            (
              new ObjectPropertyRangeViolation
              (
                R2bHelper.P_MODEL_OP1, vOp1, ObjectProperty.class, vOp1Types
              )
            );
          }
        }
        else
        {
          reasons.add
          (
            new ObjectPropertyRangeViolation
            (
              R2bHelper.P_MODEL_OP1, vOp1, ObjectProperty.class, vOp1Types
            )
          );
        }
      }
      catch (final Exception ex)
      {
        reasons.add
        (
          new ObjectPropertyRangeViolation
          (
            R2bHelper.P_MODEL_OP1, vOp1, ObjectProperty.class, vOp1Types
          )
        );
      }
    }
    return reasons;
  }

  /**
   * Clears the class2 triples and then adds one triple that points to the given bean.
   */
  public void setClass2(Class pClass2)
  {
    removeTriples (R2bHelper.P_MODEL_CLASS2);
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_CLASS2, pClass2)});
  }

  public Class getClass2()
  {
    final Collection<Class> sClass2s = getValues (Class.class, R2bHelper.P_MODEL_CLASS2);
    return sClass2s.isEmpty()? null : sClass2s.iterator().next();
  }

  public void removeClass2()
  {
    removeTriples (R2bHelper.P_MODEL_CLASS2);
  }

  public boolean hasClass2()
  {
    return getModel().contains
    (
      MutablePattern.newSP (getIdentity(), R2bHelper.P_MODEL_CLASS2)
    );
  }

  /**
   * Same rule as the op checks, except that each resolved bean must be an instance of Class.
   */
  public boolean isClass2Valid()
  {
    final Collection<Element> sClass2s = getValues (R2bHelper.P_MODEL_CLASS2);
    boolean result = true;
    for (final Element vClass2: sClass2s)
    {
      try
      {
        final RdfBean aux = getSpace().get (vClass2);
        if (aux != null)
        {
          result = Class.class.isAssignableFrom (aux.getClass());
        }
        else
        {
          result = false;
        }
      }
      catch (final Exception ex)
      {
        result = false;
      }
      if (!result)
      {
        break;
      }
    }
    return result;
  }

  public Collection<InvalidityReason> getClass2InvalidityReasons()
  {
    final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason> (3);
    final Collection<Element> sClass2s = getValues (R2bHelper.P_MODEL_CLASS2);
    boolean result = true;
    for (final Element vClass2: sClass2s)
    {
      final Collection<Element> vClass2Types = getModel().getTypes (vClass2);
      try
      {
        final RdfBean aux = getSpace().get (vClass2);
        if (aux != null)
        {
          if (!Class.class.isAssignableFrom (aux.getClass()))
          {
            // Class-range failures are also reported as ObjectPropertyRangeViolation, with
            // Class.class as the expected type.
            reasons.add
            (
              new ObjectPropertyRangeViolation
              (
                R2bHelper.P_MODEL_CLASS2, vClass2, Class.class, vClass2Types
              )
            );
          }
        }
        else
        {
          reasons.add
          (
            new ObjectPropertyRangeViolation
            (
              R2bHelper.P_MODEL_CLASS2, vClass2, Class.class, vClass2Types
            )
          );
        }
      }
      catch (final Exception ex)
      {
        reasons.add
        (
          new ObjectPropertyRangeViolation
          (
            R2bHelper.P_MODEL_CLASS2, vClass2, Class.class, vClass2Types
          )
        );
      }
    }
    return reasons;
  }

  /**
   * Clears the class1 triples and then adds one triple that points to the given bean.
   */
  public void setClass1(Class pClass1)
  {
    removeTriples (R2bHelper.P_MODEL_CLASS1);
    getModel().add (new Triple[] {newTriple (R2bHelper.P_MODEL_CLASS1, pClass1)});
  }

  public Class getClass1()
  {
    final Collection<Class> sClass1s = getValues (Class.class, R2bHelper.P_MODEL_CLASS1);
    return sClass1s.isEmpty()? null : sClass1s.iterator().next();
  }

  public void removeClass1()
  {
    removeTriples (R2bHelper.P_MODEL_CLASS1);
  }

  public boolean hasClass1()
  {
    return getModel().contains
    (
      MutablePattern.newSP (getIdentity(), R2bHelper.P_MODEL_CLASS1)
    );
  }

  /**
   * Returns true when there are no class1 values; stops at the first value that is unresolved,
   * throws during lookup, or is not a Class bean.
   */
  public boolean isClass1Valid()
  {
    final Collection<Element> sClass1s = getValues (R2bHelper.P_MODEL_CLASS1);
    boolean result = true;
    for (final Element vClass1: sClass1s)
    {
      try
      {
        final RdfBean aux = getSpace().get (vClass1);
        if (aux != null)
        {
          result = Class.class.isAssignableFrom (aux.getClass());
        }
        else
        {
          result = false;
        }
      }
      catch (final Exception ex)
      {
        result = false;
      }
      if (!result)
      {
        break;
      }
    }
    return result;
  }

  /**
   * Visits every class1 value and records a violation for each one whose bean is missing, of the
   * wrong type, or fails to load.
   */
  public Collection<InvalidityReason> getClass1InvalidityReasons()
  {
    final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason> (3);
    final Collection<Element> sClass1s = getValues (R2bHelper.P_MODEL_CLASS1);
    boolean result = true;
    for (final Element vClass1: sClass1s)
    {
      final Collection<Element> vClass1Types = getModel().getTypes (vClass1);
      try
      {
        final RdfBean aux = getSpace().get (vClass1);
        if (aux != null)
        {
          if (!Class.class.isAssignableFrom (aux.getClass()))
          {
            reasons.add
            (
              new ObjectPropertyRangeViolation
              (
                R2bHelper.P_MODEL_CLASS1, vClass1, Class.class, vClass1Types
              )
            );
          }
        }
        else
        {
          reasons.add
          (
            new ObjectPropertyRangeViolation
            (
              R2bHelper.P_MODEL_CLASS1, vClass1, Class.class, vClass1Types
            )
          );
        }
      }
      catch (final Exception ex)
      {
        reasons.add
        (
          new ObjectPropertyRangeViolation
          (
            R2bHelper.P_MODEL_CLASS1, vClass1, Class.class, vClass1Types
          )
        );
      }
    }
    return reasons;
  }

  /**
   * The empty set is immutable, so callers cannot add to it.
   */
  protected Collection<URIRef> getRestrictedProperties()
  {
    return Collections.emptySet();
  }

  /**
   * The && operators short-circuit in the order written, so once one check fails the later ones
   * are not run.
   */
  public boolean isValid()
  {
    return isOp2Valid() && isDbNameValid() && isOp1Valid() && isClass2Valid() && isClass1Valid();
  }

  /**
   * Collects reasons from all five predicates without stopping early, so one Validity can report
   * several failures at once.
   */
  public Validity getValidity()
  {
    final Validity validity = new Validity();
    for  (final InvalidityReason reason: getOp2InvalidityReasons())
    {
      validity.addInvalidityReason (reason);
    }
    for  (final InvalidityReason reason: getDbNameInvalidityReasons())
    {
      validity.addInvalidityReason (reason);
    }
    for  (final InvalidityReason reason: getOp1InvalidityReasons())
    {
      validity.addInvalidityReason (reason);
    }
    for  (final InvalidityReason reason: getClass2InvalidityReasons())
    {
      validity.addInvalidityReason (reason);
    }
    for  (final InvalidityReason reason: getClass1InvalidityReasons())
    {
      validity.addInvalidityReason (reason);
    }
    return validity;
  }
  /**
   * A set with one element, wrapped so it cannot be changed, and shared by every instance.
   */
  private final static Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet
  (
    new HashSet<URIRef>
    (
      Arrays.asList
      (
        R2bHelper.C_MODEL_ASSOCIATION
      )
    )
  );
  /**
   * The same type URI as the single entry in ASSOCIATED_TYPES, kept for callers that need just
   * one.
   */
  private final static URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_ASSOCIATION;
}
