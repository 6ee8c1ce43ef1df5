package com.fenterix.model2.beans;

import com.fenterix.model2.beans.custom.AbstractXSDDatatypeProperty;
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

public class XSDDatatypePropertyImpl extends AbstractXSDDatatypeProperty
{

	public XSDDatatypePropertyImpl ( RdfBeanSpace pBeanSpace, Element pIdentity  )
	{
		super ( pBeanSpace, pIdentity );
	}

	public XSDDatatypePropertyImpl ( RdfBeanSpace pBeanSpace )
	{
		super ( pBeanSpace );
	}

	/**
	 * Tipos RDF asociados a <code>XSDDatatypePropertyImpl</code>.
	 */
	public  Set<URIRef>  getAssociatedTypes ()
	{
		return ASSOCIATED_TYPES;
	}
	private final static Set<URIRef>ASSOCIATED_TYPES = Collections.unmodifiableSet ( 
	   		new HashSet<URIRef> (
	   			Arrays.asList (
		   			new URIRef [] {
		  				R2bHelper.C_MODEL_XSD_DATATYPE_PROPERTY,
		  				R2bHelper.C_MODEL_HAS_PERSISTENT,
		  				R2bHelper.C_MODEL_DATATYPE_PROPERTY,
		  				R2bHelper.C_MODEL_XSD_ELEMENT,
		  				R2bHelper.C_MODEL_HAS_DB_NAME,
		  				R2bHelper.C_MODEL_PROPERTY,
		  				R2bHelper.C_MODEL_HAS_VISIBILITY,
		  				R2bHelper.C_COMMONS_HAS_DESCRIPTION,
		  				R2bHelper.C_XSDW_XSD_TYPED_ELEMENT,
		  				R2bHelper.C_COMMONS_HAS_NAME
		 				}
		  			)
		  		)
		  	);

	public URIRef getOneAssociatedType ()
	{
		return ONE_ASSOCIATED_TYPE;
	}
	final private static URIRef ONE_ASSOCIATED_TYPE = R2bHelper.C_MODEL_XSD_DATATYPE_PROPERTY;

	/**
	 * Establece la propiedad <var>Range</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code>Range</code>.
	 */
	public void setRange ( final Range pRange)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_RANGE );
		// añade la ternaria <this, Range, pRange>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_RANGE, pRange ) );
	}
	
	public Range getRange ()
	{
		final Collection<Range> lValues = getValues(Range.class, R2bHelper.P_MODEL_RANGE);
		return lValues.isEmpty() ? null : lValues.iterator().next ();
	}
	
	public void removeRange () {
		removeTriples ( R2bHelper.P_MODEL_RANGE);
	}
	
	public boolean hasRange () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_RANGE ) );
	}
	
	public boolean isRangeValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_RANGE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			try 
			{			
				final RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					lResult = Range.class.isAssignableFrom(aux.getClass ());
				}
				else
				{
					lResult = false;
				}
			}
			catch ( Exception ex )
			{
				lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}	
	
	public Collection<InvalidityReason> getRangeInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_RANGE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			Collection<Element> lTypes = getModel ().getTypes ( lValue );
			try 
			{			
				RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					if ( ! Range.class.isAssignableFrom( aux.getClass ()) )
					{
						lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_RANGE, lValue, Range.class, lTypes ) );
					}
				}
				else
				{
					lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_RANGE, lValue, Range.class, lTypes ) );
				}
			}
			catch ( Exception ex )
			{
				lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_RANGE, lValue, Range.class, lTypes ) );
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Multilanguage</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#boolean">Boolean</a></code>.
	 */
	public void setMultilanguage ( final Boolean pMultilanguage)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_MULTILANGUAGE );
		// añade la ternaria <this, Multilanguage, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_MULTILANGUAGE,  pMultilanguage, XSD.BOOLEAN ) );
	}
	
	public Boolean getMultilanguage ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_MULTILANGUAGE );
		return lValue == null ? null : ( Boolean ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.BOOLEAN);
	}
	public void removeMultilanguage () {
		removeTriples ( R2bHelper.P_MODEL_MULTILANGUAGE);
	}
	
	public boolean hasMultilanguage () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_MULTILANGUAGE ) );
	}
	
	public boolean isMultilanguageValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MULTILANGUAGE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getMultilanguageInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MULTILANGUAGE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MULTILANGUAGE, lValue, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MULTILANGUAGE, lValue, XSD.BOOLEAN, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>AutogeneratedType</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code>AutogeneratedTypeEnum</code>.
	 */
	public void setAutogeneratedType ( final AutogeneratedTypeEnum pAutogeneratedType)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE );
		// añade la ternaria <this, AutogeneratedType, pAutogeneratedType>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_AUTOGENERATED_TYPE, pAutogeneratedType ) );
	}
	
	public AutogeneratedTypeEnum getAutogeneratedType ()
	{
		final Collection<AutogeneratedTypeEnum> lValues = getValues(AutogeneratedTypeEnum.class, R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
		return lValues.isEmpty() ? null : lValues.iterator().next ();
	}
	
	public void removeAutogeneratedType () {
		removeTriples ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE);
	}
	
	public boolean hasAutogeneratedType () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_AUTOGENERATED_TYPE ) );
	}
	
	public boolean isAutogeneratedTypeValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			try 
			{			
				final RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					lResult = AutogeneratedTypeEnum.class.isAssignableFrom(aux.getClass ());
				}
				else
				{
					lResult = false;
				}
			}
			catch ( Exception ex )
			{
				lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}	
	
	public Collection<InvalidityReason> getAutogeneratedTypeInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			Collection<Element> lTypes = getModel ().getTypes ( lValue );
			try 
			{			
				RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					if ( ! AutogeneratedTypeEnum.class.isAssignableFrom( aux.getClass ()) )
					{
						lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE, lValue, AutogeneratedTypeEnum.class, lTypes ) );
					}
				}
				else
				{
					lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE, lValue, AutogeneratedTypeEnum.class, lTypes ) );
				}
			}
			catch ( Exception ex )
			{
				lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_AUTOGENERATED_TYPE, lValue, AutogeneratedTypeEnum.class, lTypes ) );
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>MinMultiplicity</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#int">Int</a></code>.
	 */
	public void setMinMultiplicity ( final Integer pMinMultiplicity)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		// añade la ternaria <this, MinMultiplicity, ^^Int>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_MIN_MULTIPLICITY,  pMinMultiplicity, XSD.INT ) );
	}
	
	public Integer getMinMultiplicity ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		return lValue == null ? null : ( Integer ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.INT);
	}
	public void removeMinMultiplicity () {
		removeTriples ( R2bHelper.P_MODEL_MIN_MULTIPLICITY);
	}
	
	public boolean hasMinMultiplicity () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_MIN_MULTIPLICITY ) );
	}
	
	public boolean isMinMultiplicityValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.INT.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getMinMultiplicityInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MIN_MULTIPLICITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MIN_MULTIPLICITY, lValue, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.INT.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MIN_MULTIPLICITY, lValue, XSD.INT, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>MaxMultiplicity</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#int">Int</a></code>.
	 */
	public void setMaxMultiplicity ( final Integer pMaxMultiplicity)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		// añade la ternaria <this, MaxMultiplicity, ^^Int>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_MAX_MULTIPLICITY,  pMaxMultiplicity, XSD.INT ) );
	}
	
	public Integer getMaxMultiplicity ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		return lValue == null ? null : ( Integer ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.INT);
	}
	public void removeMaxMultiplicity () {
		removeTriples ( R2bHelper.P_MODEL_MAX_MULTIPLICITY);
	}
	
	public boolean hasMaxMultiplicity () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_MAX_MULTIPLICITY ) );
	}
	
	public boolean isMaxMultiplicityValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.INT.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getMaxMultiplicityInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_MAX_MULTIPLICITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MAX_MULTIPLICITY, lValue, XSD.INT, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.INT.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_MAX_MULTIPLICITY, lValue, XSD.INT, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Format</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setFormat ( final String pFormat)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_MODEL_FORMAT );
		// añade la ternaria <this, Format, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_FORMAT,  pFormat, XSD.STRING ) );
	}
	
	public void setFormat ( final Collection<String> pFormat)
	{
		removeFormat ();
		for ( String aux : pFormat )
		{
			addFormat ( aux );
		}
	}
	
	public void addFormat ( final String pFormat )
	{
		// añade la ternaria <this, Format, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_FORMAT,  pFormat, XSD.STRING ) );

	}
	
	public void removeFormat ( final String pFormat )
	{
		removeTriple ( R2bHelper.P_MODEL_FORMAT, pFormat, XSD.STRING );
	}
	
	public void removeFormat()
	{
		removeTriples ( R2bHelper.P_MODEL_FORMAT);
	}
	
	public Collection<String> getFormat ()
	{
		final Collection<Element> lLs = getValues ( R2bHelper.P_MODEL_FORMAT );
		final Collection<String> lValues = new HashSet<String> ( lLs.size () );
		for ( final Element lL : lLs )
		{
			if ( lL.isLiteral () )
			{
				lValues.add ( ( String ) getDtMappings ().toJava( lL.asLiteral().getValue(), XSD.STRING ) );
			}
		}
		return lValues;
	}
	
	public String getOneFormat ()
	{
		final Collection<String> all = getFormat ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasFormat () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_FORMAT ) );
	}
	
	public boolean isFormatValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_FORMAT );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getFormatInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_FORMAT );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_FORMAT, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_FORMAT, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Name</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setName ( final String pName)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_COMMONS_NAME );
		// añade la ternaria <this, Name, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_COMMONS_NAME,  pName, XSD.STRING ) );
	}
	
	public void setName ( final Collection<String> pName)
	{
		removeName ();
		for ( String aux : pName )
		{
			addName ( aux );
		}
	}
	
	public void addName ( final String pName )
	{
		// añade la ternaria <this, Name, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_COMMONS_NAME,  pName, XSD.STRING ) );

	}
	
	public void removeName ( final String pName )
	{
		removeTriple ( R2bHelper.P_COMMONS_NAME, pName, XSD.STRING );
	}
	
	public void removeName()
	{
		removeTriples ( R2bHelper.P_COMMONS_NAME);
	}
	
	public Collection<String> getName ()
	{
		final Collection<Element> lLs = getValues ( R2bHelper.P_COMMONS_NAME );
		final Collection<String> lValues = new HashSet<String> ( lLs.size () );
		for ( final Element lL : lLs )
		{
			if ( lL.isLiteral () )
			{
				lValues.add ( ( String ) getDtMappings ().toJava( lL.asLiteral().getValue(), XSD.STRING ) );
			}
		}
		return lValues;
	}
	
	public String getOneName ()
	{
		final Collection<String> all = getName ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasName () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_COMMONS_NAME ) );
	}
	
	public boolean isNameValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_COMMONS_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getNameInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_COMMONS_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_COMMONS_NAME, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_COMMONS_NAME, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>DbName</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setDbName ( final String pDbName)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_MODEL_DB_NAME );
		// añade la ternaria <this, DbName, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_DB_NAME,  pDbName, XSD.STRING ) );
	}
	
	public void setDbName ( final Collection<String> pDbName)
	{
		removeDbName ();
		for ( String aux : pDbName )
		{
			addDbName ( aux );
		}
	}
	
	public void addDbName ( final String pDbName )
	{
		// añade la ternaria <this, DbName, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_DB_NAME,  pDbName, XSD.STRING ) );

	}
	
	public void removeDbName ( final String pDbName )
	{
		removeTriple ( R2bHelper.P_MODEL_DB_NAME, pDbName, XSD.STRING );
	}
	
	public void removeDbName()
	{
		removeTriples ( R2bHelper.P_MODEL_DB_NAME);
	}
	
	public Collection<String> getDbName ()
	{
		final Collection<Element> lLs = getValues ( R2bHelper.P_MODEL_DB_NAME );
		final Collection<String> lValues = new HashSet<String> ( lLs.size () );
		for ( final Element lL : lLs )
		{
			if ( lL.isLiteral () )
			{
				lValues.add ( ( String ) getDtMappings ().toJava( lL.asLiteral().getValue(), XSD.STRING ) );
			}
		}
		return lValues;
	}
	
	public String getOneDbName ()
	{
		final Collection<String> all = getDbName ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasDbName () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_DB_NAME ) );
	}
	
	public boolean isDbNameValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_DB_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getDbNameInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_DB_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_DB_NAME, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_DB_NAME, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Domain</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code>Class</code>.
	 */
	public void setDomain ( final Class pDomain)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_DOMAIN );
		// añade la ternaria <this, Domain, pDomain>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_DOMAIN, pDomain ) );
	}
	
	public Class getDomain ()
	{
		final Collection<Class> lValues = getValues(Class.class, R2bHelper.P_MODEL_DOMAIN);
		return lValues.isEmpty() ? null : lValues.iterator().next ();
	}
	
	public void removeDomain () {
		removeTriples ( R2bHelper.P_MODEL_DOMAIN);
	}
	
	public boolean hasDomain () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_DOMAIN ) );
	}
	
	public boolean isDomainValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_DOMAIN );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			try 
			{			
				final RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					lResult = Class.class.isAssignableFrom(aux.getClass ());
				}
				else
				{
					lResult = false;
				}
			}
			catch ( Exception ex )
			{
				lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}	
	
	public Collection<InvalidityReason> getDomainInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_DOMAIN );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			Collection<Element> lTypes = getModel ().getTypes ( lValue );
			try 
			{			
				RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					if ( ! Class.class.isAssignableFrom( aux.getClass ()) )
					{
						lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_DOMAIN, lValue, Class.class, lTypes ) );
					}
				}
				else
				{
					lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_DOMAIN, lValue, Class.class, lTypes ) );
				}
			}
			catch ( Exception ex )
			{
				lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_DOMAIN, lValue, Class.class, lTypes ) );
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>XsdName</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setXsdName ( final String pXsdName)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_XSD_NAME );
		// añade la ternaria <this, XsdName, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_XSD_NAME,  pXsdName, XSD.STRING) );
	}
	
	public String getXsdName ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_XSD_NAME );
		return lValue == null ? null : ( String ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.STRING);
	}
	
	public void removeXsdName () {
		removeTriples ( R2bHelper.P_MODEL_XSD_NAME);
	}
	
	public boolean hasXsdName () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_XSD_NAME ) );
	}
	
	public boolean isXsdNameValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_XSD_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getXsdNameInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_XSD_NAME );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_XSD_NAME, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_XSD_NAME, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>XsdNamespace</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setXsdNamespace ( final String pXsdNamespace)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_XSD_NAMESPACE );
		// añade la ternaria <this, XsdNamespace, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_XSD_NAMESPACE,  pXsdNamespace, XSD.STRING) );
	}
	
	public String getXsdNamespace ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_XSD_NAMESPACE );
		return lValue == null ? null : ( String ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.STRING);
	}
	
	public void removeXsdNamespace () {
		removeTriples ( R2bHelper.P_MODEL_XSD_NAMESPACE);
	}
	
	public boolean hasXsdNamespace () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_XSD_NAMESPACE ) );
	}
	
	public boolean isXsdNamespaceValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_XSD_NAMESPACE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getXsdNamespaceInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_XSD_NAMESPACE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_XSD_NAMESPACE, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_XSD_NAMESPACE, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Attribute</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#boolean">Boolean</a></code>.
	 */
	public void setAttribute ( final Boolean pAttribute)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_ATTRIBUTE );
		// añade la ternaria <this, Attribute, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_ATTRIBUTE,  pAttribute, XSD.BOOLEAN ) );
	}
	
	public Boolean getAttribute ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_ATTRIBUTE );
		return lValue == null ? null : ( Boolean ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.BOOLEAN);
	}
	public void removeAttribute () {
		removeTriples ( R2bHelper.P_MODEL_ATTRIBUTE);
	}
	
	public boolean hasAttribute () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_ATTRIBUTE ) );
	}
	
	public boolean isAttributeValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_ATTRIBUTE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getAttributeInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_ATTRIBUTE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_ATTRIBUTE, lValue, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_ATTRIBUTE, lValue, XSD.BOOLEAN, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>IsPK</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#boolean">Boolean</a></code>.
	 */
	public void setIsPK ( final Boolean pIsPK)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_MODEL_IS_PK );
		// añade la ternaria <this, IsPK, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_IS_PK,  pIsPK, XSD.BOOLEAN ) );
	}
	
	public void setIsPK ( final Collection<Boolean> pIsPK)
	{
		removeIsPK ();
		for ( Boolean aux : pIsPK )
		{
			addIsPK ( aux );
		}
	}
	
	public void addIsPK ( final Boolean pIsPK )
	{
		// añade la ternaria <this, IsPK, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_IS_PK,  pIsPK, XSD.BOOLEAN ) );

	}
	
	public void removeIsPK ( final Boolean pIsPK )
	{
		removeTriple ( R2bHelper.P_MODEL_IS_PK, pIsPK, XSD.BOOLEAN );
	}
	
	public void removeIsPK()
	{
		removeTriples ( R2bHelper.P_MODEL_IS_PK);
	}
	
	public Collection<Boolean> getIsPK ()
	{
		final Collection<Element> lLs = getValues ( R2bHelper.P_MODEL_IS_PK );
		final Collection<Boolean> lValues = new HashSet<Boolean> ( lLs.size () );
		for ( final Element lL : lLs )
		{
			if ( lL.isLiteral () )
			{
				lValues.add ( ( Boolean ) getDtMappings ().toJava( lL.asLiteral().getValue(), XSD.BOOLEAN ) );
			}
		}
		return lValues;
	}
	
	public Boolean getOneIsPK ()
	{
		final Collection<Boolean> all = getIsPK ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasIsPK () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_IS_PK ) );
	}
	
	public boolean isIsPKValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_IS_PK );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getIsPKInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_IS_PK );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_IS_PK, lValue, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_IS_PK, lValue, XSD.BOOLEAN, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Persistent</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#boolean">Boolean</a></code>.
	 */
	public void setPersistent ( final Boolean pPersistent)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_PERSISTENT );
		// añade la ternaria <this, Persistent, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_PERSISTENT,  pPersistent, XSD.BOOLEAN ) );
	}
	
	public Boolean getPersistent ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_PERSISTENT );
		return lValue == null ? null : ( Boolean ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.BOOLEAN);
	}
	public void removePersistent () {
		removeTriples ( R2bHelper.P_MODEL_PERSISTENT);
	}
	
	public boolean hasPersistent () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_PERSISTENT ) );
	}
	
	public boolean isPersistentValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_PERSISTENT );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getPersistentInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_PERSISTENT );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_PERSISTENT, lValue, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_PERSISTENT, lValue, XSD.BOOLEAN, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Visibility</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code>VisibilityPropertyTypeEnum</code>.
	 */
	public void setVisibility ( final VisibilityPropertyTypeEnum pVisibility)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_VISIBILITY );
		// añade la ternaria <this, Visibility, pVisibility>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_VISIBILITY, pVisibility ) );
	}
	
	public VisibilityPropertyTypeEnum getVisibility ()
	{
		final Collection<VisibilityPropertyTypeEnum> lValues = getValues(VisibilityPropertyTypeEnum.class, R2bHelper.P_MODEL_VISIBILITY);
		return lValues.isEmpty() ? null : lValues.iterator().next ();
	}
	
	public void removeVisibility () {
		removeTriples ( R2bHelper.P_MODEL_VISIBILITY);
	}
	
	public boolean hasVisibility () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_VISIBILITY ) );
	}
	
	public boolean isVisibilityValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_VISIBILITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			try 
			{			
				final RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					lResult = VisibilityPropertyTypeEnum.class.isAssignableFrom(aux.getClass ());
				}
				else
				{
					lResult = false;
				}
			}
			catch ( Exception ex )
			{
				lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}	
	
	public Collection<InvalidityReason> getVisibilityInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_VISIBILITY );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			Collection<Element> lTypes = getModel ().getTypes ( lValue );
			try 
			{			
				RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					if ( ! VisibilityPropertyTypeEnum.class.isAssignableFrom( aux.getClass ()) )
					{
						lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_VISIBILITY, lValue, VisibilityPropertyTypeEnum.class, lTypes ) );
					}
				}
				else
				{
					lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_VISIBILITY, lValue, VisibilityPropertyTypeEnum.class, lTypes ) );
				}
			}
			catch ( Exception ex )
			{
				lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_MODEL_VISIBILITY, lValue, VisibilityPropertyTypeEnum.class, lTypes ) );
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Nillable</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#boolean">Boolean</a></code>.
	 */
	public void setNillable ( final Boolean pNillable)
	{
		// remueve valor previo
		removeTriples ( R2bHelper.P_MODEL_NILLABLE );
		// añade la ternaria <this, Nillable, ^^Boolean>
		getModel ().add ( newTriple( R2bHelper.P_MODEL_NILLABLE,  pNillable, XSD.BOOLEAN ) );
	}
	
	public Boolean getNillable ()
	{
		final Element lValue = getValue ( R2bHelper.P_MODEL_NILLABLE );
		return lValue == null ? null : ( Boolean ) getDtMappings ().toJava( lValue.asLiteral().getValue(), XSD.BOOLEAN);
	}
	public void removeNillable () {
		removeTriples ( R2bHelper.P_MODEL_NILLABLE);
	}
	
	public boolean hasNillable () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_MODEL_NILLABLE ) );
	}
	
	public boolean isNillableValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_NILLABLE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getNillableInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_MODEL_NILLABLE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_NILLABLE, lValue, XSD.BOOLEAN, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.BOOLEAN.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_MODEL_NILLABLE, lValue, XSD.BOOLEAN, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>XsdType</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code>XSDTypesEnum</code>.
	 */
	public void setXsdType ( final XSDTypesEnum pXsdType)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_XSDW_XSD_TYPE );
		// añade la ternaria <this, XsdType, pXsdType>
		getModel ().add ( newTriple( R2bHelper.P_XSDW_XSD_TYPE,  pXsdType  ) );
	}
	
	public void setXsdType ( final Collection<XSDTypesEnum> pXsdType)
	{
		removeXsdType ();
		for ( XSDTypesEnum aux : pXsdType )
		{
			addXsdType ( aux );
		}
	}
	
	public void addXsdType ( final XSDTypesEnum pXsdType )
	{
		// añade la ternaria <this, XsdType, pXsdType>
		getModel ().add ( newTriple( R2bHelper.P_XSDW_XSD_TYPE,  pXsdType  ) );

	}
	
	public void removeXsdType ( final XSDTypesEnum pXsdType )
	{
		removeTriple ( R2bHelper.P_XSDW_XSD_TYPE, pXsdType  );
	}
	
	public void removeXsdType()
	{
		removeTriples ( R2bHelper.P_XSDW_XSD_TYPE);
	}
	
	public Collection<XSDTypesEnum> getXsdType ()
	{
		final Collection<XSDTypesEnum> lV = getValues(XSDTypesEnum.class, R2bHelper.P_XSDW_XSD_TYPE);
		return lV;
		}
	
	public XSDTypesEnum getOneXsdType ()
	{
		final Collection<XSDTypesEnum> all = getXsdType ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasXsdType () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_XSDW_XSD_TYPE ) );
	}
	
	public boolean isXsdTypeValid() {
		final Collection<Element> lValues = getValues ( R2bHelper.P_XSDW_XSD_TYPE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			try 
			{			
				final RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					lResult = XSDTypesEnum.class.isAssignableFrom(aux.getClass ());
				}
				else
				{
					lResult = false;
				}
			}
			catch ( Exception ex )
			{
				lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getXsdTypeInvalidityReasons() {
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_XSDW_XSD_TYPE );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			Collection<Element> lTypes = getModel ().getTypes ( lValue );
			try 
			{			
				RdfBean aux = getSpace ().get ( lValue );
				if ( aux != null )
				{
					if ( ! XSDTypesEnum.class.isAssignableFrom( aux.getClass ()) )
					{
						lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_XSDW_XSD_TYPE, lValue, XSDTypesEnum.class, lTypes ) );
					}
				}
				else
				{
					lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_XSDW_XSD_TYPE, lValue, XSDTypesEnum.class, lTypes ) );
				}
			}
			catch ( Exception ex )
			{
				lReasons.add ( new ObjectPropertyRangeViolation ( R2bHelper.P_XSDW_XSD_TYPE, lValue, XSDTypesEnum.class, lTypes ) );
			}
		}
		return lReasons;
	}
	
	/**
	 * Establece la propiedad <var>Description</var>, sustituyendo los valores previos.
	 * <br/>El recorrido es <code><a href="http://www.w3.org/2001/XMLSchema#string">String</a></code>.
	 */
	public void setDescription ( final String pDescription)
	{
		// remueve valores previos
		removeTriples ( R2bHelper.P_COMMONS_DESCRIPTION );
		// añade la ternaria <this, Description, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_COMMONS_DESCRIPTION,  pDescription, XSD.STRING ) );
	}
	
	public void setDescription ( final Collection<String> pDescription)
	{
		removeDescription ();
		for ( String aux : pDescription )
		{
			addDescription ( aux );
		}
	}
	
	public void addDescription ( final String pDescription )
	{
		// añade la ternaria <this, Description, ^^String>
		getModel ().add ( newTriple( R2bHelper.P_COMMONS_DESCRIPTION,  pDescription, XSD.STRING ) );

	}
	
	public void removeDescription ( final String pDescription )
	{
		removeTriple ( R2bHelper.P_COMMONS_DESCRIPTION, pDescription, XSD.STRING );
	}
	
	public void removeDescription()
	{
		removeTriples ( R2bHelper.P_COMMONS_DESCRIPTION);
	}
	
	public Collection<String> getDescription ()
	{
		final Collection<Element> lLs = getValues ( R2bHelper.P_COMMONS_DESCRIPTION );
		final Collection<String> lValues = new HashSet<String> ( lLs.size () );
		for ( final Element lL : lLs )
		{
			if ( lL.isLiteral () )
			{
				lValues.add ( ( String ) getDtMappings ().toJava( lL.asLiteral().getValue(), XSD.STRING ) );
			}
		}
		return lValues;
	}
	
	public String getOneDescription ()
	{
		final Collection<String> all = getDescription ();
		if ( all.isEmpty () )
		{
			return null;
		}
		else
		{
			return all.iterator ().next ();
		}
	}
	
	public boolean hasDescription () {
		return getModel().contains( MutablePattern.newSP( getIdentity (), R2bHelper.P_COMMONS_DESCRIPTION ) );
	}
	
	public boolean isDescriptionValid () {
		final Collection<Element> lValues = getValues ( R2bHelper.P_COMMONS_DESCRIPTION );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lResult = false;
			}
			else
			{
				if ( lValue.asLiteral ().hasDatatype () == false || XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false  || getDtMappings().isValid( lValue.asLiteral()) ==  false)
					lResult = false;
			}
			if ( lResult == false ) break;
		}
		return lResult;
	}
	
	public Collection<InvalidityReason> getDescriptionInvalidityReasons () 
	{
		final Collection<InvalidityReason> lReasons = new HashSet<InvalidityReason> ( 3 );
		final Collection<Element> lValues = getValues ( R2bHelper.P_COMMONS_DESCRIPTION );
		boolean lResult = true;
		for ( final Element lValue : lValues )
		{
			if ( lValue.isLiteral () == false )
			{
				lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_COMMONS_DESCRIPTION, lValue, XSD.STRING, LiteralRangeViolationType.NOT_A_LITERAL  ) ); 
			}
			else {
				LiteralRangeViolationType lType = null;
				if ( lValue.asLiteral ().hasDatatype () == false )
					lType = LiteralRangeViolationType.NO_TYPE;
				else
				{
					if (XSD.STRING.equals ( lValue.asLiteral ().getDatatype () ) == false )
						lType = LiteralRangeViolationType.WRONG_TYPE;
					else 
						if (getDtMappings().isValid( lValue.asLiteral()) ==  false)
							lType = LiteralRangeViolationType.WRONG_LEXICAL_REPRESENTATION;
				}
				if ( lType != null )
					lReasons.add ( new LiteralRangeViolation ( R2bHelper.P_COMMONS_DESCRIPTION, lValue, XSD.STRING, lType  ) ); 
			}
		}
		return lReasons;
	}
	
	/**
	 * Indica el conjunto de propiedades restringidas por la presencia del tipo.
	 * @return Las propiedades restringidas.
	 */
	protected Collection<URIRef> getRestrictedProperties ()
	{
		return Collections.emptySet ();
	}
	public boolean isValid ()
	{
		return
		 isRangeValid ()
		 && isMultilanguageValid ()
		 && isAutogeneratedTypeValid ()
		 && isMinMultiplicityValid ()
		 && isMaxMultiplicityValid ()
		 && isFormatValid ()
		 && isNameValid ()
		 && isDbNameValid ()
		 && isDomainValid ()
		 && isXsdNameValid ()
		 && isXsdNamespaceValid ()
		 && isAttributeValid ()
		 && isIsPKValid ()
		 && isPersistentValid ()
		 && isVisibilityValid ()
		 && isNillableValid ()
		 && isXsdTypeValid ()
		 && isDescriptionValid ()
		;
	}

	public Validity getValidity ()
	{
		final Validity lValidity = new Validity ();
		for ( final InvalidityReason lReason : getRangeInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getMultilanguageInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getAutogeneratedTypeInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getMinMultiplicityInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getMaxMultiplicityInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getFormatInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getNameInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getDbNameInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getDomainInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getXsdNameInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getXsdNamespaceInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getAttributeInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getIsPKInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getPersistentInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getVisibilityInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getNillableInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getXsdTypeInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		for ( final InvalidityReason lReason : getDescriptionInvalidityReasons () )
		 	lValidity.addInvalidityReason ( lReason );
		return lValidity;
	}
}
