// Plain stand-in for the host platform's project beans (com.fenterix.project.beans), which are published nowhere.
package com.fenterix.project.beans.custom;

import com.fenterix.project.beans.Document;
import com.fenterix.project.beans.FormatEnum;
import com.fenterix.sw.elements.Element;
import com.fenterix.sw.tools.r2b.AbstractRdfBean;
import com.fenterix.sw.tools.r2b.RdfBean;
import com.fenterix.sw.tools.r2b.RdfBeanSpace;

/** A document: its name, format, package, paths and the namespace its elements get at runtime. */
public abstract class AbstractDocument extends AbstractRdfBean implements Document {

	private final String name;
	private final FormatEnum format;
	private final RdfBean container;
	private final String logicalPath;
	private final String diskLogicalPath;
	private final String runtimeNamespace;

	protected AbstractDocument(RdfBeanSpace space, Element identity, String name, FormatEnum format,
			RdfBean container, String logicalPath, String diskLogicalPath, String runtimeNamespace) {
		super(space, identity);
		this.name = name;
		this.format = format;
		this.container = container;
		this.logicalPath = logicalPath;
		this.diskLogicalPath = diskLogicalPath;
		this.runtimeNamespace = runtimeNamespace;
	}

	public String getOneName() {
		return name;
	}

	public FormatEnum getFormat() {
		return format;
	}

	public RdfBean getContainer() {
		return container;
	}

	/** "package/name". */
	public String getLogicalPath() {
		return logicalPath;
	}

	/** "project/package/name". */
	public String getDiskLogicalPath() {
		return diskLogicalPath;
	}

	/** The prefix a runtime local name is appended to, e.g. "http://acme/billing#". */
	public String getRuntimeNamespace() {
		return runtimeNamespace;
	}
}
