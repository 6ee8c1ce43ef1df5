/*
 * Base for model elements that derives a runtime URI from the owning document and the element's
 * name. getDocument finds the owner, getRuntimeNamespace reads that owner's namespace,
 * getRuntimeLocalName transliterates the element name, and getRuntimeUriRef joins the two.
 */
package com.fenterix.model2.beans.custom;

import com.fenterix.model2.beans.ModelElement;
import com.fenterix.model2.support.facade.GlobalModelFacade;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.custom.AbstractDocument;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

public abstract class AbstractModelElement extends AbstractRdfBean implements ModelElement {

	/**
	 * Constructor
	 */
	protected AbstractModelElement(RdfBeanSpace pBeanSpace,Element pIdentity){
		super(pBeanSpace,pIdentity);
	}

	/**
	 * Constructor
	 */
	protected AbstractModelElement(RdfBeanSpace pBeanSpace){
		super(pBeanSpace);
	}

	public String getRuntimeNamespace() {
		// Relies on getDocument resolving an owner that is an AbstractDocument.
		return ((AbstractDocument)this.getDocument()).getRuntimeNamespace();
	}

	public String getRuntimeLocalName() {
		// Uses the shared transliterator held by GlobalModelFacade, so every element maps names
		// the same way.
		return GlobalModelFacade.transliterator.transliterate(this.getOneName());
	}

	public String getRuntimeUriRef() {
		// Plain concatenation with no separator, so namespace ns# and local name Person give
		// ns#Person.
		return this.getRuntimeNamespace() + this.getRuntimeLocalName();
	}
	

	/**
	 * Resolves the owning document: first through the space's references,
	 * then the RDF document that contains this element
	 */
	public Document getDocument(){
		// A space that is not a VirtualDocument never resolves an owner and falls through to null.
		if (this.getSpace() instanceof VirtualDocument) {
			VirtualDocument vd = (VirtualDocument)this.getSpace();
			// The reference lookup by identity is tried first and wins whenever it finds a
			// document.
			Document doc = vd.getReferences().getDocumentFromReference(this.getIdentity());
			if (doc != null) {
				return doc;
			} else if (vd instanceof RdfDocument) {
				// The fallback applies only when this element is contained in that RdfDocument.
				if (vd.contains(this)) {
					return ((RdfDocument)vd).getDocument();
				}
			}
		}
		return null;
	}
	
}
