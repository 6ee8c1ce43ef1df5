/*
 * Presents one RDF resource, given as an Element within an RdfBeanSpace, as a bean whose property
 * values live as triples in the model returned by getModel; this class keeps no per-instance
 * fields of its own. Each property is tied to one predicate constant from R2bHelper. Setters
 * remove that predicate's triples and add new ones. Getters read the objects back through
 * getValues or getValue and convert literals with getDtMappings. Association, DbName, Name,
 * XsdType and Description also have add, per-value remove and collection setters, while the rest
 * hold one value. Each property has a boolean check and a reason collector, which isValid and
 * getValidity combine.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractXSDObjectProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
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
import com.fenterix.xsd.beans.XSDTypesEnum;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Beans implementation of {@link XSDObjectProperty XSDObjectProperty}.
 */
public class XSDObjectPropertyImpl extends AbstractXSDObjectProperty
{
	// class fields ////////////////////////////////////////////////////////////////

    /**
     * Predefine <code>ASSOCIATED_TYPES</code> constant with the associated
     * RDF types to this bean.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES;

    /**
     * Predefine <code>ONE_ASSOCIATED_TYPE</code> constant with one of the
     * associated RDF types to this bean.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE;

    // static initializer /////////////////////////////////////////////////////////

    static
    {
        // Collects the RDF types this bean reports. A HashSet drops any constant equal to another,
        // so the set holds up to ten entries, and its iteration order is not the order listed.
        final Set<URIRef> temp = new HashSet<URIRef>(
                Arrays.asList(new URIRef[] {
R2bHelper.C_MODEL_XSD_OBJECT_PROPERTY,
R2bHelper.C_MODEL_HAS_PERSISTENT,
R2bHelper.C_MODEL_XSD_ELEMENT,
R2bHelper.C_MODEL_HAS_DB_NAME,
R2bHelper.C_MODEL_PROPERTY,
R2bHelper.C_MODEL_HAS_VISIBILITY,
R2bHelper.C_COMMONS_HAS_DESCRIPTION,
R2bHelper.C_XSDW_XSD_TYPED_ELEMENT,
R2bHelper.C_COMMONS_HAS_NAME,
R2bHelper.C_MODEL_OBJECT_PROPERTY }));
         // Wrapped as unmodifiable because getAssociatedTypes hands out this one static instance.
         // An add or remove by any caller throws UnsupportedOperationException instead of changing
         // the types every bean of this class reports.
         ASSOCIATED_TYPES = Collections.unmodifiableSet(temp);
         // Taken from the same list as ASSOCIATED_TYPES, so getOneAssociatedType always returns a
         // member of the set getAssociatedTypes returns.
         ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_XSD_OBJECT_PROPERTY;
    }

	// constructor /////////////////////////////////////////////////////////////////

    /**
	 * Creates an instance using a {@link RdfBeanSpace RdfBeanSpace} and
	 * {@link Element Element} representing an
     * {@link XSDObjectProperty XSDObjectProperty}.
	 * 
     * @param pBeanSpace the {@link RdfBeanSpace RdfBeanSpace} this
     *     bean belongs to.
     * @param pIdentity the {@link Element Element} representing an
     *     {@link XSDObjectProperty XSDObjectProperty}.
	 */
    public XSDObjectPropertyImpl(
            final RdfBeanSpace pBeanSpace,
            final Element      pIdentity)
    {
		// Binds the bean to an existing resource. Every read and write below uses this identity as
		// the subject within pBeanSpace.
		super(pBeanSpace, pIdentity);
	}
	
    /**
	 * Creates an instance belonging to the given bean space.
	 * 
     * @param pBeanSpace the {@link RdfBeanSpace RdfBeanSpace} this
     *     bean belongs to.
	 */
    public XSDObjectPropertyImpl(
            final RdfBeanSpace pBeanSpace)
    {
		// No identity is passed here, so what getIdentity later returns, and therefore the subject
		// of every triple written below, is decided by the superclass.
		super(pBeanSpace);
	}

	// public methods //////////////////////////////////////////////////////////////
	
    // implemented public methods //////////////////////////////////////////////////
	
	/**
     * Returns the <code>ASSOCIATED_TYPES</code>;
	 */
	public Set<URIRef> getAssociatedTypes(
            )
    {
        // Returns the shared unmodifiable set itself, not a copy; every instance returns the same
        // object.
        return ASSOCIATED_TYPES;
	}

    /**
     * Returns the <code>ONE_ASSOCIATED_TYPE</code>;
     */
    public URIRef getOneAssociatedType(
            )
    {
        // The same constant for every instance, one of the types held in ASSOCIATED_TYPES.
        return ONE_ASSOCIATED_TYPE;
    }

    // abstracted public methods ///////////////////////////////////////////////////

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setRange(Range)
     */
    @Override
    public void setRange(
            final Range pRange
            )
    {
        // Clears every existing range statement first, so the range passed here replaces earlier
        // ones rather than joining them, and getRange has only this value to pick.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE);
        // newTriple pairs this bean's identity as subject with the range predicate and pRange as
        // object. The model takes an array, and here it holds the single new statement.
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE,
                pRange)});
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getRange()
     */
    @Override
    public Range getRange(
            )
    {
        // Asks getValues for the range objects typed as Range beans, not as raw Elements.
        final Collection<Range>
                aColl = getValues(
                Range.class,
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE);
        // An empty collection means no range is set, so null is returned. If several values exist,
        // for example written straight into the model, the first one the iterator yields wins.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeRange()
     */
    @Override
    public void removeRange(
            )
    {
        // Drops every range statement for this subject, whatever its object.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasRange()
     */
    @Override
    public boolean hasRange(
            )
    {
        // Matches any triple with this subject and the range predicate, whatever its object. It
        // can therefore answer true when the stored object is not a Range; isRangeValid tests
        // that.
        return getModel().contains(MutablePattern.newSP(
            getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isRangeValid()
     */
    @Override
    public boolean isRangeValid(
            )
    {
        // Raw Elements are fetched, not beans, so values that cannot be turned into a Range still
        // reach the test below.
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_RANGE);

        // Starts true, so a bean with no range value at all counts as valid.
        boolean aResult = true;
        for (final Element aElt : aColl) {
            try {
                // Each object is resolved through the bean space. A null result fails the check,
                // and a bean passes only when its class is Range or a subtype.
                final RdfBean aBean = getSpace().get(aElt);
                aResult = aBean != null
                        ? Range.class.isAssignableFrom(aBean.getClass())
                        : false;
            } catch (final Exception pExcp) {
                // An exception thrown during the lookup is absorbed and counts as an invalid value
                // instead of leaving the method.
                aResult = false;
            }
            if (!aResult) {
                // Stops at the first bad value, since one is enough for false.
                // getRangeInvalidityReasons is the method that reports every bad value.
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getRangeInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getRangeInvalidityReasons(
            )
    {
        // Reasons go into a HashSet, so reasons that compare equal are kept once; 3 is only the
        // initial capacity, not a limit.
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // The model's types for the value go into each violation so the report shows what the
            // object actually is. This call sits outside the try, so an exception here leaves the
            // method and does not become a violation.
            final Collection<Element>
                    aTypes = getModel().getTypes(aElt);

            try {
                // Three outcomes each add one ObjectPropertyRangeViolation naming the predicate,
                // the value, Range.class and the recorded types: a bean of another class, no bean,
                // or an exception during the lookup. A Range bean adds nothing.
                final RdfBean aBean = getSpace().get(aElt);
                if (aBean != null) {
                    if (!Range.class.isAssignableFrom(
                            aBean.getClass())) {
                        aInvalidityColl.add(
                            new ObjectPropertyRangeViolation(
                                com.fenterix.model2.beans.helper.R2bHelper.
                                        P_MODEL_RANGE,
                                aElt,
                                Range.class,
                                aTypes));
                    }
                } else {
                    aInvalidityColl.add(
                        new ObjectPropertyRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE,
                            aElt,
                            Range.class,
                            aTypes));
                }
            } catch (final Exception pExcp) {
                aInvalidityColl.add(
                    new ObjectPropertyRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_RANGE,
                        aElt,
                        Range.class,
                        aTypes));
            }
        }

        // Empty when no range is set or every value resolved to a Range. For example, two range
        // values where the second resolves to no bean give exactly one violation.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setAssociation(Association)
     */
    @Override
    public void setAssociation(
            final Association pAssociation
            )
    {
        // Replaces all associations with this single one. To keep several, use the collection
        // overload or addAssociation.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION);
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION,
                    pAssociation)});
    }
    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setAssociation(Collection)
     */
    @Override
    public void setAssociation(
            final Collection<Association> pAssociation
            )
    {
        // Clearing first makes this a full replacement, so an empty collection leaves the bean
        // with no associations. A null collection throws at the loop, after the old associations
        // have already been removed.
        removeAssociation();
        for (final Association aAssociation : pAssociation) {
            // Each element is written as its own triple through addAssociation, in the
            // collection's iteration order.
            addAssociation(aAssociation);
        }
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#addAssociation(Association)
     */
    @Override
    public void addAssociation(
            final Association pAssociation
            )
    {
        // Adds without removing anything first, so the existing associations stay.
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION,
                pAssociation)});
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeAssociation(Association)
     */
    @Override
    public void removeAssociation(
            final Association pAssociation
            )
    {
        // Only the statement whose object is pAssociation is targeted; the bean's other
        // associations remain.
        removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION,
                pAssociation);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeAssociation()
     */
    @Override
    public void removeAssociation(
            )
    {
        // Removes every association statement. The collection setter relies on this to start from
        // none.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getAssociation()
     */
    @Override
    public Collection<Association> getAssociation(
            )
    {
        // Returns the association objects as Association beans, in whatever collection getValues
        // builds.
        return getValues(
            Association.class,
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getOneAssociation()
     */
    @Override
    public Association getOneAssociation(
            )
    {
        final Collection<Association>
                aColl = getAssociation();
        // Null when there are no associations. Otherwise it returns the iterator's first element,
        // and which one that is depends on the collection getAssociation returns.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasAssociation()
     */
    @Override
    public boolean hasAssociation(
            )
    {
        // Presence test only, as for the range: a statement with any object counts.
        return getModel().contains(MutablePattern.newSP(
            getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isAssociationValid()
     */
    @Override
    public boolean isAssociationValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_ASSOCIATION);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            try {
                // The same rule as the range test, with Association as the required class: every
                // value must resolve to a bean whose class is Association or a subtype.
                final RdfBean aBean = getSpace().get(aElt);
                aResult = aBean != null
                        ? Association.class.isAssignableFrom(aBean.getClass())
                        : false;
            } catch (final Exception pExcp) {
                // A failed lookup makes the whole association property invalid.
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        // True when no association is set, since the loop never runs.
        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getAssociationInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Types are read for every value before the lookup, whether or not it turns out valid,
            // so they are ready for any violation built below.
            final Collection<Element>
                    aTypes = getModel().getTypes(aElt);

            try {
                // A bean of another class, a missing bean and a thrown exception are reported the
                // same way: one violation per value against Association.class.
                final RdfBean aBean = getSpace().get(aElt);
                if (aBean != null) {
                    if (!Association.class.isAssignableFrom(
                            aBean.getClass())) {
                        aInvalidityColl.add(
                            new ObjectPropertyRangeViolation(
                                com.fenterix.model2.beans.helper.R2bHelper.
                                        P_MODEL_ASSOCIATION,
                                aElt,
                                Association.class,
                                aTypes));
                    }
                } else {
                    aInvalidityColl.add(
                        new ObjectPropertyRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION,
                            aElt,
                            Association.class,
                            aTypes));
                }
            } catch (final Exception pExcp) {
                aInvalidityColl.add(
                    new ObjectPropertyRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_ASSOCIATION,
                        aElt,
                        Association.class,
                        aTypes));
            }
        }

        // Holds at most one violation per bad association value, and is empty when all resolve to
        // Association beans.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setMinMultiplicity(Integer)
     */
    @Override
    public void setMinMultiplicity(
            final Integer pMinMultiplicity
            )
    {
		// Removes any earlier minimum, then stores the Integer as a literal typed XSD.INT. That is
		// the datatype isMinMultiplicityValid demands and getMinMultiplicity converts with, so a
		// value written here passes the type test.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY,
                pMinMultiplicity, XSD.INT) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getMinMultiplicity()
     */
    @Override
    public Integer getMinMultiplicity(
            )
    {
        // Stays null when no min multiplicity triple is found, which is also the answer after
        // removeMinMultiplicity.
        Integer aResult = null;

        // getValue returns a single Element or null. If several statements exist, getValue decides
        // which one is read.
        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY);
        if (aElt != null) {
            // The literal's lexical value is converted with the XSD.INT mapping and cast to
            // Integer. For example, a stored literal 3 typed XSD.INT comes back as Integer 3.
            aResult = (Integer) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.INT);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeMinMultiplicity()
     */
    @Override
    public void removeMinMultiplicity(
            )
    {
        // Removes every min multiplicity statement, leaving getMinMultiplicity to return null.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasMinMultiplicity()
     */
    @Override
    public boolean hasMinMultiplicity(
            )
    {
        // True when any min multiplicity statement exists, well-typed or not.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isMinMultiplicityValid()
     */
    @Override
    public boolean isMinMultiplicityValid(
            )
    {
        // Reads raw Elements because a value might not be a literal at all.
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_MIN_MULTIPLICITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A non-literal fails at once. For a literal, the three tests run in order and
            // short-circuit, so the datatype mappings' isValid is consulted only for a literal
            // already typed XSD.INT.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.INT.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                // The first failing value settles the answer, so the loop ends there.
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getMinMultiplicityInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons(
            )
    {
        // One set per call, so repeated calls never share reasons.
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // NOT_A_LITERAL is the only reason a resource value can get; its datatype is never
            // looked at.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY,
                        aElt,
                        XSD.INT,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // At most one reason per literal, from the first test that fails, checked in this
                // order: no datatype, a datatype other than XSD.INT, then a lexical form the
                // mappings reject. For example, a literal typed XSD.STRING gets WRONG_TYPE and its
                // lexical form is never checked.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.INT.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                // Null means the literal passed all three tests, so it adds no reason.
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MIN_MULTIPLICITY,
                            aElt,
                            XSD.INT,
                            aViolationType));
            }
        }

        // For example, one untyped literal plus one resource value yields two reasons, NO_TYPE and
        // NOT_A_LITERAL.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setMaxMultiplicity(Integer)
     */
    @Override
    public void setMaxMultiplicity(
            final Integer pMaxMultiplicity
            )
    {
		// Replaces any earlier maximum with one XSD.INT literal. The minimum is kept under its own
		// predicate, and nothing in this class compares the two values.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY,
                pMaxMultiplicity, XSD.INT) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getMaxMultiplicity()
     */
    @Override
    public Integer getMaxMultiplicity(
            )
    {
        // Null means no max multiplicity statement was found.
        Integer aResult = null;

        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY);
        if (aElt != null) {
            // Converted with the same XSD.INT mapping as the minimum and cast to Integer; for
            // example, a stored literal 10 comes back as Integer 10.
            aResult = (Integer) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.INT);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeMaxMultiplicity()
     */
    @Override
    public void removeMaxMultiplicity(
            )
    {
        // After this, getMaxMultiplicity returns null and hasMaxMultiplicity returns false.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasMaxMultiplicity()
     */
    @Override
    public boolean hasMaxMultiplicity(
            )
    {
        // Presence only: a statement whose object is not an XSD.INT literal still makes this true.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isMaxMultiplicityValid()
     */
    @Override
    public boolean isMaxMultiplicityValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_MAX_MULTIPLICITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Same rules as for the minimum: the value must be a literal, typed XSD.INT, and
            // accepted by the datatype mappings.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.INT.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getMaxMultiplicityInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            if (!aElt.isLiteral()) {
                // A resource stored as the maximum is reported as NOT_A_LITERAL against XSD.INT.
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY,
                        aElt,
                        XSD.INT,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // The first failure wins: a missing datatype outranks a wrong one, and either
                // outranks a lexical form the mappings reject.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.INT.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                // Only literals that failed one of the tests contribute a reason.
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_MAX_MULTIPLICITY,
                            aElt,
                            XSD.INT,
                            aViolationType));
            }
        }

        // Empty when no maximum is set or every stored maximum is a well-formed XSD.INT literal.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setDbName(String)
     */
    @Override
    public void setDbName(
            final String pDbName
            )
    {
		// The single-value setter removes all db names first, so afterwards the bean holds only
		// pDbName, stored as an XSD.STRING literal.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME,
                pDbName, XSD.STRING) });
    }
    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setDbName(Collection)
     */
    @Override
    public void setDbName(
            final Collection<String> pDbName
            )
    {
        // A full replacement: the old names are dropped before any new one is added, so an empty
        // collection leaves none.
        removeDbName();
        for (final String aDbName : pDbName) {
            // Each string goes through addDbName and becomes its own XSD.STRING literal triple.
            addDbName(aDbName);
        }
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#addDbName(String)
     */
    @Override
    public void addDbName(
            final String pDbName
            )
    {
        // Appends a name and keeps the existing ones, using the same XSD.STRING datatype as
        // setDbName.
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME,
                pDbName, XSD.STRING) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeDbName(String)
     */
    @Override
    public void removeDbName(
            final String pDbName
            )
    {
        // The datatype is passed along with the string, so the statement to remove is described
        // the same way setDbName and addDbName wrote it, as an XSD.STRING literal.
        removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME,
            pDbName, XSD.STRING);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeDbName()
     */
    @Override
    public void removeDbName(
            )
    {
        // Removes every db name, whatever its form, including non-literal values that getDbName
        // skips.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDbName()
     */
    @Override
    public Collection<String> getDbName(
            )
    {
        // Raw Elements are read because a db name value may be something other than a literal.
        final Collection<Element>
                aColl = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);
        // Sized to the element count. Being a HashSet, it keeps two values that convert to the
        // same string as one entry and iterates in hash order.
        final Collection<String>
                aResultColl = new HashSet<String>(aColl.size());
        for (final Element aElt : aColl) {
            // Non-literals are skipped rather than converted. For example, three db-name values of
            // which one is a resource give two strings, and a bean whose only db name is a
            // resource returns an empty collection while hasDbName returns true.
            if(aElt.isLiteral())
                aResultColl.add((String) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.STRING));
        }
        return aResultColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getOneDbName()
     */
    @Override
    public String getOneDbName(
            )
    {
        final Collection<String>
                aColl = getDbName();
        // Draws from the HashSet that getDbName builds, so with several names the one returned
        // follows hash order, not the order they were added.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasDbName()
     */
    @Override
    public boolean hasDbName(
            )
    {
        // Any db-name statement counts, including ones getDbName would skip.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isDbNameValid()
     */
    @Override
    public boolean isDbNameValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_DB_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A db name is valid only as a literal typed XSD.STRING whose lexical form the
            // datatype mappings accept; the first failure ends the scan.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.STRING.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDbNameInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            if (!aElt.isLiteral()) {
                // Resource values get NOT_A_LITERAL with XSD.STRING as the expected type.
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME,
                        aElt,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // The order of tests matters: an untyped literal gets NO_TYPE, and a literal typed
                // XSD.INT gets WRONG_TYPE, so the lexical test runs only for XSD.STRING literals.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DB_NAME,
                            aElt,
                            XSD.STRING,
                            aViolationType));
            }
        }

        // Holds at most one reason per bad db-name value.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setName(String)
     */
    @Override
    public void setName(
            final String pName
            )
    {
		// Replaces all names with pName as one XSD.STRING literal, the same form addName writes.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME,
                pName, XSD.STRING) });
    }
    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setName(Collection)
     */
    @Override
    public void setName(
            final Collection<String> pName
            )
    {
        // Clearing first means the names afterwards are exactly those in pName, once the model has
        // taken the adds.
        removeName();
        for (final String aName : pName) {
            // Each name becomes a separate triple through addName.
            addName(aName);
        }
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#addName(String)
     */
    @Override
    public void addName(
            final String pName
            )
    {
        // Keeps the existing names and adds one more typed XSD.STRING.
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME,
                pName, XSD.STRING) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeName(String)
     */
    @Override
    public void removeName(
            final String pName
            )
    {
        // Removes only the statement for pName, described as an XSD.STRING literal like the ones
        // the setters write.
        removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME,
            pName, XSD.STRING);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeName()
     */
    @Override
    public void removeName(
            )
    {
        // Drops every name statement for this subject, literal or not.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getName()
     */
    @Override
    public Collection<String> getName(
            )
    {
        // Reads raw Elements first, so values that are not literals can be skipped below.
        final Collection<Element>
                aColl = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME);
        final Collection<String>
                aResultColl = new HashSet<String>(aColl.size());
        // Each literal is converted with the XSD.STRING mapping. Duplicates collapse in the
        // HashSet, and non-literal values are left out, so the size can be smaller than the number
        // of statements.
        for (final Element aElt : aColl) {
            if(aElt.isLiteral())
                aResultColl.add((String) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.STRING));
        }
        return aResultColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getOneName()
     */
    @Override
    public String getOneName(
            )
    {
        final Collection<String>
                aColl = getName();
        // Null when no literal name exists, even if hasName is true because of a non-literal
        // value. Otherwise it returns the first name in hash order.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasName()
     */
    @Override
    public boolean hasName(
            )
    {
        // Presence test over any name statement, regardless of its object.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isNameValid()
     */
    @Override
    public boolean isNameValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_COMMONS_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Fails on the first value that is not a literal typed XSD.STRING with a lexical form
            // the mappings accept; no names at all counts as valid.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.STRING.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getNameInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A resource in a name slot yields NOT_A_LITERAL.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME,
                        aElt,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // Only the first failing test per literal is reported, in the order missing
                // datatype, wrong datatype, rejected lexical form.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_NAME,
                            aElt,
                            XSD.STRING,
                            aViolationType));
            }
        }

        // Empty when all names are well-formed XSD.STRING literals or when no name is set.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setDomain(Class)
     */
    @Override
    public void setDomain(
            final Class pDomain
            )
    {
        // Replaces any existing domain with pDomain, so getDomain has only this value to return.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN);
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN,
                pDomain)});
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDomain()
     */
    @Override
    public Class getDomain(
            )
    {
        // Reads the domain objects typed as Class beans through getValues.
        final Collection<Class>
                aColl = getValues(
                Class.class,
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN);
        // Null when no domain is set. With several domain values, the first from the iterator is
        // returned.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeDomain()
     */
    @Override
    public void removeDomain(
            )
    {
        // Removes every domain statement; hasDomain turns false afterwards.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasDomain()
     */
    @Override
    public boolean hasDomain(
            )
    {
        // Presence only: any domain statement counts, valid or not.
        return getModel().contains(MutablePattern.newSP(
            getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isDomainValid()
     */
    @Override
    public boolean isDomainValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_DOMAIN);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            try {
                // Each domain value must resolve in the bean space to a bean whose class is Class
                // or a subtype. A null or a thrown exception fails it.
                final RdfBean aBean = getSpace().get(aElt);
                aResult = aBean != null
                        ? Class.class.isAssignableFrom(aBean.getClass())
                        : false;
            } catch (final Exception pExcp) {
                // The lookup's exception is swallowed and turned into false.
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        // True when every domain value resolves properly, and when there is none.
        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDomainInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getDomainInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // The value's types from the model are captured before the lookup so each violation
            // can list them.
            final Collection<Element>
                    aTypes = getModel().getTypes(aElt);

            try {
                // Wrong class, no bean and an exception all produce the same violation, naming the
                // domain predicate and Class.class as the expected type.
                final RdfBean aBean = getSpace().get(aElt);
                if (aBean != null) {
                    if (!Class.class.isAssignableFrom(
                            aBean.getClass())) {
                        aInvalidityColl.add(
                            new ObjectPropertyRangeViolation(
                                com.fenterix.model2.beans.helper.R2bHelper.
                                        P_MODEL_DOMAIN,
                                aElt,
                                Class.class,
                                aTypes));
                    }
                } else {
                    aInvalidityColl.add(
                        new ObjectPropertyRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN,
                            aElt,
                            Class.class,
                            aTypes));
                }
            } catch (final Exception pExcp) {
                aInvalidityColl.add(
                    new ObjectPropertyRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_DOMAIN,
                        aElt,
                        Class.class,
                        aTypes));
            }
        }

        // Empty when no domain is set or every domain value resolves to a Class bean.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setXsdName(String)
     */
    @Override
    public void setXsdName(
            final String pXsdName
            )
    {
		// Removes any earlier XSD name, then writes pXsdName as an XSD.STRING literal.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME,
                pXsdName, XSD.STRING) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getXsdName()
     */
    @Override
    public String getXsdName(
            )
    {
        // Null stands for "no XSD name" when no statement is found.
        String aResult = null;

        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME);
        if (aElt != null) {
            // Converts the literal's lexical value with the XSD.STRING mapping and casts the
            // result to String.
            aResult = (String) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.STRING);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeXsdName()
     */
    @Override
    public void removeXsdName(
            )
    {
        // Removes all XSD name statements, after which getXsdName returns null.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasXsdName()
     */
    @Override
    public boolean hasXsdName(
            )
    {
        // True when any XSD name statement exists, whatever its object.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isXsdNameValid()
     */
    @Override
    public boolean isXsdNameValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_XSD_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Valid means a literal typed XSD.STRING with a lexical form the mappings accept;
            // scanning stops at the first value that fails.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.STRING.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getXsdNameInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getXsdNameInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A resource stored as the XSD name gets NOT_A_LITERAL.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME,
                        aElt,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // At most one reason per literal, from the first failing test in the order missing
                // datatype, wrong datatype, rejected lexical form.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAME,
                            aElt,
                            XSD.STRING,
                            aViolationType));
            }
        }

        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setXsdNamespace(String)
     */
    @Override
    public void setXsdNamespace(
            final String pXsdNamespace
            )
    {
		// Replaces any existing namespace with one XSD.STRING literal; the XSD name under its own
		// predicate is left untouched.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE,
                pXsdNamespace, XSD.STRING) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getXsdNamespace()
     */
    @Override
    public String getXsdNamespace(
            )
    {
        // Remains null when no namespace statement exists.
        String aResult = null;

        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE);
        if (aElt != null) {
            // The lexical value is mapped through XSD.STRING and cast to String.
            aResult = (String) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.STRING);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeXsdNamespace()
     */
    @Override
    public void removeXsdNamespace(
            )
    {
        // Removes every namespace statement for this subject.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasXsdNamespace()
     */
    @Override
    public boolean hasXsdNamespace(
            )
    {
        // Presence only; a namespace stored as a non-literal still counts.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isXsdNamespaceValid()
     */
    @Override
    public boolean isXsdNamespaceValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_XSD_NAMESPACE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // The same string rules as the XSD name: a literal, typed XSD.STRING, with an accepted
            // lexical form.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.STRING.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getXsdNamespaceInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getXsdNamespaceInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A non-literal namespace value yields NOT_A_LITERAL against XSD.STRING.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE,
                        aElt,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // The first failing test picks the reason type; the later tests are not run for
                // that value.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_XSD_NAMESPACE,
                            aElt,
                            XSD.STRING,
                            aViolationType));
            }
        }

        // Empty when no namespace is set or each stored namespace is a well-formed string literal.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setPersistent(Boolean)
     */
    @Override
    public void setPersistent(
            final Boolean pPersistent
            )
    {
		// Stores the flag as an XSD.BOOLEAN literal after removing the old one, matching the
		// datatype isPersistentValid requires.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT,
                pPersistent, XSD.BOOLEAN) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getPersistent()
     */
    @Override
    public Boolean getPersistent(
            )
    {
        // Null here means the flag is unset, which callers must keep apart from Boolean.FALSE.
        Boolean aResult = null;

        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT);
        if (aElt != null) {
            // The lexical value is converted through the XSD.BOOLEAN mapping and cast to Boolean.
            aResult = (Boolean) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.BOOLEAN);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removePersistent()
     */
    @Override
    public void removePersistent(
            )
    {
        // Removes the persistent flag entirely, after which getPersistent returns null.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasPersistent()
     */
    @Override
    public boolean hasPersistent(
            )
    {
        // True when any persistent statement exists, whatever its object.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isPersistentValid()
     */
    @Override
    public boolean isPersistentValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_PERSISTENT);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Valid only as a literal typed XSD.BOOLEAN whose lexical form the datatype mappings
            // accept.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.BOOLEAN.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getPersistentInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A resource in place of the flag gets NOT_A_LITERAL against XSD.BOOLEAN.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT,
                        aElt,
                        XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // For example, an untyped literal gets NO_TYPE, while one typed XSD.STRING gets
                // WRONG_TYPE without its lexical form being checked.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.BOOLEAN.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_PERSISTENT,
                            aElt,
                            XSD.BOOLEAN,
                            aViolationType));
            }
        }

        return aInvalidityColl;
    }

    /**
     * Replaces every XSD type statement with one whose object is pXsdType.
     */
    public void setXsdType(
            final XSDTypesEnum pXsdType
            )
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE);
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE,
                pXsdType)});
    }

    /**
     * Drops all XSD types, then adds each element of pXsdType through addXsdType. An empty
     * collection leaves none, and a null collection throws at the loop after the removal.
     */
    public void setXsdType(
            final Collection<XSDTypesEnum> pXsdType
            )
    {
        removeXsdType();
        for (final XSDTypesEnum aXsdType : pXsdType) {
            addXsdType(aXsdType);
        }
    }

    /**
     * Adds one more XSD type statement and keeps the existing ones.
     */
    public void addXsdType(
            final XSDTypesEnum pXsdType
            )
    {
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE,
                pXsdType)});
    }

    /**
     * Removes only the statement whose object is pXsdType.
     */
    public void removeXsdType(
            final XSDTypesEnum pXsdType
            )
    {
        removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE,
                pXsdType);
    }

    /**
     * Removes every XSD type statement for this subject.
     */
    public void removeXsdType(
            )
    {
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE);
    }

    /**
     * Returns the XSD type objects as XSDTypesEnum values through getValues.
     */
    public Collection<XSDTypesEnum> getXsdType(
            )
    {
        return getValues(
            XSDTypesEnum.class,
            com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE);
    }

    /**
     * Null when no XSD type is set; otherwise the first element of the collection getXsdType
     * returns.
     */
    public XSDTypesEnum getOneXsdType(
            )
    {
        final Collection<XSDTypesEnum>
                aColl = getXsdType();
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * True when any XSD type statement exists, whatever its object.
     */
    public boolean hasXsdType(
            )
    {
        return getModel().contains(MutablePattern.newSP(
            getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE));
    }

    /**
     * Checks each XSD type value by resolving it in the bean space and requiring a result whose
     * class is XSDTypesEnum or a subtype. A null, a thrown exception or another class makes it
     * false, and no values at all makes it true.
     */
    public boolean isXsdTypeValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_XSDW_XSD_TYPE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            try {
                final RdfBean aBean = getSpace().get(aElt);
                aResult = aBean != null
                        ? XSDTypesEnum.class.isAssignableFrom(aBean.getClass())
                        : false;
            } catch (final Exception pExcp) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * Collects one ObjectPropertyRangeViolation per XSD type value that fails the same test as
     * isXsdTypeValid, each carrying the value's model types, which are read outside the try.
     */
    public Collection<InvalidityReason> getXsdTypeInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            final Collection<Element>
                    aTypes = getModel().getTypes(aElt);

            try {
                final RdfBean aBean = getSpace().get(aElt);
                if (aBean != null) {
                    if (!XSDTypesEnum.class.isAssignableFrom(
                            aBean.getClass())) {
                        aInvalidityColl.add(
                            new ObjectPropertyRangeViolation(
                                com.fenterix.model2.beans.helper.R2bHelper.
                                        P_XSDW_XSD_TYPE,
                                aElt,
                                XSDTypesEnum.class,
                                aTypes));
                    }
                } else {
                    aInvalidityColl.add(
                        new ObjectPropertyRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE,
                            aElt,
                            XSDTypesEnum.class,
                            aTypes));
                }
            } catch (final Exception pExcp) {
                aInvalidityColl.add(
                    new ObjectPropertyRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_XSDW_XSD_TYPE,
                        aElt,
                        XSDTypesEnum.class,
                        aTypes));
            }
        }

        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setNillable(Boolean)
     */
    @Override
    public void setNillable(
            final Boolean pNillable
            )
    {
		// Stores the nillable flag as an XSD.BOOLEAN literal, replacing any earlier one.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE,
                pNillable, XSD.BOOLEAN) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getNillable()
     */
    @Override
    public Boolean getNillable(
            )
    {
        // Null when no nillable statement is found, as opposed to Boolean.FALSE.
        Boolean aResult = null;

        final Element
                aElt = getValue(
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE);
        if (aElt != null) {
            // Converted through the XSD.BOOLEAN mapping and cast to Boolean.
            aResult = (Boolean) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.BOOLEAN);
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeNillable()
     */
    @Override
    public void removeNillable(
            )
    {
        // Afterwards getNillable returns null and hasNillable returns false.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasNillable()
     */
    @Override
    public boolean hasNillable(
            )
    {
        // Presence test over any nillable statement.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isNillableValid()
     */
    @Override
    public boolean isNillableValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_NILLABLE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // The same boolean literal rules as the persistent flag: a literal typed XSD.BOOLEAN
            // with an accepted lexical form.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.BOOLEAN.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getNillableInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getNillableInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A non-literal nillable value is reported as NOT_A_LITERAL.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE,
                        aElt,
                        XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // Only one reason per literal, picked by the first failing test.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.BOOLEAN.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_NILLABLE,
                            aElt,
                            XSD.BOOLEAN,
                            aViolationType));
            }
        }

        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setVisibility(VisibilityPropertyTypeEnum)
     */
    @Override
    public void setVisibility(
            final VisibilityPropertyTypeEnum pVisibility
            )
    {
        // Replaces any visibility with pVisibility, leaving one visibility statement written by
        // this method.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY);
        getModel().add(new Triple[] {
            newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY,
                pVisibility)});
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getVisibility()
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility(
            )
    {
        // Reads the visibility objects typed as VisibilityPropertyTypeEnum values.
        final Collection<VisibilityPropertyTypeEnum>
                aColl = getValues(
                VisibilityPropertyTypeEnum.class,
                com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY);
        // Null when no visibility is set; with several values, the iterator's first is returned.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeVisibility()
     */
    @Override
    public void removeVisibility(
            )
    {
        // Removes every visibility statement.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasVisibility()
     */
    @Override
    public boolean hasVisibility(
            )
    {
        // Presence only, whatever object the visibility statement holds.
        return getModel().contains(MutablePattern.newSP(
            getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isVisibilityValid()
     */
    @Override
    public boolean isVisibilityValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_MODEL_VISIBILITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            try {
                // The value must resolve in the bean space to something whose class is
                // VisibilityPropertyTypeEnum or a subtype. A null or an exception fails it.
                final RdfBean aBean = getSpace().get(aElt);
                aResult = aBean != null
                        ? VisibilityPropertyTypeEnum.class.isAssignableFrom(aBean.getClass())
                        : false;
            } catch (final Exception pExcp) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getVisibilityInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            final Collection<Element>
                    aTypes = getModel().getTypes(aElt);

            try {
                // Each failing visibility value, whether wrong class, missing bean or thrown
                // exception, adds one violation carrying the value's model types.
                final RdfBean aBean = getSpace().get(aElt);
                if (aBean != null) {
                    if (!VisibilityPropertyTypeEnum.class.isAssignableFrom(
                            aBean.getClass())) {
                        aInvalidityColl.add(
                            new ObjectPropertyRangeViolation(
                                com.fenterix.model2.beans.helper.R2bHelper.
                                        P_MODEL_VISIBILITY,
                                aElt,
                                VisibilityPropertyTypeEnum.class,
                                aTypes));
                    }
                } else {
                    aInvalidityColl.add(
                        new ObjectPropertyRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY,
                            aElt,
                            VisibilityPropertyTypeEnum.class,
                            aTypes));
                }
            } catch (final Exception pExcp) {
                aInvalidityColl.add(
                    new ObjectPropertyRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_MODEL_VISIBILITY,
                        aElt,
                        VisibilityPropertyTypeEnum.class,
                        aTypes));
            }
        }

        // Empty when no visibility is set or every visibility value resolves to the expected type.
        return aInvalidityColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setDescription(String)
     */
    @Override
    public void setDescription(
            final String pDescription
            )
    {
		// Replaces all descriptions with pDescription as a single XSD.STRING literal.
		removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION);
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION,
                pDescription, XSD.STRING) });
    }
    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#setDescription(Collection)
     */
    @Override
    public void setDescription(
            final Collection<String> pDescription
            )
    {
        // Clears the old descriptions, then writes each new one through addDescription, so only
        // the given descriptions remain.
        removeDescription();
        for (final String aDescription : pDescription) {
            addDescription(aDescription);
        }
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#addDescription(String)
     */
    @Override
    public void addDescription(
            final String pDescription
            )
    {
        // Appends a description typed XSD.STRING and keeps the others.
        getModel().add(new Triple[] {
			newTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION,
                pDescription, XSD.STRING) });
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeDescription(String)
     */
    @Override
    public void removeDescription(
            final String pDescription
            )
    {
        // Removes only the statement for pDescription, described as an XSD.STRING literal like the
        // setters write it.
        removeTriple(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION,
            pDescription, XSD.STRING);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#removeDescription()
     */
    @Override
    public void removeDescription(
            )
    {
        // Removes every description statement, including non-literal ones getDescription would
        // skip.
        removeTriples(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION);
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDescription()
     */
    @Override
    public Collection<String> getDescription(
            )
    {
        final Collection<Element>
                aColl = getValues(com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION);
        final Collection<String>
                aResultColl = new HashSet<String>(aColl.size());
        for (final Element aElt : aColl) {
            // Only literals are converted, through the XSD.STRING mapping. Duplicates collapse in
            // the HashSet, so two statements carrying the same text yield one entry.
            if(aElt.isLiteral())
                aResultColl.add((String) getDtMappings().toJava(
                    aElt.asLiteral().getValue(),
                    XSD.STRING));
        }
        return aResultColl;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getOneDescription()
     */
    @Override
    public String getOneDescription(
            )
    {
        final Collection<String>
                aColl = getDescription();
        // Null when there is no literal description; otherwise the first description in the
        // HashSet's hash order.
        return aColl.isEmpty() ? null : aColl.iterator().next();
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#hasDescription()
     */
    @Override
    public boolean hasDescription(
            )
    {
        // True when any description statement exists, even one that getDescription would skip.
        return getModel().contains(MutablePattern.newSP(
			getIdentity(),
            com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION));
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#isDescriptionValid()
     */
    @Override
    public boolean isDescriptionValid(
            )
    {
        final Collection<Element>
                aColl = getValues(R2bHelper.P_COMMONS_DESCRIPTION);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // Fails on the first value that is not a literal typed XSD.STRING with a lexical form
            // the mappings accept.
            if (!aElt.isLiteral()) {
                aResult = false;
            } else if (!aElt.asLiteral().hasDatatype()
                    || !XSD.STRING.equals(aElt.asLiteral().getDatatype())
                    || !getDtMappings().isValid(aElt.asLiteral())) {
                aResult = false;
            }
            if (!aResult) {
                break;
            }
        }

        return aResult;
    }

    /**
     * @see com.fenterix.model2.beans.custom.AbstractXSDObjectProperty#getDescriptionInvalidityReasons()
     */
    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons(
            )
    {
        final Collection<InvalidityReason>
                aInvalidityColl = new HashSet<InvalidityReason>(3);

        final Collection<Element>
                aColl = getValues(
                    com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION);

        boolean aResult = true;
        for (final Element aElt : aColl) {
            // A resource stored as a description gets NOT_A_LITERAL.
            if (!aElt.isLiteral()) {
                aInvalidityColl.add(
                    new LiteralRangeViolation(
                        com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION,
                        aElt,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL));
            } else {
                // At most one reason per literal, chosen by the first failing test in the order
                // missing datatype, wrong datatype, rejected lexical form.
                LiteralRangeViolationType aViolationType = null;
                if (!aElt.asLiteral().hasDatatype()) {
                    aViolationType = LiteralRangeViolationType.NO_TYPE;
                } else if (!XSD.STRING.equals(aElt.asLiteral().getDatatype())) {
                    aViolationType = LiteralRangeViolationType.WRONG_TYPE;
                } else if (!getDtMappings().isValid(aElt.asLiteral())) {
                    aViolationType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
                }
                if(aViolationType != null)
                    aInvalidityColl.add(
                        new LiteralRangeViolation(
                            com.fenterix.model2.beans.helper.R2bHelper.P_COMMONS_DESCRIPTION,
                            aElt,
                            XSD.STRING,
                            aViolationType));
            }
        }

        // Empty when all descriptions are well-formed string literals or none are set.
        return aInvalidityColl;
    }

    /**
     * Returns the restricted properties of this bean; there are none.
     */
    protected Collection<URIRef> getRestrictedProperties(
            )
    {
        // Collections.emptySet returns an immutable set, so a caller cannot add restricted
        // properties to it.
        return Collections.emptySet();
    }

    /**
     * Joins the fourteen property checks with && in a fixed order. Once one returns false, the
     * later checks and their model lookups are skipped. Each check applies the same per-value
     * rules as the reasons method that getValidity gathers for that property.
     */
    public boolean isValid()
    {
        return  isRangeValid()
        && isAssociationValid()
        && isMinMultiplicityValid()
        && isMaxMultiplicityValid()
        && isDbNameValid()
        && isNameValid()
        && isDomainValid()
        && isXsdNameValid()
        && isXsdNamespaceValid()
        && isPersistentValid()
        && isXsdTypeValid()
        && isNillableValid()
        && isVisibilityValid()
        && isDescriptionValid();
    }

    /**
     * Unlike isValid, this visits all fourteen properties and gathers every reason instead of
     * stopping at the first failure. Reasons are added property by property in the same order
     * isValid uses, in no fixed order within one property, since each list comes from a HashSet.
     */
    public Validity getValidity()
    {
        // A new Validity is built on every call and nothing is cached, so the result reflects the
        // model at the time of the call.
        Validity validity = new Validity();
                for (InvalidityReason
                reason : getRangeInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getAssociationInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getMinMultiplicityInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getMaxMultiplicityInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getDbNameInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getNameInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getDomainInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getXsdNameInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getXsdNamespaceInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getPersistentInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getXsdTypeInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getNillableInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getVisibilityInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
                for (InvalidityReason
                reason : getDescriptionInvalidityReasons()) {
                    validity.addInvalidityReason(reason);
                }
        // With no invalid values, the returned Validity has no reasons added to it.
        return validity;
    }
}
