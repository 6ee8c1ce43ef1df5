package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.LegacyIndividual;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.beans.custom.AbstractDocument;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/**
 * Custom abstract class for 'com.fenterix.model2.beans.LegacyIndividual'
 * 
 */
public abstract class AbstractLegacyIndividual extends AbstractModelIndividual implements LegacyIndividual
{

	/**
	 * Default constructor
	 */
	protected AbstractLegacyIndividual(RdfBeanSpace pBeanSpace, Element pIdentity)
	{
		super(pBeanSpace, pIdentity);
	}

	/**
	 * "Lightweight" constructor.
	 */
	protected AbstractLegacyIndividual(RdfBeanSpace pBeanSpace)
	{
		super(pBeanSpace);
	}

	 /*
	  * The URI is built from the document's logical path without its first
	  * segment, followed by the transliterated "type_name" of the individual.
	  */
	@Override
	public String getRuntimeUriRef()
	{
		String path = ((AbstractDocument)this.getDocument()).getDiskLogicalPath();
		// With no "/" in the path, indexOf gives -1, so the whole path is kept.
		path = path.substring( path.indexOf("/")+1 );
		String name = GlobalModelFacade.transliterator.transliterate( this.getType().getOneName() + "_" + this.getOneName());
		return "http://" +  path + "#" + name;
	}




}
