/*
 * Presents one JSON object property as a typed bean whose state lives entirely as RDF triples
 * about its identity in the model reached through getModel. The class keeps no instance fields,
 * only two static constants. Seven properties are literal-valued and are written with an XSD
 * datatype, then read back through the datatype mappings: db name, name, description, unique
 * items, persistent, min multiplicity and max multiplicity. Four properties are object-valued and
 * are written as bean triples, then checked by resolving each value in the bean space: range,
 * domain, association and visibility. Each property has a boolean check that stops at its first
 * bad value and a reason collector that visits every value. isValid chains the boolean checks, and
 * getValidity gathers every reason.
 */
package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractJSONObjectProperty;
import com.fenterix.model2.beans.helper.R2bHelper;
import com.fenterix.rules.ed.beans.Range;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.MutablePattern;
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

/**
 * Concrete bean for the JSON object property type. Each getter, setter and check works by issuing
 * triple reads, writes and pattern queries against the shared model with this bean's identity as
 * subject. Two beans built on the same identity therefore see each other's writes, because nothing
 * is cached here.
 */
public class JSONObjectPropertyImpl extends AbstractJSONObjectProperty {

    /**
     * The eight type URIs this bean answers to, returned by getAssociatedTypes. Wrapping the set
     * with Collections.unmodifiableSet means callers share this one static instance but cannot add
     * or remove types. Any attempt to do so throws UnsupportedOperationException.
     */
    private static final Set<URIRef> ASSOCIATED_TYPES =
        Collections.unmodifiableSet(
            new HashSet<URIRef>(
                Arrays.asList(
                    new URIRef[] { R2bHelper.C_MODEL_JSON_OBJECT_PROPERTY,
                                   R2bHelper.C_MODEL_HAS_PERSISTENT,
                                   R2bHelper.C_MODEL_HAS_DB_NAME,
                                   R2bHelper.C_MODEL_PROPERTY,
                                   R2bHelper.C_MODEL_HAS_VISIBILITY,
                                   R2bHelper.C_COMMONS_HAS_DESCRIPTION,
                                   R2bHelper.C_COMMONS_HAS_NAME,
                                   R2bHelper.C_MODEL_OBJECT_PROPERTY } ) ) );

    /**
     * The single type reported by getOneAssociatedType. It is also the first entry of
     * ASSOCIATED_TYPES, so both answers stay consistent.
     */
    private static final URIRef ONE_ASSOCIATED_TYPE =
        R2bHelper.C_MODEL_JSON_OBJECT_PROPERTY;


    /**
     * Wraps an existing identity element in the given bean space. All construction work is
     * delegated to the superclass.
     */
    public JSONObjectPropertyImpl ( RdfBeanSpace pBeanSpace,
                                    Element pIdentity ) {

        super( pBeanSpace, pIdentity );

    }
    
    
    /**
     * Builds a bean in the given space without passing an identity. What identity it ends up with
     * is settled by the superclass constructor.
     */
    public JSONObjectPropertyImpl ( RdfBeanSpace pBeanSpace ) {

        super( pBeanSpace );

    }
    
        
    /**
     * Returns the shared unmodifiable constant itself rather than a copy. Repeated calls therefore
     * return the same object.
     */
    public Set<URIRef> getAssociatedTypes () {
        
        return JSONObjectPropertyImpl.ASSOCIATED_TYPES;
        
    }
    
    
    /**
     * Returns the JSON object property type alone, out of the eight held in ASSOCIATED_TYPES.
     */
    public URIRef getOneAssociatedType () {
        
        return JSONObjectPropertyImpl.ONE_ASSOCIATED_TYPE;
        
    } 


    /**
     * Replace semantics: every db name triple is removed before the new one is added. After
     * addDbName("a"), addDbName("b"), setDbName("c"), getDbName yields only {"c"}. The order
     * matters, because adding first would delete the value just written.
     */
    @Override
    public void setDbName ( String pDbName ) {
        
        this.removeTriples( R2bHelper.P_MODEL_DB_NAME );
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING ) );

    }
    

    /**
     * Clears all db names and then adds each string in turn through addDbName. An empty collection
     * therefore leaves no db name at all. A null collection fails in the for-each with a
     * NullPointerException only after the removal has already run.
     */
    @Override
    public void setDbName ( Collection<String> pDbName ) {
        
        this.removeDbName();
        for ( String aux : pDbName ) {
            
            this.addDbName( aux );
            
        }
        
    }
    

    /**
     * Adds one more xsd:string-typed value without touching existing ones, so db name can hold
     * several values. The setters rely on this method after clearing.
     */
    @Override
    public void addDbName ( String pDbName ) {
        
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING ) );
        
    }
    
    
    /**
     * Targets a single value by passing the string together with XSD.STRING. This is the same
     * datatype that addDbName and setDbName write, so it pairs with values stored by those
     * methods.
     */
    @Override
    public void removeDbName ( String pDbName ) {
        
        this.removeTriple(
            R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING );
        
    }


    /**
     * Drops every db name triple for this identity, whatever its value or datatype.
     */
    @Override
    public void removeDbName () {
        
        this.removeTriples( R2bHelper.P_MODEL_DB_NAME );
        
    }


    /**
     * Collects all db name values as Java strings. Non-literal values are skipped silently, and
     * each literal is converted by the datatype mappings as XSD.STRING. Results go into a HashSet
     * sized to the raw value count. Duplicates therefore collapse and order is lost: three stored
     * values where one is a resource yield at most two strings.
     */
    @Override
    public Collection<String> getDbName () {
        
        Collection<Element> literals =
            this.getValues( R2bHelper.P_MODEL_DB_NAME );
        Collection<String> values = new HashSet<String>( literals.size() );

        for ( Element literal : literals ) {
            
            if ( literal.isLiteral() ) {
                values.add(
                    (String)this.getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING ) );
                
            }
            
        }
        
        return values;
        
    }


    /**
     * Returns null when getDbName is empty. Otherwise it returns whichever string the HashSet
     * iterator yields first, which is not insertion order. It also returns null when triples exist
     * but none is a literal, even though hasDbName reports true in that case.
     */
    @Override
    public String getOneDbName () {
        
        Collection<String> all = this.getDbName();
        if ( all.isEmpty() ) {
            
            return null;
            
        }

        return all.iterator().next();
        
    }


    /**
     * Asks the model whether any triple matches subject and predicate, ignoring the object. It is
     * true even when the only stored value is invalid or non-literal.
     */
    @Override
    public boolean hasDbName () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.
                                      P_MODEL_DB_NAME ) );
        
    }


    /**
     * True when there are no values. Each value must be a literal, carry a datatype, have exactly
     * XSD.STRING as that datatype, and pass the datatype mappings' validity check. The ||
     * short-circuits, so getDatatype is read only after hasDatatype succeeds. The loop breaks at
     * the first failure.
     */
    @Override
    public boolean isDbNameValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_DB_NAME );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.STRING.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Mirrors isDbNameValid but keeps going over every value and records a LiteralRangeViolation
     * for each bad one. Reasons are gathered in a HashSet, and an empty result means every value
     * passed.
     */
    @Override
    public Collection<InvalidityReason>
        getDbNameInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_DB_NAME );
        boolean result = true;

        for ( Element value : values ) {
            // A resource in place of a literal is reported as NOT_A_LITERAL. The datatype checks
            // below are never reached for it.
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_MODEL_DB_NAME,
                        value,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // The else-if chain picks only the first failing test, in order: NO_TYPE, then
                // WRONG_TYPE, then WRONG_LEXICAL_REPRESENTATION. A literal typed xsd:int gives
                // WRONG_TYPE, and its lexical form is never examined. An untyped literal gives
                // NO_TYPE.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.STRING.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                // type stays null only when the literal is typed xsd:string and the mappings
                // accept it. Such a value adds no reason.
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_MODEL_DB_NAME,
                            value,
                            XSD.STRING,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    
    /**
     * Same replace pattern as setDbName, on the name predicate. All names are removed first, then
     * one xsd:string value is added.
     */
    @Override
    public void setName ( String pName ) {
        
        this.removeTriples( R2bHelper.P_COMMONS_NAME );
        this.getModel().add(
            this.newTriple( R2bHelper.P_COMMONS_NAME, pName, XSD.STRING ) );

    }
    

    /**
     * Clears the names and then adds each element through addName. Passing an empty collection
     * removes every name.
     */
    @Override
    public void setName ( Collection<String> pName ) {
        
        this.removeName();
        for ( String aux : pName ) {
            
            this.addName( aux );
            
        }
        
    }
    

    /**
     * Appends a name without removing others, so the bean may carry several names at once.
     */
    @Override
    public void addName ( String pName ) {
        
        this.getModel().add(
            this.newTriple( R2bHelper.P_COMMONS_NAME, pName, XSD.STRING ) );
        
    }
    
    
    /**
     * Removes the single name matching this string with the XSD.STRING datatype that addName
     * writes.
     */
    @Override
    public void removeName ( String pName ) {
        
        this.removeTriple(
            R2bHelper.P_COMMONS_NAME, pName, XSD.STRING );
        
    }


    /**
     * Removes all name triples, whatever their value or datatype.
     */
    @Override
    public void removeName () {
        
        this.removeTriples( R2bHelper.P_COMMONS_NAME );
        
    }


    /**
     * Works like getDbName on the name predicate. Non-literals are dropped, literals are converted
     * as XSD.STRING, and the HashSet collapses duplicates and loses order.
     */
    @Override
    public Collection<String> getName () {
        
        Collection<Element> literals =
            this.getValues( R2bHelper.P_COMMONS_NAME );
        Collection<String> values = new HashSet<String>( literals.size() );

        for ( Element literal : literals ) {
            
            if ( literal.isLiteral() ) {
                values.add(
                    (String)this.getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING ) );
                
            }
            
        }
        
        return values;
        
    }


    /**
     * Returns null on an empty result. Otherwise it returns an arbitrary member of the HashSet, so
     * callers with several names cannot rely on which one comes back.
     */
    @Override
    public String getOneName () {
        
        Collection<String> all = this.getName();
        if ( all.isEmpty() ) {
            
            return null;
            
        }

        return all.iterator().next();
        
    }


    /**
     * Pattern query on subject and name predicate. It is true as soon as any name triple exists,
     * valid or not.
     */
    @Override
    public boolean hasName () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_COMMONS_NAME ) );
        
    }


    /**
     * Applies the same four tests as isDbNameValid to every name value: literal, has datatype,
     * datatype is XSD.STRING, mappings accept it. It returns true for no values and false at the
     * first failing one.
     */
    @Override
    public boolean isNameValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_COMMONS_NAME );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.STRING.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Collects one LiteralRangeViolation per invalid name value against XSD.STRING. A bean with
     * one untyped name and one resource name yields two reasons, NO_TYPE and NOT_A_LITERAL.
     */
    @Override
    public Collection<InvalidityReason>
        getNameInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_COMMONS_NAME );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_COMMONS_NAME,
                        value,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // The first failing check in this chain decides the violation type. Each value is
                // reported at most once.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.STRING.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_COMMONS_NAME,
                            value,
                            XSD.STRING,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Range is single-valued: the old range triples are removed before the new bean triple is
     * written. No add method exists for it.
     */
    @Override
    public void setRange ( Range pRange ) {
        
        this.removeTriples( R2bHelper.P_MODEL_RANGE );
        this.getModel().add( this.newTriple( R2bHelper.P_MODEL_RANGE, pRange ) );
    }


    /**
     * Reads range values already typed as Range through getValues and returns the first one, or
     * null when there is none. If several range triples exist, the order getValues produces
     * decides which is returned.
     */
    @Override
    public Range getRange () {
        
        Collection values =
            this.getValues( Range.class, R2bHelper.P_MODEL_RANGE );
        return ( values.isEmpty() ?
                    null :
                        (Range)values.iterator().next() );
        
    }


    /**
     * Removes every range triple, which leaves hasRange false.
     */
    @Override
    public void removeRange () {
        
        this.removeTriples( R2bHelper.P_MODEL_RANGE );
        
    }


    /**
     * True when any range triple exists for this identity, whether or not it resolves to a Range
     * bean.
     */
    @Override
    public boolean hasRange () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_RANGE ) );
        
    }


    /**
     * Resolves each range value to a bean through the bean space. The value is valid only when the
     * bean's runtime class is Range or a subtype. A null bean or any exception during resolution
     * makes the result false. No values gives true, and the loop stops at the first failure.
     */
    @Override
    public boolean isRangeValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_RANGE );
        boolean result = true;

        for ( Element value : values ) {

            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    // isAssignableFrom on the bean's runtime class is, for a non-null bean, the
                    // same test as instanceof Range.
                    result = 
                        Range.class.isAssignableFrom( aux.getClass() );
                    
                }
                else {
                    
                    result = false;
                    
                }
                
            }
            catch ( Exception ex ) {
                
                result = false;
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Records an ObjectPropertyRangeViolation for each range value that does not resolve to a
     * Range bean. The three failure causes (wrong bean class, no bean, exception) all produce the
     * same kind of reason, so the reason does not tell them apart.
     */
    @Override
    public Collection<InvalidityReason>
        getRangeInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_RANGE );
        boolean result = true;
        
        for ( Element value : values ) {
        
            // The value's RDF types are fetched before the try block so every violation can carry
            // them, including the one built when resolution throws.
            Collection<Element> types =
                this.getModel().getTypes( value );
            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    if ( !Range.class.isAssignableFrom(aux.getClass() )) {
                        
                        reasons.add(
                                new ObjectPropertyRangeViolation(
                                    R2bHelper.P_MODEL_RANGE,
                                    value,
                                    Range.class,
                                    types ) );                        
                    
                     }
                    
                 }
                 else {
                     
                      reasons.add(
                              new ObjectPropertyRangeViolation(
                                  R2bHelper.P_MODEL_RANGE,
                                  value,
                                  Range.class,
                                  types ) );                        
                 }
            }
            catch ( Exception ex ) {
                
                reasons.add(
                        new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_RANGE,
                            value,
                            Range.class,
                            types ) );                        
            }                
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Domain is single-valued. Old domain triples are removed, then one bean triple pointing at
     * pDomain is added.
     */
    @Override
    public void setDomain ( Class pDomain ) {
        
        this.removeTriples( R2bHelper.P_MODEL_DOMAIN );
        this.getModel().add( this.newTriple( R2bHelper.P_MODEL_DOMAIN, pDomain ) );
    }


    /**
     * Fetches domain values typed as Class and returns the first, or null when none exists.
     */
    @Override
    public Class getDomain () {
        
        Collection values = this.getValues( Class.class, R2bHelper.P_MODEL_DOMAIN );
        return ( values.isEmpty() ?
                    null :
                        (Class)values.iterator().next() );
        
    }


    /**
     * Removes every domain triple for this identity.
     */
    @Override
    public void removeDomain () {
        
        this.removeTriples( R2bHelper.P_MODEL_DOMAIN );
        
    }


    /**
     * Pattern check on subject and domain predicate. Invalid values also count as present.
     */
    @Override
    public boolean hasDomain () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_DOMAIN ) );
        
    }


    /**
     * Each domain value must resolve in the bean space to a bean whose class is assignable to
     * Class. A missing bean or a thrown exception counts as invalid, and the first failure ends
     * the loop.
     */
    @Override
    public boolean isDomainValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_DOMAIN );
        boolean result = true;

        for ( Element value : values ) {

            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    result = 
                        Class.class.isAssignableFrom( aux.getClass() );
                    
                }
                else {
                    
                    result = false;
                    
                }
                
            }
            catch ( Exception ex ) {
                
                result = false;
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Domain counterpart of the range reason collector. Every unresolvable or wrongly typed value
     * yields an ObjectPropertyRangeViolation naming Class and the value's RDF types.
     */
    @Override
    public Collection<InvalidityReason>
        getDomainInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_DOMAIN );
        boolean result = true;
        
        for ( Element value : values ) {
        
            // The types are read outside the try, so they are available to all three violation
            // branches.
            Collection<Element> types =
                this.getModel().getTypes( value );
            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    if ( !Class.class.isAssignableFrom(aux.getClass() )) {
                        
                        reasons.add(
                                new ObjectPropertyRangeViolation(
                                    R2bHelper.P_MODEL_DOMAIN,
                                    value,
                                    Class.class,
                                    types ) );                        
                    
                     }
                    
                 }
                 else {
                     
                      reasons.add(
                              new ObjectPropertyRangeViolation(
                                  R2bHelper.P_MODEL_DOMAIN,
                                  value,
                                  Class.class,
                                  types ) );                        
                 }
            }
            catch ( Exception ex ) {
                
                reasons.add(
                        new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_DOMAIN,
                            value,
                            Class.class,
                            types ) );                        
            }                
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Replaces every association with the single given one: all association triples are removed
     * first, then one is added.
     */
    @Override
    public void setAssociation ( Association pAssociation ) {
        
        this.removeTriples( R2bHelper.P_MODEL_ASSOCIATION );
        this.getModel().add( this.newTriple( R2bHelper.P_MODEL_ASSOCIATION, pAssociation ) );
    }
    

    /**
     * Clears all associations and re-adds each element via addAssociation. An empty collection
     * leaves the bean with no association.
     */
    @Override
    public void setAssociation ( Collection<Association> pAssociation ) {
        
        this.removeAssociation();
        for ( Association aux : pAssociation ) {
            
            this.addAssociation( aux );
            
        }
        
    }
    

    /**
     * Adds an association triple alongside existing ones, because association is multi-valued.
     */
    @Override
    public void addAssociation ( Association pAssociation ) {
        
        this.getModel().add( this.newTriple( R2bHelper.P_MODEL_ASSOCIATION, pAssociation ) );
        
    }
    
    
    /**
     * Removes the triple linking this bean to the given association only.
     */
    @Override
    public void removeAssociation ( Association pAssociation ) {
        
        this.removeTriple( R2bHelper.P_MODEL_ASSOCIATION, pAssociation );
        
    }


    /**
     * Removes all association triples.
     */
    @Override
    public void removeAssociation () {
        
        this.removeTriples( R2bHelper.P_MODEL_ASSOCIATION );
        
    }


    /**
     * Returns the association values typed as Association straight from getValues. Unlike the
     * string getters, no literal filtering is applied here.
     */
    @Override
    public Collection<Association> getAssociation () {
        
        return this.getValues( Association.class, R2bHelper.P_MODEL_ASSOCIATION );

    }


    /**
     * Returns null when there are no associations, otherwise the first element in the order
     * getAssociation provides.
     */
    @Override
    public Association getOneAssociation () {
        
        Collection<Association> all = this.getAssociation();
        if ( all.isEmpty() ) {
            
            return null;
            
        }

        return all.iterator().next();
        
    }


    /**
     * True when any association triple exists for this identity.
     */
    @Override
    public boolean hasAssociation () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_ASSOCIATION ) );
        
    }


    /**
     * Each association value must resolve to a bean assignable to Association. No values gives
     * true, and a null bean or an exception gives false.
     */
    @Override
    public boolean isAssociationValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_ASSOCIATION );
        boolean result = true;

        for ( Element value : values ) {

            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    result = 
                        Association.class.isAssignableFrom( aux.getClass() );
                    
                }
                else {
                    
                    result = false;
                    
                }
                
            }
            catch ( Exception ex ) {
                
                result = false;
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Reports every association value that fails resolution or has the wrong bean class as an
     * ObjectPropertyRangeViolation. Every value is visited, even after a failure.
     */
    @Override
    public Collection<InvalidityReason>
        getAssociationInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_ASSOCIATION );
        boolean result = true;
        
        for ( Element value : values ) {
        
            // Fetched before the try so that even the exception branch can attach the value's
            // types.
            Collection<Element> types =
                this.getModel().getTypes( value );
            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    if ( !Association.class.isAssignableFrom(aux.getClass() )) {
                        
                        reasons.add(
                                new ObjectPropertyRangeViolation(
                                    R2bHelper.P_MODEL_ASSOCIATION,
                                    value,
                                    Association.class,
                                    types ) );                        
                    
                     }
                    
                 }
                 else {
                     
                      reasons.add(
                              new ObjectPropertyRangeViolation(
                                  R2bHelper.P_MODEL_ASSOCIATION,
                                  value,
                                  Association.class,
                                  types ) );                        
                 }
            }
            catch ( Exception ex ) {
                
                reasons.add(
                        new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_ASSOCIATION,
                            value,
                            Association.class,
                            types ) );                        
            }                
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Single-valued boolean. Existing triples are removed, then one literal is written with
     * datatype XSD.BOOLEAN.
     */
    @Override
    public void setUniqueItems ( Boolean pUniqueItems ) {
        
        this.removeTriples( R2bHelper.P_MODEL_UNIQUE_ITEMS );
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_UNIQUE_ITEMS, pUniqueItems, XSD.BOOLEAN ) );

    }


    /**
     * Reads one value via getValue and returns null when absent. There is no isLiteral filter
     * here: the value is taken directly as a literal and converted with XSD.BOOLEAN, then cast to
     * Boolean.
     */
    @Override
    public Boolean getUniqueItems () {
        
        Element aux = this.getValue( R2bHelper.P_MODEL_UNIQUE_ITEMS );
        return ( aux == null ?
                    null :
                        (Boolean)this.getDtMappings().toJava(
                            aux.asLiteral().getValue(), XSD.BOOLEAN ) );
        
    }


    /**
     * Removes every unique items triple, after which getUniqueItems returns null.
     */
    @Override
    public void removeUniqueItems () {
        
        this.removeTriples( R2bHelper.P_MODEL_UNIQUE_ITEMS );
        
    }


    /**
     * True when any unique items triple exists, whatever its form.
     */
    @Override
    public boolean hasUniqueItems () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_UNIQUE_ITEMS ) );
        
    }


    /**
     * Same four literal tests as the string properties, but the required datatype is XSD.BOOLEAN.
     * Every stored value is checked, not only the one getUniqueItems would read.
     */
    @Override
    public boolean isUniqueItemsValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_UNIQUE_ITEMS );
        boolean result = true;

        for ( Element value : values ) {

            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.BOOLEAN.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * One LiteralRangeViolation per bad unique items value, judged against XSD.BOOLEAN. A literal
     * typed xsd:string gives WRONG_TYPE.
     */
    @Override
    public Collection<InvalidityReason>
        getUniqueItemsInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_UNIQUE_ITEMS );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_MODEL_UNIQUE_ITEMS,
                        value,
                        XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // Null until one of the three ordered checks fails. Only the first failing check
                // is recorded.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.BOOLEAN.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_MODEL_UNIQUE_ITEMS,
                            value,
                            XSD.BOOLEAN,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Single-valued integer stored with datatype XSD.INT. Old triples are removed before the new
     * one is added, so repeated calls keep one value.
     */
    @Override
    public void setMinMultiplicity ( Integer pMinMultiplicity ) {
        
        this.removeTriples( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_MIN_MULTIPLICITY, pMinMultiplicity, XSD.INT ) );

    }


    /**
     * Returns null when absent, otherwise the literal converted by the mappings as XSD.INT and
     * cast to Integer.
     */
    @Override
    public Integer getMinMultiplicity () {
        
        Element aux = this.getValue( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
        return ( aux == null ?
                    null :
                        (Integer)this.getDtMappings().toJava(
                            aux.asLiteral().getValue(), XSD.INT ) );
        
    }


    /**
     * Clears every min multiplicity triple.
     */
    @Override
    public void removeMinMultiplicity () {
        
        this.removeTriples( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
        
    }


    /**
     * True when a min multiplicity triple of any form exists.
     */
    @Override
    public boolean hasMinMultiplicity () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_MIN_MULTIPLICITY ) );
        
    }


    /**
     * Every min multiplicity value must be a literal typed exactly xsd:int and accepted by the
     * mappings. A literal "5" typed xsd:string fails the datatype test, so the method returns
     * false without reaching the lexical check. Nothing here compares the value with max
     * multiplicity.
     */
    @Override
    public boolean isMinMultiplicityValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
        boolean result = true;

        for ( Element value : values ) {

            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.INT.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Collects a reason per min multiplicity value against XSD.INT. An untyped literal gives
     * NO_TYPE, a literal typed xsd:long gives WRONG_TYPE, and an xsd:int literal that the mappings
     * reject gives WRONG_LEXICAL_REPRESENTATION.
     */
    @Override
    public Collection<InvalidityReason>
        getMinMultiplicityInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_MODEL_MIN_MULTIPLICITY,
                        value,
                        XSD.INT,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // Only the first failing check sets the violation type, so each value produces at
                // most one reason.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.INT.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_MODEL_MIN_MULTIPLICITY,
                            value,
                            XSD.INT,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Single-valued boolean written with XSD.BOOLEAN. It clears old values first so getPersistent
     * sees only the new one.
     */
    @Override
    public void setPersistent ( Boolean pPersistent ) {
        
        this.removeTriples( R2bHelper.P_MODEL_PERSISTENT );
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_PERSISTENT, pPersistent, XSD.BOOLEAN ) );

    }


    /**
     * Null when there is no value. Otherwise the stored literal is converted as XSD.BOOLEAN and
     * cast to Boolean.
     */
    @Override
    public Boolean getPersistent () {
        
        Element aux = this.getValue( R2bHelper.P_MODEL_PERSISTENT );
        return ( aux == null ?
                    null :
                        (Boolean)this.getDtMappings().toJava(
                            aux.asLiteral().getValue(), XSD.BOOLEAN ) );
        
    }


    /**
     * Removes every persistent triple for this identity.
     */
    @Override
    public void removePersistent () {
        
        this.removeTriples( R2bHelper.P_MODEL_PERSISTENT );
        
    }


    /**
     * True when any persistent triple exists.
     */
    @Override
    public boolean hasPersistent () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_PERSISTENT ) );
        
    }


    /**
     * Each persistent value must be a literal typed exactly XSD.BOOLEAN and accepted by the
     * mappings. The first failure ends the loop with false.
     */
    @Override
    public boolean isPersistentValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_PERSISTENT );
        boolean result = true;

        for ( Element value : values ) {

            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.BOOLEAN.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Visits every persistent value and records NOT_A_LITERAL, NO_TYPE, WRONG_TYPE or
     * WRONG_LEXICAL_REPRESENTATION against XSD.BOOLEAN. The violation type is checked in that
     * order.
     */
    @Override
    public Collection<InvalidityReason>
        getPersistentInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_PERSISTENT );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_MODEL_PERSISTENT,
                        value,
                        XSD.BOOLEAN,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // Null here means the value passed every check, so no reason is added for it.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.BOOLEAN.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_MODEL_PERSISTENT,
                            value,
                            XSD.BOOLEAN,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Visibility is stored as a bean triple to the enum value rather than as a literal. Old
     * triples are removed first so only one remains.
     */
    @Override
    public void setVisibility ( VisibilityPropertyTypeEnum pVisibility ) {
        
        this.removeTriples( R2bHelper.P_MODEL_VISIBILITY );
        this.getModel().add( this.newTriple( R2bHelper.P_MODEL_VISIBILITY, pVisibility ) );
    }


    /**
     * Fetches visibility values typed as VisibilityPropertyTypeEnum and returns the first, or null
     * when none exists.
     */
    @Override
    public VisibilityPropertyTypeEnum getVisibility () {
        
        Collection values =
            this.getValues( VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY );
        return ( values.isEmpty() ?
                    null :
                        (VisibilityPropertyTypeEnum)values.iterator().next() );
        
    }


    /**
     * Removes every visibility triple.
     */
    @Override
    public void removeVisibility () {
        
        this.removeTriples( R2bHelper.P_MODEL_VISIBILITY );
        
    }


    /**
     * True when any visibility triple exists for this identity.
     */
    @Override
    public boolean hasVisibility () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_VISIBILITY ) );
        
    }


    /**
     * Each visibility value must resolve in the bean space to a bean assignable to
     * VisibilityPropertyTypeEnum. No values gives true, and a missing bean or an exception gives
     * false.
     */
    @Override
    public boolean isVisibilityValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_VISIBILITY );
        boolean result = true;

        for ( Element value : values ) {

            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    result = 
                        VisibilityPropertyTypeEnum.class.isAssignableFrom( aux.getClass() );
                    
                }
                else {
                    
                    result = false;
                    
                }
                
            }
            catch ( Exception ex ) {
                
                result = false;
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Records an ObjectPropertyRangeViolation naming VisibilityPropertyTypeEnum and the value's
     * RDF types for each visibility value that fails resolution.
     */
    @Override
    public Collection<InvalidityReason>
        getVisibilityInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_VISIBILITY );
        boolean result = true;
        
        for ( Element value : values ) {
        
            // Read before the try so each of the three violation branches can include these types.
            Collection<Element> types =
                this.getModel().getTypes( value );
            try {
                RdfBean aux = this.getSpace().get( value );
                if ( aux != null ) {
                    
                    if ( !VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass() )) {
                        
                        reasons.add(
                                new ObjectPropertyRangeViolation(
                                    R2bHelper.P_MODEL_VISIBILITY,
                                    value,
                                    VisibilityPropertyTypeEnum.class,
                                    types ) );                        
                    
                     }
                    
                 }
                 else {
                     
                      reasons.add(
                              new ObjectPropertyRangeViolation(
                                  R2bHelper.P_MODEL_VISIBILITY,
                                  value,
                                  VisibilityPropertyTypeEnum.class,
                                  types ) );                        
                 }
            }
            catch ( Exception ex ) {
                
                reasons.add(
                        new ObjectPropertyRangeViolation(
                            R2bHelper.P_MODEL_VISIBILITY,
                            value,
                            VisibilityPropertyTypeEnum.class,
                            types ) );                        
            }                
            
        }
        
        return reasons;        
        
    }
    
    /**
     * Single-valued integer with datatype XSD.INT, replacing any earlier value. It is stored
     * independently of min multiplicity, with no ordering check between them.
     */
    @Override
    public void setMaxMultiplicity ( Integer pMaxMultiplicity ) {
        
        this.removeTriples( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
        this.getModel().add(
            this.newTriple( R2bHelper.P_MODEL_MAX_MULTIPLICITY, pMaxMultiplicity, XSD.INT ) );

    }


    /**
     * Returns null when absent, otherwise the value converted as XSD.INT and cast to Integer.
     */
    @Override
    public Integer getMaxMultiplicity () {
        
        Element aux = this.getValue( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
        return ( aux == null ?
                    null :
                        (Integer)this.getDtMappings().toJava(
                            aux.asLiteral().getValue(), XSD.INT ) );
        
    }


    /**
     * Removes every max multiplicity triple.
     */
    @Override
    public void removeMaxMultiplicity () {
        
        this.removeTriples( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
        
    }


    /**
     * True when a max multiplicity triple of any form exists.
     */
    @Override
    public boolean hasMaxMultiplicity () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_MODEL_MAX_MULTIPLICITY ) );
        
    }


    /**
     * The same xsd:int literal tests as min multiplicity, applied to every max multiplicity value.
     * It stops at the first failure.
     */
    @Override
    public boolean isMaxMultiplicityValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
        boolean result = true;

        for ( Element value : values ) {

            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.INT.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * One LiteralRangeViolation per bad max multiplicity value against XSD.INT. The reasons are
     * independent of whatever min multiplicity holds.
     */
    @Override
    public Collection<InvalidityReason>
        getMaxMultiplicityInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_MODEL_MAX_MULTIPLICITY,
                        value,
                        XSD.INT,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // The first failing test picks the violation type: no datatype, then wrong
                // datatype, then rejected lexical form.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.INT.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_MODEL_MAX_MULTIPLICITY,
                            value,
                            XSD.INT,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    
    
    /**
     * Replace semantics for description: all description triples are removed, then one xsd:string
     * value is added.
     */
    @Override
    public void setDescription ( String pDescription ) {
        
        this.removeTriples( R2bHelper.P_COMMONS_DESCRIPTION );
        this.getModel().add(
            this.newTriple( R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING ) );

    }
    

    /**
     * Clears descriptions and then adds each element via addDescription. An empty collection
     * leaves none.
     */
    @Override
    public void setDescription ( Collection<String> pDescription ) {
        
        this.removeDescription();
        for ( String aux : pDescription ) {
            
            this.addDescription( aux );
            
        }
        
    }
    

    /**
     * Appends another description, because the property is multi-valued.
     */
    @Override
    public void addDescription ( String pDescription ) {
        
        this.getModel().add(
            this.newTriple( R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING ) );
        
    }
    
    
    /**
     * Removes the one description equal to this string with the XSD.STRING datatype that
     * addDescription writes.
     */
    @Override
    public void removeDescription ( String pDescription ) {
        
        this.removeTriple(
            R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING );
        
    }


    /**
     * Removes all description triples.
     */
    @Override
    public void removeDescription () {
        
        this.removeTriples( R2bHelper.P_COMMONS_DESCRIPTION );
        
    }


    /**
     * Converts every literal description to a Java string and skips non-literals. The HashSet
     * collapses equal strings and does not keep insertion order.
     */
    @Override
    public Collection<String> getDescription () {
        
        Collection<Element> literals =
            this.getValues( R2bHelper.P_COMMONS_DESCRIPTION );
        Collection<String> values = new HashSet<String>( literals.size() );

        for ( Element literal : literals ) {
            
            if ( literal.isLiteral() ) {
                values.add(
                    (String)this.getDtMappings().toJava(
                        literal.asLiteral().getValue(), XSD.STRING ) );
                
            }
            
        }
        
        return values;
        
    }


    /**
     * Null when no literal description exists. Otherwise it returns an arbitrary member of the
     * HashSet from getDescription.
     */
    @Override
    public String getOneDescription () {
        
        Collection<String> all = this.getDescription();
        if ( all.isEmpty() ) {
            
            return null;
            
        }

        return all.iterator().next();
        
    }


    /**
     * True when any description triple exists, including non-literal ones that getDescription
     * would skip.
     */
    @Override
    public boolean hasDescription () {
        
        return this.getModel().contains(
            MutablePattern.newSP( this.getIdentity(),
                                  R2bHelper.P_COMMONS_DESCRIPTION ) );
        
    }


    /**
     * Every description value must be a literal typed exactly XSD.STRING and accepted by the
     * mappings. No values is valid.
     */
    @Override
    public boolean isDescriptionValid () {
        
        Collection<Element> values =
            this.getValues( R2bHelper.P_COMMONS_DESCRIPTION );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                result = false;
                
            }
            else {
                if ( !value.asLiteral().hasDatatype() ||
                     !XSD.STRING.equals(
                             value.asLiteral().getDatatype() ) ||
                     !this.getDtMappings().isValid(
                             value.asLiteral() ) ) {
                    
                    result = false;
                    
                }
                
            }
            if ( !result ) {
                
                break;
                
            }
            
        }
        
        return result;
        
    }


    /**
     * Visits every description value and collects a LiteralRangeViolation for each failing one,
     * judged against XSD.STRING.
     */
    @Override
    public Collection<InvalidityReason>
        getDescriptionInvalidityReasons () {
        
        Collection<InvalidityReason> reasons =
            new HashSet<InvalidityReason>( 3 );
        Collection<Element> values =
            this.getValues( R2bHelper.P_COMMONS_DESCRIPTION );
        boolean result = true;

        for ( Element value : values ) {
            if ( !value.isLiteral() ) {
                
                reasons.add(
                    new LiteralRangeViolation(
                        R2bHelper.P_COMMONS_DESCRIPTION,
                        value,
                        XSD.STRING,
                        LiteralRangeViolationType.NOT_A_LITERAL ) );                    
                
            }
            else {
                // Stays null when all three checks pass. Otherwise it holds the first failure
                // found.
                LiteralRangeViolationType type = null;
                if ( !value.asLiteral().hasDatatype() ) {
                    
                    type = LiteralRangeViolationType.NO_TYPE;
                    
                }
                else if (  !XSD.STRING.equals(
                                value.asLiteral().getDatatype() ) ) {
                    
                    type = LiteralRangeViolationType.WRONG_TYPE;
                    
                }
                else if ( !this.getDtMappings().isValid(
                                value.asLiteral() ) ) {
                    
                    type = LiteralRangeViolationType.
                            WRONG_LEXICAL_REPRESENTATION;
                    
                }
                
                if ( type != null ) {
                    
                    reasons.add(
                        new LiteralRangeViolation(
                            R2bHelper.P_COMMONS_DESCRIPTION,
                            value,
                            XSD.STRING,
                            type ) );
                    
                }                
                
            }
            
        }
        
        return reasons;        
        
    }
    

    /**
     * Returns an immutable empty set from Collections.emptySet, so this bean reports no restricted
     * properties to its superclass.
     */
    @Override
    protected Collection<URIRef> getRestrictedProperties () {
        
        return Collections.emptySet();
        
    }

    
    /**
     * Ands the eleven property checks with short-circuit &&, so evaluation stops at the first
     * invalid property. It uses the same tests as the reason collectors that getValidity relies
     * on. A bean with no stored values passes every check and is valid.
     */
    @Override
    public boolean isValid () {
        
        return this.isDbNameValid() &&
               this.isNameValid() &&
               this.isRangeValid() &&
               this.isDomainValid() &&
               this.isAssociationValid() &&
               this.isUniqueItemsValid() &&
               this.isMinMultiplicityValid() &&
               this.isPersistentValid() &&
               this.isVisibilityValid() &&
               this.isMaxMultiplicityValid() &&
               this.isDescriptionValid();
        
    }
    
    
    /**
     * Builds a fresh Validity on each call and feeds it every reason from all eleven collectors,
     * in the same property order as isValid. Unlike isValid, it never stops early, so one call
     * reports every failing value across all properties. When nothing is wrong, the returned
     * Validity has no reasons added.
     */
    @Override
    public Validity getValidity () {
        
        Validity validity = new Validity();
        
        for ( InvalidityReason reason :
            this.getDbNameInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getNameInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getRangeInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getDomainInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getAssociationInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getUniqueItemsInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getMinMultiplicityInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getPersistentInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getVisibilityInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getMaxMultiplicityInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        for ( InvalidityReason reason :
            this.getDescriptionInvalidityReasons() ) {
            
            validity.addInvalidityReason( reason );
            
        }
        
        return validity;
        
    }
    

}
