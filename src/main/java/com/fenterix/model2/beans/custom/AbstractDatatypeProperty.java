/*
 * Adds datatype-specific behavior to properties. It reduces the range to a basic datatype, formats
 * a typed display name, gives the primitive range URI and a numeric check, and picks an icon from
 * visibility. Every range query goes through GlobalExtendedDatatypeFacade, except
 * getBasicDatatype, which unwraps the range itself.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.DatatypeProperty;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.rules.ed.beans.BasicDatatypeEnum;
import com.fenterix.rules.ed.beans.Datatype;
import com.fenterix.rules.ed.beans.ExtendedDatatype;
import com.fenterix.rules.ed.beans.custom.AbstractExtendedDatatype;
import com.fenterix.rules.ed.facade.GlobalExtendedDatatypeFacade;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.DatatypeProperty'
 * 
 */
public abstract class AbstractDatatypeProperty extends AbstractProperty implements DatatypeProperty
{

	/**
	 * Default constructor
	 */
	protected AbstractDatatypeProperty(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractDatatypeProperty(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

	/**
	 * An ExtendedDatatype range is reduced to its basic datatype. Any other range is returned cast
	 * to BasicDatatypeEnum, so it must already be one of those values.
	 */
	public BasicDatatypeEnum getBasicDatatype(){
		Object range = (Datatype)this.getRange();
		if(range instanceof ExtendedDatatype){
			range = ((AbstractExtendedDatatype)range).getBasicDatatype();
		}
		return (BasicDatatypeEnum)range;
	}

	@Override
	public String getTypedName()
	{
		// The result is "name :: basicTypeName", where the type name comes from the facade.
		String type = GlobalExtendedDatatypeFacade.getBasicDatatypeName((Datatype)this.getRange());
		return this.getOneName() + " :: " + type;
	}

	public String getRangeUri(){
		return GlobalExtendedDatatypeFacade.getPrimitiveDT((Datatype)getRange()).getDatatype().asURIRef().getURI();
	}
	public boolean isNumeric(){
		return GlobalExtendedDatatypeFacade.isNumeric((Datatype) getRange());
	}

	@Override
	public String getPathIcon()
	{
		String path = "";
		// Only PRIVATE selects the private icon; a null or any other visibility gives
		// DatatypeProperty.png. If reading visibility throws, the error is logged and the initial
		// path is returned.
		try {
			VisibilityPropertyTypeEnum visibility = this.getVisibility();
			if(visibility == VisibilityPropertyTypeEnum.PRIVATE)
				path = "images/model/icons/PrivateDatatypeProperty.png";
			else
				path = "images/model/icons/DatatypeProperty.png";
		} catch (Exception e) {
			LOG.error("Error getting path icon",e);
		}
		return path;
	}


}
