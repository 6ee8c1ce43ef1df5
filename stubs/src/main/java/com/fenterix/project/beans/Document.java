// Plain stand-in for the host platform's project beans (com.fenterix.project.beans), which are published nowhere.
package com.fenterix.project.beans;

import com.fenterix.sw.tools.r2b.RdfBean;

/** A document of the project. */
public interface Document extends RdfBean {

	FormatEnum getFormat();

	String getOneName();

	/** The package holding the document. */
	RdfBean getContainer();
}
