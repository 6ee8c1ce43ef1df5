/*
 * Implements the property value entry bean over RDF triples, with a single object slot that
 * references a Property. Reads resolve elements through the bean space and accept only beans
 * assignable to Property. isValid and getValidity both reduce to that one slot's checks: the first
 * gives a yes-or-no answer, the second one reason per failing value. The setter clears the
 * predicate before adding, so set replaces rather than appends.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractPropertyValueEntry;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.Triple;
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

public class PropertyValueEntryImpl
        extends
                AbstractPropertyValueEntry {

    /**
     * Unmodifiable one-entry set, kept equal to ONE_ASSOCIATED_TYPE.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections
            .unmodifiableSet(new HashSet<URIRef>(Arrays.asList(new URIRef[] { R2bHelper.C_MODEL_PROPERTY_VALUE_ENTRY })));

    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_PROPERTY_VALUE_ENTRY;

    public PropertyValueEntryImpl(RdfBeanSpace pBeanSpace, Element pIdentity) {
        super(pBeanSpace, pIdentity);
    }

    public PropertyValueEntryImpl(RdfBeanSpace pBeanSpace) {
        super(pBeanSpace);
    }

    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }

    public void setProperty(Property pProperty) {
        // Remove property
        removeTriples(R2bHelper.P_MODEL_PROPERTY);

        // Add property
        getModel().add(new Triple[] { newTriple(R2bHelper.P_MODEL_PROPERTY, pProperty) });
    }

    public Property getProperty() {
        Collection<Property> coll;

        coll = getValues(Property.class, R2bHelper.P_MODEL_PROPERTY);

        // Null when no property is stored. With several, only the iterator's first is returned.
        return (coll.isEmpty() ? null : coll.iterator().next());
    }

    public void removeProperty() {
        removeTriples(R2bHelper.P_MODEL_PROPERTY);
    }

    public boolean hasProperty() {
        return getModel().contains(MutablePattern.newSP(getIdentity(), R2bHelper.P_MODEL_PROPERTY));
    }

    public boolean isPropertyValid() {
        Collection<Element> coll;
        boolean result;
        RdfBean aux;

        coll = getValues(R2bHelper.P_MODEL_PROPERTY);

        // Starts true, so an empty slot is valid. The loop ends at the first value that resolves
        // to null, throws, or is not a Property bean.
        result = true;
        for (Element value : coll) {

            try {
                // Exceptions from the bean space are swallowed and count as invalid.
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

    public Collection<InvalidityReason> getPropertyInvalidityReasons() {
        Collection<InvalidityReason> reasons;
        Collection<Element> coll;
        Collection<Element> types;
        boolean result;
        RdfBean aux;

        reasons = new HashSet<InvalidityReason>(3);
        coll = getValues(R2bHelper.P_MODEL_PROPERTY);

        result = true;
        for (Element value : coll) {
            // Types are read before the try so each violation carries them; an exception from
            // getTypes is not caught here. There is no early exit: every failing value adds its
            // own reason.
            types = getModel().getTypes(value);

            try {
                aux = getSpace().get(value);
                if (aux != null) {
                    if (!(Property.class.isAssignableFrom(aux.getClass())))
                        reasons.add(new ObjectPropertyRangeViolation(
                                R2bHelper.P_MODEL_PROPERTY,
                                value,
                                Property.class,
                                types));
                } else {
                    reasons.add(new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_PROPERTY,
                            value,
                            Property.class,
                            types));
                }
            } catch (Exception ex) {
                reasons.add(new ObjectPropertyRangeViolation(
                        R2bHelper.P_MODEL_PROPERTY,
                        value,
                        Property.class,
                        types));
            }
        }

        return reasons;
    }

    @Override
    protected Collection<URIRef> getRestrictedProperties() {
        // No restricted properties for this type.
        return Collections.emptySet();
    }

    public boolean isValid() {
        // Validity here depends only on the property slot.
        return isPropertyValid();
    }

    public Validity getValidity() {
        Validity validity;

        validity = new Validity();

        // Collects reasons from the property slot only; if nothing fails, no reason is added to
        // the new Validity.
        for (InvalidityReason reason : getPropertyInvalidityReasons())
            validity.addInvalidityReason(reason);

        return validity;
    }
}
