// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.impl;

import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.sw.Model;
import com.fenterix.sw.tools.r2b.BasicRdfBeanSpace;

/** A bean space over its own model, with its own reference table. */
public class VirtualDocumentImpl extends BasicRdfBeanSpace implements VirtualDocument {

	private final ExternalReferences references;

	public VirtualDocumentImpl(Model model, ExternalReferences references) {
		super(model);
		this.references = references;
	}

	public ExternalReferences getReferences() {
		return references;
	}
}
