/*
 * Maps one RDF resource to a bean with two single-valued string fields, range field and domain
 * field, each stored as an xsd:string literal on the bean's identity. The setters remove the
 * existing values before adding one. The getters read a single value through getValue and convert
 * it. Each field has a boolean check that stops at the first bad value and a collector that
 * reports every bad value, and isValid and getValidity combine the two fields in range-then-domain
 * order.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractLegacyObjectPropertyBinding;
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

public class LegacyObjectPropertyBindingImpl extends AbstractLegacyObjectPropertyBinding {

	/**
	 * Holds exactly one class URI, so getAssociatedTypes and getOneAssociatedType report the same
	 * class.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY_BINDING })));

	private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_LEGACY_OBJECT_PROPERTY_BINDING;

	public LegacyObjectPropertyBindingImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
		super(pBeanSpace, pIdentity);
	}
	public LegacyObjectPropertyBindingImpl(RdfBeanSpace pBeanSpace) {
		super(pBeanSpace);
	}
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}
	/**
	 * Removes every range-field triple before adding the new literal, which keeps the field
	 * single-valued as the single-String getter expects.
	 */
	public void setRangeField(String pRangeField) {
		removeTriples(R2bHelper.P_MODEL_RANGE_FIELD);
		getModel().add(newTriple(R2bHelper.P_MODEL_RANGE_FIELD, pRangeField, XSD.STRING));
	}
	/**
	 * Returns null when getValue finds nothing; otherwise converts the literal's lexical value
	 * through the datatype mappings as xsd:string.
	 */
	public String getRangeField() {
		Element aux = getValue(R2bHelper.P_MODEL_RANGE_FIELD);
		return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
	}
	public void removeRangeField() {
		removeTriples(R2bHelper.P_MODEL_RANGE_FIELD);
	}
	/**
	 * Matches any object on this property, so it reports presence even for values that
	 * isRangeFieldValid rejects.
	 */
	public boolean hasRangeField() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_RANGE_FIELD));
	}
	/**
	 * No values counts as valid; the first value that is not an xsd:string literal passing the
	 * mapping check gives false. Several stored values are each checked, and the count itself is
	 * not flagged.
	 */
	public boolean isRangeFieldValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE_FIELD);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				result = false;
			}
			else if(!(value.asLiteral().hasDatatype()) || !(XSD.STRING.equals(value.asLiteral().getDatatype())) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	/**
	 * Gives one reason per bad value, checking in order for a literal, then a datatype, then
	 * xsd:string, then lexical validity; for example, an untyped literal yields NO_TYPE only.
	 */
	public Collection<InvalidityReason> getRangeFieldInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_RANGE_FIELD);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_RANGE_FIELD, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			}
			else {
				LiteralRangeViolationType type = null;
				if(!(value.asLiteral().hasDatatype())) {
					type = LiteralRangeViolationType.NO_TYPE;
				}
				else if(!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				}
				else if(!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if(type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_RANGE_FIELD, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}
	/**
	 * Same replace-then-add rule as setRangeField.
	 */
	public void setDomainField(String pDomainField) {
		removeTriples(R2bHelper.P_MODEL_DOMAIN_FIELD);
		getModel().add(newTriple(R2bHelper.P_MODEL_DOMAIN_FIELD, pDomainField, XSD.STRING));
	}
	public String getDomainField() {
		Element aux = getValue(R2bHelper.P_MODEL_DOMAIN_FIELD);
		return aux == null ? null : (String) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.STRING);
	}
	public void removeDomainField() {
		removeTriples(R2bHelper.P_MODEL_DOMAIN_FIELD);
	}
	public boolean hasDomainField() {
		return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_DOMAIN_FIELD));
	}
	public boolean isDomainFieldValid() {
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN_FIELD);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				result = false;
			}
			else if(!(value.asLiteral().hasDatatype()) || !(XSD.STRING.equals(value.asLiteral().getDatatype())) || !getDtMappings().isValid(value.asLiteral())) {
				result = false;
			}
			if(!result) {
				break;
			}
		}
		return result;
	}
	public Collection<InvalidityReason> getDomainFieldInvalidityReasons() {
		Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
		Collection<Element> values = getValues(R2bHelper.P_MODEL_DOMAIN_FIELD);
		boolean result = true;
		for(Element value: values) {
			if(!value.isLiteral()) {
				reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DOMAIN_FIELD, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL));
			}
			else {
				LiteralRangeViolationType type = null;
				if(!(value.asLiteral().hasDatatype())) {
					type = LiteralRangeViolationType.NO_TYPE;
				}
				else if(!(XSD.STRING.equals(value.asLiteral().getDatatype()))) {
					type = LiteralRangeViolationType.WRONG_TYPE;
				}
				else if(!getDtMappings().isValid(value.asLiteral())) {
					type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if(type != null) {
					reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_DOMAIN_FIELD, value, XSD.STRING, type));
				}
			}
		}
		return reasons;
	}
	/**
	 * Declares no restricted properties; the empty set returned cannot be modified.
	 */
	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}
	/**
	 * The domain field is checked only if the range field passes.
	 */
	public boolean isValid() {
		return isRangeFieldValid() && isDomainFieldValid();
	}
	/**
	 * Gathers the reasons from both fields without short-circuiting, range field first.
	 */
	public Validity getValidity() {
		Validity validity = new Validity();
		for(InvalidityReason reason: getRangeFieldInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		for(InvalidityReason reason: getDomainFieldInvalidityReasons()) {
			validity.addInvalidityReason(reason);
		}
		return validity;
	}
}
