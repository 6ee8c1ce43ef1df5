/*
 * Reads, writes and validates the name, lang and description properties of one RDF node, each
 * stored as triples in the bean's model with the node's identity as subject. Setters and adders
 * build typed literal triples through newTriple, and getters turn the stored literals back into
 * Java strings through the datatype mappings. Each property has a boolean validity check and a
 * matching method that gathers detailed invalidity reasons. isValid and getValidity combine these
 * per-property results. Name is the only property held to a count: exactly one value.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractI18nData;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.Cardinality;
import com.fenterix.sw.tools.r2b.InvalidCardinality;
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

public class I18nDataImpl extends AbstractI18nData {

  /**
   * Besides the model's own i18n data type, the set lists the two commons types whose interfaces
   * I18nData extends. Wrapping it as unmodifiable keeps callers from altering this shared static
   * set.
   */
  private static final Set<URIRef> ASSOCIATED_TYPES = Collections
      .unmodifiableSet(new HashSet<URIRef>(
          Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_I18N_DATA,
              R2bHelper.C_COMMONS_HAS_DESCRIPTION, R2bHelper.C_COMMONS_HAS_NAME })));

  /**
   * The single type reported is the model's own i18n data type, not either of the commons types.
   */
  private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_I18N_DATA;

  public I18nDataImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
    super(pBeanSpace, pIdentity);
  }

  public I18nDataImpl(RdfBeanSpace pBeanSpace) {
    super(pBeanSpace);
  }

  @Override
  public Set<URIRef> getAssociatedTypes() {
    return ASSOCIATED_TYPES;
  }

  @Override
  public URIRef getOneAssociatedType() {
    return ONE_ASSOCIATED_TYPE;
  }

  // ########################### Name
  @Override
  public void setName(String pName) {
    // Every existing name triple is removed before the new one is added, so afterwards exactly one
    // name is stored; addName appends instead.
    removeTriples(R2bHelper.P_COMMONS_NAME);
    getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
  }

  @Override
  public void setName(Collection<String> pName) {
    // Existing names are cleared first, so an empty collection leaves the node with no name, which
    // isNameValid then reports as invalid.
    removeName();
    for (String aux : pName) {
      addName(aux);
    }
  }

  @Override
  public void addName(String pName) {
    getModel().add(newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING));
  }

  @Override
  public void removeName(String pName) {
    // Only the triple whose value equals this string typed as xsd:string is removed; the other
    // names stay.
    removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING);
  }

  @Override
  public void removeName() {
    removeTriples(R2bHelper.P_COMMONS_NAME);
  }

  @Override
  public Collection<String> getName() {
    // Values that are not literals are skipped rather than reported here; getNameInvalidityReasons
    // is where they show up.
    Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
    // A HashSet merges equal strings and keeps no order, so the result can hold fewer entries than
    // there are triples.
    Collection<String> values = new HashSet<String>(literals.size());
    for (Element literal : literals) {
      if (literal.isLiteral()) {
        values.add((String) getDtMappings().toJava(
            literal.asLiteral().getValue(), XSD.STRING));
      }
    }
    return values;
  }

  @Override
  public String getOneName() {
    // When several names exist, the one returned is whichever the HashSet iterates first, so no
    // particular name is chosen.
    Collection<String> all = getName();
    if (all.isEmpty()) return null;
    return all.iterator().next();
  }

  @Override
  public boolean hasName() {
    return getModel().contains(MutablePattern.newSP(getIdentity(),
        R2bHelper.P_COMMONS_NAME));
  }

  @Override
  public boolean isNameValid() {
    // Validation runs in two stages: a per-value datatype check that stops at the first bad value,
    // then a count check that runs only if every value passed.
    Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
    boolean result = true;
    // first check the type of the elements
    for (Element value : values) {
      if (!value.isLiteral()) {
        result = false;
      } else {
        if (!value.asLiteral().hasDatatype()
            || !XSD.STRING.equals(value.asLiteral().getDatatype())
            || !getDtMappings().isValid(value.asLiteral())) {
          result = false;
        }
      }
      if (!result) break;
    }
    // second check number of elements
    if (result) {
      int aux = values.size();
      // The count must be exactly one: with no name triples the first stage passes but size 0
      // gives false, and two well-typed names give false as well.
      result = aux == 1;
    }

    return result;
  }

  @Override
  public Collection<InvalidityReason> getNameInvalidityReasons() {
    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME);
    boolean result = true;
    // Each value yields at most one reason, chosen by the first check it fails, in this order: not
    // a literal, no datatype, datatype other than xsd:string, invalid lexical form.
    for (Element value : values) {
      if (!value.isLiteral()) {
        reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value,
            XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
      } else {
        LiteralRangeViolationType type = null;
        if (!value.asLiteral().hasDatatype()) {
          type = LiteralRangeViolationType.NO_TYPE;
        } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
          type = LiteralRangeViolationType.WRONG_TYPE;
        } else if (!getDtMappings().isValid(value.asLiteral())) {
          type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
        }
        if (type != null)
          reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value,
              XSD.STRING, type));
      }
    }
    // then check number of elements
    int aux = values.size();
    // The count is checked even when values already failed the type checks. For example, two
    // names, one of them untyped, give a NO_TYPE violation plus an InvalidCardinality with
    // expected 1 and actual 2.
    if (aux != 1) reasons.add(new InvalidCardinality(R2bHelper.P_COMMONS_NAME,
        Cardinality.EXACT, 1, aux));
    return reasons;
  }

  // ########################### Lang
  @Override
  public void setLang(String pLang) {
    removeTriples(R2bHelper.P_MODEL_LANG);
    // Any earlier lang triples are removed first, and the new value is stored as an xsd:language
    // literal.
    getModel().add(newTriple(R2bHelper.P_MODEL_LANG, pLang, XSD.LANGUAGE));
  }

  @Override
  public String getLang() {
    Element aux = getValue(R2bHelper.P_MODEL_LANG);
    // Returns null when lang is absent or not a literal.
    return aux == null || !aux.isLiteral() ? null : (String) getDtMappings().toJava(
        aux.asLiteral().getValue(), XSD.LANGUAGE);
  }

  @Override
  public void removeLang() {
    // now remove the triples associated with the property Lang
    removeTriples(R2bHelper.P_MODEL_LANG);
  }

  @Override
  public boolean hasLang() {
    return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_LANG));
  }

  @Override
  public boolean isLangValid() {
    // Unlike name, lang has no count check, so a node without lang is valid, and so is one with
    // several well-typed lang values.
    Collection<Element> values = getValues(R2bHelper.P_MODEL_LANG);
    boolean result = true;
    for (Element value : values) {
      if (!value.isLiteral()) {
        result = false;
      } else {
        if (!value.asLiteral().hasDatatype()
            || !XSD.LANGUAGE.equals(value.asLiteral().getDatatype())
            || !getDtMappings().isValid(value.asLiteral())) {
          result = false;
        }
      }
      if (!result) break;
    }
    return result;
  }

  @Override
  public Collection<InvalidityReason> getLangInvalidityReasons() {
    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    Collection<Element> values = getValues(R2bHelper.P_MODEL_LANG);
    boolean result = true;
    // The checks mirror getNameInvalidityReasons but test against xsd:language, and no cardinality
    // reason is ever added.
    for (Element value : values) {
      if (!value.isLiteral()) {
        reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LANG, value,
            XSD.LANGUAGE, LiteralRangeViolationType.NOT_A_LITERAL));
      } else {
        LiteralRangeViolationType type = null;
        if (!value.asLiteral().hasDatatype()) {
          type = LiteralRangeViolationType.NO_TYPE;
        } else if (!XSD.LANGUAGE.equals(value.asLiteral().getDatatype())) {
          type = LiteralRangeViolationType.WRONG_TYPE;
        } else if (!getDtMappings().isValid(value.asLiteral())) {
          type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
        }
        if (type != null)
          reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_LANG, value,
              XSD.LANGUAGE, type));
      }
    }

    return reasons;
  }

  // ########################### Description
  @Override
  public void setDescription(String pDescription) {
    // Replaces every description with the single given value; use addDescription to keep the
    // existing ones.
    removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
  }

  @Override
  public void setDescription(Collection<String> pDescription) {
    // Clearing first means the collection fully replaces the stored descriptions, and duplicates
    // collapse into one triple only if the model merges equal triples.
    removeDescription();
    for (String aux : pDescription) {
      addDescription(aux);
    }
  }

  @Override
  public void addDescription(String pDescription) {
    getModel().add(newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING));
  }

  @Override
  public void removeDescription(String pDescription) {
    removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING);
  }

  @Override
  public void removeDescription() {
    removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
  }

  @Override
  public Collection<String> getDescription() {
    Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
    Collection<String> values = new HashSet<String>(literals.size());
    for (Element literal : literals) {
      if (literal.isLiteral()) {
        values.add((String) getDtMappings().toJava(
            literal.asLiteral().getValue(), XSD.STRING));
      }
    }
    return values;
  }

  @Override
  public String getOneDescription() {
    Collection<String> all = getDescription();
    if (all.isEmpty()) return null;
    return all.iterator().next();
  }

  @Override
  public boolean hasDescription() {
    return getModel().contains(MutablePattern.newSP(getIdentity(),
        R2bHelper.P_COMMONS_DESCRIPTION));
  }

  @Override
  public boolean isDescriptionValid() {
    // Description has no count check: zero, one or many xsd:string literals are all valid.
    Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
    boolean result = true;
    // first check the type of the elements
    for (Element value : values) {
      if (!value.isLiteral()) {
        result = false;
      } else {
        if (!value.asLiteral().hasDatatype()
            || !XSD.STRING.equals(value.asLiteral().getDatatype())
            || !getDtMappings().isValid(value.asLiteral())) {
          result = false;
        }
      }
      if (!result) break;
    }
    return result;
  }

  @Override
  public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
    Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
    boolean result = true;
    for (Element value : values) {
      if (!value.isLiteral()) {
        reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value,
            XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
      } else {
        LiteralRangeViolationType type = null;
        if (!value.asLiteral().hasDatatype()) {
          type = LiteralRangeViolationType.NO_TYPE;
        } else if (!XSD.STRING.equals(value.asLiteral().getDatatype())) {
          type = LiteralRangeViolationType.WRONG_TYPE;
        } else if (!getDtMappings().isValid(value.asLiteral())) {
          type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
        }
        if (type != null)
          reasons.add(new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value,
              XSD.STRING, type));
      }
    }
    return reasons;
  }

  // ########## VALIDITY MANAGEMENT ###########
  private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays
      .asList(new URIRef[] { R2bHelper.P_COMMONS_NAME });

  @Override
  protected Collection<URIRef> getRestrictedProperties() {
    // Name is the only restricted property, matching the only exact-count check in isNameValid and
    // getNameInvalidityReasons.
    return RESTRICTED_PROPERTIES;
  }

  @Override
  public boolean isValid() {
    // The && chain stops at the first invalid property, so it may skip later checks; getValidity
    // always runs all three.
    return isNameValid() && isLangValid() && isDescriptionValid();
  }

  @Override
  public Validity getValidity() {
    // Reasons from all three properties go into one Validity, in the order name, lang,
    // description, so the caller sees every problem at once.
    Validity validity = new Validity();
    for (InvalidityReason reason : getNameInvalidityReasons())
      validity.addInvalidityReason(reason);
    for (InvalidityReason reason : getLangInvalidityReasons())
      validity.addInvalidityReason(reason);
    for (InvalidityReason reason : getDescriptionInvalidityReasons())
      validity.addInvalidityReason(reason);

    return validity;
  }
}
