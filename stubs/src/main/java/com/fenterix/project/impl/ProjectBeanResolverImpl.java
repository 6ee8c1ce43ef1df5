// Plain stand-in for the host platform's project manager (com.fenterix.project), which is published nowhere.
package com.fenterix.project.impl;

import com.fenterix.project.api.ExternalReferences;
import com.fenterix.project.api.ProjectManager;
import com.fenterix.project.api.RdfDocument;
import com.fenterix.project.beans.Document;
import com.fenterix.service.ServiceManager;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.MissingBeanResolver;
import com.fenterix.sw.tools.r2b.RdfBean;

/** Resolves an element from the document its reference names, through the project manager. */
public class ProjectBeanResolverImpl implements MissingBeanResolver {

	protected ExternalReferences refs;

	public ProjectBeanResolverImpl(ExternalReferences refs) {
		this.refs = refs;
	}

	/** Null when no document is named, or the named one does not describe the element. */
	@SuppressWarnings("unchecked")
	public <T extends RdfBean> T resolve(Element reference) {
		Document doc = refs.getDocumentFromReference(reference);
		ProjectManager pm = (ProjectManager) ServiceManager.INSTANCE.getService(ProjectManager.class);
		if (doc == null || pm == null) {
			return null;
		}
		RdfDocument content = pm.getRdfDocument(doc, true);
		if (content == null || content.getModel().findOne(reference, null, null) == null) {
			return null;
		}
		return (T) content.get(reference);
	}
}
