// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.impl;

import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.sw.Model;

/** The content of one document, resolving its outside elements through the project. */
public class RdfDocumentImpl extends VirtualDocumentImpl implements RdfDocument {

	private final Document document;

	public RdfDocumentImpl(Document document, Model model, ExternalReferences references) {
		super(model, references);
		this.document = document;
		setMissingBeanResolver(new ProjectBeanResolverImpl(references));
	}

	public Document getDocument() {
		return document;
	}
}
