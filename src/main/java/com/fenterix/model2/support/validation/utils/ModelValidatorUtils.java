/*
 * Checks model beans (indexes, individuals, property value entries and classes) against model
 * rules and reports each problem through the logger. Message text is looked up by key in MESSAGES,
 * filled with String.format, and followed by the element's URI. The index, individual and
 * value-entry checks only return a boolean. The class check also marks a primary key on a legacy
 * class and returns the duplicate properties to remove.
 */
package com.fenterix.model2.support.validation.utils;

import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.DatatypePropertyValueEntry;
import com.fenterix.model2.beans.HasPersistent;
import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.LegacyClass;
import com.fenterix.model2.beans.LegacyProperty;
import com.fenterix.model2.beans.NativeIndividual;
import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.ObjectPropertyValueEntry;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.beans.PropertyValueEntry;
import com.fenterix.model2.beans.custom.AbstractClass;
import com.fenterix.project.beans.Document;
import com.fenterix.rules.ed.beans.Datatype;
import com.fenterix.sw.tools.r2b.RdfBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelValidatorUtils
{
  private static final Messages MESSAGES = new Messages("com.fenterix.model2.support.validation.utils.ModelDiagramValidator");
  private static final Logger LOG = LoggerFactory.getLogger(ModelValidatorUtils.class);

  /**
   * An index fails when any order property carries a persistent flag set to false; properties that
   * are not HasPersistent, or have no flag, pass. Every failing property gets its own error
   * message naming the property and its domain.
   */
  public static boolean validate(Index pIndex) {
    boolean isValid = true;

    for (OrderElement oe : pIndex.getIndexProperties().getElements()) {
      if (((oe.getOrderProperty() instanceof HasPersistent)) && ((HasPersistent)oe.getOrderProperty()).hasPersistent() && 
        (!((HasPersistent)oe.getOrderProperty()).getPersistent())) {
        isValid = false;
        createErrorMessage("not_persistent_property", oe.getOrderProperty().getOneName(), oe.getOrderProperty().getDomain().getOneName(), oe.getOrderProperty());
      }
    }

    return isValid;
  }

  public static boolean validateCardinality(NativeIndividual pIndi) {
    boolean isValid = true;

    // Count mandatory properties whose range is a datatype or an enumerated class
    int numProps = 0;
    for (Property prop : pIndi.getType().getProperties().getElements()) {
      if (((prop.getRange() instanceof Datatype)) || (((prop.getRange() instanceof com.fenterix.model2.beans.Class)) && (((com.fenterix.model2.beans.Class)prop.getRange()).getEnumerated())))
      {
        if (prop.getMinMultiplicity().intValue() > 0)
          numProps++;
      }
    }
    // The count is compared with the total number of values on the individual, not with which
    // properties they fill, so two mandatory properties and two values of any kind pass. A
    // shortfall is only logged at info level.
    if (numProps > pIndi.getValues().size()) {
      isValid = false;
      createInfoMessage("missing_pves", pIndi.getOneName(), pIndi.getType().getOneName(), pIndi);
    }

    return isValid;
  }

  /**
   * An entry without a property fails. Otherwise only non-empty literals, or non-null individuals
   * when the range is an enumerated class, count toward the minimum. Any other entry counts zero
   * values and fails whenever the minimum is above zero. Example: min 1 with literals "" and "a"
   * counts 1 and passes.
   */
  public static boolean validateCardinality(PropertyValueEntry pve) {
    boolean isValid = true;

    if ((!pve.hasProperty()) || (pve.getProperty() == null)) {
      isValid = false;
    }
    if (isValid) {
      int min = pve.getProperty().getMinMultiplicity().intValue();

      int numValues = 0;
      if ((pve instanceof DatatypePropertyValueEntry)) {
        List vals = new ArrayList();
        for (String s : ((DatatypePropertyValueEntry)pve).getLiteralValues()) {
          if ((s != null) && (!s.equals(""))) {
            vals.add(s);
          }
        }
        numValues = vals.size();
      }
      else if (((pve.getProperty().getRange() instanceof com.fenterix.model2.beans.Class)) && (((com.fenterix.model2.beans.Class)pve.getProperty().getRange()).getEnumerated()))
      {
        List vals = new ArrayList();
        for (NativeIndividual s : ((ObjectPropertyValueEntry)pve).getIndividualValues().getElements()) {
          if (s != null) {
            vals.add(s);
          }
        }
        numValues = vals.size();
      }
      if (min > numValues) {
        isValid = false;
      }
    }

    return isValid;
  }

  public static Set<Property> validate(com.fenterix.model2.beans.Class pClass) {
    Set propsToDelete = new HashSet();
    Map propertyNames = new HashMap();
    try {
      // The class must be an AbstractClass and, for a LegacyClass, every property a
      // LegacyProperty. Any exception, including a failed cast, is logged, and the set gathered so
      // far is returned.
      List<Property> props = ((AbstractClass)pClass).getProperties().getElements();

      boolean hasPrimaryKey = false;

      for (Property prop : props) {
        if ((pClass instanceof LegacyClass))
          if (((LegacyProperty)prop).hasIsPrimaryKey()) {
            hasPrimaryKey = (hasPrimaryKey) || (((LegacyProperty)prop).getIsPrimaryKey());
          }
        // Names are compared against the first property seen with that name. When a datatype
        // property repeats an object property's name, the datatype one is dropped; in every other
        // case the earlier one is. For example, an ObjectProperty "id" after a DatatypeProperty
        // "id" removes the DatatypeProperty, which came first.
        if (propertyNames.containsKey(prop.getOneName())) {
          Property duplicate = (Property)propertyNames.get(prop.getOneName());
          if (((prop instanceof DatatypeProperty)) && ((duplicate instanceof ObjectProperty)))
            propsToDelete.add(prop);
          else {
            propsToDelete.add(duplicate);
          }
          createErrorMessage("repeated_property_name", pClass.getOneName(), prop.getOneName(), pClass);
        } else {
          propertyNames.put(prop.getOneName(), prop);
        }
      }

      // A legacy class needs a primary key: use the first property that is kept
      if (((pClass instanceof LegacyClass)) && (!hasPrimaryKey))
      {
        Property candidate = null;

        for (Property prop : props) {
          if (((prop instanceof DatatypeProperty)) || ((prop instanceof ObjectProperty))) {
            if (!propsToDelete.contains(prop)) {
              candidate = prop;
              break;
            }
          }
        }
        if (candidate != null) {
          ((LegacyProperty)candidate).setIsPrimaryKey(true);
        }
        else {
          LOG.error("Legacy class without primary key");
        }
        // The missing_primary_key message is logged even when a candidate was promoted; only the
        // no-candidate case also logs the plain error.
        createErrorMessage("missing_primary_key", pClass.getOneName(), pClass.getOneName(), pClass);
      }

    }
    catch (Exception e)
    {
      LOG.error("Error getting class\u00b4s properties", e);
    }

    return propsToDelete;
  }

  public static void createErrorMessage(Document doc, String pI18Key, String pNameElement, RdfBean pElement)
  {
  }

  public static void createErrorMessage(String pI18Key, String nameElement, String otherElement, RdfBean pElement) {
    // The pattern's placeholders are filled in order with the two names, and the bean's identity
    // URI is appended so the log line points at the element.
    LOG.error(String.format(MESSAGES.getString(pI18Key), new Object[] { nameElement, otherElement }) + "( uri:" + pElement.getIdentity().asURIRef().toString() + " )");
  }

  public static void createInfoMessage(String pI18Key, String nameElement, String otherElement, RdfBean pElement) {
    LOG.info(String.format(MESSAGES.getString(pI18Key), new Object[] { nameElement, otherElement }) + "( uri:" + pElement.getIdentity().asURIRef().toString() + " )");
  }

  public static void createErrorMessage(String pI18Key, String nameElement, String element1, String element2, RdfBean pElement)
  {
    LOG.error(String.format(MESSAGES.getString(pI18Key), new Object[] { nameElement, element1, element2 }) + "( uri:" + pElement.getIdentity().asURIRef().toString() + " )");
  }
}
