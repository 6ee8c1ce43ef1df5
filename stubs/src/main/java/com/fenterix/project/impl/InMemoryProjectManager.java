// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.impl;

import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.api.ProjectManager;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.api.VirtualDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.project.beans.ProjectNode;
import com.fenterix.sw.MemoryModel;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.BasicRdfBeanSpace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One project held in memory: its documents, each with its content. */
public class InMemoryProjectManager implements ProjectManager {

	public static final String PROJECT_NS = "http://fenterix.com/project/";

	private final String projectName;
	private final BasicRdfBeanSpace projectSpace = new BasicRdfBeanSpace();
	private final Map<Document, RdfDocument> contents = new LinkedHashMap<Document, RdfDocument>();

	public InMemoryProjectManager(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * The host's call: adds a document of the package packageId and answers its content, which the
	 * host then fills (getRdfDocument hands out copies of it).
	 */
	public RdfDocument addDocument(String name, FormatEnum format, String packageId, String runtimeNamespace) {
		ProjectNode pkg = new ProjectNode(projectSpace, new URIRef(PROJECT_NS + projectName + "/", packageId), packageId,
				null, null, packageId, projectName + "/" + packageId, null);
		String path = packageId + "/" + name;
		Document doc = new ProjectNode(projectSpace, new URIRef(PROJECT_NS + projectName + "/" + packageId + "/", name),
				name, format, pkg, path, projectName + "/" + path, runtimeNamespace);
		RdfDocument content = new RdfDocumentImpl(doc, new MemoryModel(), new ExternalReferences());
		contents.put(doc, content);
		return content;
	}

	public VirtualDocument createVirtualDocument() {
		return new VirtualDocumentImpl(new MemoryModel(), new ExternalReferences());
	}

	public Collection<? extends Document> getDocumentsByType(FormatEnum[] formats) {
		List<Document> docs = new ArrayList<Document>();
		for (Document d : contents.keySet()) {
			if (Arrays.asList(formats).contains(d.getFormat())) {
				docs.add(d);
			}
		}
		return docs;
	}

	public RdfDocument getRdfDocument(Document d, boolean readOnly, boolean resolveReferences, boolean lock) {
		RdfDocument stored = contents.get(d);
		if (stored == null) {
			throw new IllegalArgumentException("No document " + d.getIdentity() + " in the project");
		}
		MemoryModel copy = new MemoryModel();
		copy.add(stored.getModel().getTriples());
		ExternalReferences references = new ExternalReferences();
		for (Element e : stored.getReferences().getValidElements()) {
			references.addReference(e, stored.getReferences().getDocumentFromReference(e));
		}
		return new RdfDocumentImpl(d, copy, references);
	}

	public RdfDocument getRdfDocument(Document d, boolean readOnly) {
		return getRdfDocument(d, readOnly, true, false);
	}

	public Document getReferencedDocument(String uri) {
		URIRef element = new URIRef(uri);
		for (Map.Entry<Document, RdfDocument> e : contents.entrySet()) {
			if (e.getValue().getModel().findOne(element, null, null) != null) {
				return e.getKey();
			}
		}
		return null;
	}

	public Object getMetaobject(String uri) {
		for (Document d : contents.keySet()) {
			if (d.getIdentity().asURIRef().getURI().equals(uri)) {
				return d;
			}
		}
		return getReferencedDocument(uri);
	}
}
