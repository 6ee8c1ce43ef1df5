/*
 * Resolves the project document an association bean belongs to by looking it up in its bean space,
 * when that space is a virtual document. The two constructors only forward to the RDF bean base.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.Association;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.Association'
 * 
 */
public abstract class AbstractAssociation extends AbstractRdfBean implements Association
{

	/**
	 * Default constructor
	 */
	protected AbstractAssociation(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractAssociation(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

	public Document getDocument(){
		// Only a VirtualDocument space is searched. The reference table, keyed by this bean's
		// identity, is tried first. The enclosing RdfDocument's own document is used only when
		// that lookup gives null and the space contains this bean; every other case returns null.
		if(getSpace() instanceof VirtualDocument){
			VirtualDocument vd   = (VirtualDocument)getSpace();
			Document        doc  = vd.getReferences().getDocumentFromReference(getIdentity());
			if(doc!=null){
				return doc;
			}
			if(vd instanceof RdfDocument){
				if(vd.contains(this)){
					return ((RdfDocument)vd).getDocument();
				}
			}
		}
		return null;
	}

}
