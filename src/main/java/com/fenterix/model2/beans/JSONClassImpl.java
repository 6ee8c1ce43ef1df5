/*
 * Presents one JSON class resource as typed Java accessors over an RDF triple store, with each
 * property bound to an R2bHelper predicate whose subject is this bean's identity. Setters build
 * triples with newTriple and hand them to getModel().add, and getters read them back through
 * getValue or getValues, converting literals with getDtMappings(). Has-methods match a
 * subject-and-predicate pattern, and each property pairs a boolean validity test with a method
 * that lists InvalidityReason objects. isValid chains the twenty boolean tests, while getValidity
 * merges every reason list. All per-instance data lives in the superclass's model and bean space;
 * this class adds only two static constants.
 */
package com.fenterix.model2.beans;

import com.fenterix.json.schema.beans.JSONWrapper;
import com.fenterix.model2.beans.custom.AbstractJSONClass;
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

public class JSONClassImpl 	extends AbstractJSONClass 
{
    /**
     * Shared, read-only set of the eight type URIs that getAssociatedTypes reports for every
     * instance. Because Collections.unmodifiableSet wraps it, an add or remove by any caller
     * throws UnsupportedOperationException instead of changing the set for all beans. The HashSet
     * copy also drops duplicates, so listing a constant twice would not change the set.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
        new HashSet<URIRef>(
            Arrays.asList(
	R2bHelper.C_MODEL_JSON_CLASS, 
	R2bHelper.C_MODEL_MODEL_ELEMENT, 
	R2bHelper.C_MODEL_HAS_PERSISTENT, 
	R2bHelper.C_MODEL_HAS_DB_NAME, 
	R2bHelper.C_ED_RANGE, 
	R2bHelper.C_MODEL_HAS_VISIBILITY, 
	R2bHelper.C_COMMONS_HAS_DESCRIPTION, 
	R2bHelper.C_COMMONS_HAS_NAME
)
    	)
    );
    /**
     * Returned by getOneAssociatedType. The same constant is also a member of ASSOCIATED_TYPES, so
     * the single type and the full set do not contradict each other.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_JSON_CLASS;

    /**
     * Binds the bean to a bean space and an existing identity element. Both arguments pass
     * unchanged to the superclass constructor, and no field of this class is set here.
     */
    public JSONClassImpl(final RdfBeanSpace pBeanSpace, final Element pIdentity) { 
	super( pBeanSpace, pIdentity );
    }

    /**
     * Variant without an identity argument: only the bean space reaches the superclass
     * constructor, so whatever getIdentity later returns is settled there and not in this class.
     */
    public JSONClassImpl(final RdfBeanSpace pBeanSpace) { 
	super(pBeanSpace);
    }

    /**
     * Hands out the same shared unmodifiable set on every call, so a caller that needs to edit it
     * must copy it first.
     */
    public Set<URIRef> getAssociatedTypes() { return ASSOCIATED_TYPES; }

    /**
     * Gives the constant C_MODEL_JSON_CLASS whatever triples are stored for this bean, since the
     * value is fixed at class level.
     */
    public URIRef getOneAssociatedType() { return ONE_ASSOCIATED_TYPE; }

    /**
     * Replaces the Properties value. The removeTriples call runs first so that the triple just
     * built by newTriple is not swept away with the old ones. The add receives a one-element array
     * because getModel().add is called with an array of triples.
     */
    @Override
    public void setProperties( final ListProperties pProperties)  {  
	removeTriples(R2bHelper.P_MODEL_PROPERTIES);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_PROPERTIES, pProperties)});
    }

    /**
     * Reads the values typed as ListProperties through getValues and returns the first one the
     * collection's iterator yields, or null when there is none. If several triples exist, the rest
     * are ignored, and which one wins depends on that collection's order.
     */
    @Override
    public ListProperties getProperties() { 
	Collection<ListProperties> values = getValues(ListProperties.class, R2bHelper.P_MODEL_PROPERTIES); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    /**
     * Uses the same removeTriples call that setProperties runs before it adds, so removing and
     * then setting gives the same result as a plain set.
     */
    @Override
    public void removeProperties() {  
	removeTriples(R2bHelper.P_MODEL_PROPERTIES);
    }
    /**
     * Tests presence only. The pattern fixes subject and predicate and leaves the object open, so
     * any value counts, including one that isPropertiesValid would reject.
     */
    @Override
    public boolean hasProperties() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_PROPERTIES));
    }

    /**
     * Each value must resolve through the bean space to a bean whose class is ListProperties or a
     * subtype. A null lookup or any exception from get counts as invalid, and the loop stops at
     * the first failure. With no values the loop never runs and result stays true, so an absent
     * property is valid.
     */
    @Override
    public boolean isPropertiesValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES); 
	boolean result = true;
     for ( final Element value : values ) {
	 try {
	     final RdfBean aux = this.getSpace().get(value);
	     if (aux != null) result = (ListProperties.class.isAssignableFrom(aux.getClass()));
	     else result = false;
	 } catch (Exception ex) {
	     result = false;
	 }
	 // result is overwritten on every pass, so this break is what keeps a later valid value from
	 // hiding an earlier invalid one.
	 if ( result == false ) break;
     }
     return result;
    }

    /**
     * Reports one ObjectPropertyRangeViolation per value that is not a ListProperties bean,
     * whether the lookup returned null, returned another class or threw. Unlike isPropertiesValid
     * it never stops early, so every bad value appears. With no values it returns an empty set.
     */
    @Override
    public Collection<InvalidityReason> getPropertiesInvalidityReasons() {
	// A HashSet holds the reasons, so reasons that compare equal are kept once. The capacity of 3
	// only sizes the initial table and is no upper limit.
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
     final Collection<Element> values = getValues(R2bHelper.P_MODEL_PROPERTIES); 
     boolean result = true;
     for ( final Element value : values ) {
	 // The value's types are fetched before the try block. An exception thrown by getTypes
	 // therefore escapes the method instead of becoming a reason, which is a case where this
	 // method and isPropertiesValid behave differently.
	 final Collection<Element> types = getModel().getTypes(value);
	 try {
	     final RdfBean aux = this.getSpace().get(value);
	     if (aux != null) {
		 if ( ! (ListProperties.class.isAssignableFrom(aux.getClass())) ) {
		     reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types) );
		 }
	     } else {
		 reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types) );
	     }
	 } catch (Exception ex) {
	     reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PROPERTIES, value, ListProperties.class, types) );
	 }
     }
     return reasons;

    }

    /**
     * Single-value form of a multi-valued property: it clears every association triple before
     * adding one. addAssociation, by contrast, appends without clearing.
     */
    @Override
    public void setAssociation( final Association pAssociation)  {  
	removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)});
    }

    /**
     * Replaces all associations with the collection's members by clearing first and then calling
     * addAssociation for each. An empty collection leaves the property empty. A null collection
     * makes the for-each throw NullPointerException after the old triples have already been
     * removed.
     */
    @Override
    public void setAssociation( final Collection<Association> pAssociation)  {  
	removeAssociation();
	for (final Association aux : pAssociation) addAssociation(aux);
    }

    /**
     * Appends one association triple and leaves existing ones alone, so repeated calls build up
     * the multi-valued property one bean at a time.
     */
    @Override
    public void addAssociation( final Association pAssociation)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation)});
    }

    /**
     * Removes only the triple whose object is the given association bean; every other association
     * of this subject stays in place.
     */
    @Override
    public void removeAssociation(final Association pAssociation)  {  
	removeTriple(R2bHelper.P_MODEL_ASSOCIATION, pAssociation); 
    }

    /**
     * Clears the whole property. setAssociation(Collection) relies on this call before it re-adds
     * the new members one by one.
     */
    @Override
    public void removeAssociation()  {  
	removeTriples(R2bHelper.P_MODEL_ASSOCIATION);
    }

    /**
     * Returns whatever getValues yields for the predicate, typed as Association; this class
     * neither copies nor filters the result.
     */
    @Override
    public Collection<Association> getAssociation() { 
	return getValues(Association.class, R2bHelper.P_MODEL_ASSOCIATION); 
    }

    /**
     * Picks the first element in getAssociation's iteration order, or null when the collection is
     * empty. With several associations, the choice follows that order, not the order of the add
     * calls made here.
     */
    @Override
    public Association getOneAssociation() { 
	final Collection<Association> all = getAssociation();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    /**
     * Presence test only: true when at least one association triple exists, even if its object
     * does not resolve to an Association bean.
     */
    @Override
    public boolean hasAssociation() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_ASSOCIATION));
    }

    /**
     * Same lookup-and-type test as for Properties, but against Association. Every value is looked
     * up in the bean space, and the first null, exception or foreign class ends the loop with
     * false.
     */
    @Override
    public boolean isAssociationValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (Association.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Example: with two association values, where the first resolves to an Association bean and
     * the lookup of the second returns null, the loop adds a single ObjectPropertyRangeViolation
     * for the second value. The returned set has one element, and isAssociationValid returns false
     * for the same data.
     */
    @Override
    public Collection<InvalidityReason> getAssociationInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_ASSOCIATION); 
	boolean result = true;
	for ( final Element value : values ) {
	    final Collection<Element> types = getModel().getTypes(value);
	    try {
		final RdfBean aux = this.getSpace().get(value);
		if (aux != null) {
		    if ( ! (Association.class.isAssignableFrom(aux.getClass())) ) {
			reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types) );
		    }
		} else {
		    reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types) );
		}
	    } catch (Exception ex) {
		reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_ASSOCIATION, value, Association.class, types) );
	    }
	}
	return reasons;

    }

    /**
     * Stores one boolean as a literal typed XSD.BOOLEAN. Clearing comes before the add so the new
     * literal survives while earlier ones of this predicate are dropped.
     */
    @Override
    public void setLogicDelete( final Boolean pLogicDelete)  {  
	removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_LOGIC_DELETE, pLogicDelete, XSD.BOOLEAN)});
    }

    /**
     * Takes the single value from getValue, reads it as a literal and converts its lexical value
     * through the datatype mappings for XSD.BOOLEAN, casting the result to Boolean. When nothing
     * is stored it returns null, so callers must treat null and false as different answers.
     */
    @Override
    public Boolean getLogicDelete() { 
	final Element aux = getValue(R2bHelper.P_MODEL_LOGIC_DELETE); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeLogicDelete()  {  
	removeTriples(R2bHelper.P_MODEL_LOGIC_DELETE);
    }

    /**
     * True as soon as any LogicDelete triple exists, whatever its datatype, so it can be true
     * while isLogicDeleteValid is false.
     */
    @Override
    public boolean hasLogicDelete() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_LOGIC_DELETE));
    }

    /**
     * A value passes only if it is a literal, carries a datatype, that datatype equals XSD.BOOLEAN
     * and the datatype mappings accept it. The && chain stops at the first false test, so the
     * mappings' isValid is only reached for boolean-typed literals. The test looks at types only
     * and does not count values.
     */
    @Override
    public boolean isLogicDeleteValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Classifies each bad value by the first test it fails, in this order: NOT_A_LITERAL, NO_TYPE,
     * WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION. For example, a literal typed XSD.STRING gets
     * WRONG_TYPE and never reaches the lexical check, while an untyped literal gets NO_TYPE.
     */
    @Override
    public Collection<InvalidityReason> getLogicDeleteInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_LOGIC_DELETE); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       // Skips the rest of the body for a non-literal, since the checks below call asLiteral
	       // on the value.
	       continue;
	   }
	   // Stays null only when the literal passes all three checks, and in that case no reason is
	   // added for it.
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_LOGIC_DELETE, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Same single-valued boolean pattern as LogicDelete, on P_MODEL_MASSIVE_DELETE_ALLOWED, so a
     * second call overwrites the value instead of adding another.
     */
    @Override
    public void setMassiveDeleteAllowed( final Boolean pMassiveDeleteAllowed)  {  
	removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, pMassiveDeleteAllowed, XSD.BOOLEAN)});
    }

    /**
     * Returns null when the predicate has no value, which keeps "not set" and false
     * distinguishable to callers.
     */
    @Override
    public Boolean getMassiveDeleteAllowed() { 
	final Element aux = getValue(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeMassiveDeleteAllowed()  {  
	removeTriples(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED);
    }

    @Override
    public boolean hasMassiveDeleteAllowed() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED));
    }

    /**
     * True for no values; otherwise every value must be a valid XSD.BOOLEAN literal. Two valid
     * values both pass, although the getter reads only one of them.
     */
    @Override
    public boolean isMassiveDeleteAllowedValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * At most one LiteralRangeViolation per value, each naming P_MODEL_MASSIVE_DELETE_ALLOWED, the
     * value, XSD.BOOLEAN as the expected range and the first test it failed.
     */
    @Override
    public Collection<InvalidityReason> getMassiveDeleteAllowedInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_MASSIVE_DELETE_ALLOWED, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Replaces the Enumerated flag with one XSD.BOOLEAN literal. The removal has to happen before
     * the add, or the new literal would be cleared along with the old ones.
     */
    @Override
    public void setEnumerated( final Boolean pEnumerated)  {  
	removeTriples(R2bHelper.P_MODEL_ENUMERATED);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_ENUMERATED, pEnumerated, XSD.BOOLEAN)});
    }

    /**
     * A missing value yields null; a present value is converted by the datatype mappings, and the
     * cast assumes the conversion for XSD.BOOLEAN produces a Boolean.
     */
    @Override
    public Boolean getEnumerated() { 
	final Element aux = getValue(R2bHelper.P_MODEL_ENUMERATED); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeEnumerated()  {  
	removeTriples(R2bHelper.P_MODEL_ENUMERATED);
    }

    @Override
    public boolean hasEnumerated() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_ENUMERATED));
    }

    /**
     * Fails on the first value that is not a literal or not a valid XSD.BOOLEAN literal. An
     * Enumerated property with no triples counts as valid.
     */
    @Override
    public boolean isEnumeratedValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Mirrors isEnumeratedValid test for test, but it records every failing value with its
     * violation type instead of stopping at the first one.
     */
    @Override
    public Collection<InvalidityReason> getEnumeratedInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_ENUMERATED); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_ENUMERATED, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Unlike the other boolean properties in this class, this one is multi-valued. This overload
     * clears all values and then writes one, while addIsStoredProcedureResult keeps the existing
     * values.
     */
    @Override
    public void setIsStoredProcedureResult( final Boolean pIsStoredProcedureResult)  {  
	removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)});
    }

    /**
     * Clears and then adds each member in turn. An empty collection just clears the property; a
     * null collection throws NullPointerException in the loop after the clearing has already
     * happened.
     */
    @Override
    public void setIsStoredProcedureResult( final Collection<Boolean> pIsStoredProcedureResult)  {  
	removeIsStoredProcedureResult();
	for (final Boolean aux : pIsStoredProcedureResult) addIsStoredProcedureResult(aux);
    }

    /**
     * Appends one more XSD.BOOLEAN literal without clearing, so the same predicate can end up
     * holding several booleans.
     */
    @Override
    public void addIsStoredProcedureResult( final Boolean pIsStoredProcedureResult)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN)});
    }

    /**
     * Removes the triple whose object is this Boolean as an XSD.BOOLEAN literal. The datatype is
     * passed so that the match uses the same literal form the setters write.
     */
    @Override
    public void removeIsStoredProcedureResult(final Boolean pIsStoredProcedureResult)  {  
	removeTriple(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, pIsStoredProcedureResult, XSD.BOOLEAN); 
    }

    @Override
    public void removeIsStoredProcedureResult()  {  
	removeTriples(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
    }

    /**
     * Converts each literal value to Boolean and silently skips values that are not literals. The
     * results go into a HashSet, so equal converted values collapse: three literals converting to
     * true, true and false give a two-element set.
     */
    @Override
    public Collection<Boolean> getIsStoredProcedureResult() { 
	final Collection<Element> literals = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT);
	// Sized to the count of raw values, which is an upper bound on the size of the converted set.
	final Collection<Boolean> values = new HashSet<Boolean>(literals.size());
	Boolean aux;
	for ( final Element literal : literals ) {
	    if (literal.isLiteral()) {
		aux = (Boolean) this.getDtMappings().toJava(literal.asLiteral().getValue(), XSD.BOOLEAN);
		values.add(aux);
	    }
	}
	return values;
    }

    /**
     * HashSet iteration order is unspecified, so when both true and false are stored this may
     * return either of them.
     */
    @Override
    public Boolean getOneIsStoredProcedureResult() { 
	final Collection<Boolean> all = getIsStoredProcedureResult();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    @Override
    public boolean hasIsStoredProcedureResult() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT));
    }

    /**
     * Checks every stored boolean, not just one: the first non-literal, untyped, non-boolean or
     * lexically invalid value ends the loop with false.
     */
    @Override
    public boolean isIsStoredProcedureResultValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Reports each failing IsStoredProcedureResult value separately. A value that
     * getIsStoredProcedureResult drops for not being a literal still shows up here as
     * NOT_A_LITERAL.
     */
    @Override
    public Collection<InvalidityReason> getIsStoredProcedureResultInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_IS_STORED_PROCEDURE_RESULT, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Single-valued XSD.BOOLEAN setter for Exportable; its clear-then-add order matches the other
     * single boolean setters.
     */
    @Override
    public void setExportable( final Boolean pExportable)  {  
	removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_EXPORTABLE, pExportable, XSD.BOOLEAN)});
    }

    /**
     * Returns null when Exportable is absent, otherwise the Boolean converted from the one value
     * that getValue supplies.
     */
    @Override
    public Boolean getExportable() { 
	final Element aux = getValue(R2bHelper.P_MODEL_EXPORTABLE); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeExportable()  {  
	removeTriples(R2bHelper.P_MODEL_EXPORTABLE);
    }

    @Override
    public boolean hasExportable() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_EXPORTABLE));
    }

    /**
     * Validates all Exportable values by literal kind, datatype and lexical form, stopping at the
     * first failure. No values means valid.
     */
    @Override
    public boolean isExportableValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Builds one LiteralRangeViolation per bad Exportable value. The if-else chain means each
     * value gets exactly one violation type, namely the earliest test it fails.
     */
    @Override
    public Collection<InvalidityReason> getExportableInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_EXPORTABLE); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_EXPORTABLE, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Replaces the JsonWrapper link. The object is a bean from the JSON schema package, written as
     * a resource triple with no datatype.
     */
    @Override
    public void setJsonWrapper( final JSONWrapper pJsonWrapper)  {  
	removeTriples(R2bHelper.P_MODEL_JSON_WRAPPER);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_JSON_WRAPPER, pJsonWrapper)});
    }

    /**
     * Returns the first value that getValues yields as a JSONWrapper, or null if none is stored.
     */
    @Override
    public JSONWrapper getJsonWrapper() { 
	Collection<JSONWrapper> values = getValues(JSONWrapper.class, R2bHelper.P_MODEL_JSON_WRAPPER); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    @Override
    public void removeJsonWrapper()  {  
	removeTriples(R2bHelper.P_MODEL_JSON_WRAPPER);
    }

    @Override
    public boolean hasJsonWrapper() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_JSON_WRAPPER));
    }

    /**
     * Each value must resolve in the bean space to a JSONWrapper instance. A failed lookup or a
     * bean of another class makes the result false at once.
     */
    @Override
    public boolean isJsonWrapperValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_JSON_WRAPPER); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (JSONWrapper.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Collects an ObjectPropertyRangeViolation for each JsonWrapper value that fails the bean
     * lookup or the class test, along with the types the model gives for that value.
     */
    @Override
    public Collection<InvalidityReason> getJsonWrapperInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_JSON_WRAPPER); 
       boolean result = true;
       for ( final Element value : values ) {
	   final Collection<Element> types = getModel().getTypes(value);
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) {
		   if ( ! (JSONWrapper.class.isAssignableFrom(aux.getClass())) ) {
		       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_WRAPPER, value, JSONWrapper.class, types) );
		   }
	       } else {
		   reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_WRAPPER, value, JSONWrapper.class, types) );
	       }
	   } catch (Exception ex) {
	       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_WRAPPER, value, JSONWrapper.class, types) );
	   }
       }
       return reasons;

    }

    /**
     * Name is multi-valued and stored as XSD.STRING literals. This overload clears all names
     * before writing the one given, whereas addName appends.
     */
    @Override
    public void setName( final String pName)  {  
	removeTriples(R2bHelper.P_COMMONS_NAME);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
    }

    /**
     * Clearing plus one addName per element, so the stored names end up as the collection's
     * members, with equal strings kept once by the returned set of getName.
     */
    @Override
    public void setName( final Collection<String> pName)  {  
	removeName();
	for (final String aux : pName) addName(aux);
    }

    @Override
    public void addName( final String pName)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING)});
    }

    /**
     * Removes the one name triple whose object is this string typed XSD.STRING; other names stay.
     */
    @Override
    public void removeName(final String pName)  {  
	removeTriple(R2bHelper.P_COMMONS_NAME, pName, XSD.STRING); 
    }

    @Override
    public void removeName()  {  
	removeTriples(R2bHelper.P_COMMONS_NAME);
    }

    /**
     * Converts each literal with XSD.STRING as the target type. Values that are not literals are
     * dropped here, although getNameInvalidityReasons reports them as NOT_A_LITERAL.
     */
    @Override
    public Collection<String> getName() { 
	final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_NAME);
	final Collection<String> values = new HashSet<String>(literals.size());
	String aux;
	for ( final Element literal : literals ) {
	    if (literal.isLiteral()) {
		aux = (String) this.getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING);
		values.add(aux);
	    }
	}
	return values;
    }

    /**
     * Returns an arbitrary name when several exist, because getName returns a HashSet with no
     * defined order, and null when there are none.
     */
    @Override
    public String getOneName() { 
	final Collection<String> all = getName();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    @Override
    public boolean hasName() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_COMMONS_NAME));
    }

    /**
     * Same literal checks as the boolean properties, but the required datatype is XSD.STRING, so a
     * literal typed XSD.BOOLEAN fails here.
     */
    @Override
    public boolean isNameValid() {
	final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Example: a Name literal with no datatype fails the first literal check and is recorded with
     * NO_TYPE, while one typed XSD.BOOLEAN is recorded with WRONG_TYPE. Each reason carries
     * P_COMMONS_NAME and the expected XSD.STRING.
     */
    @Override
    public Collection<InvalidityReason> getNameInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_COMMONS_NAME); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.STRING.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_COMMONS_NAME, value, XSD.STRING, type) );
       }
       return reasons;

    }

    /**
     * Multi-valued string property on P_MODEL_DB_NAME. This overload leaves exactly one written
     * value after clearing, unlike addDbName.
     */
    @Override
    public void setDbName( final String pDbName)  {  
	removeTriples(R2bHelper.P_MODEL_DB_NAME);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
    }

    /**
     * An empty collection clears every database name; a null one throws in the for-each after the
     * removal.
     */
    @Override
    public void setDbName( final Collection<String> pDbName)  {  
	removeDbName();
	for (final String aux : pDbName) addDbName(aux);
    }

    @Override
    public void addDbName( final String pDbName)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING)});
    }

    @Override
    public void removeDbName(final String pDbName)  {  
	removeTriple(R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING); 
    }

    @Override
    public void removeDbName()  {  
	removeTriples(R2bHelper.P_MODEL_DB_NAME);
    }

    /**
     * Same conversion as getName: literal values become Strings through the XSD.STRING mapping,
     * non-literals are skipped and duplicates collapse in the HashSet.
     */
    @Override
    public Collection<String> getDbName() { 
	final Collection<Element> literals = getValues(R2bHelper.P_MODEL_DB_NAME);
	final Collection<String> values = new HashSet<String>(literals.size());
	String aux;
	for ( final Element literal : literals ) {
	    if (literal.isLiteral()) {
		aux = (String) this.getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING);
		values.add(aux);
	    }
	}
	return values;
    }

    /**
     * No ordering among several database names is kept, so the one returned is whichever the set
     * yields first.
     */
    @Override
    public String getOneDbName() { 
	final Collection<String> all = getDbName();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    @Override
    public boolean hasDbName() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_DB_NAME));
    }

    /**
     * True when there are no database names or when every one is a literal typed XSD.STRING with a
     * lexical form the mappings accept.
     */
    @Override
    public boolean isDbNameValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Reports each invalid database name once, classified by the first of the four literal checks
     * it fails.
     */
    @Override
    public Collection<InvalidityReason> getDbNameInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_DB_NAME); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.STRING.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_DB_NAME, value, XSD.STRING, type) );
       }
       return reasons;

    }

    /**
     * Replaces the parent link with one Model bean. Here Model is the bean type used as the range,
     * distinct from the triple store that getModel returns.
     */
    @Override
    public void setParent( final Model pParent)  {  
	removeTriples(R2bHelper.P_MODEL_PARENT);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_PARENT, pParent)});
    }

    /**
     * Returns the first value that getValues gives as a Model, or null when there is no parent
     * triple.
     */
    @Override
    public Model getParent() { 
	Collection<Model> values = getValues(Model.class, R2bHelper.P_MODEL_PARENT); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    @Override
    public void removeParent()  {  
	removeTriples(R2bHelper.P_MODEL_PARENT);
    }

    @Override
    public boolean hasParent() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_PARENT));
    }

    /**
     * A parent value must resolve in the bean space to a Model instance. Any exception from the
     * lookup is caught and counted as invalid instead of propagating.
     */
    @Override
    public boolean isParentValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (Model.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Records an ObjectPropertyRangeViolation with Model.class as the expected range for every
     * parent value that fails the lookup or the class test.
     */
    @Override
    public Collection<InvalidityReason> getParentInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_PARENT); 
       boolean result = true;
       for ( final Element value : values ) {
	   final Collection<Element> types = getModel().getTypes(value);
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) {
		   if ( ! (Model.class.isAssignableFrom(aux.getClass())) ) {
		       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types) );
		   }
	       } else {
		   reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types) );
	       }
	   } catch (Exception ex) {
	       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_PARENT, value, Model.class, types) );
	   }
       }
       return reasons;

    }

    /**
     * The JSON type is stored as a resource triple, not a literal, so the validity check below
     * looks it up as a JSONTypeEnum bean in the bean space.
     */
    @Override
    public void setJsonType( final JSONTypeEnum pJsonType)  {  
	removeTriples(R2bHelper.P_MODEL_JSON_TYPE);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_JSON_TYPE, pJsonType)});
    }

    /**
     * Returns the first JSONTypeEnum that getValues yields, or null. Extra values are ignored
     * here, although both validity methods still inspect them.
     */
    @Override
    public JSONTypeEnum getJsonType() { 
	Collection<JSONTypeEnum> values = getValues(JSONTypeEnum.class, R2bHelper.P_MODEL_JSON_TYPE); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    @Override
    public void removeJsonType()  {  
	removeTriples(R2bHelper.P_MODEL_JSON_TYPE);
    }

    @Override
    public boolean hasJsonType() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_JSON_TYPE));
    }

    /**
     * False as soon as a JsonType value has no bean in the space, the lookup throws, or the bean
     * is not a JSONTypeEnum.
     */
    @Override
    public boolean isJsonTypeValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_JSON_TYPE); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (JSONTypeEnum.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Gives one ObjectPropertyRangeViolation per bad JsonType value. The types are read from the
     * model before the lookup, so a failing getTypes propagates out of this method.
     */
    @Override
    public Collection<InvalidityReason> getJsonTypeInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_JSON_TYPE); 
       boolean result = true;
       for ( final Element value : values ) {
	   final Collection<Element> types = getModel().getTypes(value);
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) {
		   if ( ! (JSONTypeEnum.class.isAssignableFrom(aux.getClass())) ) {
		       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_TYPE, value, JSONTypeEnum.class, types) );
		   }
	       } else {
		   reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_TYPE, value, JSONTypeEnum.class, types) );
	       }
	   } catch (Exception ex) {
	       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_JSON_TYPE, value, JSONTypeEnum.class, types) );
	   }
       }
       return reasons;

    }

    /**
     * Single-valued XSD.BOOLEAN flag written with the same clear-then-add sequence as the other
     * single boolean setters.
     */
    @Override
    public void setInternalClass( final Boolean pInternalClass)  {  
	removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_INTERNAL_CLASS, pInternalClass, XSD.BOOLEAN)});
    }

    /**
     * Null when InternalClass is absent; otherwise the one value from getValue, converted through
     * the XSD.BOOLEAN mapping and cast to Boolean.
     */
    @Override
    public Boolean getInternalClass() { 
	final Element aux = getValue(R2bHelper.P_MODEL_INTERNAL_CLASS); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeInternalClass()  {  
	removeTriples(R2bHelper.P_MODEL_INTERNAL_CLASS);
    }

    @Override
    public boolean hasInternalClass() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_INTERNAL_CLASS));
    }

    /**
     * Requires each InternalClass value to be a valid XSD.BOOLEAN literal and returns false at the
     * first one that is not.
     */
    @Override
    public boolean isInternalClassValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Lists each bad InternalClass value with the first failed test; a value that is not a literal
     * is reported and then skipped by continue.
     */
    @Override
    public Collection<InvalidityReason> getInternalClassInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_INTERNAL_CLASS); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_INTERNAL_CLASS, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Replaces AuxiliarData with one XSD.BOOLEAN literal. Calling it twice leaves only the second
     * value rather than two.
     */
    @Override
    public void setAuxiliarData( final Boolean pAuxiliarData)  {  
	removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_AUXILIAR_DATA, pAuxiliarData, XSD.BOOLEAN)});
    }

    /**
     * Returns null rather than false when AuxiliarData has no triple.
     */
    @Override
    public Boolean getAuxiliarData() { 
	final Element aux = getValue(R2bHelper.P_MODEL_AUXILIAR_DATA); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAuxiliarData()  {  
	removeTriples(R2bHelper.P_MODEL_AUXILIAR_DATA);
    }

    @Override
    public boolean hasAuxiliarData() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_AUXILIAR_DATA));
    }

    /**
     * Type check over all AuxiliarData values; an empty property passes.
     */
    @Override
    public boolean isAuxiliarDataValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Same four-step literal classification as the other boolean properties, applied to
     * P_MODEL_AUXILIAR_DATA.
     */
    @Override
    public Collection<InvalidityReason> getAuxiliarDataInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_AUXILIAR_DATA); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_AUXILIAR_DATA, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Single-valued XSD.BOOLEAN flag on P_MODEL_PERSISTENT, replaced on each call.
     */
    @Override
    public void setPersistent( final Boolean pPersistent)  {  
	removeTriples(R2bHelper.P_MODEL_PERSISTENT);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN)});
    }

    /**
     * Converts the single stored value with the XSD.BOOLEAN mapping, or gives null when none is
     * present.
     */
    @Override
    public Boolean getPersistent() { 
	final Element aux = getValue(R2bHelper.P_MODEL_PERSISTENT); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removePersistent()  {  
	removeTriples(R2bHelper.P_MODEL_PERSISTENT);
    }

    @Override
    public boolean hasPersistent() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_PERSISTENT));
    }

    /**
     * Stops at the first Persistent value that is not a literal, is untyped, has a datatype other
     * than XSD.BOOLEAN or fails the mappings' lexical check.
     */
    @Override
    public boolean isPersistentValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Collects a LiteralRangeViolation for each failing Persistent value, without stopping early,
     * so several bad values yield several reasons.
     */
    @Override
    public Collection<InvalidityReason> getPersistentInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_PERSISTENT); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_PERSISTENT, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Visibility is stored as a resource pointing to a VisibilityPropertyTypeEnum bean. The setter
     * clears earlier values first.
     */
    @Override
    public void setVisibility( final VisibilityPropertyTypeEnum pVisibility)  {  
	removeTriples(R2bHelper.P_MODEL_VISIBILITY);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_VISIBILITY, pVisibility)});
    }

    /**
     * First VisibilityPropertyTypeEnum from getValues, or null when no visibility triple exists.
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility() { 
	Collection<VisibilityPropertyTypeEnum> values = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    @Override
    public void removeVisibility()  {  
	removeTriples(R2bHelper.P_MODEL_VISIBILITY);
    }

    @Override
    public boolean hasVisibility() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_VISIBILITY));
    }

    /**
     * Looks each value up in the bean space and requires a VisibilityPropertyTypeEnum instance;
     * any exception during lookup is treated as invalid.
     */
    @Override
    public boolean isVisibilityValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * One ObjectPropertyRangeViolation per visibility value that does not resolve to a
     * VisibilityPropertyTypeEnum, with the value's model types attached.
     */
    @Override
    public Collection<InvalidityReason> getVisibilityInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_VISIBILITY); 
       boolean result = true;
       for ( final Element value : values ) {
	   final Collection<Element> types = getModel().getTypes(value);
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) {
		   if ( ! (VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass())) ) {
		       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types) );
		   }
	       } else {
		   reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types) );
	       }
	   } catch (Exception ex) {
	       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_VISIBILITY, value, VisibilityPropertyTypeEnum.class, types) );
	   }
       }
       return reasons;

    }

    /**
     * Replaces the Individuals link with one ListNativeIndividuals bean, clearing first as the
     * other single-valued object setters do.
     */
    @Override
    public void setIndividuals( final ListNativeIndividuals pIndividuals)  {  
	removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_INDIVIDUALS, pIndividuals)});
    }

    /**
     * First ListNativeIndividuals from getValues, or null when none is stored.
     */
    @Override
    public ListNativeIndividuals getIndividuals() { 
	Collection<ListNativeIndividuals> values = getValues(ListNativeIndividuals.class, R2bHelper.P_MODEL_INDIVIDUALS); 
	return ( values.isEmpty() ) ?  null : values.iterator().next();
    }

    @Override
    public void removeIndividuals()  {  
	removeTriples(R2bHelper.P_MODEL_INDIVIDUALS);
    }

    @Override
    public boolean hasIndividuals() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_INDIVIDUALS));
    }

    /**
     * Each value must resolve to a ListNativeIndividuals bean; the loop ends with false at the
     * first value that does not.
     */
    @Override
    public boolean isIndividualsValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (ListNativeIndividuals.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Reports every Individuals value that fails the lookup or the class test, including lookups
     * that threw an exception.
     */
    @Override
    public Collection<InvalidityReason> getIndividualsInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_INDIVIDUALS); 
       boolean result = true;
       for ( final Element value : values ) {
	   final Collection<Element> types = getModel().getTypes(value);
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) {
		   if ( ! (ListNativeIndividuals.class.isAssignableFrom(aux.getClass())) ) {
		       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types) );
		   }
	       } else {
		   reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types) );
	       }
	   } catch (Exception ex) {
	       reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDIVIDUALS, value, ListNativeIndividuals.class, types) );
	   }
       }
       return reasons;

    }

    /**
     * Description is multi-valued like Name. This overload clears all descriptions before adding
     * the one given.
     */
    @Override
    public void setDescription( final String pDescription)  {  
	removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
    }

    /**
     * Clears and re-adds each member; with an empty collection the property ends up with no
     * descriptions.
     */
    @Override
    public void setDescription( final Collection<String> pDescription)  {  
	removeDescription();
	for (final String aux : pDescription) addDescription(aux);
    }

    @Override
    public void addDescription( final String pDescription)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING)});
    }

    /**
     * Removes the single description triple whose XSD.STRING literal matches the given text; other
     * descriptions remain.
     */
    @Override
    public void removeDescription(final String pDescription)  {  
	removeTriple(R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING); 
    }

    @Override
    public void removeDescription()  {  
	removeTriples(R2bHelper.P_COMMONS_DESCRIPTION);
    }

    /**
     * Non-literal values are left out, and equal converted strings appear once because the results
     * go into a HashSet.
     */
    @Override
    public Collection<String> getDescription() { 
	final Collection<Element> literals = getValues(R2bHelper.P_COMMONS_DESCRIPTION);
	final Collection<String> values = new HashSet<String>(literals.size());
	String aux;
	for ( final Element literal : literals ) {
	    if (literal.isLiteral()) {
		aux = (String) this.getDtMappings().toJava(literal.asLiteral().getValue(), XSD.STRING);
		values.add(aux);
	    }
	}
	return values;
    }

    /**
     * Returns one description in the set's unspecified iteration order, or null when none is
     * stored.
     */
    @Override
    public String getOneDescription() { 
	final Collection<String> all = getDescription();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    @Override
    public boolean hasDescription() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_COMMONS_DESCRIPTION));
    }

    /**
     * All descriptions must be literals typed XSD.STRING that the mappings accept; the check stops
     * at the first failure.
     */
    @Override
    public boolean isDescriptionValid() {
	final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.STRING.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Same per-value classification as Name and DbName, applied to P_COMMONS_DESCRIPTION with
     * XSD.STRING as the expected range.
     */
    @Override
    public Collection<InvalidityReason> getDescriptionInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_COMMONS_DESCRIPTION); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.STRING.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_COMMONS_DESCRIPTION, value, XSD.STRING, type) );
       }
       return reasons;

    }

    /**
     * Single-valued XSD.BOOLEAN Audit flag; clearing before adding keeps the new literal and drops
     * the earlier ones.
     */
    @Override
    public void setAudit( final Boolean pAudit)  {  
	removeTriples(R2bHelper.P_MODEL_AUDIT);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_AUDIT, pAudit, XSD.BOOLEAN)});
    }

    /**
     * Null when Audit is absent, otherwise the one stored value converted to Boolean.
     */
    @Override
    public Boolean getAudit() { 
	final Element aux = getValue(R2bHelper.P_MODEL_AUDIT); 
	return (aux == null) ? null : (Boolean) this.getDtMappings().toJava(aux.asLiteral().getValue(), XSD.BOOLEAN);
    }

    @Override
    public void removeAudit()  {  
	removeTriples(R2bHelper.P_MODEL_AUDIT);
    }

    @Override
    public boolean hasAudit() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_AUDIT));
    }

    /**
     * False at the first Audit value that is not a well-formed XSD.BOOLEAN literal; true when
     * there are none.
     */
    @Override
    public boolean isAuditValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT); 
	boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) result = false;
	   else if (! ( value.asLiteral().hasDatatype() && XSD.BOOLEAN.equals(value.asLiteral().getDatatype()) && this.getDtMappings().isValid(value.asLiteral()) ) ) result = false;
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Reports each invalid Audit value with the first failed literal test.
     */
    @Override
    public Collection<InvalidityReason> getAuditInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
       final Collection<Element> values = getValues(R2bHelper.P_MODEL_AUDIT); 
       boolean result = true;
       for ( final Element value : values ) {
	   if (! ( value.isLiteral() ) ) {
	       reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL) );
	       continue;
	   }
	   LiteralRangeViolationType type = null;
	   if (! ( value.asLiteral().hasDatatype() ) ) type = LiteralRangeViolationType.NO_TYPE;
	   else if (! ( XSD.BOOLEAN.equals( value.asLiteral().getDatatype()) ) ) type = LiteralRangeViolationType.WRONG_TYPE;
	   else if ( ! this.getDtMappings().isValid(value.asLiteral() ) )  type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
	   if (type != null)  reasons.add( new LiteralRangeViolation(R2bHelper.P_MODEL_AUDIT, value, XSD.BOOLEAN, type) );
       }
       return reasons;

    }

    /**
     * Index is multi-valued. This overload clears every index before writing one, while addIndex
     * appends to the existing ones.
     */
    @Override
    public void setIndex( final Index pIndex)  {  
	removeTriples(R2bHelper.P_MODEL_INDEX);
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_INDEX, pIndex)});
    }

    /**
     * Clears and then calls addIndex for each element; a null collection throws in the loop after
     * the old index triples have been removed.
     */
    @Override
    public void setIndex( final Collection<Index> pIndex)  {  
	removeIndex();
	for (final Index aux : pIndex) addIndex(aux);
    }

    /**
     * Appends an index triple and leaves existing indexes in place.
     */
    @Override
    public void addIndex( final Index pIndex)  {  
	getModel().add(new Triple[]{this.newTriple(R2bHelper.P_MODEL_INDEX, pIndex)});
    }

    /**
     * Removes only the triple whose object is the given Index bean.
     */
    @Override
    public void removeIndex(final Index pIndex)  {  
	removeTriple(R2bHelper.P_MODEL_INDEX, pIndex); 
    }

    @Override
    public void removeIndex()  {  
	removeTriples(R2bHelper.P_MODEL_INDEX);
    }

    /**
     * Returns the getValues result typed as Index directly, without copying it.
     */
    @Override
    public Collection<Index> getIndex() { 
	return getValues(Index.class, R2bHelper.P_MODEL_INDEX); 
    }

    /**
     * First index in getIndex's iteration order, or null when the collection is empty.
     */
    @Override
    public Index getOneIndex() { 
	final Collection<Index> all = getIndex();
	if (all.isEmpty()) return null;
	else return all.iterator().next();
    }

    @Override
    public boolean hasIndex() {  
	return getModel().contains(MutablePattern.newSP(this.getIdentity(),R2bHelper.P_MODEL_INDEX));
    }

    /**
     * Each index value must resolve in the bean space to an Index instance; a null result, an
     * exception or another class ends the loop with false.
     */
    @Override
    public boolean isIndexValid() {
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX); 
	boolean result = true;
       for ( final Element value : values ) {
	   try {
	       final RdfBean aux = this.getSpace().get(value);
	       if (aux != null) result = (Index.class.isAssignableFrom(aux.getClass()));
	       else result = false;
	   } catch (Exception ex) {
	       result = false;
	   }
	   if ( result == false ) break;
       }
       return result;
    }

    /**
     * Lists an ObjectPropertyRangeViolation for every value that is not an Index bean. Together
     * with the nineteen other reason methods, it feeds getValidity.
     */
    @Override
    public Collection<InvalidityReason> getIndexInvalidityReasons() {
	final Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>(3);
	final Collection<Element> values = getValues(R2bHelper.P_MODEL_INDEX); 
	boolean result = true;
	for ( final Element value : values ) {
	    final Collection<Element> types = getModel().getTypes(value);
	    try {
		final RdfBean aux = this.getSpace().get(value);
		if (aux != null) {
		    if ( ! (Index.class.isAssignableFrom(aux.getClass())) ) {
			reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types) );
		    }
		} else {
		    reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types) );
		}
	    } catch (Exception ex) {
		reasons.add( new ObjectPropertyRangeViolation(R2bHelper.P_MODEL_INDEX, value, Index.class, types) );
	    }
	}
	return reasons;

    }

    /**
     * Returns the immutable empty set from Collections, so no property of this class is reported
     * as restricted, and any attempt to add to the result throws.
     */
    @Override
    protected Collection<URIRef> getRestrictedProperties() { 
	return Collections.emptySet();
    }

    /**
     * Tests the twenty properties in a fixed order with short-circuit &&, so it returns false at
     * the first invalid property and never runs the later checks. Use getValidity to learn which
     * properties failed.
     */
    public boolean isValid() 
    {
	return 			 
		this.isPropertiesValid()
	    &&  this.isAssociationValid()
	    &&  this.isLogicDeleteValid()
	    &&  this.isMassiveDeleteAllowedValid()
	    &&  this.isEnumeratedValid()
	    &&  this.isIsStoredProcedureResultValid()
	    &&  this.isExportableValid()
	    &&  this.isJsonWrapperValid()
	    &&  this.isNameValid()
	    &&  this.isDbNameValid()
	    &&  this.isParentValid()
	    &&  this.isJsonTypeValid()
	    &&  this.isInternalClassValid()
	    &&  this.isAuxiliarDataValid()
	    &&  this.isPersistentValid()
	    &&  this.isVisibilityValid()
	    &&  this.isIndividualsValid()
	    &&  this.isDescriptionValid()
	    &&  this.isAuditValid()
	    &&  this.isIndexValid()
	    ;
    }

    /**
     * Runs every reason method with no early exit and adds each reason to the Validity, so the
     * result covers all twenty properties in the same order that isValid tests them. A bean with
     * no bad values gets a Validity to which nothing was added.
     */
    public Validity getValidity() 
    {
	// Built fresh on each call, so reasons from earlier calls never carry over into the result.
	final Validity validity = new Validity();
	for ( final InvalidityReason reason : this.getPropertiesInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getAssociationInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getLogicDeleteInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getMassiveDeleteAllowedInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getEnumeratedInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getIsStoredProcedureResultInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getExportableInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getJsonWrapperInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getNameInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getDbNameInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getParentInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getJsonTypeInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getInternalClassInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getAuxiliarDataInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getPersistentInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getVisibilityInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getIndividualsInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getDescriptionInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getAuditInvalidityReasons() ) validity.addInvalidityReason(reason);
	for ( final InvalidityReason reason : this.getIndexInvalidityReasons() ) validity.addInvalidityReason(reason);
	return validity;
    }

}
