// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.api;

import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;

import java.util.Collection;

/** The active project's documents and their content. */
public interface ProjectManager {

	/** A new empty space with its own model and references. */
	VirtualDocument createVirtualDocument();

	Collection<? extends Document> getDocumentsByType(FormatEnum[] formats);

	/** A copy of the document's content: edits to it leave the document as it was. */
	RdfDocument getRdfDocument(Document d, boolean readOnly, boolean resolveReferences, boolean lock);

	RdfDocument getRdfDocument(Document d, boolean readOnly);

	/** The document whose content describes the URI, or null. */
	Document getReferencedDocument(String uri);

	/** The document of that URI, else the document describing it; null if none. */
	Object getMetaobject(String uri);
}
