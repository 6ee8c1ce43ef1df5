/*
 * Property base that scopes runtime naming to the domain class and derives cardinality and
 * uniqueness from multiplicities and the domain's indexes. The icon and typed-name getters return
 * null here, and subclasses override them.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.Index;
import com.fenterix.model2.beans.OrderElement;
import com.fenterix.model2.beans.Property;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.beans.custom.AbstractDocument;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractProperty extends AbstractModelElement implements Property {

	/**
	 * Constructor
	 */
	protected AbstractProperty(RdfBeanSpace pBeanSpace,Element pIdentity){
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractProperty(RdfBeanSpace pBeanSpace){
		super(pBeanSpace);
	}

	@Override
	public String getRuntimeNamespace(){
		// The namespace comes from the domain class's document, not from the property's own.
		return ((AbstractDocument)((AbstractClass)this.getDomain()).getDocument()).getRuntimeNamespace();
	}

	@Override
	public String getRuntimeLocalName(){		
		// Domain Person with property age gives the transliteration of Person_age.
		return GlobalModelFacade.transliterator.transliterate(this.getDomain().getOneName() + "_" + this.getOneName());
	}
	
	public String getPathIcon(){
		return null;
	}
	
	public String getTypedName(){
		return null;
	}

	public boolean isMultiple() {
		if (!this.hasMaxMultiplicity()) return false;
		int multiplicity = this.getMaxMultiplicity();
		// Max 1 gives false, 3 gives true, and -1 also counts as multiple; with no max the
		// property is single.
		return ((multiplicity > 1) || (multiplicity == -1))?true:false;
	}

	public boolean isMandatory() {
		// A missing min counts as mandatory; min 0 gives false.
		if (!this.hasMinMultiplicity()) return true;
		return ((this.getMinMultiplicity().intValue() >= 1))?true:false;
	}

	public boolean isUnique() {
		for (Index index : this.getDomain().getIndex()) {
			// Only unique indexes on the domain with exactly one order property qualify, and that
			// property must be this one.
			if ((index.getIndexProperties().size() == 1) && (index.getUnique())) {
				for (OrderElement oe : index.getIndexProperties().getElements()) {
					if (oe.getOrderProperty().equals(this)) return true;
				}
			}
		}
		return false;
	}

}
