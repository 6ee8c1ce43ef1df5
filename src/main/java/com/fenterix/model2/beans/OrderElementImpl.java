/*
 * Implements the order element bean over RDF triples. One object slot holds the Property to order
 * by, and one literal slot holds an xsd:boolean ascending flag. The object slot resolves values
 * through the bean space and checks their bean class. The literal slot checks literal form,
 * datatype and lexical validity through the datatype mappings. isValid stops at the first failing
 * slot, while getValidity gathers reasons from both. Setters clear the predicate before adding, so
 * set replaces earlier values.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractOrderElement;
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

public class OrderElementImpl
        extends
                AbstractOrderElement {

    /**
     * Single-entry unmodifiable set matching ONE_ASSOCIATED_TYPE; both must name the same class
     * URI.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections
            .unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_ORDER_ELEMENT })));

    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_ORDER_ELEMENT;

    public OrderElementImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    public OrderElementImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    public void setOrderProperty(Property pOrderProperty) {
        // Remove orderProperty
        removeTriples(R2bHelper.P_MODEL_ORDER_PROPERTY);

        // Add orderProperty
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ORDER_PROPERTY, pOrderProperty) });
    }

    public Property getOrderProperty() {
        Collection<Property> coll;

        coll = getValues(Property.class, R2bHelper.P_MODEL_ORDER_PROPERTY);

        // Null when unset. With several stored values, only the iterator's first is returned.
        return (coll.isEmpty() ? null : coll.iterator().next());
    }

    public void removeOrderProperty() {
        removeTriples(R2bHelper.P_MODEL_ORDER_PROPERTY);
    }

    public boolean hasOrderProperty() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ORDER_PROPERTY));
    }

    public boolean isOrderPropertyValid() {
        Collection<Element> coll;
        boolean result;
        RdfBean aux;

        coll = getValues(R2bHelper.P_MODEL_ORDER_PROPERTY);

        result = true;
        for (Element value : coll) {

            try {
                // A resolution that returns null or throws marks the value invalid instead of
                // escaping. An empty slot stays valid because result starts true.
                aux = getSpace().get(value);
                if (aux != null) {
                    if (!(Property.class.isAssignableFrom(aux.getClass())))
                        result = false;
                } else
                    result = false;
            } catch (Exception ex) {
                result = false;
            }

            if (!result)
                break;
        }

        return result;
    }

    public Collection<InvalidityReason> getOrderPropertyInvalidityReasons() {
        Collection<InvalidityReason> reasons;
        Collection<Element> coll;
        Collection<Element> types;
        boolean result;
        RdfBean aux;

        reasons = new HashSet<InvalidityReason>(3);
        coll = getValues(R2bHelper.P_MODEL_ORDER_PROPERTY);

        result = true;
        for (Element value : coll) {
            // Types are fetched before the try and carried in each violation; an exception from
            // getTypes itself is not caught. Every failing value adds a reason, with no early
            // exit.
            types = getModel().getTypes(value);

            try {
                aux = getSpace().get(value);
                if (aux != null) {
                    if (!(Property.class.isAssignableFrom(aux.getClass())))
                        reasons.add(new ObjectPropertyRangeViolation(
                                R2bHelper.P_MODEL_ORDER_PROPERTY,
                                value,
                                Property.class,
                                types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_ORDER_PROPERTY,
                            value,
                            Property.class,
                            types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(
                        R2bHelper.P_MODEL_ORDER_PROPERTY,
                        value,
                        Property.class,
                        types));
            }
        }

        return reasons;
    }

    public void setAscendingOrder(Boolean pAscendingOrder) {
        // Remove ascendingOrder
        removeTriples(R2bHelper.P_MODEL_ASCENDING_ORDER);

        // Add ascendingOrder
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_ASCENDING_ORDER, pAscendingOrder, XSD.BOOLEAN) });
    }

    public Boolean getAscendingOrder() {
        Element aux;

        // getValue yields a single element. When present, it is converted through the datatype
        // mappings as XSD.BOOLEAN and the result is cast to Boolean, so a mapping that returned
        // another type would fail the cast.
        aux = getValue(R2bHelper.P_MODEL_ASCENDING_ORDER);

        return (aux == null
                ? null
                : (Boolean) getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN));
    }

    public void removeAscendingOrder() {
        removeTriples(R2bHelper.P_MODEL_ASCENDING_ORDER);
    }

    public boolean hasAscendingOrder() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_ASCENDING_ORDER));
    }

    public boolean isAscendingOrderValid() {
        Collection<Element> coll;
        boolean result;

        coll = getValues(R2bHelper.P_MODEL_ASCENDING_ORDER);

        result = true;
        for (Element value : coll) {

            // The tests run in order: not a literal, then missing datatype, then wrong datatype,
            // then lexical validity by the datatype mappings. Any failure marks the slot invalid
            // and ends the loop.
            if (!value.isLiteral()) {
                result = false;
            } else if (!value.asLiteral().hasDatatype()
                    || !(XSD.BOOLEAN.equals(value.asLiteral().getDatatype()))
                    || !getDtMappings().isValid(value.asLiteral()))
                result = false;

            if (!result)
                break;
        }

        return result;
    }

    public Collection<InvalidityReason> getAscendingOrderInvalidityReasons() {
        Collection<InvalidityReason> reasons;
        Collection<Element> coll;
        boolean result;
        LiteralRangeViolationType type;

        reasons = new HashSet<InvalidityReason>(3);
        coll = getValues(R2bHelper.P_MODEL_ASCENDING_ORDER);

        result = true;
        for (Element value : coll) {

            if (!value.isLiteral()) {
                // Non-literals report NOT_A_LITERAL and skip the datatype tests.
                reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ASCENDING_ORDER, value, XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // type stays null only when every test passes, and then no reason is added.
                // Otherwise the first failing test picks the violation type. For example, an
                // untyped literal reports NO_TYPE even if its text would be a valid boolean. A
                // literal typed with another datatype reports WRONG_TYPE without reaching the
                // lexical check.
                type = null;
                if (!value.asLiteral().hasDatatype())
                    type = LiteralRangeViolationType.NO_TYPE;
                else if (!(XSD.BOOLEAN.equals(value.asLiteral().getDatatype())))
                    type = LiteralRangeViolationType.WRONG_TYPE;
                else if (!getDtMappings().isValid(value.asLiteral()))
                    type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;

                if (type != null)
                    reasons.add(new LiteralRangeViolation(R2bHelper.P_MODEL_ASCENDING_ORDER, value, XSD.BOOLEAN, type));
            }
        }

        return reasons;
    }

    @Override
    protected Collection<URIRef> getRestrictedProperties() {
        // No properties are restricted for this type.
        return Collections.emptySet();
    }

    public boolean isValid() {
        // Short-circuits, so the ascending flag is not checked when the order property fails.
        return (isOrderPropertyValid()
                && isAscendingOrderValid());
    }

    public Validity getValidity() {
        Validity validity;

        validity = new Validity();

        // Both reason sources run fully, so the Validity holds every violation from both slots.
        for (InvalidityReason reason : getOrderPropertyInvalidityReasons())
            validity.addInvalidityReason(reason);
        for (InvalidityReason reason : getAscendingOrderInvalidityReasons())
            validity.addInvalidityReason(reason);

        return validity;
    }
}
