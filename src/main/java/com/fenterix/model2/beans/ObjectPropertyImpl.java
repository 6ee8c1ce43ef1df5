package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractObjectProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.elements.XSD;
import com.fenterix.sw.tools.r2b.AllValuesFromViolation;
import com.fenterix.sw.tools.r2b.Cardinality;
import com.fenterix.sw.tools.r2b.InvalidCardinality;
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
 * Bean for an object property whose values are kept as triples in the bean space's model. Each
 * property is read and written through its own predicate and has a boolean check and a matching
 * method that lists invalidity reasons.
 */
public class ObjectPropertyImpl extends AbstractObjectProperty {

	/**
	 * Unmodifiable, so the one shared set handed out by getAssociatedTypes cannot be changed by
	 * callers.
	 */
	private static final Set<URIRef> ASSOCIATED_TYPES = Collections.unmodifiableSet(
			new HashSet<URIRef>(Arrays.asList(new URIRef[]{
					R2bHelper.C_MODEL_OBJECT_PROPERTY,
					R2bHelper.C_MODEL_HAS_PERSISTENT,
					R2bHelper.C_MODEL_HAS_DB_NAME,
					R2bHelper.C_MODEL_PROPERTY,
					R2bHelper.C_MODEL_HAS_VISIBILITY,
					R2bHelper.C_COMMONS_HAS_DESCRIPTION,
					R2bHelper.C_COMMONS_HAS_NAME})));

	/**
	 * This type is also a member of ASSOCIATED_TYPES.
	 */
	private static final URIRef ONE_ASSOCIATED_TYPE =
			R2bHelper.C_MODEL_OBJECT_PROPERTY;

	/**
	 * Constructor.
	 *
	 * @param pBeanSpace the bean space that will manage the bean.
	 * @param pIdentity the identity of the bean to create.
	 */
	public ObjectPropertyImpl( RdfBeanSpace pBeanSpace , Element pIdentity )
	{
		super( pBeanSpace, pIdentity );
	}

	/**
	 * Constructor.
	 *
	 * @param pBeanSpace the bean space that will manage the bean.
	 */
	public ObjectPropertyImpl( RdfBeanSpace pBeanSpace )
	{
		super( pBeanSpace );
	}


	/**
	 * Gets the associated types of this bean.
	 *
	 * @return Set of URIRef with the associated types of ths bean.
	 */
	public Set<URIRef> getAssociatedTypes() {
		return ASSOCIATED_TYPES;
	}

	/**
	 * Gets one valid associated types of this bean.
	 *
	 * @return One URIRef with the associated types of ths bean.
	 */
	public URIRef getOneAssociatedType() {
		return ONE_ASSOCIATED_TYPE;
	}

	/**
	 * Sets the dbName property for this bean.
	 *
	 * @param pDbName the value to set.
	 */
	public void setDbName( String pDbName )
	{
		// Removing first leaves exactly the new value after the call. Without it the value would
		// be added beside the old ones, as addDbName does.
		removeTriples( R2bHelper.P_MODEL_DB_NAME );
		getModel().add( newTriple( R2bHelper.P_MODEL_DB_NAME , pDbName , XSD.STRING ) );
	}

	/**
	 * Sets the dbName property for this bean.
	 *
	 * @param pDbName the values to set.
	 */
    public void setDbName(Collection<String> pDbName) {
        // Existing values are removed before the loop. An empty collection therefore clears the
        // property, and a null one throws NullPointerException only after the clear has happened.
        removeDbName();
        for (String aux : pDbName) {
            addDbName(aux);
        }
    }
	
	/**
	 * Adds a new value for the dbName property for this bean.
	 *
	 * @param pDbName the value to add.
	 */
	public void addDbName( String pDbName )
	{
		getModel().add( newTriple( R2bHelper.P_MODEL_DB_NAME , pDbName , XSD.STRING ) );
	}
	
	/**
	 * Removes a value for the dbName property for this bean.
	 *
	 * @param pDbName the value to remove.
	 */
	public void removeDbName( String pDbName )
	{
		removeTriple( R2bHelper.P_MODEL_DB_NAME , pDbName, XSD.STRING);
	}

	/**
	 * Removes all values for the dbName property for this bean.
	 *
	 */
	public void removeDbName( )
	{
		removeTriples( R2bHelper.P_MODEL_DB_NAME  );
	}

	/**
	 * Gets the value for the dbName property for this bean.
	 *
	 * @return the values of the dbName property for this
	 * bean. If none is found, it will return the empty list.
	 */
	public Collection<String> getDbName(  )
	{
	    Collection<Element> literals = getValues( R2bHelper.P_MODEL_DB_NAME );
	    
	    // A HashSet drops equal strings and keeps no order. The size passed in is only a capacity
	    // hint.
	    Collection<String> values = new HashSet<String>( literals.size() );
	    for( Element literal : literals ) {
	        
	        // Values that are not literals are skipped silently here; getDbNameInvalidityReasons
	        // reports them as NOT_A_LITERAL.
	        if(literal.isLiteral()) {
	            values.add( (String)getDtMappings().toJava( literal.asLiteral().getValue(), 
                        XSD.STRING  ) ); 
	        }
	    }
		
        return values;
	}

	/**
	 * Same as getDbName but retrieves only one value or none.
	 *
	 * @return the values of the dbName property for this
	 * bean. If none is found, it will return null.
	 * If more than one value is found, it is a unknown which one will be returned.
	 */
	public String getOneDbName()
	{
	    Collection<String> all = getDbName();
	    if( all.isEmpty() ) {
	        return null;
	    }
	    else {
	        // HashSet iteration order decides which value is returned when there are several.
	        return all.iterator().next();
	    }		
	}

	/**
	 * Check if this bean has values for the dbName
	 * property.
	 *
	 * @return true if there is at least one value for the dbName property for this
	 * bean, false otherwise.
	 */
	public boolean hasDbName( )
	{
		// This matches any object for the predicate, literal or not. It can return true while
		// getDbName returns an empty collection.
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_DB_NAME  ) );
	}

	/**
	 * Test all the ranges related to the dbName property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isDbNameValid( )
	{
        // No values means valid. The checks run in order: literal, datatype present, datatype
        // equal to XSD.STRING, then lexical validity. hasDatatype is tested before getDatatype is
        // used, and the loop stops at the first failing value.
        Collection<Element> values = getValues( R2bHelper.P_MODEL_DB_NAME );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		return result;
	}

	/**
	 * Get the InvalidytReasons for the dbName property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property dbName.
	 */
	public Collection<InvalidityReason> getDbNameInvalidityReasons( )
	{
	    // Reasons go into a HashSet, so reasons that compare equal are kept once. 3 is only an
	    // initial capacity.
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_DB_NAME );

        boolean result = true;
        
        for( Element value : values ) {
            // Non-literals are reported and skipped, so asLiteral below is only called on
            // literals.
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_MODEL_DB_NAME , 
                               value , 
                               XSD.STRING , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            // Only the first failing check is reported for a value, in the order NO_TYPE,
            // WRONG_TYPE, WRONG_LEXICAL_REPRESENTATION. A value with the wrong type is not also
            // tested for its lexical form.
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_MODEL_DB_NAME , 
                                value , 
                                XSD.STRING , 
                                type ) );
            }
        }
		return reasons;
		
	}

	/**
	 * Sets the name property for this bean.
	 *
	 * @param pName the value to set.
	 */
	public void setName( String pName )
	{
		// Replaces every name value with this single one.
		removeTriples( R2bHelper.P_COMMONS_NAME );
		getModel().add( newTriple( R2bHelper.P_COMMONS_NAME , pName , XSD.STRING ) );
	}

	/**
	 * Sets the name property for this bean.
	 *
	 * @param pName the values to set.
	 */
    public void setName(Collection<String> pName) {
        // The same clear-then-add order as setDbName(Collection): an empty collection leaves no
        // name.
        removeName();
        for (String aux : pName) {
            addName(aux);
        }
    }
	
	/**
	 * Adds a new value for the name property for this bean.
	 *
	 * @param pName the value to add.
	 */
	public void addName( String pName )
	{
		getModel().add( newTriple( R2bHelper.P_COMMONS_NAME , pName , XSD.STRING ) );
	}
	
	/**
	 * Removes a value for the name property for this bean.
	 *
	 * @param pName the value to remove.
	 */
	public void removeName( String pName )
	{
		removeTriple( R2bHelper.P_COMMONS_NAME , pName, XSD.STRING);
	}

	/**
	 * Removes all values for the name property for this bean.
	 *
	 */
	public void removeName( )
	{
		removeTriples( R2bHelper.P_COMMONS_NAME  );
	}

	/**
	 * Gets the value for the name property for this bean.
	 *
	 * @return the values of the name property for this
	 * bean. If none is found, it will return the empty list.
	 */
	public Collection<String> getName(  )
	{
	    Collection<Element> literals = getValues( R2bHelper.P_COMMONS_NAME );
	    
	    Collection<String> values = new HashSet<String>( literals.size() );
	    for( Element literal : literals ) {
	        
	        // Non-literal names are dropped here but still make isNameValid false.
	        if(literal.isLiteral()) {
	            values.add( (String)getDtMappings().toJava( literal.asLiteral().getValue(), 
                        XSD.STRING  ) ); 
	        }
	    }
		
        return values;
	}

	/**
	 * Same as getName but retrieves only one value or none.
	 *
	 * @return the values of the name property for this
	 * bean. If none is found, it will return null.
	 * If more than one value is found, it is a unknown which one will be returned.
	 */
	public String getOneName()
	{
	    Collection<String> all = getName();
	    if( all.isEmpty() ) {
	        return null;
	    }
	    else {
	        return all.iterator().next();
	    }		
	}

	/**
	 * Check if this bean has values for the name
	 * property.
	 *
	 * @return true if there is at least one value for the name property for this
	 * bean, false otherwise.
	 */
	public boolean hasName( )
	{
		// This is true for non-literal values too, which getName does not return.
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_COMMONS_NAME  ) );
	}

	/**
	 * Test all the ranges related to the name property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isNameValid( )
	{
        // Same checks as isDbNameValid, against XSD.STRING; no values counts as valid.
        Collection<Element> values = getValues( R2bHelper.P_COMMONS_NAME );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		return result;
	}

	/**
	 * Get the InvalidytReasons for the name property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property name.
	 */
	public Collection<InvalidityReason> getNameInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_COMMONS_NAME );

        boolean result = true;
        
        for( Element value : values ) {
            // Reported and skipped so that asLiteral is never reached for a non-literal.
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_COMMONS_NAME , 
                               value , 
                               XSD.STRING , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            // One reason per bad value, taken from the first check that fails.
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_COMMONS_NAME , 
                                value , 
                                XSD.STRING , 
                                type ) );
            }
        }
		return reasons;
		
	}

	/**
	 * Sets the range property for this bean.
	 *
	 * @param pRange the value to set.
	 */
	public void setRange( Range pRange )
	{
		// Replaces all range values with this one, so through this setter the property holds a
		// single value.
		removeTriples( R2bHelper.P_MODEL_RANGE );
		getModel().add( newTriple( R2bHelper.P_MODEL_RANGE , pRange ) );
	}

	/**
	 * Gets all values for the range property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public Range getRange(  )
	{
	    Collection<Range> values = getValues( Range.class , R2bHelper.P_MODEL_RANGE );
	    // With several values, whichever the returned collection yields first is given back.
	    return values.isEmpty() ? null : values.iterator().next();
	}

	/**
	 * Removes all values for the range property for this bean.
	 *
	 */
	public void removeRange( )
	{
		removeTriples( R2bHelper.P_MODEL_RANGE );
	}

	/**
	 * Check if this bean has values for the range
	 * property.
	 *
	 * @return true if there is at least one value for the range property for this
	 * bean, false otherwise.
	 */
	public boolean hasRange( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_RANGE  ) );
	}

	/**
	 * Test all the ranges related to the range property.
	 * Returns false if any value is not a Range or if any value is not a Class.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isRangeValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_RANGE );

        boolean result = true;
        
        // Each value must resolve in the bean space to a bean whose class is Range or a subtype of
        // it. A value with no bean, or one whose lookup throws, makes the result false and ends
        // the loop.
        for( Element value : values ) {
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    result = Range.class.isAssignableFrom(aux.getClass());
                }
                else {
                    result = false;
                }
            }
            catch( Exception ex ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		
        // This second pass runs even after the first loop has failed, and it can only turn the
        // result to false. Any value the space does not return as an instance of Class when looked up
        // with C_MODEL_CLASS rejects the whole property. Exceptions thrown by this lookup are not
        // caught here.
        for( Element value : values ) {
            if( ! ( getSpace().get( value, R2bHelper.C_MODEL_CLASS ) instanceof Class ) ) {
                result = false;
                break;
            }
        }
		
        // With no values, both loops are skipped, so a bean without a range counts as valid.
        return result;
	}

	/**
	 * Get the InvalidytReasons for the range property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property range.
	 */
	public Collection<InvalidityReason> getRangeInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_RANGE );

        boolean result = true;
        
        for( Element value : values ) {
            // The types are read before the try block so that every violation can carry them; an
            // exception here is not caught.
            Collection<Element> types = (Collection<Element>)getModel().getTypes( value );
            // A missing bean, a bean of another class and a failing lookup each add one
            // ObjectPropertyRangeViolation for this value. A value therefore yields at most one
            // such reason.
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    if( ! Range.class.isAssignableFrom( aux.getClass() ) ) {
                        reasons.add( 
                                new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_RANGE , 
                                        value , 
                                        Range.class , 
                                        types ) );
                    }
                }
                else {
                    reasons.add( 
                            new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_RANGE , 
                                    value , 
                                    Range.class , 
                                    types ) );
                }
            }
            catch( Exception ex ) {
                reasons.add( 
                        new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_RANGE , 
                                value , 
                                Range.class , 
                                types ) );
            }

        }
        // The Class check covers the whole property. However many values fail it, at most one
        // AllValuesFromViolation is added, and it names Class.class rather than the offending
        // value.
        for( Element value : values ) {
            if( ! ( getSpace().get( value, R2bHelper.C_MODEL_CLASS ) instanceof Class ) ) {
                result = false;
                break;
            }
        }
		
        if( ! result ) {
            reasons.add( 
                    new AllValuesFromViolation( R2bHelper.P_MODEL_RANGE , 
                            Class.class ) );
        }

		return reasons;
		
	}

	/**
	 * Sets the domain property for this bean.
	 *
	 * @param pDomain the value to set.
	 */
	public void setDomain( Class pDomain )
	{
		removeTriples( R2bHelper.P_MODEL_DOMAIN );
		getModel().add( newTriple( R2bHelper.P_MODEL_DOMAIN , pDomain ) );
	}

	/**
	 * Gets all values for the domain property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public Class getDomain(  )
	{
	    // With several values, whichever the returned collection yields first is given back.
	    Collection<Class> values = getValues( Class.class , R2bHelper.P_MODEL_DOMAIN );
	    return values.isEmpty() ? null : values.iterator().next();
	}

	/**
	 * Removes all values for the domain property for this bean.
	 *
	 */
	public void removeDomain( )
	{
		removeTriples( R2bHelper.P_MODEL_DOMAIN );
	}

	/**
	 * Check if this bean has values for the domain
	 * property.
	 *
	 * @return true if there is at least one value for the domain property for this
	 * bean, false otherwise.
	 */
	public boolean hasDomain( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_DOMAIN  ) );
	}

	/**
	 * Test all the ranges related to the domain property.
	 * Returns false if any value is not a Class.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isDomainValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_DOMAIN );

        boolean result = true;
        
        // There is no count check here. Several domain values pass as long as each resolves to a
        // Class bean, even though getDomain returns only one.
        for( Element value : values ) {
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    result = Class.class.isAssignableFrom(aux.getClass());
                }
                else {
                    result = false;
                }
            }
            catch( Exception ex ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		return result;
	}

	/**
	 * Get the InvalidytReasons for the domain property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property domain.
	 */
	public Collection<InvalidityReason> getDomainInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_DOMAIN );

        boolean result = true;
        
        for( Element value : values ) {
            // As in the range check, the types are read outside the try so each violation carries
            // them.
            Collection<Element> types = (Collection<Element>)getModel().getTypes( value );
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    if( ! Class.class.isAssignableFrom( aux.getClass() ) ) {
                        reasons.add( 
                                new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_DOMAIN , 
                                        value , 
                                        Class.class , 
                                        types ) );
                    }
                }
                else {
                    reasons.add( 
                            new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_DOMAIN , 
                                    value , 
                                    Class.class , 
                                    types ) );
                }
            }
            catch( Exception ex ) {
                reasons.add( 
                        new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_DOMAIN , 
                                value , 
                                Class.class , 
                                types ) );
            }

        }

		return reasons;
		
	}

	/**
	 * Sets the association property for this bean.
	 *
	 * @param pAssociation the value to set.
	 */
	public void setAssociation( Association pAssociation )
	{
		// Replaces all associations with this one. The collection form and addAssociation can
		// store more, which isAssociationValid then rejects.
		removeTriples( R2bHelper.P_MODEL_ASSOCIATION );
		getModel().add( newTriple( R2bHelper.P_MODEL_ASSOCIATION , pAssociation ) );
	}

	/**
	 * Sets the association property for this bean.
	 *
	 * @param pAssociation the values to set.
	 */
    public void setAssociation(Collection<Association> pAssociation) {
        // Clear first, then add each. An empty collection leaves no association, and a null one
        // throws only after the clear.
        removeAssociation();
        for (Association aux : pAssociation) {
            addAssociation(aux);
        }
    }
	
	/**
	 * Adds a new value for the association property for this bean.
	 *
	 * @param pAssociation the value to add.
	 */
	public void addAssociation( Association pAssociation )
	{
		getModel().add( newTriple( R2bHelper.P_MODEL_ASSOCIATION , pAssociation ) );
	}
	
	/**
	 * Removes a value for the association property for this bean.
	 *
	 * @param pAssociation the value to remove.
	 */
	public void removeAssociation( Association pAssociation )
	{
		removeTriple( R2bHelper.P_MODEL_ASSOCIATION , pAssociation);
	}

	/**
	 * Removes all values for the association property for this bean.
	 *
	 */
	public void removeAssociation( )
	{
		removeTriples( R2bHelper.P_MODEL_ASSOCIATION  );
	}

	/**
	 * Gets the value for the association property for this bean.
	 *
	 * @return the values of the association property for this
	 * bean. If none is found, it will return the empty list.
	 */
	public Collection<Association> getAssociation(  )
	{
	    return getValues( Association.class , R2bHelper.P_MODEL_ASSOCIATION );
	}

	/**
	 * Same as getAssociation but retrieves only one value or none.
	 *
	 * @return the values of the association property for this
	 * bean. If none is found, it will return null.
	 * If more than one value is found, it is a unknown which one will be returned.
	 */
	public Association getOneAssociation()
	{
	    // Order follows the collection from getAssociation, so with several values the choice is
	    // not fixed.
	    Collection<Association> all = getAssociation();
	    if( all.isEmpty() ) {
	        return null;
	    }
	    else {
	        return all.iterator().next();
	    }		
	}

	/**
	 * Check if this bean has values for the association
	 * property.
	 *
	 * @return true if there is at least one value for the association property for this
	 * bean, false otherwise.
	 */
	public boolean hasAssociation( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_ASSOCIATION  ) );
	}

	/**
	 * Test all the ranges related to the association property.
	 * Returns false if any value does not comply
	 * the range restrictions or if more than one value exists.
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isAssociationValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_ASSOCIATION );

        boolean result = true;
        
        for( Element value : values ) {
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    result = Association.class.isAssignableFrom(aux.getClass());
                }
                else {
                    result = false;
                }
            }
            catch( Exception ex ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		
        // The count is checked only when every value passed the type check. Zero or one value
        // passes, so two values make the property invalid even though addAssociation and
        // setAssociation(Collection) accept any number.
        if( result ) {
            int aux = values.size();
            result = aux <= 1;
        }

        return result;
	}

	/**
	 * Get the InvalidytReasons for the association property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
	 *
	 * @return the result of running all ranges restrictions
	 * for the property association.
	 */
	public Collection<InvalidityReason> getAssociationInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_ASSOCIATION );

        boolean result = true;
        
        for( Element value : values ) {
            Collection<Element> types = (Collection<Element>)getModel().getTypes( value );
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    if( ! Association.class.isAssignableFrom( aux.getClass() ) ) {
                        reasons.add( 
                                new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_ASSOCIATION , 
                                        value , 
                                        Association.class , 
                                        types ) );
                    }
                }
                else {
                    reasons.add( 
                            new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_ASSOCIATION , 
                                    value , 
                                    Association.class , 
                                    types ) );
                }
            }
            catch( Exception ex ) {
                reasons.add( 
                        new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_ASSOCIATION , 
                                value , 
                                Association.class , 
                                types ) );
            }

        }
		
        // This counts every value, including ones already reported above. Zero values add nothing
        // even though the reason says EXACT 1. For example, three values give
        // InvalidCardinality(EXACT, 1, 3) alongside any per-value violations.
        int aux = values.size();
        if( aux > 1 ) {
            reasons.add( new InvalidCardinality( R2bHelper.P_MODEL_ASSOCIATION ,  
                    Cardinality.EXACT ,  1 , 
                    aux ) );
        }
        
		return reasons;
		
	}

	/**
	 * Sets the minMultiplicity property for this bean.
	 *
	 * @param pMinMultiplicity the value to set.
	 */
	public void setMinMultiplicity( Integer pMinMultiplicity )
	{
		removeTriples( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		// The value is stored typed as XSD.INT, the datatype isMinMultiplicityValid requires.
		getModel().add( newTriple( R2bHelper.P_MODEL_MIN_MULTIPLICITY , pMinMultiplicity , XSD.INT ) );
	}

	/**
	 * Gets all values for the minMultiplicity property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public Integer getMinMultiplicity(  )
	{
		// getValue yields one element or null. The element is taken as a literal and its lexical
		// form is converted through the XSD.INT mapping.
		Element aux = getValue( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		return aux == null ? null : (Integer)getDtMappings().toJava( aux.asLiteral().getValue(), 
				XSD.INT    );
	}

	/**
	 * Removes all values for the minMultiplicity property for this bean.
	 *
	 */
	public void removeMinMultiplicity( )
	{
		removeTriples( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
	}

	/**
	 * Check if this bean has values for the minMultiplicity
	 * property.
	 *
	 * @return true if there is at least one value for the minMultiplicity property for this
	 * bean, false otherwise.
	 */
	public boolean hasMinMultiplicity( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_MIN_MULTIPLICITY  ) );
	}

	/**
	 * Test all the ranges related to the minMultiplicity property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isMinMultiplicityValid( )
	{
        // Only the datatype and lexical form are checked. Neither the sign nor any relation to
        // maxMultiplicity is enforced, so a minimum of 5 with a maximum of 2 passes.
        Collection<Element> values = getValues( R2bHelper.P_MODEL_MIN_MULTIPLICITY );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.INT.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		
		return result;
	}

	/**
	 * Get the InvalidytReasons for the minMultiplicity property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property minMultiplicity.
	 */
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_MIN_MULTIPLICITY );

        boolean result = true;
        
        for( Element value : values ) {
            // Non-literals get NOT_A_LITERAL and skip the datatype tests below.
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_MODEL_MIN_MULTIPLICITY , 
                               value , 
                               XSD.INT , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            // The first failing check decides the reason, with NO_TYPE taking priority over
            // WRONG_TYPE and WRONG_LEXICAL_REPRESENTATION.
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.INT.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_MODEL_MIN_MULTIPLICITY , 
                                value , 
                                XSD.INT , 
                                type ) );
            }
        }
		return reasons;
		
	}

	/**
	 * Sets the persistent property for this bean.
	 *
	 * @param pPersistent the value to set.
	 */
	public void setPersistent( Boolean pPersistent )
	{
		removeTriples( R2bHelper.P_MODEL_PERSISTENT );
		// The value is typed XSD.BOOLEAN, which isPersistentValid requires of every value.
		getModel().add( newTriple( R2bHelper.P_MODEL_PERSISTENT , pPersistent , XSD.BOOLEAN ) );
	}

	/**
	 * Gets all values for the persistent property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public Boolean getPersistent(  )
	{
		Element aux = getValue( R2bHelper.P_MODEL_PERSISTENT );
		// The stored value is taken as a literal and converted with the XSD.BOOLEAN mapping; no
		// value gives null, not false.
		return aux == null ? null : (Boolean)getDtMappings().toJava( aux.asLiteral().getValue(), 
				XSD.BOOLEAN    );
	}

	/**
	 * Removes all values for the persistent property for this bean.
	 *
	 */
	public void removePersistent( )
	{
		removeTriples( R2bHelper.P_MODEL_PERSISTENT );
	}

	/**
	 * Check if this bean has values for the persistent
	 * property.
	 *
	 * @return true if there is at least one value for the persistent property for this
	 * bean, false otherwise.
	 */
	public boolean hasPersistent( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_PERSISTENT  ) );
	}

	/**
	 * Test all the ranges related to the persistent property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isPersistentValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_PERSISTENT );

        boolean result = true;
        
        // The loop stops at the first value that is not a literal with datatype XSD.BOOLEAN and a
        // valid lexical form.
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.BOOLEAN.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		
		return result;
	}

	/**
	 * Get the InvalidytReasons for the persistent property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property persistent.
	 */
	public Collection<InvalidityReason> getPersistentInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_PERSISTENT );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_MODEL_PERSISTENT , 
                               value , 
                               XSD.BOOLEAN , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.BOOLEAN.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_MODEL_PERSISTENT , 
                                value , 
                                XSD.BOOLEAN , 
                                type ) );
            }
        }
		return reasons;
		
	}

	/**
	 * Sets the visibility property for this bean.
	 *
	 * @param pVisibility the value to set.
	 */
	public void setVisibility( VisibilityPropertyTypeEnum pVisibility )
	{
		removeTriples( R2bHelper.P_MODEL_VISIBILITY );
		// The enum value is stored as an object, so it is later checked by resolving it to a bean,
		// not as a literal.
		getModel().add( newTriple( R2bHelper.P_MODEL_VISIBILITY , pVisibility ) );
	}

	/**
	 * Gets all values for the visibility property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public VisibilityPropertyTypeEnum getVisibility(  )
	{
	    Collection<VisibilityPropertyTypeEnum> values = getValues( VisibilityPropertyTypeEnum.class , R2bHelper.P_MODEL_VISIBILITY );
	    return values.isEmpty() ? null : values.iterator().next();
	}

	/**
	 * Removes all values for the visibility property for this bean.
	 *
	 */
	public void removeVisibility( )
	{
		removeTriples( R2bHelper.P_MODEL_VISIBILITY );
	}

	/**
	 * Check if this bean has values for the visibility
	 * property.
	 *
	 * @return true if there is at least one value for the visibility property for this
	 * bean, false otherwise.
	 */
	public boolean hasVisibility( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_VISIBILITY  ) );
	}

	/**
	 * Test all the ranges related to the visibility property.
	 * Returns false if any value is not a VisibilityPropertyTypeEnum.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isVisibilityValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_VISIBILITY );

        boolean result = true;
        
        // Any number of values passes as long as each resolves to a VisibilityPropertyTypeEnum
        // bean; a lookup that throws counts as invalid.
        for( Element value : values ) {
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    result = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass());
                }
                else {
                    result = false;
                }
            }
            catch( Exception ex ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		return result;
	}

	/**
	 * Get the InvalidytReasons for the visibility property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property visibility.
	 */
	public Collection<InvalidityReason> getVisibilityInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_VISIBILITY );

        boolean result = true;
        
        for( Element value : values ) {
            // Read outside the try, so every violation for this value carries its types.
            Collection<Element> types = (Collection<Element>)getModel().getTypes( value );
            try {
                RdfBean aux = getSpace().get( value );
                if( aux != null ) {
                    if( ! VisibilityPropertyTypeEnum.class.isAssignableFrom( aux.getClass() ) ) {
                        reasons.add( 
                                new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_VISIBILITY , 
                                        value , 
                                        VisibilityPropertyTypeEnum.class , 
                                        types ) );
                    }
                }
                else {
                    reasons.add( 
                            new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_VISIBILITY , 
                                    value , 
                                    VisibilityPropertyTypeEnum.class , 
                                    types ) );
                }
            }
            catch( Exception ex ) {
                reasons.add( 
                        new ObjectPropertyRangeViolation( R2bHelper.P_MODEL_VISIBILITY , 
                                value , 
                                VisibilityPropertyTypeEnum.class , 
                                types ) );
            }

        }

		return reasons;
		
	}

	/**
	 * Sets the maxMultiplicity property for this bean.
	 *
	 * @param pMaxMultiplicity the value to set.
	 */
	public void setMaxMultiplicity( Integer pMaxMultiplicity )
	{
		removeTriples( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		// The value is typed XSD.INT so that isMaxMultiplicityValid accepts it.
		getModel().add( newTriple( R2bHelper.P_MODEL_MAX_MULTIPLICITY , pMaxMultiplicity , XSD.INT ) );
	}

	/**
	 * Gets all values for the maxMultiplicity property for this bean.
	 * If more than one object is found, only one is retrieved.
	 *
	 * @return the first value for the property. If no object exist, a null is returned.
	 */
	public Integer getMaxMultiplicity(  )
	{
		Element aux = getValue( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		// Returns null when there is no value; otherwise the literal's lexical form is converted
		// through the XSD.INT mapping.
		return aux == null ? null : (Integer)getDtMappings().toJava( aux.asLiteral().getValue(), 
				XSD.INT    );
	}

	/**
	 * Removes all values for the maxMultiplicity property for this bean.
	 *
	 */
	public void removeMaxMultiplicity( )
	{
		removeTriples( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
	}

	/**
	 * Check if this bean has values for the maxMultiplicity
	 * property.
	 *
	 * @return true if there is at least one value for the maxMultiplicity property for this
	 * bean, false otherwise.
	 */
	public boolean hasMaxMultiplicity( )
	{
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_MODEL_MAX_MULTIPLICITY  ) );
	}

	/**
	 * Test all the ranges related to the maxMultiplicity property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isMaxMultiplicityValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_MODEL_MAX_MULTIPLICITY );

        boolean result = true;
        
        // Same literal checks as minMultiplicity. Nothing compares the two bounds.
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.INT.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		
		return result;
	}

	/**
	 * Get the InvalidytReasons for the maxMultiplicity property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property maxMultiplicity.
	 */
	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_MODEL_MAX_MULTIPLICITY );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_MODEL_MAX_MULTIPLICITY , 
                               value , 
                               XSD.INT , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.INT.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_MODEL_MAX_MULTIPLICITY , 
                                value , 
                                XSD.INT , 
                                type ) );
            }
        }
		return reasons;
		
	}

	/**
	 * Sets the description property for this bean.
	 *
	 * @param pDescription the value to set.
	 */
	public void setDescription( String pDescription )
	{
		removeTriples( R2bHelper.P_COMMONS_DESCRIPTION );
		// Replaces every description with this single one.
		getModel().add( newTriple( R2bHelper.P_COMMONS_DESCRIPTION , pDescription , XSD.STRING ) );
	}

	/**
	 * Sets the description property for this bean.
	 *
	 * @param pDescription the values to set.
	 */
    public void setDescription(Collection<String> pDescription) {
        // Clear first, then add each. An empty collection leaves no description, and a null one
        // throws only after the clear.
        removeDescription();
        for (String aux : pDescription) {
            addDescription(aux);
        }
    }
	
	/**
	 * Adds a new value for the description property for this bean.
	 *
	 * @param pDescription the value to add.
	 */
	public void addDescription( String pDescription )
	{
		getModel().add( newTriple( R2bHelper.P_COMMONS_DESCRIPTION , pDescription , XSD.STRING ) );
	}
	
	/**
	 * Removes a value for the description property for this bean.
	 *
	 * @param pDescription the value to remove.
	 */
	public void removeDescription( String pDescription )
	{
		removeTriple( R2bHelper.P_COMMONS_DESCRIPTION , pDescription, XSD.STRING);
	}

	/**
	 * Removes all values for the description property for this bean.
	 *
	 */
	public void removeDescription( )
	{
		removeTriples( R2bHelper.P_COMMONS_DESCRIPTION  );
	}

	/**
	 * Gets the value for the description property for this bean.
	 *
	 * @return the values of the description property for this
	 * bean. If none is found, it will return the empty list.
	 */
	public Collection<String> getDescription(  )
	{
	    Collection<Element> literals = getValues( R2bHelper.P_COMMONS_DESCRIPTION );
	    
	    // A HashSet, so equal descriptions appear once and in no fixed order.
	    Collection<String> values = new HashSet<String>( literals.size() );
	    for( Element literal : literals ) {
	        
	        if(literal.isLiteral()) {
	            values.add( (String)getDtMappings().toJava( literal.asLiteral().getValue(), 
                        XSD.STRING  ) ); 
	        }
	    }
		
        return values;
	}

	/**
	 * Same as getDescription but retrieves only one value or none.
	 *
	 * @return the values of the description property for this
	 * bean. If none is found, it will return null.
	 * If more than one value is found, it is a unknown which one will be returned.
	 */
	public String getOneDescription()
	{
	    Collection<String> all = getDescription();
	    if( all.isEmpty() ) {
	        return null;
	    }
	    else {
	        // Which description is returned depends on HashSet iteration order.
	        return all.iterator().next();
	    }		
	}

	/**
	 * Check if this bean has values for the description
	 * property.
	 *
	 * @return true if there is at least one value for the description property for this
	 * bean, false otherwise.
	 */
	public boolean hasDescription( )
	{
		// True for any object under this predicate, including non-literals that getDescription
		// skips.
		return getModel().contains( MutablePattern.newSP( getIdentity() , R2bHelper.P_COMMONS_DESCRIPTION  ) );
	}

	/**
	 * Test all the ranges related to the description property.
	 * Returns false if any value does not comply
	 * the range restrictions.
	 * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions, like
	 * the number of values, data types, associated classes.
	 */
	public boolean isDescriptionValid( )
	{
        Collection<Element> values = getValues( R2bHelper.P_COMMONS_DESCRIPTION );

        boolean result = true;
        
        // The loop stops at the first value that is not a well-formed XSD.STRING literal; no
        // values counts as valid.
        for( Element value : values ) {
            if(!value.isLiteral()) {
                result = false;
            }
            else if( ! value.asLiteral().hasDatatype() ||
                    ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ||
                    ! getDtMappings().isValid( value.asLiteral() ) ) {
                result = false;
            }
            if( ! result ) {
                break;
            }
        }
		return result;
	}

	/**
	 * Get the InvalidytReasons for the description property.
	 * Returns an empty list if no problem found. Otherwise, 
     * returns a list of objects explaining the reason why there are problems.
     * It only takes into account allValuesFrom restrictions. 
	 *
	 * @return the result of running all ranges restrictions
	 * for the property description.
	 */
	public Collection<InvalidityReason> getDescriptionInvalidityReasons( )
	{
	    Collection<InvalidityReason> reasons = new HashSet<InvalidityReason>( 3 );
	    
        Collection<Element> values = getValues( R2bHelper.P_COMMONS_DESCRIPTION );

        boolean result = true;
        
        for( Element value : values ) {
            if(!value.isLiteral()) {
               reasons.add( 
                       new LiteralRangeViolation( R2bHelper.P_COMMONS_DESCRIPTION , 
                               value , 
                               XSD.STRING , 
                               LiteralRangeViolationType.NOT_A_LITERAL ) );
               continue;
            }
            // Only one reason per value, from the first failing check.
            LiteralRangeViolationType type = null;
            if( ! value.asLiteral().hasDatatype() ) {
                type = LiteralRangeViolationType.NO_TYPE;
            }
            else if( ! XSD.STRING.equals( value.asLiteral().getDatatype() ) ) {
                type = LiteralRangeViolationType.WRONG_TYPE;
            }
            else if( ! getDtMappings().isValid( value.asLiteral() ) ) {
                type = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
            }
            
            if( type != null ) {
                reasons.add( 
                        new LiteralRangeViolation( R2bHelper.P_COMMONS_DESCRIPTION , 
                                value , 
                                XSD.STRING , 
                                type ) );
            }
        }
		return reasons;
		
	}

	
	/**
	 * These are the two properties whose checks go beyond the value type: association has a
	 * cardinality limit and range has an allValuesFrom check. Arrays.asList gives a fixed-size
	 * list.
	 */
	private static Collection<URIRef> RESTRICTED_PROPERTIES = Arrays.asList( new URIRef[]{ R2bHelper.P_MODEL_ASSOCIATION, R2bHelper.P_MODEL_RANGE });
	
	protected Collection<URIRef> getRestrictedProperties() {
		return RESTRICTED_PROPERTIES;
	}
	
	public boolean isValid() {
		// The && chain stops at the first invalid property, so later checks, and any exception
		// they would throw, are skipped. getValidity runs every check.
		return isDbNameValid() && 
		isNameValid() && 
		isRangeValid() && 
		isDomainValid() && 
		isAssociationValid() && 
		isMinMultiplicityValid() && 
		isPersistentValid() && 
		isVisibilityValid() && 
		isMaxMultiplicityValid() && 
		isDescriptionValid();
	}
	
	public Validity getValidity() {
	    // Reasons from every property are gathered in the same order as isValid, with no early
	    // exit, so one call reports all problems at once.
	    Validity validity = new Validity();
	    Collection<InvalidityReason> reasons;

	    reasons = getDbNameInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getNameInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getRangeInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getDomainInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getAssociationInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getMinMultiplicityInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getPersistentInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getVisibilityInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getMaxMultiplicityInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

	    reasons = getDescriptionInvalidityReasons();
        for(InvalidityReason reason : reasons) {
            validity.addInvalidityReason(reason);
        }

		return validity;
	}
}
