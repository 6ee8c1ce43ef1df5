/*
 * Represents three fixed individuals (INHERITED, PRIVATE and PUBLIC) as enum constants that act as
 * read-only RDF beans. Each constant holds its identity and an unmodifiable set of triples, which
 * the constructor builds from paired property and value arrays. All three constants pass empty
 * arrays, so their triple sets are empty. Reads are answered from those triples and from static
 * type constants. Every add and remove overload, as well as moveInto, delete and getSpace, throws
 * UnsupportedOperationException. copyInto is the only operation that writes anywhere, and it
 * writes the triples into another bean space's model.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.sw.dt.DatatypeMappings;
import com.fenterix.sw.elements.BasicTriple;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.Literal;
import com.fenterix.sw.elements.Triple;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.EnumUtils;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of visibility property type.
 */
public enum VisibilityPropertyTypeEnum implements VisibilityPropertyType  {
    // Individuals.
    
    INHERITED(R2bHelper.I_MODEL_INHERITED, new URIRef[0], new Element[0]),
    PRIVATE(R2bHelper.I_MODEL_PRIVATE, new URIRef[0], new Element[0]),
    PUBLIC(R2bHelper.I_MODEL_PUBLIC, new URIRef[0], new Element[0]);

    // Bean properties.
    
    private Element _identity;

    // Associated types.
    
    private static final Set<URIRef> ASSOCIATED_TYPES =
            Collections.unmodifiableSet(new HashSet<URIRef>(Arrays.asList(
                    R2bHelper.C_MODEL_VISIBILITY_PROPERTY_TYPE
            )));
    
    /**
     * This is the same URI as the only member of ASSOCIATED_TYPES, so getOneAssociatedType and
     * getAssociatedTypes always agree.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_VISIBILITY_PROPERTY_TYPE;

    // Helper.
    
    private static DatatypeMappings DT_HELPER = DatatypeMappings.getInstance();
    
    // Triples.
    
    private Set<Triple> _triples;
    
    
    // The property and value arrays hold as many entries as there are triples in _triples.
    private VisibilityPropertyTypeEnum(URIRef pIdentity,
            URIRef[] pProperties,
            Element[] pValues) {
        // The identity must be set before the loop, because getIdentity() supplies the subject of
        // every triple built below.
        _identity = pIdentity;
        // Properties and values are paired by index, so arrays of unequal length cannot be turned
        // into triples and are rejected.
        if (pProperties.length != pValues.length)
            throw new IllegalArgumentException("Property/value length mismatch: " + pProperties.length + " vs. " + pValues.length);
        _triples = new HashSet<Triple>(pProperties.length);
        // Iteration order does not matter because the triples go into a HashSet. With the
        // zero-length arrays that all three constants pass, the loop body never runs.
        for (int i = pProperties.length - 1; i >= 0; i--)
            _triples.add(new BasicTriple(getIdentity(), pProperties[i], pValues[i]));
        // The set is wrapped so that callers of getTriples cannot change a constant's triples.
        _triples = Collections.unmodifiableSet(_triples);
    }
    
    public Element getIdentity() {
        return _identity;
    }

    public Set<URIRef> getAssociatedTypes() {
        return ASSOCIATED_TYPES;
    }

    public URIRef getOneAssociatedType() {
        return ONE_ASSOCIATED_TYPE;
    }
    
    public boolean hasJustOneType() {
        // This always returns true, because ASSOCIATED_TYPES is built from exactly one URI.
        return  getAssociatedTypes().size() == 1;
    }
    
    public Set<Triple> getTriples() {
        return _triples;
    }
    
    public void add(Element pProperty,
            Element pValue) {
        // Every add and remove overload goes through illegalModificationAttempt, so each one
        // throws instead of changing the constant.
        illegalModificationAttempt();
    }

    public void add(Element pProperty,
            RdfBean pRdfBean) {
        illegalModificationAttempt();
    }
    
    public void remove(Element pElement,
            Element pElement1) {
        illegalModificationAttempt();
    }

    public void remove(Element pElement,
            RdfBean pRdfBean) {
        illegalModificationAttempt();
    }

    public Collection<Element> get(Element pElement) {
        // EnumUtils performs the lookup over this constant's own triples, using its identity as
        // the subject.
        return EnumUtils.get(getTriples(), getIdentity(), pElement);
    }
    
    public void add(URIRef pProperty,
            RdfBean pValue) {
        illegalModificationAttempt();
    }
    
    public void add(URIRef pProperty,
            Literal pValue) {
        illegalModificationAttempt();
    }
    
    public boolean copyInto(RdfBeanSpace pRdfBeanSpace) {
        // This returns whatever the target model's add reports for this constant's triple set.
        return pRdfBeanSpace.getModel().add(getTriples());
    }
    
    public boolean moveInto(RdfBeanSpace pRdfBeanSpace) {
        throw new UnsupportedOperationException("Property values of individuals cannot be modified");
    }
    
    public boolean delete() {
        throw new UnsupportedOperationException("Property values of individuals cannot be modified");
    }
    
    public boolean isValid() {
        // Constants are always reported as valid, and getValidity returns a new Validity with no
        // reasons added.
        return true;
    }
    
    /**
     * @inheritdoc
     */
    public RdfBeanSpace getSpace() {
        throw new UnsupportedOperationException();
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Private methods.
    ////////////////////////////////////////////////////////////////////////
    
    private Triple findTriple(Element pPredicate) {
        // A linear scan that returns the first triple whose predicate equals pPredicate, or null
        // when none matches. A null pPredicate would fail on the equals call.
        for (Triple t : getTriples())
            if (pPredicate.equals(t.getPredicate()))
                return t;
        return null;
    }
    
    private void illegalModificationAttempt() {
        throw new UnsupportedOperationException("Property values of individuals cannot be modified");
    }
    
    /**
     * Returns the argument unchanged, or throws IllegalArgumentException when it is null.
     */
    private static <T> T checkNonNull(T t) {
        if (t == null)
            throw new IllegalArgumentException("Null not allowed");
        return t;
    }

    public Validity getValidity() {
        Validity validity = new Validity();
        return validity;
    }
}
