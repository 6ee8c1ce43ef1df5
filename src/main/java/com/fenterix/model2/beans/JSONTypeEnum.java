/*
 * Read-only RDF beans for two JSON types, OBJECT and ARRAY, each identified by a URIRef from
 * R2bHelper. The constructor builds each constant's triples once from parallel property and value
 * arrays, both empty here, then freezes them. Every add and remove, moveInto, delete and getSpace
 * throw UnsupportedOperationException; copyInto only writes the fixed triples into another space's
 * model.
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

/** Implementation of {@link com.fenterix.model2.beans.JSONType}. */
@SuppressWarnings("javadoc")
public enum JSONTypeEnum implements JSONType{

	// //////////////////////////////////////////////////////////////////////////
	// enumeration
	// //////////////////////////////////////////////////////////////////////////

	OBJECT(
		R2bHelper.I_MODEL_OBJECT,
		new URIRef[] {
		},
		new com.fenterix.sw.elements.Element[] {
		}
	),

	ARRAY(
		R2bHelper.I_MODEL_ARRAY,
		new URIRef[] {
		},
		new com.fenterix.sw.elements.Element[] {
		}
	);

	// //////////////////////////////////////////////////////////////////////////
	// internal variables
	// //////////////////////////////////////////////////////////////////////////

	private static final Set<URIRef> ASSOCIATED_TYPES;

	private static final URIRef ONE_ASSOCIATED_TYPE;

	private static DatatypeMappings DT_HELPER;

	static{
		// INITIALIZE FIELDS
		ASSOCIATED_TYPES =
			Collections.unmodifiableSet(
				new HashSet<URIRef>(
					Arrays.asList(R2bHelper.C_MODEL_JSON_TYPE)
				)
			);

		ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_JSON_TYPE;

		DT_HELPER = DatatypeMappings.getInstance();
	}

	private com.fenterix.sw.elements.Element _identity;

	private Set<com.fenterix.sw.elements.Triple> _triples;

	// //////////////////////////////////////////////////////////////////////////
	// creation
	// //////////////////////////////////////////////////////////////////////////

	private JSONTypeEnum(
		final URIRef pIdentity,
		URIRef[] pProperties,
		com.fenterix.sw.elements.Element[] pValues
	){
		// Must be assigned before the loop, which calls getIdentity() and so reads this field;
		// otherwise every triple would get a null subject. Enum constants are built before the
		// static block runs, so the constructor must not read ASSOCIATED_TYPES or the other static
		// fields, which are still null then.
		_identity = pIdentity;

		// Properties and values pair by index, so lengths must match; two properties with one
		// value throws with message ending "2 vs. 1", which during enum initialization surfaces as
		// ExceptionInInitializerError.
		if(pProperties.length!=pValues.length){
			throw new IllegalArgumentException("Property/value length mismatch: "+pProperties.length+" vs. "+pValues.length);
		}

		_triples = new HashSet<com.fenterix.sw.elements.Triple>(pProperties.length);
		// Runs from the last index to the first; order has no effect because the triples go into a
		// HashSet.
		for(int i=pProperties.length-1;i>=0;i--){
			_triples.add(new BasicTriple(getIdentity(), pProperties[i], pValues[i]));
		}

		// Swaps in an unmodifiable view, so any attempt to change the set returned by getTriples
		// throws UnsupportedOperationException.
		_triples = Collections.unmodifiableSet(_triples);
	}

	private static <T> T checkNonNull(final T pValue){
		if(pValue==null){
			throw new IllegalArgumentException("Null not allowed");
		}
		return pValue;
	}

	// //////////////////////////////////////////////////////////////////////////
	// methods - Triplified
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public com.fenterix.sw.elements.Element getIdentity(){
		return _identity;
	}

	public Set<URIRef> getAssociatedTypes(){
		return ASSOCIATED_TYPES;
	}

	public URIRef getOneAssociatedType(){
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * ASSOCIATED_TYPES is built from exactly one element, so this is always true.
	 */
	public boolean hasJustOneType(){
		return getAssociatedTypes().size()==1;
	}

	@Override
	public Set<com.fenterix.sw.elements.Triple> getTriples(){
		return _triples;
	}

	public Collection<com.fenterix.sw.elements.Element> get(final com.fenterix.sw.elements.Element pElement){
		return EnumUtils.get(getTriples(), _identity, pElement);
	}

	public void add(com.fenterix.sw.elements.Element pPredicate,	com.fenterix.sw.elements.Element pValue){
		illegalModificationAttempt();
	}

	public void add(com.fenterix.sw.elements.Element pPredicate, RdfBean pValue){
		illegalModificationAttempt();
	}

	public void add(com.fenterix.sw.elements.URIRef pPredicate, RdfBean pBean){
		illegalModificationAttempt();
	}

	public void add(com.fenterix.sw.elements.URIRef pPredicate, com.fenterix.sw.elements.Literal pLiteral){
		illegalModificationAttempt();
	}

	public void remove(com.fenterix.sw.elements.Element pPredicate, com.fenterix.sw.elements.Element pValue){
		illegalModificationAttempt();
	}

	public void remove(com.fenterix.sw.elements.Element pPredicate, final RdfBean pValue){
		illegalModificationAttempt();
	}

	/**
	 * Adds this constant's triples to the target space's model and returns that add call's result;
	 * for OBJECT and ARRAY the triple set is empty.
	 */
	public boolean copyInto(final RdfBeanSpace pSpace){
		return pSpace.getModel().add(getTriples());
	}

	/**
	 * Always throws, with the same message as illegalModificationAttempt.
	 */
	public boolean moveInto(final RdfBeanSpace pSpace){
		throw new UnsupportedOperationException("Property values of individuals cannot be modified");
	}

	public boolean delete(){
		throw new UnsupportedOperationException("Property values of individuals cannot be modified");
	}

	private void illegalModificationAttempt(){
		throw new UnsupportedOperationException("Property values of individuals cannot be modified");
	}

	// //////////////////////////////////////////////////////////////////////////
	// methods - misc
	// //////////////////////////////////////////////////////////////////////////

	/** Answers whether entire individual is valid. */
	public boolean isValid(){
		// State cannot change after construction, so validity is fixed at true.
		return true;
	}

	@Override
	public RdfBeanSpace getSpace(){
		throw new UnsupportedOperationException();
	}

	public Validity getValidity(){
		// Returns a fresh Validity on each call.
		return new Validity();
	}

	// helpers

	private Triple findTriple(Element pPredicate){
		for(Triple t:getTriples()){
			if(pPredicate.equals(t.getPredicate())){
				return t;
			}
		}
		return null;
	}

}
