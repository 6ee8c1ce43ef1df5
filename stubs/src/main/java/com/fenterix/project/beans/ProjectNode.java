// Plain stand-in for the host platform's project beans (com.fenterix.project.beans), which are published nowhere.
package com.fenterix.project.beans;

import com.fenterix.project.beans.custom.AbstractDocument;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;
import com.fenterix.sw.tools.r2b.Validity;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/** A node of the project tree: a document, or (with no format) the package holding documents. */
public class ProjectNode extends AbstractDocument {

	public static final URIRef C_NODE = new URIRef("http://ontologies.ptbsl.com/clerk/pim/project/1.0/Project.owl#", "Node");

	public ProjectNode(RdfBeanSpace space, Element identity, String name, FormatEnum format, RdfBean container,
			String logicalPath, String diskLogicalPath, String runtimeNamespace) {
		super(space, identity, name, format, container, logicalPath, diskLogicalPath, runtimeNamespace);
	}

	public Set<URIRef> getAssociatedTypes() {
		return Collections.singleton(C_NODE);
	}

	public URIRef getOneAssociatedType() {
		return C_NODE;
	}

	protected Collection<URIRef> getRestrictedProperties() {
		return Collections.emptySet();
	}

	public boolean isValid() {
		return true;
	}

	public Validity getValidity() {
		return new Validity();
	}
}
