/*
 * Object-property base that builds display strings: a typed name joining the property name with
 * its range's typed name, an icon path chosen by visibility, and the opposite end of its
 * association.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ObjectProperty;
import com.fenterix.model2.beans.VisibilityPropertyTypeEnum;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractObjectProperty extends AbstractProperty implements ObjectProperty {

	/**
	 * Constructor
	 */
	protected AbstractObjectProperty(RdfBeanSpace pBeanSpace,Element pIdentity){
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractObjectProperty(RdfBeanSpace pBeanSpace){
		super(pBeanSpace);
	}

	/**
	 * Return the object property typed name
	 * @return String
	 */
	@Override
	public String getTypedName(){
		// The range is cast first to the model Class bean and later to AbstractClass to reach its
		// typed name.
		com.fenterix.model2.beans.Class range=(com.fenterix.model2.beans.Class)this.getRange();

		String typedName=null;
		try{
			//Property name + : + Range's name
			typedName=this.getOneName();
			if(range!=null){
				// A property owns whose range has typed name Car yields owns :: Car; if this step
				// throws, the bare name is kept.
				typedName+=" :: "+((AbstractClass)range).getTypedName();
			}
		} catch (Exception e) {
			// A failure inside getOneName leaves the result null.
			LOG.error("Error getting object property´s typed name", e);
		}
		return typedName;
	}
	
	@Override
	public String getPathIcon(){
		VisibilityPropertyTypeEnum visibility;
		String path = "";
		try {
			visibility = this.getVisibility();
			if(visibility == VisibilityPropertyTypeEnum.PRIVATE){
				// Any other visibility, null included, takes the standard icon; an exception
				// leaves the empty path.
				path = "images/model/icons/PrivateObjectProperty.png";
			}
			else{
				path = "images/model/icons/ObjectProperty.png";
			}			
		} catch (Exception e) {
			LOG.error("Error getting path icon", e);
		}
		return path;
	}

	public ObjectProperty getInverseOf(){
		if (!this.hasAssociation())
			return null;
		else{
			// Returns whichever end of the association is not this property; without an
			// association the result is null.
			if (this.getOneAssociation().getOp1().equals(this))
				return this.getOneAssociation().getOp2();
			else
				return this.getOneAssociation().getOp1();
		}
	}

}
